/*
 * Carries lid, cid, vid, type and aid at tags 0 to 4, all optional on read. readFrom and writeTo
 * follow the same tag order, which differs from the alphabetical field declarations.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightRequest extends JceStruct {
    public String aid = "";
    public String cid = "";
    public String lid = "";
    public int type = 0;
    public String vid = "";

    public CheckDownloadCopyrightRequest() {
    }

    /**
     * Parameter order is the tag order, lid first and aid last; swapping two String arguments
     * still compiles.
     */
    public CheckDownloadCopyrightRequest(String lid, String cid, String vid, int type, String aid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.aid = aid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // type is the only non-string field and the only one given its current value as the read
        // fallback.
        this.type = jceInputStream.read(this.type, 3, false);
        this.aid = jceInputStream.readString(4, false);
    }

    @Override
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
        // type is always written, so even 0 appears at tag 3, while null strings are omitted.
        jceOutputStream.write(this.type, 3);
        if (this.aid != null) {
            jceOutputStream.write(this.aid, 4);
        }
    }
}
