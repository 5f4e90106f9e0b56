/*
 * Network fetch producer that lets the parent download as usual but puts a delegating consumer
 * between the parent and the real consumer. Each intermediate or final result that carries a byte
 * buffer is rewrapped as a SharpPEncodedImage with the same metadata before it is passed on.
 * Failures and cancellations go through DelegatingConsumer unchanged.
 */
package com.tencent.sharpP;

import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.NetworkFetchProducer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

/**
 * Hands each fetched result on as a SharpPEncodedImage, so SharpP images get their size from the
 * SharpP header.
 */
public class SharpPNetworkFetchProducer extends NetworkFetchProducer {

    public SharpPNetworkFetchProducer(PooledByteBufferFactory pooledByteBufferFactory, ByteArrayPool byteArrayPool,
                                      NetworkFetcher networkFetcher) {
        super(pooledByteBufferFactory, byteArrayPool, networkFetcher);
    }

    @Override
    public void produceResults(Consumer<EncodedImage> consumer, ProducerContext context) {
        super.produceResults(new DelegatingConsumer<EncodedImage, EncodedImage>(consumer) {
            @Override
            protected void onNewResultImpl(EncodedImage newResult, int status) {
                // A null result, or one without bytes, is passed on as it is, because there is
                // nothing to rewrap.
                CloseableReference<PooledByteBuffer> ref = newResult == null ? null : newResult.getByteBufferRef();
                if (ref == null) {
                    getConsumer().onNewResult(newResult, status);
                    return;
                }
                // The fetcher closes its own image after this call, so the copy holds its own reference.
                SharpPEncodedImage image = new SharpPEncodedImage(ref);
                // The downstream consumer must take any copies it needs during onNewResult. The
                // wrapper image and the reference obtained above are both closed as soon as it
                // returns, and also if it throws.
                try {
                    image.copyMetaDataFrom(newResult);
                    getConsumer().onNewResult(image, status);
                } finally {
                    EncodedImage.closeSafely(image);
                    CloseableReference.closeSafely(ref);
                }
            }
        }, context);
    }
}
