package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image (not served here): the image that a share names; no
 * platform is reached, so nothing reads it.
 */
public class UMImage {
    public UMImage(Context context, String url) {
    }
}
