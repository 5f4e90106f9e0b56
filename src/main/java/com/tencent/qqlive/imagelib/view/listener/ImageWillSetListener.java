/*
 * Abstract image-view listener that leaves the load success and failure callbacks empty, so a
 * subclass only has to implement onFinalImageSet.
 */
package com.tencent.qqlive.imagelib.view.listener;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;

import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;

public abstract class ImageWillSetListener implements TXImageView.ITXImageViewListener {

    /**
     * Empty on purpose; a successful load does nothing unless a subclass overrides it.
     */
    @Override
    public void onLoadSucc() {

    }

    /**
     * Empty as well, so a failed load is ignored by default.
     */
    @Override
    public void onLoadFail() {

    }

    /**
     * @param url             加载的url
     * @param imageResult     图片
     * @param animatable      可能的动画
     */
    public abstract void onFinalImageSet(String url,
                                         @Nullable
                                         final IVBImageResult imageResult, Animatable animatable);
}
