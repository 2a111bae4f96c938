// Stand-in for the pay server (paylibrary OrderService: /vip and /iap): VIP products, the user's VIP
// record, orders kept in memory per user, and WeChat/Alipay/Google payment checks. It answers
// unpaid: WeChat and Alipay orders are never paid, and a Google purchase is verified only against
// Google Play's records (PlayStandIn), which only a test's payer fills.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Every call is a POST of a JSON object; every answer is {@code {"code","msg","data"}} with code 0
 * for success, 10402 for a missing access token or uid, 10003 for a bad sign, 10006 for an unknown
 * order, 10007 for a payment that can't be verified, 10400 for a bad request. A body with "sign"
 * must carry the MD5 hex of "k1=v1&k2=..." over its other non-null fields sorted by key
 * (NetworkBase.paramEncrypt).
 */
public final class PayStandIn {
    public static final int OK = 0;
    public static final int BAD_SIGN = 10003;
    public static final int NO_ORDER = 10006;
    public static final int NOT_VERIFIED = 10007;
    public static final int TOKEN_INVALID = 10402;
    public static final int BAD_REQUEST = 10400;

    /** Order status: 0 unpaid, 1 paying (pre-order made), 2 paid. */
    public static final int UNPAID = 0;
    public static final int PAYING = 1;
    public static final int PAID = 2;

    static final Gson GSON = new Gson();
    /** Orders by order number, each an AssetFlowBean plus "uid". */
    public static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** VIP records (UserVipInfo) by uid; only a verified Google purchase adds one. */
    public static final Map<String, JsonObject> vipByUid = new LinkedHashMap<>();
    static long nextOrder = 1;

    private PayStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/vip", PayStandIn::handle);
        server.createContext("/iap", PayStandIn::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            reply = envelope(BAD_REQUEST, "POST only", null);
        } else {
            JsonObject p;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                p = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                p = null;
            }
            synchronized (PayStandIn.class) {
                reply = p == null ? envelope(BAD_REQUEST, "JSON object expected", null)
                        : !signed(p) ? envelope(BAD_SIGN, "bad sign", null)
                        : route(ex.getRequestURI().getPath(), p);
            }
            if (reply == null) {
                status = 404;
                reply = envelope(BAD_REQUEST, "no such path", null);
            }
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Object route(String path, JsonObject p) {
        switch (path) {
            case "/vip/info/findVipInfo":
                return envelope(OK, "success", list(products(intOf(p, "clientType", 2), false)));
            case "/vip/info/getWechatAndAliInfo":
                List<Object> both = products(1, false);
                both.addAll(products(4, false));
                return envelope(OK, "success", list(both));
            case "/vip/info/getWechatDiscountInfo":
                return envelope(OK, "success", list(products(intOf(p, "clientType", 1), true)));
            case "/iap/wechat/payment/unifiedOrder":
                return preOrder(p, true);
            case "/iap/alipay/payment/unifiedOrder":
                return preOrder(p, false);
            default:
                break;
        }
        String uid = str(p, "uid");
        if (isEmpty(uid) || isEmpty(str(p, "accessToken"))) {
            return envelope(TOKEN_INVALID, "token invalid", null);
        }
        switch (path) {
            case "/vip/user/findUserVipInfo":
                return envelope(OK, "success", vipByUid.get(uid));
            case "/vip/order/save":
                return save(uid, p);
            case "/vip/order/list":
                return orderList(uid, p);
            case "/vip/order/find":
                JsonObject order = order(uid, str(p, "orderNum"));
                List<Object> found = new ArrayList<>();
                if (order != null) {
                    found.add(bean(order));
                }
                return envelope(OK, "success", list(found));
            case "/iap/checkUpGoogle":
                return checkUpGoogle(uid, p);
            case "/iap/wechat/payment/queryOrder":
            case "/iap/alipay/payment/queryAliPayPaymentOrder":
                JsonObject o = order(uid, str(p, "orderNum"));
                if (o == null) {
                    return envelope(NO_ORDER, "order not found", null);
                }
                JsonObject check = new JsonObject();
                check.addProperty("status", o.get("orderStatus").getAsInt() == PAID ? 0 : 1);
                return envelope(OK, "success", check);
            default:
                return null;
        }
    }

    /**
     * A Google purchase is verified with Google Play's records (PlayStandIn), which hold only what
     * a test's payer bought. A verified purchase made
     * for the order's user and used for no other order makes the order paid; a paid VIP order (vipType not 0) gives the user a
     * VIP record for its term from now.
     */
    static Object checkUpGoogle(String uid, JsonObject p) {
        JsonObject order = order(uid, str(p, "orderNum"));
        if (order == null) {
            return envelope(NO_ORDER, "order not found", null);
        }
        JsonObject purchase = PlayStandIn.verify(str(p, "purchaseData"));
        // The purchase must have been made for this user (the app passes the uid as account id).
        String token = purchase == null || !uid.equals(str(purchase, "obfuscatedAccountId")) ? null
                : str(purchase, "purchaseToken");
        for (JsonObject o : orders.values()) {
            if (o != order && token != null && token.equals(str(o, "purchaseToken"))) {
                token = null;
            }
        }
        if (token == null) {
            return envelope(NOT_VERIFIED, "purchase not verified", null);
        }
        order.addProperty("purchaseToken", token);
        order.addProperty("orderStatus", PAID);
        int vipType = order.get("vipType").getAsInt();
        if (vipType != 0) {
            int months = vipType == 9 || vipType == 10 ? 6 : vipType == 3 || vipType == 5 ? 12 : 1;
            JsonObject vip = new JsonObject();
            vip.addProperty("id", order.get("orderNum").getAsString());
            vip.addProperty("uid", uid);
            vip.addProperty("vipNum", order.get("orderNum").getAsString());
            vip.addProperty("vipType", vipType);
            vip.addProperty("productCode", str(purchase, "productId"));
            vip.addProperty("endTime", System.currentTimeMillis() + months * 30L * 24 * 3600 * 1000);
            vip.addProperty("notificationType", 0);
            vip.addProperty("isOverdue", 0);
            vip.addProperty("updateTime", System.currentTimeMillis());
            vipByUid.put(uid, vip);
        }
        JsonObject check = new JsonObject();
        check.addProperty("status", 0);
        return envelope(OK, "success", check);
    }

