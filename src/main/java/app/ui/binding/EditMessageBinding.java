/*
 * Binds a message-editing layout with a LinearLayout root: title and content text fields, a
 * RecyclerView of answers, a survey info text and a button for adding an answer. Only bind is
 * offered, so callers pass a view tree they already hold. bind checks seven ids, including the
 * inner edit fields of title and content, and throws on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the Button found under the id textViewAddNewAnswer.
   */
  @NonNull
  public final Button addAnswerButton;

  /**
   * The TextInputLayout found under editTextMessagContent, not the TextInputEditText found under
   * editTextMessagContentEdit.
   */
  @NonNull
  public final TextInputLayout editTextMessageContent;

  @NonNull
  public final TextInputLayout editTextMessageTitle;

  /**
   * Named linearLayoutAnswers but typed and looked up as a RecyclerView.
   */
  @NonNull
  public final RecyclerView linearLayoutAnswers;

  @NonNull
  public final TextView surveyInfoText;

  private EditMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editTextMessageContent, @NonNull TextInputEditText editTextMessageContentEdit,
      @NonNull TextInputLayout editTextMessageTitle, @NonNull TextInputEditText editTextMessageTitleEdit,
      @NonNull RecyclerView linearLayoutAnswers, @NonNull TextView surveyInfoText,
      @NonNull Button textViewAddNewAnswer) {
    this.rootView = rootView;
    this.addAnswerButton = textViewAddNewAnswer;
    this.editTextMessageContent = editTextMessageContent;
    this.editTextMessageTitle = editTextMessageTitle;
    this.linearLayoutAnswers = linearLayoutAnswers;
    this.surveyInfoText = surveyInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMessageBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageContent == null) {
        break missingId;
      }

      // The inner edit fields are required as well, so binding fails if the layout lacks
      // editTextMessagContentEdit or editTextMessagTitleEdit.
      id = R.id.editTextMessagContentEdit;
      TextInputEditText editTextMessageContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageContentEdit == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitle;
      TextInputLayout editTextMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageTitle == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitleEdit;
      TextInputEditText editTextMessageTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageTitleEdit == null) {
        break missingId;
      }

      id = R.id.linearLayoutAnswers;
      RecyclerView linearLayoutAnswers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAnswers == null) {
        break missingId;
      }

      id = R.id.survey_info_text;
      TextView surveyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (surveyInfoText == null) {
        break missingId;
      }

      // The lookup's result is assigned as a Button, so a view of another type under this id fails
      // with ClassCastException rather than yielding null.
      id = R.id.textViewAddNewAnswer;
      Button textViewAddNewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddNewAnswer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new EditMessageBinding((LinearLayout) rootView, editTextMessageContent,
          editTextMessageContentEdit, editTextMessageTitle, editTextMessageTitleEdit,
          linearLayoutAnswers, surveyInfoText, textViewAddNewAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
