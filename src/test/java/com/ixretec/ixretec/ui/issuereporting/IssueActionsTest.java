package com.ixretec.ixretec.ui.issuereporting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServicesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    View row = LoginTest.textView(page, title);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    Intent opened = shadowOf(service).getNextStartedActivity();
    return Robolectric.buildActivity(IssueActivity.class, opened).setup().get();
  }

  /** Picks the action in the issue's menu once the issue has loaded. */
  static void clickAction(IssueActivity issue, int action) {
    Waits.settle();
    issue.invalidateOptionsMenu();
    Waits.settle();
    shadowOf(issue).clickMenuItem(action);
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void aHandlerPutsAnIssueInProgress() {
    IssueActivity issue = openIssue("carla@example.org", "Broken street light");
    clickAction(issue, R.id.menu_issue_change_status);
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ListView statuses = sheet.findViewById(R.id.statusList);
    statuses.performItemClick(statuses.getChildAt(0), 0, 0);
    View detail = issue.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(detail, "HQ1 · Lighting · In progress") != null);
    assertEquals("in_progress", server.issue("id", "37001").get("status").getAsString());
  }

  @Test
  public void aHandlerAssignsSomeone() {
    IssueActivity issue = openIssue("carla@example.org", "Broken street light");
    clickAction(issue, R.id.menu_issue_assign);
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(sheet, "Bram Jansen") != null);
    assigneeRow(sheet, "Bram Jansen").performClick();
    sheet.findViewById(R.id.saveButton).performClick();
    Waits.until(() -> server.issue("id", "37001").has("assignees"));
    assertEquals("acc-bram", server.issue("id", "37001").getAsJsonArray("assignees").get(0)
        .getAsJsonObject().getAsJsonObject("account").get("id").getAsString());

    Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    clickAction(issue, R.id.menu_issue_assign);
    View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(again, "Bram Jansen") != null
        && ((CheckBox) assigneeRow(again, "Bram Jansen").findViewById(R.id.checkBox)).isChecked());
  }

  /** The row of the assignee sheet that names the person. */
  static View assigneeRow(View sheet, String name) {
    View row = LoginTest.textView(sheet, name);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    return row;
  }
}
