/*
 * Carries an ad type and a list of order index items, and converts them to and from the JCE tagged
 * binary format. readFrom and writeTo both pair tag 0 with adType and tag 1 with the list, so the
 * two methods must keep the same tag numbers. The static one-element list is handed to the reader
 * as the element template for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideOrderAbstract extends JceStruct {
    public static int cache_adType;
    private static final long serialVersionUID = 0L;
    public static ArrayList<AdInsideOrderIndexItem> cache_orderIndexItemList = new ArrayList<>();
    public int adType = 0;

    public AdInsideOrderAbstract() {
    }

    @Nullable
    public ArrayList<AdInsideOrderIndexItem> orderIndexItemList = null;

    public AdInsideOrderAbstract(int adType, ArrayList<AdInsideOrderIndexItem> orderIndexItemList) {
        this.adType = adType;
        this.orderIndexItemList = orderIndexItemList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a stream without it fails to decode, and writeTo always
        // emits it; a null list writes no tag 1 at all.
        this.adType = jceInputStream.read(this.adType, 0, true);
        this.orderIndexItemList = (ArrayList) jceInputStream.read(cache_orderIndexItemList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adType, 0);
        ArrayList<AdInsideOrderIndexItem> orderIndexItemList = this.orderIndexItemList;
        if (orderIndexItemList != null) {
            jceOutputStream.write(orderIndexItemList, 1);
        }
    }

    static {
        cache_orderIndexItemList.add(new AdInsideOrderIndexItem());
    }
}
