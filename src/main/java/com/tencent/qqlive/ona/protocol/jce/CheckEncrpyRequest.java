/*
 * Request struct with two required key strings at tags 0 and 1 and an optional nickname at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEncrpyRequest extends JceStruct {
    public String strKey1;
    public String strKey2;
    public String strNickname;

    public CheckEncrpyRequest() {
        this.strKey1 = "";
        this.strKey2 = "";
        this.strNickname = "";
    }

    public void readFrom(JceInputStream stream) {
        this.strKey1 = stream.readString(0, true);
        this.strKey2 = stream.readString(1, true);
        this.strNickname = stream.readString(2, false);
    }

    /**
     * The keys are written with no null check, since the reader requires tags 0 and 1; only the
     * nickname is skipped when null.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.strKey1, 0);
        stream.write(this.strKey2, 1);
        if (this.strNickname != null) {
            stream.write(this.strNickname, 2);
        }

    }

    public CheckEncrpyRequest(String strKey1, String strKey2, String strNickname) {
        this.strKey1 = "";
        this.strKey2 = "";
        this.strNickname = "";
        // Null arguments replace the empty-string defaults.
        this.strKey1 = strKey1;
        this.strKey2 = strKey2;
        this.strNickname = strNickname;
    }
}
