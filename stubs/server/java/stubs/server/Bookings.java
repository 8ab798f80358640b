/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of BookingApi.
 * A bookable is booked by the hour, from 09:00 to 17:00 on each day; an hour is free unless it has
 * passed or a booking it holds (pending or approved) covers it. A period's key is the second its
 * hour starts.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Bookings {
    static final int FIRST_HOUR = 9;
    static final int LAST_HOUR = 17;

    private final Store store;
    private final Endpoints accounts;

    private Bookings(Store store, Endpoints accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    static void register(StandInServer server, Endpoints accounts) {
        Bookings b = new Bookings(server.store, accounts);
        server.get("services/{id}/bookables", call -> {
            JsonArray bookables = new JsonArray();
            for (JsonObject bookable : b.store.where("bookables", "service_id", call.param("id"))) {
                bookables.add(b.bookable(bookable, call));
            }
            return Reply.ok(bookables);
        });
        server.get("bookables/{id}", call -> b.withBookable(call, bookable -> Reply.ok(b.bookable(bookable, call))));
        server.get("bookables/{id}/slots", call -> b.withBookable(call, bookable -> Reply.ok(b.slotForm(bookable, call))));
        server.post("bookables/{id}/bookings", call -> b.withBookable(call, bookable -> b.book(bookable, call)));
        server.get("services/{id}/bookings/mine", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject booking : b.store.where("bookings", "service_id", call.param("id"))) {
                if (call.accountId.equals(text(booking.getAsJsonObject("account"), "id"))) {
                    mine.add(booking);
                }
            }
            mine.sort(Comparator.comparingLong(booking -> booking.get("from").getAsLong()));
            int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
            int count = Integer.parseInt(call.query.getOrDefault("per_page", "20"));
            int start = Math.min(mine.size(), Math.max(0, page - 1) * count);
            JsonArray found = new JsonArray();
            mine.subList(start, Math.min(mine.size(), start + count)).forEach(booking -> found.add(b.view(booking, call.accountId)));
            return Reply.ok(found);
        });
        server.get("bookings/{id}", call -> {
            JsonObject booking = b.store.find("bookings", call.param("id"));
            return booking == null ? Reply.notFound("Booking") : Reply.ok(b.view(booking, call.accountId));
        });
        server.put("bookings/{id}/status", b::changeStatus);
    }

    /**
     * The booking as the account sees it: a manager may decide on a pending one, and its booker
     * may cancel it while it holds.
     */
    private JsonObject view(JsonObject stored, String accountId) {
        JsonObject booking = stored.deepCopy();
        JsonArray permissions = new JsonArray();
        String state = text(stored, "approval_state");
        if ("manager".equals(text(accounts.account(accountId), "rights")) && "pending".equals(state)) {
            permissions.add("booking.booking.state.edit");
        }
        if (accountId.equals(text(stored.getAsJsonObject("account"), "id")) && ("pending".equals(state) || "approved".equals(state))) {
            permissions.add("booking.booking.state.cancel");
        }
        booking.add("permissions", permissions);
        return booking;
    }

    private Reply withBookable(Call call, java.util.function.Function<JsonObject, Reply> then) {
        JsonObject bookable = store.find("bookables", call.param("id"));
        return bookable == null ? Reply.notFound("Bookable") : then.apply(bookable);
    }

    /** The day a "time" (seconds) falls on, or today. */
    private static LocalDate day(Call call, String field) {
        String time = call.query.get(field);
        return time == null ? LocalDate.now() : Instant.ofEpochSecond(Long.parseLong(time)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long start(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Why the hour from this second on can't be booked for the bookable, or null when it is free. */
    private String taken(JsonObject bookable, long from) {
        if (from + 3600 <= Instant.now().getEpochSecond()) {
            return "Past";
        }
        for (JsonObject booking : store.where("bookings", "bookable_id", text(bookable, "id"))) {
            String state = text(booking, "approval_state");
            boolean holds = "pending".equals(state) || "approved".equals(state);
            if (holds && booking.get("from").getAsLong() < from + 3600 && booking.get("to").getAsLong() > from) {
                return "Booked";
            }
        }
        return null;
    }

    private static String hour(long second) {
        return DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochSecond(second).atZone(ZoneId.systemDefault()));
    }

    /** The bookable with the hours of the asked day and whether each is free. */
    private JsonObject bookable(JsonObject stored, Call call) {
        JsonObject bookable = stored.deepCopy();
        JsonArray slots = new JsonArray();
        LocalDate day = day(call, "time");
        for (int hour = FIRST_HOUR; hour < LAST_HOUR; hour++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("name", hour(start(day, hour)));
            slot.addProperty("state", taken(stored, start(day, hour)) == null ? "available" : "unavailable");
            slots.add(slot);
        }
        bookable.add("upcoming_slots", slots);
        return bookable;
    }

    private static JsonObject period(long from) {
        DateTimeFormatter iso = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        JsonObject period = new JsonObject();
        period.addProperty("id", String.valueOf(from));
        period.addProperty("start_date", iso.format(Instant.ofEpochSecond(from).atZone(ZoneId.systemDefault())));
        period.addProperty("end_date", iso.format(Instant.ofEpochSecond(from + 3600).atZone(ZoneId.systemDefault())));
        period.addProperty("name_short", hour(from) + " - " + hour(from + 3600));
        return period;
    }

    /**
     * The hours of a day (the one "from", in seconds, falls on; else the first hour picked, else
     * today) as rows to pick from, with the range between start_period and end_period selected.
     * The pages are the days before and after it, from today on.
     */
    private JsonObject slotForm(JsonObject bookable, Call call) {
        LocalDate day = day(call, call.query.containsKey("from") ? "from" : "start_period");
        Long first = call.query.containsKey("start_period") ? Long.valueOf(call.query.get("start_period")) : null;
        Long last = call.query.containsKey("end_period") ? Long.valueOf(call.query.get("end_period")) : first;
        JsonArray rows = new JsonArray();
        JsonObject header = new JsonObject();
        header.addProperty("type", "header");
        header.addProperty("name", DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH).format(day));
        rows.add(header);
        JsonArray selected = new JsonArray();
        for (int hour = FIRST_HOUR; hour < LAST_HOUR; hour++) {
            long from = start(day, hour);
            boolean picked = first != null && from >= first && from <= last;
            JsonObject row = new JsonObject();
            row.addProperty("type", "slot");
            row.addProperty("name", hour(from) + " - " + hour(from + 3600));
            String reason = taken(bookable, from);
            row.addProperty("state", picked ? "selected" : reason == null ? "available" : "unavailable");
            row.addProperty("reason", picked ? null : reason);
            row.add("period", period(from));
            rows.add(row);
            if (picked) {
                selected.add(period(from));
            }
        }
        JsonObject selection = new JsonObject();
        if (first != null) {
            selection.addProperty("date", DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)
                    .format(Instant.ofEpochSecond(first).atZone(ZoneId.systemDefault())));
            selection.addProperty("duration", (last - first) / 3600 + 1 + " h");
            selection.addProperty("start_period_key", String.valueOf(first));
            selection.addProperty("end_period_key", String.valueOf(last));
            selection.add("selected_periods", selected);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("current", start(day, 0));
        paging.addProperty("next", start(day.plusDays(1), 0));
        if (day.isAfter(LocalDate.now())) {
            paging.addProperty("prev", start(day.minusDays(1), 0));
        }
        JsonObject form = new JsonObject();
        form.add("selected", selection);
        form.add("paging", paging);
        form.add("rows", rows);
        return form;
    }

    /**
     * Books the hours from start_period to end_period for the signed-in account, if they are free
     * and every required question is answered; it waits for approval where the bookable asks so.
     */
    private Reply book(JsonObject bookable, Call call) {
        JsonObject request = call.json();
        long from = Long.parseLong(text(request, "start_period"));
        long to = Long.parseLong(text(request, "end_period")) + 3600;
        for (long hour = from; hour < to; hour += 3600) {
            if (taken(bookable, hour) != null) {
                return Reply.error(422, "slot_taken", "This time is no longer free.");
            }
        }
        JsonArray answers = request.has("submission") && request.get("submission").isJsonObject()
                && request.getAsJsonObject("submission").has("answers")
                ? request.getAsJsonObject("submission").getAsJsonArray("answers") : new JsonArray();
        if (bookable.has("questions")) {
            for (com.google.gson.JsonElement question : bookable.getAsJsonArray("questions")) {
                JsonObject q = question.getAsJsonObject();
                boolean answered = false;
                for (com.google.gson.JsonElement answer : answers) {
                    answered |= text(q, "id").equals(text(answer.getAsJsonObject(), "question_id"));
                }
                if (q.has("is_required") && q.get("is_required").getAsBoolean() && !answered) {
                    return Reply.error(422, "missing_answer", "Answer: " + text(q, "question"));
                }
            }
        }
        JsonObject account = accounts.account(call.accountId);
        JsonObject booking = new JsonObject();
        booking.addProperty("service_id", text(bookable, "service_id"));
        booking.addProperty("community_id", text(bookable, "community_id"));
        booking.addProperty("bookable_id", text(bookable, "id"));
        booking.add("bookable", bookable);
        JsonObject who = new JsonObject();
        for (String field : new String[] {"id", "name", "first_name", "last_name"}) {
            who.add(field, account.get(field));
        }
        booking.add("account", who);
        booking.add("company", store.find("companies", text(account, "active_company")));
        booking.addProperty("from", from);
        booking.addProperty("to", to);
        booking.addProperty("duration", (to - from) / 3600 + " h");
        booking.addProperty("formatted_date", DateTimeFormatter.ofPattern("EEEE d MMMM yyyy, ", Locale.ENGLISH)
                .format(Instant.ofEpochSecond(from).atZone(ZoneId.systemDefault())) + hour(from) + " - " + hour(to));
        boolean approval = bookable.has("is_approval_required") && bookable.get("is_approval_required").getAsBoolean();
        booking.addProperty("approval_state", approval ? "pending" : "approved");
        booking.add("booking_question_answers", answers);
        booking.addProperty("booking_prefix_number", "B" + (store.collection("bookings").size() + 1));
        store.insert("bookings", booking);
        return Reply.ok(view(booking, call.accountId));
    }

    private Reply changeStatus(Call call) {
        JsonObject booking = store.find("bookings", call.param("id"));
        if (booking == null) {
            return Reply.notFound("Booking");
        }
        booking.add("approval_state", call.json().get("approval_state"));
        return Reply.ok(view(booking, call.accountId));
    }
}
