/*
 * Immutable holder of one command id, fixed at construction and never changed.
 */
package com.tencent.qqlive.modules.vb.jce.export;

/**
 * 回包类名对应的JCE命令字
 */
public class VBJCECmd {
    private final int mCmdId;

    public VBJCECmd(int cmdId) {
        mCmdId = cmdId;
    }

    public int getCmdId() {
        return mCmdId;
    }
}
