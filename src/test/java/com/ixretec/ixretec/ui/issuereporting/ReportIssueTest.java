package com.ixretec.ixretec.ui.issuereporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.message_write.MessageWriteTest;
import com.ixretec.ixretec.ui.message_write.MessageWriteActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServicesTest;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.StandInMap;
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

  /** Taps the category field and picks the category in the dialog it opens. */
  static void pickCategory(MessageWriteActivity write, String name) {
    View field = write.findViewById(R.id.issue_write_input_addcategory);
    // A raw ACTION_DOWN at the origin is dispatched to the field in place of a click.
    field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    // Waits until the dialog lists the category, then taps it by its name.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
    ServicesTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
  }

  /** Opens the issue reporting service and taps its button for a new issue. */
  static ShadowActivity.IntentForResult newIssue(ServiceActivity service) {
    View page = service.getWindow().getDecorView();
    // A known issue showing in the list means the service has loaded before the add button is
    // pressed.
    Waits.until(() -> IssuesTest.shows(page, "Broken street light"));
    page.findViewById(R.id.issue_fab).performClick();
    ShadowActivity.IntentForResult started = shadowOf(service).getNextStartedActivityForResult();
    // The request must target the message writer, since callers build the writer from its intent.
    assertEquals(MessageWriteActivity.class.getName(), started.intent.getComponent().getClassName());
    return started;
  }

  @Test
  public void anIssueReportedWithACategoryAndAPlaceShowsInTheList() throws Exception {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ServiceActivity service = ServicesTest.openService(main, "Report an issue");
    View page = service.getWindow().getDecorView();
    ShadowActivity.IntentForResult started = newIssue(service);
    MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class, started.intent).setup().get();

    pickCategory(write, "Lighting");
    MessageWriteTest.clickWhenShown(write, R.id.next_button);
    MessageWriteTest.type(write, R.id.ISSUE_CONTENT_TEXTVIEW, "The lamp at the bridge flickers.");
    // Settles so the details step is in place before the map is tapped.
    Waits.settle();
    // Latitude 52.08 is read back below from index 1 of the stored coordinates, so the stored pair
    // puts longitude first.
    StandInMap.tap(new LatLng(52.08, 4.31));
    MessageWriteTest.clickWhenShown(write, R.id.next_button);
    MessageWriteTest.clickWhenShown(write, R.id.confirm_button);
    // Once the writer finishes, its result code and intent are handed to the service by hand,
    // because the test itself links the two activities.
    Waits.until(write::isFinishing);
    shadowOf(service).receiveResult(started.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    // The new row shows the category name and the address stored for the tapped place.
    Waits.until(() -> IssuesTest.shows(page, "Lighting") && IssuesTest.shows(page, "Quay 3, Harbour Town"));
    // The stored record is found by its content text.
    JsonObject stored = server.issue("content", "The lamp at the bridge flickers.");
    assertEquals("Quay 3, Harbour Town", stored.get("location").getAsString());
    assertEquals(52.08, stored.getAsJsonObject("location_coordinates").getAsJsonArray("coordinates").get(1).getAsDouble(), 0);
    // The reporter is stored as the signed-in user's account id.
    assertEquals("acc-anna", stored.get("reported_by").getAsString());
    assertEquals("icat-light", stored.getAsJsonObject("category").get("id").getAsString());
  }

  @Test
  public void goingOnWithoutACategoryShowsThatOneIsNeeded() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ShadowActivity.IntentForResult started = newIssue(ServicesTest.openService(main, "Report an issue"));
    MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class, started.intent).setup().get();
    // Going on with no category picked is expected to stop at the first step.
    MessageWriteTest.clickWhenShown(write, R.id.next_button);
    TextInputLayout category = write.findViewById(R.id.select_category);
    Waits.until(() -> category.getError() != null);
    // The error text is the required-field string resource.
    assertEquals(write.getString(R.string.error_required_field), category.getError().toString());
    // The category field is still shown, so the writer stayed on the first step.
    assertTrue(category.isShown());
  }
}
