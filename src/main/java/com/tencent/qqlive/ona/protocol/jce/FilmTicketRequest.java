/*
 * Sends a single cid string, required at tag 0 on read and always written to tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilmTicketRequest extends JceStruct {
    public String cid;

    public FilmTicketRequest() {
        this.cid = "";
    }

    /**
     * The cid argument replaces the empty default; a null cid is stored as given and then written
     * without a check.
     */
    public FilmTicketRequest(String cid) {
        this.cid = "";
        this.cid = cid;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
    }
}
