/*
 * Serves encoded images from an in-memory cache and, on a miss, fills that cache from the next
 * producer in the chain, handing results on wrapped as SharpPEncodedImage. produceResults builds
 * the encoded cache key from the request and caller context and looks it up. A hit is sent at once
 * as the final result. A miss either ends with a null final result, when the request may not go
 * past this cache, or passes the request to the input producer through an
 * EncodedMemoryCacheConsumer. That consumer shares the same memory cache and key factory, so it
 * stores entries under the key that later lookups will use.
 */
package com.tencent.sharpP;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.EncodedMemoryCacheProducer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

public class SharpPEncodedMemoryCacheProducer extends EncodedMemoryCacheProducer {

    public static final String PRODUCER_NAME = "EncodedMemoryCacheProducer";
    public static final String EXTRA_CACHED_VALUE_FOUND = "cached_value_found";
    /**
     * Hold the same objects that are passed to the superclass constructor, because produceResults
     * and the consumer it builds read them from here.
     */
    private final CacheKeyFactory mCacheKeyFactory;
    private final MemoryCache<CacheKey, PooledByteBuffer> mMemoryCache;
    private final Producer<EncodedImage> mInputProducer;

    public SharpPEncodedMemoryCacheProducer(
            MemoryCache<CacheKey, PooledByteBuffer> memoryCache,
            CacheKeyFactory cacheKeyFactory,
            Producer<EncodedImage> inputProducer) {
        super(memoryCache, cacheKeyFactory, inputProducer);
        mMemoryCache = memoryCache;
        mCacheKeyFactory = cacheKeyFactory;
        mInputProducer = inputProducer;
    }

    @Override
    public void produceResults(
            Consumer<EncodedImage> consumer,
            ProducerContext producerContext) {
        // Returns before any tracing section starts, so the outer finally, which ends a section,
        // never runs for this case.
        if (producerContext == null) {
            consumer.onFailure(new IllegalArgumentException("producerContext is null"));

            return;
        }
        try {
            if (FrescoSystrace.isTracing()) {
                FrescoSystrace.beginSection("EncodedMemoryCacheProducer#produceResults");
            }
            ProducerListener2 listener = producerContext.getProducerListener();
            listener.onProducerStart(producerContext, PRODUCER_NAME);
            CacheKey cacheKey =
                    mCacheKeyFactory.getEncodedCacheKey(
                            producerContext.getImageRequest(),
                            producerContext.getCallerContext());
            // This reference is owned here, and the finally at the end of this block closes it on
            // every branch, including after it has been wrapped below.
            CloseableReference<PooledByteBuffer> cachedReference = mMemoryCache.get(cacheKey);
            try {
                if (cachedReference != null) {
                    // Wrap the cached bytes as SharpPEncodedImage rather than a plain
                    // EncodedImage, so later stages receive the same type that the consumer below
                    // produces on a miss.
                    SharpPEncodedImage cachedEncodedImage = new SharpPEncodedImage(cachedReference);
                    try {
                        listener.onProducerFinishWithSuccess(
                                producerContext,
                                PRODUCER_NAME,
                                listener.requiresExtraMap(producerContext, PRODUCER_NAME)
                                        ? ImmutableMap.of(EXTRA_CACHED_VALUE_FOUND, "true")
                                        : null);
                        // The flag true marks this producer as the last one used for the request,
                        // since the cache supplied the image.
                        listener.onUltimateProducerReached(
                                producerContext,
                                PRODUCER_NAME,
                                true);
                        producerContext.putOriginExtra("memory_encoded");
                        consumer.onProgressUpdate(1.0f);
                        // IS_LAST tells the consumer no further results follow. The wrapper is
                        // closed in the finally whether or not delivery throws.
                        consumer.onNewResult(cachedEncodedImage, Consumer.IS_LAST);
                    } finally {
                        EncodedImage.closeSafely(cachedEncodedImage);
                    }
                } else {
                    // Compares the numeric values of the request levels. For a request whose
                    // lowest permitted level is the encoded memory cache itself, the values are
                    // equal, so a miss ends here with a null result instead of a fetch.
                    if (producerContext.getLowestPermittedRequestLevel()
                            .getValue() >= ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE
                            .getValue()) {
                        listener.onProducerFinishWithSuccess(
                                producerContext,
                                PRODUCER_NAME,
                                listener.requiresExtraMap(producerContext, PRODUCER_NAME)
                                        ? ImmutableMap.of(EXTRA_CACHED_VALUE_FOUND, "false")
                                        : null);
                        listener.onUltimateProducerReached(
                                producerContext,
                                PRODUCER_NAME,
                                false);
                        producerContext.putOriginExtra("memory_encoded", "nil-result");
                        consumer.onNewResult(null, Consumer.IS_LAST);
                    } else {
                        // Both caching switches are read now and fixed in the consumer, so a later
                        // change to the request or config does not affect results already in
                        // flight.
                        boolean isMemoryCacheEnabled =
                                producerContext.getImageRequest().isMemoryCacheEnabled();
                        EncodedMemoryCacheConsumer encodedMemoryCacheConsumer =
                                new EncodedMemoryCacheConsumer(
                                        consumer,
                                        mMemoryCache,
                                        mCacheKeyFactory,
                                        producerContext.getImageRequest(),
                                        producerContext.getCallerContext(),
                                        isMemoryCacheEnabled,
                                        producerContext
                                                .getImagePipelineConfig()
                                                .getExperiments()
                                                .isEncodedCacheEnabled());
                        // Finish is reported with cached_value_found false before delegating, and
                        // onUltimateProducerReached is not called, because the input producer goes
                        // on to do the work.
                        listener.onProducerFinishWithSuccess(
                                producerContext,
                                PRODUCER_NAME,
                                listener.requiresExtraMap(producerContext, PRODUCER_NAME)
                                        ? ImmutableMap.of(EXTRA_CACHED_VALUE_FOUND, "false")
                                        : null);
                        mInputProducer.produceResults(encodedMemoryCacheConsumer, producerContext);
                    }
                }
            } finally {
                CloseableReference.closeSafely(cachedReference);
            }
        } finally {
            if (FrescoSystrace.isTracing()) {
                FrescoSystrace.endSection();
            }
        }
    }

