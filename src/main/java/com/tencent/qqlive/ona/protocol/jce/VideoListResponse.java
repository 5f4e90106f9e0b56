/*
 * Holds the result of a list query: an error code, a UI type, a required poster list, an optional
 * filter and filter list, and the paging state in pageContext and hasNextPage. readFrom decodes
 * tags 0 to 6 in order and uses the static cache_ objects as type templates for the nested struct
 * and list tags. writeTo emits the same tags and skips optional objects that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListResponse extends JceStruct {
    /**
     * These static prototypes are shared by every instance. Each list holds one sample element so
     * the JCE reader knows which element type to build for tags 2 and 6.
     */
    public static ArrayList<Poster> cache_posterList = new ArrayList();
    public static VideoFilter cache_filter = new VideoFilter();
    public static ArrayList<VideoFilter> cache_filterList = new ArrayList();
    public int errCode;
    public VideoFilter filter;
    public ArrayList<VideoFilter> filterList;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<Poster> posterList;
    public int uiType;

    static {
        cache_posterList.add(new Poster());
        cache_filterList.add(new VideoFilter());
    }

    public VideoListResponse() {
        this.errCode = 0;
        this.uiType = 0;
        this.posterList = null;
        this.filter = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.filterList = null;
    }

    public VideoListResponse(int errCode, int uiType, ArrayList<Poster> posterList, VideoFilter filter, String pageContext, boolean hasNextPage, ArrayList<VideoFilter> filterList) {
        this.errCode = 0;
        this.uiType = 0;
        this.posterList = null;
        this.filter = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.filterList = null;
        this.errCode = errCode;
        this.uiType = uiType;
        this.posterList = posterList;
        this.filter = filter;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.filterList = filterList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, true);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 2, true);
        this.filter = (VideoFilter) jceInputStream.read(cache_filter, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
        // The current hasNextPage is passed as the fallback, so an absent tag 5 keeps the prior
        // value. For example, a new instance (default true) that reads a stream without tag 5
        // still reports true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 5, false);
        this.filterList = (ArrayList) jceInputStream.read(cache_filterList, 6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiType, 1);
        // errCode, uiType and posterList are required tags and are written with no null check;
        // hasNextPage is a primitive and is always written.
        jceOutputStream.write(this.posterList, 2);
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 3);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
        jceOutputStream.write(this.hasNextPage, 5);
        if (this.filterList != null) {
            jceOutputStream.write(this.filterList, 6);
        }
    }
}
