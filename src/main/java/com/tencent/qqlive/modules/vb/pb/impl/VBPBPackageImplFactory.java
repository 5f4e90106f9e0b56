/*
 * Every call constructs a new VBPBPackageTrpcImpl from the request tag alone; dataType is never
 * read.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;

/**
 * 按数据类型创建打包实现；tRPC打包是唯一的实现，DEF也使用它
 */
class VBPBPackageImplFactory {
    public static <R extends Message, T extends Message> IVBPBPackage<R, T> create(String requestTag, VBPBDataType dataType) {
        return new VBPBPackageTrpcImpl<>(requestTag);
    }
}
