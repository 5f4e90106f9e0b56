/*
 * Holds rank details for JCE transport: a rank string, a status byte, a description and an action
 * bar under tags 0 to 3, read and written in matching tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiRankInfo extends JceStruct {
    public static ActionBarInfo cache_actionBar = new ActionBarInfo();
    public String rankNum = "";
    public byte rankStatus = 0;
    public String description = "";
    public ActionBarInfo actionBar = null;

    public DokiRankInfo() {
    }

    public DokiRankInfo(String rankNum, byte rankStatus, String description, ActionBarInfo actionBar) {
        this.rankNum = rankNum;
        this.rankStatus = rankStatus;
        this.description = description;
        this.actionBar = actionBar;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.rankNum = jceInputStream.readString(0, true);
        // The current rankStatus is passed as the default, so if tag 1 is absent a freshly built
        // object keeps 0.
        this.rankStatus = jceInputStream.read(this.rankStatus, 1, false);
        this.description = jceInputStream.readString(2, false);
        this.actionBar = (ActionBarInfo) jceInputStream.read(cache_actionBar, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // rankNum and rankStatus are written without null checks; rankNum is also required on
        // read, so it must be non-null before writeTo.
        jceOutputStream.write(this.rankNum, 0);
        jceOutputStream.write(this.rankStatus, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.actionBar != null) {
            jceOutputStream.write(this.actionBar, 3);
        }
    }
}
