/*
 * Carries a comment being posted to a feed as a JCE struct. feedId and content under tags 0 and 1
 * are required on decode and written without null checks. seq, dataKey, commentId, targetId,
 * checktype and cfrom fill tags 2 to 7, an image list sits at tag 9 and two nested structs at tags
 * 10 and 11, all optional. readFrom and writeTo use the same tag for each field, no field uses tag
 * 8, and writeTo skips each nullable field when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CirclePostCommentRequest extends JceStruct {
    /**
     * Holds one empty CircleUploadImageUrl so the decoder can learn the element type of the list
     * at tag 9; the list is shared by all instances and serves only as a template.
     */
    public static ArrayList<CircleUploadImageUrl> cache_imageList;
    public static FtExtInfo cache_ftExtInfo;
    public static STStarInfo cache_userStarInfo;
    public int cfrom;
    public int checktype;
    public String commentId;
    public String content;
    public String dataKey;
    public FtExtInfo ftExtInfo;
    public String seq;
    public String targetId;
    public STStarInfo userStarInfo;
    /**
     * feedId and imageList also have field initializers, but both constructors set them again, so
     * those initial values never last.
     */
    public String feedId = "";
    public ArrayList<CircleUploadImageUrl> imageList = null;

    static {
        CircleUploadImageUrl circleUploadImageUrl = new CircleUploadImageUrl();
        cache_imageList = new ArrayList<>();
        cache_imageList.add(circleUploadImageUrl);
        cache_ftExtInfo = new FtExtInfo();
        cache_userStarInfo = new STStarInfo();
    }

    public CirclePostCommentRequest() {
        this.feedId = "";
        this.content = "";
        this.seq = "";
        this.dataKey = "";
        this.commentId = "";
        this.targetId = "";
        this.checktype = 0;
        this.cfrom = 0;
        this.imageList = null;
        this.ftExtInfo = null;
        this.userStarInfo = null;
    }

    /**
     * Each argument is stored as given; imageList is kept by reference, so later changes to the
     * caller's list show up in what writeTo encodes.
     */
    public CirclePostCommentRequest(String feedId, String content, String seq, String dataKey, String commentId, String targetId, int checktype, int cfrom, ArrayList<CircleUploadImageUrl> imageList, FtExtInfo ftExtInfo, STStarInfo userStarInfo) {
        this.feedId = "";
        this.content = "";
        this.seq = "";
        this.dataKey = "";
        this.commentId = "";
        this.targetId = "";
        this.checktype = 0;
        this.cfrom = 0;
        this.imageList = null;
        this.ftExtInfo = null;
        this.userStarInfo = null;
        this.feedId = feedId;
        this.content = content;
        this.seq = seq;
        this.dataKey = dataKey;
        this.commentId = commentId;
        this.targetId = targetId;
        this.checktype = checktype;
        this.cfrom = cfrom;
        this.imageList = imageList;
        this.ftExtInfo = ftExtInfo;
        this.userStarInfo = userStarInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, true);
        this.seq = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.commentId = jceInputStream.readString(4, false);
        this.targetId = jceInputStream.readString(5, false);
        // checktype and cfrom keep their current values, 0 on a fresh instance, when tag 6 or tag
        // 7 is absent.
        this.checktype = jceInputStream.read(this.checktype, 6, false);
        this.cfrom = jceInputStream.read(this.cfrom, 7, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 9, false);
        this.ftExtInfo = (FtExtInfo) jceInputStream.read(cache_ftExtInfo, 10, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 11, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.content, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.commentId != null) {
            jceOutputStream.write(this.commentId, 4);
        }
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 5);
        }
        jceOutputStream.write(this.checktype, 6);
        jceOutputStream.write(this.cfrom, 7);
        // Only a null imageList omits tag 9; an empty list still passes this check and is written.
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 9);
        }
        if (this.ftExtInfo != null) {
            jceOutputStream.write(this.ftExtInfo, 10);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 11);
        }
    }
}
