/*
 * Stand-in for the app's agreement, update and feedback servers, which can't be had here: a small
 * HTTP server on this machine (127.0.0.1) that the start command and the tests run.
 *   GET  /agreement/list  the agreement links listed in <data dir>/agreements.json
 *   GET  /app/version     the latest version described in <data dir>/version.json
 *   POST /feedback        echoes the posted feedback back as the reply's data
 * Every reply is {"code":..,"msg":..,"data":..}; a missing data file answers code 404.
 * Run: java stubs/stubserver/StubServer.java [port, default 8765] [data dir, default stubs/stubserver]
 * The app reads the address from the setting "server_url" (default http://127.0.0.1:8765/).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StubServer {

    /** Starts the server on port (0: any free port; read it from getAddress()). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/agreement/list", ex -> replyFile(ex, new File(dataDir, "agreements.json")));
        server.createContext("/app/version", ex -> replyFile(ex, new File(dataDir, "version.json")));
        server.createContext("/feedback", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("POST".equals(ex.getRequestMethod())) reply(ex, 200, "ok", quote(body));
            else reply(ex, 405, "POST only", "null");
        });
        server.start();
        return server;
    }

    private static void replyFile(HttpExchange ex, File file) throws IOException {
        if (file.isFile()) reply(ex, 200, "ok", Files.readString(file.toPath()).trim());
        else reply(ex, 404, "no " + file.getName(), "null");
    }

    private static void reply(HttpExchange ex, int code, String msg, String data) throws IOException {
        byte[] out = ("{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/stubserver");
        start(port, data);
        System.out.println("stub server on http://127.0.0.1:" + port + "/ serving " + data);
    }
}
