package com.garmera.util;

import com.google.gson.Gson;

/** One Gson for the app's JSON. */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
