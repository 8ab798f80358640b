/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of RenmenixApi.
 * A community's footfall counters count the visitors of each zone by the day, and its reports
 * tell what the counts showed.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Renmenix {
    /** The chart's date ranges: the last week of counts, or all of them. */
    private static final Map<String, Integer> RANGES = Map.of("last_week", 7, "all", Integer.MAX_VALUE);

    private final Store store;

    private Renmenix(Store store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        Renmenix r = new Renmenix(server.store);
        server.get("communities/{id}/renmenix/chart", r::chart);
        server.get("communities/{id}/renmenix/reports", call -> {
            List<JsonObject> reports = new ArrayList<>(r.store.where("renmenix_reports", "community_id", call.param("id")));
            reports.sort(Comparator.comparing((JsonObject report) -> text(report, "created_at")).reversed());
            return Discounts.page(call, "renmenix/reports", reports);
        });
    }

    /**
     * The visitors counted in a zone (the app sends it as "to"; the first zone when none) over a
     * range ("from": the last week of counts, or all), a bar a day or a week ("period").
     */
    private Reply chart(Call call) {
        String range = RANGES.containsKey(call.query.getOrDefault("from", "")) ? call.query.get("from") : "last_week";
        String interval = "week".equals(call.query.get("period")) ? "week" : "day";
        List<JsonObject> counts = store.where("footfall", "community_id", call.param("id"));
        String zone = call.query.getOrDefault("to", counts.isEmpty() ? null : text(counts.get(0), "zone"));
        LocalDate last = counts.stream().map(c -> LocalDate.parse(text(c, "day"))).max(Comparator.naturalOrder()).orElse(LocalDate.now());
        TreeMap<LocalDate, Double> bars = new TreeMap<>();
        for (JsonObject count : counts) {
            LocalDate day = LocalDate.parse(text(count, "day"));
            if (text(count, "zone").equals(zone) && day.isAfter(last.minusDays(Math.min(RANGES.get(range), 100_000)))) {
                LocalDate bar = "week".equals(interval) ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : day;
                bars.merge(bar, count.get("visitors").getAsDouble(), Double::sum);
            }
        }
        JsonArray data = new JsonArray();
        bars.forEach((start, visitors) -> {
            LocalDate end = "week".equals(interval) ? start.plusWeeks(1) : start.plusDays(1);
            JsonObject period = new JsonObject();
            period.addProperty("id", interval + "-" + start);
            period.addProperty("start_date", start.atStartOfDay(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            period.addProperty("end_date", end.atStartOfDay(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            period.addProperty("chart_name_short", start.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)));
            JsonObject bar = new JsonObject();
            bar.add("period", period);
            bar.addProperty("value", visitors);
            data.add(bar);
        });
        JsonObject chart = new JsonObject();
        chart.add("data", data);
        JsonArray ranges = new JsonArray();
        for (String key : new String[] {"last_week", "all"}) {
            JsonObject filter = new JsonObject();
            filter.addProperty("key", key);
            ranges.add(filter);
        }
        chart.add("range_filters", ranges);
        JsonObject active = new JsonObject();
        active.addProperty("range", range);
        active.addProperty("zone", zone);
        active.addProperty("interval", interval);
        chart.add("active_filters", active);
        return Reply.ok(chart);
    }
}
