/*
 * Holds two display lines and an Action and moves them through a Jce stream under tags 0 to 2, all
 * three marked required. readFrom and writeTo must keep the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EventTimeLineItem extends JceStruct {
    public static Action cache_action = new Action();
    public String firstLine = "";
    public String secondLine = "";
    public Action action = null;

    public EventTimeLineItem() {
    }

    public EventTimeLineItem(String firstLine, String secondLine, Action action) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.action = action;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.firstLine = jceInputStream.readString(0, true);
        this.secondLine = jceInputStream.readString(1, true);
        // cache_action is a shared static prototype that tells the reader to decode tag 2 as an
        // Action.
        this.action = (Action) jceInputStream.read(cache_action, 2, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.firstLine, 0);
        jceOutputStream.write(this.secondLine, 1);
        jceOutputStream.write(this.action, 2);
    }
}
