/*
 * Pairs a required circle message image with optional extra report data, encoded as JCE tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACircleMsgImage extends JceStruct {
    public static CircleMsgImageUrl cache_circleMsgImg = new CircleMsgImageUrl();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    public CircleMsgImageUrl circleMsgImg = null;
    public ExtraReportKV report = null;

    public ONACircleMsgImage() {
    }

    public ONACircleMsgImage(CircleMsgImageUrl circleMsgImg, ExtraReportKV report) {
        this.circleMsgImg = circleMsgImg;
        this.report = report;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.circleMsgImg = (CircleMsgImageUrl) jceInputStream.read(cache_circleMsgImg, 0, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is written without a null check, so circleMsgImg has to be set before writeTo;
        // only report is skipped when null.
        jceOutputStream.write(this.circleMsgImg, 0);
        ExtraReportKV report = this.report;
        if (report != null) {
            jceOutputStream.write(report, 1);
        }
    }
}
