/*
 * Carries a list of RelatedDoki with optional reportKey and reportParams strings for JCE transfer.
 * The list is required at tag 0, and the two strings are optional at tags 1 and 2 and skipped on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedDokiList extends JceStruct {
    public static ArrayList<RelatedDoki> cache_relatedDokiList = new ArrayList<>();
    public ArrayList<RelatedDoki> relatedDokiList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // One sample RelatedDoki gives the reader the element type for tag 0, which an empty list
        // cannot supply at runtime.
        cache_relatedDokiList.add(new RelatedDoki());
    }

    public ONARelatedDokiList() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The raw ArrayList cast is unchecked; entries are built after the template element.
        this.relatedDokiList = (ArrayList) jceInputStream.read(cache_relatedDokiList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.relatedDokiList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public ONARelatedDokiList(ArrayList<RelatedDoki> relatedDokiList, String reportKey, String reportParams) {
        this.relatedDokiList = relatedDokiList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
