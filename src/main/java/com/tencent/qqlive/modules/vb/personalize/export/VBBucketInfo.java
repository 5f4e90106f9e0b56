package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * The experiment bucket the user is in, with the server's extra data for it.
 */
public class VBBucketInfo {
    public int mBucketId;
    public String mExtra;

    public VBBucketInfo() {
    }

    @Override
    public String toString() {
        return "VBBucketInfo{mBucketId=" + mBucketId + ", mExtra='" + mExtra + "'}";
    }
}
