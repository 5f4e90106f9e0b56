/*
 * Asset fetch producer that reads an asset stream into a pooled byte buffer and passes the bytes
 * on wrapped in a SharpPEncodedImage, where the parent would build a plain encoded image.
 */
package com.tencent.sharpP;

import android.content.res.AssetManager;

import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalAssetFetchProducer;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Reads assets into SharpPEncodedImage, so SharpP assets get their size from the SharpP header.
 */
public class SharpPLocalAssertFetchProducer extends LocalAssetFetchProducer {
    private final PooledByteBufferFactory mPooledByteBufferFactory;

    public SharpPLocalAssertFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory,
                                          AssetManager assetManager) {
        super(executor, pooledByteBufferFactory, assetManager);
        mPooledByteBufferFactory = pooledByteBufferFactory;
    }

    @Override
    protected EncodedImage getEncodedImage(InputStream inputStream, int length) throws IOException {
        CloseableReference<PooledByteBuffer> ref = null;
        try {
            // A length of zero or less means the size is unknown, so the factory reads the stream
            // to its end with no size hint; otherwise length is given as the buffer's starting
            // size.
            ref = CloseableReference.of(length <= 0
                    ? mPooledByteBufferFactory.newByteBuffer(inputStream)
                    : mPooledByteBufferFactory.newByteBuffer(inputStream, length));
            return new SharpPEncodedImage(ref);
        } finally {
            Closeables.closeQuietly(inputStream);
            CloseableReference.closeSafely(ref);
        }
    }
}
