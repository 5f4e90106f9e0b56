/*
 * Wire struct carrying a single int, playDuration, under tag 0. readFrom and writeTo must use the
 * same tag, and if the tag is absent on read the field keeps its current value, 0 by default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorCommonInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int playDuration = 0;

    public AdAnchorCommonInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.playDuration = jceinputstream.read(this.playDuration, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.playDuration, 0);
    }

    public AdAnchorCommonInfo(int playDuration) {
        this.playDuration = playDuration;
    }
}
