// Stand-in for the servers of the ad SDK (com.talvirio.sdk) under /ads: the config server that
// answers the app's placements with their ad units (/ads/config), the bid servers, which never
// bid (/ads/bid/banner, /ads/bid/video, /ads/bid/interstitial), the DSP bidding config
// (/ads/bidding/config), the rewarded-video server callback (/ads/reward/callback) and the
// mediation action log (/ads/log). Every request is a JSON POST; state is kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AdStandIn {
    /** The app's rewarded-video placement (AdParams.placementId). */
    public static final String REWARDED_PLACEMENT_ID = "YOUR_REWARDED_PLACEMENT_ID";

    /**
     * The placements the config answers, by id. The rewarded placement loads an AdMob unit; a
     * placement whose unit has an empty sourceId makes the network answer no fill.
     */
    public static final Map<String, JsonObject> placements = new ConcurrentHashMap<>();
    /** Tokens handed out with the config; reward callbacks must carry one. */
    public static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Placement ids of the accepted reward callbacks, in order. */
    public static final List<String> rewardCallbacks = Collections.synchronizedList(new ArrayList<>());
    /** The mediation action logs received, in order. */
    public static final List<JsonObject> actionLogs = Collections.synchronizedList(new ArrayList<>());

    private static final Gson GSON = new Gson();

    private AdStandIn() {
    }

    public static void register(HttpServer server) {
        placements.putIfAbsent(REWARDED_PLACEMENT_ID,
                placement(REWARDED_PLACEMENT_ID, 3, "AdMob", "ca-app-pub-standin/rewarded", "ca-app-pub-standin~app"));
        server.createContext("/ads", AdStandIn::handle);
    }

    /**
     * A placement of the given ad type (2 native, 3 rewarded video, 4 banner, 5 interstitial) with
     * one ad unit of the network, which is also the placement's mediation.
     */
    public static JsonObject placement(String placementId, int adType, String network, String sourceId, String networkAppId) {
        JsonObject unit = new JsonObject();
        unit.addProperty("adSource", network);
        unit.addProperty("adUnitId", placementId + "_" + network);
        unit.addProperty("sourceId", sourceId);
        unit.addProperty("networkAppId", networkAppId);
        JsonArray units = new JsonArray();
        units.add(unit);
        JsonObject mediation = new JsonObject();
        mediation.addProperty("mediation", network);
        JsonObject placement = new JsonObject();
        placement.addProperty("placementId", placementId);
        placement.addProperty("placementName", placementId);
        placement.addProperty("adType", adType);
        placement.addProperty("isNoxmobi", 0);
        placement.addProperty("rewardItem", "coins");
        placement.addProperty("rewardAmount", 1);
        placement.add("thirdMediationConfig", mediation);
        placement.add("adNetWorkUnits", units);
        return placement;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request = readJson(exchange);
        switch (path) {
            case "/ads/config":
                send(exchange, 200, envelope(0, "ok", config(request)));
                break;
            case "/ads/bid/banner":
            case "/ads/bid/video":
            case "/ads/bid/interstitial":
                // OpenRTB answer without any seat bid: no bid.
                JsonObject noBid = new JsonObject();
                noBid.addProperty("id", UUID.randomUUID().toString());
                noBid.add("seatbid", new JsonArray());
                send(exchange, 200, noBid);
                break;
            case "/ads/bidding/config":
                JsonObject bidding = new JsonObject();
                bidding.add("thirdPlacementIds", new JsonArray());
                bidding.addProperty("maxPrice", -1);
                bidding.addProperty("expireSeconds", 600);
                send(exchange, 200, envelope(0, "ok", bidding));
                break;
            case "/ads/reward/callback":
                send(exchange, 200, rewardCallback(request));
                break;
            case "/ads/log":
                actionLogs.add(request);
                send(exchange, 200, envelope(0, "ok", null));
                break;
            default:
                send(exchange, 404, envelope(404, "not found", null));
                break;
        }
    }

    /**
     * The requested placements (placementIds), or all of them when the request names none.
     */
    private static JsonObject config(JsonObject request) {
        JsonArray list = new JsonArray();
        JsonElement requested = request.get("placementIds");
        if (requested != null && requested.isJsonArray() && requested.getAsJsonArray().size() > 0) {
            for (JsonElement id : requested.getAsJsonArray()) {
                JsonObject placement = placements.get(id.getAsString());
                if (placement != null) {
                    list.add(placement);
                }
            }
        } else {
            placements.values().forEach(list::add);
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject config = new JsonObject();
        config.addProperty("token", token);
        config.addProperty("geo", "US");
        config.add("placements", list);
        config.add("rcConfigs", new JsonObject());
        return config;
    }

    /**
     * Accepted only with a token from the config and a known placement.
     */
    private static JsonObject rewardCallback(JsonObject request) {
        String token = request.has("token") && !request.get("token").isJsonNull() ? request.get("token").getAsString() : null;
        String placementId = request.has("placementId") ? request.get("placementId").getAsString() : null;
        if (token == null || !tokens.contains(token)) {
            return envelope(401, "invalid token", null);
        }
        if (placementId == null || !placements.containsKey(placementId)) {
            return envelope(404, "unknown placement", null);
        }
        rewardCallbacks.add(placementId);
        return envelope(0, "ok", null);
    }

    private static JsonObject envelope(int errNum, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errNum", errNum);
        envelope.addProperty("message", message);
        if (data != null) {
            envelope.add("responseData", data);
        }
        return envelope;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = body.isBlank() ? null : JsonParser.parseString(body);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
