/*
 * Static pass-throughs that ask an IAttachableSupplier for its data-preload or player-preload list
 * from a given index and remaining count, and return that list unchanged.
 */
package com.tencent.qqlive.modules.attachable.impl;

import java.util.List;

/**
 * 预加载数据获取辅助类
 */
public final class PreloadFetchHelper {
    public static List fetchDataPreloadList(IAttachableSupplier attachableSupplier, AttachContext attachContext, int index, int remainCount) {
        return attachableSupplier.getDataPreloadDataList(index, remainCount);
    }

    public static List fetchPlayerPreloadList(IAttachableSupplier attachableSupplier, AttachContext attachContext, int index, int remainCount) {
        return attachableSupplier.getPlayerPreloadDataList(index, remainCount);
    }
}
