/*
 * Reply carrying one primary feed plus paging state in both directions, mapped to JCE tags 0 to 4.
 * readFrom decodes the feed through the shared cache_primaryFeed template and requires only
 * errCode. writeTo mirrors the same tags and leaves out a null feed or page context.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetPrimaryFeedDetailResponse extends JceStruct {
    /**
     * A single blank feed, shared by all instances, that the stream uses to know which struct type
     * to decode for tag 1.
     */
    public static CirclePrimaryFeed cache_primaryFeed = new CirclePrimaryFeed();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public boolean hasPreviousPage = false;
    public String pageContext = "";
    public CirclePrimaryFeed primaryFeed = null;

    public CircleGetPrimaryFeedDetailResponse() {
    }

    public CircleGetPrimaryFeedDetailResponse(int errCode, CirclePrimaryFeed primaryFeed, String pageContext, boolean hasNextPage, boolean hasPreviousPage) {
        this.errCode = errCode;
        this.primaryFeed = primaryFeed;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.hasPreviousPage = hasPreviousPage;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.primaryFeed = (CirclePrimaryFeed) jceInputStream.read(cache_primaryFeed, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // Absent paging tags keep the passed-in defaults, so a reply without them reports
        // hasNextPage as true and hasPreviousPage as false.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.hasPreviousPage = jceInputStream.read(this.hasPreviousPage, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.primaryFeed != null) {
            jceOutputStream.write(this.primaryFeed, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.hasPreviousPage, 4);
    }
}
