/*
 * Chains image post-processors for the Fresco pipeline as a singly linked list. process allocates
 * a bitmap the size of the source, lets the subclass's doProcess fill it, and passes that bitmap
 * to the next link, so each link reads the previous link's output. The cache key joins every
 * link's identifier in chain order, so it changes whenever any link or their order changes.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * 封装成链表的后处理器
 */
public abstract class VBImageBasePostProcessor implements Postprocessor
{
    // 下一个处理器
    @Nullable
    private VBImageBasePostProcessor mNext;

    public VBImageBasePostProcessor(@Nullable VBImageBasePostProcessor next) {
        mNext = next;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // getConfig can return null, and in that case ARGB_8888 is used.
        Bitmap.Config config = sourceBitmap.getConfig();
        CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmapInternal(sourceBitmap.getWidth(),
                                                                                     sourceBitmap.getHeight(),
                                                                                     config != null ?
                                                                                             config :
                                                                                             Bitmap.Config.ARGB_8888);
        // This call owns destBitmapRef, and the finally always closes it. The clone gives the
        // caller its own reference. When a next link exists, the reference it returns is separate,
        // so the intermediate bitmap is released here.
        try {
            Bitmap destBitmap = destBitmapRef.get();
            doProcess(destBitmap, sourceBitmap);

            if (mNext != null) {
                // 处理下一个后处理器
                return mNext.process(destBitmap, bitmapFactory);
            }
            return CloseableReference.cloneOrNull(destBitmapRef);
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }

    /**
     * 获取该后处理器的唯一标识
     *
     * @return 唯一标识
     */
    public abstract String getIdentifier();

    /**
     * 该后处理器对bitmap进行处理的方法
     *
     * @param dest   处理结果所存储的bitmap
     * @param source 源bitmap
     */
    public abstract void doProcess(Bitmap dest, Bitmap source);

    /**
     * 返回当前后处理器及其所有后续处理器的缓存key，用于在Bitmap缓存中进行检索
     *
     * @return 返回缓存的key
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(getChainIdentifier());
    }

    private String getChainIdentifier() {
        // Recurses down the chain and joins the identifiers with a bar, for example
        // GaussianBlur8.50|ColorFilter0.300.590.11.
        return getIdentifier() + (mNext == null ? "" : "|" + mNext.getChainIdentifier());
    }

    /**
     * 返回当前处理器的后续处理器
     *
     * @return 后续处理器
     */
    @VisibleForTesting
    public VBImageBasePostProcessor getNext() {
        return mNext;
    }
}
