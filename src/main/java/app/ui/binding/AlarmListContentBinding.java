/*
 * Wraps the alarm_list_content row layout in typed references to its title, subtitle, flag and
 * logo views, with the RelativeLayout root kept for getRoot. inflate builds the view tree and
 * hands it to bind, which resolves every required child by id, casts the root, and only then runs
 * the private constructor. Any absent child stops binding with an exception naming that id. The
 * references are final and set once, so a binding stays tied to one inflated tree for its whole
 * life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

public final class AlarmListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView closedFlag;

  /**
   * Same object as the root: bind casts rootView itself rather than searching for it, because a
   * child lookup does not match the root's own id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView subtitle;

  private AlarmListContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatName,
      @NonNull ImageView closedFlag, @NonNull ImageView companyLogo,
      @NonNull LinearLayout linearLayout, @NonNull View newMessagesFlag,
      @NonNull TextView subtitle, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.chatName = chatName;
    this.closedFlag = closedFlag;
    this.companyLogo = companyLogo;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so the addView below is the only attach; attachToParent true with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.alarm_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six children in a fixed order and returns once all are found; the first lookup that
   * comes back null decides which id the exception names.
   */
  @NonNull
  public static AlarmListContentBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    // Every break leaves this block with id still holding the failed lookup, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.closedFlag;
      ImageView closedFlag = ViewBindings.findChildViewById(rootView, id);
      if (closedFlag == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      // This LinearLayout and newMessagesFlag below are required too: binding fails with their id
      // if either is absent from the layout.
      id = R.id.linearLayout1;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.newMessagesFlag;
      View newMessagesFlag = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesFlag == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs after all
      // lookups, so a missing child is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      return new AlarmListContentBinding((RelativeLayout) rootView, chatName, closedFlag,
          companyLogo, linearLayout, newMessagesFlag, subtitle, container);
    }
    // getResourceName gives the full package:id/entry form, so when the first lookup fails the
    // message ends in id/chat_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
