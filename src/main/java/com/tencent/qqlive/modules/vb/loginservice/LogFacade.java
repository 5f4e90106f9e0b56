/*
 * Forwards trace events to the installed EventTracker, dropping them while none is set.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class LogFacade {

    private static EventTracker writer;

    public static void setWriter(EventTracker eventWriter) {
        writer = eventWriter;
    }

    public static void log(String key, String... str) {
        // The local copy keeps the null check and the call on the same tracker.
        EventTracker current = writer;
        if (current != null) {
            current.trace(key, str);
        }
    }
}
