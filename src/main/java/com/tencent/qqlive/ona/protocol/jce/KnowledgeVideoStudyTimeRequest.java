/*
 * Carries cid, vid and lid as optional JCE string tags 1, 2 and 3; no field uses tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgeVideoStudyTimeRequest extends JceStruct {
    public String lid;
    public String cid;
    public String vid;
    public KnowledgeVideoStudyTimeRequest() {
        this.cid = "";
        this.vid = "";
        this.lid = "";
    }

    /**
     * Parameter order is cid, vid, lid, which matches the tag order rather than the field
     * declaration order.
     */
    public KnowledgeVideoStudyTimeRequest(final String cid, final String vid, final String lid) {
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.cid = cid;
        this.vid = vid;
        this.lid = lid;
    }
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tags start at 1 in both methods, so changing either method's numbering alone breaks
        // compatibility with the other side of the wire.
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Null fields are skipped and come back as null after decoding.
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }
    }
}
