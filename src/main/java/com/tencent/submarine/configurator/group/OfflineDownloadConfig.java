/*
 * Binds the shared cache to the "download" group, so each key here is stored as "download_" plus
 * the key.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class OfflineDownloadConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "download";

    public OfflineDownloadConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
