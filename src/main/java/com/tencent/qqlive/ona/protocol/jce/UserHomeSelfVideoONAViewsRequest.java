/*
 * Paged request for a user's self-video views: a required data key at tag 0 and an optional paging
 * context at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserHomeSelfVideoONAViewsRequest extends JceStruct {
    /**
     * key
     */

    public String dataKey;
    /**
     * 翻页上下文
     */

    public String pageContext;

    public UserHomeSelfVideoONAViewsRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public UserHomeSelfVideoONAViewsRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream _os) {
        // dataKey is read with the required flag set; pageContext may be absent and then reads as
        // null.
        this.dataKey = _os.readString(0, true);
        this.pageContext = _os.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataKey, 0);
        // An empty pageContext is still written; only null leaves tag 1 out.
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
    }
}
