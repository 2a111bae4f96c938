// Stand-in for Google Play's purchase records (what the Play store keeps of a purchase and what a
// pay server asks Google Play about). A purchase is recorded here only by the payer that a test hands
// in to the billing stand-in; the pay stand-in verifies purchases against these records.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Purchases that Google Play holds, by token. Nothing reaches them over the network: only a test's
 * payer records one, in the tests' own process.
 */
public final class PlayStandIn {
    /** Recorded purchases by purchase token. */
    static final Map<String, JsonObject> purchases = new LinkedHashMap<>();

    private PlayStandIn() {
    }

    /** Records a purchase's JSON (orderId, productId, purchaseToken, purchaseState, ...) by its token. */
    public static synchronized void record(String purchaseJson) {
        JsonObject p = parse(purchaseJson);
        purchases.put(p.get("purchaseToken").getAsString(), p);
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

    static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
