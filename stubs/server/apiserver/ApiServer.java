/*
 * Stand-in for the app's API server (not available here): a JDK HttpServer on loopback that loads
 * a JSON data file (categories, goods, config, users) and answers the app's routes in the envelope
 * {status,msg,page,size,total,data}. Run it alone with: ApiServer DATA_FILE PORT.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    private static final int PAGE_SIZE = 20;
    private final HttpServer server;
    private final File dir;
    private final JsonObject db;

    public ApiServer(File dataFile, int port) throws IOException {
        dir = dataFile.getAbsoluteFile().getParentFile();
        db = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(new File(args[0]), Integer.parseInt(args[1])).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (path.startsWith("/file/")) {
            File file = new File(dir, path.substring(6));
            if (!file.isFile() || !file.getParentFile().equals(dir)) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            }
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "");
        answer.addProperty("page", 1);
        answer.addProperty("size", 0);
        try {
            JsonElement data = route(path, q, answer);
            if (data == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            answer.add("data", data);
        } catch (IllegalArgumentException e) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", e.getMessage());
        }
        if (!answer.has("total")) {
            JsonElement data = answer.get("data");
            answer.addProperty("total", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The answer's data, or null for an unknown path; a refused request throws.
     */
    private JsonElement route(String path, Map<String, String> q, JsonObject answer) {
        switch (path) {
            case "/category":
                return db.get("categories");
            case "/config":
                return db.get("config");
            case "/goods":
                return goods(q, answer);
            case "/login":
                return login(q.getOrDefault("phone", "").trim());
            case "/user": {
                JsonObject user = user(q.get("token"));
                JsonObject data = new JsonObject();
                for (String key : new String[]{"name", "logo", "saving"}) {
                    data.add(key, user.get(key));
                }
                return data;
            }
            case "/collect":
                return collect(user(q.get("token")));
            case "/collect/delete": {
                JsonObject user = user(q.get("token"));
                List<String> ids = Arrays.asList(q.getOrDefault("ids", "").split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement goods : user.getAsJsonArray("collect")) {
                    if (!ids.contains(goods.getAsJsonObject().get("id").getAsString())) {
                        kept.add(goods);
                    }
                }
                user.add("collect", kept);
                return new JsonPrimitive(kept.size());
            }
            default:
                return null;
        }
    }

    /**
     * Goods of a category (cid 0 = all), at 9.9 or less with nine=1, whose title holds the
     * keyword, sorted (0 as stored, 1 sales high to low, 2 price low to high, 3 price high to low)
     * and paged 20 at a time.
     */
    private JsonElement goods(Map<String, String> q, JsonObject answer) {
        int cid = Integer.parseInt(q.getOrDefault("cid", "0"));
        String keyword = q.getOrDefault("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : db.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((cid == 0 || goods.get("cid").getAsInt() == cid)
                    && (!"1".equals(q.get("nine")) || goods.get("price").getAsDouble() <= 9.9)
                    && goods.get("title").getAsString().contains(keyword)) {
                found.add(goods);
            }
        }
        switch (q.getOrDefault("sort", "0")) {
            case "1":
                found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                break;
            case "2":
                found.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
                break;
            case "3":
                found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed());
                break;
        }
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(found.get(i));
        }
        answer.addProperty("page", page);
        answer.addProperty("size", PAGE_SIZE);
        answer.addProperty("total", found.size());
        return data;
    }

    /**
     * The sign-in service's plain stand-in: a known phone gets its user, a new one a new user.
     */
    private JsonElement login(String phone) {
        if (phone.isEmpty()) {
            throw new IllegalArgumentException("phone is empty");
        }
        JsonArray users = db.getAsJsonArray("users");
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return answerLogin(user.getAsJsonObject());
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("name", phone);
        user.addProperty("logo", "");
        user.addProperty("saving", 0);
        user.add("collect", new JsonArray());
        users.add(user);
        return answerLogin(user);
    }

    private JsonElement answerLogin(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"token", "name", "logo"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    private JsonObject user(String token) {
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("unknown token");
    }

    /**
     * The user's favourites, each marked invalid when its id is no longer among the goods.
     */
    private JsonArray collect(JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("collect")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            boolean valid = false;
            for (JsonElement g : db.getAsJsonArray("goods")) {
                valid |= g.getAsJsonObject().get("id").equals(goods.get("id"));
            }
            goods.addProperty("invalid", !valid);
            data.add(goods);
        }
        return data;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
