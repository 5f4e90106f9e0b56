/*
 * Paged feed response: errCode is required at tag 0, while the TempletLine list, the pageContext
 * string and the isHaveNextPage flag at tags 1 to 3 are optional. For the flag, readFrom falls
 * back on the field's current value. writeTo always emits the flag but skips a null list or
 * string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiAdminFeedListResponse extends JceStruct {
    /**
     * Prototype list with one empty TempletLine that gives the reader the element type for tag 1.
     */
    public static ArrayList<TempletLine> cache_feedList;
    public int errCode;
    public ArrayList<TempletLine> feedList;
    public String pageContext;
    public boolean isHaveNextPage;

    public DokiAdminFeedListResponse() {
        this.errCode = 0;
        this.feedList = null;
        this.pageContext = "";
        // Defaults to true, so decoding a stream without tag 3 into a fresh instance reports that
        // another page exists.
        this.isHaveNextPage = true;
    }

    public DokiAdminFeedListResponse(final int errCode, final ArrayList<TempletLine> feedList,
            final String pageContext, final boolean isHaveNextPage) {
        this.errCode = errCode;
        this.feedList = feedList;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedList = (ArrayList<TempletLine>) jceInputStream.read(DokiAdminFeedListResponse.cache_feedList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // Written unconditionally, so a false value is sent explicitly rather than left to the
        // reader's true default.
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    static {
        (DokiAdminFeedListResponse.cache_feedList = new ArrayList<TempletLine>()).add(new TempletLine());
    }
}
