package provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the provider's server: answers player_api.php?action=get_series_info for the series
 * under "series_info" in its JSON file, to the user named under "user". Listens on 127.0.0.1.
 */
public final class ProviderServer {

    public static HttpServer start(int port, String file) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(file)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject user = data.getAsJsonObject("user");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player_api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            int status = 200;
            JsonElement answer = new JsonObject();
            if (!user.get("username").getAsString().equals(query.get("username"))
                    || !user.get("password").getAsString().equals(query.get("password"))) {
                status = 401;
            } else if ("get_series_info".equals(query.get("action"))) {
                JsonElement info = data.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
                if (info != null) answer = info;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Provider stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
