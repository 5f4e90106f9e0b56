/*
 * Holds a commit result: a required error code and message, plus an optional emoticon description
 * that is written only when it is set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonCommitResponse extends JceStruct {
    public static EmoticonInfo cache_emoticonInfo = new EmoticonInfo();
    public int errCode = 0;
    public String errMsg = "";
    public EmoticonInfo emoticonInfo = null;

    public EmoticonCommitResponse() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed in as the fallback value for tag 0, which is marked
        // required here.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        // Tag 2 is optional, matching writeTo, which omits it when emoticonInfo is null.
        this.emoticonInfo = (EmoticonInfo) jceInputStream.read(cache_emoticonInfo, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        // Skipping a null struct keeps a response that has only errCode and errMsg decodable by
        // readFrom.
        if (this.emoticonInfo != null) {
            jceOutputStream.write(this.emoticonInfo, 2);
        }
    }

    public EmoticonCommitResponse(int errCode, String errMsg, EmoticonInfo emoticonInfo) {
        this.errCode = 0;
        this.errMsg = "";
        this.emoticonInfo = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.emoticonInfo = emoticonInfo;
    }
}
