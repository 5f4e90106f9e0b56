/*
 * Holds a required search key under tag 0 and optional type and page-context strings under tags 1
 * and 2. writeTo leaves out any optional string that is null, and the reader then sees that tag as
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonSearchRequest extends JceStruct {
    public String searchKey = "";
    public String type = "";
    public String pageContext = "";

    public CommonSearchRequest() {
    }

    public CommonSearchRequest(String searchKey, String type, String pageContext) {
        this.searchKey = searchKey;
        this.type = type;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // searchKey is the only tag read with the required flag set.
        searchKey = jceInputStream.readString(0, true);
        type = jceInputStream.readString(1, false);
        pageContext = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // searchKey is written without a null check, so it must be set before writeTo.
        jceOutputStream.write(searchKey, 0);
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 1);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
    }
}
