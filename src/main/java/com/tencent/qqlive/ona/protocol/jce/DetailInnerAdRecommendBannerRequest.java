/*
 * Carries three string identifiers, lid, cid and vid, as a JCE struct under tags 0, 1 and 2.
 * writeTo emits each non-null field under its tag, and readFrom reads the same tags back, all as
 * optional. The two methods must keep matching tag numbers, or a round trip lands values in the
 * wrong fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailInnerAdRecommendBannerRequest extends JceStruct {
    public String cid;
    public String lid;
    public String vid;

    public DetailInnerAdRecommendBannerRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
    }

    /**
     * A null field is left out of the stream rather than written as an empty string, so the reader
     * sees that tag as absent.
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
     * The arguments replace the empty-string defaults exactly as given, so a null argument leaves
     * that field null and writeTo then skips its tag.
     */
    public DetailInnerAdRecommendBannerRequest(String lid, String cid, String vid) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
