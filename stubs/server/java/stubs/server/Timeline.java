/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of TimelineApi and
 * MessagesApi (channels, following them, a channel's timeline, a message, likes and replies),
 * answered from the store and storing what the app sends, per signed-in account.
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

final class Timeline {
    /** The channel that gathers the messages of every channel the account follows. */
    static final String MY_TIMELINE = "mytimeline";

    private final Store store;
    private final Endpoints accounts;

    private Timeline(Store store, Endpoints accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    static void register(StandInServer server, Endpoints accounts) {
        Timeline t = new Timeline(server.store, accounts);
        server.get("companies/{id}/channels", call -> {
            JsonArray channels = new JsonArray();
            channels.add(t.myTimeline(call.param("id"), call.accountId));
            for (JsonObject channel : server.store.where("channels", "community_id", call.param("id"))) {
                channels.add(t.channel(channel, call.accountId));
            }
            return Reply.ok(channels);
        });
        server.get("companies/{id}/channels/{channel}", call -> t.withChannel(call, channel -> Reply.ok(channel)));
        server.put("companies/{id}/channels/{channel}/followers", call -> t.follow(call, true));
        server.delete("companies/{id}/channels/{channel}/followers", call -> t.follow(call, false));
        server.put("companies/{id}/channels/{channel}/read", t::markRead);
        server.put("companies/{id}/channels/{channel}/pinned_message", call -> t.pin(call, text(call.json(), "message_id")));
        server.delete("companies/{id}/channels/{channel}/pinned_message", call -> t.pin(call, null));
        server.get("companies/{id}/channels/{channel}/timeline", t::timeline);
        server.get("companies/{id}/events", t::events);
        server.get("companies/{id}/issues", t::warnings);
        server.get("communities/{id}/issues", t::issues);
        server.get("issues/{id}", call -> {
            JsonObject issue = t.store.find("issues", call.param("id"));
            return issue == null ? Reply.notFound("Issue") : Reply.ok(t.message(issue, call.accountId));
        });
        server.get("issues/{id}/replies", call -> Reply.ok(Store.array(t.store.where("replies", "message_id", call.param("id")))));
        server.get("communities/{id}/issues/categories", call -> Reply.ok(Store.array(t.store.where("issue_categories", "community_id", call.param("id")))));
        server.post("communities/{id}/issues", t::report);
        server.put("issues/{id}/status", call -> t.changeIssue(call, (issue, body) -> issue.add("status", body.get("status"))));
        server.put("issues/{id}/assignees", call -> t.changeIssue(call, (issue, body) -> issue.add("assignees", t.assignees(body))));
        server.post("issues/{id}/attachments", call -> t.changeIssue(call, (issue, body) -> {
            JsonArray files = issue.has("attachments") ? issue.getAsJsonArray("attachments") : new JsonArray();
            files.addAll(body.getAsJsonArray("attachments"));
            issue.add("attachments", files);
        }));
        server.get("messages/{id}", call -> t.withMessage(call, message -> Reply.ok(t.message(message, call.accountId))));
        server.put("messages/{id}/followers", call -> t.followMessage(call, true));
        server.delete("messages/{id}/followers", call -> t.followMessage(call, false));
        server.put("messages/{id}/interested", call -> t.interested(call, true));
        server.delete("messages/{id}/interested", call -> t.interested(call, false));
        server.get("messages/{id}/interested/full", call -> Reply.ok(Store.array(t.store.where("interests", "message_id", call.param("id")))));
        server.get("messages/{id}/replies", call -> t.withMessage(call, message -> Reply.ok(Store.array(t.replies(message)))));
        server.get("companies/{id}/targeting/categories", t::targetCategories);
        server.post("companies/{id}/targeting/query", t::targetQuery);
        server.post("messages/{id}/survey/submissions", t::submit);
        server.get("messages/{id}/survey/submissions", call -> Reply.ok(Store.array(t.store.where("submissions", "message_id", call.param("id")))));
        server.get("messages/{id}/survey/submissions/mine", call -> t.store.where("submissions", "message_id", call.param("id")).stream()
                .filter(sub -> call.accountId.equals(text(sub.getAsJsonObject("account"), "id"))).findFirst()
                .map(Reply::ok).orElse(Reply.notFound("Submission")));
        server.get("messages/{id}/survey/submissions/{submission}", call -> {
            JsonObject submission = t.store.find("submissions", call.param("submission"));
            return submission == null ? Reply.notFound("Submission") : Reply.ok(submission);
        });
        server.post("companies/{id}/timeline", t::write);
        server.post("companies/{id}/messages", t::write);
        server.post("messages/{id}/replies", t::reply);
        server.post("messages/{id}/presences", t::attend);
        server.get("messages/{id}/presences", call -> Reply.ok(Store.array(t.store.where("presences", "message_id", call.param("id")))));
        server.delete("messages/{id}/presences/{presence}", call -> {
            t.store.remove("presences", call.param("presence"));
            return Reply.noContent();
        });
        server.post("messages/{id}/poll/votes", t::vote);
        server.get("messages/{id}/poll/votes", call -> Reply.ok(Store.array(t.store.where("votes", "message_id", call.param("id")))));
    }

    // ---- channels

    private JsonObject myTimeline(String communityId, String accountId) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", MY_TIMELINE);
        channel.addProperty("community_id", communityId);
        channel.addProperty("name", "My timeline");
        channel.addProperty("is_system", true);
        channel.addProperty("is_following", true);
        channel.addProperty("new_count", unread(communityId, MY_TIMELINE, accountId));
        channel.add("pinned_message", pinned(communityId, MY_TIMELINE));
        return channel;
    }

    /** Stores the record in place of the one with the same values in the key fields. */
    private void keep(String collection, JsonObject record, String... keys) {
        synchronized (store) {
            store.collection(collection).removeIf(kept -> java.util.Arrays.stream(keys)
                    .allMatch(key -> text(record, key).equals(text(kept, key))));
            store.insert(collection, record);
        }
    }

    /** The message pinned at the top of the community's channel, or null. */
    private JsonObject pinned(String communityId, String channelId) {
        for (JsonObject pin : store.where("pins", "channel_id", channelId)) {
            JsonObject message = store.find("messages", text(pin, "message_id"));
            if (communityId.equals(text(pin, "community_id")) && message != null) {
                return message.deepCopy();
            }
        }
        return null;
    }

    /** Pins the message (or, with none, nothing) at the top of the channel, for who may pin it. */
    private Reply pin(Call call, String messageId) {
        JsonObject message = store.find("messages", messageId);
        if (messageId != null && (message == null || !permissions(message, call.accountId).contains(new com.google.gson.JsonPrimitive("message.pin.my_timeline")))) {
            return Reply.error(403, "forbidden", "This message can't be pinned by this account");
        }
        JsonObject pin = new JsonObject();
        pin.addProperty("community_id", call.param("id"));
        pin.addProperty("channel_id", call.param("channel"));
        pin.addProperty("message_id", messageId);
        keep("pins", pin, "community_id", "channel_id");
        return withChannel(call, Reply::ok);
    }

    /** Whether the account follows the channel: what it chose last, else what the seed says. */
    private boolean follows(JsonObject channel, String accountId) {
        for (JsonObject choice : store.where("follows", "channel_id", text(channel, "id"))) {
            if (accountId.equals(text(choice, "account_id"))) {
                return choice.get("following").getAsBoolean();
            }
        }
        return channel.get("is_following").getAsBoolean();
    }

    private JsonObject channel(JsonObject stored, String accountId) {
        JsonObject channel = stored.deepCopy();
        int count = channel.get("follow_count").getAsInt();
        for (JsonObject choice : store.where("follows", "channel_id", text(stored, "id"))) {
            boolean seeded = stored.get("is_following").getAsBoolean();
            boolean following = choice.get("following").getAsBoolean();
            count += seeded == following ? 0 : following ? 1 : -1;
        }
        channel.addProperty("follow_count", count);
        channel.addProperty("is_following", follows(stored, accountId));
        channel.addProperty("new_count", unread(text(stored, "community_id"), text(stored, "id"), accountId));
        channel.add("pinned_message", pinned(text(stored, "community_id"), text(stored, "id")));
        return channel;
    }

    private Reply withChannel(Call call, java.util.function.Function<JsonObject, Reply> then) {
        if (MY_TIMELINE.equals(call.param("channel"))) {
            return then.apply(myTimeline(call.param("id"), call.accountId));
        }
        JsonObject stored = store.find("channels", call.param("channel"));
        return stored == null ? Reply.notFound("Channel") : then.apply(channel(stored, call.accountId));
    }

    private Reply follow(Call call, boolean following) {
        JsonObject stored = store.find("channels", call.param("channel"));
        if (stored == null) {
            return Reply.notFound("Channel");
        }
        if (!following && !stored.get("can_unfollow").getAsBoolean()) {
            return Reply.error(403, "forbidden", "This channel can't be unfollowed");
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("account_id", call.accountId);
        choice.addProperty("channel_id", text(stored, "id"));
        choice.addProperty("following", following);
        keep("follows", choice, "account_id", "channel_id");
        return Reply.ok(channel(stored, call.accountId));
    }

    /** The published messages of a channel of the community (of the channels the account follows, for its own timeline). */
    private List<JsonObject> inChannel(String communityId, String channelId, String accountId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.where("messages", "in_group_id", communityId)) {
            JsonObject channel = store.find("channels", text(message, "channel_id"));
            boolean inChannel = MY_TIMELINE.equals(channelId)
                    ? channel != null && follows(channel, accountId) : channelId.equals(text(message, "channel_id"));
            boolean calendarOnly = message.has("calendar_only") && message.get("calendar_only").getAsBoolean();
            if (inChannel && !calendarOnly && "published".equals(text(message, "publish_status"))) {
                found.add(message);
            }
        }
        return found;
    }

    /** The highest score the account read in the channel, and below. */
    private long readScore(String communityId, String channelId, String accountId) {
        return store.where("channel_reads", "account_id", accountId).stream()
                .filter(read -> communityId.equals(text(read, "community_id")) && channelId.equals(text(read, "channel_id")))
                .mapToLong(read -> read.get("score").getAsLong()).findFirst().orElse(Long.MIN_VALUE);
    }

    /** How many of the channel's messages came after what the account read there. */
    private long unread(String communityId, String channelId, String accountId) {
        long read = readScore(communityId, channelId, accountId);
        return inChannel(communityId, channelId, accountId).stream().filter(m -> m.get("score").getAsLong() > read).count();
    }

    /** Keeps that the account read the channel's messages up to the newest. */
    private Reply markRead(Call call) {
        long newest = inChannel(call.param("id"), call.param("channel"), call.accountId).stream()
                .mapToLong(m -> m.get("score").getAsLong()).max().orElse(Long.MIN_VALUE);
        JsonObject read = new JsonObject();
        read.addProperty("account_id", call.accountId);
        read.addProperty("community_id", call.param("id"));
        read.addProperty("channel_id", call.param("channel"));
        read.addProperty("score", newest);
        keep("channel_reads", read, "account_id", "community_id", "channel_id");
        return Reply.noContent();
    }

    /** A channel's published messages, highest score first, below max_score and above since_score. */
    private Reply timeline(Call call) {
        long max = Long.parseLong(call.query.getOrDefault("max_score", String.valueOf(Long.MAX_VALUE)));
        long since = Long.parseLong(call.query.getOrDefault("since_score", String.valueOf(Long.MIN_VALUE)));
        int count = Integer.parseInt(call.query.getOrDefault("count", "10"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : inChannel(call.param("id"), call.param("channel"), call.accountId)) {
            long score = message.get("score").getAsLong();
            if (score < max && score > since) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("score").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject message : found.subList(0, Math.min(count, found.size()))) {
            page.add(message(message, call.accountId));
        }
        return Reply.ok(page);
    }

    /** The community's events from a day on (seconds since 1970, "from", "to"), by date and start. */
    private Reply events(Call call) {
        long from = Long.parseLong(call.query.getOrDefault("from", "0"));
        long to = Long.parseLong(call.query.getOrDefault("to", String.valueOf(Long.MAX_VALUE)));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.where("messages", "in_group_id", call.param("id"))) {
            if ("Event".equals(text(message, "msg_type")) && message.has("date") && "published".equals(text(message, "publish_status"))) {
                long day = java.time.LocalDate.parse(text(message, "date")).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
                if (day + 24 * 3600 > from && day <= to) {
                    found.add(message);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> text(m, "date"))
                .thenComparing(m -> String.valueOf(text(m, "start_time"))));
        JsonArray events = new JsonArray();
        found.forEach(message -> events.add(message(message, call.accountId)));
        return Reply.ok(events);
    }

    /** The community's warnings, newest first, a page below max_time (a score), of one status if asked. */
    private Reply warnings(Call call) {
        long max = Long.parseLong(call.query.getOrDefault("max_time", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(call.query.getOrDefault("count", "10"));
        String status = call.query.get("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.where("messages", "in_group_id", call.param("id"))) {
            if ("Issue".equals(text(message, "msg_type")) && message.get("score").getAsLong() < max
                    && (status == null || status.equals(text(message, "status")))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("score").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        found.subList(0, Math.min(count, found.size())).forEach(message -> page.add(message(message, call.accountId)));
        return Reply.ok(page);
    }

    /** A page of the community's reported issues, newest first, below the number "page", filtered. */
    private Reply issues(Call call) {
        int below = call.query.containsKey("page") ? Integer.parseInt(call.query.get("page")) : Integer.MAX_VALUE;
        int count = Integer.parseInt(call.query.getOrDefault("per_page", "20"));
        List<String> statuses = call.query.containsKey("status") ? List.of(call.query.get("status").split(",")) : null;
        boolean mine = "true".equals(call.query.get("reported_by_me"));
        String closed = call.query.get("is_closed");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject issue : store.where("issues", "community_id", call.param("id"))) {
            if (issue.get("issue_number").getAsInt() < below && (statuses == null || statuses.contains(text(issue, "status")))
                    && (!mine || call.accountId.equals(text(issue, "reported_by")))
                    && (closed == null || Boolean.parseBoolean(closed) == "closed".equals(text(issue, "status")))) {
                found.add(issue);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject i) -> i.get("issue_number").getAsInt()).reversed());
        return Reply.ok(Store.array(found.subList(0, Math.min(count, found.size()))));
    }

    /**
     * Stores an issue the account reports in the community: the next number there, open, under
     * the category's name, by the account and its active company.
     */
    private Reply report(Call call) {
        JsonObject request = call.json();
        String description = text(request, "description");
        if (!request.has("category") || !request.get("category").isJsonObject() || description == null || description.isBlank()) {
            return Reply.error(422, "invalid_issue", "An issue needs a category and a description.");
        }
        List<JsonObject> issues = store.where("issues", "community_id", call.param("id"));
        int number = issues.stream().mapToInt(i -> i.get("issue_number").getAsInt()).max().orElse(0) + 1;
        JsonObject issue = new JsonObject();
        issue.addProperty("msg_type", "IssueV2");
        issue.addProperty("id", String.format("37%03d", number));
        issue.addProperty("community_id", call.param("id"));
        issue.addProperty("in_group_id", call.param("id"));
        issue.addProperty("issue_number", number);
        issue.addProperty("issue_prefix", issues.isEmpty() ? null : text(issues.get(0), "issue_prefix"));
        issue.addProperty("title", text(request.getAsJsonObject("category"), "name"));
        issue.addProperty("content", description);
        for (String field : new String[] {"category", "location", "location_coordinates", "location_type", "attachments"}) {
            issue.add(field, request.get(field));
        }
        issue.addProperty("status", "open");
        issue.addProperty("reported_by", call.accountId);
        addAuthor(issue, call.accountId);
        store.insert("issues", issue);
        return Reply.ok(message(issue, call.accountId));
    }

    /** Changes a stored issue by what the call sends. */
    private Reply changeIssue(Call call, java.util.function.BiConsumer<JsonObject, JsonObject> change) {
        JsonObject issue = store.find("issues", call.param("id"));
        if (issue == null) {
            return Reply.notFound("Issue");
        }
        change.accept(issue, call.json());
        return Reply.noContent();
    }

    /** The accounts an issue is assigned to, each with its company, from their ids. */
    private JsonArray assignees(JsonObject body) {
        JsonArray assignees = new JsonArray();
        for (com.google.gson.JsonElement item : body.getAsJsonArray("assignees")) {
            JsonObject account = accounts.account(text(item.getAsJsonObject(), "account_id"));
            String companyId = text(item.getAsJsonObject(), "company_id");
            JsonObject assignee = new JsonObject();
            assignee.add("account", account);
            assignee.add("company", store.find("companies", companyId != null ? companyId : text(account, "active_company")));
            assignees.add(assignee);
        }
        return assignees;
    }

    // ---- messages, likes and replies

    private Reply withMessage(Call call, java.util.function.Function<JsonObject, Reply> then) {
        JsonObject message = store.find("messages", call.param("id"));
        return message == null ? Reply.notFound("Message") : then.apply(message);
    }

    /** The message as the account sees it: its channel, its counts, whether it liked it, the latest replies. */
    private JsonObject message(JsonObject stored, String accountId) {
        JsonObject message = stored.deepCopy();
        message.add("company", store.find("companies", text(stored.getAsJsonObject("company"), "id")));
        JsonObject channel = store.find("channels", text(stored, "channel_id"));
        if (channel != null) {
            message.add("channel", channel(channel, accountId));
        }
        List<JsonObject> interests = store.where("interests", "message_id", text(stored, "id"));
        message.addProperty("interest_count", interests.size());
        message.addProperty("is_interested", interests.stream().anyMatch(i -> accountId.equals(text(i.getAsJsonObject("account"), "id"))));
        if (message.has("survey")) {
            List<JsonObject> submissions = store.where("submissions", "message_id", text(stored, "id"));
            JsonObject survey = message.getAsJsonObject("survey");
            survey.addProperty("submission_count", submissions.size());
            survey.addProperty("has_completed", submissions.stream().anyMatch(sub -> accountId.equals(text(sub.getAsJsonObject("account"), "id"))));
        }
        List<JsonObject> presences = store.where("presences", "message_id", text(stored, "id"));
        message.addProperty("present_count", presences.size());
        message.addProperty("is_present", presences.stream().anyMatch(p -> accountId.equals(text(p, "account_id"))));
        List<JsonObject> replies = replies(stored);
        // Who wrote or replied to a message follows it, unless they chose otherwise
        JsonObject author = stored.has("account") ? stored.getAsJsonObject("account") : new JsonObject();
        boolean following = accountId.equals(text(author, "id")) || replies.stream().anyMatch(r -> accountId.equals(text(r.getAsJsonObject("account"), "id")));
        for (JsonObject choice : store.where("message_follows", "message_id", text(stored, "id"))) {
            following = accountId.equals(text(choice, "account_id")) ? choice.get("following").getAsBoolean() : following;
        }
        message.addProperty("is_following", following);
        message.addProperty("reply_count", replies.size());
        message.add("latest_replies", Store.array(replies.subList(Math.max(0, replies.size() - 2), replies.size())));
        message.add("permissions", permissions(stored, accountId));
        return message;
    }

    /**
     * What the account may do with the message: a member of its community replies, likes, follows
     * it and registers for its event; a manager of the community's own group may pin it too.
     */
    private JsonArray permissions(JsonObject message, String accountId) {
        JsonArray permissions = new JsonArray();
        String rights = text(store.find("accounts", accountId), "rights");
        List<JsonObject> companies = new ArrayList<>();
        for (JsonObject env : store.where("environments", "account_id", accountId)) {
            if (text(env, "community_id").equals(text(message, "in_group_id"))) {
                companies.add(store.find("companies", text(env, "company_id")));
            }
        }
        if (rights == null || companies.isEmpty()) {
            return permissions;
        }
        List.of("message.reply", "message.like", "message.follow").forEach(permissions::add);
        if ("Event".equals(text(message, "msg_type"))) {
            permissions.add("message.event.register");
        }
        if ("manager".equals(rights) && companies.stream().anyMatch(c -> c.get("group").getAsBoolean())) {
            permissions.add("message.pin.my_timeline");
        }
        return permissions;
    }

    /** The message's replies, oldest first. */
    private List<JsonObject> replies(JsonObject message) {
        List<JsonObject> replies = new ArrayList<>(store.where("replies", "message_id", text(message, "id")));
        replies.sort(Comparator.comparing((JsonObject r) -> OffsetDateTime.parse(text(r, "created_at"))));
        return replies;
    }

    /** The signed-in account and its active company, as a like or a reply names them. */
    private void addAuthor(JsonObject item, String accountId) {
        JsonObject account = accounts.account(accountId);
        JsonObject who = new JsonObject();
        for (String field : new String[] {"id", "name", "first_name", "last_name"}) {
            who.add(field, account.get(field));
        }
        item.add("account", who);
        item.add("company", store.find("companies", text(account, "active_company")));
        item.addProperty("created_at", OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
    }

    private Reply followMessage(Call call, boolean following) {
        return withMessage(call, message -> {
            JsonObject choice = new JsonObject();
            choice.addProperty("message_id", text(message, "id"));
            choice.addProperty("account_id", call.accountId);
            choice.addProperty("following", following);
            keep("message_follows", choice, "message_id", "account_id");
            return Reply.ok(message(message, call.accountId));
        });
    }

    private Reply interested(Call call, boolean liked) {
        return withMessage(call, message -> {
            store.collection("interests").removeIf(i -> text(message, "id").equals(text(i, "message_id"))
                    && call.accountId.equals(text(i.getAsJsonObject("account"), "id")));
            if (liked) {
                JsonObject interest = new JsonObject();
                interest.addProperty("message_id", text(message, "id"));
                addAuthor(interest, call.accountId);
                store.insert("interests", interest);
            }
            return Reply.noContent();
        });
    }

    /**
     * Stores a message the account wrote in the community: by its active company, scored above
     * every message there, published now or held until its scheduled_at.
     */
    private Reply write(Call call) {
        JsonObject message = call.json();
        String title = text(message, "title");
        if (title == null || title.isBlank()) {
            return Reply.error(422, "invalid_message", "A message needs a title.");
        }
        long top = store.where("messages", "in_group_id", call.param("id")).stream()
                .mapToLong(m -> m.get("score").getAsLong()).max().orElse(0);
        message.remove("id");
        message.addProperty("in_group_id", call.param("id"));
        message.addProperty("score", top + 10);
        addAuthor(message, call.accountId);
        message.addProperty("publish_status", text(message, "scheduled_at") == null ? "published" : "scheduled");
        message.addProperty("is_silent", Boolean.parseBoolean(call.query.get("is_silent")));
        store.insert("messages", message);
        return Reply.ok(message(message, call.accountId));
    }

    // ---- targeting: who a message goes to

    private static JsonObject target(JsonObject item) {
        JsonObject target = new JsonObject();
        target.add("id", item.get("id"));
        target.add("name", item.get("name"));
        return target;
    }

    /** What a message can be limited to: the community's groups and its companies. */
    private Reply targetCategories(Call call) {
        JsonArray categories = new JsonArray();
        String[][] kinds = {{"groups", "Groups", "quicklists"}, {"companies", "Companies", "companies"}};
        for (String[] kind : kinds) {
            JsonObject category = new JsonObject();
            category.addProperty("id", kind[0]);
            category.addProperty("name", kind[1]);
            category.addProperty("data_source", "local");
            JsonArray targets = new JsonArray();
            store.where(kind[2], "community_id", call.param("id")).forEach(item -> targets.add(target(item)));
            category.add("targets", targets);
            categories.add(category);
        }
        return Reply.ok(categories);
    }

    /** The companies the chosen groups and companies hold, less the excluded ones, as a private list. */
    private Reply targetQuery(Call call) {
        JsonObject query = call.json();
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        java.util.Set<String> companies = new java.util.LinkedHashSet<>();
        JsonObject include = query.getAsJsonObject("include");
        for (String category : include == null ? java.util.Set.<String>of() : include.keySet()) {
            include.getAsJsonArray(category).forEach(id -> {
                JsonObject group = store.find("quicklists", id.getAsString());
                if (group != null) {
                    names.add(text(group, "name"));
                    group.getAsJsonArray("company_ids").forEach(c -> companies.add(c.getAsString()));
                } else if (store.find("companies", id.getAsString()) != null) {
                    names.add(text(store.find("companies", id.getAsString()), "name"));
                    companies.add(id.getAsString());
                }
            });
        }
        JsonObject exclude = query.getAsJsonObject("exclude");
        if (exclude != null) {
            exclude.keySet().forEach(category -> exclude.getAsJsonArray(category).forEach(id -> companies.remove(id.getAsString())));
        }
        JsonObject list = new JsonObject();
        list.addProperty("community_id", call.param("id"));
        list.addProperty("name", String.join(", ", names));
        list.addProperty("is_private", true);
        list.addProperty("count", companies.size());
        list.addProperty("account_count", store.collection("accounts").stream().filter(a -> a.has("company_ids")
                && a.getAsJsonArray("company_ids").asList().stream().anyMatch(c -> companies.contains(c.getAsString()))).count());
        JsonArray members = new JsonArray();
        companies.forEach(id -> members.add(store.find("companies", id)));
        list.add("companies", members);
        list.add("query", query);
        return Reply.ok(store.insert("target_lists", list));
    }

    /** Stores the account's answers to a survey; answering again replaces them. */
    private Reply submit(Call call) {
        return withMessage(call, message -> {
            store.collection("submissions").removeIf(sub -> text(message, "id").equals(text(sub, "message_id"))
                    && call.accountId.equals(text(sub.getAsJsonObject("account"), "id")));
            JsonObject submission = new JsonObject();
            submission.addProperty("message_id", text(message, "id"));
            JsonArray answers = call.json().getAsJsonArray("answers");
            addAuthor(submission, call.accountId);
            store.insert("submissions", submission);
            // Each answer gets its own id and names its submission
            for (com.google.gson.JsonElement answer : answers) {
                answer.getAsJsonObject().addProperty("id", java.util.UUID.randomUUID().toString());
                answer.getAsJsonObject().addProperty("submission_id", text(submission, "id"));
            }
            submission.add("answers", answers);
            return Reply.ok(submission);
        });
    }

    /** Registers the account for an event, once. */
    private Reply attend(Call call) {
        return withMessage(call, message -> {
            JsonObject account = accounts.account(call.accountId);
            store.collection("presences").removeIf(p -> text(message, "id").equals(text(p, "message_id"))
                    && call.accountId.equals(text(p, "account_id")));
            JsonObject presence = call.json();
            presence.addProperty("message_id", text(message, "id"));
            presence.addProperty("account_id", call.accountId);
            presence.add("name", account.get("name"));
            presence.add("email", account.get("email"));
            JsonObject company = store.find("companies", text(account, "active_company"));
            if (company != null) {
                presence.add("company_name", company.get("name"));
            }
            return Reply.ok(store.insert("presences", presence));
        });
    }

    /** The account's answer to a poll; a new one replaces the last. */
    private Reply vote(Call call) {
        return withMessage(call, message -> {
            store.collection("votes").removeIf(v -> text(message, "id").equals(text(v, "message_id"))
                    && call.accountId.equals(text(v.getAsJsonObject("account"), "id")));
            JsonObject vote = new JsonObject();
            vote.addProperty("message_id", text(message, "id"));
            vote.add("answer_index", call.json().get("choice"));
            addAuthor(vote, call.accountId);
            store.insert("votes", vote);
            return Reply.noContent();
        });
    }

    private Reply reply(Call call) {
        return withMessage(call, message -> {
            String content = text(call.json(), "content");
            if (content == null || content.isBlank()) {
                return Reply.error(422, "invalid_reply", "A reply needs some text.");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("message_id", text(message, "id"));
            reply.addProperty("content", content);
            addAuthor(reply, call.accountId);
            return Reply.ok(store.insert("replies", reply));
        });
    }
}
