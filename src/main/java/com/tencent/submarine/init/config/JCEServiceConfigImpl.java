/*
 * Builds the JCE initialisation config from JCEServiceConfig settings plus the debug flag. init()
 * hands a config to the init task directly. The RAFT-bound getJCEInitConfig() serves the same
 * settings to callers that look up IVBJCEInitConfig.
 */
package com.tencent.submarine.init.config;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEInitConfig;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCEInitConfig;
import com.tencent.qqlive.modules.vb.jce.service.VBJCEServiceInitTask;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.network.JCEServiceConfig;

/**
 * @Title: VB的JCE初始化配置
 */

@RServiceImpl(bindInterface = IVBJCEInitConfig.class)
public class JCEServiceConfigImpl implements IVBJCEInitConfig {

    public static void init() {
        VBJCEServiceInitTask.init(buildJceConfig());
    }

    private static VBJCEInitConfig buildJceConfig() {
        return new VBJCEInitConfig.Builder()
                .setConfig(JCEServiceConfig.getConfig())
                .setReportImpl(JCEServiceConfig.getReport())
                .isDebug(Config.isDebug()) // 判断debug模式是否开启
                .setCmdClassList(JCEServiceConfig.createCmdClassList())
                .build();
    }

    /**
     * Builds a new config object on every call, not the instance passed to init().
     */
    @Override
    public VBJCEInitConfig getJCEInitConfig() {
        return  buildJceConfig();
    }

}
