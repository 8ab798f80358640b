/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server (the JDK's
 * HttpServer, Gson) that serves the endpoints of the app's Retrofit interfaces under /api/v2/ and
 * the OAuth token endpoint. It keeps its data in memory, loaded at start from seed.json beside
 * this folder; writes change the store and reads answer from it.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server: routes, the token check, and the start. */
public final class StandInServer {
    /** The port the app's base_url setting names. */
    public static final int PORT = 8089;
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store;
    /** access token → account id; refresh token → account id */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        post("/oauth/access_token", false, this::token);
        // The files themselves, as a download link reaches them (no token)
        routes.add(new Route("GET", "/files/{id}", false, call -> {
            JsonObject file = store.find("files", call.param("id"));
            byte[] uploaded = store.uploads.get(call.param("id"));
            if (file == null || !file.has("content") && !file.has("path") && uploaded == null) {
                return Reply.notFound("File");
            }
            Reply reply = new Reply(200, null);
            try {
                // An uploaded file is its bytes; a seeded one is its text, or a file in the folder beside the seed
                reply.raw = uploaded != null ? uploaded : file.has("content") ? Store.text(file, "content").getBytes(StandardCharsets.UTF_8)
                        : java.nio.file.Files.readAllBytes(files.resolve(Store.text(file, "path")));
                byte[] original = reply.raw;
                if (call.query.containsKey("width")) {
                    reply.raw = scaled(original, Integer.parseInt(call.query.get("width")));
                }
                reply.headers.put("Content-Type", reply.raw == original ? Store.text(file, "mime_type") : "image/png");
            } catch (IOException e) {
                return Reply.notFound("File");
            }
            return reply;
        }));
        Endpoints.register(this);
    }

    /** Where the server serves its files. */
    static final String FILES = "http://127.0.0.1:" + PORT + "/files/";
    /** The sizes an image is resized to, by the field that gives each one's address: their widths. */
    private static final Map<String, Integer> SIZES = Map.of("resized_url_small", 240, "resized_url", 720, "resized_url_large", 1440);

    /** An image no wider than the width: scaled down in proportion (a PNG), or as it is. */
    private static byte[] scaled(byte[] image, int width) throws IOException {
        java.awt.image.BufferedImage source = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        if (source == null || source.getWidth() <= width) {
            return image;
        }
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        java.awt.image.BufferedImage target = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        target.createGraphics().drawImage(source.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(target, "png", out);
        return out.toByteArray();
    }

    /** Each image file the answer holds gets the addresses of its sizes. */
    private static void addSizes(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(StandInServer::addSizes);
        } else if (json.isJsonObject()) {
            JsonObject item = json.getAsJsonObject();
            item.entrySet().forEach(field -> addSizes(field.getValue()));
            JsonElement url = item.get("url");
            if (url != null && url.isJsonPrimitive() && url.getAsString().startsWith(FILES)
                    && String.valueOf(Store.text(item, "mime_type")).startsWith("image/")) {
                SIZES.forEach((field, width) -> item.addProperty(field, url.getAsString() + "?width=" + width));
            }
        }
    }

    /** Starts a server with the seed's data on the given port. */
    public static StandInServer start(int port, Path seed) throws IOException {
        StandInServer server = new StandInServer(port, Store.load(seed));
        server.files = seed.resolveSibling("files");
        server.http.start();
        return server;
    }

    public static StandInServer start() throws IOException {
        return start(PORT, SEED);
    }

    /** The link of the last mail the server sent to this address, or null (what its inbox shows). */
    public String lastMailLink(String to) {
        String link = null;
        for (com.google.gson.JsonObject mail : store.where("mails", "to", to)) {
            link = Store.text(mail, "link");
        }
        return link;
    }

    /** The devices that the account registered for push messages. */
    public int deviceCount(String accountId) {
        return store.where("devices", "account_id", accountId).size();
    }

    /** The name the server holds for an account. */
    public String accountName(String accountId) {
        return Store.text(store.find("accounts", accountId), "name");
    }

    /** A field of the account that the server holds under this e-mail address, or null. */
    public String accountField(String email, String field) {
        return store.where("accounts", "email", email).stream().findFirst().map(account -> Store.text(account, field)).orElse(null);
    }

    /** Where a request to join a company stands (its status as the server keeps it). */
    public String signupStatus(String requestId) {
        return Store.text(store.find("signup_requests", requestId), "status");
    }

    /** The message the server holds under this title, as it stored it, or null. */
    public com.google.gson.JsonObject messageTitled(String title) {
        return store.where("messages", "title", title).stream().findFirst().orElse(null);
    }

    /** The issue the server holds whose field holds the value, as it stored it, or null. */
    public com.google.gson.JsonObject issue(String field, String value) {
        return store.where("issues", field, value).stream().findFirst().orElse(null);
    }

    /** The booking the server holds whose field holds the value, as it stored it, or null. */
    public com.google.gson.JsonObject booking(String field, String value) {
        return store.where("bookings", field, value).stream().findFirst().orElse(null);
    }

    /** The turnover report the server holds for the period, as it stored it, or null. */
    public com.google.gson.JsonObject turnoverReport(String periodId) {
        return store.collection("turnover_reports").stream()
                .filter(report -> periodId.equals(Store.text(report.getAsJsonObject("period"), "id"))).findFirst().orElse(null);
    }

    /** The alarms the server holds, as it stored them, and their chat messages ("alarm_messages"). */
    public java.util.List<com.google.gson.JsonObject> alarms(String collection) {
        synchronized (store) {
            return store.collection(collection).stream().map(com.google.gson.JsonObject::deepCopy).collect(java.util.stream.Collectors.toList());
        }
    }

    /** The answers to a survey that the server holds, one an account. */
    public int submissionCount(String messageId) {
        return store.where("submissions", "message_id", messageId).size();
    }

    /** The replies the server holds for a message, oldest first. */
    public java.util.List<String> replies(String messageId) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject reply : store.where("replies", "message_id", messageId)) {
            texts.add(Store.text(reply, "content"));
        }
        return texts;
    }

    /** The channels the account chose to follow (true) or to leave (false). */
    public Boolean follows(String accountId, String channelId) {
        for (com.google.gson.JsonObject choice : store.where("follows", "channel_id", channelId)) {
            if (accountId.equals(Store.text(choice, "account_id"))) {
                return choice.get("following").getAsBoolean();
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, args.length > 1 ? Paths.get(args[1]) : SEED);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (seed " + SEED + ")");
    }

    // ---- routes

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean authenticated;
        final Handler handler;

        Route(String method, String template, boolean authenticated, Handler handler) {
            this.method = method;
            this.authenticated = authenticated;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", "/api/v2/" + path, true, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", "/api/v2/" + path, true, handler));
    }

    void put(String path, Handler handler) {
        routes.add(new Route("PUT", "/api/v2/" + path, true, handler));
    }

    void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", "/api/v2/" + path, true, handler));
    }

    /** A route that needs no token (log-in, password reset, sign-up). */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, "/api/v2/" + path, false, handler));
    }

    private void post(String path, boolean authenticated, Handler handler) {
        routes.add(new Route("POST", path, authenticated, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(500, "server_error", String.valueOf(e));
        }
        JsonElement json = reply.body == null ? null : reply.body.deepCopy();
        if (json != null) {
            addSizes(json);
        }
        byte[] body = reply.raw != null ? reply.raw : json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(method)) {
                continue;
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            Call call = new Call(exchange, route.names, m, bytes);
            if (route.authenticated) {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
                call.accountId = token == null ? null : accessTokens.get(token);
                if (call.accountId == null) {
                    return Reply.error(401, "unauthorized", "A valid access token is required");
                }
            }
            return route.handler.handle(call);
        }
        return pathFound ? Reply.error(405, "method_not_allowed", method + " " + path)
                : Reply.error(404, "not_found", path);
    }

    // ---- the OAuth token endpoint

    private Reply token(Call call) {
        Map<String, String> form = call.form();
        String accountId;
        if ("refresh_token".equals(form.get("grant_type"))) {
            accountId = refreshTokens.remove(form.get("refresh_token"));
        } else {
            accountId = store.checkPassword(form.get("username"), form.get("password"));
        }
        if (accountId == null) {
            return Reply.error(400, "invalid_grant", "The user credentials were incorrect.");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, accountId);
        refreshTokens.put(refresh, accountId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 3600);
        return Reply.ok(token);
    }

    // ---- a request and a reply

    /** One request: its path and query parameters, body and the account its token names. */
    static final class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query;
        final String body;
        /** The body as it came, for the files that are not text. */
        final byte[] bytes;
        String accountId;

        Call(HttpExchange exchange, List<String> names, Matcher m, byte[] bytes) {
            for (int i = 0; i < names.size(); i++) {
                params.put(names.get(i), decode(m.group(i + 1)));
            }
            query = parse(exchange.getRequestURI().getRawQuery());
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        String param(String name) {
            return params.get(name);
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        JsonElement jsonElement() {
            return JsonParser.parseString(body);
        }

        Map<String, String> form() {
            return parse(body);
        }

        private static Map<String, String> parse(String encoded) {
            Map<String, String> map = new LinkedHashMap<>();
            if (encoded != null && !encoded.isEmpty()) {
                for (String pair : encoded.split("&")) {
                    int eq = pair.indexOf('=');
                    map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return map;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** The folder of the seeded files that are not text. */
    private Path files;

    /** A status, a JSON body (or the bytes of a file) and headers. */
    static final class Reply {
        final int status;
        final JsonElement body;
        byte[] raw;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply noContent() {
            return new Reply(204, null);
        }

        static Reply error(int status, String error, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error", error);
            body.addProperty("message", message);
            return new Reply(status, body);
        }

        static Reply notFound(String what) {
            return error(404, "not_found", what + " not found");
        }
    }
}
