/*
 * Serializes one integer field as JCE tag 0 for a ticket list request.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTicketListRequest extends JceStruct {
    public int test = 0;

    public GetTicketListRequest() {
    }

    public GetTicketListRequest(int test) {
        this.test = test;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(test, 0);
    }

    public void readFrom(JceInputStream _is) {
        // If tag 0 is missing, the field keeps its current value, which is 0 by default.
        this.test = _is.read(this.test, 0, false);
    }
}
