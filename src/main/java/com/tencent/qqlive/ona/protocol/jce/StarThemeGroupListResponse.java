/*
 * Decodes and encodes a page of star theme groups: an error code, optional banner images, optional
 * group items, a next-page flag and the cursor for the following page. readFrom and writeTo use
 * the same tag numbers (0, 1, 2, 4, 5), and tag 3 is not used by this struct. The static cache
 * lists are shared by all instances and only tell the decoder which element type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupListResponse extends JceStruct {
    /**
     * One-element template list whose VideoImage tells the stream which element type to decode for
     * tag 1.
     */
    public static ArrayList<VideoImage> cache_bannerImageList = new ArrayList();
    public static ArrayList<StarThemeGroupItem> cache_groupList;
    public ArrayList<VideoImage> bannerImageList = null;
    public int errCode = 0;
    public ArrayList<StarThemeGroupItem> groupList = null;
    public boolean hasNextPage = true;
    public String pageContext = "";

    static {
        cache_bannerImageList.add(new VideoImage());
        cache_groupList = new ArrayList();
        cache_groupList.add(new StarThemeGroupItem());
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Only errCode is required. The optional reads below fall back when their tag is absent,
        // and for the primitives the current field value is passed in as that fallback.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.bannerImageList = (ArrayList) jceInputStream.read(cache_bannerImageList, 1, false);
        this.groupList = (ArrayList) jceInputStream.read(cache_groupList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.bannerImageList != null) {
            jceOutputStream.write(this.bannerImageList, 1);
        }
        if (this.groupList != null) {
            jceOutputStream.write(this.groupList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 4);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 5);
        }
    }

    public StarThemeGroupListResponse() {
    }

    public StarThemeGroupListResponse(int errCode, ArrayList<VideoImage> bannerImageList, ArrayList<StarThemeGroupItem> groupList, boolean hasNextPage, String pageContext) {
        this.errCode = errCode;
        this.bannerImageList = bannerImageList;
        this.groupList = groupList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }
}
