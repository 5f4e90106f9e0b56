package com.tencent.qqlive.modules.vb.image.export;

import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;

/**
 * 提供图片请求结果的监听
 */
public interface IVBImageLoadListener {

    /**
     * 加载图片返回结果
     *
     * @param recordInfo 加载的信息
     */
    void onLoadResult(VBRecordInfo recordInfo);

    /**
     * 是否需要观察该url图片的请求
     */
    boolean needStat(String url);
}
