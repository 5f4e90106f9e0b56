/*
 * Supplies the list of offline package ids. It uses the PLAYER_SPP_TYPE config flag's value, or a
 * fixed comma-separated default when that flag is null or empty.
 */
package com.tencent.videolite.android.pay;

import android.text.TextUtils;

import com.tencent.videolite.android.datamodel.config.ConfigFlags;

public class OfflinePackageConfig {


    public static String getPackageIds() {
        String packageIds = ConfigFlags.PLAYER_SPP_TYPE.get();
        if (TextUtils.isEmpty(packageIds)) {
            return defaultPackageIds();
        } else {
            return packageIds;
        }
    }

    private static String defaultPackageIds() {
        // The same comma-separated format as the flag value is expected, so callers parse both in
        // one way.
        return "4,5,6,7,8,9,10,11,12";
    }


}
