/*
 * Carries one page of comment details as a JCE struct. readFrom decodes tags 0 to 4 into the
 * public fields, and writeTo encodes the same fields under the same tags, so the two methods must
 * stay in step with each other and with the peer's schema. Tags 0 (errCode) and 1 (hasNextPage)
 * are read as required, and the rest are optional. The static cache_commentList is shared by every
 * instance and serves only as a type template for decoding the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommentDetailsResponse extends com.qq.taf.jce.JceStruct {

    public static java.util.ArrayList<CommentItem> cache_commentList = new java.util.ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public int commentCount = 0;
    public java.util.ArrayList<CommentItem> commentList = null;

    // Prototype element telling the decoder which type the list holds
    static {
        cache_commentList.add(new CommentItem());
    }

    public GetCommentDetailsResponse() {
    }

    public GetCommentDetailsResponse(int errCode, boolean hasNextPage, String pageContext, int commentCount, java.util.ArrayList<CommentItem> commentList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.commentCount = commentCount;
        this.commentList = commentList;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.commentCount = jceInputStream.read(this.commentCount, 3, false);
        this.commentList = (java.util.ArrayList) jceInputStream.read(cache_commentList, 4, false);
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
        // A null list leaves tag 4 out entirely rather than writing an empty list.
        if (this.commentList != null) {
            jceOutputStream.write(this.commentList, 4);
        }
    }
}
