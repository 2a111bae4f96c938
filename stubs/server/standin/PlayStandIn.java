// Stand-in for Google Play's purchase records (what the Play store keeps of a purchase and what a
// pay server asks Google Play about). A purchase is recorded here only by the payer that a test hands
// in to the billing stand-in; the pay stand-in verifies purchases against these records.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST /play/purchases with a purchase's JSON (orderId, productId, purchaseToken, purchaseState, ...)
 * records it by its token: 200, or 400 for a body without orderId, productId and purchaseToken.
 */
public final class PlayStandIn {
    /** Recorded purchases by purchase token. */
    public static final Map<String, JsonObject> purchases = new LinkedHashMap<>();

    private PlayStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/play", PlayStandIn::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 404;
        if ("/play/purchases".equals(ex.getRequestURI().getPath()) && "POST".equals(ex.getRequestMethod())) {
            JsonObject p = parse(ex.getRequestBody());
            status = 400;
            if (p != null && p.has("orderId") && p.has("productId") && p.has("purchaseToken")) {
                synchronized (PlayStandIn.class) {
                    purchases.put(p.get("purchaseToken").getAsString(), p);
                }
                status = 200;
            }
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /**
     * The recorded purchase that purchaseData (a purchase's JSON as the app got it) names, if it
     * matches that record in order id and product and is in the purchased state (0); else null.
     */
    public static synchronized JsonObject verify(String purchaseData) {
        JsonObject p = purchaseData == null ? null : parse(purchaseData);
        JsonElement token = p == null ? null : p.get("purchaseToken");
        JsonObject known = token == null ? null : purchases.get(token.getAsString());
        if (known == null || !known.get("orderId").equals(p.get("orderId"))
                || !known.get("productId").equals(p.get("productId"))
                || !known.has("purchaseState") || known.get("purchaseState").getAsInt() != 0) {
            return null;
        }
        return known;
    }

    static JsonObject parse(InputStream in) throws IOException {
        try (InputStream body = in) {
            return parse(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
