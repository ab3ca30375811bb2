// Stand-in for the app's feed servers (root feed, master feed, sections, lists, stories), which can't be had:
// a small HTTP server on loopback (JDK only) that serves the files of one folder, path for path. In the files,
// {{host}} stands for the server's own address, so the feeds can name one another, and {{now}} for the time of the
// request in epoch milliseconds (an update time that stays recent, as for a running poll). A request with a query, such as
// /list-news.json?curpg=2, gets the file list-news-curpg=2.json when the folder has it (the next page of a list),
// else the file of its path: other queries are ignored. A POST (the app's form and data requests) is answered the same
// way, from the file of its path, and its body is kept so that a test can see what the app sent (takePost). The sample folder next to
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
import java.util.ArrayList;
import java.util.List;

public class FeedServer {
    public static final String HOST_PLACEHOLDER = "{{host}}";
    public static final String NOW_PLACEHOLDER = "{{now}}";

    private final File folder;
    private HttpServer server;
    private final List<String[]> posts = new ArrayList<>();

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
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] posted = exchange.getRequestBody().readAllBytes();
                synchronized (posts) {
                    posts.add(new String[]{exchange.getRequestURI().getPath(), new String(posted, StandardCharsets.UTF_8)});
                    posts.notifyAll();
                }
            } else if (!"GET".equals(exchange.getRequestMethod())) {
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
                        .replace(NOW_PLACEHOLDER, String.valueOf(System.currentTimeMillis()))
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

    /**
     * The body of the oldest POST to the path not taken yet, waiting up to the given time for one; null if none came.
     */
    public String takePost(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (posts) {
            while (true) {
                for (int i = 0; i < posts.size(); i++) {
                    if (posts.get(i)[0].equals(path)) {
                        return posts.remove(i)[1];
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                posts.wait(left);
            }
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
