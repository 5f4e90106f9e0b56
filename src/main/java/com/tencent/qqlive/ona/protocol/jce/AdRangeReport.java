/*
 * Pairs a nested AdReport with two integers, reportBegin and reportEnd, under JCE tags 0 to 2;
 * cache_adReport is the shared template that readFrom uses to decode tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adReport 0, reportBegin 1, reportEnd 2. Every tag is optional on read; null objects are not written.
 */
public final class AdRangeReport extends JceStruct implements Cloneable {
    public static AdReport cache_adReport = new AdReport();
    public AdReport adReport = null;
    public int reportBegin = 0;
    public int reportEnd = 0;

    public AdRangeReport() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adReport = (AdReport) jceInputStream.read(cache_adReport, 0, false);
        this.reportBegin = jceInputStream.read(this.reportBegin, 1, false);
        this.reportEnd = jceInputStream.read(this.reportEnd, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // adReport is skipped while null, but both ints are always written, so the output always
        // contains tags 1 and 2.
        if (this.adReport != null) {
            jceOutputStream.write(this.adReport, 0);
        }
        jceOutputStream.write(this.reportBegin, 1);
        jceOutputStream.write(this.reportEnd, 2);
    }
}
