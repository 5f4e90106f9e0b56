/*
 * Asks for more star themes within one group, identified by groupId, optionally narrowed by a
 * filter value, a paging cursor and a payedGroupType value, serialized as JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeGroupMoreRequest extends JceStruct {
    public String filterValue = "";
    public String groupId = "";
    public String pageContext = "";
    public int payedGroupType = 0;

    public final void readFrom(JceInputStream jceInputStream) {
        // groupId is the only required tag; the other three may be missing from the stream.
        this.groupId = jceInputStream.readString(0, true);
        this.filterValue = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.payedGroupType = jceInputStream.read(this.payedGroupType, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.groupId, 0);
        // Null strings are left out of the output rather than written, and the reader treats each
        // of these tags as optional.
        if (this.filterValue != null) {
            jceOutputStream.write(this.filterValue, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.payedGroupType, 3);
    }

    public StarThemeGroupMoreRequest() {
    }

    public StarThemeGroupMoreRequest(String groupId, String filterValue, String pageContext, int payedGroupType) {
        this.groupId = groupId;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
        this.payedGroupType = payedGroupType;
    }
}
