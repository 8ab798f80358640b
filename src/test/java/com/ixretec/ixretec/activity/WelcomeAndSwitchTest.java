/*
 * Signs in test accounts through TimelineTest against a fresh server and follows the dialogs the
 * shell raises on first run: the welcome with its terms link, and the name prompt for an account
 * with a single name. Each of those is then checked not to come back on a second start of
 * MainActivity, counted through ShadowDialog, which keeps every dialog shown during a test. The
 * last test switches environment from the drawer header.
 */
package com.ixretec.ixretec.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** What the signed-in shell asks on the first run, and switching between an account's environments. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndSwitchTest {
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

  /** Lets the app finish what it asked the server at the start (the welcome is asked more than once). */
  private static void settle() {
    // A fixed 1.5 s of wall-clock waiting, long enough for repeated start-up requests to answer,
    // so a duplicate dialog would show up in the count.
    long end = System.currentTimeMillis() + 1500;
    Waits.until(() -> System.currentTimeMillis() > end);
  }

  @Test
  public void welcomeShowsUntilAccepted() {
    MainActivity main = TimelineTest.signIn("bram@example.org");
    // Waits until the welcome is up; the later settle lets further answers arrive before counting.
    Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    settle();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Meet your neighbours.", ((TextView) welcome.findViewById(R.id.welcome_text)).getText().toString());
    TextView terms = welcome.findViewById(R.id.welcome_terms_text);
    assertEquals("By continuing you accept the terms of use.", terms.getText().toString());
    // The terms text carries a URLSpan whose target is checked against the expected terms address.
    assertEquals("http://127.0.0.1:8089/terms", ((android.text.Spanned) terms.getText()).getSpans(0, terms.length(), android.text.style.URLSpan.class)[0].getURL());
    welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    // The next start asks the server again, which now knows the welcome was accepted.
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    TextView email = again.findViewById(R.id.drawer_account_header_email2);
    // The header email showing is the sign that the second start has finished loading the account.
    Waits.until(() -> "bram@example.org".contentEquals(email.getText()));
    settle();
    // Still one: the second start showed no welcome.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void anAccountWithoutFirstAndLastNameIsAskedForThem() {
    MainActivity main = TimelineTest.signIn("femke@example.org");
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog prompt = ShadowDialog.getLatestDialog();
    TextInputLayout lastName = prompt.findViewById(R.id.input_last_name);
    // The one name the account had becomes the first name; an empty last name is refused.
    assertEquals("Femke", ((TextInputLayout) prompt.findViewById(R.id.input_first_name)).getEditText().getText().toString());
    // Submitted with the last name empty.
    prompt.findViewById(R.id.btnPrimary).performClick();
    settle();
    assertEquals(main.getString(R.string.error_required_field), String.valueOf(lastName.getError()));
    // Refused input leaves the stored name unchanged on the server.
    assertEquals("Femke", server.accountName("acc-femke"));
    lastName.getEditText().setText("Mulder");
    prompt.findViewById(R.id.btnPrimary).performClick();
    // Waits for both the prompt to close and the server to hold the joined name.
    Waits.until(() -> !prompt.isShowing() && "Femke Mulder".equals(server.accountName("acc-femke")));

    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    TextView name = again.findViewById(R.id.drawer_account_name);
    Waits.until(() -> "Femke Mulder".contentEquals(name.getText()));
    settle();
    // The one dialog is the prompt; neither it nor a welcome appears on the second start.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void switchingEnvironmentShowsTheOtherCommunity() {
    MainActivity main = TimelineTest.signIn("carla@example.org");
    Toolbar toolbar = main.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the drawer's button
    }
    // The header shows the active environment and, small beside it, the account's other one.
    main.findViewById(R.id.material_drawer_account_header_small_first).performClick();

    String switched = main.getString(R.string.switched_environment_msg, "Canal District", "Canal Tea House");
    // Waits for a view anywhere in the window with the formatted switch message.
    Waits.until(() -> LoginTest.textView(main.getWindow().getDecorView(), switched) != null);
    TextView name = main.findViewById(R.id.material_drawer_account_header_name);
    // The header now names the environment switched to.
    assertEquals("Canal District", name.getText().toString());
  }
}
