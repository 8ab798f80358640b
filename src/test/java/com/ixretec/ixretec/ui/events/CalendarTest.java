package com.ixretec.ixretec.ui.events;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.message_write.MessageWriteActivity;
import com.ixretec.ixretec.ui.message_write.MessageWriteTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import testing.Waits;

/** The calendar tab: the community's coming events, by date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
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

  /** The events the calendar lists, top to bottom, each as "title, day month". */
  static List<String> events(MainActivity main) {
    // A null list, before the pager has built the page, yields an empty result.
    RecyclerView list = main.findViewById(R.id.pager).findViewById(R.id.recycler_view);
    List<String> events = new ArrayList<>();
    // Iterates over adapter positions rather than child views, so items off screen are reached
    // too.
    for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
      // Scrolling and then idling the main looper lets the row at position i be bound before it is
      // looked up.
      list.scrollToPosition(i);
      ShadowLooper.idleMainLooper();
      // A position with no holder or no title view is skipped, so an index in the result can
      // differ from the adapter position.
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      TextView title = row == null ? null : row.itemView.findViewById(R.id.event_title);
      if (title != null) {
        // Builds entries such as "Quay run, 3 May" from the title, day and month views of one row.
        events.add(title.getText() + ", " + row.itemView.<TextView>findViewById(R.id.event_day).getText()
            + " " + row.itemView.<TextView>findViewById(R.id.event_month).getText());
      }
    }
    return events;
  }

  static void openCalendar(MainActivity main) {
    // Selecting the item through the navigation view switches the tab as a tap on it would.
    main.<BottomNavigationView>findViewById(R.id.navigation_tabs).setSelectedItemId(R.id.menu_bottom_calendar);
  }

  @Test
  public void theCalendarListsTheComingEventsByDate() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    openCalendar(main);
    Waits.until(() -> events(main).containsAll(List.of("Quay run, 3 May", "Harbour festival, 14 Jun")));
    List<String> events = events(main);
    // Adjacent indexes mean no other event sits between the two dates.
    assertEquals(events.indexOf("Quay run, 3 May") + 1, events.indexOf("Harbour festival, 14 Jun"));
  }

  @Test
  public void aWrittenEventAppearsOnItsDay() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    MessageWriteActivity writer = MessageWriteTest.compose(main, "Event");
    MessageWriteTest.type(writer, R.id.editTextMessagTitle, "Boat parade");
    MessageWriteTest.type(writer, R.id.editTextMessagContent, "Decorated boats along the quay.");
    // With month 4 the expected row reads 20 May, so the month passed here counts from zero.
    MessageWriteTest.pickDate(writer.findViewById(R.id.textViewDateFrom), 2030, 4, 20);
    MessageWriteTest.pickTime(writer.findViewById(R.id.textViewTimeFrom), 15);
    MessageWriteTest.clickWhenShown(writer, R.id.confirm_button);
    MessageWriteTest.sent(main, writer);
    openCalendar(main);
    Waits.until(() -> events(main).containsAll(List.of("Quay run, 3 May", "Boat parade, 20 May", "Harbour festival, 14 Jun")));
    List<String> events = events(main);
    // 20 May falls between 3 May and 14 Jun, so the new event must directly follow the quay run.
    assertEquals(events.indexOf("Quay run, 3 May") + 1, events.indexOf("Boat parade, 20 May"));
  }
}
