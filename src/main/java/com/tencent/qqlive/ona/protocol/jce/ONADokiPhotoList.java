/*
 * Holds a photo list with a data key and reporting strings, converted to and from JCE tags 0 to 3.
 * Tags 0 (photoList) and 1 (dataKey) are required when reading and are written without null
 * checks. The two reporting strings are optional and are skipped when null. cache_photoList
 * carries one sample DokiPhotoItem as the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiPhotoList extends JceStruct {

    /**
     * 图片列表
     **/
    public ArrayList<DokiPhotoItem> photoList = null;

    /**
     * key
     **/
    public String dataKey = "";

    /**
     * 上报参数
     **/
    public String reportParams = "";

    /**
     * 上报key
     **/
    public String reportKey = "";

    public ONADokiPhotoList() {
    }

    public ONADokiPhotoList(ArrayList<DokiPhotoItem> photoList, String dataKey, String reportParams, String reportKey) {
        this.photoList = photoList;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tag 0 and tag 1 are required, so a stream missing either one is rejected as a
        // decode failure.
        photoList = (ArrayList<DokiPhotoItem>) jceInputStream.read(cache_photoList, 0, true);
        dataKey = jceInputStream.readString(1, true);
        reportParams = jceInputStream.readString(2, false);
        reportKey = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(photoList, 0);
        // dataKey is written without a null check, matching its required read.
        jceOutputStream.write(dataKey, 1);
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 2);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 3);
        }
    }

    /**
     * Filled with exactly one sample element in the static block below, which gives the list read
     * its element type.
     */
    public static ArrayList<DokiPhotoItem> cache_photoList = new ArrayList<DokiPhotoItem>();

    static {
        cache_photoList.add(new DokiPhotoItem());
    }
}
