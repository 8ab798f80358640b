/*
 * Binds the survey answering screen, a LinearLayout root with these parts: a toolbar include, a
 * privacy notice, a progress bar, and a ViewPager2 of question slides. It also holds a navigation
 * row with previous, next and finish buttons and a question indicator, plus a done slide with a
 * results button. inflate builds the tree from R.layout.fragment_survey_answer. bind then resolves
 * eleven children by id in field order and passes them to the private constructor; it only reads
 * the tree.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for fragment_survey_answer.xml, the survey form and results pager.
 */
public final class FragmentSurveyAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticePrivacy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button surveyDoneResultsBtn;

  /**
   * Typed as LinearLayout, so the view under R.id.survey_done_slide must be a LinearLayout or a
   * subclass; the generic lookup result is cast on assignment in bind.
   */
  @NonNull
  public final LinearLayout surveyDoneSlide;

  @NonNull
  public final Button surveyFinishBtn;

  @NonNull
  public final Button surveyNextBtn;

  @NonNull
  public final Button surveyPrevBtn;

  @NonNull
  public final TextView surveyQuestionIndicator;

  @NonNull
  public final LinearLayout surveySliderNavigation;

  @NonNull
  public final ViewPager2 surveySlides;

  /**
   * Not a View but the binding of the included toolbar, built in bind from the view found under
   * R.id.toolbar_layout.
   */
  @NonNull
  public final app.ui.binding.ToolbarBinding toolbarLayout;

  private FragmentSurveyAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView noticePrivacy, @NonNull ProgressBar progressBar, @NonNull Button surveyDoneResultsBtn, @NonNull LinearLayout surveyDoneSlide, @NonNull Button surveyFinishBtn, @NonNull Button surveyNextBtn, @NonNull Button surveyPrevBtn, @NonNull TextView surveyQuestionIndicator, @NonNull LinearLayout surveySliderNavigation, @NonNull ViewPager2 surveySlides, @NonNull app.ui.binding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.noticePrivacy = noticePrivacy;
    this.progressBar = progressBar;
    this.surveyDoneResultsBtn = surveyDoneResultsBtn;
    this.surveyDoneSlide = surveyDoneSlide;
    this.surveyFinishBtn = surveyFinishBtn;
    this.surveyNextBtn = surveyNextBtn;
    this.surveyPrevBtn = surveyPrevBtn;
    this.surveyQuestionIndicator = surveyQuestionIndicator;
    this.surveySliderNavigation = surveySliderNavigation;
    this.surveySlides = surveySlides;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the new LinearLayout rather than
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_survey_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyAnswerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null breaks out with id still set to that lookup, and later lookups are never
    // tried. Example: if survey_next_btn is missing, the five views before it were found, id is
    // R.id.survey_next_btn, and the message names it.
    missingId: {
      id = R.id.notice_privacy;
      TextView noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.survey_done_results_btn;
      Button surveyDoneResultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneResultsBtn == null) {
        break missingId;
      }

      id = R.id.survey_done_slide;
      LinearLayout surveyDoneSlide = ViewBindings.findChildViewById(rootView, id);
      if (surveyDoneSlide == null) {
        break missingId;
      }

      id = R.id.survey_finish_btn;
      Button surveyFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyFinishBtn == null) {
        break missingId;
      }

      id = R.id.survey_next_btn;
      Button surveyNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyNextBtn == null) {
        break missingId;
      }

      id = R.id.survey_prev_btn;
      Button surveyPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyPrevBtn == null) {
        break missingId;
      }

      id = R.id.survey_question_indicator;
      TextView surveyQuestionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionIndicator == null) {
        break missingId;
      }

      id = R.id.survey_slider_navigation;
      LinearLayout surveySliderNavigation = ViewBindings.findChildViewById(rootView, id);
      if (surveySliderNavigation == null) {
        break missingId;
      }

      id = R.id.survey_slides;
      ViewPager2 surveySlides = ViewBindings.findChildViewById(rootView, id);
      if (surveySlides == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View and checked only for presence. ToolbarBinding.bind then wraps it,
      // and anything that method throws propagates from here.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      app.ui.binding.ToolbarBinding binding_toolbarLayout = app.ui.binding.ToolbarBinding.bind(toolbarLayout);

      // The cast needs the root to be a LinearLayout. Arguments follow the constructor's parameter
      // order exactly, so views of the same type, such as the four buttons, must not be swapped.
      return new FragmentSurveyAnswerBinding((LinearLayout) rootView, noticePrivacy, progressBar, surveyDoneResultsBtn, surveyDoneSlide, surveyFinishBtn, surveyNextBtn, surveyPrevBtn, surveyQuestionIndicator, surveySliderNavigation, surveySlides, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
