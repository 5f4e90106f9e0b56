/*
 * Reply holding screenshot results as two lists, images at tag 1 and short videos at tag 4, plus
 * the error code and paging state at tags 0, 2 and 3. Both lists decode through static one-element
 * templates shared by all instances. Only errCode is required, so either list may be absent in a
 * valid reply.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetScreenShotsResponse extends JceStruct {
    /**
     * cache_imageList is created at its declaration and cache_videoList in the static block, and
     * both get their one template element there before any instance reads.
     */
    public static ArrayList<CircleMsgImageUrl> cache_imageList = new ArrayList<>();
    public static ArrayList<CircleShortVideoUrl> cache_videoList;
    public int errCode = 0;
    public ArrayList<CircleMsgImageUrl> imageList = null;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public ArrayList<CircleShortVideoUrl> videoList = null;

    static {
        cache_imageList.add(new CircleMsgImageUrl());
        cache_videoList = new ArrayList<>();
        cache_videoList.add(new CircleShortVideoUrl());
    }

    public CircleGetScreenShotsResponse() {
    }

    public CircleGetScreenShotsResponse(int errCode, ArrayList<CircleMsgImageUrl> imageList, String pageContext, boolean hasNextPage, ArrayList<CircleShortVideoUrl> videoList) {
        this.errCode = errCode;
        this.imageList = imageList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.videoList = videoList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage keeps its current value, which is true on a fresh instance, when tag 3 is
        // absent.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode and hasNextPage are always emitted, while each list and pageContext are emitted
        // only when non-null.
        jceOutputStream.write(this.errCode, 0);
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 4);
        }
    }
}
