/*
 * Paging request struct with dataKey (tag 0) and pageContext (tag 1), both optional on read and
 * both skipped by writeTo when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminFeedListRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public DokiAdminFeedListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public DokiAdminFeedListRequest(final String dataKey, final String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
        // Neither tag is required, so a stream holding neither string still decodes.
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Each string is guarded separately, so either one can be omitted on its own.
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}
