// Stand-in for the app's own backend (IOceanService: profiles, backup/recovery, feedback, study halls and rankings, shop, invitations, OSS tokens) and its web pages (/web, BackendPages).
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every endpoint answers HTTP 200 with the app's Ret envelope {"c": code, "m": message, "d": data}; c 0 is success.
 * The user comes from the "atVo" header ({"unionId","openId","accessToken"}): any non-empty access token is valid
 * unless a test expired it through {@link #expire}; then, or without a token on an endpoint that needs a user, c is
 * 10402. Endpoints the app signs (NetBase.wrappSign) are checked: sign = HMAC-SHA256(key "noxocean.signKey",
 * unionId + openId + accessToken + requestTime), else c 10403. Other codes: 10400 bad request, 20001 too few shells,
 * 20002 no such product, 20003 already owned, 20004 invitation reward not earned, 90001 room full,
 * 90002 room limit below its users, 90003 not the room's owner, 90004 no such room, 90005 more than 10 rooms.
 * State is kept in memory.
 */
public final class BackendStandIn {
    static final Gson GSON = new Gson();
    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();
    static final long TWO_HOURS = 2 * 60 * 60 * 1000L;
    /** Double cards granted for each friend who accepted the user's invitation. */
    static final int INVITE_REWARD_CARDS = 10;

    static final Map<String, User> users = new HashMap<>();
    static final Set<String> expired = new HashSet<>();
    static final Map<String, Room> rooms = new LinkedHashMap<>();
    /** rankingId ("" = no room) + "|" + rankingType -> unionId -> row. */
    static final Map<String, Map<String, Rank>> ranks = new HashMap<>();
    /** rankingId ("" = no room) -> unionId -> latest focus session. */
    static final Map<String, Map<String, Session>> sessions = new HashMap<>();
    static final List<Feedback> feedback = new ArrayList<>();
    /** OSS accessKeyId -> {accessKeySecret, securityToken, expiry millis}. */
    static final Map<String, String[]> ossTokens = new HashMap<>();
    static List<JsonObject> products;

    interface Api {
        Object call(Req r) throws Fail;
    }

    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Set<String> PUBLIC = Set.of("getProductList", "getFocusAssistantModuleUserCount", "getSelfStudyRoomList", "getFocusingUserInfo");
    static final Set<String> SIGNED = Set.of("backup", "buyProduct", "checkCurrentMonthIsHandOutReward", "createSelfStudyRoom", "updateSelfStudyRoom");

    static {
        route("/userInfo/v1.3/getProfile", BackendStandIn::getProfile);
        route("/userInfo/v1.3/updateProfile", BackendStandIn::updateProfile);
        route("/userInfo/v1.3/updateBindingAccountInfo", r -> null);
        route("/userInfo/v1.3/deleteAccount", BackendStandIn::deleteAccount);
        route("/userInfo/v1.3/checkCurrentMonthIsHandOutReward", BackendStandIn::checkReward);
        route("/oceanData/v1.3/backup", BackendStandIn::backup);
        route("/oceanData/v1.3/recovery", BackendStandIn::recovery);
        route("/focusAssistant/v1.3/createUserFeedback", BackendStandIn::createFeedback);
        route("/focusAssistant/v1.3/getFeedbackList", BackendStandIn::feedbackList);
        route("/focusAssistant/v1.3/getFeedbackRedPointInfo", r -> Map.of("feedbackRedPoint",
                feedback.stream().anyMatch(f -> f.unread && f.unionId.equals(r.u.unionId)) ? 1 : 0));
        route("/focusAssistant/v1.3/createSelfStudyRoom", r -> saveRoom(r, true));
        route("/focusAssistant/v1.3/updateSelfStudyRoom", r -> saveRoom(r, false));
        route("/focusAssistant/v1.3/deleteSelfStudyRoom", BackendStandIn::deleteRoom);
        route("/focusAssistant/v1.3/getSelfStudyRoomList", BackendStandIn::roomList);
        route("/focusAssistant/v1.3/queryMySelfStudyRoomList", r -> wrap(rooms.values().stream()
                .filter(m -> m.owner.equals(r.u.unionId)).sorted(Comparator.comparingLong((Room m) -> -m.createTime))
                .map(BackendStandIn::roomView).collect(Collectors.toList())));
        route("/focusAssistant/v1.3/getUserSelfStudyRoomInfo", BackendStandIn::myRoom);
        route("/focusAssistant/v1.3/getFocusAssistantModuleUserCount", BackendStandIn::moduleCounts);
        route("/rankingList/v1.3/joinRankingList", BackendStandIn::joinRanking);
        route("/rankingList/v1.3/startFocus", BackendStandIn::startFocus);
        route("/rankingList/v1.3/viewRankingList", r -> ranking(r, enter(r, str(r.b, "rankingId")), str(r.b, "rankingType")));
        route("/rankingList/v1.3/getFocusingUserInfo", BackendStandIn::focusingUsers);
        route("/rankingList/v1.3/updateRankingData", BackendStandIn::updateRanking);
        route("/rankingList/v1.3/deleteRankingData", BackendStandIn::deleteRanking);
        route("/shop/v1.3/getProductList", BackendStandIn::productList);
        route("/shop/v1.3/buyProduct", BackendStandIn::buy);
        route("/invite/v1.3/getTmpHandleInvitation", BackendStandIn::pendingInvitations);
        route("/invite/v1.3/receiveInvitationBuilding", r -> Map.of("productInfo", receiveInviteReward(r.u, str(r.b, "buildingId"), r.base)));
        route("/common/v1.3/oss/getToken", BackendStandIn::ossToken);
    }

    private BackendStandIn() {
    }

    static void route(String path, Api api) {
        ROUTES.put(path, api);
    }

    public static void register(HttpServer server) {
        for (String p : new String[]{"/userInfo", "/oceanData", "/focusAssistant", "/rankingList", "/shop", "/invite", "/common"}) {
            server.createContext(p, BackendStandIn::handle);
        }
        server.createContext("/web", BackendPages::handle);
    }

    /** Makes the backend answer 10402 to this access token from now on. */
    public static void expire(String accessToken) {
        synchronized (LOCK) {
            expired.add(accessToken);
        }
    }

    /** The operator's answer to a feedback: shows the user a red point and credits shells and cards with the next feedback list. */
    public static void answerFeedback(String feedbackId, String answer, int shells, int cards) {
        synchronized (LOCK) {
            for (Feedback f : feedback) {
                if (f.feedbackId.equals(feedbackId)) {
                    f.operateAnswerContent = answer;
                    f.updateTime = System.currentTimeMillis();
                    f.unread = true;
                    User u = users.get(f.unionId);
                    if (u != null) {
                        u.feedbackShell += shells;
                        u.feedbackCard += cards;
                    }
                }
            }
        }
    }

    /** For the OSS stand-in: {accessKeySecret, securityToken} of an unexpired token this backend issued, else null. */
    public static String[] ossCredentials(String accessKeyId) {
        synchronized (LOCK) {
            String[] t = ossTokens.get(accessKeyId);
            return t != null && Long.parseLong(t[2]) > System.currentTimeMillis() ? new String[]{t[0], t[1]} : null;
        }
    }

    // ---------------------------------------------------------------- transport

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: body, caller (null on public endpoints without a token) and the server's own address. */
    static final class Req {
        JsonObject b;
        User u;
        String base;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/shop/res/")) {
            BackendPages.media(ex, path.substring("/shop/res/".length()));
            return;
        }
        Api api = ROUTES.get(path);
        if (api == null) {
            send(ex, 404, "text/plain", "no such endpoint");
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject ret = new JsonObject();
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req r = new Req();
            r.b = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String atVo = ex.getRequestHeaders().getFirst("atVo");
            JsonElement at = atVo == null ? null : JsonParser.parseString(atVo);
            JsonObject a = at != null && at.isJsonObject() ? at.getAsJsonObject() : new JsonObject();
            synchronized (LOCK) {
                r.u = caller(str(a, "unionId"), str(a, "accessToken"), PUBLIC.contains(name));
                if (SIGNED.contains(name)) {
                    String signed = (at != null && at.isJsonObject() ? str(a, "unionId") + str(a, "openId") + str(a, "accessToken") : "null")
                            + (r.b.has("requestTime") ? r.b.get("requestTime").getAsString() : "");
                    if (!hmac(signed).equals(str(r.b, "sign"))) throw new Fail(10403, "bad sign");
                }
                JsonElement d = GSON.toJsonTree(api.call(r));
                ret.addProperty("c", 0);
                ret.addProperty("m", "success");
                ret.add("d", d);
            }
        } catch (Fail f) {
            ret.addProperty("c", f.code);
            ret.addProperty("m", f.getMessage());
        } catch (RuntimeException e) {
            ret.addProperty("c", 10400);
            ret.addProperty("m", String.valueOf(e));
        }
        send(ex, 200, "application/json;charset=utf-8", ret.toString());
    }

    /** The user a token belongs to, created on first sight; null only on a public endpoint called without a token. */
    static User caller(String unionId, String token, boolean isPublic) throws Fail {
        if (token == null || token.isEmpty()) {
            if (isPublic) return null;
            throw new Fail(10402, "access token missing");
        }
        if (expired.contains(token) || unionId == null || unionId.isEmpty()) throw new Fail(10402, "access token expired");
        return user(unionId);
    }

    static User user(String unionId) {
        return users.computeIfAbsent(unionId, id -> {
            User u = new User();
            u.unionId = id;
            u.nickName = "Ocean_" + (1002 + users.size());
            u.userSign = "";
            do u.inviteCode = Long.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase(Locale.ROOT);
            while (users.values().stream().anyMatch(o -> u.inviteCode.equals(o.inviteCode)));
            return u;
        });
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String hmac(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(System.getProperty("noxocean.signKey", "YOUR_HMAC_KEY").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte x : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k, long def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : (long) Double.parseDouble(e.getAsString());
    }

    static String key(String id) {
        return id == null ? "" : id;
    }

    static Map<String, Object> wrap(List<?> list) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("list", list);
        return w;
    }

    /** The page ("currentPage" from 1, "pageSize") of a list. */
    static <T> List<T> page(List<T> all, JsonObject b) {
        int size = (int) Math.max(1, num(b, "pageSize", 20));
        int from = (int) Math.min(all.size(), (Math.max(1, num(b, "currentPage", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- users, data backup

    static final class User {
        String unionId, nickName, avatar, userSign;
        int shell, card, succSize, faildSize;
        long time;
        transient Set<String> owned = new LinkedHashSet<>();
        transient Set<String> rewardMonths = new HashSet<>();
        transient String inviteCode, invitedBy, room;
        transient int invites, pendingInvites, feedbackShell, feedbackCard;
        transient boolean playedSchulte;
        transient long syncSeq;
        /** table name (e.g. "focusTimeTable") -> dataId -> row as backed up, with its syncId. */
        transient Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    }

    /** The user as the app's User entity reads it, the owned products in its three lists; the posted product ids are added. */
    static Object getProfile(Req r) {
        for (String list : new String[]{"productBGMIdList", "productSmallFishIdList", "productBuildingIdList"}) {
            if (r.b.get(list) instanceof JsonArray) {
                for (JsonElement id : r.b.getAsJsonArray(list)) {
                    JsonObject p = product(id.getAsString());
                    if (p != null && !p.has("inviteCount")) r.u.owned.add(id.getAsString());
                }
            }
        }
        JsonObject o = GSON.toJsonTree(r.u).getAsJsonObject();
        String[][] lists = {{"productBGM", "SHOP_BGM"}, {"productSmallFish", "SHOP_SMALL_FISH_BUTTON"}, {"productBuilding", "SHOP_CORAL_BUILDING"}};
        for (String[] l : lists) {
            JsonArray a = new JsonArray();
            for (String id : r.u.owned) {
                JsonObject p = product(id);
                if (p != null && l[1].equals(str(p, "configType2nd"))) a.add(view(p, r.u, null, r.base));
            }
            o.add(l[0], a);
        }
        return o;
    }

    static Object updateProfile(Req r) throws Fail {
        if (r.b.has("nickName") && (str(r.b, "nickName") == null || str(r.b, "nickName").isBlank())) throw new Fail(10400, "empty nickname");
        if (r.b.has("nickName")) r.u.nickName = str(r.b, "nickName");
        if (r.b.has("avatar")) r.u.avatar = str(r.b, "avatar");
        if (r.b.has("userSign")) r.u.userSign = str(r.b, "userSign");
        return null;
    }

    /** Removes the user and everything kept for them: rooms they own, ranking rows, sessions, feedback. */
    static Object deleteAccount(Req r) {
        String id = r.u.unionId;
        users.remove(id);
        rooms.values().removeIf(m -> m.owner.equals(id));
        ranks.values().forEach(m -> m.remove(id));
        sessions.values().forEach(m -> m.remove(id));
        feedback.removeIf(f -> f.unionId.equals(id));
        return null;
    }

    /** VIP monthly card reward: isHandOut 0 the first time in a month (the app then adds the cards), 1 after. */
    static Object checkReward(Req r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
        return Map.of("isHandOut", r.u.rewardMonths.add(f.format(System.currentTimeMillis())) ? 0 : 1);
    }

    /**
     * Request: "&lt;table&gt;List" (e.g. focusTimeTableList) with the rows, plus pointAmount, pointDoubleCardAmount, focusTime,
     * buildingSuccessCount, buildingFailCount. Each row gets a new syncId and replaces the row of the same dataId;
     * its "id" (the device's own local key) is not kept, so recovery hands rows on without one.
     * Reply: {table: {latestSyncId, list: [{dataId, syncId}]}}.
     */
    static Object backup(Req r) {
        User u = r.u;
        Map<String, Object> reply = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.b.entrySet()) {
            if (!e.getKey().endsWith("List") || !e.getValue().isJsonArray()) continue;
            String table = e.getKey().substring(0, e.getKey().length() - 4);
            Map<String, JsonObject> rows = u.tables.computeIfAbsent(table, t -> new LinkedHashMap<>());
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject row = el.getAsJsonObject().deepCopy();
                String dataId = str(row, "dataId");
                if (dataId == null) continue;
                row.remove("id");
                row.addProperty("syncId", ++u.syncSeq);
                rows.put(dataId, row);
                results.add(Map.of("dataId", dataId, "syncId", u.syncSeq));
            }
            reply.put(table, Map.of("latestSyncId", latest(rows), "list", results));
        }
        u.shell = (int) num(r.b, "pointAmount", u.shell);
        u.card = (int) num(r.b, "pointDoubleCardAmount", u.card);
        u.time = num(r.b, "focusTime", u.time);
        u.succSize = (int) num(r.b, "buildingSuccessCount", u.succSize);
        u.faildSize = (int) num(r.b, "buildingFailCount", u.faildSize);
        return reply;
    }

    static long latest(Map<String, JsonObject> rows) {
        return rows.values().stream().mapToLong(o -> num(o, "syncId", 0)).max().orElse(0);
    }

    /** Request: dataType (table), syncId (the last one the device has). Reply: the rows backed up after it, in order. */
    static Object recovery(Req r) {
        Map<String, JsonObject> rows = r.u.tables.getOrDefault(str(r.b, "dataType"), Map.of());
        long since = num(r.b, "syncId", 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("latestSyncId", Math.max(since, latest(rows)));
        d.put("pointAmount", r.u.shell);
        d.put("pointDoubleCardAmount", r.u.card);
        d.put("list", rows.values().stream().filter(o -> num(o, "syncId", 0) > since)
                .sorted(Comparator.comparingLong(o -> num(o, "syncId", 0))).collect(Collectors.toList()));
        d.put("isEndData", true);
        return d;
    }

    // ---------------------------------------------------------------- feedback

    static final class Feedback {
        String feedbackId, unionId, feedbackContent, operateAnswerContent;
        List<String> feedbackImgList, operateAnswerImgList;
        long createTime, updateTime;
        transient boolean unread;
    }

    static Object createFeedback(Req r) throws Fail {
        String content = str(r.b, "feedbackContent");
        if (content == null || content.isBlank()) throw new Fail(10400, "empty feedback");
        Feedback f = new Feedback();
        f.feedbackId = UUID.randomUUID().toString();
        f.unionId = r.u.unionId;
        f.feedbackContent = content;
        f.feedbackImgList = new ArrayList<>();
        if (r.b.get("feedbackImgList") instanceof JsonArray) r.b.getAsJsonArray("feedbackImgList").forEach(e -> f.feedbackImgList.add(e.getAsString()));
        f.createTime = System.currentTimeMillis();
        feedback.add(f);
        return null;
    }

    /** The user's feedback, newest first; reading it clears the red point and hands out the answers' rewards once. */
    static Object feedbackList(Req r) {
        List<Feedback> mine = feedback.stream().filter(f -> f.unionId.equals(r.u.unionId))
                .sorted(Comparator.comparingLong((Feedback f) -> -f.createTime)).collect(Collectors.toList());
        mine.forEach(f -> f.unread = false);
        Map<String, Object> w = wrap(page(mine, r.b));
        w.put("pointAmount", r.u.feedbackShell);
        w.put("pointDoubleCardAmount", r.u.feedbackCard);
        r.u.feedbackShell = r.u.feedbackCard = 0;
        return w;
    }

    // ---------------------------------------------------------------- study halls and rankings

    static final class Room {
        String roomId, roomCode, roomName, roomBannerPhoto, roomCoverPhoto;
        int isPublic, roomType = 1, userCount, totalUserCount, surplusUserCount;
        long createTime, updateTime;
        transient String owner;
    }

    static final class Rank {
        String rankingId, rankingType, uid, userNickName, userAvatar, rankingOtherInfo;
        int isInRankingList = 1, rank;
        long sortField, updateTime;
    }

    static final class Session {
        String userNickName;
        long focusStartTime, focusStopTime;
        transient String type;
    }

    static int members(Room m) {
        return (int) users.values().stream().filter(u -> m.roomId.equals(u.room)).count();
    }

    static Room roomView(Room m) {
        m.userCount = members(m);
        m.surplusUserCount = Math.max(0, m.totalUserCount - m.userCount);
        return m;
    }

    /** Request (signed): roomId (update only), roomName, roomCoverPhoto, userCount (the limit, 1..100), isPublic (0/1). */
    static Object saveRoom(Req r, boolean create) throws Fail {
        String name = str(r.b, "roomName"), cover = str(r.b, "roomCoverPhoto");
        int limit = (int) num(r.b, "userCount", 0);
        if (name == null || name.isBlank() || limit < 1 || limit > 100) throw new Fail(10400, "room name and a limit of 1..100 needed");
        Room m;
        if (create) {
            if (rooms.values().stream().filter(o -> o.owner.equals(r.u.unionId)).count() >= 10) throw new Fail(90005, "at most 10 rooms");
            m = new Room();
            m.roomId = UUID.randomUUID().toString();
            do m.roomCode = String.valueOf(100000 + RANDOM.nextInt(900000));
            while (rooms.values().stream().anyMatch(o -> o.roomCode.equals(m.roomCode)));
            m.owner = r.u.unionId;
            m.createTime = System.currentTimeMillis();
            rooms.put(m.roomId, m);
        } else {
            m = ownRoom(r);
            if (limit < members(m)) throw new Fail(90002, "limit below the users in the room");
        }
        m.roomName = name;
        m.roomCoverPhoto = m.roomBannerPhoto = cover;
        m.totalUserCount = limit;
        m.isPublic = (int) num(r.b, "isPublic", 1);
        m.updateTime = System.currentTimeMillis();
        return roomView(m);
    }

    static Room ownRoom(Req r) throws Fail {
        Room m = rooms.get(key(str(r.b, "roomId")));
        if (m == null) throw new Fail(90004, "no such room");
        if (!m.owner.equals(r.u.unionId)) throw new Fail(90003, "not your room");
        return m;
    }

    static Object deleteRoom(Req r) throws Fail {
        Room m = ownRoom(r);
        rooms.remove(m.roomId);
        ranks.keySet().removeIf(k -> k.startsWith(m.roomId + "|"));
        sessions.remove(m.roomId);
        return null;
    }

    /** Public rooms whose name holds the keyword (any case) or whose code is it, fullest first. */
    static Object roomList(Req r) {
        String kw = str(r.b, "keyword") == null ? "" : str(r.b, "keyword").trim().toLowerCase(Locale.ROOT);
        List<Room> list = rooms.values().stream().map(BackendStandIn::roomView)
                .filter(m -> m.isPublic == 1 && (kw.isEmpty() || m.roomCode.equals(kw) || m.roomName.toLowerCase(Locale.ROOT).contains(kw)))
                .sorted(Comparator.comparingInt((Room m) -> -m.userCount).thenComparingLong(m -> -m.createTime))
                .collect(Collectors.toList());
        return wrap(page(list, r.b));
    }

    /** The user's current room (set by joining it or by focusing/ranking in it); 90004 once its owner deleted it. */
    static Object myRoom(Req r) throws Fail {
        if (r.u.room != null && !rooms.containsKey(r.u.room)) {
            r.u.room = null;
            throw new Fail(90004, "room deleted");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("selfStudyRoomInfo", r.u.room == null ? null : roomView(rooms.get(r.u.room)));
        return d;
    }

    static Object moduleCounts(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("focusTargetUserCount", users.values().stream().filter(u -> !u.tables.getOrDefault("focusTargetTable", Map.of()).isEmpty()).count());
        d.put("selfStudyRoomUserCount", users.values().stream().filter(u -> u.room != null && rooms.containsKey(u.room)).count());
        d.put("schulteGridUserCount", users.values().stream().filter(u -> u.playedSchulte).count());
        d.put("labelManageUserCount", users.values().stream().filter(u -> !u.tables.getOrDefault("focusLabelTable", Map.of()).isEmpty()).count());
        return d;
    }

    /** Makes a room the user's current one; "" or null is the ranking outside rooms. */
    static Room enter(Req r, String rankingId) throws Fail {
        if (rankingId == null || rankingId.isEmpty()) return null;
        Room m = rooms.get(rankingId);
        if (m == null) throw new Fail(90004, "no such room");
        if (!m.roomId.equals(r.u.room) && members(m) >= m.totalUserCount) throw new Fail(90001, "room full");
        r.u.room = m.roomId;
        return m;
    }

    /** Request: roomCode (the room's code, or its id). Reply: the room's ranking (type 0) with the room. */
    static Object joinRanking(Req r) throws Fail {
        String code = str(r.b, "roomCode");
        Room m = rooms.values().stream().filter(o -> o.roomCode.equals(code) || o.roomId.equals(code)).findFirst().orElse(null);
        if (m == null) throw new Fail(90004, "no such room");
        return ranking(r, enter(r, m.roomId), "0");
    }

    /** One page of a ranking by focus time (sortField), with the caller's own row and the room. */
    static Object ranking(Req r, Room m, String type) {
        List<Rank> all = new ArrayList<>(ranks.getOrDefault(key(m == null ? null : m.roomId) + "|" + type, Map.of()).values());
        all.sort(Comparator.comparingLong((Rank x) -> -x.sortField).thenComparingLong(x -> x.updateTime));
        Rank mine = null;
        for (int i = 0; i < all.size(); i++) {
            Rank x = all.get(i);
            User u = users.get(x.uid);
            x.rank = i + 1;
            x.userNickName = u != null ? u.nickName : null;
            x.userAvatar = u != null ? u.avatar : null;
            if (x.uid.equals(r.u.unionId)) mine = x;
        }
        Map<String, Object> w = wrap(page(all, r.b));
        w.put("currentUser", mine);
        w.put("selfStudyRoomInfo", m == null ? null : roomView(m));
        return w;
    }

    static Rank rank(String rankingId, String type, User u) {
        return ranks.computeIfAbsent(key(rankingId) + "|" + type, k -> new LinkedHashMap<>()).computeIfAbsent(u.unionId, id -> {
            Rank x = new Rank();
            x.rankingId = rankingId;
            x.rankingType = type;
            x.uid = id;
            x.updateTime = System.currentTimeMillis();
            return x;
        });
    }

    /** Request: rankingId (room or none), rankingType (focus mode). Opens the user's focus session there. */
    static Object startFocus(Req r) throws Fail {
        String id = str(r.b, "rankingId"), type = str(r.b, "rankingType");
        enter(r, id);
        rank(id, type, r.u);
        Session s = new Session();
        s.focusStartTime = System.currentTimeMillis();
        s.type = type;
        sessions.computeIfAbsent(key(id), k -> new HashMap<>()).put(r.u.unionId, s);
        return null;
    }

    /** Request: rankingId, rankingType, sortField (focus ms to add), rankingOtherInfo ({buildingSuccessCount, buildingFailCount} to add). Ends the session. */
    static Object updateRanking(Req r) throws Fail {
        String id = str(r.b, "rankingId");
        enter(r, id);
        Rank x = rank(id, str(r.b, "rankingType"), r.u);
        x.sortField += num(r.b, "sortField", 0);
        JsonObject add = str(r.b, "rankingOtherInfo") == null ? new JsonObject() : JsonParser.parseString(str(r.b, "rankingOtherInfo")).getAsJsonObject();
        JsonObject sum = x.rankingOtherInfo == null ? new JsonObject() : JsonParser.parseString(x.rankingOtherInfo).getAsJsonObject();
        for (String k : new String[]{"buildingSuccessCount", "buildingFailCount"}) sum.addProperty(k, num(sum, k, 0) + num(add, k, 0));
        x.rankingOtherInfo = sum.toString();
        x.updateTime = System.currentTimeMillis();
        Session s = sessions.getOrDefault(key(id), Map.of()).get(r.u.unionId);
        if (s != null && s.focusStopTime == 0) s.focusStopTime = x.updateTime;
        return null;
    }

    /** Leaves a room: drops the user's rows in its rankings and the room as current one. */
    static Object deleteRanking(Req r) {
        String id = key(str(r.b, "rankingId"));
        ranks.forEach((k, m) -> {
            if (k.startsWith(id + "|")) m.remove(r.u.unionId);
        });
        Map<String, Session> s = sessions.get(id);
        if (s != null) s.remove(r.u.unionId);
        if (id.equals(r.u.room)) r.u.room = null;
        return null;
    }

    /** Request: rankingId, rankingType. The latest sessions of that mode there, focusing ones first, and how many are focusing. */
    static Object focusingUsers(Req r) {
        long now = System.currentTimeMillis();
        String type = str(r.b, "rankingType");
        List<Session> list = new ArrayList<>();
        int focusing = 0;
        for (Map.Entry<String, Session> e : sessions.getOrDefault(key(str(r.b, "rankingId")), Map.of()).entrySet()) {
            Session s = e.getValue();
            if (type != null && !type.equals(s.type)) continue;
            User u = users.get(e.getKey());
            s.userNickName = u != null ? u.nickName : null;
            list.add(s);
            if (s.focusStopTime == 0 && now - s.focusStartTime <= TWO_HOURS) focusing++;
        }
        list.sort(Comparator.comparingInt((Session s) -> s.focusStopTime == 0 && now - s.focusStartTime <= TWO_HOURS ? 0 : 1)
                .thenComparingLong(s -> -s.focusStartTime));
        Map<String, Object> w = wrap(list.subList(0, Math.min(50, list.size())));
        w.put("focusingUserCount", focusing);
        return w;
    }

    // ---------------------------------------------------------------- shop and invitations

    /** The catalogue in products.json (next to this class on the class path, else stubs/server/standin/). */
    static List<JsonObject> products() {
        if (products == null) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("products.json")) {
                byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/standin/products.json"));
                products = new ArrayList<>();
                JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonArray().forEach(e -> products.add(e.getAsJsonObject()));
            } catch (IOException e) {
                throw new IllegalStateException("products.json not found", e);
            }
        }
        return products;
    }

    static JsonObject product(String configId) {
        return products().stream().filter(p -> str(p, "configId").equals(configId)).findFirst().orElse(null);
    }

    /** A catalogue entry as the app's ProductInfo reads it: names in lang, media URLs on this server, alreadyPurchased. */
    static JsonObject view(JsonObject p, User u, String lang, String base) {
        JsonObject o = p.deepCopy();
        String id = str(p, "configId");
        o.addProperty("productNameTrans", translate(p.getAsJsonArray("productTranslationName"), lang));
        o.addProperty("productDescTrans", translate(p.getAsJsonArray("productTranslationDesc"), lang));
        o.addProperty("productCoverPhoto", base + "/shop/res/" + id + ".png");
        if ("SHOP_BGM".equals(str(p, "configType2nd"))) o.addProperty("productBGMAudio", base + "/shop/res/" + id + ".wav");
        if (p.has("configCode")) {
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= num(p, "pictures", 0); i++) {
                JsonObject pic = new JsonObject();
                pic.addProperty("pictureCode", String.format("%02d", i));
                pic.addProperty("pictureUrl", base + "/shop/res/" + str(p, "configCode") + String.format("%02d", i) + ".png");
                pics.add(pic);
            }
            o.add("productBuildingPhotos", pics);
        }
        o.addProperty("alreadyPurchased", u != null && u.owned.contains(id));
        return o;
    }

    /** The text for lang from [{langCode, langValue}]: exact code, then same language, then English, then the first. */
    static String translate(JsonArray langs, String lang) {
        if (langs == null || langs.size() == 0) return null;
        String l = lang == null ? "en" : lang.toLowerCase(Locale.ROOT);
        String[] tries = {l, l.split("-")[0], "en"};
        for (String t : tries) {
            for (JsonElement e : langs) {
                String code = str(e.getAsJsonObject(), "langCode").toLowerCase(Locale.ROOT);
                if (code.equals(t) || code.split("-")[0].equals(t)) return str(e.getAsJsonObject(), "langValue");
            }
        }
        return str(langs.get(0).getAsJsonObject(), "langValue");
    }

    /** Request: configType2nd, configType3rd (optional), langCode. The products on sale of that kind, by productOrder. */
    static Object productList(Req r) {
        String t2 = str(r.b, "configType2nd"), t3 = str(r.b, "configType3rd");
        return wrap(products().stream()
                .filter(p -> !p.has("inviteCount") && str(p, "configType2nd").equals(t2) && (t3 == null || t3.equals(str(p, "configType3rd"))))
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "productOrder")))
                .map(p -> view(p, r.u, str(r.b, "langCode"), r.base)).collect(Collectors.toList()));
    }

    /** Request (signed): configType2nd, configId. Takes the price from the user's shells. Reply: {productInfo}. */
    static Object buy(Req r) throws Fail {
        String id = str(r.b, "configId");
        JsonObject p = product(id);
        if (p == null || p.has("inviteCount") || num(p, "productPublishStatus", 0) == 0 || !str(p, "configType2nd").equals(str(r.b, "configType2nd"))) {
            throw new Fail(20002, "no such product on sale");
        }
        if (r.u.owned.contains(id)) throw new Fail(20003, "already purchased");
        int price = (int) num(p, "pointAmount", 0);
        if (r.u.shell < price) throw new Fail(20001, "not enough shells");
        r.u.shell -= price;
        r.u.owned.add(id);
        return Map.of("productInfo", view(p, r.u, null, r.base));
    }

    /** Friends who accepted the user's invitation since the last call, and the double cards each one earns. */
    static Object pendingInvitations(Req r) {
        Map<String, Object> d = Map.of("tmpHandleInvitation", r.u.pendingInvites, "rewardPointDoubleCardNumber", INVITE_REWARD_CARDS);
        r.u.pendingInvites = 0;
        return d;
    }

    /** A building given for invitations (products.json "inviteCount": friends needed); the user gets it once. */
    static JsonObject receiveInviteReward(User u, String configId, String base) throws Fail {
        JsonObject p = product(configId);
        if (p == null || !p.has("inviteCount")) throw new Fail(20002, "no such invitation reward");
        if (u.owned.contains(configId)) throw new Fail(20003, "already received");
        if (u.invites < num(p, "inviteCount", 1)) throw new Fail(20004, "not enough friends invited");
        u.owned.add(configId);
        return view(p, u, null, base);
    }

    /** Called by the invite page: the invitee enters a friend's invite code, once. */
    static void acceptInvitation(User invitee, String code) throws Fail {
        User inviter = users.values().stream().filter(o -> o.inviteCode.equalsIgnoreCase(code == null ? "" : code.trim())).findFirst().orElse(null);
        if (inviter == null || inviter == invitee) throw new Fail(10400, "unknown invite code");
        if (invitee.invitedBy != null) throw new Fail(20003, "an invite code was already used");
        invitee.invitedBy = inviter.unionId;
        inviter.invites++;
        inviter.pendingInvites++;
    }

    /** An STS-like token for uploads (the app's OSSToken): valid one hour, kept for {@link #ossCredentials}. */
    static Object ossToken(Req r) {
        long expiry = System.currentTimeMillis() + 3600_000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String[] t = {UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID() + "." + r.u.unionId, String.valueOf(expiry)};
        ossTokens.put(id, t);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accessKeyId", id);
        d.put("accessKeySecret", t[0]);
        d.put("securityToken", t[1]);
        d.put("expiration", f.format(expiry));
        d.put("bucketName", "noxocean");
        return d;
    }
}
