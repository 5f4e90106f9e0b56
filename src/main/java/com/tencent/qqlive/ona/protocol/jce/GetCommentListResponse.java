/*
 * Decodes and encodes a comment-list page as a JCE struct with tags 0 to 6: error code, paging
 * flag and context, total count, then the regular comments, hot comments and notices. readFrom and
 * writeTo must use matching tags in the same order. errCode and hasNextPage are required on read,
 * and every other tag is optional. writeTo leaves out any list or string whose field is null. The
 * three static cache lists are class-wide templates shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommentListResponse extends com.qq.taf.jce.JceStruct {

    /**
     * Shared by all instances and passed to the decoder only as the type template for tag 4.
     */
    public static java.util.ArrayList<CommentItem> cache_commentList = new java.util.ArrayList<>();
    public static java.util.ArrayList<CommentItem> cache_hotCommentList = new java.util.ArrayList<>();
    public static java.util.ArrayList<CommentNoticeItem> cache_noticeList = new java.util.ArrayList<>();
    public int errCode = 0;
    /**
     * Defaults to true, so a freshly constructed response claims another page until readFrom or
     * the full constructor sets it.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int commentCount = 0;
    public java.util.ArrayList<CommentItem> commentList = null;
    public java.util.ArrayList<CommentItem> hotCommentList = null;
    public java.util.ArrayList<CommentNoticeItem> noticeList = null;

    // Prototype elements telling the decoder which type each list holds
    static {
        cache_commentList.add(new CommentItem());
        cache_hotCommentList.add(new CommentItem());
        cache_noticeList.add(new CommentNoticeItem());
    }

    public GetCommentListResponse() {
    }

    public GetCommentListResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, java.util.ArrayList<CommentItem> commentList, java.util.ArrayList<CommentItem> hotCommentList, java.util.ArrayList<CommentNoticeItem> noticeList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.commentCount = commentCount;
        this.commentList = commentList;
        this.hotCommentList = hotCommentList;
        this.noticeList = noticeList;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.commentCount = jceInputStream.read(this.commentCount, 3, false);
        this.commentList = (java.util.ArrayList) jceInputStream.read(cache_commentList, 4, false);
        // Hot comments get their own template list even though the element type is the same as for
        // tag 4.
        this.hotCommentList = (java.util.ArrayList) jceInputStream.read(cache_hotCommentList, 5, false);
        this.noticeList = (java.util.ArrayList) jceInputStream.read(cache_noticeList, 6, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        String str = this.pageContext;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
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
    }
}
