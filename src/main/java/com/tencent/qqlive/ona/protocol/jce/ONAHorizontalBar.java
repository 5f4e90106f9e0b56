/*
 * Wraps one Poster with two report strings as a JCE struct. The poster at tag 0 is required on
 * read and always written, while the report strings at tags 1 and 2 are optional and skipped when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHorizontalBar extends JceStruct {
    public static Poster cache_poster = new Poster();
    public String reportKey;
    public String reportParams;
    public Poster poster;

    public ONAHorizontalBar() {
        this.poster = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAHorizontalBar(Poster poster, String reportKey, String reportParams) {
        this.poster = poster;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Input lacking tag 0 fails to decode instead of leaving poster null.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The no-arg constructor leaves poster null, and unlike the optional fields it is written
        // with no null check, so set it before calling writeTo.
        jceOutputStream.write(this.poster, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
