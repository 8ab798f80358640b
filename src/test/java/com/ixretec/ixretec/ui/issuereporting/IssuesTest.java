package com.ixretec.ixretec.ui.issuereporting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.tabs.TabLayout;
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

/** The issue reporting service: the community's open and closed issues. */
@RunWith(RobolectricTestRunner.class)
public class IssuesTest {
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

  /** The titles a tab's list shows, of the issues now in view. */
  static boolean shows(View page, String title) {
    // Returns true only when the text view exists and is shown; a title on a hidden tab or page
    // counts as absent.
    View text = LoginTest.textView(page, title);
    return text != null && text.isShown();
  }

  @Test
  public void openIssuesAndClosedOnesHaveATabEach() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ServiceActivity service = ServicesTest.openService(main, "Report an issue");
    View page = service.getWindow().getDecorView();
    // Open issues show first, and the closed one must be absent until its tab is chosen.
    Waits.until(() -> shows(page, "Broken street light") && !shows(page, "Graffiti on the quay wall"));
    TabLayout tabs = page.findViewById(R.id.my_issues_toggle);
    // The tab at index 1 holds the closed issues.
    tabs.selectTab(tabs.getTabAt(1));
    Waits.until(() -> shows(page, "Graffiti on the quay wall") && !shows(page, "Broken street light"));

    View row = LoginTest.textView(page, "Graffiti on the quay wall");
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    // The click is recorded on the service's shadow, and its target component is checked before
    // the activity is built from it.
    Intent opened = shadowOf(service).getNextStartedActivity();
    assertEquals(IssueActivity.class.getName(), opened.getComponent().getClassName());
    IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, opened).setup().get();
    Waits.until(() -> LoginTest.textView(issue.getWindow().getDecorView(), "Fresh paint on the wall by the steps.") != null);
  }

  @Test
  public void aStatusFilterNarrowsTheList() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ServiceActivity service = ServicesTest.openService(main, "Report an issue");
    View page = service.getWindow().getDecorView();
    Waits.until(() -> shows(page, "Broken street light") && shows(page, "Loose paving stone"));
    page.findViewById(R.id.action_filter).performClick();
    Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
    ((CheckBox) LoginTest.textView(filter.getWindow().getDecorView(), service.getString(R.string.status_open))).setChecked(true);
    filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // With the filter applied, only issues with the open status remain visible.
    Waits.until(() -> shows(page, "Broken street light") && !shows(page, "Loose paving stone"));

    // Pulling the list down reloads it from its first page
    for (Fragment tab : service.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
      if (tab instanceof IssueListFragment && tab.isResumed()) ((IssueListFragment) tab).onRefresh();
    }
    Waits.settle();
    // The filter must still hold after the reload, so the excluded issue stays hidden.
    Waits.until(() -> shows(page, "Broken street light") && !shows(page, "Loose paving stone"));
  }
}
