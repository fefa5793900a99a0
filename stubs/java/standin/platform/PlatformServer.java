/*
 * Stand-in for the health platform (the app's server, which can't be had here): one program on a
 * loopback port serving, for real and in memory, the Thrift services (TCompactProtocol over HTTP at
 * "/hsplatform" + the service URI), the REST endpoints and the hybrid pages that the app calls.
 * Each area of the app has its services registered by its own *Services class.
 */
package standin.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;

public class PlatformServer {

    /** The path under which the app calls its Thrift services (XKBaseThriftSupport.getApplicationPath). */
    public static final String APP_PATH = "/hsplatform";

    private final HttpServer http;
    public final PlatformData data = new PlatformData();

    public PlatformServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        AccountServices.register(this);
        VitalsServices.register(this);
        RecordsServices.register(this);
        PlansServices.register(this);
        DoctorsServices.register(this);
        ProfileServices.register(this);
        CommerceServices.register(this);
        MoreServices.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address that the app's setting (server.address in config.properties) points at. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public PlatformServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** A Thrift service at APP_PATH + uri. */
    public void thrift(String uri, final TProcessor processor) {
        http.createContext(APP_PATH + uri, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] request = readAll(exchange.getRequestBody());
                TMemoryBuffer out;
                try {
                    out = new TMemoryBuffer(1024);
                    processor.process(new TCompactProtocol(new TMemoryInputTransport(request)), new TCompactProtocol(out));
                } catch (Exception e) {
                    e.printStackTrace();
                    respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                respond(exchange, 200, "application/x-thrift", Arrays.copyOf(out.getArray(), out.length()));
            }
        });
    }

    /** A REST endpoint or page at an absolute path. */
    public void http(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static byte[] bytes(java.nio.ByteBuffer buffer) {
        byte[] copy = new byte[buffer.remaining()];
        buffer.duplicate().get(copy);
        return copy;
    }

    public static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Starts the stand-in: PlatformServer [port], 18080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        PlatformServer server = new PlatformServer(port).start();
        System.out.println("health platform stand-in at " + server.address() + " (server.address=" + server.address() + ")");
    }
}
