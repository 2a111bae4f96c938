package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

/**
 * Stand-in for the servers the app talks to (its backend, CAS sign-in, pay, OSS, update and ad
 * config servers): one JDK HTTP server on this machine, at the address that the app's one setting
 * names (system property {@code noxocean.server}, default {@value #DEFAULT}). Each stand-in answers
 * the top-level paths of its own service, which don't overlap. Tests and the start command start it through {@link #start()}.
 */
public final class StandInServers {
    public static final String DEFAULT = "http://localhost:18480";
    private static HttpServer server;

    private StandInServers() {
    }

    /** The base address, as the app reads it. */
    public static String address() {
        return System.getProperty("noxocean.server", DEFAULT);
    }

    /** Starts every stand-in once; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(address());
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        BackendStandIn.register(server);
        CasStandIn.register(server);
        PayStandIn.register(server);
        OssStandIn.register(server);
        UpdateStandIn.register(server);
        AdStandIn.register(server);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in servers at " + address());
    }
}
