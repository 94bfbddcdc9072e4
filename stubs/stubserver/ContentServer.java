/*
 * Stand-in for the app's content server (which can't be had): a small HTTP server on this machine that answers the
 * app's own requests from the data files in stubs/stubserver/data. The primary, backup and spare roots
 * ("/", "/backup/", "/spare/") answer the same. Start it with ContentServer.start() before the app asks.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ContentServer {
    public static final int PORT = 8089;
    private static final String[] ROOTS = {"/backup/", "/spare/", "/"};

    private final HttpServer server;
    private final File dataDir;
    private final String key = UUID.randomUUID().toString();

    private ContentServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:8089 with the data in stubs/stubserver/data. */
    public static ContentServer start() throws IOException {
        return new ContentServer(PORT, new File(System.getProperty("stubserver.data", "stubs/stubserver/data")));
    }

    /** Runs the server by itself until the process is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("Content server on http://127.0.0.1:" + PORT + "/, key " + start().getKey());
    }

    public void stop() {
        server.stop(0);
    }

    /** The key the server hands out and expects back. */
    public String getKey() {
        return key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (String root : ROOTS) {
                if (path.startsWith(root)) {
                    path = path.substring(root.length());
                    break;
                }
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String rootUrl = "http://127.0.0.1:" + server.getAddress().getPort()
                    + exchange.getRequestURI().getPath().substring(0, exchange.getRequestURI().getPath().length() - path.length());
            if (path.startsWith("uploads/")) {
                File file = new File(new File(dataDir, "uploads"), path.substring("uploads/".length()));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JsonElement answer = answer(path, form, rootUrl);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer.isJsonPrimitive()) {
                send(exchange, 403, "text/plain", answer.getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer to an API path, a string primitive for a refused request, or null for an unknown path. */
    private JsonElement answer(String path, Map<String, String> form, String rootUrl) throws IOException {
        switch (path) {
            case "api/key":
                JsonObject keyObject = new JsonObject();
                keyObject.addProperty("key", key);
                return keyObject;
            case "api/backgrounds":
                return load("backgrounds.json", rootUrl);
            case "sticker":
                return load("stickers.json", rootUrl);
            default:
                break;
        }
        if (!key.equals(form.get("key"))) {
            return new JsonPrimitive("invalid key");
        }
        JsonArray templates = load("templates.json", rootUrl).getAsJsonArray();
        switch (path) {
            case "api/categories": {
                // Every category (cat_id 0) or the one asked for, each with its templates' thumbnails.
                JsonArray categories = new JsonArray();
                for (JsonElement category : load("categories.json", rootUrl).getAsJsonArray()) {
                    int catId = category.getAsJsonObject().get("catId").getAsInt();
                    if (intParam(form, "cat_id") == 0 || intParam(form, "cat_id") == catId) {
                        categories.add(withThumbs(category.getAsJsonObject(), templates, catId, form));
                    }
                }
                JsonObject list = new JsonObject();
                list.add("data", categories);
                return list;
            }
            case "api/templates":
                // One category with the thumbnails of its templates.
                for (JsonElement category : load("categories.json", rootUrl).getAsJsonArray()) {
                    int catId = category.getAsJsonObject().get("catId").getAsInt();
                    if (intParam(form, "cat_id") == catId) {
                        return withThumbs(category.getAsJsonObject(), templates, catId, form);
                    }
                }
                return new JsonPrimitive("unknown category");
            case "api/template":
                // One template's poster: background, texts and stickers.
                for (JsonElement template : templates) {
                    if (template.getAsJsonObject().get("templateId").getAsInt() == intParam(form, "post_id")) {
                        JsonArray posters = new JsonArray();
                        posters.add(template.getAsJsonObject().get("poster"));
                        JsonObject data = new JsonObject();
                        data.add("posters", posters);
                        return data;
                    }
                }
                return new JsonPrimitive("unknown template");
            default:
                return null;
        }
    }

    /** The category with the thumbnails of its templates; a ratio other than 0 keeps only templates of that ratio. */
    private static JsonObject withThumbs(JsonObject category, JsonArray templates, int catId, Map<String, String> form) {
        JsonArray thumbs = new JsonArray();
        String ratio = form.getOrDefault("ratio", "0");
        for (JsonElement element : templates) {
            JsonObject template = element.getAsJsonObject();
            if (template.get("catId").getAsInt() == catId
                    && ("0".equals(ratio) || ratio.equals(template.get("ratio").getAsString()))) {
                JsonObject thumb = new JsonObject();
                thumb.add("templateId", template.get("templateId"));
                thumb.add("thumbUrl", template.get("thumbUrl"));
                thumb.add("type", template.get("type"));
                thumbs.add(thumb);
            }
        }
        JsonObject answer = category.deepCopy();
        answer.add("thumbs", thumbs);
        return answer;
    }

    private static int intParam(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(form.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonElement load(String name, String rootUrl) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("${ROOT}", rootUrl));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
