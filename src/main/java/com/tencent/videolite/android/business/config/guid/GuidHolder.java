/*
 * Keeps a static copy of the guid: the first non-empty value from GuidManager.getCachedGuid, with
 * the CPU model as a fallback. Once it is set, it is never refreshed.
 */
package com.tencent.videolite.android.business.config.guid;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.utils.DeviceUtils;

public class GuidHolder {

    private static String cachedGuid;

    public static String getGuid() {
        if (TextUtils.isEmpty(cachedGuid)) {
            cachedGuid = GuidManager.getInstance().getCachedGuid();
            if (TextUtils.isEmpty(cachedGuid)) {
                cachedGuid = DeviceUtils.getCpuModel();
            }
        }
        return cachedGuid;
    }

}
