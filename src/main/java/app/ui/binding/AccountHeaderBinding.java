/*
 * Holds the views of an account header that is already inflated. bind looks up each child by id in
 * a fixed order and returns a binding only when all three are found. There is no inflate here, so
 * the caller always supplies the view.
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
 * Binds account_header: the signed-in account's image, name and company, included in the discount card.
 */
public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountCompany;

  /**
   * Private, so instances come only from bind and every field holds a view that was found.
   */
  private AccountHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountImage, @NonNull TextView accountName, @NonNull TextView accountCompany) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.accountName = accountName;
    this.accountCompany = accountCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // A labeled block: a break skips the return and lands on the throw, with id still holding the
    // id of the failed lookup.
    missingId: {
      id = R.id.account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_company;
      TextView accountCompany = ViewBindings.findChildViewById(rootView, id);
      if (accountCompany == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException.
      return new AccountHeaderBinding((LinearLayout) rootView, accountImage, accountName, accountCompany);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
