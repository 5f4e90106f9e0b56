/*
 * Groups three optional strings, lid, cid and vid, at JCE tags 0, 1 and 2. None is required, so
 * any subset may appear in the encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoBaseParams extends JceStruct {
    public String lid;
    public String cid;
    public String vid;

    public VideoBaseParams() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    /**
     * A null field is skipped, so an instance whose three strings are all null writes no tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }

        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }

        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }

    }

    /**
     * Arguments replace the empty defaults as given, nulls included.
     */
    public VideoBaseParams(String lid, String cid, String vid) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
