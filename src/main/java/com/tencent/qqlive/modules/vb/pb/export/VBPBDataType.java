package com.tencent.qqlive.modules.vb.pb.export;

/**
 * How a PB request is packaged: the default packaging or tRPC.
 */
public enum VBPBDataType {
    DEF,
    TRPC;

    public int getType() {
        return ordinal();
    }
}
