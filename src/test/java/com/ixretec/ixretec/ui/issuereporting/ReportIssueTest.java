package com.ixretec.ixretec.ui.issuereporting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.message_write.MessageWriteTest;
import com.ixretec.ixretec.ui.message_write.MessageWriteActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServicesTest;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** Reporting an issue: category, details with a place, contact details, then the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {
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

  static void dump(View v, String indent) {
    String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
    String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
    System.out.println(indent + v.getClass().getSimpleName() + " " + id + text + (v.isShown() ? "" : " (hidden)"));
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }

  /** Taps the category field and picks the category in the dialog it opens. */
  static void pickCategory(MessageWriteActivity write, String name) {
    View field = write.findViewById(R.id.issue_write_input_addcategory);
    field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
    View row = LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
  }

  @Test
  public void anIssueReportedWithACategoryAndAPlaceShowsUnderMyIssues() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ServiceActivity service = ServicesTest.openService(main, "Report an issue");
    View page = service.getWindow().getDecorView();
    Waits.until(() -> IssuesTest.shows(page, "Broken street light"));
    page.findViewById(R.id.issue_fab).performClick();
    ShadowActivity.IntentForResult started = shadowOf(service).getNextStartedActivityForResult();
    assertEquals(MessageWriteActivity.class.getName(), started.intent.getComponent().getClassName());
    MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class, started.intent).setup().get();

    pickCategory(write, "Lighting");
    MessageWriteTest.clickWhenShown(write, R.id.next_button);
    MessageWriteTest.type(write, R.id.ISSUE_CONTENT_TEXTVIEW, "The lamp at the bridge flickers.");
    MessageWriteTest.clickWhenShown(write, R.id.next_button);
    MessageWriteTest.clickWhenShown(write, R.id.confirm_button);
    Waits.until(write::isFinishing);
    shadowOf(service).receiveResult(started.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    Waits.until(() -> IssuesTest.shows(page, "Lighting"));
    JsonObject stored = server.issue("content", "The lamp at the bridge flickers.");
    assertEquals("acc-anna", stored.get("reported_by").getAsString());
    assertEquals("icat-light", stored.getAsJsonObject("category").get("id").getAsString());
  }
}
