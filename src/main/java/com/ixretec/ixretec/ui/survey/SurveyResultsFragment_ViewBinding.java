/*
 * Looks up the survey results views in the given root, assigns them to SurveyResultsFragment's
 * fields, and routes the previous and next buttons to onLeftClick and onRightClick. The
 * constructor does all the binding; unbind() clears the fields and listeners exactly once.
 */
package com.ixretec.ixretec.ui.survey;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds SurveyResultsFragment's views (in fragment_survey_answer) and its navigation clicks, as
 * ButterKnife's processor would.
 */
public final class SurveyResultsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which relies on that to detect a second call.
   */
  private SurveyResultsFragment target;

  /**
   * Kept only so unbind() can remove the previous button's click listener.
   */
  private View leftNavView;

  private View rightNavView;

  public SurveyResultsFragment_ViewBinding(final SurveyResultsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.survey_question_indicator, "field 'indicator'", TextView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.survey_slider_navigation, "field 'navigation'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.survey_slides, "field 'viewPager'", ViewPager2.class);

    // The view is found once and used both for the leftNav field and for its click listener.
    View view = Utils.findRequiredView(source, R.id.survey_prev_btn, "field 'leftNav' and method 'onLeftClick'");
    target.leftNav = Utils.castView(view, R.id.survey_prev_btn, "field 'leftNav'", Button.class);
    leftNavView = view;
    // DebouncingOnClickListener drops taps that arrive before clicks are re-enabled after the
    // previous one, so a quick double tap reaches onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.survey_next_btn, "field 'rightNav' and method 'onRightClick'");
    target.rightNav = Utils.castView(view, R.id.survey_next_btn, "field 'rightNav'", Button.class);
    rightNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyResultsFragment target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.leftNav = null;
    target.navigation = null;
    target.progressBar = null;
    target.rightNav = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the target fragment.
    leftNavView.setOnClickListener(null);
    leftNavView = null;
    rightNavView.setOnClickListener(null);
    rightNavView = null;
  }
}
