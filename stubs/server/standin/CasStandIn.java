// Stand-in for the CAS sign-in server (CasClientSdk / ICasService): third-party login, token refresh,
// user info, account binding, logout and account deletion, with users and tokens kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every call is a form-encoded POST. /login/third and /oauth/token answer a bare token
 * {@code {"access_token","refresh_token","expires_in","openid"}}; the other paths and every error
 * answer {@code {"code","msg","data"}} with code 0 for success, 10402 for an expired access token
 * (the client refreshes and retries) and 10404 for an unknown token (the client signs out).
 */
public final class CasStandIn {
    public static final int OK = 0;
    public static final int BAD_REQUEST = 10400;
    public static final int BAD_CLIENT = 10401;
    public static final int TOKEN_EXPIRED = 10402;
    public static final int TOKEN_INVALID = 10404;
    public static final int BIND_REFUSED = 10406;

    /** Token lifetimes in seconds; tests may shorten them. */
    public static long accessTokenSeconds = 2 * 3600;
    public static long refreshTokenSeconds = 30 * 24 * 3600;

    /** Registered apps: client id to client secret (the app's placeholders). */
    static final Map<String, String> CLIENTS = new HashMap<>();
    static {
        CLIENTS.put("YOUR_APP_ID", "YOUR_APP_KEY");
    }

    static final Gson GSON = new Gson();
    static final Map<String, User> users = new HashMap<>();          // by unionid
    static final Map<String, String> accounts = new HashMap<>();     // provider:accountId -> unionid
    static final Map<String, Session> byAccess = new HashMap<>();
    static final Map<String, Session> byRefresh = new HashMap<>();
    static int nextUserId = 1;

    static final class User {
        String id, unionid, openid, nickName, avatar;
        int gender;
        final Map<String, Map<String, String>> bindVoMap = new LinkedHashMap<>();
    }

    static final class Session {
        String unionid, accessToken, refreshToken;
        long accessExpires, refreshExpires;
    }

