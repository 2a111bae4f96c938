// Stand-in for the app's update server (UpdateManager / UpdateAgent): holds one published version,
// offers it to an older app and serves its package, a small APK-like zip made in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * POST /update/check with {@code {"clientKey","channel","language","versionCode","versionName","mac"}}
 * answers {@code {"hasUpdate","isForce","isIgnorable","versionCode","versionName","updateContent",
 * "url","md5","size"}}: the held version, with hasUpdate only while the posted versionCode is
 * below it; url points at GET /update/apk, the package.
 */
public final class UpdateStandIn {
    /** The one published version: code, name and notes here, its file at /update/apk. */
    public static int latestVersionCode = 2;
    public static String latestVersionName = "1.0.1";
    public static boolean force;
    public static String updateContent = "Bug fixes and improvements.";

    static final Gson GSON = new Gson();
    static byte[] apk;

    private UpdateStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/update", UpdateStandIn::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] request;
        try (InputStream in = ex.getRequestBody()) {
            request = in.readAllBytes();
        }
        if ("/update/apk".equals(path) && "GET".equals(ex.getRequestMethod())) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if ("/update/check".equals(path) && "POST".equals(ex.getRequestMethod())) {
            JsonObject p;
            try {
                JsonElement e = JsonParser.parseString(new String(request, StandardCharsets.UTF_8));
                p = e.isJsonObject() && e.getAsJsonObject().has("versionCode") ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                p = null;
            }
            if (p == null) {
                send(ex, 400, "text/plain", "JSON with versionCode expected".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8",
                    GSON.toJson(answer(p.get("versionCode").getAsInt(), ex.getRequestHeaders().getFirst("Host")))
                            .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> answer(int versionCode, String host) {
        int latest = latestVersionCode;
        byte[] pkg = apk();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hasUpdate", latest > versionCode);
        m.put("isForce", force);
        m.put("isIgnorable", !force);
        m.put("versionCode", latest);
        m.put("versionName", latestVersionName);
        m.put("updateContent", updateContent);
        m.put("url", "http://" + host + "/update/apk");
        m.put("md5", md5(pkg));
        m.put("size", pkg.length);
        return m;
    }

    /** A zip with the entries of an APK, holding placeholders: it is not installable. */
    static synchronized byte[] apk() {
        if (apk == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("stand-in update package".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            apk = bytes.toByteArray();
        }
        return apk;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