    /**
     * Sits between the input producer and the downstream consumer. It stores final encoded results
     * in the memory cache and forwards a wrapper over the cached copy, or else forwards the result
     * unchanged.
     */
    public static class EncodedMemoryCacheConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {

        private final boolean mIsMemoryCacheEnabled;
        private final CacheKeyFactory mCacheKeyFactory;
        private final MemoryCache<CacheKey, PooledByteBuffer> mMemoryCache;
        private final boolean mEncodedCacheEnabled;
        /**
         * Request and caller context are kept so the cache key can be rebuilt in onNewResultImpl
         * with the same factory that produceResults used for the lookup.
         */
        private ImageRequest mImageRequest;
        private Object mCallerContext;

        public EncodedMemoryCacheConsumer(
                Consumer<EncodedImage> consumer,
                MemoryCache<CacheKey, PooledByteBuffer> memoryCache,
                CacheKeyFactory cacheKeyFactory,
                ImageRequest imageRequest,
                Object callerContext,
                boolean isMemoryCacheEnabled,
                boolean encodedCacheEnabled) {
            super(consumer);
            mMemoryCache = memoryCache;
            mIsMemoryCacheEnabled = isMemoryCacheEnabled;
            mEncodedCacheEnabled = encodedCacheEnabled;
            mCacheKeyFactory = cacheKeyFactory;
            mImageRequest = imageRequest;
            mCallerContext = callerContext;
        }

        @Override
        public void onNewResultImpl(EncodedImage newResult, int status) {
            try {
                if (FrescoSystrace.isTracing()) {
                    FrescoSystrace.beginSection("EncodedMemoryCacheProducer#onNewResultImpl");
                }
                // Only a final, non-null, complete result of a known format is a candidate for
                // caching. Results flagged DO_NOT_CACHE_ENCODED or IS_PARTIAL_RESULT, intermediate
                // results, and UNKNOWN formats go straight to the else branch unchanged.
                if (!BaseConsumer.isNotLast(status)
                        && newResult != null
                        && !BaseConsumer.statusHasAnyFlag(
                        status, BaseConsumer.DO_NOT_CACHE_ENCODED | BaseConsumer.IS_PARTIAL_RESULT)
                        && newResult.getImageFormat() != ImageFormat.UNKNOWN) {
                    // The reference obtained here is closed in the finally just below, whether or
                    // not it was cached.
                    CloseableReference<PooledByteBuffer> ref = newResult.getByteBufferRef();
                    if (ref != null) {
                        CloseableReference<PooledByteBuffer> cachedResult = null;
                        try {
                            // Caching needs both the pipeline experiment and the request's
                            // memory-cache flag. If either is false, cachedResult stays null and
                            // the original result is forwarded further down.
                            if (mEncodedCacheEnabled && mIsMemoryCacheEnabled) {
                                CacheKey cacheKey =
                                        mCacheKeyFactory.getEncodedCacheKey(mImageRequest, mCallerContext);
                                // The cache returns its own reference to the stored entry. If it
                                // returns null, the code falls through to forward newResult as it
                                // is.
                                cachedResult = mMemoryCache.cache(cacheKey, ref);
                            }
                        } finally {
                            CloseableReference.closeSafely(ref);
                        }
                        if (cachedResult != null) {
                            EncodedImage finalResult;
                            try {
                                // The image is built on the cache's reference so downstream stages
                                // read the cached bytes. Metadata is copied from newResult so it
                                // carries over to the wrapper.
                                finalResult = new SharpPEncodedImage(cachedResult);
                                finalResult.copyMetaDataFrom(newResult);
                            } finally {
                                // cachedResult is closed right after wrapping, so this method does
                                // not hold it past the wrapper's creation.
                                CloseableReference.closeSafely(cachedResult);
                            }
                            try {
                                getConsumer().onProgressUpdate(1f);
                                getConsumer().onNewResult(finalResult, status);
                            } finally {
                                EncodedImage.closeSafely(finalResult);
                            }
                            // Returning here keeps newResult from being forwarded a second time
                            // after the cached wrapper has been delivered.
                            return;
                        }
                    }
                    // Reached when the result has no byte buffer reference or the cache returned
                    // nothing. The original result is then passed on unchanged.
                    getConsumer().onNewResult(newResult, status);
                } else {
                    getConsumer().onNewResult(newResult, status);
                }
            } finally {
                {
                    if (FrescoSystrace.isTracing()) {
                        FrescoSystrace.endSection();
                    }
                }
            }
        }
    }
}
