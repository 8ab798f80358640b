/*
 * Drives the app's GcmListenerService with hand-built push intents and checks the notifications it
 * posts and the activities they open. Each test starts a StandInServer first, then settles pending
 * work before stopping it. deliver fills in the push extras, runs handleIntent on its own thread
 * and returns the one notification the shadow NotificationManager holds. opened takes the last
 * intent from that notification's content PendingIntent. Other test classes reuse deliver and
 * opened for pushes about their own screens.
 */
package com.ixretec.ixretec.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.MessageActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.notifications.NotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import testing.Waits;

/** A push message, handed to the app's messaging service as Firebase hands it one. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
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

  /** Hands the service a push as Firebase does, on a worker thread of its own, and returns what is posted. */
  private static Notification deliver(String title, String messageId) throws InterruptedException {
    // Fills in message.reply.save as the content key, the form the message tests here use.
    return deliver(title, "message.reply.save", messageId);
  }

  /** The same with the push's content key, whose service the notification opens. */
  public static Notification deliver(String title, String contentKey, String messageId) throws InterruptedException {
    // Each extra becomes one data field of the push, and the RECEIVE action is the one incoming
    // cloud messages arrive with.
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
    push.putExtra("title", title);
    push.putExtra("message", title + " to Welcome to the new app");
    push.putExtra("custom", messageId);
    // info_message repeats the title as content and carries content_key and message_id. Across
    // these tests the screen that opens follows content_key: a message, a booking, or the
    // notifications list for a summary.
    push.putExtra("info_message", "{\"content\":\"" + title + "\",\"content_key\":\"" + contentKey + "\",\"message_id\":\"" + messageId + "\"}");
    return deliver(push);
  }

  /** Hands the service this push, and returns the one notification it posts. */
  public static Notification deliver(Intent push) throws InterruptedException {
    // Each call builds a new service through Robolectric, so its onCreate has run before
    // handleIntent.
    GcmListenerService service = Robolectric.buildService(GcmListenerService.class).create().get();
    // handleIntent runs off the main thread, as it does for a real push. join waits at most 10,000
    // ms and then carries on whether or not the thread has finished.
    Thread delivery = new Thread(() -> service.handleIntent(push));
    delivery.start();
    delivery.join(10_000);
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    // Exactly one notification is required, so a second push in the same test must merge into the
    // first rather than add another.
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    return shadowOf(manager).getAllNotifications().get(0);
  }

  public static Intent opened(Notification posted) {
    // getSavedIntents returns the intents the PendingIntent was built from. The last one is the
    // screen that is started, and any earlier ones sit under it.
    Intent[] intents = shadowOf(posted.contentIntent).getSavedIntents();
    return intents[intents.length - 1];
  }

  @Test
  public void aPushForAMessagePostsANotificationThatOpensIt() throws Exception {
    TimelineTest.signIn("anna@example.org");
    Notification posted = deliver("Bram Jansen replied", "msg-welcome");
    assertEquals("Bram Jansen replied", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    MessageActivity message = Robolectric.buildActivity(MessageActivity.class, opened(posted)).setup().get();
    // The opened screen has loaded the message once this text from it is shown.
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "Welcome to the new app") != null);
  }

  @Test
  public void aPushForAMessageWithAnImageShowsThePicture() throws Exception {
    TimelineTest.signIn("anna@example.org");
    Notification posted = deliver("Harbour Bakery posted", "message.group.save", "msg-bread");
    // The picture extra set depends on the notification's style, so either EXTRA_PICTURE or
    // EXTRA_PICTURE_ICON counts.
    assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE) != null ? posted.extras.get(Notification.EXTRA_PICTURE)
        : posted.extras.get(Notification.EXTRA_PICTURE_ICON));
  }

  @Test
  public void aSecondUnreadPushJoinsTheFirstInOneSummaryThatOpensTheNotifications() throws Exception {
    TimelineTest.signIn("anna@example.org");
    deliver("Bram Jansen replied", "msg-welcome");
    Notification summary = deliver("Carla Smit replied", "msg-welcome");
    // A number of 2 shows that the second push joined the first in one summary.
    assertEquals(2, summary.number);
    // The summary opens NotificationActivity rather than the message that both pushes point to.
    assertEquals(NotificationActivity.class.getName(), opened(summary).getComponent().getClassName());
  }
}
