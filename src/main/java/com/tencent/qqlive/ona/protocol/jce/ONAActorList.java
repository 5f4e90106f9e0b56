/*
 * Wraps a single required list of ActorList entries at tag 0. The list is read with a static
 * one-element prototype list that supplies the element type, and written back without a null
 * check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorList extends JceStruct {
    public static ArrayList<ActorList> cache_actorLists = new ArrayList<>();
    static {
        ActorList cacheElement0 = new ActorList();
        cache_actorLists.add(cacheElement0);
    }
    public ArrayList<ActorList> actorLists = null;

    public ONAActorList() {
    }

    public ONAActorList(ArrayList<ActorList> actorLists) {
        this.actorLists = actorLists;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is required, so decoding fails when it is absent instead of leaving actorLists
        // null.
        this.actorLists = (ArrayList) stream.read(cache_actorLists, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.actorLists, 0);
    }
}
