package com.tencent.rdelivery.reshub.api;

import com.tencent.rdelivery.reshub.ResConfig;

import java.util.Map;

/**
 * Where an app's preset resources lie in the assets, and how their configs are adjusted once read.
 */
public interface IResHubPresetResConfigDelegate {
    String getPresetResAssetBasePath(IAppInfo appInfo);

    void processPresetResConfigs(IAppInfo appInfo, Map<String, ResConfig> configs);
}
