/*
 * Implements IRAFTTabSDKService by passing every call unchanged to the shared
 * RAFTTabSDKFactory.singleton() instance. It keeps no state of its own and returns whatever that
 * factory returns, including null.
 */
package com.tencent.raft.tab.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.impl.RAFTTabSDKFactory;
import com.tencent.tab.sdk.core.impl.TabDependInjector;
import com.tencent.tab.sdk.core.impl.TabSDK;
import com.tencent.tab.sdk.core.impl.TabSDKSetting;

public final class RAFTTabSDKService implements IRAFTTabSDKService {

    @Nullable
    @Override
    public TabSDK create(@NonNull TabSDKSetting setting) {
        return RAFTTabSDKFactory.singleton().create(setting);
    }

    @Nullable
    @Override
    public TabSDK get(String processName, String scenarioName) {
        // Neither name is checked here, so null arguments reach the factory as they are.
        return RAFTTabSDKFactory.singleton().get(processName, scenarioName);
    }

    @Nullable
    @Override
    public TabSDK create(@NonNull TabSDKSetting setting, @NonNull TabDependInjector injector) {
        return RAFTTabSDKFactory.singleton().create(setting, injector);
    }

}
