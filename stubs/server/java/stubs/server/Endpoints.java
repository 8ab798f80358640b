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
        // AccountApi: the password reset, which mails a link, and the devices that get pushes
        server.open("POST", "accounts/password/forgot", e::forgotPassword);
        server.open("POST", "accounts/password/reset", e::resetPassword);
        server.post("accounts/me/devices", e::addDevice);
        server.delete("accounts/me/devices", e::removeDevice);
    }

    // ---- password reset and devices

    /** Mails a reset link to a known address; the answer is the same for an unknown one. */
    private Reply forgotPassword(Call call) {
        String email = text(call.json(), "email");
        for (JsonObject credential : store.collection("credentials")) {
            if (email != null && email.equalsIgnoreCase(text(credential, "username"))) {
                JsonObject reset = new JsonObject();
                reset.addProperty("token", java.util.UUID.randomUUID().toString());
                reset.addProperty("account_id", text(credential, "account_id"));
                store.insert("password_resets", reset);
                JsonObject mail = new JsonObject();
                mail.addProperty("to", email);
                mail.addProperty("link", "http://127.0.0.1:" + StandInServer.PORT + "/password?tok="
                        + text(reset, "token") + "&AID=" + text(reset, "account_id"));
                store.insert("mails", mail);
            }
        }
        return Reply.noContent();
    }

    private Reply resetPassword(Call call) {
        JsonObject request = call.json();
        JsonObject reset = store.where("password_resets", "token", text(request, "token")).stream()
                .filter(r -> text(r, "account_id").equals(text(request, "aid"))).findFirst().orElse(null);
        if (reset == null) {
            return Reply.error(400, "invalid_token", "This reset link is no longer valid.");
        }
        store.remove("password_resets", text(reset, "id"));
        for (JsonObject credential : store.where("credentials", "account_id", text(reset, "account_id"))) {
            credential.addProperty("password", text(request, "password"));
        }
        return Reply.noContent();
    }

    private Reply addDevice(Call call) {
        JsonObject device = call.json();
        device.addProperty("account_id", call.accountId);
        store.insert("devices", device);
        return Reply.noContent();
    }

    private Reply removeDevice(Call call) {
        String code = text(call.json(), "code");
        store.collection("devices").removeIf(d -> call.accountId.equals(text(d, "account_id"))
                && code != null && code.equals(text(d, "code")));
        return Reply.noContent();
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
