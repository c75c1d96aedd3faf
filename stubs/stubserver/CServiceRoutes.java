package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static stubserver.StubServer.first;
import static stubserver.StubServer.parseForm;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN for the customer-service (CService) server: its routes on the one stub server. It serves
 * cservice-data.json (products with their UI config, FAQ categories and FAQs, notices, system
 * messages) and keeps what users submit (feedback, pictures) in memory. Every answer is
 * {"code":0,"msg":"success","data":...}. A product the data file does not name answers code 20110,
 * except the UI config: a product without one (an unknown product has none) gets data null.
 * Reads take query parameters, submissions a form body; productId and userId come with each.
 */
public class CServiceRoutes {

    public static final int NO_ONLINE_CONFIG = 20110;
    public static final int NO_SUCH_FAQ = 20404;

    /** Submitted feedback by id, in the order it came. */
    public static final Map<String, Feedback> FEEDBACK = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Uploaded pictures (the text sent) by the name given to them. */
    public static final Map<String, String> PICTURES = Collections.synchronizedMap(new LinkedHashMap<>());

    private static Map<String, Map<String, Object>> products;

    /** One question of a user: every submitted field, and the replies to it. */
    public static class Feedback {
        public final String id;
        public final String productId;
        public final String userId;
        public final String time;
        public final Map<String, List<String>> fields;
        public final List<String> replies = new ArrayList<>();
        /** True once the user's history has shown the replies. */
        boolean replySeen;

        Feedback(String id, Map<String, List<String>> fields) {
            this.id = id;
            this.productId = first(fields, "productId");
            this.userId = first(fields, "userId");
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            this.fields = fields;
        }
    }

