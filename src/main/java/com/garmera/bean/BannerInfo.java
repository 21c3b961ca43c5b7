package com.garmera.bean;

/** One banner picture: its URL. */
public class BannerInfo {
    private String urllink;

    public BannerInfo(String urllink) {
        this.urllink = urllink;
    }

    public String getUrllink() {
        return urllink;
    }
}
