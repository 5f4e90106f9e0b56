/*
 * Carries a required keyword under tag 0 and an optional type string under tag 1. type is left out
 * when null; keyWord is always written and so must be set before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonSearchSmartBoxRequest extends JceStruct {
    public String keyWord = "";
    public String type = "";

    public CommonSearchSmartBoxRequest() {
    }

    public CommonSearchSmartBoxRequest(String keyWord, String type) {
        this.keyWord = keyWord;
        this.type = type;
    }

    public void readFrom(JceInputStream jceInputStream) {
        keyWord = jceInputStream.readString(0, true);
        type = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(keyWord, 0);
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 1);
        }
    }
}
