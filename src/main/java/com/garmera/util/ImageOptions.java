/*
 * Builds one DisplayImageOptions at class load and returns that same object from all three
 * getters. Every caller therefore shares the same placeholder and the same memory and disk
 * caching.
 */
package com.garmera.util;

import com.garmera.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Universal Image Loader display options: the placeholder while loading and on failure, cached. */
public class ImageOptions {
    /**
     * The single drawable defult_picture covers loading, an empty or null URI, and failure.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defult_picture)
            .showImageForEmptyUri(R.drawable.defult_picture)
            .showImageOnFail(R.drawable.defult_picture)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getOptions() {
        return OPTIONS;
    }

    public static DisplayImageOptions getDisplayOptions() {
        return OPTIONS;
    }

    public static DisplayImageOptions defaultOptions() {
        return OPTIONS;
    }
}
