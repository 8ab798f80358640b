/*
 * Drives the alarm screens under Robolectric against a server that each test starts afresh, and
 * checks both the views and what the server stored. The static helpers open AlarmActivity from an
 * intent, tap toolbar items once they are enabled, and raise an alarm by clicking its button and
 * running the main looper past the three-second count-down. Sign-in, the services tab and push
 * delivery come from other test classes' helpers. Each test first signs in, then opens the alarm,
 * acts, and waits on the screen and the server together, so a change to the flow must keep both in
 * step.
 */
package com.ixretec.ixretec.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.gson.JsonObject;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.notifications.PushMessageTest;
import com.ixretec.ixretec.ui.help.AlarmTourHelp;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServicesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;
import testing.Waits;

/** The alarm: its recipients, the count-down that raises it, its chat and who takes part. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
  /**
   * Started fresh in startServer and stopped in stopServer; the assertions read the alarms,
   * recipients and messages it stored through its alarms accessor.
   */
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
    // The device's media player: the chat loads its sound
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  }

  @After
  public void stopServer() {
    // Letting queued work finish before the server stops keeps late requests from one test from
    // spilling into teardown.
    Waits.settle();
    server.stop();
  }

  /** Opens the alarm from the intent the app starts it with. */
  static AlarmActivity open(Intent intent) {
    // Fails here if the menu item, button or service started some other screen, instead of timing
    // out in a later wait.
    assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
    // setup() takes the activity through create, start and resume; the wait then covers the alarm
    // button, which is checked before any test taps it.
    AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
    Waits.until(() -> alarm.findViewById(R.id.alarm_button_view) != null);
    return alarm;
  }

  static void tapMenu(View screen, int id) {
    // The item is looked up again on each check because the toolbar menu may be rebuilt or stay
    // disabled until its data has loaded; tapping a disabled or missing item would do nothing.
    Waits.until(() -> {
      MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
      return item != null && item.isEnabled();
    });
    ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
  }

  /** Taps the alarm button and lets its count-down of three seconds run out. */
  static void raise(View screen) {
    screen.findViewById(R.id.alarm_button_view).performClick();
    // 3200 ms is the 3000 ms count-down plus 200 ms, so the step that sends the alarm has run when
    // this returns.
    ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
  }

  /** The alarm the server holds that the account raised, or null. */
  private JsonObject raisedBy(String accountId) {
    // Returns the first alarm in the server's list whose account id matches, so with several
    // alarms from one account only that first one is seen.
    return server.alarms("alarms").stream()
        .filter(alarm -> accountId.equals(alarm.getAsJsonObject("account").get("id").getAsString())).findFirst().orElse(null);
  }

  /** Raises an alarm from the alarm service, and waits for its chat. */
  private View raisedFromTheService() {
    // Reaches the alarm through the services tab, the third way in besides the menu item and the
    // floating button.
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View screen = open(ServicesTest.tapService(main, "Alarm")).getWindow().getDecorView();
    raise(screen);
    // The reply box appears once the screen has switched to the alarm's chat; waiting on the
    // server as well means later reads of stored alarms see this one.
    Waits.until(() -> screen.findViewById(R.id.edit_text_reply) != null && raisedBy("acc-anna") != null);
    return screen;
  }

  @Test
  public void chosenRecipientsAndTheCountDownRaiseAnAlarm() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    shadowOf(main).clickMenuItem(R.id.action_alarm);
    AlarmActivity alarmScreen = open(shadowOf(main).getNextStartedActivity());
    View screen = alarmScreen.getWindow().getDecorView();
    // The count of one before any choice is the baseline; after the save the label must read two.
    Waits.until(() -> LoginTest.textView(screen, "Recipients (1)") != null);
    screen.findViewById(R.id.recipients_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.recycler_view) != null);
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    Waits.until(() -> {
      // Rows are only bound while in view, so the list is scrolled to its end inside the
      // condition, and the scroll is repeated for as long as rows are still arriving.
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
      return LoginTest.textView(list, "Quayside Books") != null;
    });
    // Climbs from the name label up the view tree until it reaches the row that holds the check
    // box.
    View row = LoginTest.textView(screen, "Quayside Books");
    while (row.findViewById(R.id.checkBox) == null) row = (View) row.getParent();
    ((CheckBox) row.findViewById(R.id.checkBox)).setChecked(true);
    tapMenu(screen, R.id.action_save_recipients);
    // Saved once the app has the server's answer: nothing is left to save
    Waits.until(() -> server.alarms("alarm_personal_recipients").size() == 1
        && !((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save_recipients).isEnabled());
    // Back leaves the recipients list for the alarm screen, where the label is expected to show
    // the new count of two.
    alarmScreen.getOnBackPressedDispatcher().onBackPressed();
    Waits.until(() -> LoginTest.textView(screen, "Recipients (2)") != null);

    raise(screen);
    Waits.until(() -> screen.findViewById(R.id.edit_text_reply) != null && raisedBy("acc-anna") != null);
    // Three participants is one more than the two recipients the label counted.
    assertEquals(3, raisedBy("acc-anna").getAsJsonArray("participants").size());
    alarmScreen.getOnBackPressedDispatcher().onBackPressed();
    // Backing out of the alarm chat and opening the alarm list must show the raised alarm's chat
    // with the expected company name.
    tapMenu(screen, R.id.action_view_alarm_list);
    Waits.until(() -> screen.findViewById(R.id.chat_name) != null
        && "Harbour Bakery".contentEquals(((TextView) screen.findViewById(R.id.chat_name)).getText()));
  }

  @Test
  public void tappingAgainBeforeTheCountDownEndsRaisesNone() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    main.findViewById(R.id.fabAlarm).performClick();
    View screen = open(shadowOf(main).getNextStartedActivity()).getWindow().getDecorView();
    screen.findViewById(R.id.alarm_button_view).performClick();
    ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    screen.findViewById(R.id.alarm_button_view).performClick();
    ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
    Waits.settle();
    // The count-down's end would show the sending progress at once
    assertNull(ShadowDialog.getLatestDialog());
    // No stored alarm and a still-visible recipients button show that the screen stayed in its
    // state from before the alarm.
    assertNull(raisedBy("acc-anna"));
    assertTrue(screen.findViewById(R.id.recipients_button).isShown());
  }

  @Test
  public void afterAnAlarmThatCouldNotBeSentTheNextTapCountsDownAgain() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    main.findViewById(R.id.fabAlarm).performClick();
    View screen = open(shadowOf(main).getNextStartedActivity()).getWindow().getDecorView();
    server.stop();
    raise(screen);
    Waits.until(() -> LoginTest.textView(screen, screen.getContext().getString(R.string.snackbar_server_error)) != null);
    screen.findViewById(R.id.alarm_button_view).performClick();
    // Read straight after the click without running the looper, so the counter still holds its
    // starting value.
    assertEquals("3", ((TextView) screen.findViewById(R.id.counter)).getText().toString());
    assertTrue(screen.findViewById(R.id.counter).isShown());
  }

  @Test
  public void theHelpStartsTheAlarmsTour() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    main.findViewById(R.id.fabAlarm).performClick();
    AlarmActivity alarm = open(shadowOf(main).getNextStartedActivity());
    tapMenu(alarm.getWindow().getDecorView(), R.id.action_help);
    Waits.until(() -> alarm.findViewById(R.id.button_tour) != null);
    alarm.findViewById(R.id.button_tour).performClick();
    Intent tour = shadowOf(alarm).getNextStartedActivity();
    assertEquals(AlarmTourHelp.class.getName(), tour.getComponent().getClassName());
    AlarmTourHelp help = Robolectric.buildActivity(AlarmTourHelp.class, tour).setup().get();
    // The tour has opened once its first page's title is on screen.
    Waits.until(() -> LoginTest.textView(help.getWindow().getDecorView(), help.getString(R.string.alarm_help_1_title)) != null);
  }

  @Test
  public void aMessageInTheAlarmShowsInItsChatAndOnTheServer() {
    View screen = raisedFromTheService();
    ((TextView) screen.findViewById(R.id.edit_text_reply)).setText("Someone at the back door");
    screen.findViewById(R.id.reply_alarm_btn).performClick();
    // The message must appear both in the chat and among the server's stored alarm messages, so a
    // message shown only on the device, or one sent but never shown, fails.
    Waits.until(() -> LoginTest.textView(screen, "Someone at the back door") != null
        && server.alarms("alarm_messages").stream().anyMatch(m -> "Someone at the back door".equals(m.get("message").getAsString())));
  }

  @Test
  public void theParticipantsSheetListsTheRecipients() {
    View screen = raisedFromTheService();
    // A click on the toolbar opens the participants sheet as a dialog.
    screen.findViewById(R.id.toolbar).performClick();
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Carla Smit") != null);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // With no recipient added beyond the default one, the sheet counts two participants, against
    // three in the test that adds a recipient.
    assertTrue(LoginTest.textView(sheet.getWindow().getDecorView(), "2 participants") != null);
  }

  @Test
  public void aPushAboutAnAlarmOpensItsChatWhereARecipientSaysTheyAreOnTheirWay() throws Exception {
    // Signs in as an account that receives the alarm, not the one that raised it.
    TimelineTest.signIn("carla@example.org");
    // The intent carries the action of a received push; its chat_message extra holds the alarm as
    // JSON of type create_alarm, with a channel_id that the server's alarm has as its id.
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
    push.putExtra("chat_message", "{\"created_at\":\"2026-12-14T08:00:00+01:00\",\"type\":\"create_alarm\",\"message\":\"\","
        + "\"channel_id\":\"alarm-books\",\"company\":{\"id\":\"cmp-books\",\"group\":false,\"name\":\"Quayside Books\",\"entity_type\":\"company\"},"
        + "\"account\":{\"id\":\"acc-bram\",\"name\":\"Bram Jansen\"}}");
    Notification posted = PushMessageTest.deliver(push);
    // The notification is titled with the company in the payload, not with the account that raised
    // the alarm.
    assertEquals("Quayside Books", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

    AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, PushMessageTest.opened(posted)).setup().get();
    View screen = alarm.getWindow().getDecorView();
    Waits.until(() -> screen.findViewById(R.id.on_my_way_btn) != null && screen.findViewById(R.id.on_my_way_btn).isShown());
    screen.findViewById(R.id.on_my_way_btn).performClick();
    // The server's alarm with that id must list exactly one on-my-way entry, and the button must
    // be hidden after the press.
    Waits.until(() -> server.alarms("alarms").stream().anyMatch(a -> "alarm-books".equals(a.get("id").getAsString())
        && a.getAsJsonArray("onmyway").size() == 1) && !screen.findViewById(R.id.on_my_way_btn).isShown());
  }
}
