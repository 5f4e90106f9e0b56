/*
 * Keeps ad settings for the whole process in one singleton: app type, channel, an enabled flag, a
 * location record and a pluggable ValueProvider. Callers write values through the setters, and
 * other code reads them. DeviceInfo.getProductName, for example, turns the app type into a product
 * name. The bucket id is not stored here; getBucketId asks the provider for it on every call.
 */
package com.tencent.qqlive.qadcommon.config;

public class AdConfig {
    private String appType;
    private String channel;
    private boolean enabled;
    private LocationInfo2 location;
    private ValueProvider provider;

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the single
     * AdConfig lazily and thread-safely, without explicit locking.
     */
    private static class InstanceHolder {
        private static AdConfig instance = new AdConfig();
    }

    public interface ValueProvider {
        Object getValue(String key);
    }

    /**
     * Defaults: the channel starts empty and the app type starts at "0", which getProductName maps
     * to its first prefix.
     */
    private AdConfig() {
        this.channel = "";
        this.appType = "0";
    }

    public static AdConfig getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Looks up the "bucketId" key and converts the value with String.valueOf, so an Integer 7
     * becomes "7". It returns "" when there is no provider, when the value is null, or when the
     * provider throws.
     */
    public String getBucketId() {
        Object value;
        try {
            if (this.provider != null && (value = this.provider.getValue("bucketId")) != null) {
                return String.valueOf(value);
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType() {
        return this.appType;
    }

    public LocationInfo2 getLocation() {
        return this.location;
    }

    public void setProvider(ValueProvider valueProvider) {
        this.provider = valueProvider;
    }

    /**
     * Plain mutable location record with public fields; nothing here validates the ranges of
     * latitude, longitude or accuracy.
     */
    public static class LocationInfo2 {
        public String country;
        public String province;
        public double latitude;
        public double longitude;
        public float accuracy;
        public long time;
        public String district;
        public String street;
        public String address;
    }
}
