/*
 * Asks for one page of a cover list: a required type and dataKey at tags 0 and 1, plus an optional
 * pageContext string at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonCoverListRequest extends JceStruct {
    public int type = 0;
    public String dataKey = "";
    public String pageContext = "";

    public CommonCoverListRequest() {
    }

    public CommonCoverListRequest(int type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.type = _os.read(this.type, 0, true);
        this.dataKey = _os.readString(1, true);
        // pageContext is optional and decodes to null when absent.
        this.pageContext = _os.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // dataKey is required and is written without a null check.
        _os.write(this.dataKey, 1);
        // A null pageContext leaves tag 2 out.
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
    }
}
