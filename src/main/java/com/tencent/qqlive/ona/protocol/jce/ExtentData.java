/*
 * Wraps one nested BucketConfig struct under tag 0 of a JCE stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: bucketInfo 0. Every tag is optional on read; null objects are not written.
 */
public final class ExtentData extends JceStruct implements Cloneable {
    /**
     * Static template shared by all instances; readFrom hands it to the stream to mark tag 0 as a
     * BucketConfig.
     */
    public static BucketConfig cache_bucketInfo = new BucketConfig();
    /**
     * Null until set, so writeTo emits nothing for a fresh instance.
     */
    public BucketConfig bucketInfo = null;

    public ExtentData() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bucketInfo = (BucketConfig) jceInputStream.read(cache_bucketInfo, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bucketInfo != null) {
            jceOutputStream.write(this.bucketInfo, 0);
        }
    }
}
