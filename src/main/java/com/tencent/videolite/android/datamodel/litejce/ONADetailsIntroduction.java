/*
 * Holds two strings as fields of a JCE struct: videoTitle under tag 0 and subTitle under tag 1.
 * writeTo and readFrom must use the same tag numbers, because the stream matches fields by tag and
 * not by position.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsIntroduction extends JceStruct{
    public String videoTitle = "";
    public String subTitle = "";

    public ONADetailsIntroduction() {
    }

    public ONADetailsIntroduction(String videoTitle, String subTitle) {
        this.videoTitle = videoTitle;
        this.subTitle = subTitle;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null string is skipped rather than written, so the reader sees that tag as absent.
        if (this.videoTitle != null) {
            jceOutputStream.write(this.videoTitle, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read as optional, so a stream without one of them still decodes.
        this.videoTitle = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
    }
}
