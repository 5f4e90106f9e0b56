/*
 * Holds one page of star themes for a group together with an optional filter, an error code, a
 * next-page flag and the cursor for the next request. readFrom reads tags 0 through 4 in order and
 * writeTo writes them in the same order, skipping null references. The two static caches are
 * templates shared by all instances that tell the decoder which struct and element type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupMoreResponse extends JceStruct {
    /**
     * Template whose type selects how tag 1 is decoded.
     */
    public static VideoFilter cache_filter = new VideoFilter();
    public static ArrayList<SingleStarThemeData> cache_starThemeList = new ArrayList();
    public int errCode = 0;
    public VideoFilter filter = null;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public ArrayList<SingleStarThemeData> starThemeList = null;

    static {
        cache_starThemeList.add(new SingleStarThemeData());
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.filter = (VideoFilter) jceInputStream.read(cache_filter, 1, false);
        this.starThemeList = (ArrayList) jceInputStream.read(cache_starThemeList, 2, false);
        // hasNextPage defaults to true, so a response without tag 3 keeps the current value, which
        // is true on a fresh instance.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 1);
        }
        if (this.starThemeList != null) {
            jceOutputStream.write(this.starThemeList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
    }

    public StarThemeGroupMoreResponse() {
    }

    public StarThemeGroupMoreResponse(int errCode, VideoFilter filter, ArrayList<SingleStarThemeData> starThemeList, boolean hasNextPage, String pageContext) {
        this.errCode = errCode;
        this.filter = filter;
        this.starThemeList = starThemeList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }
}