    private interface Route {
        Object answer(Map<String, List<String>> params, Map<String, Object> product) throws Failure;
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Adds the CService routes (paths below the API base: /product, /question, /system). */
    @SuppressWarnings("unchecked")
    public static void register(HttpServer server) throws IOException {
        loadData();
        route(server, "/product/uiconfig", false, (p, product) -> product == null ? null : product.get("ui"));
        route(server, "/product/faqtypes", true, (p, product) -> {
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> category : categories(product)) {
                types.add(map("id", category.get("id"), "type", category.get("type")));
            }
            return types;
        });
        route(server, "/question/faqs", true, (p, product) -> {
            for (Map<String, Object> category : categories(product)) {
                if (Objects.equals(category.get("id"), first(p, "typeId"))) {
                    return category.get("faqs");
                }
            }
            return new ArrayList<>();
        });
        route(server, "/question/detail", true, (p, product) -> {
            for (Map<String, Object> faq : faqs(product)) {
                if (Objects.equals(faq.get("id"), first(p, "faqId"))) {
                    return faq;
                }
            }
            throw new Failure(NO_SUCH_FAQ, "no such FAQ");
        });
        route(server, "/question/search", true, (p, product) -> {
            String keyword = String.valueOf(first(p, "keyword")).toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> faq : faqs(product)) {
                if (((String) faq.get("title")).toLowerCase().contains(keyword)
                        || ((String) faq.get("content")).toLowerCase().contains(keyword)) {
                    found.add(faq);
                }
            }
            return found;
        });
        route(server, "/system/notices", true, (p, product) -> product.getOrDefault("notices", new ArrayList<>()));
        route(server, "/system/messages", true, (p, product) -> product.getOrDefault("messages", new ArrayList<>()));
        route(server, "/question/record", true, (p, product) -> !feedbackOf(p).isEmpty());
        route(server, "/question/history", true, (p, product) -> {
            List<Object> history = new ArrayList<>();
            for (Feedback feedback : feedbackOf(p)) {
                history.add(map("id", feedback.id, "subject", first(feedback.fields, "subject"),
                        "body", first(feedback.fields, "body"), "time", feedback.time, "replies", feedback.replies));
                feedback.replySeen = true;
            }
            return history;
        });
        route(server, "/question/newreply", true, (p, product) -> {
            for (Feedback feedback : feedbackOf(p)) {
                if (!feedback.replies.isEmpty() && !feedback.replySeen) {
                    return true;
                }
            }
            return false;
        });
        route(server, "/question/submit", true, (p, product) -> {
            Feedback feedback = new Feedback(String.valueOf(FEEDBACK.size() + 1), p);
            // the stand-in acknowledges each question at once: that reply is new until the history shows it
            feedback.replies.add("We have received your question \"" + first(p, "subject") + "\" and will look into it.");
            FEEDBACK.put(feedback.id, feedback);
            return map("id", feedback.id);
        });
        route(server, "/question/pictures", true, (p, product) -> {
            List<Object> names = new ArrayList<>();
            List<String> pics = p.getOrDefault("pics", new ArrayList<>());
            for (int i = 0; i < pics.size(); i++) {
                String name = sha1(pics.get(i)).substring(0, 16) + "_" + i;
                PICTURES.put(name, pics.get(i));
                names.add(name);
            }
            return map("picNames", names);
        });
    }

    private static void route(HttpServer server, String path, boolean needsProduct, Route route) {
        server.createContext(path, exchange -> handle(exchange, needsProduct, route));
    }

    private static void handle(HttpExchange exchange, boolean needsProduct, Route route) throws IOException {
        String raw = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, List<String>> params = parseForm(raw);
        Map<String, Object> product = products.get(first(params, "productId"));
        String body;
        synchronized (CServiceRoutes.class) {
            if (needsProduct && product == null) {
                body = envelope(NO_ONLINE_CONFIG, "no online config for this product", null);
            } else {
                try {
                    body = envelope(0, "success", route.answer(params, product));
                } catch (Failure failure) {
                    body = envelope(failure.code, failure.getMessage(), null);
                }
            }
        }
        StubServer.respond(exchange, 200, body);
    }

    private static String envelope(int code, String msg, Object data) {
        return toJson(map("code", code, "msg", msg, "data", data));
    }

    @SuppressWarnings("unchecked")
    private static void loadData() throws IOException {
        if (products != null) {
            return;
        }
        try (InputStream in = CServiceRoutes.class.getResourceAsStream("cservice-data.json")) {
            if (in == null) {
                throw new IOException("cservice-data.json is not on the class path");
            }
            Map<String, Object> data = (Map<String, Object>) new JsonReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
            Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
            for (Object product : (List<Object>) data.get("products")) {
                byId.put((String) ((Map<String, Object>) product).get("id"), (Map<String, Object>) product);
            }
            products = byId;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> categories(Map<String, Object> product) {
        return (List<Map<String, Object>>) product.get("categories");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> faqs(Map<String, Object> product) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> category : categories(product)) {
            all.addAll((List<Map<String, Object>>) category.get("faqs"));
        }
        return all;
    }

    /** The feedback of the asking user for the asked product, oldest first. */
    private static List<Feedback> feedbackOf(Map<String, List<String>> params) {
        List<Feedback> mine = new ArrayList<>();
        for (Feedback feedback : FEEDBACK.values()) {
            if (Objects.equals(feedback.productId, first(params, "productId"))
                    && Objects.equals(feedback.userId, first(params, "userId"))) {
                mine.add(feedback);
            }
        }
        return mine;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON text of maps, lists, strings, numbers, booleans and null. */
    static String toJson(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                writeJson(sb, String.valueOf(entry.getKey()));
                sb.append(':');
                writeJson(sb, entry.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                writeJson(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    /** A minimal JSON reader for the data file: objects, arrays, strings, numbers, true, false, null. */
    private static class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                if (peek() == '}') {
                    pos++;
                    return map;
                }
                do {
                    expect('"');
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (next() == ',');
                check('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                do {
                    list.add(value());
                } while (next() == ',');
                check(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, pos - 1)) {
                    pos += word.length() - 1;
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos - 1;
            while (pos < text.length() && "+-.eE0123456789".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        /** The string after its opening quote, up to and past the closing one. */
        private String string() {
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        /** The next character that is not white space, consumed. */
        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private char peek() {
            while (Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return text.charAt(pos);
        }

        private void expect(char c) {
            check(c, next());
        }

        private void check(char c) {
            check(c, text.charAt(pos - 1));
        }

        private void check(char wanted, char got) {
            if (wanted != got) {
                throw new IllegalArgumentException("bad JSON at " + (pos - 1) + ": wanted " + wanted + ", got " + got);
            }
        }
    }
}
