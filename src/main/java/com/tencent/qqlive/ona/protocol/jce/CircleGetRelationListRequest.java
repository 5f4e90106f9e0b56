/*
 * Request for a page of a relation list for one user with a numeric type, where the page context,
 * type and userId map to optional JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetRelationListRequest extends JceStruct {
    public String pageContext = "";
    public int type = 0;
    public String userId = "";

    public CircleGetRelationListRequest() {
    }

    public CircleGetRelationListRequest(String pageContext, int type, String userId) {
        this.pageContext = pageContext;
        this.type = type;
        this.userId = userId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.userId = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings are skipped when null, but type is a primitive and is always written, so tag 1
        // appears in every output.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
        jceOutputStream.write(this.type, 1);
        if (this.userId != null) {
            jceOutputStream.write(this.userId, 2);
        }
    }
}
