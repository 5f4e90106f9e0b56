/*
 * Gzip-compresses and decompresses whole byte arrays in memory, logging any IOException under the
 * "ZipCompress" tag and returning null when one occurs. Each public method builds its streams
 * inside a try block, moves all of the data through them, and releases them in a finally block.
 * The release goes through close, which logs and swallows its own errors.
 */
package com.tencent.qqlive.qadutils;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipCompress {

    /**
     * 利用Gzip进行压缩
     *
     * @param content 原数据
     * @return 压缩后的数据
     */
    @Nullable
    public static byte[] compressByGzip(byte[] content) {
        // Null or empty input is returned as is: null gives null, and an empty array gives that
        // same empty array rather than a gzip stream of no data.
        if (content == null || content.length == 0) {
            return content;
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzip = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(byteArrayOutputStream);
            gzip.write(content);
            gzip.flush();
            // finish writes the remaining deflated data and the gzip trailer into the byte stream
            // without closing it, so toByteArray must come after it or the result would be
            // truncated.
            gzip.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            QAdLog.e("ZipCompress", e, "gzip compress error.");
            return null;
        } finally {
            // The gzip stream is closed before the byte stream it wraps, and close skips nulls,
            // which covers a failure before gzip was assigned.
            close(gzip);
            close(byteArrayOutputStream);
        }
    }

    /**
     * 利用Gzip进行解压缩
     *
     * @param content 原数据
     * @return 解压缩后的数据
     */
    @Nullable
    public static byte[] uncompress(byte[] content) {
        // Unlike compressByGzip, empty input here yields null rather than the input.
        if (content == null || content.length == 0) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content);
        GZIPInputStream gzip = null;
        try {
            // The constructor reads the gzip header, so input that is not gzip fails here with an
            // IOException and the method returns null.
            gzip = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[256];
            int readCount = 0;
            // read returns -1 only at end of stream; each call appends at most 256 bytes, so a
            // large payload is copied over many iterations.
            while ((readCount = gzip.read(buffer)) >= 0) {
                byteArrayOutputStream.write(buffer, 0, readCount);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            QAdLog.e("ZipCompress", e, "gzip uncompress error.");
            return null;
        } finally {
            close(gzip);
            close(byteArrayInputStream);
            close(byteArrayOutputStream);
        }
    }

    /**
     * Closes one stream if it is non-null, and logs any exception instead of rethrowing it, so a
     * failing close does not skip the closes after it in the caller's finally block.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                QAdLog.e("ZipCompress", e, "close error.");
            }
        }
    }
}
