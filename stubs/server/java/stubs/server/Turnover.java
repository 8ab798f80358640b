/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of TurnoverApi.
 * A community's schemes have periods, each with a deadline; a company's report of a period is
 * open until it files one (missed once its deadline has passed), and filing it again keeps the earlier one among its revisions.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Turnover {
    private final Store store;
    private final Endpoints accounts;

    private Turnover(Store store, Endpoints accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    static void register(StandInServer server, Endpoints accounts) {
        Turnover t = new Turnover(server.store, accounts);
        server.get("communities/{id}/companies/{company}/turnover/open", t::open);
        server.get("communities/{id}/companies/{company}/turnover/reports", t::reports);
        server.get("turnover/reports/{id}", call -> {
            JsonObject report = t.store.find("turnover_reports", call.param("id"));
            return report == null ? Reply.notFound("Report") : Reply.ok(t.withScheme(report));
        });
        server.post("turnover/schemes/{scheme}/periods/{period}/reports", t::file);
    }

    /** The report with its whole scheme (a seeded one names only the scheme's id). */
    private JsonObject withScheme(JsonObject stored) {
        JsonObject report = stored.deepCopy();
        report.add("scheme", store.find("turnover_schemes", text(stored.getAsJsonObject("scheme"), "id")));
        return report;
    }

    /** The report of a period as it stands before the company files it. */
    private JsonObject due(JsonObject scheme, JsonObject period, String companyId) {
        JsonObject report = new JsonObject();
        JsonObject bare = scheme.deepCopy();
        report.add("scheme", bare);
        report.add("deadline", period.get("deadline"));
        JsonObject when = period.deepCopy();
        when.remove("deadline");
        when.remove("scheme_id");
        report.add("period", when);
        report.add("company", store.find("companies", companyId));
        report.addProperty("status", OffsetDateTime.parse(text(period, "deadline")).isBefore(OffsetDateTime.now()) ? "missed_deadline" : "open");
        return report;
    }

    private JsonObject filed(String schemeId, String periodId, String companyId) {
        for (JsonObject report : store.where("turnover_reports", "company_id", companyId)) {
            if (schemeId.equals(text(report.getAsJsonObject("scheme"), "id"))
                    && periodId.equals(text(report.getAsJsonObject("period"), "id"))) {
                return report;
            }
        }
        return null;
    }

    /** The periods of the community's schemes that the company has not reported yet, by deadline. */
    private Reply open(Call call) {
        List<JsonObject> due = new ArrayList<>();
        for (JsonObject scheme : store.where("turnover_schemes", "community_id", call.param("id"))) {
            for (JsonObject period : store.where("turnover_periods", "scheme_id", text(scheme, "id"))) {
                if (filed(text(scheme, "id"), text(period, "id"), call.param("company")) == null) {
                    due.add(due(scheme, period, call.param("company")));
                }
            }
        }
        due.sort(Comparator.comparing(report -> OffsetDateTime.parse(text(report, "deadline"))));
        return Reply.ok(Store.array(due));
    }

    /** The company's filed reports, latest first: a page of them, or at most "limit". */
    private Reply reports(Call call) {
        List<JsonObject> found = new ArrayList<>(store.where("turnover_reports", "company_id", call.param("company")));
        found.sort(Comparator.comparing((JsonObject report) -> OffsetDateTime.parse(text(report, "last_edit"))).reversed());
        int count = Integer.parseInt(call.query.getOrDefault("limit", call.query.getOrDefault("per_page", "20")));
        int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
        int start = Math.min(found.size(), Math.max(0, page - 1) * count);
        JsonArray reports = new JsonArray();
        found.subList(start, Math.min(found.size(), start + count)).forEach(report -> reports.add(withScheme(report)));
        return Reply.ok(reports);
    }

    /**
     * Files the active company's report of a period: every required field needs an amount. A
     * report filed before becomes a revision of the new one.
     */
    private Reply file(Call call) {
        JsonObject scheme = store.find("turnover_schemes", call.param("scheme"));
        JsonObject period = store.find("turnover_periods", call.param("period"));
        if (scheme == null || period == null) {
            return Reply.notFound("Period");
        }
        JsonObject submission = call.json().getAsJsonObject("submission");
        JsonArray answers = submission != null && submission.has("answers") ? submission.getAsJsonArray("answers") : new JsonArray();
        JsonArray amounts = new JsonArray();
        JsonArray replies = new JsonArray();
        for (com.google.gson.JsonElement answer : answers) {
            boolean amount = false;
            for (com.google.gson.JsonElement field : scheme.getAsJsonArray("turnover_fields")) {
                amount |= text(field.getAsJsonObject(), "id").equals(text(answer.getAsJsonObject(), "question_id"));
            }
            (amount ? amounts : replies).add(answer);
        }
        for (com.google.gson.JsonElement field : scheme.getAsJsonArray("turnover_fields")) {
            JsonObject f = field.getAsJsonObject();
            boolean given = false;
            for (com.google.gson.JsonElement amount : amounts) {
                JsonObject a = amount.getAsJsonObject();
                given |= text(f, "id").equals(text(a, "question_id")) && a.has("answer") && a.get("answer").isJsonObject()
                        && text(a.getAsJsonObject("answer"), "value") != null && !text(a.getAsJsonObject("answer"), "value").isBlank();
            }
            if (f.has("is_required") && f.get("is_required").getAsBoolean() && !given) {
                return Reply.error(422, "missing_amount", "Fill in: " + text(f, "question"));
            }
        }
        JsonObject account = accounts.account(call.accountId);
        String companyId = text(account, "active_company");
        JsonObject report = due(scheme, period, companyId);
        JsonObject earlier = filed(text(scheme, "id"), text(period, "id"), companyId);
        JsonArray revisions = new JsonArray();
        if (earlier != null) {
            revisions = earlier.getAsJsonArray("revisions");
            JsonObject revision = new JsonObject();
            revision.add("account", earlier.get("filled_in_by_account"));
            revision.add("company", earlier.get("company"));
            revision.add("revision_time", earlier.get("last_edit"));
            revisions.add(revision);
            store.remove("turnover_reports", text(earlier, "id"));
        }
        String now = OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        report.addProperty("company_id", companyId);
        report.addProperty("status", "filled_in");
        JsonObject who = new JsonObject();
        for (String field : new String[] {"id", "name", "first_name", "last_name"}) {
            who.add(field, account.get(field));
        }
        report.add("account", who);
        report.add("filled_in_by_account", who);
        report.add("filled_in_by_company", report.get("company"));
        report.addProperty("created_at", earlier == null ? now : text(earlier, "created_at"));
        report.addProperty("last_edit", now);
        report.add("turnover_field_answers", amounts);
        report.add("turnover_question_answers", replies);
        report.add("revisions", revisions);
        store.insert("turnover_reports", report);
        return Reply.ok(report);
    }
}
