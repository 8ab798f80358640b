/*
 * Gives typed access to one discount_item row: the top card, the company name and logo block, the
 * favorite toggle, a new label, a title, a description and a terms marker. Only the three-argument
 * inflate exists, so callers always pass a parent and an attach flag. bind wraps the company block
 * in a CompanyNameLogoBinding and requires every view, throwing on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.CompanyNameLogoBinding;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.view.FavoriteButton;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds discount_item: one discount of a list.
 */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView topCard;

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

  private DiscountItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView topCard, @NonNull CompanyNameLogoBinding companyNameLogo, @NonNull FavoriteButton favoriteToggle, @NonNull TextView newLabel, @NonNull TextView title, @NonNull TextView description, @NonNull TextView termsAsterisk) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.companyNameLogo = companyNameLogo;
    this.favoriteToggle = favoriteToggle;
    this.newLabel = newLabel;
    this.title = title;
    this.description = description;
    this.termsAsterisk = termsAsterisk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When parent is given, the row receives its layout params; when attachToParent is true, it is
   * also added to parent.
   */
  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountItemBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.top_card;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The company block is found as a plain View and only then bound, so its inner views are
      // reached through companyNameLogo.
      id = R.id.company_name_logo;
      View companyNameLogo_root = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLogo_root == null) {
        break missingId;
      }
      CompanyNameLogoBinding companyNameLogo = CompanyNameLogoBinding.bind(companyNameLogo_root);

      id = R.id.favorite_toggle;
      // Typed as FavoriteButton, so the view under favorite_toggle must be that class for the
      // lookup to yield it.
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

      // Reached only with all seven views found. The root must be a FrameLayout or the cast
      // throws.
      return new DiscountItemBinding((FrameLayout) rootView, topCard, companyNameLogo, favoriteToggle, newLabel, title, description, termsAsterisk);
    }
    // id is left on the lookup that failed, so the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
