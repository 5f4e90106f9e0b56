package com.tencent.rdelivery.data;

/**
 * One remote config entry: its key and the config value that was delivered for it.
 */
public class RDeliveryData {

    private final String key;

    private String configValue;

    public RDeliveryData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
