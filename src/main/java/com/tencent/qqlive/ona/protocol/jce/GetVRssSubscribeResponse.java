/*
 * Subscription reply carrying a result code, the same three long data-version counters as the
 * request, an int update flag and an optional list of ONAVRSSFeed items. readFrom and writeTo
 * share tags 0 to 5. Only retCode is required, and only the list is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVRssSubscribeResponse extends JceStruct {
    /**
     * One-element template list shared by all instances, so the decoder reads tag 5 as a list of
     * ONAVRSSFeed.
     */
    public static ArrayList<ONAVRSSFeed> cache_gvRssFeedList;
    public int retCode;
    public long dataVersionAccount;
    public long dataVersionVideo;
    public long dataVersionReq;
    public ArrayList<ONAVRSSFeed> gvRssFeedList;
    public int updateFlag;

    static {
        cache_gvRssFeedList = new ArrayList();
        cache_gvRssFeedList.add(new ONAVRSSFeed());
    }

    public GetVRssSubscribeResponse() {
        this.retCode = 0;
        this.dataVersionReq = 0;
        this.dataVersionAccount = 0;
        this.dataVersionVideo = 0;
        this.updateFlag = 0;
        this.gvRssFeedList = null;
    }

    /**
     * Parameters follow tag order. The defaults set first are overwritten, so a null list passed
     * in is stored as null.
     */
    public GetVRssSubscribeResponse(int retCode, long dataVersionReq, long dataVersionAccount, long dataVersionVideo, int updateFlag, ArrayList<ONAVRSSFeed> gvRssFeedList) {
        this.retCode = 0;
        this.dataVersionReq = 0;
        this.dataVersionAccount = 0;
        this.dataVersionVideo = 0;
        this.updateFlag = 0;
        this.gvRssFeedList = null;
        this.retCode = retCode;
        this.dataVersionReq = dataVersionReq;
        this.dataVersionAccount = dataVersionAccount;
        this.dataVersionVideo = dataVersionVideo;
        this.updateFlag = updateFlag;
        this.gvRssFeedList = gvRssFeedList;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.retCode = jceInputStream.read(this.retCode, 0, true);
        // The counters sit at tags 1 to 3 here, one above their tags 0 to 2 in
        // GetVRssSubscribeRequest, because retCode takes tag 0. For example, dataVersionAccount is
        // tag 1 in the request but tag 2 here.
        this.dataVersionReq = jceInputStream.read(this.dataVersionReq, 1, false);
        this.dataVersionAccount = jceInputStream.read(this.dataVersionAccount, 2, false);
        this.dataVersionVideo = jceInputStream.read(this.dataVersionVideo, 3, false);
        // updateFlag keeps its current value, 0 on a fresh instance, when tag 4 is absent.
        this.updateFlag = jceInputStream.read(this.updateFlag, 4, false);
        this.gvRssFeedList = (ArrayList) jceInputStream.read(cache_gvRssFeedList, 5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retCode, 0);
        jceOutputStream.write(this.dataVersionReq, 1);
        jceOutputStream.write(this.dataVersionAccount, 2);
        jceOutputStream.write(this.dataVersionVideo, 3);
        jceOutputStream.write(this.updateFlag, 4);
        // A null list leaves tag 5 out. The scalar fields before it are written whatever their
        // value.
        if (this.gvRssFeedList != null) {
            jceOutputStream.write(this.gvRssFeedList, 5);
        }
    }
}
