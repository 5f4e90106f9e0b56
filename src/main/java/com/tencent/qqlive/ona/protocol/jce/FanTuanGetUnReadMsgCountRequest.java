/*
 * Request struct for the unread message count, holding one int flag under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取未读消息数
 */
public final class FanTuanGetUnReadMsgCountRequest extends JceStruct {

    public int flag = 0;

    public FanTuanGetUnReadMsgCountRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Optional read, so a stream without tag 0 keeps the existing flag value.
        this.flag = jceInputStream.read(this.flag, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }

    public FanTuanGetUnReadMsgCountRequest(int flag) {
        this.flag = flag;
    }
}
