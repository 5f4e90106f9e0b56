/*
 * Pairs an EventValidateInfo with an Action as a JCE struct under tags 0 and 1. Both start null,
 * and either may be absent from the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShakeH5EventConfig extends JceStruct {
    /**
     * Static templates handed to the stream so it knows which struct type to decode for each tag.
     */
    public static EventValidateInfo cache_validateInfo = new EventValidateInfo();
    public static Action cache_action = new Action();
    public Action action = null;
    public EventValidateInfo validateInfo = null;

    public ShakeH5EventConfig() {
    }

    public ShakeH5EventConfig(EventValidateInfo eventValidateInfo, Action action) {
        this.validateInfo = eventValidateInfo;
        this.action = action;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.validateInfo = (EventValidateInfo) jceInputStream.read(cache_validateInfo, 0, false);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Null members are skipped rather than written, which is why readFrom treats both tags as
        // optional.
        if (this.validateInfo != null) {
            jceOutputStream.write(this.validateInfo, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }
}
