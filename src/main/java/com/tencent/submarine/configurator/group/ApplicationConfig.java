/*
 * Binds the shared cache to the "application" group, so each key read or written here is stored as
 * "application_" plus the key.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class ApplicationConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "application";

    public ApplicationConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
