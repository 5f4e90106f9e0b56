/*
 * Request payload for a paged follow-list query, carried as JCE tagged fields. writeTo puts
 * userId, the four int options and pageContext under tags 0 to 5, and readFrom reads them back
 * under the same tags, so the two methods must keep the same numbering.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryDokiFollowListRequest extends JceStruct {
    public String userId = "";
    public int dokiType = 0;
    public int sortFlag = 0;
    public int scene = 0;
    public int needFollowState = 0;
    public String pageContext = "";

    public QueryDokiFollowListRequest() {
    }

    /**
     * Only userId at tag 0 is required. Each optional int is read with its current value as the
     * default, so a stream without tag 2 leaves sortFlag at 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.dokiType = jceInputStream.read(this.dokiType, 1, false);
        this.sortFlag = jceInputStream.read(this.sortFlag, 2, false);
        this.scene = jceInputStream.read(this.scene, 3, false);
        this.needFollowState = jceInputStream.read(this.needFollowState, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userId, 0);
        jceOutputStream.write(this.dokiType, 1);
        jceOutputStream.write(this.sortFlag, 2);
        jceOutputStream.write(this.scene, 3);
        jceOutputStream.write(this.needFollowState, 4);
        // pageContext is copied to a local and written only when non-null, so a null token leaves
        // tag 5 out of the stream.
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 5);
        }
    }

    public QueryDokiFollowListRequest(String userId, int dokiType, int sortFlag, int scene, int needFollowState, String pageContext) {
        this.userId = userId;
        this.dokiType = dokiType;
        this.sortFlag = sortFlag;
        this.scene = scene;
        this.needFollowState = needFollowState;
        this.pageContext = pageContext;
    }
}
