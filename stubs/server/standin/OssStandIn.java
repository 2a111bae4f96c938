// Stand-in for Aliyun OSS as the app's OSS client reaches it on this machine: the host is not an
// Aliyun domain, so the client treats it as the bucket's own domain and sends PUT/GET to
// /<object key>; OssService starts every key with "oss/". Objects are kept in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * PUT /oss/<key> stores the body when the Authorization header names an STS key that the backend
 * stand-in issued and is still valid ("OSS <accessKeyId>:<signature>", with its
 * x-oss-security-token), answering 200 with the ETag (quoted MD5 hex); else 403. GET /oss/<key>
 * answers the stored bytes with their Content-Type, or 404.
 */
public final class OssStandIn {

    public static final class StoredObject {
        public final byte[] data;
        public final String contentType;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** Stored objects by path below /oss/ (e.g. "avatar/x.jpg"). */
    public static final Map<String, StoredObject> objects = new LinkedHashMap<>();

    private OssStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/oss", OssStandIn::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().replaceFirst("^/oss/?", "");
        String method = ex.getRequestMethod();
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (key.isEmpty()) {
                send(ex, 400, "text/plain", "object key required".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                if (!authorized(ex)) {
                    send(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                synchronized (objects) {
                    objects.put(key, new StoredObject(body, type != null ? type : "application/octet-stream"));
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, null, new byte[0]);
            } else if ("GET".equals(method)) {
                StoredObject o;
                synchronized (objects) {
                    o = objects.get(key);
                }
                if (o == null) {
                    send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                } else {
                    ex.getResponseHeaders().set("ETag", "\"" + md5(o.data) + "\"");
                    send(ex, 200, o.contentType, o.data);
                }
            } else {
                send(ex, 405, "text/plain", "MethodNotAllowed".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return false;
        }
        String accessKeyId = auth.substring(4, auth.indexOf(':'));
        String[] credentials = BackendStandIn.ossCredentials(accessKeyId);
        return credentials != null && credentials[1].equals(ex.getRequestHeaders().getFirst("x-oss-security-token"));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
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
