/*
 * Exposes the logo, name and address views of an inflated settings_company_entity tree as final
 * fields. inflate inflates the layout and passes the root to bind. bind is also called on its own
 * by SettingsFragmentUserCompanySettingsBinding for an already inflated entity view. bind builds
 * an instance only when all three children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Holds the views of settings_company_entity: the logo, name and address of one company.
 */
public final class SettingsCompanyEntityBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  private SettingsCompanyEntityBinding(@NonNull LinearLayout rootView, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with no container layout params.
   */
  @NonNull
  public static SettingsCompanyEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCompanyEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only yields layout params; attaching happens through
    // addView on request.
    View root = inflater.inflate(R.layout.settings_company_entity, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCompanyEntityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Because of this cast, any view passed to bind, including the entity view found by
      // SettingsFragmentUserCompanySettingsBinding, must be a LinearLayout, or ClassCastException
      // is thrown.
      return new SettingsCompanyEntityBinding((LinearLayout) rootView, companyAddress, companyLogo, companyName);
    }
    // Resolves the id of the first absent child to its package:id/entry name, for example ending
    // in id/company_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
