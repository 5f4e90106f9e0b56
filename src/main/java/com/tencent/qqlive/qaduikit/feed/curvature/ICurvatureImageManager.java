package com.tencent.qqlive.qaduikit.feed.curvature;

import android.view.View;

/**
 * 图片裁切管理器
 */
public interface ICurvatureImageManager {
    /**
     * 裁剪的对象的url
     *
     * @return 裁剪的图片url
     */
    String getImageUrl();


    /**
     * 调用执行裁剪操作；
     *
     * @param view 执行裁剪的对象
     */
    void doCut(View view);
}
