package com.tencent.qqlive.qadcore.network;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.network.init.QAdVBJCEInitTask;
import com.tencent.qqlive.qadcore.network.init.QAdVBKVInitTask;
import com.tencent.qqlive.qadcore.network.init.QAdVBLogInitTask;
import com.tencent.qqlive.qadcore.network.init.QAdVBNetworkServiceInitTask;
import com.tencent.qqlive.qadcore.network.init.QAdVBPlatformInitTask;
import com.tencent.qqlive.qadcore.network.init.QAdVBTransportTaskInit;

/**
 * Sets up the VB modules that the ad SDK's VB JCE requests go through: the log and the key-value
 * store first, then the platform info, the transport, the network service and the JCE service.
 */
public class QAdVBNetworkModuleInit {

    public static void init(@NonNull QAdBuildConfigInfo adConfigInfo) {
        QAdVBLogInitTask.init(adConfigInfo);
        QAdVBKVInitTask.init();
        QAdVBPlatformInitTask.init(adConfigInfo);
        QAdVBTransportTaskInit.init();
        QAdVBNetworkServiceInitTask.init(adConfigInfo);
        QAdVBJCEInitTask.init(adConfigInfo);
    }
}
