/*
 * Holds the parameters of a paged comment-list query and serializes them as JCE tags 0 to 7,
 * reading and writing each field under the same tag in declaration order. Only commentKey (tag 0)
 * is required when reading. The paging state travels in pageContext, pageFlag and lastId.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommentListRequest extends com.qq.taf.jce.JceStruct {

    public String commentKey = "";
    public String pageContext = "";
    public String filterKey = "";
    public String vid = "";
    public int pageFlag = 0;
    public String lastId = "";
    public int scene = 0;
    public int mode = 0;

    public GetCommentListRequest() {
    }

    public GetCommentListRequest(String commentKey, String pageContext, String filterKey, String vid, int pageFlag, String lastId, int scene, int mode) {
        this.commentKey = commentKey;
        this.pageContext = pageContext;
        this.filterKey = filterKey;
        this.vid = vid;
        this.pageFlag = pageFlag;
        this.lastId = lastId;
        this.scene = scene;
        this.mode = mode;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        // readString takes no default argument, so the empty-string initializers are not handed to
        // the decoder for an absent optional tag.
        this.pageContext = jceInputStream.readString(1, false);
        this.filterKey = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.pageFlag = jceInputStream.read(this.pageFlag, 4, false);
        this.lastId = jceInputStream.readString(5, false);
        this.scene = jceInputStream.read(this.scene, 6, false);
        this.mode = jceInputStream.read(this.mode, 7, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // commentKey is written without a null check, which matches its required status on read.
        // The optional strings below are skipped when null, so their tags are simply absent.
        jceOutputStream.write(this.commentKey, 0);
        String str = this.pageContext;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
        String str2 = this.filterKey;
        if (str2 != null) {
            jceOutputStream.write(str2, 2);
        }
        String str3 = this.vid;
        if (str3 != null) {
            jceOutputStream.write(str3, 3);
        }
        jceOutputStream.write(this.pageFlag, 4);
        String str4 = this.lastId;
        if (str4 != null) {
            jceOutputStream.write(str4, 5);
        }
        jceOutputStream.write(this.scene, 6);
        jceOutputStream.write(this.mode, 7);
    }
}
