/*
 * Robolectric tests of writing messages, each signed in through TimelineTest.signIn against its
 * own StandInServer. openWriter clicks the write button and builds MessageWriteActivity from the
 * intent started for a result. compose then picks the Market channel and a message type and moves
 * to the form. Fields are filled through type, pickDate and pickTime, and sent hands the writer's
 * result back to MainActivity. Each test then checks the timeline's titles or the message the
 * server holds, by title.
 */
package com.ixretec.ixretec.ui.message_write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.gson.JsonObject;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.MessageActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** Writing a message from the timeline's write button. */
@RunWith(RobolectricTestRunner.class)
public class MessageWriteTest {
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

  /** The list row that holds the text. */
  static View row(View root, String text) {
    Waits.until(() -> LoginTest.textView(root, text) != null);
    View view = LoginTest.textView(root, text);
    while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
    return view;
  }

  public static void clickWhenShown(MessageWriteActivity writer, int id) {
    // isShown needs the view and all its ancestors visible, so a button on a step not yet shown is
    // waited for.
    Waits.until(() -> writer.findViewById(id).isShown());
    // Idling before the click lets work queued by earlier clicks finish first.
    ShadowLooper.idleMainLooper();
    writer.findViewById(id).performClick();
  }

  public static void type(MessageWriteActivity writer, int layout, String text) {
    Waits.until(() -> writer.findViewById(layout) != null);
    ((TextInputLayout) writer.findViewById(layout)).getEditText().setText(text);
  }

  /** The writer is done: its result goes back to the timeline, as Android hands it on. */
  public static void sent(MainActivity main, MessageWriteActivity writer) {
    // Robolectric does not pass results between activities by itself. receiveResult takes main's
    // start for a result off the queue, still there because openWriter only peeked, and calls
    // main's onActivityResult with the writer's result code and intent.
    Waits.until(writer::isFinishing);
    shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
  }

  /** Taps the date field and picks that day of December 2030 in the picker it opens. */
  static void pickDate(TextInputLayout field, int day) {
    // Month 11 is December because DatePickerDialog counts months from 0, so day 28 gives
    // 2030-12-28.
    pickDate(field, 2030, 11, day);
  }

  public static void pickDate(TextInputLayout field, int year, int month, int day) {
    // Clicking the field's EditText opens the picker, taken as the latest dialog; the positive
    // button applies the date.
    field.getEditText().performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    date.updateDate(year, month, day);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /** Taps the time field and picks that hour in the picker it opens. */
  public static void pickTime(TextInputLayout field, int hour) {
    field.getEditText().performClick();
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    // The minute is always 0.
    time.updateTime(hour, 0);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  static MessageWriteActivity openWriter(MainActivity main) {
    main.findViewById(R.id.fabWrite).performClick();
    // peek, not get, keeps the start queued for sent.
    Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
    assertNotNull("the writer was not asked for", intent);
    return Robolectric.buildActivity(MessageWriteActivity.class, intent).setup().get();
  }

  @Test
  public void aNewsMessageAppearsAtTheTopOfTheTimeline() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = openWriter(main);
    View root = writer.getWindow().getDecorView();
    row(root, "Market").performClick();
    row(root, "News").performClick();
    clickWhenShown(writer, R.id.next_button);
    type(writer, R.id.editTextMessagTitle, "Quay cleanup on Saturday");
    type(writer, R.id.editTextMessagContent, "Bring gloves, we bring coffee.");
    clickWhenShown(writer, R.id.confirm_button);
    // This test does not call sent; the new title is awaited on the timeline directly.
    Waits.until(writer::isFinishing);

    // The timeline shows it first.
    Waits.until(() -> "Quay cleanup on Saturday".equals(TimelineTest.titles(main).get(0)));
  }

  /** The writer on the compose step of a message of this type, in the channel Market. */
  public static MessageWriteActivity compose(MainActivity main, String type) {
    MessageWriteActivity writer = openWriter(main);
    View root = writer.getWindow().getDecorView();
    row(root, "Market").performClick();
    row(root, type).performClick();
    clickWhenShown(writer, R.id.next_button);
    return writer;
  }

  @Test
  public void sendingWithAnEmptyTitleShowsTheFormsError() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = compose(main, "News");
    type(writer, R.id.editTextMessagContent, "No title here.");
    clickWhenShown(writer, R.id.confirm_button);
    TextInputLayout title = writer.findViewById(R.id.editTextMessagTitle);
    Waits.until(() -> title.getError() != null);
    assertEquals(writer.getString(R.string.error_required_field), title.getError().toString());
    assertEquals(false, writer.isFinishing());
  }

