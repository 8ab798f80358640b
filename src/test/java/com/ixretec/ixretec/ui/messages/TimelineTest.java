package com.ixretec.ixretec.ui.messages;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.login.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import testing.Waits;

/** The messages tab: the timeline of the channels the account follows, and one channel's. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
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

  public static MainActivity signIn(String email) {
    return signedIn(email).get();
  }

  /** The drawer's row that shows this name, scrolled to once the drawer holds it (a closed drawer's rows still take taps). */
  public static View drawerItem(MainActivity main, String name) {
    RecyclerView drawer = main.findViewById(R.id.material_drawer_recycler_view);
    View[] row = new View[1];
    Waits.until(() -> {
      for (int i = 0; i < drawer.getAdapter().getItemCount() && row[0] == null; i++) {
        drawer.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = drawer.findViewHolderForAdapterPosition(i);
        row[0] = holder != null && LoginTest.textView(holder.itemView, name) != null ? holder.itemView : null;
      }
      return row[0] != null;
    });
    return row[0];
  }

  /** Signs in from a fresh start, and hands back the start's controller. */
  public static ActivityController<MainActivity> signedIn(String email) {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    NewLoginActivity login = LoginTest.openLogin(main);
    LoginTest.submit(login, email, "diskuss-demo");
    Waits.until(login::isFinishing);
    Waits.until(() -> LoginTest.textView(main.findViewById(R.id.pager), "Fresh bread for the market") != null);
    return controller;
  }

  /** The titles the timeline shows, top to bottom, scrolling through it. */
  public static List<String> titles(MainActivity main) {
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      ShadowLooper.idleMainLooper();
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      TextView title = holder == null ? null : holder.itemView.findViewById(R.id.title);
      if (title != null) titles.add(title.getText().toString());
    }
    return titles;
  }

  @Test
  public void timelineListsTheSeededMessagesNewestFirst() {
    MainActivity main = signIn("anna@example.org");
    assertEquals(List.of("Fresh bread for the market", "Opening hours survey", "Winter market", "Welcome to the new app",
        "Power cut", "Road works"), titles(main));
  }

  @Test
  public void aChannelFiltersTheTimelineAndUnfollowingSticks() {
    ActivityController<MainActivity> start = signedIn("anna@example.org");
    MainActivity main = start.get();
    pickChannel(main, "Market");
    Waits.until(() -> titles(main).equals(List.of("Fresh bread for the market")));

    View slider = main.findViewById(R.id.channel_slider);
    View follow = slider.findViewById(R.id.follow_button_collapsed);
    Waits.until(() -> follow.isShown());
    follow.findViewById(R.id.btn_state_following).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Waits.until(() -> Boolean.FALSE.equals(server.follows("acc-anna", "chn-market")));
    List<String> ownTimeline = List.of("Opening hours survey", "Winter market", "Welcome to the new app", "Power cut", "Road works");
    pickChannel(main, "My timeline");
    Waits.until(() -> titles(main).equals(ownTimeline));
    Waits.settle(); // the app keeps the answer on its disk thread

    // A fresh start of the app still shows the channel's message out of the account's own
    // timeline. The first screen is gone by then, as on a device.
    start.pause().stop().destroy();
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The new start may open on the channel chosen last until the channels load.
    pickChannel(again, "My timeline");
    Waits.until(() -> titles(again).equals(ownTimeline));
  }

  /** Picks the channel of this name in the channel slider. */
  private static void pickChannel(MainActivity main, String name) {
    View slider = main.findViewById(R.id.channel_slider);
    Waits.until(() -> LoginTest.textView(slider, name) != null);
    View channel = LoginTest.textView(slider, name);
    while (!(channel.getParent() instanceof RecyclerView)) channel = (View) channel.getParent();
    channel.performClick();
  }

  @Test
  public void aLikeChangesItsCountAndListsWhoLiked() {
    MainActivity main = signIn("anna@example.org");
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals(main.getResources().getQuantityString(R.plurals.message_likes, 0, 0),
        ((TextView) first.findViewById(R.id.like_count)).getText().toString());
    first.findViewById(R.id.like_button).performClick();
    Waits.until(() -> main.getResources().getQuantityString(R.plurals.message_likes, 1, 1).contentEquals(
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_count)).getText()));

    // The count opens the list of who liked it.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_count).performClick();
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Anna de Vries") != null);
  }
}
