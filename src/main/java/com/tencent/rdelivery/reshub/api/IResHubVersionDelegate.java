package com.tencent.rdelivery.reshub.api;

/**
 * Tells the hub which version of a resource an app needs: a fixed version (null for none) and a
 * minimum version (0 or less for no limit).
 */
public interface IResHubVersionDelegate {
    Long getFixVersion(IAppInfo appInfo, String resId);

    int getMinVersion(IAppInfo appInfo, String resId);
}
