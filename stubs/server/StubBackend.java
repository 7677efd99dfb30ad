// Stand-in for the shop's backend: a small HTTP server answering the app's REST calls from stubs/data/store.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves every path registered with {@link #route}. Answers are computed from the request and the
 * data file; posted bodies are kept in memory (per kind) with an id. A request whose appId query
 * parameter names another app gets 404. Run standalone: {@code server.StubBackend [port] [data file]}.
 */
public final class StubBackend {

    /** Computes the answer (a JsonElement, or any object Gson can write) to one request. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An answer other than 200. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String rawBody;
        public final JsonObject body;
        public final HttpExchange exchange;

        Request(HttpExchange exchange, String path, Map<String, String> query, String rawBody) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = query;
            this.rawBody = rawBody;
            JsonElement parsed = rawBody.isEmpty() ? null : new JsonParser().parse(rawBody);
            this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        /** A query parameter, "" when absent. */
        public String q(String name) {
            return query.getOrDefault(name, "");
        }

        /** A string field of the JSON body, "" when absent. */
        public String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> stored = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer server;

    public StubBackend(JsonObject data) {
        this.data = data;
        Routes.register(this);
        StorefrontRoutes.register(this);
    }

    /** Adds or replaces the handler of one path (without the leading slash, e.g. "api/login"). */
    public StubBackend route(String path, Handler handler) {
        routes.put(path, handler);
        return this;
    }

    public JsonObject data() {
        return data;
    }

    /** Keeps a posted object under its kind with a new id, and returns the kept copy. */
    public JsonObject store(String kind, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("id", String.valueOf(ids.incrementAndGet()));
        stored.computeIfAbsent(kind, k -> new JsonArray()).add(copy);
        return copy;
    }

    /** The objects posted so far under a kind. */
    public JsonArray stored(String kind) {
        return stored.computeIfAbsent(kind, k -> new JsonArray());
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give Retrofit, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads the data file: the given path, else the system property stubs.data, else stubs/data/store.json. */
    public static JsonObject loadData(String file) throws IOException {
        Path path = Paths.get(file != null ? file : System.getProperty("stubs.data", "stubs/data/store.json"));
        if (!Files.exists(path) && file == null) path = Paths.get("..", "stubs", "data", "store.json");
        return new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Loads the data file and starts a server on the port (0: a free one). */
    public static StubBackend launch(int port, String dataFile) throws IOException {
        return new StubBackend(loadData(dataFile)).start(port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StubBackend backend = launch(port, args.length > 1 ? args[1] : null);
        System.out.println("stub backend on " + backend.baseUrl() + " (" + backend.routes.size() + " routes)");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            Handler handler = routes.get(path);
            if (handler == null) throw new Failure(404, "no such endpoint");
            String appId = query.get("appId");
            if (appId != null && !appId.equals(data.get("appId").getAsString())) throw new Failure(404, "unknown app " + appId);
            Object result = handler.handle(new Request(exchange, path, query, raw));
            answer = result instanceof JsonElement ? result.toString() : GSON.toJson(result == null ? JsonNull.INSTANCE : result);
        } catch (Failure f) {
            status = f.status;
            answer = Json.obj("status", false, "message", f.getMessage()).toString();
        } catch (Exception e) {
            status = 500;
            answer = Json.obj("status", false, "message", String.valueOf(e)).toString();
        }
        System.out.println("stub-backend " + exchange.getRequestMethod() + " /" + path
                + (query.isEmpty() ? "" : "?" + exchange.getRequestURI().getRawQuery()) + " -> " + status);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
