// Small working replacement for CyberGarage UPnP: a media item's resource (its URI).
package org.cybergarage.upnp.std.av.server.object.item;

public class ItemResource {
    private final String uri;

    public ItemResource(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
