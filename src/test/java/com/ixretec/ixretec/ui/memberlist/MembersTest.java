/*
 * Checks the members tab: the companies and people lists, a group opened from its favourite, and a
 * search that survives recreating the activity. openMembers switches the bottom navigation to the
 * members page, and names reads every name in a list by scrolling row by row, so the waits can
 * compare whole ordered lists. The tests sign in, open the tab, and wait until the names read out
 * equal the expected list.
 */
package com.ixretec.ixretec.ui.memberlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.ui.profile.CompanyActivity;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import testing.Waits;

/** The members tab: the community's companies and people, its groups, and the search. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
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

  /**
   * Selecting the members item shows that page; the returned pager is the root that the lookups
   * search within.
   */
  public static View openMembers(MainActivity main) {
    main.<BottomNavigationView>findViewById(R.id.navigation_tabs).setSelectedItemId(R.id.menu_bottom_members);
    return main.findViewById(R.id.pager);
  }

  /** The names a list of members holds (a tab's, or the search's), top to bottom, scrolling through it. */
  public static List<String> names(View screen, int container) {
    View holder = screen.findViewById(container);
    RecyclerView list = holder == null ? null : holder.findViewById(R.id.recycler_view);
    List<String> names = new ArrayList<>();
    for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      ShadowLooper.idleMainLooper();
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      TextView name = row == null ? null : row.itemView.findViewById(R.id.textViewName);
      if (name != null) names.add(name.getText().toString());
    }
    return names;
  }

  @Test
  public void theMembersTabListsCompaniesAndPeopleAndASearchNarrowsThem() {
    ActivityController<MainActivity> start = TimelineTest.signedIn("anna@example.org");
    MainActivity main = start.get();
    View members = openMembers(main);
    // The companies list must match exactly and in this order.
    Waits.until(() -> names(members, R.id.members_tabs_pager).equals(List.of("Harbour Bakery", "Harbour Quarter Office", "Quayside Books")));
    TabLayout tabs = members.findViewById(R.id.member_tabs);
    // Tab 2 holds the people.
    tabs.selectTab(tabs.getTabAt(2));
    Waits.until(() -> names(members, R.id.members_tabs_pager).equals(List.of("Anna de Vries", "Bram Jansen", "Carla Smit", "Femke")));

    MenuItem search = main.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_search);
    search.expandActionView();
    ((SearchView) search.getActionView()).setQuery("smit", false);
    Waits.until(() -> names(members, R.id.search_fragment).equals(List.of("Carla Smit")));

    // Turned, the screen still shows the search in place of the tabs
    View turned = start.recreate().get().findViewById(R.id.pager);
    Waits.until(() -> turned.findViewById(R.id.search_fragment).isShown() && !turned.findViewById(R.id.members_tabs_pager).isShown());
    assertEquals(List.of("Carla Smit"), names(turned, R.id.search_fragment));
  }

  @Test
  public void aFavouriteGroupOpensWithItsMembers() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View members = openMembers(main);
    Waits.until(() -> LoginTest.textView(members, "Food and drink") != null);
    View group = (View) LoginTest.textView(members, "Food and drink").getParent();
    // Tapping the group's image starts CompanyActivity for that group.
    group.findViewById(R.id.image).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    CompanyActivity screen = Robolectric.buildActivity(CompanyActivity.class, intent).setup().get();
    // A tab of its companies, and one of their people
    Waits.until(() -> LoginTest.textView(screen.getWindow().getDecorView(), "Harbour Bakery") != null);
    // The summary line must count the group's two users.
    assertTrue(((TextView) screen.findViewById(R.id.summary_line)).getText().toString().contains("2 users"));
    TabLayout tabs = screen.findViewById(R.id.tab_layout);
    // The tabs are made anew when the group loads again, back on the first: the Users tab is picked again
    Waits.until(() -> {
      // The tab is selected again on each check because reloading the group rebuilds the tabs with
      // the first one selected.
      if (tabs.getSelectedTabPosition() != 1) tabs.selectTab(tabs.getTabAt(1));
      return LoginTest.textView(screen.getWindow().getDecorView(), "Anna de Vries") != null;
    });
  }
}
