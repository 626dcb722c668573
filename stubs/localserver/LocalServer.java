// Replaces the app's remote servers (mods API, recommendations, pictures, files) with a local HTTP server
// answering from stubs/data/localserver; any https address is sent to it.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalServer {
    // State lives in system properties, so every class loader (Robolectric sandbox) shares one server.
    private static final String PORT = "localserver.port", DOWN = "localserver.down";

    /** Starts the server once and sends https addresses to it; returns its base "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (System.getProperty(PORT) == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", LocalServer::handle);
                server.start();
                System.setProperty(PORT, "" + server.getAddress().getPort());
                URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return new URL(base() + u.getFile().replaceFirst("^/", "")).openConnection();
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return base();
    }

    /** While down every request answers 503 (set only by a test). */
    public static void setDown(boolean down) { System.setProperty(DOWN, "" + down); }

    private static String base() { return "http://127.0.0.1:" + System.getProperty(PORT) + "/"; }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
        byte[] body = null;
        String type = "application/json";
        try {
            if (Boolean.getBoolean(DOWN)) {
                ex.sendResponseHeaders(503, -1);
                return;
            } else if (path.endsWith("posts")) {
                body = posts(query).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("recommends.json")) {
                body = text("recommends.json").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/")) {
                body = read("img/picture.png");
                type = "image/png";
            } else if (path.startsWith("/files/")) {
                body = read("files/" + path.substring(7));
                type = "application/octet-stream";
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The posts named by include=ids, in that order; all posts without include. */
    private static String posts(String query) throws Exception {
        JSONArray all = new JSONArray(text("mods.json")), out = new JSONArray();
        String include = null;
        if (query != null) for (String kv : query.split("&")) if (kv.startsWith("include=")) include = kv.substring(8);
        if (include == null) return all.toString();
        // Only the last include= pair counts; ids absent from mods.json are skipped, and
        // include=5,2 gives post 5 then post 2.
        for (String id : include.split(","))
            for (int i = 0; i < all.length(); i++) {
                JSONObject post = all.getJSONObject(i);
                if (id.trim().equals("" + post.getInt("id"))) out.put(post);
            }
        return out.toString();
    }

    private static String text(String name) throws IOException {
        return new String(read(name), StandardCharsets.UTF_8).replace("{base}", base());
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
