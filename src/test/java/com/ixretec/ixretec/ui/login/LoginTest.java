/*
 * Robolectric tests that log in, log out and reset a password through the real screens, each
 * against a StandInServer started before the test and stopped after it. A test builds
 * MainActivity, and openLogin takes the activity it asked to start, checks that it resolves to
 * NewLoginActivity and builds it. submit then fills the form and clicks log in. Outcomes are
 * lambdas passed to Waits.until rather than asserts made at once. openLogin, loginFragment, submit
 * and textView are static so the other UI tests reuse them.
 */
package com.ixretec.ixretec.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;
import android.net.Uri;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.ixretec.ixretec.ui.intent.ResetPasswordActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInServer;
import testing.Waits;

/** Logging in from the app's start, through the account authenticator and the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  /**
   * One server per test, set in startServer and read by the reset test for the mailed link.
   */
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // Settling is ordered before stop, so it runs while the server is still there to answer.
    Waits.settle();
    server.stop();
  }

  /** MainActivity asks for an account; the authenticator's log-in screen opens, as the device starts it. */
  public static NewLoginActivity openLogin(MainActivity main) {
    // Runs the work MainActivity queued on the main looper; without it no activity start is
    // recorded yet and the assertion below fails.
    ShadowLooper.idleMainLooper();
    // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees only
    // starts made after this one.
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertNotNull("the log-in screen was not asked for", intent);
    // Resolving through the package manager, not reading the intent's component, checks the intent
    // the way the device would route it.
    assertEquals(NewLoginActivity.class.getName(),
        main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    return Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
  }

  /**
   * The log-in fragment must be the first child of the nav host: get(0) throws when none is shown,
   * and the cast fails when another destination is first.
   */
  static LoginFragment loginFragment(NewLoginActivity login) {
    Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
    return (LoginFragment) host.getChildFragmentManager().getFragments().get(0);
  }

  public static void submit(NewLoginActivity login, String user, String password) {
    // requireView throws while the fragment has no view, so this needs an activity that has been
    // set up.
    View view = loginFragment(login).requireView();
    ((TextInputLayout) view.findViewById(R.id.username_layout)).getEditText().setText(user);
    ((TextInputLayout) view.findViewById(R.id.password_layout)).getEditText().setText(password);
    view.findViewById(R.id.login_button).performClick();
  }

  @Test
  public void seededAccountReachesSignedInShell() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = openLogin(main);

    submit(login, "anna@example.org", "diskuss-demo");
    Waits.until(login::isFinishing);
    TextView email = main.findViewById(R.id.drawer_account_header_email2);
    // Both conditions sit in one lambda, so the wait ends only once the shell shows the toolbar
    // and the header holds the address.
    Waits.until(() -> main.findViewById(R.id.toolbar).getVisibility() == View.VISIBLE
        && "anna@example.org".contentEquals(email.getText()));
  }

  @Test
  public void wrongPasswordShowsTheAppsError() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = openLogin(main);

    submit(login, "anna@example.org", "not-her-password");
    TextInputLayout password = loginFragment(login).requireView().findViewById(R.id.password_layout);
    Waits.until(() -> password.getError() != null);

    // The error must be exactly the app's login_fail string, and the screen must stay open for
    // another try.
    assertEquals(login.getString(R.string.login_fail), password.getError().toString());
    assertEquals(false, login.isFinishing());
  }

  @Test
  public void logoutReturnsToTheLogin() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = openLogin(main);
    submit(login, "anna@example.org", "diskuss-demo");
    Waits.until(login::isFinishing);
    TextView email = main.findViewById(R.id.drawer_account_header_email2);
    Waits.until(() -> "anna@example.org".contentEquals(email.getText()));

    ((DrawerLayout) main.findViewById(R.id.drawer_layout)).open();
    TimelineTest.drawerItem(main, main.getString(R.string.drawer_logout)).performClick();

    // The account must be gone from AccountManager for the app's account type before the new
    // log-in start is looked for.
    Waits.until(() -> AccountManager.get(main).getAccountsByType(main.getString(R.string.account_type)).length == 0);
    // peek leaves the start queued, so getNextStartedActivity below still finds it to resolve.
    Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(NewLoginActivity.class.getName(), main.getPackageManager()
        .resolveActivity(shadowOf(main).getNextStartedActivity(), 0).activityInfo.name);
  }

  @Test
  public void resetLinkSetsANewPasswordThatThenLogsIn() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = openLogin(main);
    loginFragment(login).requireView().findViewById(R.id.forgot_password).performClick();
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) ask.findViewById(R.id.editTextComment)).setText("anna@example.org");
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Waits.until(() -> server.lastMailLink("anna@example.org") != null);

    // The link in the mail opens the reset screen.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.lastMailLink("anna@example.org")));
    assertEquals(ResetPasswordActivity.class.getName(),
        main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, link).setup().get();
    TextInputLayout password = reset.findViewById(R.id.input_password);
    reset.findViewById(R.id.reset_button).performClick();
    // String.valueOf turns a null error into the text "null", so a missing error fails the
    // comparison instead of throwing.
    assertEquals(reset.getString(R.string.error_password_invalid), String.valueOf(password.getError()));

    ShadowLooper.idleMainLooper(); // the button takes a new click once the last one is handled
    password.getEditText().setText("new-secret-1");
    ((TextInputLayout) reset.findViewById(R.id.input_confirm_password)).getEditText().setText("new-secret-1");
    reset.findViewById(R.id.reset_button).performClick();
    // Waits for a dialog other than the earlier reset request dialog before its button is pressed.
    Waits.until(() -> ShadowDialog.getLatestDialog() != ask);
    // Its OK opens the log-in once.
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // Each call takes one start off the queue: the first must find the log-in, and the second must
    // find none, so the OK starts the log-in exactly once.
    assertNotNull(shadowOf(reset).getNextStartedActivity());
    assertNull(shadowOf(reset).getNextStartedActivity());

    // The log-in screen from openLogin is still open, so the new password is submitted there.
    submit(login, "anna@example.org", "new-secret-1");
    Waits.until(login::isFinishing);
  }

  /**
   * Depth-first search from view, a parent before its children and children in order, returning
   * the first TextView whose text equals the string, or null. contentEquals compares characters,
   * so styled text matches too, and buttons can match because they are TextViews.
   */
  public static TextView textView(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = textView(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
