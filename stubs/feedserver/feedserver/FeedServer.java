// Stand-in for the app's feed servers (root feed, master feed, sections, lists, stories), which can't be had:
// a small HTTP server on loopback (JDK only) that serves the files of one folder, path for path. In the files,
// {{host}} stands for the server's own address, so the feeds can name one another. A request with a query, such as
// /list-news.json?curpg=2, gets the file list-news-curpg=2.json when the folder has it (the next page of a list),
// else the file of its path: other queries are ignored. The sample folder next to
// this package (stubs/feedserver/sample) is the feed set the start command serves by default.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FeedServer {
    public static final String HOST_PLACEHOLDER = "{{host}}";

    private final File folder;
    private HttpServer server;

    public FeedServer(File folder) {
        this.folder = folder;
    }

    /**
     * Starts on a free port of the loopback address.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The server's address, e.g. http://127.0.0.1:40123 (no trailing slash).
     */
    public String getAddress() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String getUrl(String path) {
        return getAddress() + (path.startsWith("/") ? path : "/" + path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                String name = file.getName();
                int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
                File forQuery = new File(file.getParentFile(), name.substring(0, dot) + "-" + query + name.substring(dot)).getCanonicalFile();
                if (forQuery.isFile()) {
                    file = forQuery;
                }
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            if (!file.toPath().startsWith(folder.getCanonicalFile().toPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json") || name.endsWith(".xml") || name.endsWith(".html") || name.endsWith(".txt")) {
                body = new String(body, StandardCharsets.UTF_8).replace(HOST_PLACEHOLDER, getAddress())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return "text/plain; charset=utf-8";
    }
}
