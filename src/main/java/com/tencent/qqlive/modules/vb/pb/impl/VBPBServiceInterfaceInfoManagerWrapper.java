/*
 * Builds a DEF-type packager for a message, using the same log tag that the sender computes for
 * it.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;

/**
 * VBPBServiceInterfaceInfoManager的包装类
 */
public class VBPBServiceInterfaceInfoManagerWrapper {
    public static <R extends Message,T extends Message>
    IVBPBPackage<R, T> getVBPBPackage(Message request) {
        String logTag = VBPBServiceInterfaceInfoManager.getLogTag(request);
        return VBPBPackageImplFactory.create(logTag, VBPBDataType.DEF);
    }
}
