/*
 * Requests a page of watch records: a long dataVersion at tag 0 and a pageContext string at tag 1,
 * read and written in that order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: dataVersion 0, pageContext 1. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordListV1Request extends JceStruct implements Cloneable {
    public long dataVersion = 0;
    public String pageContext = "";

    public WatchRecordListV1Request() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
        // dataVersion is always written; pageContext only when non-null, so an empty string still
        // sends tag 1 but null omits it.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}
