// Stand-in for the feedback server: on loopback, POST /feedback takes a JSON {"name","email","message","app"}; when the name and message have text and the email looks like an address it stores the feedback and answers {"result": a thank-you naming the sender and the app, "errors": {}}, otherwise 422 with {"result": "invalid", "errors": {field: message}} and nothing stored; GET /feedback lists what is stored, as a JSON array.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackServer {

    public static final int DEFAULT_PORT = 8091;

    private final List<JsonObject> stored = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The feedback stored so far, oldest first. */
    public List<JsonObject> getStored() {
        synchronized (stored) {
            return new ArrayList<>(stored);
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                JsonArray all = new JsonArray();
                getStored().forEach(all::add);
                send(exchange, 200, all.toString());
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"result\":\"method not allowed\",\"errors\":{}}");
                return;
            }
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body;
            try {
                body = JsonParser.parseString(raw).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                send(exchange, 400, "{\"result\":\"invalid\",\"errors\":{\"body\":\"The request is not a JSON object.\"}}");
                return;
            }
            JsonObject errors = new JsonObject();
            if (text(body, "name").isEmpty()) {
                errors.addProperty("name", "Please enter your name.");
            }
            if (!text(body, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.addProperty("email", "Please enter a valid email address.");
            }
            if (text(body, "message").isEmpty()) {
                errors.addProperty("message", "Please enter a message.");
            }
            JsonObject reply = new JsonObject();
            if (errors.size() > 0) {
                reply.addProperty("result", "invalid");
                reply.add("errors", errors);
                send(exchange, 422, new Gson().toJson(reply));
                return;
            }
            stored.add(body);
            reply.addProperty("result", "Thank you, " + text(body, "name") + ". Your feedback on "
                    + (text(body, "app").isEmpty() ? "the app" : text(body, "app")) + " has been received.");
            reply.add("errors", new JsonObject());
            send(exchange, 200, new Gson().toJson(reply));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
