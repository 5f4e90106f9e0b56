package talvarix.internal;

/**
 * Keys of the dual-SIM model configuration store (ModelConfigManager). Each value is the
 * constant's name in lower case: only this SDK reads them back.
 */
public final class ModelConfigKeys {
    public static final String STORE_NAME = "kc_model_config";
    public static final String ADAPTER_INFO = "adapter_info";
    public static final String LAST_FETCH_TIME = "last_fetch_time";
    public static final String LAST_UPDATE_TIME = "last_update_time";
}
