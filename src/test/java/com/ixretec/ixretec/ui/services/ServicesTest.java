/*
 * Each test signs in against a fresh StandInServer and drives MainActivity's services tab, and the
 * server is stopped after Waits.settle(). tapService switches the bottom navigation to services
 * and waits for "Report an issue" as the sign that the list has loaded. It then scrolls until the
 * named service is bound, taps it, and returns the intent that Robolectric recorded instead of
 * starting it. openService checks that the intent targets ServiceActivity and builds that activity
 * from it, so the tests can read its page and assert on the intents its own taps start.
 */
package com.ixretec.ixretec.ui.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.MessageActivity;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** The services tab and a custom service's page. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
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

  /** Taps the view that shows this text, or the first of its parents that takes taps. */
  public static void tap(View root, String text) {
    // The text may only appear once the server's answer arrives, so the lookup waits first and
    // then repeats outside the lambda to get the view.
    Waits.until(() -> LoginTest.textView(root, text) != null);
    View view = LoginTest.textView(root, text);
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
  }

  /** Opens the services tab and the service of this name, as a user taps it. */
  public static ServiceActivity openService(MainActivity main, String name) {
    Intent intent = tapService(main, name);
    assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
  }

  /** Taps the service on the services tab; the screen it starts, as the intent asks for it. */
  public static Intent tapService(MainActivity main, String name) {
    // Choosing the services item swaps the pager's content, so the pager and the list are looked
    // up only after this.
    main.<BottomNavigationView>findViewById(R.id.navigation_tabs).setSelectedItemId(R.id.menu_bottom_services);
    View services = main.findViewById(R.id.pager);
    Waits.until(() -> LoginTest.textView(services, "Report an issue") != null);
    RecyclerView list = services.findViewById(R.id.recycler_view);
    // Rows exist only once bound: each step scrolls one position further and idles the main looper
    // so the RecyclerView lays the row out, stopping as soon as the name is on screen.
    for (int i = 0; i < list.getAdapter().getItemCount() && LoginTest.textView(services, name) == null; i++) {
      list.scrollToPosition(i);
      ShadowLooper.idleMainLooper();
    }
    tap(services, name);
    // Under Robolectric, startActivity only records the intent; this takes the one the tap
    // recorded.
    return shadowOf(main).getNextStartedActivity();
  }

  @Test
  public void aCustomServiceShowsItsPageAndItsLinkOpens() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    // Each service shows the icon of its name
    main.<BottomNavigationView>findViewById(R.id.navigation_tabs).setSelectedItemId(R.id.menu_bottom_services);
    Waits.until(() -> LoginTest.textView(main.findViewById(R.id.pager), "Report an issue") != null);
    TextView issues = LoginTest.textView(main.findViewById(R.id.pager), "Report an issue");
    // Index 0 of getCompoundDrawables is the left drawable, and the shadow reports which resource
    // it was created from.
    assertEquals(R.drawable.ic_icon_issue_wired, shadowOf(issues.getCompoundDrawables()[0]).getCreatedFromResId());
    ServiceActivity service = openService(main, "Waste collection");
    View page = service.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(page, "Paper on Mondays, plastic on Thursdays.") != null);
    tap(page, "Collection calendar");
    // Tapping the link records an ACTION_VIEW intent on the service activity rather than opening a
    // browser.
    Intent link = shadowOf(service).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://waste.example.org/calendar", link.getDataString());
  }

  @Test
  public void theWarningsListTheCommunitysWarningsNewestFirstAndOneOpensWithItsText() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    ServiceActivity service = openService(main, "Warnings");
    View page = service.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(page, "The whole quarter") != null && LoginTest.textView(page, "Quay street") != null);
    RecyclerView list = page.findViewById(R.id.recycler_view);
    // With the list unscrolled, child 0 is the top row, so these two checks pin the order: the
    // newer warning comes first.
    assertEquals("Power cut | Utilities", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
    assertEquals("Road works | Traffic", ((TextView) list.getChildAt(1).findViewById(R.id.textViewTitle)).getText().toString());

    tap(page, "Road works | Traffic");
    // The tap records the intent on the service activity, and the message screen is built from
    // that same intent.
    MessageActivity warning = Robolectric.buildActivity(MessageActivity.class, shadowOf(service).getNextStartedActivity()).setup().get();
    Waits.until(() -> LoginTest.textView(warning.getWindow().getDecorView(), "The quay street is closed until Friday.") != null);
  }
}
