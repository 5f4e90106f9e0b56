/*
 * Holds a single optional update key at tag 0. A null key produces an empty encoding, and readFrom
 * still accepts a stream without tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeDetectNewRequest extends JceStruct {
    public String updateKey = "";

    public StarThemeDetectNewRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.updateKey = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Guarded because tag 0 is optional here, unlike the required keys in StarNewsListRequest
        // and StarPopularRankRequest.
        if (this.updateKey != null) {
            jceOutputStream.write(this.updateKey, 0);
        }
    }

    public StarThemeDetectNewRequest(String updateKey) {
        this.updateKey = updateKey;
    }
}
