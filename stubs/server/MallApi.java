package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in: the mall's goods lists: its index (banners, recommendation blocks, special-sale rows), the price
 * zones (whole), the saving and snack lists (paged by {@code page}, 6 a page, {@code total_num} pages) and the
 * member zones. Settings under data.json's "mall".
 */
class MallApi {
    static final int PAGE_SIZE = 6;

    static void register(Map<String, Server.Handler> routes) {
        routes.put("index/shop_index", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement name : mall(r).getAsJsonArray("banners")) {
                JsonObject b = new JsonObject();
                b.addProperty("image", r.image("banner" + name.getAsString()));
                banners.add(b);
            }
            JsonArray recommend = new JsonArray();
            recommend.add(block("adv_list", banners));
            recommend.add(block("goods1", items(r, listed(r, "new"), 8, "goods_image")));
            recommend.add(block("goods2", items(r, sorted(r, "goods_salenum"), 8, "goods_image")));
            JsonArray rows = new JsonArray();
            for (String type : new String[]{"1", "2", "3"}) {
                rows.add(items(r, zone(r, type), 4, "goods_image_url"));
            }
            JsonObject d = new JsonObject();
            d.add("recommend", recommend);
            d.add("goods_list", rows);
            return d;
        });
        // 超级省钱: the largest savings off the market price first
        routes.put("index/shop_save_price_type", r -> paged(r, sorted(r, "saving")));
        // a price zone is asked for once, page 1, so it comes whole
        routes.put("index/shop_price_type", r -> {
            List<JsonObject> zone = zone(r, r.get("type", ""));
            JsonObject d = new JsonObject();
            d.add("goods_list", items(r, zone, zone.size(), "goods_image_url"));
            return d;
        });
        routes.put("index/shop_goods_snacks", r -> paged(r, listed(r, "snacks")));
        // member zones: "3" new arrivals, "4" cheapest, "5" best-selling, "6" the largest member savings
        routes.put("index/item_shop", r -> {
            List<JsonObject> cheapest = sorted(r, "goods_price");
            Collections.reverse(cheapest);
            JsonObject zones = new JsonObject();
            zones.add("3", block("goods", items(r, listed(r, "new"), 10, "goods_image")));
            zones.add("4", block("goods", items(r, cheapest, 10, "goods_image")));
            zones.add("5", block("goods", items(r, sorted(r, "goods_salenum"), 10, "goods_image")));
            zones.add("6", block("goods", items(r, sorted(r, "member_saving"), 10, "goods_image")));
            JsonObject d = new JsonObject();
            d.add("recommend", zones);
            return d;
        });
    }

    static JsonObject mall(Server.Request r) {
        return r.data().getAsJsonObject("mall");
    }

    /** {name: {"item": items}} */
    static JsonObject block(String name, JsonArray items) {
        JsonObject item = new JsonObject();
        item.add("item", items);
        JsonObject b = new JsonObject();
        b.add(name, item);
        return b;
    }

    static double num(JsonObject g, String key) {
        return g.get(key).getAsDouble();
    }

    static List<JsonObject> filter(Server.Request r, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.data().getAsJsonArray("goods")) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The goods whose ids the mall's list {@code name} holds ("new" arrivals, "snacks"). */
    static List<JsonObject> listed(Server.Request r, String name) {
        JsonArray ids = mall(r).getAsJsonArray(name);
        return filter(r, g -> ids.contains(g.get("goods_id")));
    }

    /** All goods, the highest {@code by} first; "saving" and "member_saving" are price differences. */
    static List<JsonObject> sorted(Server.Request r, String by) {
        List<JsonObject> out = filter(r, g -> true);
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> "saving".equals(by)
                ? num(g, "goods_marketprice") - num(g, "goods_price")
                : "member_saving".equals(by) ? num(g, "goods_price") - num(g, "goods_price_member") : num(g, by));
        out.sort(c.reversed());
        return out;
    }

    /** The price zone {@code type} ("1" to "3"): goods priced at most its limit in yuan, cheapest first. */
    static List<JsonObject> zone(Server.Request r, String type) {
        JsonElement limit = mall(r).getAsJsonObject("zones").get(type);
        if (limit == null) {
            throw new Server.Fail("没有这个专区");
        }
        List<JsonObject> out = filter(r, g -> num(g, "goods_price") <= limit.getAsDouble());
        out.sort(Comparator.comparingDouble(g -> num(g, "goods_price")));
        return out;
    }

    /** The first {@code n} goods as list items, the picture under {@code imageKey}. */
    static JsonArray items(Server.Request r, List<JsonObject> goods, int n, String imageKey) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(n, goods.size()))) {
            JsonObject it = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_price", "goods_marketprice", "goods_price_member"}) {
                it.add(k, g.get(k));
            }
            it.addProperty(imageKey, r.image("goods" + g.get("goods_id").getAsString()));
            // 1 Tmall, 2 Taobao, as in the goods' detail
            it.addProperty("goods_alitype", GoodsApi.field(g, "goods_alitype", "0"));
            out.add(it);
        }
        return out;
    }

    /** Page {@code page} of the goods and the number of pages. */
    static JsonObject paged(Server.Request r, List<JsonObject> goods) {
        int page = Math.max(1, r.getInt("page", 1));
        List<JsonObject> rest = goods.subList(Math.min(goods.size(), (page - 1) * PAGE_SIZE), goods.size());
        JsonObject d = new JsonObject();
        d.addProperty("total_num", (goods.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        d.add("goods_list", items(r, rest, PAGE_SIZE, "goods_image_url"));
        return d;
    }
}
