package com.tencent.qqlive.modules.vb.image.export;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Rewrites the URL for one view; maxSize is annotated to be at least 1, and originUrl carries no
 * non-null mark.
 */
public interface IVBUrlInterceptor {

    /**
     * 针对某个View和url进行重写，可统一处理一个控件中所有图片
     *
     * @param simpleDraweeView 需要加载图片的View
     * @param url              图片url
     * @param maxSize          View的大小
     * @param originUrl        原始url
     * @return 返回重写后的url
     */
    String interceptorUrl(@NonNull SimpleDraweeView simpleDraweeView, @NonNull String url, @IntRange(from = 1) int maxSize, String originUrl);

    /**
     * 用于创建IVBUrlInterceptor
     */
    interface IVBUrlInterceptorProvider {
        IVBUrlInterceptor createUrlInterceptor();
    }
}
