/*
 * Holds one selectable spec of a goods: its name and a list of value nodes, each with its own id,
 * display name and image. Every field is set and read through plain setters and getters with no
 * checks, so null or duplicate nodes pass through exactly as given.
 */
package com.garmera.bean;

import java.util.List;

/** One spec of a goods (颜色, 尺码, ...) with the values to choose from. */
public class SpecBean {
    private String id;
    private String name;
    private List<NodesBean> nodes;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    /**
     * One value of the spec; img stays null unless setImg is called.
     */
    public static class NodesBean {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
