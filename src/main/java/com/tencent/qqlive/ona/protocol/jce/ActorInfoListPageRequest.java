/*
 * Requests an actor list page by a single required data key at tag 0; readFrom fails on a stream
 * without it, and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActorInfoListPageRequest extends JceStruct {
    public String datakey;

    public ActorInfoListPageRequest() {
        this.datakey = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.datakey = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.datakey, 0);
    }

    public ActorInfoListPageRequest(String datakey) {
        this.datakey = datakey;
    }
}
