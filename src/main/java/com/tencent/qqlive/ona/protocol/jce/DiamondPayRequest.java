/*
 * Builds a purchase request in the JCE tagged format: two scene ints, a product id, an aid string
 * and an optional list of sub-product id strings at tags 0 to 4. Tags 0 to 2 are required on read.
 * subSenceType is optional on read yet always written, since it is a primitive, and the list is
 * written only when non-null. The static block puts one empty string in the list template so the
 * reader decodes String elements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiamondPayRequest extends JceStruct {
    public static ArrayList<String> cache_subProductIdList = new ArrayList();
    public String aid;
    public String productId;
    public int senceType;
    public int subSenceType;
    public ArrayList<String> subProductIdList;

    public void readFrom(JceInputStream jceInputStream) {
        this.senceType = jceInputStream.read(this.senceType, 0, true);
        this.productId = jceInputStream.readString(1, true);
        this.aid = jceInputStream.readString(2, true);
        // Optional: when tag 3 is missing, the field keeps its current value, which is 0 on a
        // fresh instance.
        this.subSenceType = jceInputStream.read(this.subSenceType, 3, false);
        // Decoded as a list of strings, guided by the template's sample element.
        this.subProductIdList = (ArrayList) jceInputStream.read(cache_subProductIdList, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.senceType, 0);
        jceOutputStream.write(this.productId, 1);
        jceOutputStream.write(this.aid, 2);
        jceOutputStream.write(this.subSenceType, 3);
        ArrayList arrayList = this.subProductIdList;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 4);
        }
    }

    public DiamondPayRequest() {
        this.senceType = 0;
        this.productId = "";
        this.aid = "";
        this.subSenceType = 0;
        // The list starts null, so a default instance omits tag 4.
        this.subProductIdList = null;
    }

    public DiamondPayRequest(int senceType, String productId, String aid, int subSenceType, ArrayList<String> subProductIdList) {
        this.senceType = 0;
        this.productId = "";
        this.aid = "";
        this.subSenceType = 0;
        this.subProductIdList = null;
        this.senceType = senceType;
        this.productId = productId;
        this.aid = aid;
        this.subSenceType = subSenceType;
        this.subProductIdList = subProductIdList;
    }

    static {
        cache_subProductIdList.add("");
    }
}
