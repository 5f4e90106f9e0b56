/*
 * Holds three optional strings, miniVid, thumbnailUrl and gifUrl, at JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSplitGif extends JceStruct {
    public String gifUrl;
    public String miniVid;
    public String thumbnailUrl;

    public VideoSplitGif() {
        this.miniVid = "";
        this.thumbnailUrl = "";
        this.gifUrl = "";
    }

    /**
     * Each argument overwrites its "" default, so passing null leaves the field null, and writeTo
     * then omits it.
     */
    public VideoSplitGif(String miniVid, String thumbnailUrl, String gifUrl) {
        this.miniVid = "";
        this.thumbnailUrl = "";
        this.gifUrl = "";
        this.miniVid = miniVid;
        this.thumbnailUrl = thumbnailUrl;
        this.gifUrl = gifUrl;
    }

    /**
     * All tags are optional, so a stream that holds only some of them decodes without error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.miniVid = jceInputStream.readString(0, false);
        this.thumbnailUrl = jceInputStream.readString(1, false);
        this.gifUrl = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields are written in tag order, matching readFrom, and null fields are left out.
        if (this.miniVid != null) {
            jceOutputStream.write(this.miniVid, 0);
        }
        if (this.thumbnailUrl != null) {
            jceOutputStream.write(this.thumbnailUrl, 1);
        }
        if (this.gifUrl != null) {
            jceOutputStream.write(this.gifUrl, 2);
        }
    }
}
