package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.net.URL;
import java.time.LocalDate;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** The sign-in rules that the sign-in page and the points goods rest on. */
public class SignApiTest {
    private String base;

    private JsonObject get(String query) throws Exception {
        try (Scanner s = new Scanner(new URL(base + query).openStream(), "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void consecutiveDaysCountOncePerDayAndStopAtAGap() throws Exception {
        Server server = new Server();
        JsonArray signins = new JsonArray();
        LocalDate today = LocalDate.now();
        signins.add(today.minusDays(1).toString());
        signins.add(today.minusDays(2).toString());
        signins.add(today.minusDays(4).toString());
        server.memberById("1").add("signins", signins);
        base = "http://127.0.0.1:" + server.start(0) + "/mobile/index.php?";
        String key = "&key=" + get("act=login&username=buyer&password=123456")
                .getAsJsonObject("datas").get("key").getAsString();

        assertEquals(2, get("act=member_signin&op=sign_month" + key).getAsJsonObject("datas").get("day").getAsInt());
        get("act=member_signin&op=signin_add" + key);
        get("act=member_signin&op=signin_add" + key);
        JsonObject month = get("act=member_signin&op=sign_month" + key).getAsJsonObject("datas");
        assertEquals(3, month.get("day").getAsInt());
        assertEquals(4, month.getAsJsonArray("list_log").size());
    }
}
