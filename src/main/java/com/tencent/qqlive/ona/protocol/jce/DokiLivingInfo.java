/*
 * Wire struct with the same shape as DokiLiveEndInfo: a long star-comment count at tag 0 and an
 * optional CommentItem list at tag 1. Both are optional on read, and the list is written only when
 * it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiLivingInfo extends JceStruct {
    /**
     * Decoding template for tag 1. The one CommentItem that the static block puts in it marks the
     * element type.
     */
    public static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
    public long starCommentCount = 0;
    public ArrayList<CommentItem> commentList = null;

    public DokiLivingInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, starCommentCount keeps its current value, which is 0 on a freshly
        // built instance.
        this.starCommentCount = jceInputStream.read(this.starCommentCount, 0, false);
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starCommentCount, 0);
        ArrayList<CommentItem> commentList = this.commentList;
        if (commentList != null) {
            jceOutputStream.write(commentList, 1);
        }
    }

    public DokiLivingInfo(long starCommentCount, ArrayList<CommentItem> commentList) {
        this.starCommentCount = starCommentCount;
        this.commentList = commentList;
    }

    static {
        cache_commentList.add(new CommentItem());
    }
}
