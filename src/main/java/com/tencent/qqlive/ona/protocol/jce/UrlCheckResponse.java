/*
 * Holds a required error code and result at tags 0 and 1, plus optional replacement and original
 * URL strings at tags 2 and 3. All four are encoded and decoded by JCE in ascending tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UrlCheckResponse extends JceStruct {
    public String originalUrl = "";
    public String replaceUrl = "";
    public int result = 0;
    public int errCode = 0;

    public UrlCheckResponse() {
    }

    /**
     * Parameter order follows tag order, not the order in which the fields are declared.
     */
    public UrlCheckResponse(int errCode, int result, String replaceUrl, String originalUrl) {
        this.errCode = errCode;
        this.result = result;
        this.replaceUrl = replaceUrl;
        this.originalUrl = originalUrl;
    }

    public final void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.result = stream.read(this.result, 1, true);
        this.replaceUrl = stream.readString(2, false);
        this.originalUrl = stream.readString(3, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        // Both ints are written every time because readFrom requires tags 0 and 1.
        stream.write(this.result, 1);
        if (this.replaceUrl != null) {
            stream.write(this.replaceUrl, 2);
        }
        if (this.originalUrl != null) {
            stream.write(this.originalUrl, 3);
        }
    }
}
