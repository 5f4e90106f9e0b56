// Small working replacement for CyberGarage UPnP: a media item played from a URI.
package org.cybergarage.upnp.std.av.server.object.item;

public class UriItem extends MediaItem {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
