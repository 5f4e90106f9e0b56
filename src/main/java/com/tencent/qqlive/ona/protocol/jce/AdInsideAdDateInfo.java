/*
 * Pairs one date key with a list of order abstracts and moves both through a JCE tagged stream,
 * with dateKey under tag 0 and the list under tag 1. Neither tag is required on read, and writeTo
 * leaves out any field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAdDateInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Shared prototype list. Its single element, added in the static block, tells the reader to
     * decode tag 1 as AdInsideOrderAbstract items.
     */
    public static ArrayList<AdInsideOrderAbstract> cache_orderAbstractList = new ArrayList<>();
    @Nullable
    public String dateKey = "";
    @Nullable
    public ArrayList<AdInsideOrderAbstract> orderAbstractList = null;

    static {
        cache_orderAbstractList.add(new AdInsideOrderAbstract());
    }

    public AdInsideAdDateInfo() {
    }

    public AdInsideAdDateInfo(String dateKey, ArrayList<AdInsideOrderAbstract> orderAbstractList) {
        this.dateKey = dateKey;
        this.orderAbstractList = orderAbstractList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dateKey = jceInputStream.readString(0, false);
        this.orderAbstractList = (ArrayList) jceInputStream.read(cache_orderAbstractList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The field is copied into a local so the null check and the write use the same reference.
        // For example, dateKey "d" with a null list writes only tag 0.
        String currentDateKey = this.dateKey;
        if (currentDateKey != null) {
            jceOutputStream.write(currentDateKey, 0);
        }
        ArrayList<AdInsideOrderAbstract> currentOrderAbstractList = this.orderAbstractList;
        if (currentOrderAbstractList != null) {
            jceOutputStream.write(currentOrderAbstractList, 1);
        }
    }
}
