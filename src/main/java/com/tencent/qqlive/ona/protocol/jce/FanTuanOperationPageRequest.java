/*
 * Carries three string fields, type, dataKey and pageContext, under tags 0, 1 and 2 of the tagged
 * JceStruct format. readFrom treats all three as optional, and writeTo writes each one under the
 * same tag unless it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanOperationPageRequest extends JceStruct {
    public String type = "";
    public String dataKey = "";
    public String pageContext = "";

    public FanTuanOperationPageRequest() {
    }

    public FanTuanOperationPageRequest(String type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }


    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
    }


    /**
     * Empty strings, the defaults, are written; only null fields are left out of the stream.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String typeValue = this.type;
        if (typeValue != null) {
            jceOutputStream.write(typeValue, 0);
        }
        String dataKeyValue = this.dataKey;
        if (dataKeyValue != null) {
            jceOutputStream.write(dataKeyValue, 1);
        }
        String pageContextValue = this.pageContext;
        if (pageContextValue != null) {
            jceOutputStream.write(pageContextValue, 2);
        }
    }
}
