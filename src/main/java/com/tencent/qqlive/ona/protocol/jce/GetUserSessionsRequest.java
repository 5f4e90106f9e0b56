/*
 * Request with one int under tag 0, isOnlyMine, which is required when decoding and always
 * written, so the encoded form is a single tagged int.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserSessionsRequest extends JceStruct {
    public int isOnlyMine;

    public GetUserSessionsRequest() {
        this.isOnlyMine = 0;
    }

    public GetUserSessionsRequest(int isOnlyMine) {
        this.isOnlyMine = 0;
        this.isOnlyMine = isOnlyMine;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.isOnlyMine = jceInputStream.read(this.isOnlyMine, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isOnlyMine, 0);
    }
}
