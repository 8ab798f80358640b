/*
 * Part of the stand-in for the app's back end (see StandInServer): the endpoints of DiscountsApi.
 * A community's members offer discounts, which an account may mark as favorite.
 */
package stubs.server;

import static stubs.server.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Reply;

final class Discounts {
    private final Store store;

    private Discounts(Store store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        Discounts d = new Discounts(server.store);
        server.get("communities/{id}/discounts", call -> page(call, "discounts", d.discounts(call, false)));
        server.get("communities/{id}/discounts/favorites", call -> page(call, "discounts/favorites", d.discounts(call, true)));
        server.post("communities/{id}/discounts/favorites", call -> d.favorite(call, true));
        server.delete("communities/{id}/discounts/favorites", call -> d.favorite(call, false));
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
    static Reply page(Call call, String list, List<JsonObject> items) {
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
}
