/*
 * Request with a required dataKey at tag 0 and an optional pageContext at tag 1, both encoded with
 * matching tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public GameGiftPackListRequest() {
    }

    public GameGiftPackListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written unguarded to match its required read; pageContext is dropped when
        // null, so tag 1 is absent for the receiver.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}
