/*
 * Covers a company's profile reached from the members tab and editing the signed-in person's own
 * profile. openSettings goes from the drawer to the own company's profile, then to the person's
 * own row and the toolbar's edit item, building each screen from the intent the one before
 * recorded. save presses the settings toolbar's save item once it is enabled. The edit tests check
 * the result both on a reopened form and through the account name the server stores.
 */
package com.ixretec.ixretec.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.memberlist.MembersTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import testing.Waits;

/** Profiles: a company's, opened from the members tab, and a person's. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

  @Test
  public void aCompanysProfileShowsItsDetailsAndPeople() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View members = MembersTest.openMembers(main);
    // The members pager fills in later, so the company's row is looked up only once its name is
    // among the listed names.
    Waits.until(() -> MembersTest.names(members, R.id.members_tabs_pager).contains("Quayside Books"));
    View row = LoginTest.textView(members, "Quayside Books");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    // The tapped row passes the company's id as the activeCompanyID extra.
    assertEquals("cmp-books", intent.getStringExtra("activeCompanyID"));
    CompanyActivity profile = Robolectric.buildActivity(CompanyActivity.class, intent).setup().get();
    View screen = profile.getWindow().getDecorView();
    // Both the company's description and one of its people must load.
    Waits.until(() -> LoginTest.textView(screen, "New and second-hand books.") != null);
    Waits.until(() -> LoginTest.textView(screen, "Bram Jansen") != null);
  }

  /** From the drawer's own company profile to one's own profile, and its edit screen. */
  static SettingsActivity openSettings(MainActivity main) {
    TimelineTest.drawerItem(main, main.getString(R.string.my_company_profile)).performClick();
    CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    View screen = company.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(screen, "Anna de Vries") != null);
    // Climbs from the name to its first clickable ancestor and taps that.
    View me = LoginTest.textView(screen, "Anna de Vries");
    while (!me.isClickable()) me = (View) me.getParent();
    me.performClick();
    // The edit item appears only after the person's profile loads, so the lookup repeats.
    // performIdentifierAction returns true once the item handles the tap, and that ends the wait.
    Waits.until(() -> {
      MenuItem edit = company.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_edit_user_profile);
      return edit != null && edit.isVisible() && company.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.menu_edit_user_profile, 0);
    });
    Intent intent = shadowOf(company).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
  }

  /** Presses "Save" once the form has loaded. */
  static void save(SettingsActivity settings) {
    Waits.until(() -> {
      // The menu is on the first child of the view with the toolbar id, not on that view itself.
      Toolbar toolbar = (Toolbar) ((ViewGroup) settings.findViewById(R.id.toolbar)).getChildAt(0);
      MenuItem save = toolbar.getMenu().findItem(R.id.menu_save);
      return save != null && save.isEnabled() && toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
    });
  }

  @Test
  public void editingOnesOwnNameIsKeptByTheServer() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    SettingsActivity settings = openSettings(main);
    TextView firstName = settings.findViewById(R.id.first_name);
    // Waiting for the loaded name and then settling keeps a late load from replacing the edited
    // text.
    Waits.until(() -> "Anna".equals(firstName.getText().toString()));
    Waits.settle();
    firstName.setText("Annie");
    save(settings);
    // The server stores the first and last name joined by a space.
    Waits.until(() -> "Annie de Vries".equals(server.accountName("acc-anna")));
    // Refreshes the main screen, then opens a new settings screen straight from an intent to show
    // that the saved name comes back.
    main.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_refresh, 0);
    Waits.settle();
    SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, new Intent(main, SettingsActivity.class)).setup().get();
    Waits.until(() -> "Annie".equals(reopened.<TextView>findViewById(R.id.first_name).getText().toString()));
  }

  @Test
  public void anEmptyRequiredNameShowsItsMessageAndIsNotSent() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    SettingsActivity settings = openSettings(main);
    TextView firstName = settings.findViewById(R.id.first_name);
    Waits.until(() -> "Anna".equals(firstName.getText().toString()));
    // An empty first name fails the required check. save then sets the field's error instead of
    // sending, so after settling the server still holds the old name.
    firstName.setText("");
    save(settings);
    TextInputLayout input = settings.findViewById(R.id.input_first_name);
    // String.valueOf turns a null error into text, so the assertion fails with a readable message
    // instead of throwing.
    assertEquals(settings.getString(R.string.error_required_field), String.valueOf(input.getError()));
    Waits.settle();
    assertEquals("Anna de Vries", server.accountName("acc-anna"));
  }
}
