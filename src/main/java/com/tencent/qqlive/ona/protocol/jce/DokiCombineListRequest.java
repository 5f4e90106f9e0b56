/*
 * Request to refresh a combined list, encoded as JCE with a page context at tag 0, a data type at
 * tag 1 and a data key at tag 2; readFrom treats all three as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiCombineListRequest extends JceStruct {
    public String pageContext = "";
    /**
     * 要刷新的数据类型（参考数据类型的定义）
     */
    public int type = 0;
    /**
     * 要刷新的数据ID
     */
    public String dataKey = "";

    public DokiCombineListRequest() {
    }

    public DokiCombineListRequest(String pageContext, int type, String dataKey) {
        this.pageContext = pageContext;
        this.type = type;
        this.dataKey = dataKey;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.pageContext = _os.readString(0, false);
        // type is passed as its own fallback, so a missing tag 1 leaves the value already in the
        // field, which is 0 on a fresh instance.
        this.type = _os.read(this.type, 1, false);
        this.dataKey = _os.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.pageContext != null) {
            _os.write(this.pageContext, 0);
        }
        // An int cannot be null, so type is written every time, even when it is 0.
        _os.write(this.type, 1);
        if (this.dataKey != null) {
            _os.write(this.dataKey, 2);
        }
    }
}
