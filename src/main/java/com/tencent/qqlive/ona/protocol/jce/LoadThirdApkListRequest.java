/*
 * Wraps one optional string page context at tag 0 for a paged list request, written only when it
 * is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LoadThirdApkListRequest extends JceStruct {
    public String pageContext = "";

    public LoadThirdApkListRequest() {
    }

    public LoadThirdApkListRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Overwrites the "" default with whatever readString returns, even when tag 0 is absent.
        this.pageContext = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }
}
