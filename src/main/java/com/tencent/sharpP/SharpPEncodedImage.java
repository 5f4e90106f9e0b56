/*
 * Extends a Fresco EncodedImage so that, after the normal metadata parse, an image detected as one
 * of the two SharpP formats takes its width and height from SharpPDecoder's header parse. The
 * whole stream is read into memory for that, and any other format keeps the base results.
 */
package com.tencent.sharpP;

import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.image.EncodedImage;
import com.tencent.qqlive.modules.vb.image.impl.format.VBSharpPAnim;
import com.tencent.qqlive.modules.vb.image.impl.format.VBSharpPSimple;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharpPEncodedImage extends EncodedImage {

    public SharpPEncodedImage(CloseableReference<PooledByteBuffer> pooledByteBufferRef) {
        super(pooledByteBufferRef);
    }

    public SharpPEncodedImage(Supplier<FileInputStream> inputStreamSupplier) {
        super(inputStreamSupplier);
    }

    public SharpPEncodedImage(Supplier<FileInputStream> inputStreamSupplier, int streamSize) {
        super(inputStreamSupplier, streamSize);
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and returns everything gathered, leaving the
     * stream for the caller to close.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    @Override
    public void parseMetaData() {
        // The base parse runs first so that getImageFormat reflects the detected format before the
        // custom step.
        super.parseMetaData();
        parseMetaDataCustom(getImageFormat());
    }

    public void parseMetaDataCustom(ImageFormat imageFormat) {
        // Compares by reference against the two SharpP format constants. Any other format returns
        // early and keeps the base width and height.
        if (imageFormat != VBSharpPSimple.SHARPP_SIMPLE_FORMAT
                && imageFormat != VBSharpPAnim.SHARPP_ANIM_FORMAT) {
            return;
        }
        try {
            SharpPDecoder decoder = new SharpPDecoder();
            InputStream inputStream = getInputStream();
            byte[] sourceBytes;
            try {
                sourceBytes = readBytes(inputStream);
            } finally {
                inputStream.close();
            }
            // The header parse fills the decoder's header, which the getters then read, and a
            // width or height of -1 leaves the base size in place.
            decoder.parseHeader(sourceBytes);
            final int width = decoder.getWidth();
            final int height = decoder.getHeight();
            if (width == -1 || height == -1) {
                return;
            }
            setWidth(width);
            setHeight(height);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
