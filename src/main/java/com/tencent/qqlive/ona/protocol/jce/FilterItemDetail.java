/*
 * Describes one downloadable filter: id, name and download URL are required on read and always
 * written, while the preview image URL and md5 are optional. readFrom and writeTo use tags 0 to 4
 * in the same order, and FilterItemListResponse decodes its item list as this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterItemDetail extends JceStruct {
    public String downloadurl;
    public String filterId;
    public String imageurl;
    public String md5;
    public String name;

    public FilterItemDetail() {
        this.filterId = "";
        this.name = "";
        this.downloadurl = "";
        this.imageurl = "";
        this.md5 = "";
    }

    /**
     * Arguments overwrite the empty defaults, so the three required strings must not be null if
     * the object is later written.
     */
    public FilterItemDetail(String filterId, String name, String downloadurl, String imageurl, String md5) {
        this.filterId = "";
        this.name = "";
        this.downloadurl = "";
        this.imageurl = "";
        this.md5 = "";
        this.filterId = filterId;
        this.name = name;
        this.downloadurl = downloadurl;
        this.imageurl = imageurl;
        this.md5 = md5;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.filterId = jceInputStream.readString(0, true);
        this.name = jceInputStream.readString(1, true);
        this.downloadurl = jceInputStream.readString(2, true);
        this.imageurl = jceInputStream.readString(3, false);
        this.md5 = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.filterId, 0);
        jceOutputStream.write(this.name, 1);
        jceOutputStream.write(this.downloadurl, 2);
        // Optional tags 3 and 4 are skipped when null.
        if (this.imageurl != null) {
            jceOutputStream.write(this.imageurl, 3);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 4);
        }
    }
}
