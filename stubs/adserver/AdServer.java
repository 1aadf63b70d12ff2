// Stand-in for the ad server that the core's own network fetches from (an ad service, not rebuilt):
// a small HTTP server on 127.0.0.1 that answers an ad request with an ad built from the placement id
// and type the request asked for, serves the ad's images, and records the tracking events it
// receives. Point AdRequestUrls at url("/ad").
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad", this::ad);
        server.createContext("/asset/", this::asset);
        server.createContext("/track/", this::track);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void ad(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String placement = request.getString("placement_id");
            JSONObject params = new JSONObject()
                    .put("data", new JSONObject().put("headline", "Ad for " + placement)
                            .put("description", "A " + request.getString("placement_type") + " ad")
                            .put("call_to_action", "Open").put("advertiser", "Ad server"))
                    .put("assets", new JSONObject().put("icon", url("/asset/icon")).put("image", url("/asset/image")))
                    .put("events", new JSONObject().put("click", url("/track/click")).put("impression", url("/track/impression")))
                    .put("click_url", url("/landing/" + placement));
            JSONObject policy = new JSONObject().put("placements", new JSONArray()
                    .put(new JSONObject().put("placement_id", placement).put("backoff", 30).put("active", true)));
            JSONObject entry = new JSONObject().put("name", "ADIVERY").put("params", params).put("policy", policy)
                    .put("tracking", new JSONObject().put("impression", url("/track/impression")).put("complete", url("/track/complete")));
            respond(exchange, 200, new JSONObject().put("networks", new JSONArray().put(entry)).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            respond(exchange, 400, e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small image of one solid colour; the icon and the image differ. */
    private void asset(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = exchange.getRequestURI().getPath().endsWith("icon") ? Color.ORANGE : Color.BLUE;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        respond(exchange, 200, png.toByteArray());
    }

    private void track(HttpExchange exchange) throws IOException {
        events.add(exchange.getRequestURI().getPath().substring("/track/".length()));
        respond(exchange, 200, new byte[0]);
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
