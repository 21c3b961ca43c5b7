/*
 * Registers handlers for account routes that work on the request's member record and the shared
 * data. They cover browse history built from goods ids, vouchers copied per member and redeemed by
 * card password behind a four-digit captcha, the member's deposit and avatar, a commission total
 * and a share picture. Captcha codes live in the static CODES map: makecodekey stores a code under
 * a new key, makecode swaps in a different code and returns it drawn as a PNG, and voucher_pwex
 * compares the typed captcha with the key's current code.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Backend stand-in: account routes: browse history, vouchers and their captcha, assets, red packets, share QR. */
public class AccountApi {
    /** The captcha code of each code key. */
    public static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** Segments a..g (bits 0..6) lit for each digit. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static void register(Map<String, Server.Handler> routes) {
        routes.put("member_goodsbrowse/browse_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.memberList("browse")) {
                JsonObject g = r.find("goods", "goods_id", e.getAsString()), row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.add("goods_name", g.get("goods_name"));
                row.add("goods_promotion_price", g.get("goods_price"));
                row.addProperty("goods_image_url", r.image("goods" + e.getAsString()));
                list.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("goodsbrowse_list", r.page(list, r.getInt("page", 10)));
            return d;
        });
        routes.put("member_goodsbrowse/browse_clearall", r -> {
            r.member().add("browse", new JsonArray());
            return "1";
        });
        routes.put("member_voucher/voucher_list", r -> {
            JsonArray list = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonElement e : vouchers(r)) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                String end = v.get("voucher_end_date").getAsString();
                v.addProperty("voucher_state_text", v.get("voucher_state").getAsString().equals("2") ? "已使用"
                        : end.compareTo(today) < 0 ? "已失效" : "未使用");
                v.addProperty("voucher_end_date_text", end);
                v.add("store_name", r.find("stores", "store_id", v.get("store_id").getAsString()).get("store_name"));
                v.addProperty("voucher_t_customimg", r.image("voucher" + v.get("store_id").getAsString()));
                list.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("voucher_list", r.page(list, r.getInt("page", 10)));
            return d;
        });
        routes.put("member_voucher/voucher_pwex", r -> {
            JsonArray mine = vouchers(r);
            String code = CODES.get(r.get("codekey", ""));
            if (code == null || !code.equals(r.get("captcha"))) {
                throw new Server.Fail("验证码错误");
            }
            for (JsonElement e : r.data().getAsJsonArray("voucher_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("card_pwd").getAsString().equals(r.get("pwd_code")) && card.get("used").getAsString().equals("0")) {
                    card.addProperty("used", "1");
                    JsonObject v = new JsonObject();
                    v.addProperty("voucher_id", UUID.randomUUID().toString());
                    for (String k : new String[]{"store_id", "voucher_price", "voucher_limit", "voucher_end_date"}) {
                        v.add(k, card.get(k));
                    }
                    v.addProperty("voucher_state", "1");
                    JsonArray list = new JsonArray();
                    list.add(v);
                    list.addAll(mine);
                    r.member().add("vouchers", list);
                    return "1";
                }
            }
            throw new Server.Fail("卡密无效或已被使用");
        });
        routes.put("seccode/makecodekey", r -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            CODES.put(key, String.format("%04d", RANDOM.nextInt(10000)));
            JsonObject d = new JsonObject();
            d.addProperty("codekey", key);
            return d;
        });
        // each drawing is a new code for the key, so a tapped captcha changes
        routes.put("seccode/makecode", r -> {
            String old = CODES.get(r.get("k", "")), code;
            if (old == null) {
                throw new Server.Fail("验证码已失效");
            }
            do {
                code = String.format("%04d", RANDOM.nextInt(10000));
            } while (code.equals(old));
            CODES.put(r.get("k"), code);
            return captcha(code);
        });
        routes.put("member_index/my_asset", r -> {
            String id = r.member().get("member_id").getAsString();
            JsonObject d = new JsonObject();
            d.add("predepoit", r.find("assets", "member_id", id).get("predepoit"));
            d.addProperty("avator", r.image("avatar" + id));
            return d;
        });
        routes.put("dis_levelaward", r -> {
            String id = r.member().get("member_id").getAsString();
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : r.data().getAsJsonArray("commissions")) {
                if (e.getAsJsonObject().get("member_id").getAsString().equals(id)) {
                    list.add(e);
                    total = total.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", total.setScale(2).toPlainString());
            d.add("commission_list", r.page(list, r.getInt("page", 10)));
            return d;
        });
        routes.put("distributor_spread/spread_wap", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("imgpath", r.image("qr" + r.member().get("member_id").getAsString()));
            return d;
        });
    }

    /** The member's vouchers, seeded from the data's on first use. */
    private static JsonArray vouchers(Server.Request r) {
        JsonObject m = r.member();
        if (!m.has("vouchers")) {
            JsonArray mine = r.memberList("vouchers");
            for (JsonElement e : r.data().getAsJsonArray("vouchers")) {
                if (e.getAsJsonObject().get("member_id").equals(m.get("member_id"))) {
                    mine.add(e.deepCopy());
                }
            }
        }
        return m.getAsJsonArray("vouchers");
    }

    /** The code's digits as seven-segment shapes, dark on light. */
    private static byte[] captcha(String code) throws Exception {
        int w = 14, h = 24, t = 3;
        BufferedImage img = new BufferedImage(code.length() * (w + 6) + 6, h + 12, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, img.getWidth(), img.getHeight(), 0xEEEEEE);
        for (int i = 0; i < code.length(); i++) {
            // Each character must be a digit, because its offset from '0' indexes SEGMENTS; for
            // "7", 0x07 lights bits 0 to 2, the top and both right segments.
            int s = SEGMENTS[code.charAt(i) - '0'], x = 6 + i * (w + 6), y = 6, m = h / 2;
            int[][] seg = {{x, y, w, t}, {x + w - t, y, t, m}, {x + w - t, y + m, t, m},
                    {x, y + h - t, w, t}, {x, y + m, t, m}, {x, y, t, m}, {x, y + m - t / 2, w, t}};
            for (int k = 0; k < 7; k++) {
                if ((s >> k & 1) != 0) {
                    fill(img, seg[k][0], seg[k][1], seg[k][2], seg[k][3], 0x223366);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void fill(BufferedImage img, int x0, int y0, int w, int h, int rgb) {
        for (int y = y0; y < y0 + h; y++) {
            for (int x = x0; x < x0 + w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
    }
}
