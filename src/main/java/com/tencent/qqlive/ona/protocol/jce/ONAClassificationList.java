/*
 * Carries a required list of ActionBarInfo entries plus an optional report key and parameters,
 * encoded as JCE tags 0 to 2. Each report string is written only when non-null. Both default to
 * empty strings, so a fresh instance still writes them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAClassificationList extends JceStruct {
    public static ArrayList<ActionBarInfo> cache_classificationList = new ArrayList<>();
    public ArrayList<ActionBarInfo> classificationList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // This sample element fixes the list's element type for decoding, and the template is
        // shared by all instances.
        cache_classificationList.add(new ActionBarInfo());
    }

    public ONAClassificationList() {
    }

    public ONAClassificationList(ArrayList<ActionBarInfo> classificationList, String reportKey, String reportParams) {
        this.classificationList = classificationList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.classificationList = (ArrayList) jceInputStream.read(cache_classificationList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here, so a caller using the no-arg constructor must assign
        // classificationList first.
        jceOutputStream.write(this.classificationList, 0);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 1);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 2);
        }
    }
}
