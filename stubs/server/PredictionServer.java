// Stand-in for the image prediction server: on loopback, answers POST /predict/project/{projectId}/adhoc (multipart/form-data with one image) with the sample key's entities ranked by how close the uploaded image's mean colour is to the mean colour of each entity's reference images (entity_image rows of the key database, files in the key's images folder), as a JSON array of {"id","media_id","media_label","predicted_label","score"}, best first; entities farther than a colour-distance limit are left out (an empty array: no prediction); a body without a readable image gets 400.
package server;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PredictionServer {
    /** Port of the app's predictionBaseUrl setting (http://localhost:8090/). */
    public static final int DEFAULT_PORT = 8090;
    /** Mean colours farther apart than this (RGB distance, 0..441) are no match. */
    static final double MAX_DISTANCE = 90;

    private static final Pattern PATH = Pattern.compile("^/predict/project/([^/]+)/adhoc$");

    /** Entity name to the mean colour of its reference images. */
    private final Map<String, double[]> references = new LinkedHashMap<>();
    private HttpServer server;

    /**
     * Reads the reference images of the key: keyDatabase is the key's SQLite file, imagesDir the
     * folder that holds its image files.
     */
    public PredictionServer(File keyDatabase, File imagesDir) throws IOException {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(keyDatabase.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT e.name, i.filename FROM entity_image i JOIN entity e ON e.id = i.entity_id "
                + "ORDER BY e.id, i.sort_order, i.id", null)) {
            Map<String, List<double[]>> colours = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                File file = new File(imagesDir, cursor.getString(1));
                BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
                if (image != null) {
                    colours.computeIfAbsent(cursor.getString(0), k -> new ArrayList<>()).add(meanColour(image));
                }
            }
            for (Map.Entry<String, List<double[]>> entry : colours.entrySet()) {
                double[] sum = new double[3];
                for (double[] colour : entry.getValue()) {
                    for (int c = 0; c < 3; c++) {
                        sum[c] += colour[c] / entry.getValue().size();
                    }
                }
                references.put(entry.getKey(), sum);
            }
        } finally {
            db.close();
        }
    }

    /** Listens on the loopback interface. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
            if (!matcher.matches()) {
                send(exchange, 404, error("No such endpoint: " + exchange.getRequestURI().getPath()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("POST only"));
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            SubmissionsServer.Part part = contentType == null ? null : firstFilePart(body, contentType);
            BufferedImage image = part == null ? null : ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image == null) {
                send(exchange, 400, error("The request holds no readable image"));
                return;
            }
            send(exchange, 200, predict(image, part.filename).toString());
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private JsonArray predict(BufferedImage image, String filename) {
        double[] colour = meanColour(image);
        List<JsonObject> matches = new ArrayList<>();
        for (Map.Entry<String, double[]> reference : references.entrySet()) {
            double distance = distance(colour, reference.getValue());
            if (distance > MAX_DISTANCE) {
                continue;
            }
            JsonObject prediction = new JsonObject();
            prediction.addProperty("id", UUID.randomUUID().toString());
            prediction.addProperty("media_id", filename);
            prediction.addProperty("media_label", filename);
            prediction.addProperty("predicted_label", reference.getKey());
            prediction.addProperty("score", (float) (1.0 - distance / MAX_DISTANCE));
            matches.add(prediction);
        }
        matches.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray out = new JsonArray();
        matches.forEach(out::add);
        return out;
    }

    static double[] meanColour(BufferedImage image) {
        double r = 0;
        double g = 0;
        double b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        return new double[]{r / n, g / n, b / n};
    }

    private static double distance(double[] a, double[] b) {
        double sum = 0;
        for (int c = 0; c < 3; c++) {
            sum += (a[c] - b[c]) * (a[c] - b[c]);
        }
        return Math.sqrt(sum);
    }

    /** The first part of a multipart/form-data body that carries a file. */
    private static SubmissionsServer.Part firstFilePart(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !boundary.find()) {
            return null;
        }
        for (SubmissionsServer.Part part : SubmissionsServer.parseMultipart(body, boundary.group(1)).values()) {
            if (part.filename != null) {
                return part;
            }
        }
        return null;
    }

    private static String error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return new Gson().toJson(object);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
