package com.ixretec.ixretec.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import testing.Waits;

/** The drawer's About: the app's version and the community's terms. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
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
  public void aboutShowsTheVersionAndLinksTheCommunitysTerms() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    TimelineTest.drawerItem(main, main.getString(R.string.about)).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    // Building the activity from the recorded intent gives it the extras the drawer put there.
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    // The expected line is the version string resource formatted with the given version value.
    Waits.until(() -> LoginTest.textView(about.getWindow().getDecorView(), about.getString(R.string.version, "3.20.11")) != null);
    TextView terms = about.findViewById(R.id.terms_text);
    // Polls until the first link in the terms text points into the community's path before the
    // whole URL is compared.
    Waits.until(() -> ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0].getURL().contains("/com-harbour/"));
    // The expected URL joins https, the app's host resource, the community's path and terms.
    assertEquals("https://" + about.getString(R.string.ixretec_url) + "/com-harbour/terms",
        ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0].getURL());
  }
}
