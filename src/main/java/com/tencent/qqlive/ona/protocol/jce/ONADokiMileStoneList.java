/*
 * Serializes a milestone list with two reporting strings as a JCE struct. The list under tag 0 is
 * mandatory, and the strings under tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMileStoneList extends JceStruct {
    /**
     * Its one DokiMileStoneItem, added in the static block, fixes the element type the decoder
     * builds for tag 0.
     */
    public static ArrayList<DokiMileStoneItem> cache_stoneList = new ArrayList<>();
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<DokiMileStoneItem> stoneList = null;

    static {
        cache_stoneList.add(new DokiMileStoneItem());
    }

    public ONADokiMileStoneList() {
    }

    public ONADokiMileStoneList(ArrayList<DokiMileStoneItem> stoneList, String reportKey, String reportParams) {
        this.stoneList = stoneList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read, so a message without tag 0 fails to decode.
        this.stoneList = (ArrayList) jceInputStream.read(cache_stoneList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here, so stoneList must be set before writeTo is called.
        jceOutputStream.write(this.stoneList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
