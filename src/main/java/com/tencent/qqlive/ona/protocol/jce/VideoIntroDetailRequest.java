/*
 * Carries three optional string fields, lid, cid and vid, as JCE tags 0, 1 and 2; writeTo skips
 * any that is null, so the receiver sees it as absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoIntroDetailRequest extends JceStruct {
    public String cid = "";
    public String lid = "";
    public String vid = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 0);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
    }

    public VideoIntroDetailRequest() {
    }

    /**
     * Parameters follow tag order with lid first, which differs from the alphabetical order of the
     * field declarations.
     */
    public VideoIntroDetailRequest(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
