/*
 * Declares only string constants and holds no behaviour. Each value is the literal key a setting
 * is saved under. Renaming a constant leaves stored data untouched, but changing a value orphans
 * anything already saved under the old string, since reads then look up the new one.
 */
package talvarix.internal;

/**
 * Keys under which this SDK stores and reads its own settings. Each value is "pref_" and the
 * constant's name in lower case, apart from CacheKeys' own (both have LAST_IMSI): any distinct,
 * stable string works, as only this SDK reads them back.
 */
public final class PrefKeys {
    /**
     * Every value here must stay distinct. Two constants sharing a string would read and overwrite
     * the same stored entry.
     */
    public static final String CACHE_ENABLED = "pref_cache_enabled";
    public static final String CACHE_POLICY = "pref_cache_policy";
    public static final String DEFAULT_NO_IMSI_CACHE_TIMEOUT = "pref_default_no_imsi_cache_timeout";
    public static final String DEFAULT_PHONE_CACHE_TIMEOUT = "pref_default_phone_cache_timeout";
    public static final String DEFAULT_RETRY_COUNT = "pref_default_retry_count";
    /**
     * The count and its time are separate entries, so each can be written or cleared without
     * touching the other.
     */
    public static final String ERROR_COUNT = "pref_error_count";
    public static final String ERROR_COUNT_TIME = "pref_error_count_time";
    public static final String FAILURE_CACHE_TIMEOUT = "pref_failure_cache_timeout";
    public static final String FORCED_CACHE_TIMEOUT = "pref_forced_cache_timeout";
    public static final String LAST_FETCH_TIME = "pref_last_fetch_time";
    /**
     * Any change to this string must be matched wherever the same key is read elsewhere, or the
     * stored value is no longer found.
     */
    public static final String LAST_IMSI = "pref_last_imsi";
    public static final String LAST_INFO = "pref_last_info";
    public static final String LAST_PHONE_NUMBER = "pref_last_phone_number";
    public static final String LAST_RESULT_CODE = "pref_last_result_code";
    public static final String NO_IMSI_CACHE_TIMEOUT = "pref_no_imsi_cache_timeout";
    public static final String PHONE_CACHE_TIMEOUT = "pref_phone_cache_timeout";
    public static final String POLICY_CONTENT = "pref_policy_content";
    public static final String POLICY_ENABLED = "pref_policy_enabled";
    public static final String POLICY_UPDATE_TIME = "pref_policy_update_time";
    public static final String POLICY_VERSION = "pref_policy_version";
    public static final String PRIMARY_SWITCH = "pref_primary_switch";
    public static final String REQUEST_COUNT = "pref_request_count";
    public static final String REQUEST_COUNT_TIME = "pref_request_count_time";
    public static final String SECONDARY_SWITCH = "pref_secondary_switch";
    public static final String SERVER_PARAMS = "pref_server_params";
    public static final String STORED_IMSI = "pref_stored_imsi";
    public static final String SYNC_DELAY = "pref_sync_delay";
    public static final String SYNC_INTERVAL = "pref_sync_interval";
    /**
     * The last constant. A new key added here needs a string that no constant above already uses.
     */
    public static final String SYNC_TIMEOUT = "pref_sync_timeout";
}
