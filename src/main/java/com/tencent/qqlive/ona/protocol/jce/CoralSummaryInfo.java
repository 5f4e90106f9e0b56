/*
 * Carries a comment count, a list of ActorInfo, a title, a byte comment type, an action and an int
 * live type under tags 0 to 5, all optional on read. The primitives are always written; the list,
 * title and action are written only when non-null. The static block fills both decoding prototypes
 * during class initialization.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoralSummaryInfo extends JceStruct {
    /**
     * Prototype list; its first element, added in the static block, gives the decoder ActorInfo as
     * the element type for tag 1.
     */
    public static ArrayList<ActorInfo> cache_actorList = new ArrayList<>();
    /**
     * Unlike the other prototypes, this one is assigned in the static block rather than at its
     * declaration. It is set during class initialization, before any instance exists to call
     * readFrom.
     */
    public static Action cache_action;
    public int commentCount = 0;
    public ArrayList<ActorInfo> actorList = null;
    public String summaryTitle = "";
    public byte commentType = 0;
    public Action action = null;
    public int onLiveType = 0;

    public CoralSummaryInfo() {
    }

    public CoralSummaryInfo(int commentCount, ArrayList<ActorInfo> actorList, String summaryTitle, byte commentType, Action action, int onLiveType) {
        this.commentCount = commentCount;
        this.actorList = actorList;
        this.summaryTitle = summaryTitle;
        this.commentType = commentType;
        this.action = action;
        this.onLiveType = onLiveType;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here is optional; the primitive fields keep their current value when their tag
        // is missing.
        commentCount = jceInputStream.read(commentCount, 0, false);
        actorList = (ArrayList) jceInputStream.read(cache_actorList, 1, false);
        summaryTitle = jceInputStream.readString(2, false);
        commentType = jceInputStream.read(commentType, 3, false);
        action = (Action) jceInputStream.read(cache_action, 4, false);
        onLiveType = jceInputStream.read(onLiveType, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(commentCount, 0);
        ArrayList<ActorInfo> actorList = this.actorList;
        if (actorList != null) {
            jceOutputStream.write(actorList, 1);
        }
        String summaryTitle = this.summaryTitle;
        if (summaryTitle != null) {
            jceOutputStream.write(summaryTitle, 2);
        }
        // commentType and onLiveType are primitives, so they are written even when they are 0.
        jceOutputStream.write(commentType, 3);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
        jceOutputStream.write(onLiveType, 5);
    }

    static {
        cache_actorList.add(new ActorInfo());
        cache_action = new Action();
    }
}
