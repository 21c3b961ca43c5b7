package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener (not served here), under the shrunk name the
 * callers use: told the position of the tapped page.
 */
public interface a {
    void a(int position);
}
