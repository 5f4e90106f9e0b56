/*
 * Wire struct that holds a long star-comment count at tag 0 and a list of CommentItem at tag 1.
 * Both tags are optional when decoding, and the list is left out of the output when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiLiveEndInfo extends JceStruct {
    /**
     * Template list for decoding tag 1. Its single element, added in the static block, tells the
     * decoder which type to build for each list entry.
     */
    public static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
    public long starCommentCount = 0;
    public ArrayList<CommentItem> commentList = null;

    public DokiLiveEndInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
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

    public DokiLiveEndInfo(long starCommentCount, ArrayList<CommentItem> commentList) {
        this.starCommentCount = starCommentCount;
        this.commentList = commentList;
    }

    static {
        // Static initialisation runs before any instance is decoded, so the template already holds
        // its sample element when readFrom first uses it.
        cache_commentList.add(new CommentItem());
    }
}
