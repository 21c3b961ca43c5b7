/*
 * Registers routes for freight by area, the child areas of a parent id, the member's distributor
 * flag, adding to and counting the cart, a store's voucher templates, and two distributor share
 * routes served by one handler; detail extends the goods_detail answer that GoodsApi builds. hair
 * replaces a sub-area with its parent before it reads delivery and freight, so an area's own
 * values count only when its parent id is "0".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;

/**
 * Backend stand-in: the routes for the member goods detail (GoodsRuZhuActivity) and its area picker:
 * freight by area, cart, store vouchers, distributor sharing, member info and areas; and
 * {@link #detail} adds that screen's keys to a goods_detail answer. Data: data.json's "areas",
 * "specs", "gifts", "promotions", "vouchers_tpl", "store_service".
 */
class GoodsRuZhuApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("goods/calc", r -> hair(r, r.find("goods", "goods_id", r.get("goods_id")),
                r.find("areas", "area_id", r.get("area_id"))));
        routes.put("area/area_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data().getAsJsonArray("areas")) {
                if (e.getAsJsonObject().get("area_parent_id").getAsString().equals(r.get("area_id", "0"))) {
                    list.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("area_list", list);
            return d;
        });
        routes.put("member_index", r -> {
            JsonObject info = new JsonObject(), d = new JsonObject();
            info.add("is_distributor", r.member().get("is_distributor"));
            d.add("member_info", info);
            return d;
        });
        routes.put("member_cart/cart_add", r -> {
            JsonObject goods = r.find("goods", "goods_id", r.get("goods_id"));
            JsonArray cart = r.memberList("cart");
            JsonObject line = null;
            for (JsonElement e : cart) {
                if (e.getAsJsonObject().get("goods_id").getAsString().equals(r.get("goods_id"))) {
                    line = e.getAsJsonObject();
                }
            }
            // The new quantity includes the existing cart line's; with storage 5, 3 in the cart
            // and 3 asked for, the total of 6 exceeds stock and the cart is left unchanged.
            int quantity = r.getInt("quantity", 1) + (line == null ? 0 : line.get("quantity").getAsInt());
            if (quantity > goods.get("goods_storage").getAsInt()) {
                throw new Server.Fail("超出库存，最多可购买" + goods.get("goods_storage").getAsString() + "件");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("goods_id", r.get("goods_id"));
                cart.add(line);
            }
            line.addProperty("quantity", quantity);
            return "1";
        });
        routes.put("member_cart/cart_count", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("cart_count", r.memberList("cart").size());
            return d;
        });
        routes.put("voucher/voucher_tpl_list", r -> {
            JsonObject d = new JsonObject();
            d.add("voucher_list", vouchers(r, r.get("store_id", "")));
            return d;
        });
        Server.Handler spread = r -> {
            JsonObject m = r.member();
            if ("0".equals(m.get("is_distributor").getAsString())) {
                throw new Server.Fail("成为分销商后才能分享赚钱");
            }
            String goodsId = r.find("goods", "goods_id", r.get("goodsid")).get("goods_id").getAsString();
            JsonObject d = new JsonObject();
            d.addProperty("imgpath", r.image("spread" + m.get("member_id").getAsString() + "_" + goodsId));
            return d;
        };
        routes.put("distributor_spread/spread_goods", spread);
        routes.put("distributor_spread/spread_disgoods", spread);
    }

    /** Stock text and freight of the goods for an area (or the area of a sub-area). */
    private static JsonObject hair(Server.Request r, JsonObject goods, JsonObject area) {
        if (!area.get("area_parent_id").getAsString().equals("0")) {
            area = r.find("areas", "area_id", area.get("area_parent_id").getAsString());
        }
        boolean have = goods.get("goods_storage").getAsInt() > 0 && area.get("delivery").getAsString().equals("1");
        JsonObject d = new JsonObject();
        d.add("area_name", area.get("area_name"));
        d.addProperty("if_store_cn", have ? "有货" : "无货");
        d.addProperty("content", "运费：¥" + area.get("freight").getAsString());
        return d;
    }

    private static JsonArray vouchers(Server.Request r, String storeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.data().getAsJsonArray("vouchers_tpl")) {
            if (e.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
                list.add(e);
            }
        }
        return list;
    }

    private static JsonObject brief(Server.Request r, String goodsId, String nameKey) {
        JsonObject g = r.find("goods", "goods_id", goodsId), o = new JsonObject();
        o.addProperty("goods_id", goodsId);
        o.add(nameKey, g.get("goods_name"));
        o.add("goods_price", g.get("goods_price"));
        o.addProperty("goods_image_url", r.image("goods" + goodsId));
        return o;
    }

    /**
     * Adds to a goods_detail answer (GoodsApi.detail) what GoodsRuZhuActivity reads: in goods_info
     * the promotion, limits and chosen spec; beside it specs (spec_list), gifts, 满即送,
     * vouchers, freight to the first area, and the store.
     */
    static void detail(Server.Request r, JsonObject goods, JsonObject datas) {
        String id = goods.get("goods_id").getAsString();
        JsonObject info = datas.getAsJsonObject("goods_info"), data = r.data();
        JsonObject promo = data.getAsJsonObject("promotions").has(id)
                ? data.getAsJsonObject("promotions").getAsJsonObject(id) : new JsonObject();
        info.addProperty("goods_promotion_type", promo.has("goods_promotion_type") ? promo.get("goods_promotion_type").getAsString() : "0");
        info.add("goods_promotion_price", promo.has("goods_promotion_price") ? promo.get("goods_promotion_price") : goods.get("goods_price"));
        for (String k : new String[]{"title", "down_price", "lower_limit"}) {
            info.addProperty(k, promo.has(k) ? promo.get(k).getAsString() : "");
        }
        info.addProperty("is_virtual", GoodsApi.field(goods, "is_virtual", "0"));
        info.addProperty("is_fcode", GoodsApi.field(goods, "is_fcode", "0"));
        info.addProperty("virtual_limit", goods.get("goods_storage").getAsInt());

        JsonObject goodsSpec = new JsonObject(), specList = new JsonObject();
        JsonArray spec = new JsonArray();
        for (JsonElement f : data.getAsJsonArray("specs")) {
            JsonObject family = f.getAsJsonObject();
            String combo = null;
            for (Map.Entry<String, JsonElement> e : family.getAsJsonObject("spec_list").entrySet()) {
                if (e.getValue().getAsString().equals(id)) {
                    combo = "|" + e.getKey() + "|";
                }
            }
            if (combo == null) {
                continue;
            }
            specList = family.getAsJsonObject("spec_list");
            spec = family.getAsJsonArray("spec").deepCopy();
            for (JsonElement s : spec) {
                for (JsonElement n : s.getAsJsonObject().getAsJsonArray("nodes")) {
                    JsonObject node = n.getAsJsonObject();
                    node.addProperty("img", node.has("goods_id") ? r.image("goods" + node.get("goods_id").getAsString() + "_60") : "");
                    // The spec_list key is wrapped in bars, so a key "12|34" gives "|12|34|"; node
                    // id 3 then has to match "|3|" and does not match inside 34.
                    if (combo.contains("|" + node.get("id").getAsString() + "|")) {
                        goodsSpec.add(node.get("id").getAsString(), node.get("name"));
                    }
                }
            }
        }
        info.add("goods_spec", goodsSpec);
        info.add("spec", spec);
        StringBuilder chosen = new StringBuilder();
        for (Iterator<Map.Entry<String, JsonElement>> it = goodsSpec.entrySet().iterator(); it.hasNext(); ) {
            chosen.append(it.next().getValue().getAsString()).append(it.hasNext() ? "|" : "");
        }
        info.add("app_goods_spec", goodsSpec.size() == 0 ? JsonNull.INSTANCE : new JsonPrimitive(chosen.toString()));
        datas.add("spec_list", specList);

        JsonArray gifts = new JsonArray();
        if (data.getAsJsonObject("gifts").has(id)) {
            for (JsonElement g : data.getAsJsonObject("gifts").getAsJsonArray(id)) {
                JsonObject gift = brief(r, g.getAsString(), "gift_goodsname");
                gift.add("gift_goodsid", gift.get("goods_id"));
                gifts.add(gift);
            }
        }
        datas.add("gift_array", gifts);
        if (promo.has("mansong")) {
            JsonArray rules = new JsonArray();
            for (JsonElement m : promo.getAsJsonArray("mansong")) {
                JsonObject rule = brief(r, m.getAsJsonObject().get("goods_id").getAsString(), "mansong_goods_name");
                rule.addProperty("rule_id", String.valueOf(rules.size() + 1));
                rule.addProperty("mansong_id", id);
                rule.add("price", m.getAsJsonObject().get("price"));
                rule.add("discount", m.getAsJsonObject().get("discount"));
                rules.add(rule);
            }
            JsonObject mansong = new JsonObject();
            mansong.add("rules", rules);
            datas.add("mansong_info", mansong);
        }
        String storeId = goods.get("store_id").getAsString();
        datas.add("voucher", vouchers(r, storeId));

        datas.add("goods_hair_info", hair(r, goods, data.getAsJsonArray("areas").get(0).getAsJsonObject()));

        JsonObject service = data.getAsJsonObject("store_service").getAsJsonObject(storeId), store = new JsonObject(), credit = new JsonObject();
        store.addProperty("store_id", storeId);
        store.add("store_phone", service.get("store_phone"));
        store.addProperty("store_ww", "");
        for (String k : new String[]{"desccredit", "servicecredit", "deliverycredit"}) {
            double sum = 0;
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("store_service").entrySet()) {
                sum += e.getValue().getAsJsonObject().get(k).getAsDouble();
            }
            double mine = service.get(k).getAsDouble();
            JsonObject c = new JsonObject();
            c.addProperty("credit", service.get(k).getAsString());
            // A credit is 高于同行 when it is at least the mean over all stores, tested as mine ×
            // store count ≥ sum; for example, 4.8 × 2 = 9.6 ≥ 4.8 + 4.6.
            c.addProperty("percent_text", mine * data.getAsJsonObject("store_service").size() >= sum ? "高于同行" : "低于同行");
            credit.add("store_" + k, c);
        }
        store.add("store_credit", credit);
        datas.add("store_info", store);
    }
}
