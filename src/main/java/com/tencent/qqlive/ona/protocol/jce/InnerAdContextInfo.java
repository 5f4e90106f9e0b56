/*
 * Pairs an action type with a context string and serializes them as JCE tags 0 and 1, both
 * optional on read. The int is always written, while a null contextInfo is left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InnerAdContextInfo extends JceStruct {
    public int actionType = 0;
    public String contextInfo = "";

    public InnerAdContextInfo() {
    }

    public InnerAdContextInfo(int actionType, String contextInfo) {
        this.actionType = actionType;
        this.contextInfo = contextInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actionType, 0);
        String contextInfo = this.contextInfo;
        if (contextInfo != null) {
            jceOutputStream.write(contextInfo, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is missing, actionType keeps its current value, because that value is passed as
        // the default.
        this.actionType = jceInputStream.read(this.actionType, 0, false);
        this.contextInfo = jceInputStream.readString(1, false);
    }
}