    /**
     * Plain products of one pay mode (1 WeChat, 2 Google, 4 Alipay); amount in cents.
     * vipType: 1/4 month, 9/10 half year, 3/5 year, 0 the in-app double card, 7/8 discount.
     */
    static List<Object> products(int clientType, boolean discount) {
        boolean google = clientType == 2;
        List<Object> out = new ArrayList<>();
        if (discount) {
            out.add(product(clientType, google ? 8 : 7, google ? "vip_month_discount" : "wx_vip_month_discount", 900));
            return out;
        }
        out.add(product(clientType, google ? 4 : 1, google ? "vip_month" : "wx_vip_month", 1800));
        out.add(product(clientType, google ? 10 : 9, google ? "vip_half_year" : "wx_vip_half_year", 8800));
        out.add(product(clientType, google ? 5 : 3, google ? "vip_year" : "wx_vip_year", 14800));
        out.add(product(clientType, 0, google ? "double_card" : "wx_double_card", 600));
        return out;
    }

    static Map<String, Object> product(int clientType, int vipType, String code, long amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", clientType + "-" + vipType);
        m.put("productCode", code);
        m.put("vipType", vipType);
        m.put("clientType", clientType);
        m.put("amount", amount);
        return m;
    }

    static Object save(String uid, JsonObject p) {
        if (!p.has("vipType") || !p.has("clientType") || !p.has("amount")) {
            return envelope(BAD_REQUEST, "vipType, clientType and amount required", null);
        }
        JsonObject o = new JsonObject();
        String orderNum = String.format("NOX%d%04d", System.currentTimeMillis(), nextOrder++);
        o.addProperty("uid", uid);
        o.addProperty("orderNum", orderNum);
        o.addProperty("vipType", intOf(p, "vipType", 0));
        o.addProperty("clientType", intOf(p, "clientType", 0));
        o.addProperty("orderStatus", UNPAID);
        o.addProperty("amount", p.get("amount").getAsLong());
        o.addProperty("currencyType", str(p, "currencyType"));
        o.addProperty("createTime", System.currentTimeMillis());
        orders.put(orderNum, o);
        JsonObject d = new JsonObject();
        d.addProperty("orderNum", orderNum);
        return envelope(OK, "success", d);
    }

    /** Newest first; offset is the 1-based page of size entries. */
    static Object orderList(String uid, JsonObject p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (uid.equals(str(o, "uid"))) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        int size = Math.max(1, intOf(p, "size", 20));
        int from = (Math.max(1, intOf(p, "offset", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            page.add(bean(mine.get(i)));
        }
        return envelope(OK, "success", list(page));
    }

    /**
     * A pre-order for an unpaid order: WeChat answers a prepay (WXOrderBean), Alipay an order
     * string. The order becomes "paying"; it is never paid.
     */
    static Object preOrder(JsonObject p, boolean wechat) {
        String orderNum = str(p, "orderNum");
        JsonObject o = orderNum == null ? null : orders.get(orderNum);
        if (o == null) {
            return envelope(NO_ORDER, "order not found", null);
        }
        o.addProperty("orderStatus", PAYING);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String plain = "appid=" + str(p, "clientId") + "&orderNum=" + orderNum + "&amount=" + str(p, "amount") + "&nonce=" + nonce;
        if (!wechat) {
            return envelope(OK, "success", plain + "&sign=" + md5(plain));
        }
        JsonObject d = new JsonObject();
        d.addProperty("prepayId", "wx" + nonce);
        d.addProperty("nonceStr", nonce);
        d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("sign", md5(plain));
        return envelope(OK, "success", d);
    }

    static JsonObject order(String uid, String orderNum) {
        JsonObject o = orderNum == null ? null : orders.get(orderNum);
        return o != null && uid.equals(str(o, "uid")) ? o : null;
    }

    static JsonObject bean(JsonObject order) {
        JsonObject b = order.deepCopy();
        b.remove("uid");
        return b;
    }

    static boolean signed(JsonObject p) {
        if (!p.has("sign")) {
            return true;
        }
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            sorted.put(e.getKey(), e.getValue());
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : sorted.entrySet()) {
            if (!"sign".equals(e.getKey()) && !e.getValue().isJsonNull()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                        .append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return md5(plain.toString()).equals(str(p, "sign"));
    }

    static Map<String, Object> list(List<Object> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", items);
        return m;
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String key, int def) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
