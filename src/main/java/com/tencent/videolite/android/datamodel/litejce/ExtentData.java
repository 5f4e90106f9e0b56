/*
 * Holds a BucketConfig, a check flag, an extra string and a flag byte as a JCE struct with one tag
 * per field.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: bucketInfo 0, checkFlag 1, extra 2, flagByte 3. Every tag is optional on read; null objects are not written.
 */
public final class ExtentData extends JceStruct implements Cloneable {
    /**
     * Static template that read uses to build the nested struct for tag 0. Every ExtentData shares
     * it.
     */
    public static BucketConfig cache_bucketInfo = new BucketConfig();
    public BucketConfig bucketInfo = null;
    public int checkFlag = 0;
    public String extra = "";
    public byte flagByte = 0;

    public ExtentData() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bucketInfo = (BucketConfig) jceInputStream.read(cache_bucketInfo, 0, false);
        // The current value is the fallback when the tag is absent.
        this.checkFlag = jceInputStream.read(this.checkFlag, 1, false);
        this.extra = jceInputStream.readString(2, false);
        this.flagByte = jceInputStream.read(this.flagByte, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bucketInfo != null) {
            jceOutputStream.write(this.bucketInfo, 0);
        }
        // Primitive fields have no null state, so checkFlag and flagByte are always written.
        jceOutputStream.write(this.checkFlag, 1);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 2);
        }
        jceOutputStream.write(this.flagByte, 3);
    }
}
