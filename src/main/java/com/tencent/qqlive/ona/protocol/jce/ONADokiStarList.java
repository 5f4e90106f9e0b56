/*
 * Carries a list of star items plus three report strings through JCE serialization: writeTo emits
 * each non-null field under tags 0 to 3, and readFrom reads the same tags back in ascending order,
 * all of them optional. The shared static cache list holds one sample element that the reader uses
 * to learn which element type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarList extends JceStruct {
    /**
     * Shared by every instance; its single element serves as a type template for decoding tag 0.
     */
    public static ArrayList<DokiStarItem> cache_dokiStarList = new ArrayList<>();
    public ArrayList<DokiStarItem> dokiStarList;
    public String reportEventId;
    public String reportKey;
    public String reportParams;

    static {
        // Prototype element that tells the reader how to decode the list
        cache_dokiStarList.add(new DokiStarItem());
    }

    public ONADokiStarList() {
        this.dokiStarList = null;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * The defaults set first are replaced at once by the arguments, so a null argument stays null
     * and writeTo then skips that field.
     */
    public ONADokiStarList(ArrayList<DokiStarItem> dokiStarList, String reportEventId, String reportKey, String reportParams) {
        this.dokiStarList = null;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.dokiStarList = dokiStarList;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream stream) {
        this.dokiStarList = (ArrayList) stream.read(cache_dokiStarList, 0, false);
        this.reportEventId = stream.readString(1, false);
        this.reportKey = stream.readString(2, false);
        this.reportParams = stream.readString(3, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.dokiStarList != null) {
            stream.write(this.dokiStarList, 0);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 1);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 3);
        }
    }
}
