/*
 * Carries an error code, a totLine count, a list of DiamondConsumeItem and an optional activity
 * description through the JCE tagged format. Tags 0, 1 and 2 are required in both directions, and
 * the list is written without a null check. Only activityDesc at tag 3 is skipped when null. The
 * static block seeds the list template with one sample item so readFrom knows the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiamondListResponse extends JceStruct {
    public static ArrayList<DiamondConsumeItem> cache_diamondList = new ArrayList();
    public ArrayList<DiamondConsumeItem> diamondList;
    public String activityDesc;
    public int errCode;
    public int totLine;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.totLine = jceInputStream.read(this.totLine, 1, true);
        // Unlike the list in DiamondBillResponse, this list is required, so decoding fails when
        // tag 2 is absent.
        this.diamondList = (ArrayList) jceInputStream.read(cache_diamondList, 2, true);
        this.activityDesc = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.totLine, 1);
        jceOutputStream.write(this.diamondList, 2);
        String value = this.activityDesc;
        if (value != null) {
            jceOutputStream.write(value, 3);
        }
    }

    public DiamondListResponse() {
        this.errCode = 0;
        this.totLine = 0;
        this.diamondList = null;
        this.activityDesc = "";
    }

    public DiamondListResponse(int errCode, int totLine, ArrayList<DiamondConsumeItem> diamondList, String activityDesc) {
        this.errCode = 0;
        this.totLine = 0;
        this.diamondList = null;
        this.activityDesc = "";
        this.errCode = errCode;
        this.totLine = totLine;
        this.diamondList = diamondList;
        this.activityDesc = activityDesc;
    }

    static {
        cache_diamondList.add(new DiamondConsumeItem());
    }
}
