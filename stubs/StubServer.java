// STAND-IN, not the real services: one small local server for every outside address the app
// calls (the playlist, update and stream hosts, and the sign-in / subscription server), so that
// runs and tests work on this machine. The hosts file beside it maps those names to 127.0.0.1.
//
//   java stubs/StubServer.java <folder>        (from the project root; port 443 needs root)
//
// TLS on 127.0.0.1:443 with stubs/server.p12. A GET serves the file of that path from <folder>
// (404 when there is none), so each run or test brings its own playlist and update file. Every
// sign-in and status request is refused with a message: no account ever passes here. Each
// request is written to standard output as one line.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]).toAbsolutePath().normalize();
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server.p12")) { keys.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:443, serving " + root);
        System.out.flush();
    }

    private static void handle(HttpExchange exchange, Path root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path
                + " user-agent=" + exchange.getRequestHeaders().getFirst("User-Agent")
                + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie") + " body=" + body);
        System.out.flush();

        if (path.equals("/api/login") || path.equals("/api/status")) {
            String user = form(body).getOrDefault("username", "");
            String message = path.equals("/api/login")
                    ? "Sign-in refused for " + user + ": this server accepts no account"
                    : "Subscription of " + user + " is not active";
            send(exchange, 401, "{\"success\":false,\"message\":\"" + message.replace("\"", "'") + "\"}");
            return;
        }
        Path file = root.resolve(path.substring(1)).normalize();
        if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "not found");
            return;
        }
        send(exchange, 200, Files.readString(file));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }
}
