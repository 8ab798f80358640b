/*
 * Maps the discount_card layout, whose top view is a MaterialCardView, onto typed fields for a
 * single discount. These are a favorite toggle, labels and texts, an expiration row, and two
 * included sections bound through their own binding classes. There is no inflate method, so
 * callers bind a view that already exists. bind checks nine ids in a fixed order, binding each
 * included section as soon as its root is found, and throws naming the first missing id. On
 * success the root is stored twice, as rootView and card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.view.FavoriteButton;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds discount_card: the full discount card, included in discount_full_view.
 */
public final class DiscountCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; it is not found by id but set from the cast root in bind, so both
   * fields refer to the one card view.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Built by CompanyNameLogoBinding.bind on the view with id company_name_logo, so its logo, name
   * and address must all exist or binding fails.
   */
  @NonNull
  public final CompanyNameLogoBinding companyNameLogo;

  @NonNull
  public final FavoriteButton favoriteToggle;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView termsAsterisk;

  /**
   * Found separately from expirationDate; both lookups start at the root.
   */
  @NonNull
  public final LinearLayout expirationRow;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final AccountHeaderBinding accountHeader;

  private DiscountCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull CompanyNameLogoBinding companyNameLogo, @NonNull FavoriteButton favoriteToggle, @NonNull TextView newLabel, @NonNull TextView title, @NonNull TextView description, @NonNull TextView termsAsterisk, @NonNull LinearLayout expirationRow, @NonNull TextView expirationDate, @NonNull AccountHeaderBinding accountHeader) {
    this.rootView = rootView;
    this.card = card;
    this.companyNameLogo = companyNameLogo;
    this.favoriteToggle = favoriteToggle;
    this.newLabel = newLabel;
    this.title = title;
    this.description = description;
    this.termsAsterisk = termsAsterisk;
    this.expirationRow = expirationRow;
    this.expirationDate = expirationDate;
    this.accountHeader = accountHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCardBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.company_name_logo;
      View companyNameLogo_root = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLogo_root == null) {
        break missingId;
      }
      // If company_name_logo is present but lacks one of its own children, the error comes from
      // CompanyNameLogoBinding.bind and names that child, for example company_address, before
      // favorite_toggle is even looked up.
      CompanyNameLogoBinding companyNameLogo = CompanyNameLogoBinding.bind(companyNameLogo_root);

      id = R.id.favorite_toggle;
      FavoriteButton favoriteToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.terms_asterisk;
      TextView termsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (termsAsterisk == null) {
        break missingId;
      }

      id = R.id.expiration_row;
      LinearLayout expirationRow = ViewBindings.findChildViewById(rootView, id);
      if (expirationRow == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      // This is the last lookup, so a card missing only account_header fails after every other
      // view has been found.
      id = R.id.account_header;
      View accountHeader_root = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader_root == null) {
        break missingId;
      }
      // Anything AccountHeaderBinding.bind throws propagates from here unchanged.
      AccountHeaderBinding accountHeader = AccountHeaderBinding.bind(accountHeader_root);

      // The same cast root fills both rootView and card; a root that is not a MaterialCardView
      // fails here with a ClassCastException.
      return new DiscountCardBinding((MaterialCardView) rootView, (MaterialCardView) rootView, companyNameLogo, favoriteToggle, newLabel, title, description, termsAsterisk, expirationRow, expirationDate, accountHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
