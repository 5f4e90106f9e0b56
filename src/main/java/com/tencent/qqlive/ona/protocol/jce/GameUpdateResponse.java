/*
 * Response with a required errCode at tag 0 and a required isNew flag at tag 1, plus an optional
 * Poster at tag 2 and an optional page-context string at tag 3. writeTo skips the two optional
 * fields when they are null, and readFrom accepts their absence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameUpdateResponse extends JceStruct {
    /**
     * Prototype Poster shared by all instances; it tells the decoder which struct type to build
     * for tag 2.
     */
    public static Poster cache_poster = new Poster();
    public int errCode = 0;
    public boolean isNew = true;
    public String pageContext = "";
    public Poster poster = null;

    public GameUpdateResponse() {}

    public GameUpdateResponse(int errCode, boolean isNew, Poster poster, String pageContext) {
        this.errCode = errCode;
        this.isNew = isNew;
        this.poster = poster;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.isNew = jceInputStream.read(this.isNew, 1, true);
        // Optional struct read, so a response with no poster still decodes.
        this.poster = (Poster) jceInputStream.read(cache_poster, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.isNew, 1);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
    }
}
