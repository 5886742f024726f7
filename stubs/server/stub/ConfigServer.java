/*
 * Stand-in for the app's config server, on this machine's loopback address. It answers
 * api/queryConfigByKey by the form value key from the data file (a line "key={json object}" per
 * config): {"code":200,"data":{...}} for a known key, {"code":404} for another. It also serves the
 * speed test's download: download?size=N sends N bytes (8 MiB by default) with their
 * Content-Length.
 *
 * Run: java stubs/server/stub/ConfigServer.java [port, 8765] [data file, stubs/server/stub/config.txt]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ConfigServer {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String> configs = new HashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            int split = line.indexOf('=');
            if (split > 0 && !line.startsWith("#")) {
                configs.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = configs.get(value(form, "key"));
            String json = data == null ? "{\"code\":404,\"data\":null}" : "{\"code\":200,\"data\":" + data + "}";
            send(exchange, json.getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.createContext("/download", exchange -> {
            String size = value(exchange.getRequestURI().getRawQuery(), "size");
            long length = size == null ? 8 << 20 : Long.parseLong(size);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, length);
            byte[] chunk = new byte[8192];
            try (OutputStream body = exchange.getResponseBody()) {
                for (long left = length; left > 0; left -= chunk.length) {
                    body.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
        });
        // Each exchange gets a thread of its own, so a download holds up no other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** The decoded value of name in a form or query text, or null. */
    private static String value(String form, String name) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/stub/config.txt");
        start(port, data);
        System.out.println("config server on http://127.0.0.1:" + port + "/");
    }
}
