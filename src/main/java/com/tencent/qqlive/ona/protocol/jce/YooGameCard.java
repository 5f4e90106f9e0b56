/*
 * Combines an optional Poster and an optional YooUser with two optional report strings as a JCE
 * struct. The static cache_poster and cache_picker instances serve as the type templates for tags
 * 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooGameCard extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static YooUser cache_picker = new YooUser();
    public Poster poster;
    public YooUser picker;
    public String reportKey;
    public String reportParams;
    public YooGameCard() {
        this.poster = null;
        this.picker = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // No tag here is required, so any field absent from the stream comes back null, replacing
        // the constructor's defaults.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, false);
        this.picker = (YooUser) jceInputStream.read(cache_picker, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written only when non-null, so a card decoded with gaps re-encodes with
        // the same tags missing.
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 0);
        }
        if (this.picker != null) {
            jceOutputStream.write(this.picker, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    public YooGameCard(Poster poster, YooUser picker, String reportKey, String reportParams) {
        this.poster = poster;
        this.picker = picker;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

}
