/*
 * Holds a list of ONADokiEmoticonItem entries plus two report strings as JCE tags 0 to 2. The list
 * at tag 0 is required. Each element is a struct with its own required tag 0, so both the list and
 * every element's data must be filled before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiEmoticonList extends JceStruct {
    /**
     * Single-element template that tells the decoder to build ONADokiEmoticonItem elements for tag
     * 0.
     */
    public static ArrayList<ONADokiEmoticonItem> cache_emoticonList = new ArrayList<>();
    public ArrayList<ONADokiEmoticonItem> emoticonList;
    public String reportKey;
    public String reportParams;

    public ONADokiEmoticonList() {
        this.emoticonList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    static {
        cache_emoticonList.add(new ONADokiEmoticonItem());
    }

    public ONADokiEmoticonList(ArrayList<ONADokiEmoticonItem> emoticonList, String reportKey, String reportParams) {
        this.emoticonList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.emoticonList = emoticonList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is absent. Only the two report strings may be missing.
        this.emoticonList = (ArrayList) jceInputStream.read(cache_emoticonList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.emoticonList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
