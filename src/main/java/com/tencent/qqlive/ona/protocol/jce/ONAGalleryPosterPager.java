/*
 * Holds a pager of posters together with an ad type, an ad key, an extension string and a serial
 * number, as JCE tags 0 to 4. Every tag is optional on read; writeTo always writes the two numeric
 * fields, and writes the list and strings only when they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryPosterPager extends JceStruct {
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();

    public byte adType = 0;

    public int adKey = 0;

    public ArrayList<Poster> posterList = null;

    public String extension = "";

    public String adSerialNumber = "";

    static {
        // One sample Poster gives the list decoder the element type for tag 2.
        cache_posterList.add(new Poster());
    }

    public ONAGalleryPosterPager() {
    }

    public ONAGalleryPosterPager(byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber) {
        this.adType = adType;
        this.adKey = adKey;
        this.posterList = posterList;
        this.extension = extension;
        this.adSerialNumber = adSerialNumber;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The numeric fields default to their current values, so a fresh instance keeps adType and
        // adKey at 0 when those tags are missing.
        this.adType = jceInputStream.read(this.adType, 0, false);
        this.adKey = jceInputStream.read(this.adKey, 1, false);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 2, false);
        this.extension = jceInputStream.readString(3, false);
        this.adSerialNumber = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // adType and adKey are written even at 0, which readFrom treats the same as a present
        // value.
        jceOutputStream.write(this.adType, 0);
        jceOutputStream.write(this.adKey, 1);
        if (this.posterList != null) {
            jceOutputStream.write(this.posterList, 2);
        }
        // The strings start out empty and are written whenever they are non-null, so an empty
        // string is still sent, while null omits tag 3 or 4.
        if (this.extension != null) {
            jceOutputStream.write(this.extension, 3);
        }
        if (this.adSerialNumber != null) {
            jceOutputStream.write(this.adSerialNumber, 4);
        }
    }
}
