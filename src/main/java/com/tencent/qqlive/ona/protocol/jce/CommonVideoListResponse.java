/*
 * One page of a video list under tags 0 to 5: an error code, a page context, a list of
 * VideoItemData, next-page and previous-page flags, and a previous page context. Only errCode is
 * required. Both flags are primitives and are always written; the list and the strings are written
 * only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonVideoListResponse extends JceStruct {
    /**
     * One-element prototype list shared by all instances; the decoder takes the element type for
     * tag 2 from its first entry, which the static block fills in.
     */
    public static ArrayList<VideoItemData> cache_videoList = new ArrayList<>();
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<VideoItemData> videoList = null;
    /**
     * Both flags start true, and readFrom passes the current value as the fallback. Example: a
     * fresh instance reading a stream with tag 3 set to false but no tag 4 ends with hasNextPage
     * false and hasPreviousPage true.
     */
    public boolean hasNextPage = true;
    public boolean hasPreviousPage = true;
    public String previousPageContext = "";

    public CommonVideoListResponse() {
    }

    /**
     * The arguments put pageContext before videoList, which matches their tags 1 and 2 rather than
     * the field declaration order.
     */
    public CommonVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, boolean hasPreviousPage, String previousPageContext) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.hasPreviousPage = hasPreviousPage;
        this.previousPageContext = previousPageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        pageContext = jceInputStream.readString(1, false);
        videoList = (ArrayList) jceInputStream.read(cache_videoList, 2, false);
        hasNextPage = jceInputStream.read(hasNextPage, 3, false);
        hasPreviousPage = jceInputStream.read(hasPreviousPage, 4, false);
        previousPageContext = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        ArrayList<VideoItemData> videoList = this.videoList;
        if (videoList != null) {
            jceOutputStream.write(videoList, 2);
        }
        jceOutputStream.write(hasNextPage, 3);
        jceOutputStream.write(hasPreviousPage, 4);
        String previousPageContext = this.previousPageContext;
        if (previousPageContext != null) {
            jceOutputStream.write(previousPageContext, 5);
        }
    }

    static {
        cache_videoList.add(new VideoItemData());
    }
}
