/*
 * Sends one optional dataKey string under JCE tag 0, and a null key is left out of the stream.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneWeekSignUpRequest extends com.qq.taf.jce.JceStruct  {

    public String dataKey = "";

    public OneWeekSignUpRequest() {
    }

    public OneWeekSignUpRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag 0 leaves dataKey null rather than its initial value.
        this.dataKey = jceInputStream.readString(0, false);
    }
}
