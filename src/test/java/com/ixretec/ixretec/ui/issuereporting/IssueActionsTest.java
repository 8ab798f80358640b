package com.ixretec.ixretec.ui.issuereporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServicesTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** What a user who handles issues does with one: its status, its assignees, its files. */
@RunWith(RobolectricTestRunner.class)
public class IssueActionsTest {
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


  /** Signs in, opens the issue reporting service and the issue with the title. */
  static IssueActivity openIssue(String user, String title) {
    MainActivity main = TimelineTest.signIn(user);
    ServiceActivity service = ServicesTest.openService(main, "Report an issue");
    View page = service.getWindow().getDecorView();
    Waits.until(() -> IssuesTest.shows(page, title));
    ServicesTest.tap(page, title);
    // The tap only records the intent on the service's shadow; building the activity from that
    // intent makes it live.
    Intent opened = shadowOf(service).getNextStartedActivity();
    return Robolectric.buildActivity(IssueActivity.class, opened).setup().get();
  }

  /** Picks the action in the issue's menu once the issue has loaded. */
  static void clickAction(IssueActivity issue, int action) {
    // The first settle lets the issue load, so the rebuilt menu reflects it; the second lets the
    // rebuild run before the click.
    Waits.settle();
    issue.invalidateOptionsMenu();
    Waits.settle();
    shadowOf(issue).clickMenuItem(action);
    // Returns only once a dialog is showing, which callers then read through getLatestDialog.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void aHandlerPutsAnIssueInProgressWhichTheIssueShows() {
    IssueActivity issue = openIssue("carla@example.org", "Broken street light");
    clickAction(issue, R.id.menu_issue_change_status);
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ListView statuses = sheet.findViewById(R.id.statusList);
    // Clicks the first status in the sheet's list, which the checks below show is in progress.
    statuses.performItemClick(statuses.getChildAt(0), 0, 0);
    View detail = issue.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(detail, "HQ1 · Lighting · In progress") != null);
    // The server's record of the issue confirms that the change was sent, not only shown.
    assertEquals("in_progress", server.issue("id", "37001").get("status").getAsString());
  }

  @Test
  public void aHandlerAssignsSomeoneWhomTheSheetShowsAfterwards() {
    IssueActivity issue = openIssue("carla@example.org", "Broken street light");
    clickAction(issue, R.id.menu_issue_assign);
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(sheet, "Bram Jansen") != null);
    // The row, not its text, holds the listener; the assignee is sent only when save is pressed.
    assigneeRow(sheet, "Bram Jansen").performClick();
    sheet.findViewById(R.id.saveButton).performClick();
    // Waits for the record to gain an assignees field at all before its first entry is read.
    Waits.until(() -> server.issue("id", "37001").has("assignees"));
    assertEquals("acc-bram", server.issue("id", "37001").getAsJsonArray("assignees").get(0)
        .getAsJsonObject().getAsJsonObject("account").get("id").getAsString());

    // The first sheet must close before the action is picked again, or getLatestDialog could still
    // return it.
    Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    clickAction(issue, R.id.menu_issue_assign);
    View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The reopened sheet must show the saved person already checked.
    Waits.until(() -> LoginTest.textView(again, "Bram Jansen") != null
        && ((CheckBox) assigneeRow(again, "Bram Jansen").findViewById(R.id.checkBox)).isChecked());
  }

  /** The row of the assignee sheet that names the person. */
  static View assigneeRow(View sheet, String name) {
    View row = LoginTest.textView(sheet, name);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    return row;
  }

  @Test
  public void aHandlerAttachesAFileThatTheIssueShowsAndOpens() throws Exception {
    IssueActivity issue = openIssue("carla@example.org", "Broken street light");
    clickAction(issue, R.id.menu_issue_upload);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The picker button is waited for, because it may appear after the sheet is shown.
    Waits.until(() -> sheet.findViewById(R.id.image_picker) != null);
    sheet.findViewById(R.id.image_picker).performClick();
    // A latest dialog different from the sheet is the chooser that the picker button opened.
    Waits.until(() -> ShadowDialog.getLatestDialog() != sheet);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
    Waits.settle();
    ShadowActivity.IntentForResult picking = shadowOf(issue).getNextStartedActivityForResult();
    File quote = new File(issue.getFilesDir(), "repair-quote.pdf");
    // Writes a small file into the app's files folder to serve as the picked file.
    Files.write(quote.toPath(), "%PDF-1.4".getBytes());
    // Answers the picking request with that file's URI and RESULT_OK.
    shadowOf(issue).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(quote)));
    Waits.settle();
    // Settling first lets the picked result be handled before add is pressed.
    sheet.findViewById(R.id.addButton).performClick();

    View detail = issue.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(detail, "repair-quote.pdf") != null);
    assertEquals("repair-quote.pdf", server.issue("id", "37001").getAsJsonArray("attachments").get(0)
        .getAsJsonObject().get("name").getAsString());

    // It opens as it was sent
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    com.ixretec.ixretec.ui.files.FilesTest.freshFileRoots();
    ServicesTest.tap(detail, "repair-quote.pdf");
    Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    File downloaded = new File(new File(issue.getCacheDir(), "downloads"), viewer.getData().getLastPathSegment());
    // The downloaded bytes equal the bytes written, so the file went up to the server and came
    // back unchanged.
    assertEquals("%PDF-1.4", new String(Files.readAllBytes(downloaded.toPath())));
  }

  @Test
  public void someoneWhoDoesNotHandleIssuesGetsNoActions() {
    // A different user, one who does not handle issues, opens the same issue.
    IssueActivity issue = openIssue("bram@example.org", "Broken street light");
    Waits.settle();
    issue.invalidateOptionsMenu();
    Waits.settle();
    Menu menu = ((Toolbar) issue.findViewById(R.id.toolbar)).getMenu();
    // After the rebuild both handler items are still found in the menu but are hidden.
    assertFalse(menu.findItem(R.id.menu_issue_change_status).isVisible());
    assertFalse(menu.findItem(R.id.menu_issue_assign).isVisible());
  }
}
