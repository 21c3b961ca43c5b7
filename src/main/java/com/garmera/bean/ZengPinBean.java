/*
 * Holds a gift's name and id as plain strings, set and read through setters and getters with no
 * checks.
 */
package com.garmera.bean;

/** A gift that comes with a goods. */
public class ZengPinBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
