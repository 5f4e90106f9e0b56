// Small working replacement for CyberGarage UPnP's debug log: messages go to a listener when on.
package org.cybergarage.util;

public final class Debug {

    public interface Listener {
        void message(String message);

        void warning(String message);
    }

    private static volatile boolean enabled = false;
    private static volatile Listener listener;

    private Debug() {
    }

    public static void on() {
        enabled = true;
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    /**
     * Without a listener this drops messages; CyberGarage prints them to standard output.
     */
    public static void message(String message) {
        Listener l = listener;
        if (enabled && l != null) {
            l.message(message);
        }
    }

    public static void warning(String message) {
        Listener l = listener;
        if (enabled && l != null) {
            l.warning(message);
        }
    }
}
