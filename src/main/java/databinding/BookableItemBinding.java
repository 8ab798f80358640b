/*
 * Gives typed access to the views of one bookable_item card. bind looks up nine children in a
 * fixed order: cover, title, category icon, category text, info, pricing, then three slot views.
 * Each slot view is wrapped in its own SimpleTextBinding, so all three slots share one sub-layout
 * shape. Any lookup that fails ends binding at once, with a NullPointerException naming the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SimpleTextBinding;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds bookable_item: a bookable card with its cover, name, category, info, price and three
 * upcoming slots.
 */
public final class BookableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView bookableInfo;

  @NonNull
  public final TextView bookablePricing;

  @NonNull
  public final SimpleTextBinding slot1;

  @NonNull
  public final SimpleTextBinding slot2;

  @NonNull
  public final SimpleTextBinding slot3;

  private BookableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull TextView title, @NonNull ImageView iconCategory, @NonNull TextView category, @NonNull TextView bookableInfo, @NonNull TextView bookablePricing, @NonNull SimpleTextBinding slot1, @NonNull SimpleTextBinding slot2, @NonNull SimpleTextBinding slot3) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.title = title;
    this.iconCategory = iconCategory;
    this.category = category;
    this.bookableInfo = bookableInfo;
    this.bookablePricing = bookablePricing;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which suits callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets a list container's layout params be applied to the
    // card while leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.bookable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and jumps to the error below. For example,
    // if cover_image is found but title is not, id is left at the title id and the message names
    // title.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.bookable_info;
      TextView bookableInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookableInfo == null) {
        break missingId;
      }

      id = R.id.bookable_pricing;
      TextView bookablePricing = ViewBindings.findChildViewById(rootView, id);
      if (bookablePricing == null) {
        break missingId;
      }

      // slot1, slot2 and slot3 follow the same steps: find the view by id, stop if it is absent,
      // then wrap it in a SimpleTextBinding.
      id = R.id.slot1;
      View slot1View = ViewBindings.findChildViewById(rootView, id);
      if (slot1View == null) {
        break missingId;
      }
      SimpleTextBinding slot1 = SimpleTextBinding.bind(slot1View);

      id = R.id.slot2;
      View slot2View = ViewBindings.findChildViewById(rootView, id);
      if (slot2View == null) {
        break missingId;
      }
      SimpleTextBinding slot2 = SimpleTextBinding.bind(slot2View);

      id = R.id.slot3;
      View slot3View = ViewBindings.findChildViewById(rootView, id);
      if (slot3View == null) {
        break missingId;
      }
      SimpleTextBinding slot3 = SimpleTextBinding.bind(slot3View);

      // Built only once all nine views exist. The root is cast to ConstraintLayout, which throws
      // if the card's root has another type.
      return new BookableItemBinding((ConstraintLayout) rootView, coverImage, title, iconCategory, category, bookableInfo, bookablePricing, slot1, slot2, slot3);
    }
    // Resolves the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
