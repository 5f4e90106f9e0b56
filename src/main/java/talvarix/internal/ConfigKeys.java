/*
 * Constant strings only, each used as the key of a stored setting. A stored value is found again
 * only by its exact key string, so changing a value here leaves whatever was saved under the old
 * string unread. Two constants given the same value would share one stored entry.
 */
package talvarix.internal;

/**
 * Keys under which this SDK stores and reads its own settings. Each value is the constant's name
 * in lower case: any distinct, stable string works, as only this SDK reads them back.
 */
public final class ConfigKeys {
    /**
     * Upper-case constants keep their underscores in the value: ALLOW_NON_MOBILE is
     * "allow_non_mobile". Follow the same rule for a new key so its value cannot collide with an
     * existing one.
     */
    public static final String ALLOW_NON_MOBILE = "allow_non_mobile";
    public static final String ALLOW_OFFLINE_QUERY = "allow_offline_query";
    public static final String ALLOW_STORED_IMSI = "allow_stored_imsi";
    public static final String CACHE_RESET_FLAG = "cache_reset_flag";
    public static final String CACHE_RESET_INTERVAL = "cache_reset_interval";
    public static final String CARRIER_BLOCK_LIST = "carrier_block_list";
    public static final String CARRIER_MODE = "carrier_mode";
    public static final String EXTRA_SWITCH = "extra_switch";
    public static final String EXTRA_TIMEOUT = "extra_timeout";
    public static final String FIRST_CONFIG_CONTENT = "first_config_content";
    public static final String FIRST_CONFIG_VERSION = "first_config_version";
    public static final String LOGIN_FAIL_CODES = "login_fail_codes";
    public static final String LOGIN_SUCCESS_CODES = "login_success_codes";
    public static final String MAX_RETRY_COUNT = "max_retry_count";
    public static final String MODE = "mode";
    public static final String NET_CLEAR_DEFAULT_INTERVAL = "net_clear_default_interval";
    public static final String NET_CLEAR_MIN_INTERVAL = "net_clear_min_interval";
    /**
     * The four PARAM_ keys are separate entries whose values differ only in the final digit.
     */
    public static final String PARAM_1 = "param_1";
    public static final String PARAM_2 = "param_2";
    public static final String PARAM_3 = "param_3";
    public static final String PARAM_4 = "param_4";
    public static final String REPORT_ENABLED = "report_enabled";
    public static final String REPORT_FIELDS = "report_fields";
    public static final String REPORT_INTERVAL_HOURS = "report_interval_hours";
    public static final String REPORT_SWITCH = "report_switch";
    public static final String REPORT_TIME_PREFIX = "report_time_prefix";
    public static final String RESET_CACHE = "reset_cache";
    public static final String SECOND_CONFIG_CONTENT = "second_config_content";
    public static final String SECOND_CONFIG_VERSION = "second_config_version";
    public static final String SERVER_PARAMS_BACKUP = "server_params_backup";
    public static final String SERVER_PARAMS_EXTRA = "server_params_extra";
    public static final String SKIP_SIM_CHECK = "skip_sim_check";
    public static final String SUB_MODE = "sub_mode";
    public static final String TARGET_NAME = "target_name";
    public static final String TARGET_VALUE = "target_value";
    /**
     * Lower-camel constants lose their word breaks when lowered: keyPrimaryUrlExpiry becomes
     * "keyprimaryurlexpiry". With no separators, two names could lower to the same string, so
     * check a new one against every other value.
     */
    public static final String keyCacheInterval = "keycacheinterval";
    public static final String keyChannel = "keychannel";
    public static final String keyCredential = "keycredential";
    public static final String keyCredentialTime = "keycredentialtime";
    public static final String keyPrimaryUrl = "keyprimaryurl";
    public static final String keyPrimaryUrlExpiry = "keyprimaryurlexpiry";
    public static final String keyUrl = "keyurl";
    public static final String keyUrlExpiry = "keyurlexpiry";
}
