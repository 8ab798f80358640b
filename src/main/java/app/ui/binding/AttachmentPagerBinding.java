/*
 * Binds an attachment pager layout: a ViewPager with a circle page indicator and left and right
 * navigation buttons, inside a ConstraintLayout root. bind requires all four children and returns
 * the binding, or throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator;

public final class AttachmentPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentPager;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final ImageButton rightNav;

  /**
   * The wrapper argument is the root view itself, cast again in bind, and is not kept separately;
   * getRoot already returns the same object.
   */
  private AttachmentPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachmentPagerWrapper, @NonNull ViewPager attachmentPager,
      @NonNull CircleIndicator pagerIndicator, @NonNull ImageButton leftNav,
      @NonNull ImageButton rightNav) {
    this.rootView = rootView;
    this.attachmentPager = attachmentPager;
    this.pagerIndicator = pagerIndicator;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wrapper is the root rather than a looked-up child. This cast therefore cannot miss by
      // id, but it throws ClassCastException at once, before any lookup, if the root is not a
      // ConstraintLayout.
      ConstraintLayout attachmentPagerWrapper = (ConstraintLayout) rootView;

      id = R.id.attachmentPager;
      ViewPager attachmentPager = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPager == null) {
        break missingId;
      }

      id = R.id.attachmentPagerIndicator;
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.left_nav;
      ImageButton leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      return new AttachmentPagerBinding((ConstraintLayout) rootView, attachmentPagerWrapper,
          attachmentPager, pagerIndicator, leftNav, rightNav);
    }
    // For example, with the pager and indicator present but left_nav absent, the block breaks with
    // id equal to R.id.left_nav, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
