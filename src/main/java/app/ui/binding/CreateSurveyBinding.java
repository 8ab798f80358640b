/*
 * Binds a layout made of three included sections, each handed to its own binding class. inflate
 * builds the view and passes its root to bind. For each section, bind finds the included root by
 * id, stops at the first one missing, and otherwise calls that section's bind on it before moving
 * on. The result holds the three nested bindings rather than raw views, so callers reach the
 * section children through them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for create_question.xml, the composer form of a survey question.
 */
public final class CreateSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id advanced_settings; the set of children it requires
   * is decided by its own bind.
   */
  @NonNull
  public final AdvancedSettingsBinding advancedSettings;

  @NonNull
  public final FormSurveyBinding formSurvey;

  @NonNull
  public final SummaryLineBinding summaryLine;

  private CreateSurveyBinding(@NonNull LinearLayout rootView, @NonNull AdvancedSettingsBinding advancedSettings, @NonNull FormSurveyBinding formSurvey, @NonNull SummaryLineBinding summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.formSurvey = formSurvey;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.create_question; attaching is left to the addView below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.create_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSurveyBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.advanced_settings;
      // Only the root of the included section is found here, as a plain View; its children are
      // resolved by the nested bind on the next step.
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // Anything this nested bind throws propagates from here before the later sections are looked
      // up, so it does not pass through this method's missing-id message.
      AdvancedSettingsBinding binding_advancedSettings = AdvancedSettingsBinding.bind(advancedSettings);

      id = R.id.form_survey;
      View formSurvey = ViewBindings.findChildViewById(rootView, id);
      if (formSurvey == null) {
        break missingId;
      }
      FormSurveyBinding binding_formSurvey = FormSurveyBinding.bind(formSurvey);

      id = R.id.summary_line;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      SummaryLineBinding binding_summaryLine = SummaryLineBinding.bind(summaryLine);

      // Every nested binding is complete by now; the root must still be a LinearLayout for the
      // cast to succeed.
      return new CreateSurveyBinding((LinearLayout) rootView, binding_advancedSettings, binding_formSurvey, binding_summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
