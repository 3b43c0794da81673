// Stand-in for the product's servers (config, event reports, house ads): a small HTTP server on
// 127.0.0.1 that serves the JSON documents and images it is given by path and records every POST
// to it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAdServer implements HttpHandler {
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();
    private final HttpServer server;

    /**
     * Binds a free port on 127.0.0.1 and starts serving.
     */
    public LocalAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers GET requests for path with this document.
     */
    public void serve(String path, String document) {
        serve(path, document.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers GET requests for path with these bytes, an image for example.
     */
    public void serve(String path, byte[] body) {
        documents.put(path, body);
    }

    /**
     * The bodies posted to path so far, oldest first.
     */
    public List<String> posted(String path) {
        List<String> bodies = posts.get(path);
        if (bodies == null) {
            return new ArrayList<>();
        }
        synchronized (bodies) {
            return new ArrayList<>(bodies);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            List<String> bodies = posts.computeIfAbsent(path, key -> new ArrayList<String>());
            synchronized (bodies) {
                bodies.add(read(exchange.getRequestBody()));
            }
            answer = "{}".getBytes("UTF-8");
        } else if (documents.containsKey(path)) {
            answer = documents.get(path);
        } else {
            status = 404;
            answer = "{}".getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
