/*
 * Launches MainActivity with no stored account, drains the main looper, then checks that the shell
 * stays hidden: toolbar and tabs gone and no fragment in the pager.
 */
package com.ixretec.ixretec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.App;
import com.ixretec.ixretec.ui.main.AccountViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The app's start: App, its graph and MainActivity come up; with no account it shows no shell. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // Unlike the other activity tests, nothing is awaited before the server stops.
    server.stop();
  }

  @Test
  public void withoutAccountShowsSignedOutState() {
    // setup() runs the activity up to resumed, so start-up work is posted before the looper is
    // idled.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();

    assertTrue(activity.getApplication() instanceof App);
    // No account yet: the view model waits for the log-in that it asked the account manager for.
    assertTrue(activity.getViewModel().getAuthState().getValue() instanceof AccountViewModel.AuthenticationState.Pending);
    assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.navigation_tabs).getVisibility());
    // Null means no page fragment was ever added to the pager container.
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.pager));
  }
}
