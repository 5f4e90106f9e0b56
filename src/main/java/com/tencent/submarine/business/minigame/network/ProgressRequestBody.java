/*
 * Wraps another OkHttp RequestBody so that uploading it reports progress. Length and content type
 * are forwarded from the wrapped body. writeTo sends the body through a buffered ForwardingSink,
 * which adds up the bytes of each write and calls the listener with the running total, the total
 * length and a done flag.
 */
package com.tencent.submarine.business.minigame.network;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public final RequestBody requestBody;
    public final ProgressListener progressListener;
    public BufferedSink bufferedSink;
    private BufferedSink wrappedSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /**
     * Returns 0 when there is no wrapped body; the counting sink reads this value as its total.
     */
    @Override
    public long contentLength() throws IOException {
        if (requestBody == null) {
            QQLiveLog.i("ProgressRequestBody", "contentLength mRequestBody is null");
            return 0L;
        }
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        if (requestBody == null) {
            QQLiveLog.i("ProgressRequestBody", "contentType mRequestBody is null");
            return null;
        }
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (requestBody == null) {
            QQLiveLog.i("ProgressRequestBody", "writeTo mRequestBody is null");
            return;
        }
        // One buffered wrapper is built per target sink and reused while the same sink is passed
        // in; a different sink gets a new wrapper whose count starts at zero.
        if (bufferedSink == null || wrappedSink != sink) {
            QQLiveLog.i("ProgressRequestBody", "writeTo mBufferedSink is null");
            // 使用包装的接收器包装原始的接收器，以添加进度监听
            bufferedSink = Okio.buffer(wrapSink(sink));
            wrappedSink = sink;
        }
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the buffered bytes into the counting sink, so the last progress callback
        // fires before writeTo returns.
        bufferedSink.flush();

    }


    public final Sink wrapSink(Sink sink) {
        if (sink == null) {
            QQLiveLog.i("ProgressRequestBody", "sink is null");
            return null;
        }
        return new ForwardingSink(sink) {
            // 当前写入字节数
            public long bytesWritten = 0L;
            // 总字节长度，避免多次调用contentLength()方法
            public long totalLength = 0L;

            // Example: a 10000-byte body written as 8192 and then 1808 bytes reports (8192, 10000,
            // false), then (10000, 10000, true); if contentLength is -1 for an unknown length,
            // done is never true.
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded downstream before they are counted, so a reported count has
                // already been written.
                super.write(source, byteCount);

                if (totalLength == 0) {
                    // 获得contentLength的值，后续不再调用
                    totalLength = contentLength();
                }
                // 增加当前写入的字节数
                bytesWritten += byteCount;
                //调用回调方法
                getProgressListener(ProgressRequestBody.this).onProgress(bytesWritten, totalLength, bytesWritten == totalLength);
            }
        };
    }

    public static ProgressListener getProgressListener(ProgressRequestBody body) {
        return body.progressListener;
    }
}