  @Test
  public void anEventAppearsWithItsDate() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = compose(main, "Event");
    type(writer, R.id.editTextMessagTitle, "Harbour clean-up");
    type(writer, R.id.editTextMessagContent, "Gloves and coffee at the quay.");
    pickDate(writer.findViewById(R.id.textViewDateFrom), 28);
    pickTime(writer.findViewById(R.id.textViewTimeFrom), 10);
    clickWhenShown(writer, R.id.confirm_button);
    sent(main, writer);
    Waits.until(() -> "Harbour clean-up".equals(TimelineTest.titles(main).get(0)));
    // The server holds the event's date as year-month-day, matching the day picked above.
    assertEquals("2030-12-28", server.messageTitled("Harbour clean-up").get("date").getAsString());
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    list.scrollToPosition(0);
    ShadowLooper.idleMainLooper();
    // The first row must be bound before its event line is read, hence the scroll and idle.
    TextView when = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.event_info);
    assertEquals(true, when.getText().toString().startsWith("2030-12-28"));
  }

  @Test
  public void aSurveyWithTwoAnswersAppearsAndOpens() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = compose(main, "Survey");
    type(writer, R.id.editTextMessagTitle, "Late opening on Friday?");
    type(writer, R.id.editTextMessagContent, "Tell us what you think.");
    // The survey form's first two answer rows are filled in place; getChildAt returns null, and
    // the cast call throws, if fewer rows are laid out.
    RecyclerView answers = writer.findViewById(R.id.answers_recycler);
    ((EditText) answers.getChildAt(0).findViewById(R.id.editTextAnswer)).setText("Yes");
    ((EditText) answers.getChildAt(1).findViewById(R.id.editTextAnswer)).setText("No");
    clickWhenShown(writer, R.id.confirm_button);
    sent(main, writer);
    Waits.until(() -> "Late opening on Friday?".equals(TimelineTest.titles(main).get(0)));

    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    list.scrollToPosition(0);
    ShadowLooper.idleMainLooper();
    // Clicking the row starts MessageActivity, built here from that started intent.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    MessageActivity opened = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    Waits.until(() -> LoginTest.textView(opened.getWindow().getDecorView(), "Tell us what you think.") != null);
    // The answers reach the server as the options of the first question, in the order typed.
    assertEquals("[\"Yes\",\"No\"]", server.messageTitled("Late opening on Friday?").getAsJsonObject("survey")
        .getAsJsonArray("questions").get(0).getAsJsonObject().get("options").toString());
  }

  @Test
  public void aScheduledMessageIsHeldWithItsTime() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = compose(main, "News");
    type(writer, R.id.editTextMessagTitle, "New year drinks");
    type(writer, R.id.editTextMessagContent, "At the office, from five.");
    // The secondary confirm opens the schedule dialog rather than sending at once.
    clickWhenShown(writer, R.id.secondary_confirm_button);
    Waits.until(() -> ShadowDialog.getLatestDialog() != null);
    Dialog schedule = ShadowDialog.getLatestDialog();
    // Day 31 with the default year and month gives 2030-12-31, checked in scheduled_at below.
    pickDate(schedule.findViewById(R.id.date), 31);
    pickTime(schedule.findViewById(R.id.time), 17);
    ShadowLooper.idleMainLooper();
    schedule.findViewById(R.id.submit).performClick();

    sent(main, writer);
    JsonObject held = server.messageTitled("New year drinks");
    // The server must hold the message as scheduled, its scheduled_at starting with the picked
    // date.
    assertEquals("scheduled", held.get("publish_status").getAsString());
    assertEquals(true, held.get("scheduled_at").getAsString().startsWith("2030-12-31"));
  }

  @Test
  public void aMessageTargetedAtAGroupReachesTheServerWithIt() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = openWriter(main);
    View root = writer.getWindow().getDecorView();
    row(root, "Market").performClick();
    Waits.until(() -> writer.findViewById(R.id.channel_targets_panel).isShown());
    writer.findViewById(R.id.channel_targets_panel).performClick();
    Waits.until(() -> ShadowDialog.getLatestDialog() != null);
    // The targeting dialog's own window is searched, since its rows are not in the writer's view
    // tree.
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    row(dialog, "Groups").performClick();
    row(dialog, "Food and drink").performClick();
    // The text must match exactly, trailing space included, because textView compares the whole
    // string.
    Waits.until(() -> LoginTest.textView(dialog, "Including Food and drink ") != null);
    dialog.findViewById(R.id.menu_targeting_done).performClick();
    Waits.until(() -> ((TextView) writer.findViewById(R.id.channel_targets)).getText().toString().contains("Food and drink"));

    row(root, "News").performClick();
    clickWhenShown(writer, R.id.next_button);
    type(writer, R.id.editTextMessagTitle, "Bread for the food shops");
    type(writer, R.id.editTextMessagContent, "Orders before Thursday.");
    clickWhenShown(writer, R.id.confirm_button);
    sent(main, writer);
    // The chosen group must reach the server as the message's targets.
    assertEquals("Food and drink", server.messageTitled("Bread for the food shops").getAsJsonObject("targets").get("name").getAsString());
  }
}
