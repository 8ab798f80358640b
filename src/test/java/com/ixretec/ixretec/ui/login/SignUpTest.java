/*
 * Walks through signing up from the log-in screen's link: the member type, the company, the e-mail
 * step, the personal details, and the mailed confirmation link that brings the app back. A second
 * test cancels a pending request and expects to be signed out. The helpers reach into
 * NewLoginActivity's navigation host for the fragment on top, wait for a text and climb to its
 * RecyclerView row, and type into a TextInputLayout's edit text. The server records accounts and
 * mails, so the test can read a stored account field and follow the last mailed link into
 * MainActivity.
 */
package com.ixretec.ixretec.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.activity.MainActivity;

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

/** Signing up from the log-in screen's link: the community's member, the details, the request. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
  /**
   * Started fresh for each test and read through its account field and mailed link lookups.
   */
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

  static Fragment current(NewLoginActivity login) {
    // The navigation host's child fragments end with the one on screen, so the last in the list is
    // taken.
    Fragment host = login.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
    java.util.List<Fragment> shown = host.getChildFragmentManager().getFragments();
    return shown.get(shown.size() - 1);
  }

  static View shown(NewLoginActivity login, String text) {
    Waits.until(() -> LoginTest.textView(login.getWindow().getDecorView(), text) != null);
    return LoginTest.textView(login.getWindow().getDecorView(), text);
  }

  /** The list row that holds the text. */
  static View row(NewLoginActivity login, String text) {
    // Climbs from the text to the view whose parent is the RecyclerView, which is the item view
    // that the list makes clickable.
    View view = shown(login, text);
    while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
    return view;
  }

  /**
   * Setting text on the layout's edit text runs its watchers as typing would.
   */
  static void type(View root, int layout, String text) {
    ((TextInputLayout) root.findViewById(layout)).getEditText().setText(text);
  }

  @Test
  public void newPersonSignsUpToASeededCommunity() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = LoginTest.openLogin(main);
    // The sign-up link starts the flow with the list of member types.
    LoginTest.loginFragment(login).requireView().findViewById(R.id.sign_up_txt).performClick();

    // One community of the brand: it is chosen, and the member types follow.
    row(login, login.getString(R.string.company)).performClick();
    View form = current(login).requireView();
    Waits.until(() -> form.findViewById(R.id.company_edit_text) != null && form.findViewById(R.id.company_edit_text).isShown());
    View company = form.findViewById(R.id.company_edit_text);
    // The company field is opened with a raw touch-down at (0, 0), not with a click.
    company.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    row(login, "Quayside Books").performClick();
    // The field is read through current on each check because returning to the step with the
    // chosen company may give it a new view.
    Waits.until(() -> current(login).getView() != null && current(login).requireView().findViewById(R.id.company_edit_text) != null
        && "Quayside Books".contentEquals(((TextView) current(login).requireView().findViewById(R.id.company_edit_text)).getText()));
    View step = current(login).requireView();
    TextInputLayout email = step.findViewById(R.id.your_email);

    // An empty address, then one the server already knows, keep the step with their messages.
    step.findViewById(R.id.form_next_button).performClick();
    // Asserted straight after the tap without waiting, since the empty address is rejected before
    // any request.
    assertEquals(login.getString(R.string.error_required_field), String.valueOf(email.getError()));
    email.getEditText().setText("anna@example.org");
    // Runs the looper so the new text has reached the form before next is tapped.
    ShadowLooper.idleMainLooper();
    step.findViewById(R.id.form_next_button).performClick();
    // An address the server already has is rejected only after its answer arrives, so this check
    // waits.
    Waits.until(() -> login.getString(R.string.error_account_exists).equals(String.valueOf(email.getError())));
    email.getEditText().setText("dirk@example.org");
    ShadowLooper.idleMainLooper();
    step.findViewById(R.id.form_next_button).performClick();

    // The details step is found by its heading; getRootView gives the whole window to search in.
    View details = shown(login, login.getString(R.string.add_personal_details)).getRootView();
    Waits.until(() -> details.findViewById(R.id.input_first_name) != null);
    type(details, R.id.input_first_name, "Dirk");
    type(details, R.id.input_last_name, "Visser");
    type(details, R.id.input_password, "dirk-secret");
    type(details, R.id.input_confirm_password, "dirk-secret");
    type(details, R.id.input_function, "Baker");
    ((CheckBox) details.findViewById(R.id.terms_check_box)).setChecked(true);
    ShadowLooper.idleMainLooper();
    details.findViewById(R.id.form_confirm_button).performClick();

    // The request is made and the new account logs in: the shell shows the request waiting for
    // the mailed link.
    Waits.until(login::isFinishing);
    // The function typed on the details step must reach the server's new account.
    assertEquals("Baker", server.accountField("dirk@example.org", "function"));
    Waits.until(() -> main.findViewById(R.id.email_status) != null);
    TextView status = main.findViewById(R.id.email_status);
    // Signed in but not yet confirmed, the app shows the request as waiting.
    Waits.until(() -> main.getString(R.string.not_confirmed).contentEquals(status.getText()));
    String link = server.lastMailLink("dirk@example.org");
    assertNotNull(link);

    // The link opens the app, which confirms the address.
    Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    // The mailed link must resolve to MainActivity, the screen that tapping it on a device would
    // open.
    assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    MainActivity confirmed = Robolectric.buildActivity(MainActivity.class, open).setup().get();
    Waits.until(() -> confirmed.findViewById(R.id.email_status) != null
        && main.getString(R.string.confirmed).contentEquals(((TextView) confirmed.findViewById(R.id.email_status)).getText()));
    // Once confirmed, the text names the chosen company and the community.
    assertEquals(main.getString(R.string.signup_request_sent, "Quayside Books", "Harbour Quarter"),
        ((TextView) confirmed.findViewById(R.id.extra_text)).getText().toString());
  }

  @Test
  public void cancellingAPendingRequestSignsOut() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewLoginActivity login = LoginTest.openLogin(main);
    // Signs in an account whose request is still pending.
    LoginTest.submit(login, "eva@example.org", "diskuss-demo");
    Waits.until(login::isFinishing);
    Waits.until(() -> main.findViewById(R.id.cancel_request_button) != null
        && main.findViewById(R.id.cancel_request_button).getVisibility() == View.VISIBLE);

    main.findViewById(R.id.cancel_request_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The request is gone and the account with it: the log-in screen is asked for again.
    Waits.until(() -> AccountManager.get(main).getAccountsByType(main.getString(R.string.account_type)).length == 0);
    Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(NewLoginActivity.class.getName(), main.getPackageManager()
        .resolveActivity(shadowOf(main).getNextStartedActivity(), 0).activityInfo.name);
  }
}
