/*
 * Carries trace data, a trace id, a scene id and a video start time, as optional JCE tags 0 to 2.
 * The two strings are written only when non-null, while videoStartTime is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideTraceInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String traceId = "";

    public AdInsideTraceInfo() {
    }

    @Nullable
    public String sceneId = "";
    public long videoStartTime = 0;

    public AdInsideTraceInfo(String traceId, String sceneId, long videoStartTime) {
        this.traceId = traceId;
        this.sceneId = sceneId;
        this.videoStartTime = videoStartTime;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.traceId = jceInputStream.readString(0, false);
        this.sceneId = jceInputStream.readString(1, false);
        // When tag 2 is absent, videoStartTime keeps its current value, since that value is passed
        // in as the default; a fresh object therefore reads 0.
        this.videoStartTime = jceInputStream.read(this.videoStartTime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String traceId = this.traceId;
        if (traceId != null) {
            jceOutputStream.write(traceId, 0);
        }
        String sceneId = this.sceneId;
        if (sceneId != null) {
            jceOutputStream.write(sceneId, 1);
        }
        jceOutputStream.write(this.videoStartTime, 2);
    }
}
