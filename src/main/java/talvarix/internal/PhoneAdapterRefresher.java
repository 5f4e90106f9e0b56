/*
 * Decides whether to refetch adapter info through DualSimHelper, using ModelConfigManager's last
 * update time and refresh interval, and returns whether a fetch ran.
 */
package talvarix.internal;

public final class PhoneAdapterRefresher {

    public static long lastFetchTime = 0;

    public static boolean refetchIfNeeded(boolean handler) {
        try {
            Logger.logInfo("PhoneAdapterUtil", "reFetchAdapterIfNeed ");
            ModelConfigManager.getInstance();
            // With a last update time of 0, the fetch runs whatever handler is. Otherwise, handler
            // true or an age not above the interval returns false; an age exactly equal to the
            // interval still skips the fetch.
            if (ModelConfigManager.getLastUpdateTime() != 0L) {
                if (handler) {
                    return false;
                }

                long current = System.currentTimeMillis();
                ModelConfigManager.getInstance();
                long elapsed = current - ModelConfigManager.getLastUpdateTime();
                ModelConfigManager.getInstance();
                if (elapsed <= ModelConfigManager.getRefreshInterval()) {
                    return false;
                }
            }

            DualSimHelper.fetchAdapterInfo();
            Logger.logInfo("PhoneAdapterUtil", "reFetchAdapterIfNeed exec...");
            return true;
        } catch (Exception e) {
            // Ignore exception
        }
        return false;
    }
}
