// Stand-in for the key's content server: serves the files under a folder over HTTP on loopback (JDK com.sun.net.httpserver).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET or HEAD /a/b.jpg answers 200 with the bytes of root/a/b.jpg (Content-Length its real length),
 * 404 when there is no such file, 403 for a path that leaves the root, 405 for other methods.
 * The app asks for ImagePaths.resolveRelativePath(path), i.e. base_directory + path such as
 * "keydata/images/alpha1.jpg", so the root to give is the folder holding the key's data folder (the
 * app's src/main/assets).
 *
 * Run: java stubs/server/ContentServer.java [root folder] [port], e.g.
 * java stubs/server/ContentServer.java src/main/assets 8089 (the port of the base_directory string).
 */
public final class ContentServer {

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor;

    public ContentServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                send(exchange, 405, "method not allowed");
                return;
            }
            String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
            File file = new File(root, path).getCanonicalFile();
            if (!file.toPath().startsWith(root.toPath())) {
                send(exchange, 403, "forbidden");
                return;
            }
            if (!file.isFile()) {
                send(exchange, 404, "not found: " + path);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = Files.probeContentType(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "src/main/assets");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ContentServer contentServer = new ContentServer(folder, port).start();
        System.out.println("content server: http://localhost:" + contentServer.getPort() + "/ serving " + contentServer.root);
    }
}
