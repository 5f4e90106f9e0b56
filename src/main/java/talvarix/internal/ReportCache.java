package talvarix.internal;

/**
 * The sign and time stamp that the server issued for a phone number (see
 * {@link PhoneNumberUtil#reportIfDue}), and when they were last fetched, kept in the SDK's
 * default config under the number's encoded key.
 */
public final class ReportCache {
    private static final String KEY_SIGN = "keysign";
    private static final String KEY_TIME_STAMP = "keytimestamp";
    private static final String KEY_LAST_TIME = "keylasttime";

    public static final class Holder {
        private static final ReportCache INSTANCE = new ReportCache();

        public static ReportCache getInstance() {
            return INSTANCE;
        }
    }

    public static KeyValueStore getStore() {
        return ServiceLocator.get(ConfigService.class).getDefaultConfig();
    }

    private static String key(String prefix, String cacheKey) {
        return prefix + XorCodec.xorEncode(cacheKey);
    }

    public static void saveSign(String cacheKey, String sign) {
        getStore().putString(key(KEY_SIGN, cacheKey), sign);
    }

    public static String getSignature(String cacheKey) {
        return getStore().getStringWithDefault(key(KEY_SIGN, cacheKey), null);
    }

    public static void saveTimeStamp(String cacheKey, long timeStamp) {
        getStore().putLong(key(KEY_TIME_STAMP, cacheKey), timeStamp);
    }

    /** The server's time stamp that came with the sign. */
    public static long getLastReport(String cacheKey) {
        return getStore().getLong(key(KEY_TIME_STAMP, cacheKey), 0L);
    }

    public static void saveLastTime(String cacheKey, long time) {
        getStore().putLong(key(KEY_LAST_TIME, cacheKey), time);
    }

    /** When the sign was last fetched on this device, 0 if never. */
    public static long getLastTime(String cacheKey) {
        return getStore().getLong(key(KEY_LAST_TIME, cacheKey), 0L);
    }
}
