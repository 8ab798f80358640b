package com.ixretec.ixretec.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** The drawer's notifications: the account's list, from the server. */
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

  @Test
  public void theDrawersNotificationsListTheAccountsOwn() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View drawer = main.findViewById(R.id.material_drawer_recycler_view);
    Waits.until(() -> LoginTest.textView(drawer, main.getString(R.string.notifications)) != null);
    View item = LoginTest.textView(drawer, main.getString(R.string.notifications));
    while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
    item.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
    NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    Waits.until(() -> LoginTest.textView(notifications.getWindow().getDecorView(), "Bram Jansen replied to Welcome to the new app") != null);
  }
}
