/*
 * Pairs a bucket id at tag 0, which is required on read, with an extra string at tag 1, which is
 * optional. Both are encoded through JCE streams.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BucketConfig extends JceStruct {

    public int bucketId = 0;
    public String extra = "";

    public BucketConfig() {

    }

    public BucketConfig(int bucketId, String extra) {
        this.bucketId = bucketId;
        this.extra = extra;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(bucketId, 0);
        // A null extra is not written. This matches readFrom, which treats tag 1 as optional.
        if (null != extra) {
            jceOutputStream.write(extra, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        bucketId = jceInputStream.read(bucketId, 0, true);
        extra = jceInputStream.readString(1, false);
    }
}
