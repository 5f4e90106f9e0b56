// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Build;

/** CPU architecture codes: 1 x86, 2 mips, 3 to 5 armeabi, 6 armeabi-v7a, 7 arm64-v8a. */
public class DeviceInfoUtils {
    public static int getCpuArchCode() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm64")) {
            return 7;
        } else if (abi.startsWith("armeabi-v7a")) {
            return 6;
        } else if (abi.startsWith("armeabi")) {
            return 5;
        } else if (abi.startsWith("x86")) {
            return 1;
        } else if (abi.startsWith("mips")) {
            return 2;
        }
        return 0;
    }
}
