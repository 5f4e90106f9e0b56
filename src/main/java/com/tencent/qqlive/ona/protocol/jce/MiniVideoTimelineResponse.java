/*
 * Returns a page of MiniVideoItem entries for a timeline on tags 0–4: a required errCode, an
 * optional item list, pageContext, hasNextPage and an integer timelineType. Each list element is
 * decoded through MiniVideoItem.readFrom, which in turn reads its nested UI and fanTuanData
 * structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoTimelineResponse extends JceStruct {
    public static ArrayList<MiniVideoItem> cache_videoList;
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public int timelineType;
    public ArrayList<MiniVideoItem> videoList;

    static {
        cache_videoList = new ArrayList();
        cache_videoList.add(new MiniVideoItem());
    }

    public MiniVideoTimelineResponse() {
        this.errCode = 0;
        this.videoList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.timelineType = 0;
    }

    /**
     * The numeric and boolean reads pass the current field as the fallback. On a freshly
     * constructed object, missing tags 3 and 4 therefore leave hasNextPage true and timelineType
     * 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.timelineType = jceInputStream.read(this.timelineType, 4, false);
    }

    /**
     * videoList and pageContext are omitted when null, while the primitive hasNextPage and
     * timelineType are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.timelineType, 4);
    }

    public MiniVideoTimelineResponse(int errCode, ArrayList<MiniVideoItem> videoList, String pageContext, boolean hasNextPage, int timelineType) {
        this.errCode = 0;
        this.videoList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.timelineType = 0;
        this.errCode = errCode;
        this.videoList = videoList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.timelineType = timelineType;
    }
}
