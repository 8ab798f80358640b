/*
 * Part of the stand-in for the app's back end (see StandInServer): its in-memory data.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Named collections of JSON objects, loaded from the seed file: {"accounts": [...], ...}. Objects
 * are stored in the shapes of the app's models; `credentials` holds the log-ins and never leaves
 * the server.
 */
final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    /** The bytes of the uploaded files, by the file's id. */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    static Store load(Path seed) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            List<JsonObject> items = store.collection(entry.getKey());
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return store;
    }

    synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized JsonObject find(String name, String id) {
        for (JsonObject item : collection(name)) {
            if (id != null && id.equals(text(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    /** The items whose field holds the value. */
    synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : collection(name)) {
            if (value != null && value.equals(text(item, field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** Adds the item, with a new id when it has none, and returns it. */
    synchronized JsonObject insert(String name, JsonObject item) {
        if (text(item, "id") == null) {
            item.addProperty("id", UUID.randomUUID().toString());
        }
        collection(name).add(item);
        return item;
    }

    synchronized boolean remove(String name, String id) {
        return collection(name).removeIf(item -> id.equals(text(item, "id")));
    }

    /** The account id of a log-in, or null when the user name or the password is wrong. */
    synchronized String checkPassword(String username, String password) {
        for (JsonObject credential : collection("credentials")) {
            if (username != null && username.equalsIgnoreCase(text(credential, "username"))
                    && password != null && password.equals(text(credential, "password"))) {
                return text(credential, "account_id");
            }
        }
        return null;
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
