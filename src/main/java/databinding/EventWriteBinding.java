/*
 * Gives typed access to create_event, the event composer form. Five of its six parts are
 * sub-layouts, each found as a plain View and wrapped in its own nested binding. The video URL
 * field is a TextInputLayout taken directly. bind looks them up in a fixed order and throws on the
 * first missing one, so a finished binding always has every part.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Viewbinding class for create_event.xml, the composer form of an event.
 */
public final class EventWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings, written with full package names, expose the settings, location, basic, date
   * and summary sub-forms.
   */
  @NonNull
  public final app.ui.binding.AdvancedSettingsBinding advancedSettings;

  @NonNull
  public final app.ui.binding.FormLocationBinding editTextLocation;

  /**
   * A TextInputLayout, the view type whose edit-text content TextInputLayoutAdapter reads.
   */
  @NonNull
  public final TextInputLayout editTextVideoUrl;

  @NonNull
  public final app.ui.binding.BasicFormBinding formBasic;

  @NonNull
  public final app.ui.binding.FormDateBinding formDate;

  @NonNull
  public final app.ui.binding.SummaryLineBinding summaryLine;

  private EventWriteBinding(@NonNull LinearLayout rootView, @NonNull app.ui.binding.AdvancedSettingsBinding advancedSettings, @NonNull app.ui.binding.FormLocationBinding editTextLocation, @NonNull TextInputLayout editTextVideoUrl, @NonNull app.ui.binding.BasicFormBinding formBasic, @NonNull app.ui.binding.FormDateBinding formDate, @NonNull app.ui.binding.SummaryLineBinding summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.editTextLocation = editTextLocation;
    this.editTextVideoUrl = editTextVideoUrl;
    this.formBasic = formBasic;
    this.formDate = formDate;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the root is added at most once,
    // by addView.
    View root = inflater.inflate(R.layout.create_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventWriteBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.advanced_settings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // The nested binding is made right after its root is found and before the next lookup, so a
      // later missing view still discards it.
      app.ui.binding.AdvancedSettingsBinding binding_advancedSettings = app.ui.binding.AdvancedSettingsBinding.bind(advancedSettings);

      id = R.id.edit_text_location;
      View editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }
      app.ui.binding.FormLocationBinding binding_editTextLocation = app.ui.binding.FormLocationBinding.bind(editTextLocation);

      id = R.id.edit_text_video_url;
      TextInputLayout editTextVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoUrl == null) {
        break missingId;
      }

      id = R.id.form_basic;
      View formBasic = ViewBindings.findChildViewById(rootView, id);
      if (formBasic == null) {
        break missingId;
      }
      app.ui.binding.BasicFormBinding binding_formBasic = app.ui.binding.BasicFormBinding.bind(formBasic);

      id = R.id.form_date;
      View formDate = ViewBindings.findChildViewById(rootView, id);
      if (formDate == null) {
        break missingId;
      }
      // The date sub-form is bound like the others, after its root lookup succeeds.
      app.ui.binding.FormDateBinding binding_formDate = app.ui.binding.FormDateBinding.bind(formDate);

      id = R.id.summary_line;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      app.ui.binding.SummaryLineBinding binding_summaryLine = app.ui.binding.SummaryLineBinding.bind(summaryLine);

      // The root is cast to LinearLayout only once all six parts exist.
      return new EventWriteBinding((LinearLayout) rootView, binding_advancedSettings, binding_editTextLocation, editTextVideoUrl, binding_formBasic, binding_formDate, binding_summaryLine);
    }
    // For example, if form_basic is absent, id ends on form_basic after the location and video
    // lookups succeeded, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
