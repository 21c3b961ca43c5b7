package com.bigkoo.convenientbanner.a;

/**
 * Stand-in for ConvenientBanner's page holder creator (not served here), under the shrunk name the
 * callers use: makes one holder per page.
 */
public interface a<Holder> {
    Holder a();
}
