/*
 * Holds one attention poster plus report key and parameters as JCE tags 0 to 2, with the poster
 * required on read and the two strings optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASimpleAttentPoster extends JceStruct {
    /**
     * Template instance passed to the stream so it knows which struct type to build for tag 0; it
     * is static and shared by every read of this class.
     */
    public static AttentPoster cache_poster = new AttentPoster();
    public AttentPoster poster = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONASimpleAttentPoster() {
    }

    public ONASimpleAttentPoster(AttentPoster poster, String reportKey, String reportParams) {
        this.poster = poster;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (AttentPoster) jceInputStream.read(cache_poster, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The poster is written unconditionally, matching its required read, so it must be set
        // before serializing.
        jceOutputStream.write(this.poster, 0);
        // Report strings are emitted only when non-null.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
