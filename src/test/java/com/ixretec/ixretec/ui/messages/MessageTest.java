/*
 * Opens one seeded message from the signed-in timeline and drives its screen: sending a reply, the
 * follow and pin menu items, and an empty reply. openWelcomeMessage does the sign-in, scroll and
 * tap, then waits until a reply and the reply box show, so every test starts from a loaded
 * message. Results are checked both on screen and through the server object's replies list for the
 * message id.
 */
package com.ixretec.ixretec.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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
import org.robolectric.shadows.ShadowDialog;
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

  /**
   * Uses the account that most tests here sign in with.
   */
  private static MessageActivity openWelcomeMessage() {
    return openWelcomeMessage("anna@example.org");
  }

  private static MessageActivity openWelcomeMessage(String user) {
    MainActivity main = TimelineTest.signIn(user);
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    // The message opened is at adapter position 3. Scrolling and idling the looper lay that row
    // out first, because findViewHolderForAdapterPosition returns null for a row that is not laid
    // out.
    list.scrollToPosition(3);
    ShadowLooper.idleMainLooper();
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    Intent opened = shadowOf(main).getNextStartedActivity();
    // Fails here with a readable message instead of later inside buildActivity with a null intent.
    assertNotNull("no message screen was asked for", opened);
    MessageActivity message = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
    // Waiting for a seeded reply and for the visible reply box means both the replies and the form
    // have loaded.
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "Thanks, Carla.") != null);
    Waits.until(() -> message.findViewById(R.id.reply_wrapper).isShown());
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
    // The text must show under message_content as well as somewhere on the screen, so text still
    // sitting in the reply box does not count as sent.
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), "See you at the market") != null
        && LoginTest.textView(message.findViewById(R.id.message_content), "See you at the market") != null);
    // The server keeps replies in order: the two seeded ones first, then the new one last.
    assertEquals(List.of("Looks great!", "Thanks, Carla.", "See you at the market"), server.replies("msg-welcome"));
  }

  /** The item of the message's menu, once the message has loaded. */
  private static MenuItem menuItem(MessageActivity message, int id) {
    // Invalidating the menu and settling rebuilds the toolbar menu, so its visibility and titles
    // match the loaded message and not an earlier menu.
    message.invalidateOptionsMenu();
    Waits.settle();
    return ((Toolbar) message.findViewById(R.id.toolbar)).getMenu().findItem(id);
  }

  @Test
  public void whoRepliedFollowsAMessageUntilUnfollowingItAndOnlyTheQuartersManagersPin() {
    MessageActivity message = openWelcomeMessage();
    // For this account the pin item is hidden, and the follow item reads unfollow because the
    // account already follows the message.
    assertFalse(menuItem(message, R.id.menu_pin_message).isVisible());
    assertEquals(message.getString(R.string.unfollow), menuItem(message, R.id.menu_follow_message).getTitle().toString());
    shadowOf(message).clickMenuItem(R.id.menu_follow_message);
    // The title changes only after the unfollow is handled, so the test waits for it instead of
    // asserting at once.
    Waits.until(() -> message.getString(R.string.follow).contentEquals(menuItem(message, R.id.menu_follow_message).getTitle()));
  }

  @Test
  public void aManagerOfTheQuarterPinsAMessageToItsChannel() {
    // This account sees the pin item. Its confirm dialog's positive button pins the message, and
    // the screen then shows the success text.
    MessageActivity message = openWelcomeMessage("carla@example.org");
    shadowOf(message).clickMenuItem(menuItem(message, R.id.menu_pin_message).getItemId());
    Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Waits.until(() -> LoginTest.textView(message.getWindow().getDecorView(), message.getString(R.string.pin_message_success)) != null);
  }

  @Test
  public void anEmptyReplyIsNotSent() {
    MessageActivity message = openWelcomeMessage();
    message.findViewById(R.id.reply_submit_btn).performClick();
    // An empty reply changes nothing on screen, so the test waits a fixed second for any request
    // to land before it counts.
    long end = System.currentTimeMillis() + 1000;
    Waits.until(() -> System.currentTimeMillis() > end);
    // Only the two seeded replies remain.
    assertEquals(2, server.replies("msg-welcome").size());
  }
}
