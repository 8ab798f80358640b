/*
 * Holds typed references to a category row's four child views under a LinearLayout root. inflate
 * creates the row from R.layout.item_category, attaches it if asked, and calls bind. bind finds
 * the image, name, check box and arrow by id in that order and throws on the first one that is
 * missing.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds item_category: a category row with its icon, name, check box and arrow.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView arrow;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView categoryName, @NonNull CheckBox checkBox, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.image = image;
    this.categoryName = categoryName;
    this.checkBox = checkBox;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent. Passing a ViewGroup parent to the three-argument form
    // lets the inflater build layout params that fit it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // Added by hand because inflating used attach false, which keeps root as the returned view;
      // this needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Two ImageViews are looked up, image first and arrow last; if both are missing, the message
    // names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, image, categoryName, checkBox, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
