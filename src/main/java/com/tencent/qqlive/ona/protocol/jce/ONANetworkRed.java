/*
 * Holds networkRedId and a Poster. Both are required JCE fields at tags 0 and 1: readFrom fails if
 * either tag is missing, and writeTo writes both without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONANetworkRed extends JceStruct {
    public static Poster cache_poster = new Poster();
    public String networkRedId = "";
    public Poster poster = null;

    public ONANetworkRed() {
    }

    public ONANetworkRed(String networkRedId, Poster poster) {
        this.networkRedId = networkRedId;
        this.poster = poster;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in increasing order, matching the order in which writeTo emits them.
        this.networkRedId = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.networkRedId, 0);
        jceOutputStream.write(this.poster, 1);
    }
}
