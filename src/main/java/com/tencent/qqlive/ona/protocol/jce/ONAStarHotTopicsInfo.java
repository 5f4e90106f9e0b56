/*
 * Holds a list of star topics with report strings and a style byte, read and written as a JCE
 * struct under tags 0 to 3. readFrom treats every tag as optional. writeTo skips the list and
 * string fields when they are null but always writes style.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarHotTopicsInfo extends JceStruct {
    public static ArrayList<StarTopicInfo> cache_starTopics;
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<StarTopicInfo> starTopics = null;
    public byte style = 0;

    public ONAStarHotTopicsInfo() {
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public ONAStarHotTopicsInfo(ArrayList<StarTopicInfo> starTopics, String reportKey, String reportParams, byte style) {
        this.starTopics = starTopics;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.style = style;
    }

    static {
        cache_starTopics = new ArrayList<>();
        // The single StarTopicInfo gives the reader the element type for decoding starTopics.
        cache_starTopics.add(new StarTopicInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.starTopics = (ArrayList) jceInputStream.read(cache_starTopics, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        // style is passed as its own default, so a missing tag 3 leaves it unchanged.
        this.style = jceInputStream.read(this.style, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.starTopics != null) {
            jceOutputStream.write(this.starTopics, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        jceOutputStream.write(this.style, 3);
    }
}
