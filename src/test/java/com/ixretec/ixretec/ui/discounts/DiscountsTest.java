package com.ixretec.ixretec.ui.discounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServicesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.StandInServer;
import testing.Waits;

/** The discounts service, and the Renmenix (footfall) service with its chart and reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cards' cut corners: the legacy graphics intersect their paths slowly
public class DiscountsTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    // The test settles before stopping, so work it left queued runs while the server still
    // answers.
    Waits.settle();
    server.stop();
  }

  static ServiceActivity openService(String name) {
    // Always signs in as the same user and then opens the named service from the services list;
    // tests use the returned activity for its window and menu.
    return ServicesTest.openService(TimelineTest.signIn("anna@example.org"), name);
  }

  /** The discount titles the list of all discounts shows, top to bottom (as far as the screen reaches). */
  static List<String> titles(View screen) {
    // If the pager holds no recycler view yet, list is null, the loop adds nothing and the result
    // is empty.
    RecyclerView list = screen.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
    List<String> titles = new ArrayList<>();
    // Only attached children are read, so rows scrolled off screen are missing and callers compare
    // just a prefix of the result.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
    }
    return titles;
  }

  @Test
  public void theDiscountsListNewestFirstAndOneOpensWithItsDescription() {
    View screen = openService("Member discounts").getWindow().getDecorView();
    // The size check must come first, because subList(0, 2) throws on a list shorter than two,
    // which happens while the list is still loading.
    Waits.until(() -> titles(screen).size() >= 2 && titles(screen).subList(0, 2).equals(List.of("10% off every loaf", "Second book half price")));
    ServicesTest.tap(screen, "Second book half price");
    // The terms view is looked up again on every poll, because the detail view appears only after
    // the tap is handled.
    Waits.until(() -> screen.findViewById(R.id.terms) != null && "Second-hand books only.".contentEquals(((TextView) screen.findViewById(R.id.terms)).getText()));
    assertNotNull(LoginTest.textView(screen, "The cheaper of the two books is half price."));
  }

  @Test
  public void sortingByMemberReordersThem() {
    ServiceActivity service = openService("Member discounts");
    View screen = service.getWindow().getDecorView();
    Waits.until(() -> titles(screen).size() >= 2 && titles(screen).get(1).equals("Second book half price"));
    shadowOf(service).clickMenuItem(R.id.menu_sort);
    // getLatestDialog is null until a dialog has been shown, so the wait also requires the sort
    // dialog to hold its radio button before one is checked.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sort_name) != null);
    ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.sort_name)).setChecked(true);
    // Sorting by name keeps the first title in place and moves another discount into second place,
    // where the default order had the second-book offer.
    Waits.until(() -> titles(screen).size() >= 2 && titles(screen).subList(0, 2).equals(List.of("10% off every loaf", "Free coffee with a cake")));
  }

  @Test
  public void theServicesDescriptionOpensInItsSheet() {
    ServiceActivity service = openService("Member discounts");
    // The wait requires the description item both to exist in the toolbar menu and to be visible
    // before it is clicked.
    Waits.until(() -> ((Toolbar) service.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_description) != null
        && ((Toolbar) service.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_description).isVisible());
    shadowOf(service).clickMenuItem(R.id.menu_description);
    Waits.until(() -> ShadowDialog.getLatestDialog() != null && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        "Members of the quarter offer each other these discounts.") != null);
  }

  /** The visitors the footfall chart shows, a bar each. */
  static List<Float> bars(View screen) {
    // Returns an empty list while the chart view is missing or has no data yet, so size checks
    // simply keep waiting.
    BarChart chart = screen.findViewById(R.id.chart);
    // Reads only the first data set, one Y value per bar, in entry order.
    return chart == null || chart.getData() == null ? List.of()
        : chart.getData().getDataSets().get(0).getEntries().stream().map(BarEntry::getY).collect(Collectors.toList());
  }

  @Test
  public void aZoneAndAnIntervalChosenStayAndTheChartShowsTheirCounts() {
    View screen = openService("Footfall").getWindow().getDecorView();
    // Seven bars mark the chart's first load, before any filter is changed.
    Waits.until(() -> bars(screen).size() == 7);
    ((Spinner) screen.findViewById(R.id.filter_zone)).setSelection(1);
    // Index 1 of the zone spinner picks the second zone, and its own seven counts replace the
    // first load's.
    Waits.until(() -> bars(screen).equals(List.of(310f, 420f, 610f, 200f, 260f, 300f, 330f)));
    ((Spinner) screen.findViewById(R.id.filter_interval)).setSelection(1);
    // The second interval regroups the same zone into two bars: 2100 is the sum of the first six
    // values above (310+420+610+200+260+300), and the last value, 330, stays as it was.
    Waits.until(() -> bars(screen).equals(List.of(2100f, 330f)));
    // Settling and then asserting again checks that the choices still hold after all pending work
    // has run, not just at one moment.
    Waits.settle();
    assertEquals(List.of(2100f, 330f), bars(screen));
    // The zone spinner's selected item is a string id, checked to still be the zone that was
    // picked.
    assertEquals("zone-market", ((Spinner) screen.findViewById(R.id.filter_zone)).getSelectedItem());
  }

  @Test
  public void theFootfallChartShowsTheServersCountsAndAReportOpensInItsSheet() {
    View screen = openService("Footfall").getWindow().getDecorView();
    // The description text appearing shows the service's data has arrived before the chart is
    // read.
    Waits.until(() -> LoginTest.textView(screen, "Visitors counted on the quay and on the market square.") != null);
    Waits.until(() -> bars(screen).size() == 7);
    // Without a zone filter each bar is larger than the market zone's bar at the same position,
    // for example 990 against 310.
    assertEquals(List.of(990f, 1210f, 1530f, 640f, 700f, 880f, 1010f), bars(screen));

    RecyclerView list = screen.findViewById(R.id.renmenix_recyler);
    Waits.until(() -> {
      // The item count is read again on every poll, so the scroll follows rows added while the
      // reports load.
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
      return LoginTest.textView(list, "November on the quay") != null;
    });
    ServicesTest.tap(list, "November on the quay");
    // The sheet counts as open only once its decor view shows the report's body text.
    Waits.until(() -> ShadowDialog.getLatestDialog() != null
        && LoginTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "More visitors on market days; Saturdays were the busiest.") != null);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The same sheet also carries the report's title.
    assertNotNull(LoginTest.textView(sheet.getWindow().getDecorView(), "November on the quay"));
  }
}
