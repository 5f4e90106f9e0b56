/*
 * Describes one upload category as a JCE struct: a required id at tag 0, three optional strings at
 * tags 1 to 3 and an optional showOutSide flag at tag 4. writeTo mirrors the read, skipping null
 * optional strings and always writing the id and the flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoCategoryInfo extends JceStruct {

    public String id = "";
    public String showName = "";
    public String uploadCat = "";
    public String uploadSubCat = "";
    /**
     * Defaults to true, and readFrom passes it as the fallback for tag 4, so a message without
     * that tag leaves it true on a fresh object.
     */
    public boolean showOutSide = true;

    public UploadVideoCategoryInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.readString(0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.showName = jceInputStream.readString(1, false);
        this.uploadCat = jceInputStream.readString(2, false);
        this.uploadSubCat = jceInputStream.readString(3, false);
        this.showOutSide = jceInputStream.read(this.showOutSide, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // id has no null check because tag 0 is required on read, so it must be set before
        // encoding.
        jceOutputStream.write(id, 0);
        if(showName != null) {
            jceOutputStream.write(showName, 1);
        }
        if(uploadCat != null) {
            jceOutputStream.write(uploadCat, 2);
        }
        if(uploadSubCat != null) {
            jceOutputStream.write(uploadSubCat, 3);
        }
        jceOutputStream.write(showOutSide, 4);
    }

    public UploadVideoCategoryInfo(String id, String showName, String uploadCat, String uploadSubCat, boolean showOutSide) {
        this.id = id;
        this.showName = showName;
        this.uploadCat = uploadCat;
        this.uploadSubCat = uploadSubCat;
        this.showOutSide = showOutSide;
    }
}
