// Stand-in for the submissions server: on loopback, every request must carry X-Lucid-AppID and the X-Lucid-AppAccessKey the server was started with (else 401). POST /submissions takes a submission as JSON; when species and message have text and a latitude/longitude pair is in range it stores it under a new uid with the time it arrived and answers it back (uid, submit_date as ISO-8601 with millis), otherwise 422 with {"errors": {field: message}}. POST /submissions/{uid}/media takes a multipart image (part "file", optional "caption" and "media_type"), stores its bytes and answers the media (uid, submission, filename, media_type, submit_date, url); 404 for an unknown submission, 422 for a missing or empty file. GET /submissions lists the stored submissions, GET /submissions/{uid} one with its media, GET /submissions/{uid}/media/{mediaUid} the image bytes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes every request under /submissions through one handler that first checks the two app
 * headers, then picks an action from the path (tried against the bare collection, then the MEDIA
 * pattern, then the ONE pattern) and the method, and closes the exchange in a finally block.
 * Submissions and their images live only in memory, in two insertion-ordered maps keyed by
 * submission uid that are read and written under the instance's monitor, so getSubmissions and
 * getMedia hand back copied lists for callers to inspect. start must run before any request: it
 * binds to the loopback address and records the bound port, which postMedia writes into each
 * image's url, so starting on port 0 still yields links to the real port. Image uploads are split
 * by parseMultipart, which scans the raw bytes for the boundary and keeps the last part seen under
 * each name. Every error reply goes through sendError as an errors object with one field.
 */
public class SubmissionsServer {

    public static final int DEFAULT_PORT = 8092;
    /** The access key of the app's build (string appAccessKey). */
    public static final String DEFAULT_ACCESS_KEY = "lucid-sample-access-key";

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final Pattern MEDIA = Pattern.compile("/submissions/([A-Za-z0-9-]+)/media(?:/([A-Za-z0-9-]+))?/?");
    private static final Pattern ONE = Pattern.compile("/submissions/([A-Za-z0-9-]+)/?");

    private final String accessKey;
    private final Map<String, JsonObject> submissions = new LinkedHashMap<>();
    private final Map<String, List<Media>> media = new LinkedHashMap<>();
    private HttpServer server;
    private int port;

    /** A stored image: its record as the server answers it, and its bytes. */
    public static final class Media {
        public final JsonObject record;
        public final byte[] bytes;

        Media(JsonObject record, byte[] bytes) {
            this.record = record;
            this.bytes = bytes;
        }
    }

    public SubmissionsServer() {
        this(DEFAULT_ACCESS_KEY);
    }

