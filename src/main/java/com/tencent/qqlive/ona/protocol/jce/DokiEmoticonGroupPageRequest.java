/*
 * Asks for one page of an emoticon group by data key and page context. Both are required JCE tags
 * 0 and 1 on read and are written with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiEmoticonGroupPageRequest extends JceStruct {

    public String dataKey = "";
    public String pageContext = "";

    public DokiEmoticonGroupPageRequest() {
    }

    public DokiEmoticonGroupPageRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.dataKey = _os.readString(0, true);
        this.pageContext = _os.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both strings must be non-null before encoding; a fresh instance meets this with its
        // empty defaults.
        _os.write(this.dataKey, 0);
        _os.write(this.pageContext, 1);
    }

}
