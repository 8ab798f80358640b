/*
 * Exposes the logo image and the name and address text views of the company_name_logo layout.
 * There is no inflate method here, so the only way in is bind on a view that already exists. bind
 * finds the three children by id and returns them together with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds company_name_logo: a company's logo, name and address, included in the discount cards.
 */
public final class CompanyNameLogoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast and stored; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyAddress;

  private CompanyNameLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView companyAddress) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyAddress = companyAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyNameLogoBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      // Looked up in logo, name, address order. A present logo with a missing name reports
      // company_name, and company_address is then never checked.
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

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the given view is not a LinearLayout, even when all
      // three children were found.
      return new CompanyNameLogoBinding((LinearLayout) rootView, companyLogo, companyName, companyAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
