/*
 * Binds the shared cache to the "device" group, so each key is stored as "device_" plus the key.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class DeviceConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "device";

    public DeviceConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
