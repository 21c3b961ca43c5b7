package server;

import com.google.gson.JsonArray;

import java.util.Map;

/** Backend stand-in: the member's favourite stores. */
class StoreApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("member_favorites_store/favorites_del", r -> {
            JsonArray favorites = r.memberList("favorites_store");
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getAsString().equals(r.get("store_id"))) {
                    favorites.remove(i);
                    return "1";
                }
            }
            throw new Server.Fail("该店铺不在收藏中");
        });
    }
}
