/*
 * Supplies the network-state library's start-up configuration by routing its log calls to the
 * shared IVBLogService. Each getNetworkInitConfig call fetches that service, wraps it in an
 * IVBNetLog adapter and builds a config that holds only that log.
 */
package com.tencent.qqlive.modules.vb.netstate.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.netstate.export.IVBNetInitConfig;
import com.tencent.qqlive.modules.vb.netstate.impl.IVBNetLog;
import com.tencent.qqlive.modules.vb.netstate.impl.VBNetInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;

/**
 * Bound under key "inner", the same key VBNetStateServiceInitTask falls back to when the unkeyed
 * config lookup throws.
 */
@RServiceImpl(bindInterface = IVBNetInitConfig.class, key = "inner")
public class VBNetInitConfigInnerImpl implements IVBNetInitConfig {

    @Override
    public VBNetInitConfig getNetworkInitConfig() {
        IVBLogService vblog = RAFT.get(IVBLogService.class);
        IVBNetLog netLog = new IVBNetLog() {
            @Override
            public void d(String tag, String msg) {
                vblog.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                vblog.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                vblog.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                vblog.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                vblog.e(tag, msg, throwable);
            }

        };
        // Other config fields keep the builder's defaults; VBNetStateServiceInitTask.init fills a
        // null application from RAFT's context.
        return new VBNetInitConfig.Builder()
                .netLog(netLog)
                .build();
    }
}
