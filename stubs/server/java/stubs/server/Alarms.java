/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of AlarmApi.
 * A community names the companies that receive each alarm raised in it (its default recipients);
 * an account adds companies of its own (its personal recipients). Raising an alarm opens a chat
 * whose participants are the one who raised it and the people of all those companies.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Alarms {
    private final Store store;
    private final Endpoints accounts;

    private Alarms(Store store, Endpoints accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    static void register(StandInServer server, Endpoints accounts) {
        Alarms a = new Alarms(server.store, accounts);
        server.get("alarms/recipients", call -> Reply.ok(a.companies(a.recipients(call))));
        server.post("alarms/recipients", call -> a.changePersonal(call, true));
        server.delete("alarms/recipients", call -> a.changePersonal(call, false));
        server.post("alarms", a::raise);
        server.get("alarms", call -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (a.store) {
                for (JsonObject alarm : a.store.collection("alarms")) {
                    if (a.participates(alarm, call.accountId)) {
                        mine.add(alarm.deepCopy());
                    }
                }
            }
            mine.sort(Comparator.comparing((JsonObject alarm) -> OffsetDateTime.parse(text(alarm, "last_activity"))).reversed());
            return Reply.ok(Store.array(mine));
        });
        server.get("alarms/{id}", call -> a.withAlarm(call, alarm -> Reply.ok(alarm.deepCopy())));
        // Keeps when the account last read the alarm's chat
        server.put("alarms/{id}/read", call -> a.withAlarm(call, alarm -> {
            a.store.collection("alarm_reads").removeIf(read -> text(alarm, "id").equals(text(read, "alarm_id"))
                    && call.accountId.equals(text(read, "account_id")));
            JsonObject read = new JsonObject();
            read.addProperty("alarm_id", text(alarm, "id"));
            read.addProperty("account_id", call.accountId);
            read.addProperty("read_at", now());
            a.store.insert("alarm_reads", read);
            return Reply.noContent();
        }));
        server.put("alarms/{id}/close", call -> a.withAlarm(call, alarm -> {
            if (!call.accountId.equals(text(alarm.getAsJsonObject("account"), "id"))) {
                return Reply.error(403, "not_allowed", "Only who raised the alarm closes it");
            }
            alarm.addProperty("is_closed", true);
            a.say(alarm, call.accountId, "closed", "");
            return Reply.noContent();
        }));
        server.put("alarms/{id}/onmyway", call -> a.withAlarm(call, alarm -> {
            for (com.google.gson.JsonElement onTheWay : alarm.getAsJsonArray("onmyway")) {
                if (call.accountId.equals(text(onTheWay.getAsJsonObject(), "id"))) {
                    return Reply.noContent();
                }
            }
            alarm.getAsJsonArray("onmyway").add(a.accounts.account(call.accountId));
            a.say(alarm, call.accountId, "on_my_way", "");
            return Reply.noContent();
        }));
        server.get("alarms/{id}/replies", call -> a.withAlarm(call, alarm -> Reply.ok(Store.array(a.store.where("alarm_messages", "channel_id", text(alarm, "id"))))));
        server.post("alarms/{id}/replies", call -> a.withAlarm(call, alarm -> {
            if (alarm.get("is_closed").getAsBoolean()) {
                return Reply.error(422, "alarm_closed", "This alarm is closed");
            }
            return Reply.ok(a.say(alarm, call.accountId, "text", text(call.json(), "message")).deepCopy());
        }));
    }

    /** The ids of the companies an alarm reaches: the community's (community_id) or the account's own (personal). */
    private List<String> recipients(Call call) {
        List<String> ids = new ArrayList<>();
        if ("true".equals(call.query.get("personal"))) {
            store.where("alarm_personal_recipients", "account_id", call.accountId).forEach(r -> ids.add(text(r, "company_id")));
        } else {
            store.where("alarm_recipients", "community_id", call.query.get("community_id")).forEach(r -> ids.add(text(r, "company_id")));
        }
        return ids;
    }

    /** The companies with the number of their people who use the app. */
    private JsonArray companies(List<String> ids) {
        JsonArray companies = new JsonArray();
        for (String id : ids) {
            JsonObject company = store.find("companies", id);
            if (company != null) {
                JsonObject withUsers = company.deepCopy();
                JsonObject users = new JsonObject();
                users.addProperty("count", store.where("environments", "company_id", id).size());
                withUsers.add("app_users", users);
                companies.add(withUsers);
            }
        }
        return companies;
    }

    private Reply changePersonal(Call call, boolean add) {
        JsonElement companies = call.json().get("companies");
        for (JsonElement company : companies == null ? new JsonArray() : companies.getAsJsonArray()) {
            String id = call.accountId + ":" + company.getAsString();
            store.remove("alarm_personal_recipients", id);
            if (add && store.find("companies", company.getAsString()) != null) {
                JsonObject recipient = new JsonObject();
                recipient.addProperty("id", id);
                recipient.addProperty("account_id", call.accountId);
                recipient.addProperty("company_id", company.getAsString());
                store.insert("alarm_personal_recipients", recipient);
            }
        }
        return Reply.noContent();
    }

    /** Raises an alarm from the account's active company to its community's and its own recipients. */
    private Reply raise(Call call) {
        JsonObject account = accounts.account(call.accountId);
        JsonObject company = store.find("companies", text(account, "active_company"));
        if (company == null) {
            return Reply.error(422, "no_company", "Only a company's people can raise an alarm");
        }
        Set<String> people = new LinkedHashSet<>();
        people.add(call.accountId);
        List<String> reached = new ArrayList<>();
        store.where("alarm_recipients", "community_id", text(company, "community_id")).forEach(r -> reached.add(text(r, "company_id")));
        store.where("alarm_personal_recipients", "account_id", call.accountId).forEach(r -> reached.add(text(r, "company_id")));
        for (String companyId : reached) {
            store.where("environments", "company_id", companyId).forEach(env -> people.add(text(env, "account_id")));
        }
        JsonArray participants = new JsonArray();
        people.forEach(id -> participants.add(accounts.account(id)));
        String now = now();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("id", "alarm-" + UUID.randomUUID().toString().substring(0, 8));
        alarm.addProperty("name", text(company, "name"));
        alarm.addProperty("created_at", now);
        alarm.addProperty("last_activity", now);
        alarm.add("company", company.deepCopy());
        alarm.add("account", account);
        alarm.addProperty("is_closed", false);
        alarm.addProperty("type", "true".equals(call.query.get("emergency")) ? "emergency" : "alarm");
        alarm.add("participants", participants);
        alarm.add("onmyway", new JsonArray());
        synchronized (store) {
            store.insert("alarms", alarm);
            say(alarm, call.accountId, "create_alarm", "");
            return Reply.ok(alarm.deepCopy());
        }
    }

    private boolean participates(JsonObject alarm, String accountId) {
        for (JsonElement participant : alarm.getAsJsonArray("participants")) {
            if (accountId.equals(text(participant.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** Runs the handler on the alarm (one the account takes part in) while it holds the store. */
    private Reply withAlarm(Call call, java.util.function.Function<JsonObject, Reply> then) {
        synchronized (store) {
            JsonObject alarm = store.find("alarms", call.param("id"));
            return alarm == null || !participates(alarm, call.accountId) ? Reply.notFound("Alarm") : then.apply(alarm);
        }
    }

    /** Adds a message of the account to the alarm's chat. */
    private JsonObject say(JsonObject alarm, String accountId, String type, String text) {
        JsonObject account = accounts.account(accountId);
        JsonObject message = new JsonObject();
        message.addProperty("id", "am-" + UUID.randomUUID().toString().substring(0, 8));
        message.addProperty("created_at", now());
        message.addProperty("type", type);
        message.addProperty("message", text == null ? "" : text);
        message.addProperty("channel_id", text(alarm, "id"));
        JsonObject company = store.find("companies", text(account, "active_company"));
        message.add("company", company == null ? null : company.deepCopy());
        message.add("account", account);
        alarm.addProperty("last_activity", text(message, "created_at"));
        return store.insert("alarm_messages", message);
    }

    private static String now() {
        return OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
