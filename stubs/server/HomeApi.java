package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Backend stand-in: the three tabs' own answers: the home page's sections, the mall's goods grid, the member tab's
 * banners, notices and promo images, and a member's unread messages. Settings under data.json's
 * "home"; the goods lists are made as MallApi makes them.
 */
class HomeApi {
    static void register(Map<String, Server.Handler> routes) {
        // positional: banners, 天天秒杀 (the largest savings), 商城推荐 (best sellers), every goods
        routes.put("index", r -> {
            JsonArray datas = new JsonArray();
            datas.add(MallApi.block("adv_list", banners(r, "banners")));
            datas.add(MallApi.block("goods1", MallApi.items(r, MallApi.sorted(r, "saving"), 6, "goods_image")));
            datas.add(MallApi.block("goods2", MallApi.items(r, MallApi.sorted(r, "goods_salenum"), 6, "goods_image")));
            JsonArray all = MallApi.items(r, MallApi.filter(r, g -> true), Integer.MAX_VALUE, "goods_image");
            datas.add(MallApi.block("goods", all));
            return datas;
        });
        // the first `page` goods, and how many there are
        routes.put("index/shop_price_extend", r -> {
            JsonArray all = r.data().getAsJsonArray("goods");
            JsonObject d = new JsonObject();
            d.addProperty("number", String.valueOf(all.size()));
            d.add("goods_list", MallApi.items(r, MallApi.filter(r, g -> true), r.getInt("page", 10), "goods_image_url"));
            return d;
        });
        routes.put("index/get_image", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("hot", r.image("hot"));
            d.addProperty("save", r.image("save"));
            return d;
        });
        routes.put("index/member_index", r -> {
            JsonArray lb = new JsonArray();
            lb.add(MallApi.block("adv_list", banners(r, "member_banners")));
            JsonObject d = new JsonObject();
            d.add("lb", lb);
            d.add("gg", home(r).get("notices"));
            return d;
        });
        // the member's messages not yet read
        routes.put("member_index/message_count", r -> {
            String id = r.member().get("member_id").getAsString();
            int n = 0;
            for (JsonElement e : r.data().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                n += m.get("member_id").getAsString().equals(id) && m.get("is_read").getAsString().equals("0") ? 1 : 0;
            }
            return String.valueOf(n);
        });
    }

    static JsonObject home(Server.Request r) {
        return r.data().getAsJsonObject("home");
    }

    /** The banner pictures named under "home"'s {@code key}. */
    static JsonArray banners(Server.Request r, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement name : home(r).getAsJsonArray(key)) {
            JsonObject b = new JsonObject();
            b.addProperty("image", r.image("banner" + name.getAsString()));
            out.add(b);
        }
        return out;
    }
}
