/*
 * Holds two boolean settings, muted at tag 0 and isAutoPlay at tag 1 of the Jce wire format, both
 * defaulting to true.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoPauseInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public boolean muted;
    public boolean isAutoPlay;

    public AdInsideVideoPauseInfo() {
        this.muted = true;
        this.isAutoPlay = true;
    }

    public AdInsideVideoPauseInfo(boolean muted, boolean isAutoPlay) {
        this.muted = muted;
        this.isAutoPlay = isAutoPlay;
    }

    public void readFrom(JceInputStream stream) {
        // The current field value is passed as the fallback, so a freshly constructed instance
        // keeps true for any tag the input lacks.
        this.muted = stream.read(this.muted, 0, false);
        this.isAutoPlay = stream.read(this.isAutoPlay, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        // Both flags are primitives and are always written, even when false.
        stream.write(this.muted, 0);
        stream.write(this.isAutoPlay, 1);
    }
}
