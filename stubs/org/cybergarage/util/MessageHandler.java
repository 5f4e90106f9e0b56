// Small working replacement for the UPnP library's renderer filter settings.
package org.cybergarage.util;

public final class MessageHandler {
    /** When set, only devices of type MediaRenderer:1 count as renderers. */
    public static volatile boolean filterByDeviceType = false;

    private MessageHandler() {
    }

    /** Any version of the UPnP MediaRenderer device type is supported. */
    public static boolean isSupportedDeviceType(String deviceType) {
        return deviceType != null && deviceType.startsWith("urn:schemas-upnp-org:device:MediaRenderer:");
    }
}
