/*
 * Reports a live room's state: a pid, a message type string and two int status codes under JCE
 * tags 0 to 3. pid and type are required on read, and they are written without null checks, like
 * the two ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 上报直播间状态
 */
public final class LiveUpdateReportRequest extends JceStruct {
    public String pid = "";
    public String type = "";    // 上报消息类型
    public int liveStatus = 0;
    public int opStatus = 0;    // 运营直播间状态

    public LiveUpdateReportRequest() {
    }

    public LiveUpdateReportRequest(String pid, String type, int liveStatus, int opStatus) {
        this.pid = pid;
        this.type = type;
        this.liveStatus = liveStatus;
        this.opStatus = opStatus;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
        this.type = jceInputStream.readString(1, true);
        // The status ints are optional and keep their current value, which is 0 on a new object,
        // when their tag is missing.
        this.liveStatus = jceInputStream.read(this.liveStatus, 2, false);
        this.opStatus = jceInputStream.read(this.opStatus, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.liveStatus, 2);
        jceOutputStream.write(this.opStatus, 3);
    }
}
