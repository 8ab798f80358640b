/*
 * Binds settings_fragment_user_company_settings: a job text field with its TextInputLayout, a
 * ContentLoadingProgressBar, and a nested company entity. bind finds the plain views itself, and
 * for the entity it finds the child view by id and delegates to SettingsCompanyEntityBinding.bind.
 * The nested binding is therefore built before the remaining views are looked up. A missing view
 * anywhere in the tree throws instead of yielding a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SettingsCompanyEntityBinding;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of settings_fragment_user_company_settings: the company, the job field and the loading indicator.
 */
public final class SettingsFragmentUserCompanySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editJob;

  /**
   * A complete nested binding, not a single view, so callers reach the company logo, name and
   * address through it.
   */
  @NonNull
  public final SettingsCompanyEntityBinding entity;

  @NonNull
  public final TextInputLayout inputJob;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  private SettingsFragmentUserCompanySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editJob, @NonNull SettingsCompanyEntityBinding entity, @NonNull TextInputLayout inputJob, @NonNull ContentLoadingProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.editJob = editJob;
    this.entity = entity;
    this.inputJob = inputJob;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params.
   */
  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching is done below only
    // on request.
    View root = inflater.inflate(R.layout.settings_fragment_user_company_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_job;
      TextInputEditText editJob = ViewBindings.findChildViewById(rootView, id);
      if (editJob == null) {
        break missingId;
      }

      id = R.id.entity;
      // Fetched as a plain View, because only the nested binding below knows its concrete type and
      // children.
      View entityView = ViewBindings.findChildViewById(rootView, id);
      if (entityView == null) {
        break missingId;
      }
      // If the entity view lacks one of its own children, this call throws its own exception,
      // naming that inner id. This happens before input_job and loading_indicator are checked, so
      // an absent inner view is reported ahead of them.
      SettingsCompanyEntityBinding entity = SettingsCompanyEntityBinding.bind(entityView);

      id = R.id.input_job;
      TextInputLayout inputJob = ViewBindings.findChildViewById(rootView, id);
      if (inputJob == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SettingsFragmentUserCompanySettingsBinding((LinearLayout) rootView, editJob, entity, inputJob, loadingIndicator);
    }
    // Only lookups in this method reach here; missing views inside the entity are reported by the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
