/*
 * Decodes and encodes one page of bill entries in the JCE tagged format: an error code, an
 * optional list of DiamondBillItemData, a hasNextPage flag and a pageContext string. Tags 0, 2 and
 * 3 are required in both directions, and the list at tag 1 is written only when non-null. The
 * static block near the end still runs at class initialization, so the list template holds its
 * sample element before any read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiamondBillResponse extends JceStruct {
    public static ArrayList<DiamondBillItemData> cache_billList = new ArrayList();
    public int errCode;
    public ArrayList<DiamondBillItemData> billList;
    public boolean hasNextPage;
    public String pageContext;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The template list's single sample element tells the reader to decode DiamondBillItemData
        // entries.
        this.billList = (ArrayList) jceInputStream.read(cache_billList, 1, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, true);
        this.pageContext = jceInputStream.readString(3, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList arrayList = this.billList;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 1);
        }
        jceOutputStream.write(this.hasNextPage, 2);
        jceOutputStream.write(this.pageContext, 3);
    }

    public DiamondBillResponse() {
        this.errCode = 0;
        this.billList = null;
        // hasNextPage defaults to true.
        this.hasNextPage = true;
        this.pageContext = "";
    }

    public DiamondBillResponse(int errCode, ArrayList<DiamondBillItemData> billList, boolean hasNextPage, String pageContext) {
        this.errCode = 0;
        this.billList = null;
        this.hasNextPage = true;
        this.pageContext = "";
        this.errCode = errCode;
        this.billList = billList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    static {
        cache_billList.add(new DiamondBillItemData());
    }
}
