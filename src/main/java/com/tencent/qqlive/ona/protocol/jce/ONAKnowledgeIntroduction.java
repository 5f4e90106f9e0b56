/*
 * Bundles a required poster, title and subtitle (tags 0 to 2) with optional dataKey and report
 * strings (tags 3 to 5). readFrom reads the tags in the same ascending order that writeTo writes
 * them. The first three are required, so a stream lacking any of them is rejected. writeTo emits
 * the required three as they are and each optional string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAKnowledgeIntroduction extends JceStruct {
    /**
     * Prototype only: the decoder uses it to know which struct to build for tag 0, and every
     * instance shares it.
     */
    public static Poster cache_poster = new Poster();
    public Poster poster = null;
    public String title = "";
    public String subtitle = "";
    public String dataKey = "";
    public String reportKey = "";
    public String reportParams = "";

    public ONAKnowledgeIntroduction() {
    }

    public ONAKnowledgeIntroduction(Poster poster, String title, String subtitle, String dataKey, String reportKey, String reportParams) {
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.subtitle = jceInputStream.readString(2, true);
        this.dataKey = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subtitle, 2);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }
}
