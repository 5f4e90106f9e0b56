/*
 * Binds the shared cache to the "login" group, so each key is stored as "login_" plus the key.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class LoginConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "login";

    public LoginConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
