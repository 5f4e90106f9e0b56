/*
 * Request struct with a required dataKey under tag 0 and an optional vid under tag 1, serialized
 * with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DoPickTaskRequest extends JceStruct {
    public String dataKey;
    public String vid;

    public DoPickTaskRequest() {
        this.dataKey = "";
        this.vid = "";
    }

    public DoPickTaskRequest(final String dataKey, final String vid) {
        this.dataKey = dataKey;
        this.vid = vid;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // The optional read pairs with the null check in writeTo, so a null vid round-trips as a
        // missing tag.
        this.vid = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Written without a guard because readFrom requires tag 0.
        jceOutputStream.write(this.dataKey, 0);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
    }
}
