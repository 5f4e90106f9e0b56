/*
 * Relationship details for one queried target: an optional list of ActorInfo entries at tag 0 and
 * an optional extra-info string at tag 1. It is the value type of the relationDict map in
 * UserRelationshipResponse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserRelationshipItem extends JceStruct {
    /**
     * 用户关心的人的列表
     */

    public ArrayList<ActorInfo> actorList;
    /**
     * 扩展信息
     */

    public String extraInfo;

    public UserRelationshipItem() {
        this.actorList = null;
        this.extraInfo = "";
    }

    public UserRelationshipItem(ArrayList<ActorInfo> actorList, String extraInfo) {
        this.actorList = actorList;
        this.extraInfo = extraInfo;
    }

    public void readFrom(JceInputStream _os) {
        // No tag is required here; the list is decoded with cache_actorList as element sample and
        // is null if tag 0 is absent.
        this.actorList = (ArrayList) _os.read(cache_actorList, 0, false);
        this.extraInfo = _os.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // An instance with both fields null writes no tags at all.
        if (this.actorList != null) {
            _os.write(this.actorList, 0);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 1);
        }
    }

    public static ArrayList<ActorInfo> cache_actorList;

    static {
        // One default ActorInfo element tells the stream which class to build for each list entry.
        cache_actorList = new ArrayList();
        cache_actorList.add(new ActorInfo());
    }
}
