/*
 * Represents one star news item as a JCE struct: required text content, an optional image list and
 * detail text, share and comment counts, and an action. readFrom reads tags 0 to 5, and only
 * content is required. writeTo mirrors these tags, writing content and both counts unconditionally
 * and the rest only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarNews extends JceStruct {
    public static Action cache_action;
    public static ArrayList<VideoImage> cache_imgList;
    public String content = "";
    public ArrayList<VideoImage> imgList = null;
    public String detailInfo = "";
    public int shareNum = 0;
    public int commentNum = 0;
    public Action action = null;

    public ONAStarNews() {
    }

    public ONAStarNews(String content, ArrayList<VideoImage> imgList, String detailInfo, int shareNum, int commentNum, Action action) {
        this.content = content;
        this.imgList = imgList;
        this.detailInfo = detailInfo;
        this.shareNum = shareNum;
        this.commentNum = commentNum;
        this.action = action;
    }

    static {
        cache_imgList = new ArrayList<>();
        // The one VideoImage gives the reader the element type for imgList.
        cache_imgList.add(new VideoImage());
        cache_action = new Action();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required tag: decoding fails when content is absent.
        this.content = jceInputStream.readString(0, true);
        this.imgList = (ArrayList) jceInputStream.read(cache_imgList, 1, false);
        this.detailInfo = jceInputStream.readString(2, false);
        // Each count passes its current value as the default, so a stream without tag 3 or 4 keeps
        // that value, which is 0 on a new instance.
        this.shareNum = jceInputStream.read(this.shareNum, 3, false);
        this.commentNum = jceInputStream.read(this.commentNum, 4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // content has no null guard, matching its required read.
        jceOutputStream.write(this.content, 0);
        if (this.imgList != null) {
            jceOutputStream.write(this.imgList, 1);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 2);
        }
        jceOutputStream.write(this.shareNum, 3);
        jceOutputStream.write(this.commentNum, 4);
        if (this.action != null) {
            jceOutputStream.write(this.action, 5);
        }
    }
}
