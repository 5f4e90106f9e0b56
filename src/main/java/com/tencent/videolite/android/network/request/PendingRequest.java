/*
 * Pairs a JceStruct with an AutoFlag and a command id for createCommand, where a cmdId of -1 means
 * look it up from the class name.
 */
package com.tencent.videolite.android.network.request;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.ProtocolManager.AutoFlag;

public class PendingRequest {
    private JceStruct struct;
    private AutoFlag flag;
    private int cmdId;

    public AutoFlag getFlag() {
        return flag;
    }

    public JceStruct getStruct() {
        return struct;
    }

    public int getCmdId() {
        return cmdId;
    }
}
