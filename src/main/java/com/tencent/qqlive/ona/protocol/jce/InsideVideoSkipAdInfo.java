/*
 * Carries two flags and one int through a JCE stream under tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: enableMultiTrueViewAd 0, skipAdDuration 1, enableSkip 2. Every tag is optional on read; null objects are not written.
 */
public final class InsideVideoSkipAdInfo extends JceStruct implements Cloneable {
    public boolean enableMultiTrueViewAd = false;
    public int skipAdDuration = 0;
    public boolean enableSkip = false;

    public InsideVideoSkipAdInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as the fallback, so absent tags leave false,
        // 0 and false on a fresh instance.
        this.enableMultiTrueViewAd = jceInputStream.read(this.enableMultiTrueViewAd, 0, false);
        this.skipAdDuration = jceInputStream.read(this.skipAdDuration, 1, false);
        this.enableSkip = jceInputStream.read(this.enableSkip, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All three fields are primitives, so writeTo has no null checks and emits every tag on
        // each call.
        jceOutputStream.write(this.enableMultiTrueViewAd, 0);
        jceOutputStream.write(this.skipAdDuration, 1);
        jceOutputStream.write(this.enableSkip, 2);
    }
}
