/*
 * A paged video list request: an int type and a data key are required under tags 0 and 1, and a
 * page context is optional under tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonVideoListRequest extends JceStruct {
    public int type = 0;
    public String dataKey = "";
    public String pageContext = "";

    public CommonVideoListRequest() {
    }

    public CommonVideoListRequest(int type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        type = jceInputStream.read(type, 0, true);
        dataKey = jceInputStream.readString(1, true);
        pageContext = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
        // dataKey is required and written without a null check, so it must be set before writeTo.
        jceOutputStream.write(dataKey, 1);
        String pageContext = this.pageContext;
        // A null pageContext is left out entirely, and the reader then sees tag 2 as absent.
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
    }
}
