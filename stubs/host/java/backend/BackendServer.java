// Stand-in for the club's backend (portal.example, api.example, backend.example), which can't be had here:
// an HTTPS server on this machine that answers every URL the app calls from its own data file
// (backend.json), paging and filtering as the query asks, keeping what is posted, and serving a plain
// generated picture for every image URL. The JVM's hosts file setting points the three names at 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** What the backend answers from; posts are added to it. */
    public static JsonObject data;

    /** When set, a success carries no ReturnData, as a backend may answer when it has no rows. */
    public static boolean withoutRows;

    /**
     * Starts the server on 127.0.0.1:443, with fresh data. The server outlives Robolectric's sandboxes (each
     * has its own copy of this class), so it is kept with the JVM and answered by the latest sandbox's copy.
     */
    public static synchronized void start() throws Exception {
        data = new Gson().fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        withoutRows = false;
        HttpsServer server = (HttpsServer) System.getProperties().get("konnect.backend");
        if (server == null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.start();
            System.getProperties().put("konnect.backend", server);
        } else {
            server.removeContext("/");
        }
        server.createContext("/", BackendServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().toLowerCase(Locale.US);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", picture(path));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                answer(exchange, post(path, body));
            } else {
                JsonArray rows = get(path, query);
                answer(exchange, rows == null ? null : response("0", "success", rows));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized JsonArray get(String path, Map<String, String> query) {
        switch (path) {
            case "/api/bulletin/getbulletin":
                return data.getAsJsonArray("bulletins");
            case "/api/splash/getsplash":
                return one(data.getAsJsonObject("splash"));
            case "/api/member/getpastleaderbychapterid":
                return filter("pastLeaders", row -> field(row, "chapterid").equals(required(query, "chapterid")));
            case "/api/member/getmemberbychapter":
                return filter("members", row -> field(row, "chapterid").equals(required(query, "chapterid")));
            case "/api/member/getboardmembersbychapterid":
                return filter("members", row -> field(row, "chapterid").equals(required(query, "chapterid"))
                        && !field(row, "position").isEmpty());
            case "/api/member/getmember":
                return page(filter("members", row -> field(row, "chapterid").equals(chapterOf(query))), query);
            case "/getallchaptermembers":
                return page(withDistance(data.getAsJsonArray("members")), query);
            case "/api/events/getevents":
                chapterOf(query);
                return page(data.getAsJsonArray("events"), query);
            case "/api/gallery/getgallery":
                return filter("albums", row -> field(row, "chapterid").equals(chapterOf(query)));
            case "/api/gallery/getpictures":
                return filter("pictures", row -> field(row, "albumid").equals(required(query, "albumid")));
            default:
                return null;
        }
    }

    /** Keeps a gratitude or referral whose two members are known. */
    private static synchronized JsonObject post(String path, JsonObject body) {
        String list, by, to, id;
        if (path.equals("/api/gratitude/addgratitude")) {
            list = "gratitudes"; by = "Gratitudeby"; to = "Gratitudeto"; id = "GratitudeId";
        } else if (path.equals("/api/referral/addreferral")) {
            list = "referrals"; by = "Referredby"; to = "Referredto"; id = "ReferralId";
        } else {
            return null;
        }
        JsonArray giver = filter("members", row -> field(row, "mobile1").equals(field(body, by)));
        JsonArray receiver = filter("members", row -> field(row, "memberId").equals(field(body, to)));
        if (giver.size() == 0 || receiver.size() == 0) {
            return response("1", "Member not found", new JsonArray());
        }
        JsonArray rows = data.getAsJsonArray(list);
        body.addProperty(id, String.valueOf(rows.size() + 1));
        body.addProperty("CreatedAt", LocalDateTime.now().toString());
        rows.add(body);
        return response("0", "success", one(body));
    }

    private static String chapterOf(Map<String, String> query) {
        String mobile = required(query, "mobile");
        JsonArray member = filter("members", row -> field(row, "mobile1").equals(mobile));
        if (member.size() == 0) throw new IllegalArgumentException("unknown member " + mobile);
        return field(member.get(0).getAsJsonObject(), "chapterid");
    }

    private static JsonArray page(JsonArray rows, Map<String, String> query) {
        int index = Integer.parseInt(required(query, "pageindex"));
        int size = Integer.parseInt(required(query, "pagesize"));
        if (index < 1 || size < 1) throw new IllegalArgumentException("bad page");
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) page.add(rows.get(i));
        return page;
    }

    /** Each member with the distance of its first business from the club's meeting place. */
    private static JsonArray withDistance(JsonArray members) {
        JsonObject origin = data.getAsJsonObject("origin");
        JsonArray rows = new JsonArray();
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            JsonObject address = member.getAsJsonArray("businesses").get(0).getAsJsonObject()
                    .getAsJsonArray("businessAddresses").get(0).getAsJsonObject();
            double km = distance(origin.get("latitude").getAsDouble(), origin.get("longitude").getAsDouble(),
                    address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble());
            member.addProperty("Distance", String.format(Locale.US, "%.1f km", km));
            rows.add(member);
        }
        return rows;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray filter(String list, Predicate<JsonObject> keep) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (keep.test(row.getAsJsonObject())) rows.add(row);
        }
        return rows;
    }

    private static JsonArray one(JsonElement row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static String field(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private static JsonObject response(String code, String message, JsonArray rows) {
        JsonObject response = new JsonObject();
        response.addProperty("ReturnCode", code);
        response.addProperty("ReturnMessage", message);
        if (!withoutRows) response.add("ReturnData", rows);
        return response;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0].toLowerCase(Locale.US),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** A plain picture whose colour comes from its name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        graphics.fillRect(0, 0, 320, 200);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, JsonObject response) throws IOException {
        if (response == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
