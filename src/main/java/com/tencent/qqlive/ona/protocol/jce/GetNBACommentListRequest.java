/*
 * Builds the JCE request for a page of comments, keyed by a required commentKey at tag 0 with
 * seven optional fields after it. writeTo and readFrom pair each field with the same tag, so the
 * numbers 0 to 7 must stay in step between the two methods and with whatever decodes the bytes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetNBACommentListRequest extends JceStruct {
    public String commentKey = "";
    public String pageContext = "";
    public String filterKey = "";
    public String vid = "";
    public int pageFlag = 0;
    public String lastId = "";
    public int scene = 0;
    public int mode = 0;

    public GetNBACommentListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.filterKey = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        // Integer reads pass the current field value as the default, so an absent tag keeps 0 from
        // the initializer or any earlier value.
        this.pageFlag = jceInputStream.read(this.pageFlag, 4, false);
        this.lastId = jceInputStream.readString(5, false);
        this.scene = jceInputStream.read(this.scene, 6, false);
        this.mode = jceInputStream.read(this.mode, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentKey, 0);
        // Optional strings are written only when non-null, while the three ints at tags 4, 6 and 7
        // are always written, even when 0.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.filterKey != null) {
            jceOutputStream.write(this.filterKey, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        jceOutputStream.write(this.pageFlag, 4);
        if (this.lastId != null) {
            jceOutputStream.write(this.lastId, 5);
        }
        jceOutputStream.write(this.scene, 6);
        jceOutputStream.write(this.mode, 7);
    }

    /**
     * Sets all eight fields in tag order, as given.
     */
    public GetNBACommentListRequest(String commentKey, String pageContext, String filterKey, String vid, int pageFlag, String lastId, int scene, int mode) {
        this.commentKey = commentKey;
        this.pageContext = pageContext;
        this.filterKey = filterKey;
        this.vid = vid;
        this.pageFlag = pageFlag;
        this.lastId = lastId;
        this.scene = scene;
        this.mode = mode;
    }
}
