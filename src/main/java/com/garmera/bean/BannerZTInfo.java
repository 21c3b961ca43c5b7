package com.garmera.bean;

/** One banner: its image URL and what a tap on it leads to (type and data). */
public class BannerZTInfo {
    private final String urllink;
    private final String type;
    private final String data;

    public BannerZTInfo(String urllink, String type, String data) {
        this.urllink = urllink;
        this.type = type;
        this.data = data;
    }

    public String getUrllink() {
        return urllink;
    }
}
