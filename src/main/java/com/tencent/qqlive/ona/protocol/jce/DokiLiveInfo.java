/*
 * Wire struct that groups a required byte liveStatus at tag 0 with three optional nested structs
 * at tags 1, 2 and 3: DokiLiveBeforeInfo, DokiLivingInfo and DokiLiveEndInfo. readFrom reads the
 * four tags in order. writeTo always writes liveStatus and emits each nested struct only when it
 * is set, so any subset of the three can be encoded together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveInfo extends JceStruct {
    /**
     * Templates for decoding tags 1 to 3. Each one only tells the decoder which struct type to
     * build.
     */
    public static DokiLiveBeforeInfo cache_liveBeforeInfo = new DokiLiveBeforeInfo();
    public static DokiLivingInfo cache_liveingInfo = new DokiLivingInfo();
    public static DokiLiveEndInfo cache_liveEndInfo = new DokiLiveEndInfo();
    public byte liveStatus = 0;
    public DokiLiveBeforeInfo liveBeforeInfo = null;
    public DokiLivingInfo liveingInfo = null;
    public DokiLiveEndInfo liveEndInfo = null;

    public DokiLiveInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // liveStatus is required, so decoding fails if tag 0 is missing. Nothing here checks that
        // its value matches which nested struct is present.
        this.liveStatus = jceInputStream.read(this.liveStatus, 0, true);
        this.liveBeforeInfo = (DokiLiveBeforeInfo) jceInputStream.read(cache_liveBeforeInfo, 1, false);
        this.liveingInfo = (DokiLivingInfo) jceInputStream.read(cache_liveingInfo, 2, false);
        this.liveEndInfo = (DokiLiveEndInfo) jceInputStream.read(cache_liveEndInfo, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.liveStatus, 0);
        // Example: with only liveingInfo set, the output carries tags 0 and 2, and tags 1 and 3
        // are absent for the reader.
        DokiLiveBeforeInfo liveBeforeInfo = this.liveBeforeInfo;
        if (liveBeforeInfo != null) {
            jceOutputStream.write(liveBeforeInfo, 1);
        }
        DokiLivingInfo liveingInfo = this.liveingInfo;
        if (liveingInfo != null) {
            jceOutputStream.write(liveingInfo, 2);
        }
        DokiLiveEndInfo liveEndInfo = this.liveEndInfo;
        if (liveEndInfo != null) {
            jceOutputStream.write(liveEndInfo, 3);
        }
    }

    public DokiLiveInfo(byte liveStatus, DokiLiveBeforeInfo liveBeforeInfo, DokiLivingInfo liveingInfo, DokiLiveEndInfo liveEndInfo) {
        this.liveStatus = liveStatus;
        this.liveBeforeInfo = liveBeforeInfo;
        this.liveingInfo = liveingInfo;
        this.liveEndInfo = liveEndInfo;
    }
}
