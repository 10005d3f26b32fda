package makerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the maker's server, which can't be had here. GET /api/apps.php answers the JSON
 * data file ({"apps":[{"appname","appurl","iconurl","datetime"},...]}); POST /api/view.php and
 * /api/error.php decode the form, print it and keep it in reports, the path under "report".
 * GET /icons/NAME answers the file NAME from the icons/ folder beside the data file, or 404.
 * Start: java stubs/makerserver/MakerServer.java PORT stubs/makerserver/apps.json
 */
public final class MakerServer {
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Path dataFile;

    public MakerServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/apps.php", exchange -> answer(exchange, 200, Files.readAllBytes(this.dataFile)));
        server.createContext("/api/view.php", this::report);
        server.createContext("/api/error.php", this::report);
        server.createContext("/icons/", this::icon);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public MakerServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        Path file = dataFile.toAbsolutePath().resolveSibling("icons").resolve(name);
        if (name.contains("/") || !Files.isRegularFile(file)) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        answer(exchange, 200, Files.readAllBytes(file));
    }

    private void report(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, new byte[0]);
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("report", exchange.getRequestURI().getPath());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        reports.add(form);
        System.out.println("report " + form);
        answer(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MakerServer server = new MakerServer(Integer.parseInt(args[0]), Paths.get(args[1])).start();
        System.out.println("maker's server stand-in on http://127.0.0.1:" + server.port() + "/api/");
    }
}
