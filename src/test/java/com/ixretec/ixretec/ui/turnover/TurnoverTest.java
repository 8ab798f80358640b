/*
 * Drives the turnover service under Robolectric against a StandInServer started before each test
 * and stopped after it. openTurnover signs in, opens the service from the services list and
 * cancels the fingerprint prompt so the password dialog shows, and enterPassword fills that dialog
 * and submits it. The report helper opens a period's form from its card of reports due, and file
 * walks that form through its steps. Each test then waits with Waits.until for text or views to
 * appear, because replies come in on other threads, and some tests also read what the server
 * stored. Only the tests themselves use the server field; the static helpers cannot reach it.
 */
package com.ixretec.ixretec.ui.turnover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.notifications.PushMessageTest;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServicesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** A turnover service: the password gate, reports due, reporting, history. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    // anAmountLeftEmptyShowsItsMessage expects no stored tp-2026-10 report, which
    // aFiledReportShowsInTheHistoryWithItsTotal files. The tests therefore rely on each start
    // giving a server that does not yet hold it.
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // Runs the main looper for half a second first, so work the app's background threads still
    // post is handled before the server goes away.
    Waits.settle();
    server.stop();
  }

  /** Signs in, opens the turnover service and cancels the fingerprint, so the password is asked. */
  static TurnoverActivity openTurnover(String user) {
    // Signs in through TimelineTest's helper, and the service is then tapped by its title on the
    // returned main screen.
    MainActivity main = TimelineTest.signIn(user);
    Intent intent = ServicesTest.tapService(main, "Report turnover");
    // tapService gives back the Intent the tap fired. Checking its target here makes a wrong
    // service fail with a clear message, not as a timeout further on.
    assertEquals(TurnoverActivity.class.getName(), intent.getComponent().getClassName());
    // The activity is built by hand from that Intent because Robolectric only records started
    // activities and does not launch them.
    TurnoverActivity turnover = Robolectric.buildActivity(TurnoverActivity.class, intent).setup().get();
    Waits.settle();
    // Cancelling the prompt as the user is what brings up the password dialog. The wait below
    // fails after ten seconds if no showing AlertDialog follows.
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
    Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    return turnover;
  }

  /** Answers the password gate. */
  static AlertDialog enterPassword(String user, String password) {
    // Takes the most recent dialog, so this must run while the gate from openTurnover is still the
    // latest dialog.
    AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
    ((TextInputLayout) gate.findViewById(R.id.email_input)).getEditText().setText(user);
    ((TextInputLayout) gate.findViewById(R.id.password_input)).getEditText().setText(password);
    // Returns straight after the click; callers wait for the outcome themselves.
    gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    return gate;
  }

  @Test
  public void afterThePasswordTheReportsDueShow() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    // October 2026 shows on the first screen once the password is accepted. The list of reports
    // due must then hold both October and November.
    Waits.until(() -> LoginTest.textView(screen, "October 2026") != null);
    // The recycler of reports due exists only after this click, so it is waited for before the
    // lookup.
    screen.findViewById(R.id.up_next_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.open_cards_recycler) != null);
    View upNext = screen.findViewById(R.id.open_cards_recycler);
    Waits.until(() -> LoginTest.textView(upNext, "October 2026") != null && LoginTest.textView(upNext, "November 2026") != null);
  }

  @Test
  public void aWrongPasswordIsRefused() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    AlertDialog gate = enterPassword("anna@example.org", "not-the-password");
    TextInputLayout password = gate.findViewById(R.id.password_input);
    // The error is set only after the server's refusal comes back, so it is waited for and not
    // read right away.
    Waits.until(() -> password.getError() != null);
    assertEquals(turnover.getString(R.string.login_fail), password.getError().toString());
    // The gate stays open for another try, and no report period has shown behind it.
    assertTrue(gate.isShowing());
    assertNull(LoginTest.textView(turnover.getWindow().getDecorView(), "October 2026"));
  }

  /** A group company's account gets the service's own page, behind the same password. */
  @Test
  public void aGroupCompanyGetsTheServicesPage() {
    TurnoverActivity turnover = openTurnover("carla@example.org");
    AlertDialog gate = enterPassword("carla@example.org", "diskuss-demo");
    View page = turnover.findViewById(R.id.placeholder_fragment);
    // Passes once the gate has closed and the placeholder page is shown holding the
    // service_not_in_app text.
    Waits.until(() -> !gate.isShowing() && page.isShown()
        && LoginTest.textView(page, turnover.getString(R.string.service_not_in_app)) != null);
  }

  /** Opens the report of the period from its card of reports due. */
  static View report(View screen, String period) {
    Waits.until(() -> LoginTest.textView(screen, period) != null);
    // Climbs from the period's text view through its parents to the first one holding a report
    // button. The click then reaches that period's card and not the first report button on screen.
    View card = LoginTest.textView(screen, period);
    while (card.findViewById(R.id.report_primary_btn) == null) card = (View) card.getParent();
    card.findViewById(R.id.report_primary_btn).performClick();
    // The form counts as open once its field recycler holds an answer field.
    Waits.until(() -> screen.findViewById(R.id.turnover_field_recycler) != null
        && screen.findViewById(R.id.turnover_field_recycler).findViewById(R.id.survey_open_answer_edit_text) != null);
    // The field recycler is returned so callers can fill or inspect the amount.
    return screen.findViewById(R.id.turnover_field_recycler);
  }

  /** Files the period's report with the amount and the answer, through the form's three steps. */
  static void file(View screen, String period, String amount, String answer) {
    View fields = report(screen, period);
    ((TextView) fields.findViewById(R.id.survey_open_answer_edit_text)).setText(amount);
    // Step one takes the amount; next moves on to the questions.
    screen.findViewById(R.id.next_button).performClick();
    // Settles for a fixed half second instead of waiting on a view, so the question recycler must
    // be laid out within that time.
    Waits.settle();
    ((TextView) screen.findViewById(R.id.turnover_question_recycler).findViewById(R.id.survey_open_answer_edit_text)).setText(answer);
    // Step two takes the answer; next then shows the confirm step with its checkbox.
    screen.findViewById(R.id.next_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.confirm_checkbox).isShown());
    ((CheckBox) screen.findViewById(R.id.confirm_checkbox)).setChecked(true);
    // Returns without waiting; callers wait for the history to show.
    screen.findViewById(R.id.confirm_button).performClick();
  }

  @Test
  public void aFiledReportShowsInTheHistoryWithItsTotal() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    file(screen, "October 2026", "1250.00", "Market day on the 12th");

    // The history shows the period shortened to Oct 2026 and the typed 1250.00 formatted as
    // €1,250.00.
    Waits.until(() -> LoginTest.textView(screen, "Oct 2026") != null && LoginTest.textView(screen, "€1,250.00") != null);
    // Once filed, the period's card of reports due is gone.
    assertNull(LoginTest.textView(screen, "October 2026"));
    // The stored body keeps the first field answer's value exactly as typed and the first question
    // answer as plain text.
    JsonObject stored = server.turnoverReport("tp-2026-10");
    assertEquals("1250.00", stored.getAsJsonArray("turnover_field_answers").get(0).getAsJsonObject()
        .getAsJsonObject("answer").get("value").getAsString());
    assertEquals("Market day on the 12th", stored.getAsJsonArray("turnover_question_answers").get(0).getAsJsonObject().get("answer").getAsString());
  }

  @Test
  public void anAmountLeftEmptyShowsItsMessage() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    View fields = report(screen, "October 2026");
    // Next is pressed with the amount left empty.
    screen.findViewById(R.id.next_button).performClick();
    Waits.until(() -> fields.findViewById(R.id.survey_error_msg).isShown());
    assertEquals(turnover.getString(R.string.error_required_field), ((TextView) fields.findViewById(R.id.survey_error_msg)).getText().toString());
    assertTrue(screen.findViewById(R.id.turnover_field_recycler).isShown());
    // Nothing reached the server, because the form stopped at its first step.
    assertNull(server.turnoverReport("tp-2026-10"));
  }

  @Test
  public void theCompanysReportersShow() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    // The authorized_users entry appears only after the reply, so both its presence and its
    // visibility are waited on.
    Waits.until(() -> screen.findViewById(R.id.authorized_users) != null && screen.findViewById(R.id.authorized_users).isShown());
    screen.findViewById(R.id.authorized_users).performClick();
    // The reporters open in a dialog and are looked for in the latest dialog's decor view.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Anna de Vries") != null);
  }

  @Test
  public void aMissedDeadlineNamesTheServicesContact() {
    TurnoverActivity turnover = openTurnover("bram@example.org");
    enterPassword("bram@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    // For this account September 2026 is the period shown first, and its card carries the expired
    // deadline.
    Waits.until(() -> LoginTest.textView(screen, "September 2026") != null);
    screen.findViewById(R.id.up_next_button).performClick();
    Waits.until(() -> screen.findViewById(R.id.open_cards_recycler) != null
        && LoginTest.textView(screen.findViewById(R.id.open_cards_recycler), "Deadline expired") != null);
    // As in report, this climbs from the period text to the card that holds a contact button.
    View card = LoginTest.textView(screen.findViewById(R.id.open_cards_recycler), "September 2026");
    while (card.findViewById(R.id.contact_btn) == null) card = (View) card.getParent();
    card.findViewById(R.id.contact_btn).performClick();
    // The contact dialog is expected to show the service's address.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "turnover@harbour.example.org") != null);
  }

  @Test
  public void aRevisedReportShowsItsRevisions() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    // Tapping the history entry by its amount opens a sheet. The sheet is kept so the wait below
    // can tell a newer dialog apart from it.
    ServicesTest.tap(screen, "€980.00");
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.revisions_icon) != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.revisions_icon).isShown());
    android.app.Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.revisions_icon).performClick();
    // The revisions open in a second dialog, told apart from the sheet by identity and found by
    // the reviser's name.
    Waits.until(() -> ShadowDialog.getLatestDialog() != sheet
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Carla Smit") != null);
  }

  /** Within a quarter of an hour of the password the gate stays open, so a push opens its report at once. */
  @Test
  public void aPushAboutAReportOpensIt() throws Exception {
    // The first activity stays alive with its password entered, which keeps the gate open for the
    // next one.
    TurnoverActivity first = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    Waits.until(() -> LoginTest.textView(first.getWindow().getDecorView(), "October 2026") != null);
    // Delivers a push about report tr-2026-09, then builds a new activity from the intent that
    // tapping the notification would fire.
    Notification posted = PushMessageTest.deliver("Your report was revised", "turnover.report.revised", "tr-2026-09");
    Robolectric.buildActivity(TurnoverActivity.class, PushMessageTest.opened(posted)).setup();
    // No password is entered for the second activity, so this passes only if it opens the report's
    // sheet and its revisions straight away.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.revisions_icon) != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Carla Smit") != null);
  }
}
