/*
 * Wraps an already inflated advanced-settings layout whose root must be a ConstraintLayout, and
 * exposes its toggle text, four switches and an events Group as typed final fields. There is no
 * inflate method here, so the view comes from elsewhere; CreateNewsBinding, for one, hands bind
 * the root of its advanced_settings child. bind looks up each required child by id in a fixed
 * order. It then either builds the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixretec.ixretec.view.NoticeView;
import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advancedSettingsToggle;

  @NonNull
  public final Switch calendarOnlySwitch;

  @NonNull
  public final Switch canRegisterSwitch;

  @NonNull
  public final Switch disableRepliesSwitch;

  @NonNull
  public final Switch silentSwitch;

  /**
   * A ConstraintLayout Group, which applies visibility changes to every view it references, so the
   * events-related views can be shown or hidden as one.
   */
  @NonNull
  public final Group eventsGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private AdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advancedSettingsToggle, @NonNull NoticeView noticePrivacy,
      @NonNull TextView noticePrivacyText, @NonNull Switch calendarOnlySwitch,
      @NonNull Switch canRegisterSwitch, @NonNull Switch disableRepliesSwitch,
      @NonNull Switch silentSwitch, @NonNull Group eventsGroup) {
    this.rootView = rootView;
    this.advancedSettingsToggle = advancedSettingsToggle;
    this.calendarOnlySwitch = calendarOnlySwitch;
    this.canRegisterSwitch = canRegisterSwitch;
    this.disableRepliesSwitch = disableRepliesSwitch;
    this.silentSwitch = silentSwitch;
    this.eventsGroup = eventsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was
    // missing, and the error path below reports it.
    int id;
    missingId: {
      id = R.id.advanced_settings_toggle;
      TextView advancedSettingsToggle = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsToggle == null) {
        break missingId;
      }

      // The two privacy notice views are required like the others, so binding fails if either is
      // absent, even though the constructor keeps no field for them.
      id = R.id.notice_privacy;
      NoticeView noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.notice_privacy_text;
      TextView noticePrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacyText == null) {
        break missingId;
      }

      id = R.id.setting_calendar_only;
      Switch calendarOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (calendarOnlySwitch == null) {
        break missingId;
      }

      id = R.id.setting_can_register;
      Switch canRegisterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (canRegisterSwitch == null) {
        break missingId;
      }

      id = R.id.setting_disable_replies;
      Switch disableRepliesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disableRepliesSwitch == null) {
        break missingId;
      }

      id = R.id.setting_silent;
      Switch silentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (silentSwitch == null) {
        break missingId;
      }

      id = R.id.settings_events;
      Group eventsGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventsGroup == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new AdvancedSettingsBinding((ConstraintLayout) rootView, advancedSettingsToggle,
          noticePrivacy, noticePrivacyText, calendarOnlySwitch, canRegisterSwitch,
          disableRepliesSwitch, silentSwitch, eventsGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a missing silent switch yields a message ending in the name of R.id.setting_silent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
