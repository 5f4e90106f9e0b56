/*
 * Groups actors under a title, with a page context and a group key, as a JCE struct. The title at
 * tag 0 and the actor list at tag 1 are required, and the strings at tags 2 and 3 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorList extends JceStruct {
    public static ArrayList<ActorInfo> cache_actorInfoList;
    public ArrayList<ActorInfo> actorInfoList;
    public String groupKey;
    public String pageContext;
    public String title;

    static {
        cache_actorInfoList = new ArrayList();
        cache_actorInfoList.add(new ActorInfo());
    }

    public ActorList() {
        this.title = "";
        this.actorInfoList = null;
        this.pageContext = "";
        this.groupKey = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        // Unlike the other lists read in this package, tag 1 is required here, so a stream with no
        // actor list fails to decode.
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.groupKey = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        // Written without a null check, matching the required read, although the default
        // constructor leaves actorInfoList null.
        jceOutputStream.write(this.actorInfoList, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        if (this.groupKey != null) {
            jceOutputStream.write(this.groupKey, 3);
        }
    }

    public ActorList(String title, ArrayList<ActorInfo> actorInfoList, String pageContext, String groupKey) {
        this.title = title;
        this.actorInfoList = actorInfoList;
        this.pageContext = pageContext;
        this.groupKey = groupKey;
    }
}
