package com.tencent.qqlive.modules.vb.pb.export;

import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.raft.raftannotation.RService;

/**
 * VBPB初始化
 * 提供配置
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBPBInitConfig {

    /**
     * 返回初始化的全局配置
     */
    VBPBInitConfig getPBInitConfig();
}
