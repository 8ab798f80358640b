/*
 * Binds the card_read_more layout, whose root is a MaterialCardView holding an ExpandableTextView
 * with id description. inflate creates the tree and bind checks that one required child before
 * wrapping it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.ExpandableTextView;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;

public final class CardReadMoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpandableTextView description;

  private CardReadMoreBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpandableTextView description, @NonNull MaterialCardView view) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReadMoreBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.description;
      // With a single lookup, a failed bind always names description.
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because the child search does not match the
      // root's own id; a root of another type throws ClassCastException here, after description
      // was found.
      MaterialCardView view = (MaterialCardView) rootView;

      return new CardReadMoreBinding((MaterialCardView) rootView, description, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
