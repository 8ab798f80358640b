/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of the app's
 * Retrofit interfaces (com.ixretec.ixretec.api.services), answered from the store.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Endpoints {
    private final Store store;

    private Endpoints(Store store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        Endpoints e = new Endpoints(server.store);
        // AccountApi: the signed-in account, its environments and the welcome
        server.get("accounts/me", call -> Reply.ok(e.account(call.accountId)));
        server.get("accounts/me/environments", call -> Reply.ok(e.environments(call.accountId)));
        server.put("accounts/me/active_company", e::switchActiveCompany);
        server.get("accounts/me/welcome", call -> Reply.ok(e.welcome(call.accountId)));
        server.put("accounts/me/welcome", e::markWelcomeSeen);
        server.get("accounts/{id}", call -> {
            JsonObject account = e.account(call.param("id"));
            return account == null ? Reply.notFound("Account") : Reply.ok(account);
        });
    }

    // ---- accounts and environments

    /** The account with its companies in place of their ids. */
    JsonObject account(String id) {
        JsonObject stored = store.find("accounts", id);
        if (stored == null) {
            return null;
        }
        JsonObject account = stored.deepCopy();
        JsonArray companies = new JsonArray();
        JsonElement ids = account.remove("company_ids");
        if (ids != null) {
            for (JsonElement companyId : ids.getAsJsonArray()) {
                JsonObject company = store.find("companies", companyId.getAsString());
                if (company != null) {
                    companies.add(company);
                }
            }
        }
        account.add("companies", companies);
        return account;
    }

    /** The account's environments: each a company of it in a community, both in full. */
    JsonArray environments(String accountId) {
        JsonArray result = new JsonArray();
        for (JsonObject stored : store.where("environments", "account_id", accountId)) {
            JsonObject environment = stored.deepCopy();
            environment.add("company", store.find("companies", text(stored, "company_id")));
            environment.add("community", store.find("communities", text(stored, "community_id")));
            result.add(environment);
        }
        return result;
    }

    private Reply switchActiveCompany(Call call) {
        String companyId = text(call.json(), "company_id");
        if (store.where("environments", "account_id", call.accountId).stream()
                .noneMatch(env -> companyId != null && companyId.equals(text(env, "company_id")))) {
            return Reply.error(403, "forbidden", "Not a company of this account");
        }
        for (JsonObject env : store.where("environments", "account_id", call.accountId)) {
            env.addProperty("is_active_company", companyId.equals(text(env, "company_id")));
        }
        store.find("accounts", call.accountId).addProperty("active_company", companyId);
        return Reply.ok(account(call.accountId));
    }

    private JsonObject welcome(String accountId) {
        return store.where("welcomes", "account_id", accountId).stream().findFirst()
                .orElseGet(() -> {
                    JsonObject welcome = new JsonObject();
                    welcome.addProperty("account_id", accountId);
                    welcome.addProperty("has_seen", false);
                    return store.insert("welcomes", welcome);
                });
    }

    private Reply markWelcomeSeen(Call call) {
        welcome(call.accountId).addProperty("has_seen", true);
        return Reply.noContent();
    }
}
