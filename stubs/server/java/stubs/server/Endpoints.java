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
        server.get("accounts/me/notifications", call -> Reply.ok(Store.array(e.store.where("notifications", "account_id", call.accountId))));
        server.put("accounts/me/notifications/read", call -> {
            e.store.where("notifications", "account_id", call.accountId).forEach(n -> n.addProperty("is_read", true));
            return Reply.noContent();
        });
        server.put("accounts/{id}", e::editAccount);
        // AccountApi: the password reset, which mails a link, and the devices that get pushes
        server.open("POST", "accounts/password/forgot", e::forgotPassword);
        server.open("POST", "accounts/password/reset", e::resetPassword);
        server.post("accounts/me/devices", e::addDevice);
        server.post("accounts/me/verify", call -> {
            JsonObject verified = new JsonObject();
            verified.addProperty("result", call.accountId.equals(server.store.checkPassword(
                    text(call.json(), "email"), text(call.json(), "password"))));
            return Reply.ok(verified);
        });
        server.delete("accounts/me/devices", e::removeDevice);
        // BrandApi, CommunityApi's member search and SignupApi: signing up before there is an
        // account, confirming the mailed link, resending it and cancelling the request
        server.open("GET", "brands/{id}/communities", call -> Reply.ok(Store.array(e.store.collection("communities")
                .stream().filter(c -> call.param("id").equals(text(c.getAsJsonObject("community_meta_data")
                        .getAsJsonObject("brand"), "id"))).collect(java.util.stream.Collectors.toList()))));
        server.open("GET", "companies/{id}/members/search", e::searchMembers);
        // CommunityApi: the community's groups, the favourite ones first on the members screen
        server.get("companies/{id}/targets/favorites", call -> Reply.ok(Store.array(e.store.where("quicklists", "community_id", call.param("id"))
                .stream().filter(g -> g.has("is_favorite") && g.get("is_favorite").getAsBoolean()).map(e::group)
                .collect(java.util.stream.Collectors.toList()))));
        server.get("companies/{id}/targets/{target}", call -> {
            JsonObject group = e.store.find("quicklists", call.param("target"));
            return group == null ? Reply.notFound("Group") : Reply.ok(e.group(group));
        });
        server.open("POST", "signup/validate", e::validateSignup);
        server.open("POST", "signup", e::signup);
        server.open("POST", "signup/confirm_email", e::confirmEmail);
        server.post("signup/confirm_email/resend", e::resendConfirmation);
        server.delete("signup_requests/{id}", e::cancelSignup);
        // SignupApi: a company's manager sees the requests to join it, and accepts or rejects one
        server.get("companies/{id}/signup_requests", e::openSignupRequests);
        server.put("signup_requests/{id}", e::decideSignup);
        // ServicesApi: the community's services, and one of them with its page
        server.get("communities/{id}/services", call -> Reply.ok(Store.array(e.store.where("services", "community_id", call.param("id")))));
        server.get("communities/{id}/services/{service}", call -> {
            JsonObject service = e.store.find("services", call.param("service"));
            return service == null || !call.param("id").equals(text(service, "community_id")) ? Reply.notFound("Service") : Reply.ok(service);
        });
        // CompanyApi: a company's profile, its people, and its own settings
        server.get("companies/{id}", call -> {
            JsonObject company = e.store.find("companies", call.param("id"));
            return company == null ? Reply.notFound("Company") : Reply.ok(company);
        });
        server.get("companies/{id}/accounts", call -> Reply.ok(Store.array(e.store.where("environments", "company_id", call.param("id"))
                .stream().map(env -> e.account(text(env, "account_id"))).collect(java.util.stream.Collectors.toList()))));
        // FilesApi: a company's (or community's) folders and files, a folder with its children
        server.get("companies/{id}/directories", e::directory);
        // FilesApi: a file sent with a message (or to a company's files)
        server.post("companies/{id}/files", e::upload);
        Timeline.register(server, e);
        Bookings.register(server, e);
        Turnover.register(server, e);
        Alarms.register(server, e);
        Discounts.register(server);
        Renmenix.register(server);
    }

    // ---- sign-up

    /**
     * One page of a community's members whose name holds the search text: its companies or
     * households, the people of its companies, or ("both") all of them.
     */
    private Reply searchMembers(Call call) {
        String type = call.query.getOrDefault("type", "company");
        String q = call.query.getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
        java.util.Map<String, java.util.List<JsonObject>> found = new java.util.LinkedHashMap<>();
        for (String kind : new String[] {"company", "household", "account"}) {
            found.put(kind, new java.util.ArrayList<>());
        }
        // A group's members are searched under the group's id, with its community as "wg"
        JsonObject group = store.find("quicklists", call.param("id"));
        java.util.List<JsonObject> companies = group == null ? store.where("companies", "community_id", call.param("id"))
                : ((JsonArray) group(group).get("companies")).asList().stream().map(JsonElement::getAsJsonObject).collect(java.util.stream.Collectors.toList());
        for (JsonObject company : companies) {
            String kind = text(company, "entity_type");
            if (found.containsKey(kind) && (type.equals(kind) || "both".equals(type))) {
                found.get(kind).add(company);
            }
        }
        if ("account".equals(type) || "both".equals(type)) {
            java.util.Set<String> ids = companies.stream().map(c -> text(c, "id")).collect(java.util.stream.Collectors.toSet());
            store.collection("environments").stream().filter(env -> ids.contains(text(env, "company_id"))).map(env -> text(env, "account_id"))
                    .distinct().forEach(id -> found.get("account").add(account(id)));
        }
        int count = Integer.parseInt(call.query.getOrDefault("count", "20"));
        int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
        JsonObject result = new JsonObject();
        boolean more = false;
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> kind : found.entrySet()) {
            java.util.List<JsonObject> named = kind.getValue().stream()
                    .filter(m -> text(m, "name").toLowerCase(java.util.Locale.ROOT).contains(q)).collect(java.util.stream.Collectors.toList());
            JsonArray holders = new JsonArray();
            for (JsonObject member : named.subList(Math.min(named.size(), (page - 1) * count), Math.min(named.size(), page * count))) {
                JsonObject holder = new JsonObject();
                holder.addProperty("id", text(member, "id"));
                holder.addProperty("type", kind.getKey());
                holder.add("object", member);
                holders.add(holder);
            }
            result.add(java.util.Map.of("company", "companies", "household", "households", "account", "accounts").get(kind.getKey()), holders);
            more |= page * count < named.size();
        }
        Reply reply = Reply.ok(result);
        if (more) {
            reply.headers.put("Link", "<http://127.0.0.1:" + StandInServer.PORT + "/api/v2/companies/" + call.param("id")
                    + "/members/search?page=" + (page + 1) + ">; rel=\"next\"");
        }
        return reply;
    }

    /** A group with its companies in full, their count, their count of each kind and of their people. */
    private JsonObject group(JsonObject stored) {
        JsonObject group = stored.deepCopy();
        JsonArray companies = new JsonArray();
        JsonObject counts = new JsonObject();
        java.util.Set<String> ids = new java.util.HashSet<>();
        group.remove("company_ids").getAsJsonArray().forEach(id -> {
            JsonObject company = store.find("companies", id.getAsString());
            companies.add(company);
            ids.add(id.getAsString());
            String kind = text(company, "entity_type");
            counts.addProperty(kind, counts.has(kind) ? counts.get(kind).getAsInt() + 1 : 1);
        });
        group.add("companies", companies);
        group.addProperty("count", companies.size());
        group.add("counts", counts);
        group.addProperty("account_count", store.collection("environments").stream().filter(env -> ids.contains(text(env, "company_id")))
                .map(env -> text(env, "account_id")).distinct().count());
        return group;
    }

    private JsonObject openRequestOf(String email) {
        return store.collection("signup_requests").stream().filter(r -> email.equalsIgnoreCase(text(r, "email"))
                && text(r, "status").startsWith("awaiting")).findFirst().orElse(null);
    }

    private Reply validateSignup(Call call) {
        String email = text(call.json(), "email");
        JsonObject result = new JsonObject();
        String code = store.collection("credentials").stream().anyMatch(c -> email.equalsIgnoreCase(text(c, "username")))
                ? "account_exists" : openRequestOf(email) != null ? "request_exists" : null;
        result.addProperty("result", code == null);
        result.addProperty("code", code);
        return Reply.ok(result);
    }

    /** Makes the account and its request to join the company, and mails the confirmation link. */
    private Reply signup(Call call) {
        JsonObject sent = call.json();
        String email = text(sent, "email");
        if (!validateSignup(call).body.getAsJsonObject().get("result").getAsBoolean()) {
            return Reply.error(422, "invalid_signup", "This e-mail address is already in use.");
        }
        JsonObject account = new JsonObject();
        for (String field : new String[] {"first_name", "last_name", "email", "function"}) {
            account.add(field, sent.get(field));
        }
        account.addProperty("name", text(sent, "first_name") + " " + text(sent, "last_name"));
        account.addProperty("locale", "en");
        account.add("contact", sent.get("contact"));
        account.add("company_ids", new JsonArray());
        store.insert("accounts", account);
        JsonObject credential = new JsonObject();
        credential.addProperty("account_id", text(account, "id"));
        credential.addProperty("username", email);
        credential.addProperty("password", text(sent, "password"));
        store.insert("credentials", credential);
        JsonObject request = new JsonObject();
        request.addProperty("account_id", text(account, "id"));
        request.addProperty("email", email);
        request.addProperty("company_id", text(sent, "company_id"));
        request.addProperty("community_id", text(sent, "community_id"));
        request.addProperty("status", "awaiting_email_confirm");
        request.addProperty("token", java.util.UUID.randomUUID().toString());
        store.insert("signup_requests", request);
        mailConfirmation(request);
        return Reply.noContent();
    }

    private void mailConfirmation(JsonObject request) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", text(request, "email"));
        mail.addProperty("link", "http://127.0.0.1:" + StandInServer.PORT + "/signup/confirm?token=" + text(request, "token"));
        store.insert("mails", mail);
    }

    private Reply confirmEmail(Call call) {
        JsonObject request = store.where("signup_requests", "token", text(call.json(), "token")).stream()
                .filter(r -> "awaiting_email_confirm".equals(text(r, "status"))).findFirst().orElse(null);
        if (request == null) {
            return Reply.error(400, "invalid_token", "This confirmation link is no longer valid.");
        }
        request.addProperty("status", "awaiting_request_accept");
        return Reply.noContent();
    }

    private Reply resendConfirmation(Call call) {
        store.where("signup_requests", "account_id", call.accountId).stream()
                .filter(r -> "awaiting_email_confirm".equals(text(r, "status"))).forEach(this::mailConfirmation);
        return Reply.noContent();
    }

    private Reply cancelSignup(Call call) {
        JsonObject request = store.find("signup_requests", call.param("id"));
        if (request == null || !call.accountId.equals(text(request, "account_id"))) {
            return Reply.notFound("Signup request");
        }
        request.addProperty("status", "signup_canceled");
        return Reply.noContent();
    }

    private boolean manages(String accountId, String companyId) {
        return "manager".equals(text(store.find("accounts", accountId), "rights"))
                && store.where("environments", "account_id", accountId).stream().anyMatch(env -> companyId.equals(text(env, "company_id")));
    }

    /** The requests to join the company that wait for its answer, each with its account in full. */
    private Reply openSignupRequests(Call call) {
        if (!manages(call.accountId, call.param("id"))) {
            return Reply.error(403, "forbidden", "Only the company's managers see its signup requests");
        }
        JsonArray result = new JsonArray();
        for (JsonObject stored : store.where("signup_requests", "company_id", call.param("id"))) {
            if ("awaiting_request_accept".equals(text(stored, "status"))) {
                JsonObject request = requestJson(stored);
                request.add("account", store.find("accounts", text(stored, "account_id")));
                result.add(request);
            }
        }
        return Reply.ok(result);
    }

    /** Keeps the manager's answer; an accepted account joins the company with the rights given. */
    private Reply decideSignup(Call call) {
        JsonObject request = store.find("signup_requests", call.param("id"));
        if (request == null || !manages(call.accountId, text(request, "company_id"))) {
            return Reply.notFound("Signup request");
        }
        if (!"awaiting_request_accept".equals(text(request, "status"))) {
            return Reply.error(422, "invalid_status", "This request has been answered already.");
        }
        JsonObject answer = call.json();
        request.addProperty("status", text(answer, "status"));
        if ("signup_completed".equals(text(answer, "status"))) {
            JsonObject account = store.find("accounts", text(request, "account_id"));
            account.addProperty("rights", text(answer, "rights"));
            JsonObject environment = new JsonObject();
            environment.addProperty("account_id", text(account, "id"));
            environment.addProperty("company_id", text(request, "company_id"));
            environment.addProperty("community_id", text(request, "community_id"));
            environment.addProperty("is_active_company", true);
            store.insert("environments", environment);
        }
        return Reply.noContent();
    }

    private JsonObject requestJson(JsonObject stored) {
        JsonObject request = new JsonObject();
        request.addProperty("id", text(stored, "id"));
        request.addProperty("status", text(stored, "status"));
        request.add("to_company", store.find("companies", text(stored, "company_id")));
        request.add("to_community", store.find("communities", text(stored, "community_id")));
        return request;
    }

    /** The account's open request to join a company, as the account carries it. */
    private JsonObject signupRequestOf(JsonObject account) {
        for (JsonObject stored : store.where("signup_requests", "account_id", text(account, "id"))) {
            if (!"signup_completed".equals(text(stored, "status")) && !"signup_canceled".equals(text(stored, "status"))) {
                JsonObject request = requestJson(stored);
                JsonObject who = new JsonObject();
                who.addProperty("id", text(account, "id"));
                who.addProperty("email", text(account, "email"));
                request.add("account", who);
                return request;
            }
        }
        return null;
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

    /** A folder with its folders and files; without directory_id, the company's top folder. */
    private Reply directory(Call call) {
        String id = call.query.get("directory_id");
        JsonObject folder = id == null ? new JsonObject() : store.find("directories", id);
        if (folder == null) {
            return Reply.notFound("Directory");
        }
        JsonObject directory = folder.deepCopy();
        directory.addProperty("resource_type", "directory");
        JsonArray children = new JsonArray();
        for (JsonObject child : store.collection("directories")) {
            if (call.param("id").equals(text(child, "company_id")) && java.util.Objects.equals(id, text(child, "parent_id"))) {
                JsonObject sub = child.deepCopy();
                sub.addProperty("resource_type", "directory");
                sub.addProperty("child_count", store.where("directories", "parent_id", text(child, "id")).size()
                        + store.where("files", "directory_id", text(child, "id")).size());
                children.add(sub);
            }
        }
        for (JsonObject file : store.collection("files")) {
            if (call.param("id").equals(text(file, "company_id")) && java.util.Objects.equals(id, text(file, "directory_id"))) {
                JsonObject shown = file.deepCopy();
                shown.remove("content");
                shown.addProperty("resource_type", "file");
                shown.addProperty("url", "http://127.0.0.1:" + StandInServer.PORT + "/files/" + text(file, "id"));
                children.add(shown);
            }
        }
        directory.add("children", children);
        directory.addProperty("child_count", children.size());
        return Reply.ok(directory);
    }

    /** Keeps the file part of a multipart upload (its name, type and bytes), and hands out its address. */
    private Reply upload(Call call) {
        // One char a byte, so that offsets in the text are offsets in the bytes
        String body = new String(call.bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
        if (!name.find()) {
            return Reply.error(422, "invalid_file", "No file was sent.");
        }
        java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: ([^\r\n]+)").matcher(body);
        int start = body.indexOf("\r\n\r\n", name.end()) + 4;
        int end = body.indexOf("\r\n--", start);
        JsonObject file = new JsonObject();
        file.addProperty("company_id", call.param("id"));
        file.addProperty("name", new String(name.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
        file.addProperty("mime_type", type.find(name.end()) ? type.group(1) : "application/octet-stream");
        file.addProperty("size", end - start);
        store.insert("files", file);
        store.uploads.put(text(file, "id"), java.util.Arrays.copyOfRange(call.bytes, start, end));
        file.addProperty("url", "http://127.0.0.1:" + StandInServer.PORT + "/files/" + text(file, "id"));
        return Reply.ok(file);
    }

    // ---- accounts and environments

    /** Stores the fields sent for the signed-in account (its names, privacy, image). */
    private Reply editAccount(Call call) {
        JsonObject account = store.find("accounts", call.param("id"));
        if (account == null || !call.accountId.equals(call.param("id"))) {
            return Reply.notFound("Account");
        }
        for (java.util.Map.Entry<String, JsonElement> field : call.json().entrySet()) {
            account.add(field.getKey(), field.getValue());
        }
        account.addProperty("name", text(account, "first_name") + " " + text(account, "last_name"));
        return Reply.noContent();
    }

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
        account.add("signup_request", signupRequestOf(account));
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
                    welcome.addProperty("has_seen", true);
                    welcome.addProperty("has_accepted_terms", true);
                    return store.insert("welcomes", welcome);
                });
    }

    private Reply markWelcomeSeen(Call call) {
        // The dialog's one button accepts the terms too
        welcome(call.accountId).addProperty("has_seen", true);
        welcome(call.accountId).addProperty("has_accepted_terms", true);
        return Reply.noContent();
    }
}
