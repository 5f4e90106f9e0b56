/*
 * Holds three optional string identifiers, lid, cid and vid, at JCE tags 0, 1 and 2. A field left
 * null is skipped by writeTo, so the receiver sees that tag as absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoDownloadInfoRequest extends JceStruct {
    public String cid;
    public String lid;
    public String vid;

    public GetVideoDownloadInfoRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // readString takes no default argument, so the empty strings set by the constructor do not
        // act as a fallback for a missing tag.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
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

    public GetVideoDownloadInfoRequest(String lid, String cid, String vid) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
