/*
 * Returns true when the timestamp stored for slot i is older than the "sp_c_p_i" interval,
 * 21600000 ms by default. A missing timestamp reads as 0 and so counts as expired, and any error
 * gives false.
 */
package talvarix.internal;

public final class OrderRetryGate {
    public static boolean isSlotCacheExpired(int i) {
        try {
            ConfigService configLoader = ServiceLocator.get(ConfigService.class);
            long lastTime = configLoader.getDefaultConfig().getLong("sp_c_lpt".concat(String.valueOf(i)), 0L);
            if (System.currentTimeMillis() - lastTime > configLoader.getDefaultConfig().getLong("sp_c_p_i", 21600000L)) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }
}
