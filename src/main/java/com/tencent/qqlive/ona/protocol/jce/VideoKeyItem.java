/*
 * Carries three identifier strings, vid, cid and lid, as a JCE struct at tags 0, 1 and 2, each one
 * optional on both read and write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoKeyItem extends JceStruct {
    public String cid;
    public String lid;
    public String vid;

    public VideoKeyItem() {
        this.vid = "";
        this.cid = "";
        this.lid = "";
    }

    /**
     * Each argument replaces its empty-string default, so a null argument stays null, and writeTo
     * then leaves that tag out.
     */
    public VideoKeyItem(String vid, String cid, String lid) {
        this.vid = "";
        this.cid = "";
        this.lid = "";
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are read as optional, so a stream that lacks any of them still decodes
        // without error.
        this.vid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.lid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 2);
        }
    }
}
