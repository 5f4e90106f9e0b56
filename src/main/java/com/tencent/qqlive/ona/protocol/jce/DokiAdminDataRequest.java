/*
 * Request struct whose only field, dokiId, is optional on both sides under JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminDataRequest extends JceStruct {
    public String dokiId;

    public DokiAdminDataRequest() {
        this.dokiId = "";
    }

    public DokiAdminDataRequest(final String dokiId) {
        this.dokiId = dokiId;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dokiId = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // With a null dokiId nothing is written, so the encoded struct is empty and readFrom finds
        // no tag 0.
        if (this.dokiId != null) {
            jceOutputStream.write(this.dokiId, 0);
        }
    }
}
