/*
 * Pairs a display name at tag 0 with an Action struct at tag 1, both optional, so either may be
 * missing in the stream or left null before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanTag extends JceStruct {
    /**
     * Shared sample Action that tells the reader what struct type to decode at tag 1.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String name = "";

    public FanTuanTag() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }

    public FanTuanTag(String name, Action action) {
        this.name = name;
        this.action = action;
    }
}
