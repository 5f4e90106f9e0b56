/*
 * Carries the parameters of a comment-list request as a JCE struct with nine tagged fields.
 * readFrom treats tags 0 and 1, the content key and start time, as required and the rest as
 * optional. writeTo emits tags 0 to 8 in the same order, so the two methods must keep matching tag
 * numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMCommentListRequest extends JceStruct {
    public String DMContentKey;
    public String strSessionKey;
    public int dwDMRowOfNormal;
    public int dwDWRowOfSpacer;
    public int dwFirstReq;
    public int dwLiveWatchBack;
    public int dwStyle;
    public int dwVersion;
    /**
     * A long, unlike the other dw-prefixed fields in this class, which are int; it travels as tag
     * 1.
     */
    public long dwStartTime;

    public DMCommentListRequest() {
        this.DMContentKey = "";
        this.dwStartTime = 0L;
        this.dwFirstReq = 0;
        this.dwDMRowOfNormal = 0;
        this.dwDWRowOfSpacer = 0;
        this.strSessionKey = "";
        this.dwVersion = 0;
        this.dwStyle = 0;
        this.dwLiveWatchBack = 0;
    }

    /**
     * Parameters follow tag order 0 to 8 and are stored unchecked. A null strSessionKey is later
     * skipped by writeTo, while DMContentKey is written there without any guard.
     */
    public DMCommentListRequest(String contentKey, long dwStartTime, int dwFirstReq, int dwDMRowOfNormal,
            int dwDWRowOfSpacer, String strSessionKey, int dwVersion, int dwStyle, int dwLiveWatchBack) {
        this.DMContentKey = contentKey;
        this.dwStartTime = dwStartTime;
        this.dwFirstReq = dwFirstReq;
        this.dwDMRowOfNormal = dwDMRowOfNormal;
        this.dwDWRowOfSpacer = dwDWRowOfSpacer;
        this.strSessionKey = strSessionKey;
        this.dwVersion = dwVersion;
        this.dwStyle = dwStyle;
        this.dwLiveWatchBack = dwLiveWatchBack;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.DMContentKey = stream.readString(0, true);
        this.dwStartTime = stream.read(this.dwStartTime, 1, true);
        this.dwFirstReq = stream.read(this.dwFirstReq, 2, false);
        this.dwDMRowOfNormal = stream.read(this.dwDMRowOfNormal, 3, false);
        this.dwDWRowOfSpacer = stream.read(this.dwDWRowOfSpacer, 4, false);
        this.strSessionKey = stream.readString(5, false);
        this.dwVersion = stream.read(this.dwVersion, 6, false);
        this.dwStyle = stream.read(this.dwStyle, 7, false);
        this.dwLiveWatchBack = stream.read(this.dwLiveWatchBack, 8, false);
    }

    /**
     * Only strSessionKey is guarded against null. Every other field, including the required
     * DMContentKey, is written unconditionally, so the integer tags appear even when their value
     * is zero.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.DMContentKey, 0);
        stream.write(this.dwStartTime, 1);
        stream.write(this.dwFirstReq, 2);
        stream.write(this.dwDMRowOfNormal, 3);
        stream.write(this.dwDWRowOfSpacer, 4);
        if (this.strSessionKey != null) {
            stream.write(this.strSessionKey, 5);
        }
        stream.write(this.dwVersion, 6);
        stream.write(this.dwStyle, 7);
        stream.write(this.dwLiveWatchBack, 8);
    }
}
