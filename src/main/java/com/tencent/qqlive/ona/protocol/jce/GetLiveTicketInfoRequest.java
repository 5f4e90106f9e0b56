/*
 * Carries a single pid string as the required tag-0 field of a JCE request, written by writeTo and
 * read back by readFrom under the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveTicketInfoRequest extends JceStruct {
    public String pid = "";

    public GetLiveTicketInfoRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
    }

    public GetLiveTicketInfoRequest(String pid) {
        this.pid = pid;
    }
}
