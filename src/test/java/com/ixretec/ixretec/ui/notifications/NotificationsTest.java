/*
 * Tests the drawer's notifications entry: the badge shows the unread count until the list is
 * opened, and a manager accepts a request to join the company from that list. openNotifications
 * finds the drawer row through TimelineTest.drawerItem, taps it and builds NotificationActivity
 * from the recorded intent. The accept test then checks the server's signup status, signs out and
 * signs the new member in.
 */
package com.ixretec.ixretec.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import testing.Waits;

/** The drawer's notifications: the unread count, the account's list and the requests to join its company. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    Waits.settle();
    server.stop();
  }

  /** Opens the notifications as a user does: the drawer's item, which shows the unread count. */
  static NotificationActivity openNotifications(MainActivity main) {
    View item = notificationsItem(main);
    item.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
  }

  private static View notificationsItem(MainActivity main) {
    return TimelineTest.drawerItem(main, main.getString(R.string.notifications));
  }

  /** The badge on the drawer's notifications item (closed drawers are hidden), or null while it has none. */
  private static String badge(MainActivity main) {
    TextView badge = notificationsItem(main).findViewById(R.id.material_drawer_badge);
    // Any visibility other than VISIBLE counts as no badge, so the method returns null both while
    // the badge is hidden and while it is gone.
    return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
  }

  @Test
  public void theBadgeCountsTheUnreadUntilTheListIsRead() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    // One notification is unread after sign-in. Opening the list marks it read, and the badge then
    // goes away.
    Waits.until(() -> "1".equals(badge(main)));
    NotificationActivity notifications = openNotifications(main);
    Waits.until(() -> LoginTest.textView(notifications.getWindow().getDecorView(), "Bram Jansen replied to Welcome to the new app") != null);
    Waits.until(() -> badge(main) == null);
  }

  @Test
  public void aManagerAcceptsARequestToJoinTheCompany() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    NotificationActivity notifications = openNotifications(main);
    View screen = notifications.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(screen, "Eva Bos wants to join Harbour Bakery") != null);
    // Climbs to the list row, whose view_button opens the request's sheet.
    View row = LoginTest.textView(screen, "Eva Bos wants to join Harbour Bakery");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.findViewById(R.id.view_button).performClick();
    Waits.until(() -> {
      // The sheet is a child fragment of the activity's first fragment. Accept is pressed only
      // once it is shown and enabled, and performClick returns true when a click listener ran,
      // which ends the wait.
      for (Fragment sheet : notifications.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
        View accept = sheet.getView() == null ? null : sheet.getView().findViewById(R.id.accept_button);
        if (accept != null && accept.isShown() && accept.isEnabled()) return accept.performClick();
      }
      return false;
    });
    // Once accepted, the request leaves the list and the server marks the signup completed.
    Waits.until(() -> LoginTest.textView(screen, "Eva Bos wants to join Harbour Bakery") == null);
    assertEquals("signup_completed", server.signupStatus("sig-eva"));

    // Eva, whose account names no active company yet, then signs in to the quarter's timeline
    ((DrawerLayout) main.findViewById(R.id.drawer_layout)).open();
    // The logout row is in the drawer, which is opened first. Sign-out is done when no account of
    // the app's type remains in AccountManager.
    TimelineTest.drawerItem(main, main.getString(R.string.drawer_logout)).performClick();
    Waits.until(() -> AccountManager.get(main).getAccountsByType(main.getString(R.string.account_type)).length == 0);
    // signIn waits for the timeline's newest title, so the new member must reach the same
    // timeline.
    TimelineTest.signIn("eva@example.org");
  }
}
