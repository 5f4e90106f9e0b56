/*
 * Paging request with one optional page-context string under JCE tag 0; a null context is simply
 * not written, and a message without tag 0 still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubActicityListRequest extends JceStruct {
    public String pageContext = "";

    public PubActicityListRequest() {
    }

    public PubActicityListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 0);
        }
    }
}
