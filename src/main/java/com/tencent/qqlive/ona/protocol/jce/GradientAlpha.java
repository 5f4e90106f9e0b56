/*
 * Holds a start float and an end float as two required JCE fields at tags 0 and 1; both default to
 * 0.0 and are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GradientAlpha extends JceStruct {
    public float startAlpha;
    public float endAlpha;

    public GradientAlpha() {
        this.startAlpha = 0.0F;
        this.endAlpha = 0.0F;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the read fallback, but both tags are required, so each
        // must be present in the stream.
        this.startAlpha = jceInputStream.read(this.startAlpha, 0, true);
        this.endAlpha = jceInputStream.read(this.endAlpha, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startAlpha, 0);
        jceOutputStream.write(this.endAlpha, 1);
    }

    public GradientAlpha(float startAlpha, float endAlpha) {
        this.startAlpha = 0.0F;
        this.endAlpha = 0.0F;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }
}
