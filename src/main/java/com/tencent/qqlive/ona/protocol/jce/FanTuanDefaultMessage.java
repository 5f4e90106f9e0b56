/*
 * Pairs a description string with an ActorInfo as JCE tags 0 and 1. Both are optional on read and
 * written only when non-null, so an empty message decodes and an instance with both fields null
 * writes no fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDefaultMessage extends JceStruct {

    /**
     * Static template shared by all instances, used only to tell read the type at tag 1.
     */
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public String description = "";
    public ActorInfo actorInfo = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both reads are optional, so either tag may be missing.
        this.description = jceInputStream.readString(0, false);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.description != null) {
            jceOutputStream.write(this.description, 0);
        }
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 1);
        }
    }

    public FanTuanDefaultMessage() {
    }

    public FanTuanDefaultMessage(String description, ActorInfo actorInfo) {
        this.description = description;
        this.actorInfo = actorInfo;
    }
}
