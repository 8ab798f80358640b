/*
 * Signs in, opens the message in the timeline's first row, taps its image and checks that the tap
 * asks for the full-size screen, which then gets a drawable and stays open. Robolectric only
 * records the activities a screen starts, so the test builds each next screen itself from the
 * intent taken off the previous screen's shadow. Each test gets its own server object from the
 * @Before method, and the @After method stops it again.
 */
package com.ixretec.ixretec.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.FullsizeImageActivity;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** An image sent with a message, opened full size. */
@RunWith(RobolectricTestRunner.class)
public class FullsizeImageTest {
  /**
   * Set before every test and stopped after it.
   */
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // Settles before the server stops, while the screens' pending work can still reach it.
    Waits.settle();
    server.stop();
  }

  @Test
  public void anImageInAMessageOpensFullSize() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // getNextStartedActivity returns the intent the row click asked for, and setup() takes the
    // built MessageActivity through create, start and resume.
    MessageActivity message = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    // The image view is looked up under message_content and can be null until the message loads,
    // so the test waits for it as well as for the text before tapping.
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "We bake extra for the winter market.") != null
        && message.findViewById(R.id.message_content).findViewById(R.id.ImageViewMessage) != null);
    message.findViewById(R.id.message_content).findViewById(R.id.ImageViewMessage).performClick();
    Intent intent = shadowOf(message).getNextStartedActivity();
    assertEquals(FullsizeImageActivity.class.getName(), intent.getComponent().getClassName());
    FullsizeImageActivity fullsize = Robolectric.buildActivity(FullsizeImageActivity.class, intent).setup().get();
    ImageView image = fullsize.findViewById(R.id.fullscreen_content_image);
    // The drawable arrives after setup, so the test waits for it before checking that the screen
    // did not finish itself.
    Waits.until(() -> image.getDrawable() != null);
    assertFalse(fullsize.isFinishing());
  }
}
