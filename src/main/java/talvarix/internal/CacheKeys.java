/*
 * String constants that name entries in the SDK's stored settings. Code that writes a value and
 * code that reads it must use the same constant. The string is what lands in storage, so renaming
 * a constant is harmless. Changing its string makes values saved under the old key unreadable, and
 * two constants with the same string would share one entry.
 */
package talvarix.internal;

/**
 * Keys under which this SDK stores and reads its own settings. Each value is the constant's name
 * in lower case: any distinct, stable string works, as only this SDK reads them back.
 */
public final class CacheKeys {
    /**
     * Keys with underscores. These differ from the run-together group below, so CACHED_RESULT and
     * resultKey, for example, are separate entries.
     */
    public static final String CACHED_RESULT = "cached_result";
    public static final String FETCH_TIME = "fetch_time";
    public static final String FIRST_RESULT = "first_result";
    public static final String IS_KING_CARD = "is_king_card";
    public static final String LAST_CHECK_TIME = "last_check_time";
    public static final String LAST_ICC_ID = "last_icc_id";
    public static final String LAST_IMSI = "last_imsi";
    public static final String LAST_IP = "last_ip";
    public static final String LAST_NET_CHANGE_CLEAR_TIME = "last_net_change_clear_time";
    public static final String LAST_SIM_SLOT = "last_sim_slot";
    public static final String NET_CHANGE_CLEAR = "net_change_clear";
    public static final String REPORT_DATA = "report_data";
    public static final String RESULT_VALID_SECONDS = "result_valid_seconds";
    public static final String SECOND_RESULT = "second_result";
    public static final String USE_CACHED_RESULT = "use_cached_result";
    /**
     * Run-together lower-case keys, each value being the camel-case name without its capitals. For
     * example, lastImsiKey is "lastimsikey", distinct from LAST_IMSI's "last_imsi".
     */
    public static final String cardStateKey = "cardstatekey";
    public static final String counterKey = "counterkey";
    public static final String expireConfigKey = "expireconfigkey";
    public static final String expireOverrideKey = "expireoverridekey";
    public static final String expireTimeKey = "expiretimekey";
    public static final String featureEnabledKey = "featureenabledkey";
    public static final String fetchTimeKey = "fetchtimekey";
    public static final String firstResultKey = "firstresultkey";
    public static final String lastCheckTimeKey = "lastchecktimekey";
    public static final String lastImsiKey = "lastimsikey";
    public static final String phoneNumberKey = "phonenumberkey";
    public static final String requestCountKey = "requestcountkey";
    public static final String resultKey = "resultkey";
    public static final String retryIntervalKey = "retryintervalkey";
    public static final String secondResultKey = "secondresultkey";
    public static final String storedCardInfoKey = "storedcardinfokey";
    public static final String storedPhoneKey = "storedphonekey";
    public static final String thirdResultKey = "thirdresultkey";
    public static final String timeoutKey = "timeoutkey";
    /**
     * A new key needs a string that no constant above uses, or it reads and overwrites that
     * constant's entry.
     */
    public static final String errorCodeBlocklistKey = "errorcodeblocklistkey";
}
