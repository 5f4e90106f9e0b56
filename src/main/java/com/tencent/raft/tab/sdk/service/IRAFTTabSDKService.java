/*
 * Declares the ways to obtain a TabSDK instance: two create variants, one of which also takes a
 * TabDependInjector, and a lookup by process and scenario name. Each may return null.
 */
package com.tencent.raft.tab.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.impl.TabDependInjector;
import com.tencent.tab.sdk.core.impl.TabSDK;
import com.tencent.tab.sdk.core.impl.TabSDKSetting;

public interface IRAFTTabSDKService {
    @Nullable
    TabSDK create(@NonNull TabSDKSetting setting);

    @Nullable
    TabSDK get(String processName, String scenarioName);

    @Nullable
    TabSDK create(@NonNull TabSDKSetting setting, @NonNull TabDependInjector injector);

}
