/*
 * Holds a community-list response: errCode at tag 0, a TempletLine list at tag 1, an
 * ONACommentWrite at tag 2, and the reportKey and reportParams strings at tags 3 and 4. writeTo
 * always writes errCode and writes the other fields only when non-null. readFrom reads the same
 * tags, with errCode required and the rest optional. The static templates give readFrom the list
 * element type and the struct type for tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailsCommunityListResponse extends JceStruct {
    public static ONACommentWrite cache_onaCommentWrite;
    public static ArrayList<TempletLine> cache_uiData;
    public int errCode;
    public ONACommentWrite onaCommentWrite;
    public String reportKey;
    public String reportParams;
    public ArrayList<TempletLine> uiData;

    static {
        // One TempletLine in the template list is enough for the decoder to know the element type
        // at tag 1.
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
        cache_onaCommentWrite = new ONACommentWrite();
    }

    public DetailsCommunityListResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.onaCommentWrite = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * errCode is a primitive, so it is always written. The four reference fields are dropped when
     * null, and the receiver then sees those tags as absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.onaCommentWrite != null) {
            jceOutputStream.write(this.onaCommentWrite, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is missing, because errCode is read as required.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The list and comment-write struct are decoded as new objects; the static caches only
        // supply their types.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.onaCommentWrite = (ONACommentWrite) jceInputStream.read(cache_onaCommentWrite, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    /**
     * Arguments replace the defaults as given, so null uiData, onaCommentWrite or strings stay
     * null and are omitted on write.
     */
    public DetailsCommunityListResponse(int errCode, ArrayList<TempletLine> uiData, ONACommentWrite onaCommentWrite, String reportKey, String reportParams) {
        this.errCode = 0;
        this.uiData = null;
        this.onaCommentWrite = null;
        this.reportKey = "";
        this.reportParams = "";
        this.errCode = errCode;
        this.uiData = uiData;
        this.onaCommentWrite = onaCommentWrite;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
