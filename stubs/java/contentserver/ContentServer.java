package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server (not served here): a small HTTP server on the loopback
 * interface, on any free port, serving the files under a root folder by their path, e.g.
 * cardstorage/christmas_card.json and the card images (stubs/content holds placeholder cards).
 * useAsContentBase() points the app at it through the system properties relight.api.base.url and
 * relight.image.base.url, which ApplicationComponentImpl (Retrofit) and the card screens (Glide)
 * read; without them the code's own URLs stay. Run alone: java contentserver.ContentServer [root].
 */
public final class ContentServer {
    public static final String API_BASE_URL = "relight.api.base.url";
    public static final String IMAGE_BASE_URL = "relight.image.base.url";

    private final File root;
    private final HttpServer server;

    private ContentServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static ContentServer start(File root) throws IOException {
        ContentServer contentServer = new ContentServer(root);
        contentServer.server.start();
        return contentServer;
    }

    /** The server's address, ending in '/'. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Points the app's API and image base URLs at this server. */
    public ContentServer useAsContentBase() {
        System.setProperty(API_BASE_URL, baseUrl());
        System.setProperty(IMAGE_BASE_URL, baseUrl());
        return this;
    }

    /** Stops answering; the base URLs stay pointed here, so requests fail as with no network. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)
                    && ("GET".equals(exchange.getRequestMethod()) || "HEAD".equals(exchange.getRequestMethod()));
            if (!found) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        ContentServer contentServer = start(new File(args.length > 0 ? args[0] : "stubs/content"));
        System.out.println("Serving " + contentServer.root + " at " + contentServer.baseUrl());
        System.out.println("Run the app with -D" + API_BASE_URL + "=" + contentServer.baseUrl()
                + " -D" + IMAGE_BASE_URL + "=" + contentServer.baseUrl());
    }
}
