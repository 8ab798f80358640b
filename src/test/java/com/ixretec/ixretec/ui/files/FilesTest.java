package com.ixretec.ixretec.ui.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StandInServer;
import testing.Waits;

/** The files tab: the community's folders and files. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
    // This runs before any test code asks FileProvider for a URI, so no roots from an earlier test
    // are reused.
    freshFileRoots();
  }

  /** Forgets the folders FileProvider keeps for the process: each test's app has a data folder of its own. */
  public static void freshFileRoots() throws ReflectiveOperationException {
    // The field is private and static, hence setAccessible and get(null); the cast expects it to
    // hold a Map.
    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
  }

  @After
  public void stopServer() {
    Waits.settle();
    server.stop();
  }

  /** Opens the files tab and taps the row that shows this name. */
  static View openFilesAndTap(MainActivity main, String name) {
    // Switches tabs through the navigation view, then polls until the named text appears in the
    // pager.
    main.<BottomNavigationView>findViewById(R.id.navigation_tabs).setSelectedItemId(R.id.menu_bottom_files);
    View files = main.findViewById(R.id.pager);
    Waits.until(() -> LoginTest.textView(files, name) != null);
    View row = LoginTest.textView(files, name);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    return files;
  }

  @Test
  public void aFileInAFolderDownloadsAndOpensInAViewer() throws Exception {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View files = openFilesAndTap(main, "Meeting minutes");
    Waits.until(() -> LoginTest.textView(files, "Minutes November.txt") != null);
    View row = LoginTest.textView(files, "Minutes November.txt");
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    // The viewer's intent is waited for and read on the application's shadow.
    Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    assertEquals("text/plain", viewer.getType());
    // The viewer gets the download through the app's FileProvider, from the cache's downloads
    assertEquals("downloads", viewer.getData().getPathSegments().get(0));
    // The last path segment is the file's name inside that downloads folder, so together they
    // rebuild the local path.
    File downloaded = new File(new File(main.getCacheDir(), "downloads"), viewer.getData().getLastPathSegment());
    assertEquals("Present: the office and six shops. Agreed: a winter market.",
        new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void anEmptyFolderSaysSo() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    View files = openFilesAndTap(main, "Floor plans");
    // isShown is checked as well, because the label can exist in the hierarchy while it is hidden.
    Waits.until(() -> LoginTest.textView(files, main.getString(R.string.label_nothing_here)) != null
        && LoginTest.textView(files, main.getString(R.string.label_nothing_here)).isShown());
  }
}
