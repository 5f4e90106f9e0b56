/*
 * Binds the shared cache to the "watchrecord" group, so each key is stored as "watchrecord_" plus
 * the key.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class WatchRecordConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "watchrecord";

    public WatchRecordConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
