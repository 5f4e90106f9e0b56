/*
 * Pairs a required poster (tag 0) and a required heightToWidthRatio int (tag 1) with three
 * optional strings at tags 2 to 4. Decoding fails if either required tag is missing. Encoding
 * writes both required fields without checks and skips any null string, so tags 2 to 4 may be
 * absent from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIntroductionPoster extends JceStruct {
    /**
     * Shared prototype that gives the decoder the Poster type to build for tag 0; it is not the
     * decoded value.
     */
    public static Poster cache_poster = new Poster();
    public Poster poster = null;
    public int heightToWidthRatio = 0;
    public String dataKey = "";
    public String reportKey = "";
    public String reportParams = "";

    public ONAIntroductionPoster() {
    }

    public ONAIntroductionPoster(Poster poster, int heightToWidthRatio, String dataKey, String reportKey, String reportParams) {
        this.poster = poster;
        this.heightToWidthRatio = heightToWidthRatio;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.heightToWidthRatio = jceInputStream.read(this.heightToWidthRatio, 1, true);
        this.dataKey = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.heightToWidthRatio, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
