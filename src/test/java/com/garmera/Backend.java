package com.garmera;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.Server;

/** Test helper: the backend stand-in, started once per test JVM, and waiting for its answers. */
public final class Backend {
    private static Server server;
    private static int port;

    private Backend() {
    }

    /** Starts the stand-in on a free loopback port and points ApiConfig's host setting at it. */
    public static synchronized void start() {
        if (System.getProperty("garmera.host") == null) {
            try {
                server = new Server();
                port = server.start(0);
                System.setProperty("garmera.host", "127.0.0.1:" + port);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs {@code during} with the stand-in's port closed, as when the network is down; then opens it again. */
    public static void offline(Runnable during) {
        server.stop();
        try {
            during.run();
        } finally {
            try {
                server.start(port);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls once offline, until the network error is told, then once more online; a second of the main looper after each pull. */
    public static void failedPullThenAgain(Runnable pull) {
        offline(() -> {
            pull.run();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        pull.run();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs {@code during} with every call answered by {@code body} in place of the stand-in. */
    public static void answering(String body, Runnable during) {
        offline(() -> {
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            s.createContext("/", ex -> {
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            s.start();
            try {
                during.run();
            } finally {
                s.stop(0);
            }
        });
    }

    /** Runs {@code during} with the stand-in's list {@code name} under data.json's {@code parent} empty. */
    public static void emptied(String parent, String name, Runnable during) {
        JsonObject p;
        try {
            Field data = Server.class.getDeclaredField("data");
            data.setAccessible(true);
            p = ((JsonObject) data.get(server)).getAsJsonObject(parent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JsonElement kept = p.get(name);
        p.add(name, new JsonArray());
        try {
            during.run();
        } finally {
            p.add(name, kept);
        }
    }

    /** Logs the member in on the stand-in and stores the key as LoginActivity does; returns the key. */
    public static String login(Context context, String user) {
        try {
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://" + System.getProperty("garmera.host") + "/mobile/index.php?act=login")
                    .post(new FormBody.Builder().add("username", user).add("password", "123456").build())
                    .build()).execute().body().string();
            org.json.JSONObject datas = new org.json.JSONObject(body).getJSONObject("datas");
            context.getSharedPreferences("whj_login", Context.MODE_PRIVATE).edit()
                    .putString("key", datas.getString("key"))
                    .putString("userid", datas.getString("userid")).commit();
            return datas.getString("key");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until {@code done} holds: network answers arrive on it. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