    public SubmissionsServer(String accessKey) {
        this.accessKey = accessKey;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/submissions", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The submissions stored so far, oldest first. */
    public synchronized List<JsonObject> getSubmissions() {
        return new ArrayList<>(submissions.values());
    }

    /** The images stored for a submission, in the order they came. */
    public synchronized List<Media> getMedia(String uid) {
        return new ArrayList<>(media.getOrDefault(uid, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String appId = exchange.getRequestHeaders().getFirst("X-Lucid-AppID");
            String key = exchange.getRequestHeaders().getFirst("X-Lucid-AppAccessKey");
            if (appId == null || appId.isEmpty() || !accessKey.equals(key)) {
                sendError(exchange, 401, "access", "Unknown app or access key.");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher mediaPath = MEDIA.matcher(path);
            Matcher onePath = ONE.matcher(path);
            if (path.matches("/submissions/?")) {
                if ("POST".equals(method)) {
                    postSubmission(exchange);
                } else if ("GET".equals(method)) {
                    JsonArray all = new JsonArray();
                    getSubmissions().forEach(all::add);
                    send(exchange, 200, "application/json; charset=utf-8", all.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    sendError(exchange, 405, "method", "Method not allowed.");
                }
            } else if (mediaPath.matches()) {
                String uid = mediaPath.group(1);
                if (!hasSubmission(uid)) {
                    sendError(exchange, 404, "submission", "No submission " + uid + ".");
                } else if ("POST".equals(method) && mediaPath.group(2) == null) {
                    postMedia(exchange, uid);
                } else if ("GET".equals(method) && mediaPath.group(2) != null) {
                    Media found = findMedia(uid, mediaPath.group(2));
                    if (found == null) {
                        sendError(exchange, 404, "media", "No image " + mediaPath.group(2) + ".");
                    } else {
                        send(exchange, 200, "image/jpeg", found.bytes);
                    }
                } else {
                    sendError(exchange, 405, "method", "Method not allowed.");
                }
            } else if (onePath.matches() && "GET".equals(method)) {
                String uid = onePath.group(1);
                JsonObject submission;
                synchronized (this) {
                    submission = submissions.get(uid);
                }
                if (submission == null) {
                    sendError(exchange, 404, "submission", "No submission " + uid + ".");
                    return;
                }
                JsonObject reply = submission.deepCopy();
                JsonArray images = new JsonArray();
                getMedia(uid).forEach(m -> images.add(m.record));
                reply.add("media", images);
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                sendError(exchange, 404, "path", "Not found.");
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized boolean hasSubmission(String uid) {
        return submissions.containsKey(uid);
    }

    private synchronized Media findMedia(String uid, String mediaUid) {
        for (Media m : media.getOrDefault(uid, new ArrayList<>())) {
            if (mediaUid.equals(m.record.get("uid").getAsString())) {
                return m;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && !value.isJsonNull() ? value.getAsString().trim() : "";
    }

    private static double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && !value.isJsonNull() ? value.getAsDouble() : 0;
    }

    private void postSubmission(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            sendError(exchange, 400, "body", "The request is not a JSON object.");
            return;
        }
        JsonObject errors = new JsonObject();
        if (text(body, "species").isEmpty()) {
            errors.addProperty("species", "Please select a species.");
        }
        if (text(body, "message").isEmpty()) {
            errors.addProperty("message", "Please enter a message.");
        }
        double latitude = number(body, "latitude");
        double longitude = number(body, "longitude");
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            errors.addProperty("location", "The location is out of range.");
        }
        if (errors.size() > 0) {
            JsonObject reply = new JsonObject();
            reply.add("errors", errors);
            send(exchange, 422, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject stored = body.deepCopy();
        String uid = UUID.randomUUID().toString();
        stored.remove("id");
        stored.addProperty("uid", uid);
        stored.addProperty("submit_date", OffsetDateTime.now(ZoneOffset.UTC).format(ISO));
        synchronized (this) {
            submissions.put(uid, stored);
        }
        send(exchange, 201, "application/json; charset=utf-8", stored.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void postMedia(HttpExchange exchange, String uid) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type != null ? Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type) : null;
        if (boundary == null || !type.startsWith("multipart/form-data") || !boundary.find()) {
            sendError(exchange, 400, "body", "The request is not multipart/form-data.");
            return;
        }
        Map<String, Part> parts = parseMultipart(exchange.getRequestBody().readAllBytes(), boundary.group(1));
        Part file = parts.get("file");
        if (file == null || file.bytes.length == 0) {
            sendError(exchange, 422, "file", "Please attach an image.");
            return;
        }
        String mediaUid = UUID.randomUUID().toString();
        JsonObject record = new JsonObject();
        record.addProperty("uid", mediaUid);
        record.addProperty("submission", uid);
        record.addProperty("filename", file.filename);
        Part caption = parts.get("caption");
        if (caption != null) {
            record.addProperty("caption", new String(caption.bytes, StandardCharsets.UTF_8));
        }
        Part mediaType = parts.get("media_type");
        record.addProperty("media_type", mediaType != null ? new String(mediaType.bytes, StandardCharsets.UTF_8) : "image");
        record.addProperty("submit_date", OffsetDateTime.now(ZoneOffset.UTC).format(ISO));
        record.addProperty("url", "http://localhost:" + port + "/submissions/" + uid + "/media/" + mediaUid);
        synchronized (this) {
            media.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Media(record, file.bytes));
        }
        send(exchange, 201, "application/json; charset=utf-8", record.toString().getBytes(StandardCharsets.UTF_8));
    }

    static final class Part {
        String filename;
        byte[] bytes;
    }

    /** Splits a multipart body into its named parts. */
    static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 2 <= body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                part.filename = filename.find() ? filename.group(1) : null;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
                part.bytes = out.toByteArray();
                parts.put(name.group(1), part);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void sendError(HttpExchange exchange, int status, String field, String message) throws IOException {
        JsonObject errors = new JsonObject();
        errors.addProperty(field, message);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
