/*
 * Gives typed access to the card_about layout: a root LinearLayout holding an image and three text
 * views. Callers either inflate the layout, which hands the new view to bind, or call bind on a
 * view that already exists. bind looks up each child by id and builds the holder only when all
 * four are found; otherwise it throws, naming the first missing id.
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
 * Holds the views of card_about: the logo, name, industry and address of a company profile.
 */
public final class CardAboutBinding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot; it is not looked up by id but cast from the
   * view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewProfile;

  @NonNull
  public final TextView aboutAddress;

  @NonNull
  public final TextView aboutIndustry;

  @NonNull
  public final TextView aboutName;

  /**
   * Private, so instances come only from bind, which passes this constructor four views already
   * checked for null.
   */
  private CardAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageViewProfile,
      @NonNull TextView aboutAddress, @NonNull TextView aboutIndustry,
      @NonNull TextView aboutName) {
    this.rootView = rootView;
    this.ImageViewProfile = ImageViewProfile;
    this.aboutAddress = aboutAddress;
    this.aboutIndustry = aboutIndustry;
    this.aboutName = aboutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the parent only lends layout params
    // and the view is attached by the addView below; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order. If about_address is missing, id still holds
      // R.id.about_address when the break jumps to the throw, so that resource name ends up in the
      // message.
      id = R.id.ImageViewProfile;
      ImageView ImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewProfile == null) {
        break missingId;
      }

      id = R.id.about_address;
      TextView aboutAddress = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddress == null) {
        break missingId;
      }

      id = R.id.about_industry;
      TextView aboutIndustry = ViewBindings.findChildViewById(rootView, id);
      if (aboutIndustry == null) {
        break missingId;
      }

      id = R.id.about_name;
      TextView aboutName = ViewBindings.findChildViewById(rootView, id);
      if (aboutName == null) {
        break missingId;
      }

      // The cast assumes the top view of card_about is a LinearLayout; any other view type fails
      // here with a ClassCastException rather than the missing-view error.
      return new CardAboutBinding((LinearLayout) rootView, ImageViewProfile, aboutAddress,
          aboutIndustry, aboutName);
    }
    // Reached only through a break, so id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
