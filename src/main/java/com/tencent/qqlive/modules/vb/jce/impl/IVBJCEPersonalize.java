package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;

/**
 * IVBJCEPersonalize: the operations that its implementations in the project provide.
 */
public interface IVBJCEPersonalize {
    VBBucketInfo getBucketInfo();
}
