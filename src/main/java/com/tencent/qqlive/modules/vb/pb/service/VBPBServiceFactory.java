package com.tencent.qqlive.modules.vb.pb.service;

import com.tencent.raft.raftframework.RAFT;

/**
 * Hands out the PB service that RAFT registers for IVBPBService.
 */
public class VBPBServiceFactory {
    public static IVBPBService create() {
        return RAFT.get(IVBPBService.class);
    }
}
