// Stand-in for the SDK's server, which is not here: on this machine's loopback, it answers a deeplink
// token with the deeplink its caller put in the table.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeeplinkServer implements Closeable {
    public final Map<String, String> deeplinks = new ConcurrentHashMap<>();
    private final HttpServer server;

    public DeeplinkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/deeplink", exchange -> {
            String deeplink = deeplinks.get(String.valueOf(common.TextUtils.queryValue(exchange.getRequestURI().getQuery(), "token")));
            byte[] body = deeplink == null ? new byte[0] : deeplink.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(deeplink == null ? 404 : 200, deeplink == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
