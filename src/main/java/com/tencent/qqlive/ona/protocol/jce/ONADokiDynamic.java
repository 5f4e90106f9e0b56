/*
 * Wraps a list of DokiDynamicItem entries and two report strings as optional JCE tags 0, 1 and 2.
 * writeTo leaves out whichever field is null. readFrom decodes tag 0 using the static one-element
 * list as its element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiDynamic extends JceStruct {
    /**
     * The DokiDynamicItem added in the static block only tells the decoder the element type. It is
     * shared by every instance.
     */
    public static ArrayList<DokiDynamicItem> cache_dokiDynamicItemList = new ArrayList<>();
    public ArrayList<DokiDynamicItem> dokiDynamicItemList;
    public String reportKey;
    public String reportParams;

    public ONADokiDynamic() {
        this.dokiDynamicItemList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    static {
        cache_dokiDynamicItemList.add(new DokiDynamicItem());
    }

    public ONADokiDynamic(ArrayList<DokiDynamicItem> dokiDynamicItemList, String reportKey, String reportParams) {
        this.dokiDynamicItemList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.dokiDynamicItemList = dokiDynamicItemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional here, unlike the list in ONADokiEmoticonList, so callers must allow
        // for the list being absent.
        this.dokiDynamicItemList = (ArrayList) jceInputStream.read(cache_dokiDynamicItemList, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiDynamicItemList != null) {
            jceOutputStream.write(this.dokiDynamicItemList, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
