package com.ixretec.ixretec.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.memberlist.MembersTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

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
    Waits.until(() -> MembersTest.names(members, com.chainelsbv.ixretec.diskuss.R.id.members_tabs_pager).contains("Quayside Books"));
    View row = LoginTest.textView(members, "Quayside Books");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals("cmp-books", intent.getStringExtra("activeCompanyID"));
    CompanyActivity profile = Robolectric.buildActivity(CompanyActivity.class, intent).setup().get();
    View screen = profile.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(screen, "New and second-hand books.") != null);
    Waits.until(() -> LoginTest.textView(screen, "Bram Jansen") != null);
  }
}
