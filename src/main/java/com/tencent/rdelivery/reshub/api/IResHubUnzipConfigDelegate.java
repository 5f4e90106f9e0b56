package com.tencent.rdelivery.reshub.api;

import com.tencent.rdelivery.reshub.ResConfig;

/**
 * Decides whether a downloaded resource is to be unzipped.
 */
public interface IResHubUnzipConfigDelegate {
    boolean needUnzip(IAppInfo appInfo, ResConfig config);
}
