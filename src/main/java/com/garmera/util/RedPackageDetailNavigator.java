package com.garmera.util;

import android.content.Context;
import android.widget.Toast;

/** Tells the user about a red-packet entry or an action's outcome; no detail screen exists. */
public class RedPackageDetailNavigator {
    public static void open(Context context, String id) {
        showToast(context, "红包明细 " + id);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
