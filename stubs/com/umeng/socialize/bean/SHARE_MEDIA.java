package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platforms (not served here): the ones the callers name, each
 * with the label the share list shows.
 */
public enum SHARE_MEDIA {
    QQ("QQ"), QZONE("QQ空间"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN("微信");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
