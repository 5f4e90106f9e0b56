// Small working replacement for CyberGarage UPnP: a DIDL-Lite media item.
package org.cybergarage.upnp.std.av.server.object.item;

/**
 * All fields start null; id and parentId come only from initAttributes, title and class from
 * initDefaults, the rest from setters.
 */
public class MediaItem {
    private String id;
    private String parentId;
    private String title;
    private String upnpClass;
    private String vendor;
    private String payload;
    private ItemResource resource;

    /** A video item with an empty title. */
    public void initDefaults() {
        title = "";
        upnpClass = "object.item.videoItem";
    }

    /** Item "0" under the root container. */
    public void initAttributes() {
        id = "0";
        parentId = "0";
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpnpClass() {
        return upnpClass;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public ItemResource getResource() {
        return resource;
    }

    public void setResource(ItemResource resource) {
        this.resource = resource;
    }
}
