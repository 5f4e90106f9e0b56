/*
 * Returns a required error code at tag 0 and an optional list of ActorInfo at tag 1; the list is
 * left out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorInfoListPageResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_actorList;
    public ArrayList<ActorInfo> actorList;
    public int errCode;

    static {
        // One placeholder ActorInfo marks the element type the stream decodes for tag 1; it is
        // static and shared, and no response field refers to it.
        cache_actorList = new ArrayList();
        cache_actorList.add(new ActorInfo());
    }

    public ActorInfoListPageResponse() {
        this.errCode = 0;
        this.actorList = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.actorList != null) {
            jceOutputStream.write(this.actorList, 1);
        }
    }

    public ActorInfoListPageResponse(int errCode, ArrayList<ActorInfo> actorList) {
        this.errCode = errCode;
        this.actorList = actorList;
    }
}
