// Small working replacement for the X5 (TBS) web engine SDK's geolocation permission store: it keeps
// the origins that a page's prompt granted with "retain" itself (the host's android.webkit store needs
// a system web view provider).
package com.tencent.smtt.sdk;

import java.util.HashSet;
import java.util.Set;

public class GeolocationPermissions {
    private static final GeolocationPermissions INSTANCE = new GeolocationPermissions();

    private final Set<String> allowedOrigins = new HashSet<>();

    public static GeolocationPermissions getInstance() {
        return INSTANCE;
    }

    public synchronized void allow(String origin) {
        allowedOrigins.add(origin);
    }

    public synchronized void clear(String origin) {
        allowedOrigins.remove(origin);
    }

    public synchronized void clearAll() {
        allowedOrigins.clear();
    }
}
