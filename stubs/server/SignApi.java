package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in: daily sign-in (the member's "signins", "yyyy-MM-dd") and the goods exchanged for sign-in days ("pointprods"). */
class SignApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("member_signin/checksignin", r -> {
            JsonObject d = new JsonObject();
            boolean signed = r.memberList("signins").contains(today());
            d.addProperty("status", signed ? 0 : 1);
            d.addProperty("msg", signed ? "今日已签到" : "今日未签到");
            return d;
        });
        routes.put("member_signin/signin_add", r -> {
            JsonArray signins = r.memberList("signins");
            if (!signins.contains(today())) {
                signins.add(today());
            }
            JsonObject d = new JsonObject();
            d.addProperty("point", days(signins));
            return d;
        });
        routes.put("member_signin/sign_month", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("day", days(r.memberList("signins")));
            d.add("list_log", r.memberList("signins"));
            return d;
        });
        routes.put("index/get_qd_list", r -> {
            List<String> all = new ArrayList<>();
            for (JsonElement e : r.data().getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                String name = m.get("member_name").getAsString().charAt(0) + "**";
                if (m.has("signins")) {
                    for (JsonElement s : m.getAsJsonArray("signins")) {
                        all.add(s.getAsString() + " " + name + " 签到成功");
                    }
                }
            }
            all.sort(null);
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1; i >= Math.max(0, all.size() - 10); i--) {
                list.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("order_list", list);
            return d;
        });
        routes.put("pointprod/index", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data().getAsJsonArray("pointprods")) {
                list.add(withImage(r, e.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.add("goods_list", r.page(list, r.getInt("page", 10)));
            return d;
        });
        routes.put("pointprod/pinfo", r -> {
            JsonObject g = r.find("pointprods", "pgoods_id", r.get("id", ""));
            JsonArray commend = new JsonArray();
            for (JsonElement e : r.data().getAsJsonArray("pointprods")) {
                if (e != g && commend.size() < 4) {
                    commend.add(withImage(r, e.getAsJsonObject()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("goods_info", withImage(r, g));
            d.add("goods_commend_list", commend);
            return d;
        });
        routes.put("pointcart/add", r -> {
            JsonObject g = r.find("pointprods", "pgoods_id", r.get("pgid", ""));
            int quantity = r.getInt("quantity", 1);
            if (days(r.memberList("signins")) < g.get("sign_days").getAsInt() * quantity) {
                throw new Server.Fail("连续签到天数不够");
            }
            JsonObject item = new JsonObject();
            item.addProperty("pgoods_id", g.get("pgoods_id").getAsString());
            item.addProperty("quantity", quantity);
            r.memberList("pointcart").add(item);
            return new JsonObject();
        });
        routes.put("distributor_spread/spread_dis", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("imgpath", r.image("spread" + r.member().get("member_id").getAsString() + "_" + r.get("id", "")));
            return d;
        });
    }

    static JsonPrimitive today() {
        return new JsonPrimitive(LocalDate.now().toString());
    }

    /** The consecutive sign-in days up to today, or up to yesterday while today is not signed yet. */
    static int days(JsonArray signins) {
        LocalDate d = LocalDate.now();
        if (!signins.contains(new JsonPrimitive(d.toString()))) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (signins.contains(new JsonPrimitive(d.toString()))) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static JsonObject withImage(Server.Request r, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("pgoods_image", r.image("pointprod" + g.get("pgoods_id").getAsString()));
        return o;
    }
}
