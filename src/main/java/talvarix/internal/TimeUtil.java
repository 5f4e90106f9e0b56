package talvarix.internal;

/**
 * Interval checks for SettingsSync's throttling.
 */
public final class TimeUtil {
    /** True when at least the given minutes lie between the two times, in either order. */
    public static boolean hasElapsed(long now, long then, int minutes) {
        return Math.abs(now - then) >= minutes * 60000L;
    }
}
