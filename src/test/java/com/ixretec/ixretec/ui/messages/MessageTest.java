package com.ixretec.ixretec.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** A message opened from the timeline: its text, its replies and the reply box. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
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

  private static MessageActivity openWelcomeMessage() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    list.scrollToPosition(3);
    ShadowLooper.idleMainLooper();
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    Intent opened = shadowOf(main).getNextStartedActivity();
    assertNotNull("no message screen was asked for", opened);
    MessageActivity message = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "Thanks, Carla.") != null);
    return message;
  }

  @Test
  public void aReplySentAppearsUnderTheMessage() {
    MessageActivity message = openWelcomeMessage();
    View root = message.getWindow().getDecorView();
    assertNotNull(LoginTest.textView(root, "Everything about the quarter, in one place."));
    assertNotNull(LoginTest.textView(root, "Looks great!"));

    ((EditText) message.findViewById(R.id.reply_edit_text)).setText("See you at the market");
    message.findViewById(R.id.reply_submit_btn).performClick();
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "See you at the market") != null
        && LoginTest.textView(message.findViewById(R.id.message_content), "See you at the market") != null);
    assertEquals(List.of("Looks great!", "Thanks, Carla.", "See you at the market"), server.replies("msg-welcome"));
  }

  @Test
  public void anEmptyReplyIsNotSent() {
    MessageActivity message = openWelcomeMessage();
    message.findViewById(R.id.reply_submit_btn).performClick();
    long end = System.currentTimeMillis() + 1000;
    Waits.until(() -> System.currentTimeMillis() > end);
    assertEquals(2, server.replies("msg-welcome").size());
  }
}
