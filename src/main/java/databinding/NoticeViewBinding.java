/*
 * Binds the merged notice layout after its children have been added to an existing view. It has no
 * inflate method, so a merge layout is never inflated here on its own. bind finds the border, the
 * icon and the card beneath the given view, and keeps that view as the root without casting it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for notice_view, a merge layout: a coloured left border beside the tinted card that
 * holds the icon and the notice content. Its root is the NoticeView it was merged into.
 */
public final class NoticeViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores the given view without a cast, so any root type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by R.id.border_left and kept as a plain View; bind applies no type check to it.
   */
  @NonNull
  public final View borderLeft;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout noticeCard;

  private NoticeViewBinding(@NonNull View rootView, @NonNull View borderLeft,
      @NonNull ImageView icon, @NonNull LinearLayout noticeCard) {
    this.rootView = rootView;
    this.borderLeft = borderLeft;
    this.icon = icon;
    this.noticeCard = noticeCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the view the merge layout was already inflated into; bind searches
   * beneath it and does not inflate anything.
   */
  @NonNull
  public static NoticeViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks border_left, icon, notice_card in that order and reports only the first that is
    // absent.
    missingId: {
      id = R.id.border_left;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notice_card;
      LinearLayout noticeCard = ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      return new NoticeViewBinding(rootView, borderLeft, icon, noticeCard);
    }
    // On a missing child, the failing id is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
