package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image (not served here): holds the context and the image URL
 * it is given.
 */
public class UMImage {
    final Context context;
    final String url;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
