/*
 * Holds the bucket id and extra text that VBPBHeaderConfig copies into the request head.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 分桶信息
 */
public class VBPBBucketInfo {
    public int mBucketId;
    public String mExtra;
}
