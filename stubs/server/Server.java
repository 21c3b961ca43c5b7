package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's backend, which can't be had: answers the app's
 * {@code /mobile/index.php?act=..&op=..} calls on a loopback port, computed from the plain data
 * file {@code data.json} beside this class and from each member's state, kept in memory.
 * Run alone: {@code mvn -B -q compile exec:java -Dexec.mainClass=server.Server [-Dgarmera.port=8080]}.
 */
public class Server {
    /** One act/op. It returns the response's {@code datas}: a JSON value, or a byte[] sent as it is (PNG or HTML). */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** An error answer: code 400, datas.error = the message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        /** Top-level keys sent beside code and datas (page_total, ...). */
        public final JsonObject extra = new JsonObject();
        final Server server;
        String host;

        Request(Server server) {
            this.server = server;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public JsonObject data() {
            return server.data;
        }

        /** The URL of the stand-in's PNG named {@code name} (see route "image"). */
        public String image(String name) {
            return "http://" + host + "/mobile/index.php?act=image&name=" + name;
        }

        /** The record of {@code key} = {@code value} in the data's array {@code list}; fails when none. */
        public JsonObject find(String list, String key, String value) {
            for (JsonElement e : data().getAsJsonArray(list)) {
                JsonElement v = e.getAsJsonObject().get(key);
                if (v != null && v.getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
            throw new Fail("没有找到");
        }

        /** The member's own list of {@code name} (browse, cart, ...), made empty on first use. */
        public JsonArray memberList(String name) {
            JsonObject m = member();
            if (!m.has(name)) {
                m.add(name, new JsonArray());
            }
            return m.getAsJsonArray(name);
        }

        /** The member that the login key names; fails when there is none. */
        public JsonObject member() {
            String id = server.sessions.get(get("key", ""));
            if (id == null) {
                throw new Fail("请登录");
            }
            return find("members", "member_id", id);
        }

        /** Items {@code curpage} of {@code list}, {@code pageSize} a page; sets page_total. */
        public JsonArray page(JsonArray list, int pageSize) {
            int cur = Math.max(1, getInt("curpage", 1));
            JsonArray out = new JsonArray();
            for (int i = (cur - 1) * pageSize; i < Math.min(list.size(), cur * pageSize); i++) {
                out.add(list.get(i));
            }
            int total = (list.size() + pageSize - 1) / pageSize;
            extra.addProperty("page_total", total);
            return out;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Gson GSON = new Gson();

    /** A w x h PNG of one colour. */
    public static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static {
        // goods and other pictures: a colour made from the name, its hash spread so that
        // neighbouring names (goods100, goods101) get clearly different colours
        ROUTES.put("image", r -> {
            int h = r.get("name", "").hashCode() * 0x9E3779B1;
            return png(120, 120, (h ^ h >>> 15) & 0xFFFFFF);
        });
        StoreApi.register(ROUTES);
        ROUTES.put("login", r -> {
            for (JsonElement e : r.data().getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("member_name").getAsString().equals(r.get("username"))) {
                    if (!m.get("member_passwd").getAsString().equals(r.get("password"))) {
                        throw new Fail("密码错误");
                    }
                    String key = UUID.randomUUID().toString().replace("-", "");
                    r.server.sessions.put(key, m.get("member_id").getAsString());
                    JsonObject d = new JsonObject();
                    d.addProperty("userid", m.get("member_id").getAsString());
                    d.addProperty("key", key);
                    return d;
                }
            }
            throw new Fail("用户名不存在");
        });
        SignApi.register(ROUTES);
        GoodsApi.register(ROUTES);
        GoodsRuZhuApi.register(ROUTES);
        AccountApi.register(ROUTES);
        MallApi.register(ROUTES);
        HomeApi.register(ROUTES);
    }

    final JsonObject data;
    final Map<String, String> sessions = new HashMap<>();
    private HttpServer http;

    public Server() {
        InputStream in = Server.class.getResourceAsStream("data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/mobile/index.php", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request(this);
        r.host = ex.getRequestHeaders().getFirst("Host");
        parse(ex.getRequestURI().getRawQuery(), r.params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), r.params);
        String act = r.get("act", ""), op = r.get("op", "");
        Handler h = ROUTES.get(op.isEmpty() ? act : act + "/" + op);
        JsonObject out = new JsonObject();
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Object datas;
            synchronized (this) {
                if (h == null) {
                    throw new Fail("unknown act=" + act + " op=" + op);
                }
                datas = h.handle(r);
            }
            if (datas instanceof byte[]) {
                bytes = (byte[]) datas;
                type = bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "text/html; charset=utf-8";
            } else {
                out.addProperty("code", "200");
                for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
                out.add("datas", datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
                bytes = out.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out.addProperty("code", "400");
            JsonObject err = new JsonObject();
            err.addProperty("error", e instanceof Fail ? e.getMessage() : String.valueOf(e));
            out.add("datas", err);
            bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Query or form pairs; a name that comes twice keeps its last value. */
    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new Server().start(Integer.getInteger("garmera.port", 8080));
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/mobile/index.php");
    }
}
