/*
 * Binds the create_news layout, a LinearLayout containing three sub-layouts, each wrapped in its
 * own binding: advanced settings, basic form and summary line. inflate creates the layout and
 * calls bind. bind finds each sub-layout's root by id and delegates to that binding's bind. A view
 * missing inside a sub-layout therefore throws from the nested call, naming the inner id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedSettingsBinding advancedSettings;

  @NonNull
  public final BasicFormBinding formBasic;

  @NonNull
  public final SummaryLineBinding summaryLine;

  /**
   * self is the root cast to LinearLayout; it is passed in but not stored, and the root remains
   * available through getRoot.
   */
  private CreateNewsBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedSettingsBinding advancedSettings, @NonNull BasicFormBinding formBasic,
      @NonNull LinearLayout self, @NonNull SummaryLineBinding summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.formBasic = formBasic;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the next step calls addView on
    // it.
    View root = inflater.inflate(R.layout.create_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advanced_settings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // The nested bind runs immediately, so the whole advanced settings sub-layout is validated
      // before the form_basic child is even looked up.
      AdvancedSettingsBinding binding_advancedSettings = AdvancedSettingsBinding.bind(advancedSettings);

      id = R.id.form_basic;
      View formBasic = ViewBindings.findChildViewById(rootView, id);
      if (formBasic == null) {
        break missingId;
      }
      BasicFormBinding binding_formBasic = BasicFormBinding.bind(formBasic);

      LinearLayout self = (LinearLayout) rootView;

      id = R.id.summary_line;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      SummaryLineBinding binding_summaryLine = SummaryLineBinding.bind(summaryLine);

      // Both rootView and self are the same LinearLayout; only the first becomes the stored root.
      return new CreateNewsBinding((LinearLayout) rootView, binding_advancedSettings, binding_formBasic, self, binding_summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
