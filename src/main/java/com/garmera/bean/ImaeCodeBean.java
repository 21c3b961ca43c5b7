/*
 * Wraps one text codekey under datas; getDatas returns null if datas is absent.
 */
package com.garmera.bean;

/** act=seccode&op=makecodekey */
public class ImaeCodeBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String codekey;

        public String getCodekey() {
            return codekey;
        }
    }
}
