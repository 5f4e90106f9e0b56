/*
 * Carries a paging request for a live video list as a two-tag Jce struct. dataKey sits at required
 * tag 0 and pageContext at optional tag 1; writeTo omits pageContext when it is null, and readFrom
 * reads both tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveVideoListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public LiveVideoListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public LiveVideoListRequest() {
    }

    public void readFrom(JceInputStream _os) {
        this.dataKey = _os.readString(0, true);
        this.pageContext = _os.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataKey, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
    }
}
