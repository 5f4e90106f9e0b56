/*
 * Wraps the answer to a single-sticker lookup. It holds a required error code and message at tags
 * 0 and 1 and an optional EmoticonInfo at tag 2, which writeTo omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonInfoResponse extends JceStruct {

    /**
     * Empty EmoticonInfo used only to tell the stream which struct type to decode at tag 2.
     */
    public static EmoticonInfo cache_emoticonInfo;
    public int errCode;
    public String errMsg;
    public EmoticonInfo emoticonInfo;

    public EmoticonInfoResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.emoticonInfo = null;
    }

    /**
     * Decoding tag 2 goes through EmoticonInfo's own readFrom. When tag 2 is present, its required
     * tags 0 to 3 must be present too.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.emoticonInfo = (EmoticonInfo) jceInputStream.read(EmoticonInfoResponse.cache_emoticonInfo, 2, false);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        if (this.emoticonInfo != null) {
            jceOutputStream.write(this.emoticonInfo, 2);
        }
    }

    /**
     * Arguments are kept as given. A null emoticonInfo simply leaves tag 2 out on write.
     */
    public EmoticonInfoResponse(final int errCode, final String errMsg, final EmoticonInfo emoticonInfo) {
        this.errCode = 0;
        this.errMsg = "";
        this.emoticonInfo = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.emoticonInfo = emoticonInfo;
    }

    static {
        EmoticonInfoResponse.cache_emoticonInfo = new EmoticonInfo();
    }
}