    private CasStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/api", CasStandIn::handle);
        server.createContext("/oauth", CasStandIn::handle);
        server.createContext("/login", CasStandIn::handle);
    }

    /** For other stand-ins: 0 for a live access token, 10402 expired, 10404 unknown. */
    public static synchronized int checkToken(String accessToken) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        if (s == null) {
            return TOKEN_INVALID;
        }
        return s.accessExpires < System.currentTimeMillis() ? TOKEN_EXPIRED : OK;
    }

    /** For other stand-ins: the unionid a live access token belongs to, else null. */
    public static synchronized String unionIdOf(String accessToken) {
        return checkToken(accessToken) == OK ? byAccess.get(accessToken).unionid : null;
    }

    static void handle(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            reply = envelope(BAD_REQUEST, "POST only", null);
        } else {
            Map<String, String> p = form(ex);
            synchronized (CasStandIn.class) {
                reply = route(ex.getRequestURI().getPath(), p);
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

    static Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/login/third":
                return login(p);
            case "/oauth/token":
                return refresh(p);
            case "/api/user_info":
            case "/api/rt":
            case "/api/third/binding":
            case "/api/third/unbinding":
            case "/api/logout":
            case "/api/destroy":
                return api(path, p);
            default:
                return null;
        }
    }

    /** provider, token (the third-party credential), client_id, sign. */
    static Object login(Map<String, String> p) {
        String provider = p.get("provider");
        String token = p.get("token");
        if (isEmpty(provider) || isEmpty(token)) {
            return envelope(BAD_REQUEST, "provider and token required", null);
        }
        if (!signed(p, token)) {
            return envelope(BAD_CLIENT, "unknown client or bad sign", null);
        }
        Account account = account(token);
        String key = provider + ":" + account.id;
        User user = users.get(accounts.get(key));
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.unionid = hex();
            user.openid = hex();
            user.nickName = account.name != null ? account.name : "user" + user.id;
            user.avatar = account.picture;
            users.put(user.unionid, user);
            bind(user, provider, account);
        }
        return issue(user.unionid, null);
    }

    /** grant_type=refresh_token, refresh_token, client_id, client_secret. */
    static Object refresh(Map<String, String> p) {
        String secret = CLIENTS.get(p.get("client_id"));
        if (secret == null || !secret.equals(p.get("client_secret"))) {
            return envelope(BAD_CLIENT, "unknown client", null);
        }
        if (!"refresh_token".equals(p.get("grant_type"))) {
            return envelope(BAD_REQUEST, "unsupported grant_type", null);
        }
        Session old = byRefresh.get(p.get("refresh_token"));
        if (old == null || old.refreshExpires < System.currentTimeMillis() || !users.containsKey(old.unionid)) {
            return envelope(TOKEN_INVALID, "invalid refresh token", null);
        }
        // The refresh token stays the same; the old access token now answers "expired".
        old.accessExpires = 0;
        return issue(old.unionid, old);
    }

    /** client_id, access_token, openid, sign, plus provider/token for binding. */
    static Object api(String path, Map<String, String> p) {
        String accessToken = p.get("access_token");
        if (!signed(p, accessToken)) {
            return envelope(BAD_CLIENT, "unknown client or bad sign", null);
        }
        int check = checkToken(accessToken);
        if (check != OK) {
            return envelope(check, check == TOKEN_EXPIRED ? "access token expired" : "invalid access token", null);
        }
        Session s = byAccess.get(accessToken);
        User user = users.get(s.unionid);
        String provider = p.get("provider");
        switch (path) {
            case "/api/user_info":
                return envelope(OK, "ok", userVo(user));
            case "/api/rt":
                Map<String, Object> rt = new LinkedHashMap<>();
                rt.put("refresh_token", s.refreshToken);
                rt.put("expires_in", Math.max(0, (s.refreshExpires - System.currentTimeMillis()) / 1000));
                return envelope(OK, "ok", rt);
            case "/api/third/binding":
                if (isEmpty(provider) || isEmpty(p.get("token"))) {
                    return envelope(BAD_REQUEST, "provider and token required", null);
                }
                Account account = account(p.get("token"));
                String owner = accounts.get(provider + ":" + account.id);
                if (owner != null && !owner.equals(user.unionid)) {
                    return envelope(BIND_REFUSED, "account is bound to another user", null);
                }
                bind(user, provider, account);
                return envelope(OK, "ok", null);
            case "/api/third/unbinding":
                if (!user.bindVoMap.containsKey(provider)) {
                    return envelope(BIND_REFUSED, "not bound", null);
                }
                if (user.bindVoMap.size() <= 1) {
                    return envelope(BIND_REFUSED, "the last account cannot be unbound", null);
                }
                unbind(user, provider);
                return envelope(OK, "ok", null);
            case "/api/logout":
                endSession(s);
                return envelope(OK, "ok", null);
            default: // /api/destroy
                for (String bound : user.bindVoMap.keySet().toArray(new String[0])) {
                    unbind(user, bound);
                }
                users.remove(user.unionid);
                byRefresh.values().removeIf(other -> other.unionid.equals(user.unionid));
                byAccess.values().removeIf(other -> other.unionid.equals(user.unionid));
                return envelope(OK, "ok", null);
        }
    }

    /** A new access token for the user (a new session when old is null), as a bare NoxToken. */
    static Object issue(String unionid, Session old) {
        long now = System.currentTimeMillis();
        Session s = new Session();
        s.unionid = unionid;
        s.accessToken = hex();
        s.accessExpires = now + accessTokenSeconds * 1000;
        if (old == null) {
            s.refreshToken = hex();
            s.refreshExpires = now + refreshTokenSeconds * 1000;
        } else {
            s.refreshToken = old.refreshToken;
            s.refreshExpires = old.refreshExpires;
        }
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", s.accessToken);
        token.put("token_type", "bearer");
        token.put("refresh_token", s.refreshToken);
        token.put("expires_in", accessTokenSeconds);
        token.put("openid", users.get(unionid).openid);
        return token;
    }

    static void endSession(Session s) {
        byRefresh.remove(s.refreshToken);
        byAccess.values().removeIf(other -> other.refreshToken.equals(s.refreshToken));
    }

    static void bind(User user, String provider, Account account) {
        if (user.bindVoMap.containsKey(provider)) {
            unbind(user, provider);
        }
        accounts.put(provider + ":" + account.id, user.unionid);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("provider", provider);
        info.put("openId", account.id);
        info.put("nickName", account.name);
        info.put("icon", account.picture);
        user.bindVoMap.put(provider, info);
    }

    static void unbind(User user, String provider) {
        Map<String, String> info = user.bindVoMap.remove(provider);
        if (info != null) {
            accounts.remove(provider + ":" + info.get("openId"));
        }
    }

    static Map<String, Object> userVo(User user) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", user.id);
        vo.put("avatar", user.avatar);
        vo.put("nickName", user.nickName);
        vo.put("userName", user.nickName);
        vo.put("gender", user.gender);
        vo.put("openid", user.openid);
        vo.put("unionid", user.unionid);
        vo.put("bindVoMap", user.bindVoMap);
        return vo;
    }

    static final class Account {
        String id, name, picture;
    }

    /**
     * The third-party account a credential names: QQ's JSON {"accessToken","openid"} gives the
     * openid, a JWT (Google ID token) its "sub" (with name/email and picture), anything else
     * (e.g. a Facebook access token) is taken as the account id itself.
     */
    static Account account(String token) {
        Account a = new Account();
        // An opaque credential becomes the account id as it stands. Facebook access tokens change
        // from login to login, while Facebook identifies the person by a stable user id. So here
        // each fresh token makes a new provider:id key in accounts, and login then creates a new
        // user.
        a.id = token;
        try {
            JsonObject json = null;
            if (token.trim().startsWith("{")) {
                json = JsonParser.parseString(token).getAsJsonObject();
            } else if (token.split("\\.").length == 3) {
                // Only the payload segment of a JWT is decoded. Its signature, issuer, audience
                // and expiry are never checked here. A Google ID token is meant to be verified
                // against Google's signing keys before its sub is trusted; here any three-part
                // string with a JSON payload is accepted.
                byte[] payload = Base64.getUrlDecoder().decode(token.split("\\.")[1]);
                json = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (json != null) {
                a.id = str(json, json.has("openid") ? "openid" : "sub", token);
                a.name = str(json, "name", str(json, "email", null));
                a.picture = str(json, "picture", null);
            }
        } catch (RuntimeException notJson) {
            // the credential is an opaque token
        }
        return a;
    }

    static String str(JsonObject json, String key, String fallback) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : fallback;
    }

    /** sign = md5("clientId:ID,clientSecret:SECRET,accessToken:TOKEN,") for a registered client. */
    static boolean signed(Map<String, String> p, String token) {
        String secret = CLIENTS.get(p.get("client_id"));
        return secret != null && md5("clientId:" + p.get("client_id") + ",clientSecret:" + secret
                + ",accessToken:" + token + ",").equals(p.get("sign"));
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
