package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener (not served here): told the position of the
 * tapped page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
