/*
 * Asks for a page of filter items by a required datakey at tag 0, with an optional pageContext
 * string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterItemListRequest extends JceStruct {
    public String datakey;
    public String pageContext;

    public FilterItemListRequest() {
        this.datakey = "";
        this.pageContext = "";
    }

    /**
     * A null pageContext is stored as given and left out of the encoded request, while an empty
     * one, the default, is still written.
     */
    public FilterItemListRequest(String datakey, String pageContext) {
        this.datakey = "";
        this.pageContext = "";
        this.datakey = datakey;
        this.pageContext = pageContext;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.datakey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.datakey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}
