package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Firebase Realtime Database server, on 127.0.0.1: serves each node of the JSON
 * tree in database.json at GET /{path}.json, as the database's REST interface does, and the media
 * files beside it. "{host}" in the tree stands for this server's own address.
 */
public final class DatabaseServer implements Closeable {

    private final File dir;
    private final HttpServer server;

    public DatabaseServer(File dir) throws IOException {
        this.dir = dir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Every request method is answered as a read; the real REST interface also writes on PUT,
     * POST, PATCH and DELETE.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        try {
            if (path.endsWith(".json")) {
                String tree = new String(Files.readAllBytes(new File(dir, "database.json").toPath()), StandardCharsets.UTF_8);
                Object node = new JSONObject(tree.replace("{host}", url()));
                for (String key : path.substring(1, path.length() - 5).split("/")) {
                    if (!key.isEmpty()) {
                        // Only objects are descended, so a key under an array gives null, whereas
                        // the real database, which keys array items by index, returns the item.
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                }
                body = String.valueOf(node).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else {
                File file = new File(dir, path).getCanonicalFile();
                if (!file.toPath().startsWith(dir.toPath()) || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
