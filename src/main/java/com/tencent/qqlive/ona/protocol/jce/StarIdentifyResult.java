/*
 * Wraps an optional list of StarInFrame under JCE tag 0. With no required tag, readFrom accepts
 * input that lacks it, and writeTo omits the tag when stars is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarIdentifyResult extends JceStruct {
    /**
     * The single StarInFrame sample only tells the reader the element type for tag 0.
     */
    public static ArrayList<StarInFrame> cache_stars = new ArrayList<>();
    public ArrayList<StarInFrame> stars = null;

    static {
        cache_stars.add(new StarInFrame());
    }

    public StarIdentifyResult() {
    }

    public StarIdentifyResult(ArrayList<StarInFrame> stars) {
        this.stars = stars;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.stars = (ArrayList) jceInputStream.read(cache_stars, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.stars != null) {
            jceOutputStream.write(this.stars, 0);
        }
    }
}
