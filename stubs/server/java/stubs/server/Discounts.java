/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of DiscountsApi
 * and RenmenixApi. A community's members offer discounts, which an account may mark as favorite;
 * a community's footfall counters count the visitors of each zone by the day, and its reports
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

final class Discounts {
    /** The chart's date ranges: the last week of counts, or all of them. */
    private static final Map<String, Integer> RANGES = Map.of("last_week", 7, "all", Integer.MAX_VALUE);

    private final Store store;

    private Discounts(Store store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        Discounts d = new Discounts(server.store);
        server.get("communities/{id}/discounts", call -> d.page(call, "discounts", d.discounts(call, false)));
        server.get("communities/{id}/discounts/favorites", call -> d.page(call, "discounts/favorites", d.discounts(call, true)));
        server.post("communities/{id}/discounts/favorites", call -> d.favorite(call, true));
        server.delete("communities/{id}/discounts/favorites", call -> d.favorite(call, false));
        server.get("communities/{id}/renmenix/chart", d::chart);
        server.get("communities/{id}/renmenix/reports", call -> {
            List<JsonObject> reports = new ArrayList<>(d.store.where("renmenix_reports", "community_id", call.param("id")));
            reports.sort(Comparator.comparing((JsonObject report) -> text(report, "created_at")).reversed());
            return d.page(call, "renmenix/reports", reports);
        });
    }

    /** The community's discounts as the account sees them, in the order asked for. */
    private List<JsonObject> discounts(Call call, boolean favoritesOnly) {
        String search = call.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject stored : store.where("discounts", "community_id", call.param("id"))) {
            JsonObject discount = stored.deepCopy();
            discount.add("from_member", store.find("companies", text(stored, "from_member_id")));
            discount.addProperty("is_favorite", store.find("discount_favorites", call.accountId + ":" + text(stored, "id")) != null);
            discount.addProperty("favorite_count", store.where("discount_favorites", "discount_id", text(stored, "id")).size());
            if (text(discount, "title").toLowerCase(Locale.ROOT).contains(search)
                    && (!favoritesOnly || discount.get("is_favorite").getAsBoolean())) {
                found.add(discount);
            }
        }
        if ("member".equals(call.query.get("sort_by"))) {
            found.sort(Comparator.comparing((JsonObject discount) -> text(discount.getAsJsonObject("from_member"), "name")));
        } else {
            found.sort(Comparator.comparing((JsonObject discount) -> text(discount, "created_at")).reversed());
        }
        return found;
    }

    /** One page of the items (page and per_page), with a link to the community's next page of them when there is one. */
    private Reply page(Call call, String list, List<JsonObject> items) {
        int count = Integer.parseInt(call.query.getOrDefault("per_page", "20"));
        int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
        int start = Math.min(items.size(), (page - 1) * count);
        Reply reply = Reply.ok(Store.array(items.subList(start, Math.min(items.size(), start + count))));
        if (start + count < items.size()) {
            reply.headers.put("Link", "<http://127.0.0.1:" + StandInServer.PORT + "/api/v2/communities/" + call.param("id") + "/" + list
                    + "?page=" + (page + 1) + "&per_page=" + count + ">; rel=\"next\"");
        }
        return reply;
    }

    private Reply favorite(Call call, boolean mark) {
        String discountId = text(call.json(), "discount_id");
        JsonObject stored = store.find("discounts", discountId);
        if (stored == null) {
            return Reply.notFound("Discount");
        }
        store.remove("discount_favorites", call.accountId + ":" + discountId);
        if (mark) {
            JsonObject favorite = new JsonObject();
            favorite.addProperty("id", call.accountId + ":" + discountId);
            favorite.addProperty("discount_id", discountId);
            store.insert("discount_favorites", favorite);
        }
        return discounts(call, false).stream().filter(d -> discountId.equals(text(d, "id"))).findFirst()
                .map(Reply::ok).orElse(Reply.notFound("Discount"));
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
