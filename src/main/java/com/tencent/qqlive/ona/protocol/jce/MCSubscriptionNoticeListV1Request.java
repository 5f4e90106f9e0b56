/*
 * Asks for one page of subscription notices: a data key and a page context on tags 0 and 1, plus
 * an optional version on tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCSubscriptionNoticeListV1Request extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public String version = "";

    public MCSubscriptionNoticeListV1Request() {
    }

    public MCSubscriptionNoticeListV1Request(String dataKey, String pageContext, String version) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.version = version;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Data key and page context are required, so decoding fails without them. Version may be
        // absent.
        this.dataKey = inputStream.readString(0, true);
        this.pageContext = inputStream.readString(1, true);
        this.version = inputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // The two required strings are written without null checks, and only version is skipped
        // when null.
        outputStream.write(this.dataKey, 0);
        outputStream.write(this.pageContext, 1);
        String versionValue = this.version;
        if (versionValue != null) {
            outputStream.write(versionValue, 2);
        }
    }
}
