/*
 * Registers two routes: goods_detail moves the goods to the front of a logged-in member's browse
 * list, and goods_body returns UTF-8 HTML bytes. detail copies the goods record and fills defaults
 * for its optional fields. It points both page URLs at goods_body and adds three images and the
 * other goods of the same category. It then lets GoodsRuZhuApi.detail add its own keys.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Backend stand-in: goods detail pages: act=goods, op goods_detail (JSON) and goods_body (an HTML fragment). */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Map<String, Server.Handler> routes) {
        routes.put("goods/goods_detail", r -> {
            JsonObject g = r.find("goods", "goods_id", r.get("goods_id", ""));
            // a logged-in visit goes to the front of the member's browse history, once
            if (r.server.sessions.containsKey(r.get("key", ""))) {
                JsonArray browse = r.memberList("browse");
                browse.remove(g.get("goods_id"));
                JsonArray moved = new JsonArray();
                moved.add(g.get("goods_id"));
                moved.addAll(browse);
                r.member().add("browse", moved);
            }
            return detail(r, g);
        });
        // the page's raw body is shown as HTML, so it goes out as it is, not inside JSON
        routes.put("goods/goods_body", r -> body(r, r.find("goods", "goods_id", r.get("goods_id", "")))
                .getBytes(StandardCharsets.UTF_8));
    }

    /** goods_detail's datas for goods {@code g}. */
    static JsonObject detail(Server.Request r, JsonObject g) {
        String id = g.get("goods_id").getAsString();
        JsonObject info = g.deepCopy();
        // goods without these fields are the shop's own goods: no badge, no end time, no coupon
        info.addProperty("goods_alitype", field(g, "goods_alitype", "0"));
        info.addProperty("goods_endtime", field(g, "goods_endtime", "0"));
        info.addProperty("goods_jingle", field(g, "goods_jingle", ""));
        info.add("goods_favourable_price", g.has("goods_favourable_price") ? g.get("goods_favourable_price") : JsonNull.INSTANCE);
        String page = "http://" + r.host + "/mobile/index.php?act=goods&op=goods_body&goods_id=" + id;
        info.addProperty("goods_aliurl", page);
        info.addProperty("goods_favourable", page);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 3; i++) {
            images.add(r.image("goods" + id + (i == 0 ? "" : "_" + i)));
        }
        JsonArray similar = new JsonArray();
        for (JsonElement e : r.data().getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("gc_id").equals(g.get("gc_id")) && !o.get("goods_id").getAsString().equals(id)) {
                JsonObject s = new JsonObject();
                for (String k : new String[]{"goods_id", "goods_name", "goods_price"}) {
                    s.add(k, o.get(k));
                }
                s.addProperty("goods_image_url", r.image("goods" + o.get("goods_id").getAsString()));
                similar.add(s);
            }
        }
        JsonObject d = new JsonObject();
        d.add("goods_info", info);
        d.add("goods_evaluate_info", new JsonObject());
        d.add("goods_image", images);
        d.add("goods_commend_list", similar);
        GoodsRuZhuApi.detail(r, g, d);
        return d;
    }

    static String body(Server.Request r, JsonObject g) {
        String store = r.find("stores", "store_id", g.get("store_id").getAsString()).get("store_name").getAsString();
        return "<h3>" + g.get("goods_name").getAsString() + "</h3><p>" + store + " 出品，会员价 ¥"
                + g.get("goods_price_member").getAsString() + "，库存 " + g.get("goods_storage").getAsString()
                + " 件。</p><p><img src=\"" + r.image("goods" + g.get("goods_id").getAsString()) + "\"/></p>";
    }

    static String field(JsonObject g, String name, String def) {
        return g.has(name) ? g.get(name).getAsString() : def;
    }
}
