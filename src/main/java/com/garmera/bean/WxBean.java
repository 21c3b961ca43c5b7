/*
 * Carries the promotion answer; getDatas().getImgpath() yields the image path, or null when the
 * answer lacks it.
 */
package com.garmera.bean;

/** act=distributor_spread&op=spread_wap: the promotion QR image. */
public class WxBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String imgpath;

        public String getImgpath() {
            return imgpath;
        }
    }
}
