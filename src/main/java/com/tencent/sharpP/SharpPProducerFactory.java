/*
 * Fresco ProducerFactory that passes every constructor argument to its superclass unchanged and
 * swaps in two producers. The encoded memory cache producer becomes a
 * SharpPEncodedMemoryCacheProducer, and the local asset fetch producer becomes a
 * SharpPLocalAssertFetchProducer. All other producers come from the superclass. The replacements
 * are built from fields inherited from ProducerFactory, so they share the pipeline's caches, key
 * factory, executors and buffer factory.
 */
package com.tencent.sharpP;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.EncodedMemoryCacheProducer;
import com.facebook.imagepipeline.producers.LocalAssetFetchProducer;
import com.facebook.imagepipeline.producers.Producer;

public class SharpPProducerFactory extends ProducerFactory {
    /**
     * Arguments are forwarded in the same order the superclass declares them. Reordering two
     * parameters of the same type, such as minSizeBytes and maxSizeBytes, would still compile but
     * would swap their meaning.
     */
    public SharpPProducerFactory(Context context, ByteArrayPool byteArrayPool, ImageDecoder imageDecoder, ProgressiveJpegConfig progressiveJpegConfig, boolean downsampleEnabled, boolean resizeAndRotateEnabledForNetwork, boolean decodeCancellationEnabled, ExecutorSupplier executorSupplier, PooledByteBufferFactory pooledByteBufferFactory, MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache, MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache, BufferedDiskCache mainBufferedDiskCache, BufferedDiskCache smallImageBufferedDiskCache, CacheKeyFactory cacheKeyFactory, PlatformBitmapFactory platformBitmapFactory, int minSizeBytes, int maxSizeBytes, boolean downsampleEnabledForNetwork, int maxSize, CloseableReferenceFactory closeableReferenceFactory, boolean experimentalThreadHandoffQueueEnabled, int encodedMemoryCacheParamsSupplier) {
        super(context, byteArrayPool, imageDecoder, progressiveJpegConfig, downsampleEnabled, resizeAndRotateEnabledForNetwork, decodeCancellationEnabled, executorSupplier, pooledByteBufferFactory, bitmapMemoryCache, encodedMemoryCache, mainBufferedDiskCache, smallImageBufferedDiskCache, cacheKeyFactory, platformBitmapFactory, minSizeBytes, maxSizeBytes, downsampleEnabledForNetwork, maxSize, closeableReferenceFactory, experimentalThreadHandoffQueueEnabled, encodedMemoryCacheParamsSupplier);
    }

    @Override
    public EncodedMemoryCacheProducer newEncodedMemoryCacheProducer(Producer<EncodedImage> inputProducer) {
        // Uses the pipeline's encoded memory cache and cache key factory, so lookups and stores
        // made by the replacement producer land in the same cache that other pipeline parts use.
        return new SharpPEncodedMemoryCacheProducer(
                mEncodedMemoryCache, mCacheKeyFactory, inputProducer);
    }

    @Override
    public LocalAssetFetchProducer newLocalAssetFetchProducer() {
        // Asset reads run on the executor the supplier provides for local storage reads, with
        // bytes written through the shared pooled buffer factory.
        return new SharpPLocalAssertFetchProducer(mExecutorSupplier.forLocalStorageRead(), mPooledByteBufferFactory, mAssetManager);
    }
}
