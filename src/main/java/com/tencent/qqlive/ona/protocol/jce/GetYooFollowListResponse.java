/*
 * Decodes and encodes a follow-list reply as a JCE struct with six tagged fields: a required int
 * result code at tag 0, then an optional version, a total count, a list of YooFollowCard at tag 3
 * and two report strings. readFrom pulls tags 0 to 5 in order and writeTo emits them in the same
 * order, skipping the list and the strings when they are null so those tags stay absent on the
 * wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetYooFollowListResponse extends JceStruct {
    /**
     * Shared static template holding one YooFollowCard, added by the static block below; the
     * reader uses that element to know what type each list entry decodes to.
     */
    public static ArrayList<YooFollowCard> cache_yooFollowList = new ArrayList<>();
    public long dataVersion;
    public int errCode;
    public String reportKey;
    public String reportParams;
    public int total;
    public ArrayList<YooFollowCard> yooFollowList;

    public GetYooFollowListResponse() {
        this.errCode = 0;
        this.dataVersion = 0;
        this.total = 0;
        this.yooFollowList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public GetYooFollowListResponse(int errCode, long dataVersion, int total, ArrayList<YooFollowCard> yooFollowList, String reportKey, String reportParams) {
        this.errCode = 0;
        this.dataVersion = 0;
        this.total = 0;
        this.yooFollowList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.total = total;
        this.yooFollowList = yooFollowList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Primitive reads fall back to the value passed in, so absent tags 1 and 2 keep the
        // constructor's 0.
        this.dataVersion = jceInputStream.read(this.dataVersion, 1, false);
        this.total = jceInputStream.read(this.total, 2, false);
        this.yooFollowList = (ArrayList) jceInputStream.read(cache_yooFollowList, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    static {
        YooFollowCard yooFollowCard = new YooFollowCard();
        cache_yooFollowList.add(yooFollowCard);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dataVersion, 1);
        jceOutputStream.write(this.total, 2);
        if (this.yooFollowList != null) {
            jceOutputStream.write(this.yooFollowList, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }
}
