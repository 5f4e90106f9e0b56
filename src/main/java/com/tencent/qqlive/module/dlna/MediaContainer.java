/*
 * Plain holder for a container id, a name and a list of media items; the list reference is stored
 * and returned exactly as given.
 */
package com.tencent.qqlive.module.dlna;

import org.cybergarage.upnp.std.av.server.object.item.MediaItem;

import java.util.List;

public class MediaContainer {
    private String id;
    private String name;
    private List<MediaItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }
}
