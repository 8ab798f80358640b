/*
 * Gives typed access to the views of a discount detail screen whose root is a CoordinatorLayout.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent;
 * otherwise it passes all of them to the private constructor, which sets the final fields once.
 * The included card is held as its own DiscountCardBinding rather than as a plain View.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DiscountCardBinding;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds discount_full_view: one discount's card and its terms.
 */
public final class DiscountFullViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DiscountCardBinding discountCard;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final TextView terms;

  private DiscountFullViewBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull DiscountCardBinding discountCard, @NonNull TextView termsTitle, @NonNull TextView terms) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.discountCard = discountCard;
    this.termsTitle = termsTitle;
    this.terms = terms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFullViewBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Breaking out of this label skips the return and lands on the throw, so the exception is
    // reached only when a lookup returns null, and id then holds the id that failed.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.discount_card;
      View discountCard_root = ViewBindings.findChildViewById(rootView, id);
      if (discountCard_root == null) {
        break missingId;
      }
      // Only the card's root is null-checked here; anything DiscountCardBinding.bind throws is not
      // caught and leaves this method unchanged.
      DiscountCardBinding discountCard = DiscountCardBinding.bind(discountCard_root);

      id = R.id.terms_title;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The cast needs rootView to be a CoordinatorLayout, even when every child was found.
      return new DiscountFullViewBinding((CoordinatorLayout) rootView, toolbar, discountCard, termsTitle, terms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
