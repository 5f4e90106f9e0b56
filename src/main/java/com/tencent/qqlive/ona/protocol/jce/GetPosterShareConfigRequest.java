/*
 * Encodes a poster-share config request whose cid and vid strings are both optional at tags 0 and
 * 1, so any combination of them, including neither, can be written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPosterShareConfigRequest extends JceStruct {
    public String cid = "";
    public String vid = "";

    public GetPosterShareConfigRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // With no required field, a request with both fields null encodes to no fields at all.
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
    }

    public GetPosterShareConfigRequest(String cid, String vid) {
        this.cid = cid;
        this.vid = vid;
    }
}
