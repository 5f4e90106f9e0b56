package com.tencent.qqlive.module.dlna;

import org.cybergarage.upnp.std.av.server.object.item.a_2;

import java.util.List;

public class MediaContainer {
    private String id;
    private String name;
    private List<a_2> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setItems is called.
     */
    public List<a_2> getItems() {
        return items;
    }

    public void setItems(List<a_2> items) {
        this.items = items;
    }
}
