// Plain stand-in for the UPnP library's event-report hook: events are written to the debug log.
package org.cybergarage.util;

import java.util.Map;

public final class AccountCache {
    private AccountCache() {
    }

    public static void reportEvent(String event, Map<String, String> params) {
        Debug.message(event + " " + params);
    }
}
