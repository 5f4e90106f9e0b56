// Small working replacement for CyberGarage UPnP: writes DIDL-Lite metadata for media items.
package org.cybergarage.upnp.std.av.server.object;

import org.cybergarage.upnp.std.av.server.object.item.ItemResource;
import org.cybergarage.upnp.std.av.server.object.item.MediaItem;
import org.cybergarage.upnp.std.av.server.object.item.UriItem;

/**
 * Appends one DIDL-Lite item per add call, both add methods alike, and wraps them on build; null
 * fields give empty text, and res is written only when a resource or UriItem has a URI.
 */
public class DidlWriter {
    private final StringBuilder items = new StringBuilder();

    public void addItem(MediaItem item) {
        write(item);
    }

    public void addOther(MediaItem item) {
        write(item);
    }

    public String build() {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" + items + "</DIDL-Lite>";
    }

    private void write(MediaItem item) {
        items.append("<item id=\"").append(escape(item.getId())).append("\" parentID=\"")
                .append(escape(item.getParentId())).append("\" restricted=\"1\">");
        items.append("<dc:title>").append(escape(item.getTitle())).append("</dc:title>");
        items.append("<upnp:class>").append(escape(item.getUpnpClass())).append("</upnp:class>");
        ItemResource res = item.getResource();
        String uri = res != null ? res.getUri() : item instanceof UriItem ? ((UriItem) item).getUri() : null;
        if (uri != null) {
            items.append("<res protocolInfo=\"http-get:*:*:*\">").append(escape(uri)).append("</res>");
        }
        if (item.getPayload() != null) {
            items.append("<desc id=\"payload\" nameSpace=\"urn:").append(escape(item.getVendor())).append("\">")
                    .append(escape(item.getPayload())).append("</desc>");
        }
        items.append("</item>");
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
