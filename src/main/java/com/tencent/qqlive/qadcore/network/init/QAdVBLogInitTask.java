/*
 * Initializes the shared log module, passing the debug flag from the given ad build configuration.
 */
package com.tencent.qqlive.qadcore.network.init;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.log.LogInitializer;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;

public class QAdVBLogInitTask {

    public static void init(@NonNull QAdBuildConfigInfo adConfigInfo) {
        LogInitializer.init("", adConfigInfo.isDebug());
    }
}
