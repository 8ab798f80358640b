/*
 * Runs the booking service end to end under Robolectric, checking both the screens and the booking
 * the server stores. The static helpers build on each other: openBooking signs in and starts
 * BookingActivity from the services tab, and pickerForTomorrow opens a bookable's form and moves
 * its hour picker on to tomorrow. bookTomorrow picks an hour and closes the picker, and
 * answerUpToTheConfirmation also fills the form's question and steps on to the confirm button. The
 * tests then confirm, cancel, filter, approve, go back, or open a booking from a push, and look up
 * what the server stored by a field and value.
 */
package com.ixretec.ixretec.ui.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.notifications.PushMessageTest;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServicesTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** A booking service: its bookables, booking a slot, the bookings. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
  /**
   * Started fresh for each test and read through its booking lookup by field and value.
   */
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // Lets queued work finish before the server stops, so it does not run into teardown.
    Waits.settle();
    server.stop();
  }

  /** Signs in and opens the booking service from the services tab. */
  static BookingActivity openBooking(String user) {
    MainActivity main = TimelineTest.signIn(user);
    Intent intent = ServicesTest.tapService(main, "Book the meeting room");
    // Fails here if the tapped service starts some screen other than BookingActivity.
    assertEquals(BookingActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
  }

  /** Opens the bookable's form and its picker of hours, on tomorrow's page. */
  static View pickerForTomorrow(View screen, String bookable) {
    // Clicks the row that shows the bookable's name.
    ServicesTest.tap(screen, bookable);
    Waits.until(() -> screen.findViewById(R.id.book_button) != null);
    screen.findViewById(R.id.book_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.date_text) != null);
    screen.findViewById(R.id.date_text).performClick();
    // Waiting for the 10:00 row, not just for the dialog, ensures that the picker's hours have
    // loaded.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10:00 - 11:00") != null);
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Builds tomorrow's heading as weekday, day and English month name for now plus 86,400,000 ms,
    // which is 24 hours, the form the picker is expected to show.
    String tomorrow = new SimpleDateFormat("EEEE d MMMM", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 86_400_000L));
    // One tap on next moves the picker one day forward; the wait then checks that the heading has
    // changed to tomorrow's.
    picker.findViewById(R.id.next_button).performClick();
    Waits.until(() -> LoginTest.textView(picker, tomorrow) != null);
    return picker;
  }

  /** The row of the picker for the hour. */
  static View hour(View picker, String name) {
    // The hour's label sits directly in its row, so its parent gives the row's other views, such
    // as slot_state and reason.
    return (View) LoginTest.textView(picker, name).getParent();
  }

  /** Opens the bookable's form and picks tomorrow's hour in it. */
  static void bookTomorrow(View screen, String bookable, String hour) {
    View picker = pickerForTomorrow(screen, bookable);
    hour(picker, hour).findViewById(R.id.slot_state).performClick();
    // A non-empty selection text shows that the pick took effect before done closes the picker.
    Waits.until(() -> ((TextView) picker.findViewById(R.id.selection_text)).length() > 0);
    picker.findViewById(R.id.menu_targeting_done).performClick();
    // Settles so that the form behind the closed picker has shown its question before callers type
    // into it.
    Waits.settle();
  }

  /** Books tomorrow's ten o'clock in the meeting room, answers its question and goes on to the last step. */
  static void answerUpToTheConfirmation(View screen) {
    bookTomorrow(screen, "Meeting room", "10:00 - 11:00");
    ((TextView) screen.findViewById(R.id.survey_open_answer_edit_text)).setText("Board meeting");
    // Next only leads on to the confirm button if the answer passed validation.
    screen.findViewById(R.id.form_next_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.form_confirm_button) != null && screen.findViewById(R.id.form_confirm_button).isShown());
  }

  @Test
  public void aFreeHourIsBookedThenShowsInMyBookingsAndIsNoLongerFree() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    answerUpToTheConfirmation(screen);
    screen.findViewById(R.id.form_confirm_button).performClick();

    // The success dialog shows once the server has answered.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Booked!") != null);
    // The booking is found by the bookable's id; its account and its first answer must be the ones
    // the form sent.
    JsonObject stored = server.booking("bookable_id", "bk-room");
    assertEquals("acc-anna", stored.getAsJsonObject("account").get("id").getAsString());
    assertEquals("Board meeting", stored.getAsJsonArray("booking_question_answers").get(0).getAsJsonObject().get("answer").getAsString());
    // Dismissed so that it does not cover the screen for the steps that follow.
    ShadowDialog.getLatestDialog().findViewById(R.id.dismiss_button).performClick();

    booking.getOnBackPressedDispatcher().onBackPressed();
    Waits.until(() -> screen.findViewById(R.id.tabs) != null);
    TabLayout tabs = screen.findViewById(R.id.tabs);
    // Tab 1 lists the account's bookings; the row is found by the formatted_date the server
    // stored, so the test follows whatever format the server writes.
    tabs.selectTab(tabs.getTabAt(1));
    Waits.until(() -> LoginTest.textView(screen, stored.get("formatted_date").getAsString()) != null);

    // Back on tab 0, the same hour must now read Booked in a freshly opened picker.
    tabs.selectTab(tabs.getTabAt(0));
    View again = pickerForTomorrow(screen, "Meeting room");
    assertEquals("Booked", ((TextView) hour(again, "10:00 - 11:00").findViewById(R.id.reason)).getText().toString());
  }

  @Test
  public void aBookingThatCannotBeSentShowsTheNetworkError() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    answerUpToTheConfirmation(screen);
    // Stopped only after the form is filled, so that only the final send fails.
    server.stop();
    screen.findViewById(R.id.form_confirm_button).performClick();
    Waits.until(() -> LoginTest.textView(screen, booking.getString(R.string.error_network)) != null);
  }

  @Test
  public void aCategoryNarrowsTheBookables() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(screen, "Meeting room") != null);
    // Opens the category sheet as a dialog.
    screen.findViewById(R.id.service_button).performClick();
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Transport") != null);
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((View) LoginTest.textView(sheet, "Transport").getParent()).findViewById(R.id.check_box).performClick();
    sheet.findViewById(R.id.apply_button).performClick();
    // The first bookable must disappear, and one from the chosen category must then appear.
    Waits.until(() -> LoginTest.textView(screen, "Meeting room") == null);
    Waits.until(() -> LoginTest.textView(screen, "Cargo bike") != null);
  }

  @Test
  public void aManagerApprovesABookingAndItsBookerCancelsIt() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    Waits.until(() -> screen.findViewById(R.id.tabs) != null);
    TabLayout tabs = screen.findViewById(R.id.tabs);
    tabs.selectTab(tabs.getTabAt(1));
    Waits.until(() -> LoginTest.textView(screen, "Tuesday 1 January 2030, 10:00 - 11:00") != null);
    ServicesTest.tap(screen, "Tuesday 1 January 2030, 10:00 - 11:00");
    Waits.until(() -> screen.findViewById(R.id.approved) != null && screen.findViewById(R.id.approved).isShown());
    // The status reads Pending before the approval.
    assertEquals("Pending", ((TextView) screen.findViewById(R.id.status)).getText().toString());
    screen.findViewById(R.id.approved).performClick();
    // Approving asks for confirmation in a dialog first.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    Waits.until(() -> "Approved".contentEquals(((TextView) screen.findViewById(R.id.status)).getText()));
    // The server stores the state in lower case, while the screen shows it capitalised.
    assertEquals("approved", server.booking("id", "bkg-bike").get("approval_state").getAsString());

    Waits.settle();
    // The options menu is rebuilt after the approval has settled, so it reflects the approved
    // state in which the cancel item is tapped.
    booking.invalidateOptionsMenu();
    Waits.settle();
    shadowOf(booking).clickMenuItem(R.id.menu_booking_cancel);
    // isShowing is checked as well because the approval's confirmation dialog may still be the
    // latest one.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    Waits.until(() -> "Cancelled".contentEquals(((TextView) screen.findViewById(R.id.status)).getText()));
  }

  @Test
  public void leavingARequiredQuestionEmptyShowsThatItIsNeeded() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    bookTomorrow(screen, "Meeting room", "10:00 - 11:00");
    screen.findViewById(R.id.form_next_button).performClick();
    TextInputLayout answer = screen.findViewById(R.id.survey_open_answer_input);
    Waits.until(() -> answer.getError() != null);
    assertEquals(booking.getString(R.string.error_required_field), answer.getError().toString());
    assertNull(server.booking("bookable_id", "bk-room"));
  }

  @Test
  public void keepingTheFormAfterBackAsksAgainAtTheNextBack() {
    BookingActivity booking = openBooking("anna@example.org");
    View screen = booking.getWindow().getDecorView();
    bookTomorrow(screen, "Meeting room", "10:00 - 11:00");
    ((TextView) screen.findViewById(R.id.survey_open_answer_edit_text)).setText("Board meeting");
    for (int i = 0; i < 2; i++) {
      booking.getOnBackPressedDispatcher().onBackPressed();
      // The instanceof check skips the hour picker, which may still be the latest dialog.
      Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      Waits.settle();
    }
    assertEquals("Board meeting", ((TextView) screen.findViewById(R.id.survey_open_answer_edit_text)).getText().toString());
  }

  @Test
  public void aPushAboutABookingOpensIt() throws Exception {
    TimelineTest.signIn("anna@example.org");
    // The push carries a title, the type booking.booking.pending and the booking's id, and opening
    // it must lead to that booking.
    Notification posted = PushMessageTest.deliver("Your booking is waiting", "booking.booking.pending", "bkg-bike");
    BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, PushMessageTest.opened(posted)).setup().get();
    View screen = booking.getWindow().getDecorView();
    // Both the bookable's name and the approval button must show on the opened booking.
    Waits.until(() -> LoginTest.textView(screen, "Cargo bike") != null
        && screen.findViewById(R.id.approved) != null && screen.findViewById(R.id.approved).isShown());
  }
}
