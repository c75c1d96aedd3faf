/*
 * Serves order checks and the routes CServiceRoutes registers on one loopback-only HTTP server,
 * answering ret 1 only when productId, customorderid and purchaseToken are all non-empty in the
 * query and ret 2 otherwise; baseUrl reads the port actually bound, so starting on port 0 still
 * yields a usable URL.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN: the game's order-check server (PurchaseCallbackUrl) and the CService server, on one
 * small JDK-only HTTP server bound to the loopback address. Runs and tests start it on a free
 * port; nothing here is the real servers.
 */
public class StubServer {

    public static final String ORDER_CHECK_PATH = "/order/check";

    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ORDER_CHECK_PATH, StubServer::orderCheck);
        CServiceRoutes.register(server);
        server.start();
        return new StubServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String orderCheckUrl() {
        return baseUrl() + ORDER_CHECK_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The order check: ret 1 when productId, customorderid and purchaseToken are all given. */
    private static void orderCheck(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
        boolean complete = !isEmpty(first(query, "productId")) && !isEmpty(first(query, "customorderid"))
                && !isEmpty(first(query, "purchaseToken"));
        respond(exchange, 200, complete ? "{\"ret\":1}" : "{\"ret\":2}");
    }

    /** Form or query text to each key's values, in order (keys may repeat). */
    public static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    public static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + stub.baseUrl() + " (order check: " + stub.orderCheckUrl() + ")");
    }
}
