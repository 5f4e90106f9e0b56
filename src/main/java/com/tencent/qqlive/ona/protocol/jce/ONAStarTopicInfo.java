/*
 * Pairs an int index with a StarTopicInfo as a JCE struct under tags 0 and 1, both optional on
 * read; index is always written, and info only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAStarTopicInfo extends JceStruct {
    public static StarTopicInfo cache_info;
    public int index = 0;
    public StarTopicInfo info = null;

    public ONAStarTopicInfo() {
    }

    public ONAStarTopicInfo(int index, StarTopicInfo starTopicInfo) {
        this.index = index;
        this.info = starTopicInfo;
    }

    static {
        // Template telling readFrom which struct type to decode for tag 1.
        cache_info = new StarTopicInfo();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // index is passed as its own default, so it stays unchanged when tag 0 is missing.
        this.index = jceInputStream.read(this.index, 0, false);
        this.info = (StarTopicInfo) jceInputStream.read(cache_info, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.index, 0);
        if (this.info != null) {
            jceOutputStream.write(this.info, 1);
        }
    }
}
