package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's page holder creator (not served here): makes one holder per page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
