/*
 * Decoded reply for a home timeline page, holding an error code, a list of feed entries, paging
 * state, user info, a list of labels, an action and a report context. readFrom pulls each field by
 * its numeric tag and writeTo emits it under the same tag, so the tag numbers, not the field
 * order, define the wire layout and must match the peer. The static cache_ objects are shared by
 * all instances and serve only as type templates for decoding nested structs and lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetHomeTimeLineResponse extends JceStruct {
    /**
     * Each cache list holds one blank element, added in the static block, so the stream knows
     * which element type to build when it decodes that tag.
     */
    public static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<>();
    public static Action cache_degreeAction;
    public static ArrayList<DegreeLabel> cache_labelList;
    public static ActorInfo cache_userInfo;
    public int errCode = 0;
    public Action degreeAction = null;
    public ArrayList<CirclePrimaryFeed> feedList = null;
    public boolean hasNextPage = true;
    public ArrayList<DegreeLabel> labelList = null;
    public String pageContext = "";
    public String reportContext = "";
    public ActorInfo userInfo = null;

    static {
        cache_feedList.add(new CirclePrimaryFeed());
        cache_userInfo = new ActorInfo();
        cache_labelList = new ArrayList<>();
        cache_labelList.add(new DegreeLabel());
        cache_degreeAction = new Action();
    }

    public CircleGetHomeTimeLineResponse() {
    }

    public CircleGetHomeTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, ActorInfo userInfo, ArrayList<DegreeLabel> labelList, Action degreeAction, String reportContext) {
        this.errCode = errCode;
        this.feedList = feedList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.userInfo = userInfo;
        this.labelList = labelList;
        this.degreeAction = degreeAction;
        this.reportContext = reportContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag here, so a stream lacking tag 0 makes the whole read
        // fail.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedList = (ArrayList) jceInputStream.read(cache_feedList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current value is passed as the default, so a reply without tag 3 leaves hasNextPage
        // at its initial true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 4, false);
        this.labelList = (ArrayList) jceInputStream.read(cache_labelList, 5, false);
        this.degreeAction = (Action) jceInputStream.read(cache_degreeAction, 6, false);
        this.reportContext = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode and hasNextPage are primitives and are always written, while each object field
        // is written only when it is non-null.
        jceOutputStream.write(this.errCode, 0);
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 4);
        }
        if (this.labelList != null) {
            jceOutputStream.write(this.labelList, 5);
        }
        if (this.degreeAction != null) {
            jceOutputStream.write(this.degreeAction, 6);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 7);
        }
    }
}
