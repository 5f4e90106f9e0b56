/*
 * Serializes a request of three strings, lid, cid and vid, as a JCE struct under tags 0, 1 and 2.
 * writeTo writes each field only when it is non-null. readFrom reads the same three tags as
 * optional, so a round trip depends on both methods using identical tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailRecommendBannerRequest extends JceStruct {
    public String cid;
    public String lid;
    public String vid;

    public DetailRecommendBannerRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
    }

    /**
     * Null fields produce no tag at all, so the receiver cannot tell a null field from one that
     * was never set.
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

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    /**
     * The empty-string defaults are overwritten by the arguments, so passing null stores null, and
     * writeTo skips that field.
     */
    public DetailRecommendBannerRequest(String lid, String cid, String vid) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
