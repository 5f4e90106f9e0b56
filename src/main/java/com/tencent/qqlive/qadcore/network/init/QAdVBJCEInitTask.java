/*
 * Initializes the JCE service with three things: an anonymous default config whose open ID is read
 * from the build config, the list of command classes the service should register, and the debug
 * flag from the same build config. The config passed in must be non-null, since both the builder
 * and the open-ID lookup dereference it.
 */
package com.tencent.qqlive.qadcore.network.init;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.jce.impl.VBJCEDefaultConfig;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEInitConfig;
import com.tencent.qqlive.modules.vb.jce.service.VBJCEServiceInitTask;
import com.tencent.qqlive.ona.protocol.jce.QQVideoADJCECmd;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class QAdVBJCEInitTask {

    /**
     * 这里需要配置广告相关的Service，添加到列表就行
     */
    private static List<Class> createCmdClassList() {
        List<Class> cmdClassList = new ArrayList<>();
        cmdClassList.add(QQVideoADJCECmd.class);
        return cmdClassList;
    }

    public static void init(@NonNull final QAdBuildConfigInfo adConfigInfo) {
        VBJCEDefaultConfig defaultConfig = new VBJCEDefaultConfig() {
            @Override
            public long getOpenId() {
                // Read each time the service asks rather than captured once at init.
                return adConfigInfo.getOpenId();
            }
        };

        VBJCEInitConfig initConfig = new VBJCEInitConfig.Builder()
                .setConfig(defaultConfig)
                .setCmdClassList(createCmdClassList())
                .isDebug(adConfigInfo.isDebug())
                .build();

        VBJCEServiceInitTask.init(initConfig);
    }
}
