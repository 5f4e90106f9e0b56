/*
 * Persists the dual-race settings and the default v4 and v6 IPs through KeyValueStoreHolder under
 * fixed keys. Each getter reads the store again, so a value written through any path is seen on
 * the next call.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class NetworkConfigStore {

    /**
     * Both values are written on every call. Dual race stays off until this method saves true.
     */
    void saveDualRaceConfig(String defaultAddress, boolean isDualRaceEnable) {
        KeyValueStoreHolder.putString("KEY_NETWORK_DEFAULT_ADDRESS", defaultAddress);
        KeyValueStoreHolder.putBoolean("KEY_NETWORK_IS_DUALRACE_ENABLE", isDualRaceEnable);
    }

    boolean isDualRaceEnabled() {
        return KeyValueStoreHolder.getBoolean("KEY_NETWORK_IS_DUALRACE_ENABLE", false);
    }

    String getDefaultAddress() {
        // This host name is returned when no address has been stored.
        return KeyValueStoreHolder.getString("KEY_NETWORK_DEFAULT_ADDRESS", "gateway.default.example");
    }

    void setDefaultV4Ip(String v4Ip) {
        KeyValueStoreHolder.putString("KEY_NETWORK_DEFAULT_V4IP", v4Ip);
    }

    void setDefaultV6Ip(String v6Ip) {
        KeyValueStoreHolder.putString("KEY_NETWORK_DEFAULT_V6IP", v6Ip);
    }

    String getDefaultV4Ip() {
        // Null when unset, and NacIpManager then adds no default entry to that list.
        return KeyValueStoreHolder.getString("KEY_NETWORK_DEFAULT_V4IP", null);
    }

    String getDefaultV6Ip() {
        return KeyValueStoreHolder.getString("KEY_NETWORK_DEFAULT_V6IP", null);
    }
}
