/*
 * Holds one page of a comment-list reply: a required error code and next-page flag, an optional
 * page context and count, and four optional lists of comment, hot-comment, notice and section
 * items. readFrom decodes tags 0 to 7 in order, using the static cache_ lists as element-type
 * templates, and writeTo emits the same tags, skipping any null string or list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetNBACommentListResponse extends JceStruct {
    /**
     * Each cache_ list holds a single default element, added in the static block, which tells the
     * JCE decoder what type to build for the list entries; these lists are shared across all
     * instances.
     */
    public static ArrayList<CommentItem> cache_commentList = new ArrayList<>();
    public static ArrayList<CommentItem> cache_hotCommentList;
    public static ArrayList<CommentNoticeItem> cache_noticeList;
    public static ArrayList<CommentSectionItem> cache_commentSectionList;
    public int errCode = 0;
    /**
     * Defaults to true, but because tag 1 is read as required, a successful decode takes its value
     * from the stream.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int commentCount = 0;
    public ArrayList<CommentItem> commentList = null;
    public ArrayList<CommentItem> hotCommentList = null;
    public ArrayList<CommentNoticeItem> noticeList = null;
    public ArrayList<CommentSectionItem> commentSectionList = null;

    public GetNBACommentListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.commentCount = jceInputStream.read(this.commentCount, 3, false);
        // The cast to a raw ArrayList is unchecked; the element type comes only from the template
        // list passed in.
        this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 4, false);
        this.hotCommentList = (ArrayList) jceInputStream.read(cache_hotCommentList, 5, false);
        this.noticeList = (ArrayList) jceInputStream.read(cache_noticeList, 6, false);
        this.commentSectionList = (ArrayList) jceInputStream.read(cache_commentSectionList, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // commentCount is written even when 0, while the lists at tags 4 to 7 are dropped when
        // null, so an empty list and a null list encode differently.
        jceOutputStream.write(this.commentCount, 3);
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 4);
        }
        if (this.hotCommentList != null) {
            jceOutputStream.write(this.hotCommentList, 5);
        }
        if (this.noticeList != null) {
            jceOutputStream.write(this.noticeList, 6);
        }
        if (this.commentSectionList != null) {
            jceOutputStream.write(this.commentSectionList, 7);
        }
    }

    public GetNBACommentListResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, ArrayList<CommentItem> commentList, ArrayList<CommentItem> hotCommentList, ArrayList<CommentNoticeItem> noticeList, ArrayList<CommentSectionItem> commentSectionList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.commentCount = commentCount;
        this.commentList = commentList;
        this.hotCommentList = hotCommentList;
        this.noticeList = noticeList;
        this.commentSectionList = commentSectionList;
    }

    static {
        // cache_commentList is created at its declaration and the other three here; each gets
        // exactly one placeholder, so its element type is known before any readFrom runs.
        cache_commentList.add(new CommentItem());
        cache_hotCommentList = new ArrayList<>();
        cache_hotCommentList.add(new CommentItem());
        cache_noticeList = new ArrayList<>();
        cache_noticeList.add(new CommentNoticeItem());
        cache_commentSectionList = new ArrayList<>();
        cache_commentSectionList.add(new CommentSectionItem());
    }
}
