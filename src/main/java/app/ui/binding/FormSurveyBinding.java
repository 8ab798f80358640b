/*
 * Maps the form_survey layout onto typed fields: a button to add answers, a list of answers, two
 * text inputs and an info text. inflate builds the view and passes it on. bind finds the five
 * children in a fixed order and returns them in a holder, or throws with the resource name of the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Viewbinding class for form_survey.xml, the question and its answer options.
 */
public final class FormSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnswerButton;

  @NonNull
  public final RecyclerView answersRecycler;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  /**
   * Unlike the other fields, its name does not follow its id: it is found through
   * R.id.survey_info_text.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Only bind builds this, after all five lookups succeed.
   */
  private FormSurveyBinding(@NonNull LinearLayout rootView, @NonNull Button addAnswerButton, @NonNull RecyclerView answersRecycler, @NonNull TextInputLayout editTextMessagContent, @NonNull TextInputLayout editTextMessagTitle, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.addAnswerButton = addAnswerButton;
    this.answersRecycler = answersRecycler;
    this.editTextMessagContent = editTextMessagContent;
    this.editTextMessagTitle = editTextMessagTitle;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends layout params; attaching is done by addView next, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSurveyBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups go add button, recycler, content, title, info text. For example, a layout lacking
      // both the recycler and the info text fails at answers_recycler, the first missing one.
      id = R.id.add_answer_button;
      Button addAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnswerButton == null) {
        break missingId;
      }

      id = R.id.answers_recycler;
      RecyclerView answersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (answersRecycler == null) {
        break missingId;
      }

      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitle;
      TextInputLayout editTextMessagTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagTitle == null) {
        break missingId;
      }

      // A missing info view is reported under survey_info_text, the id looked up, not under the
      // field name.
      id = R.id.survey_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FormSurveyBinding((LinearLayout) rootView, addAnswerButton, answersRecycler, editTextMessagContent, editTextMessagTitle, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
