/*
 * Wraps an OkHttp response body so that each read from its source reports the running byte count
 * and the declared content length to a listener. Content type and length are delegated to the
 * wrapped body. One buffered source is built lazily around a forwarding source that counts bytes
 * as the caller consumes them, so progress advances only as the body is actually read.
 */
package com.tencent.videolite.android.component.network.progress.body;

import com.tencent.videolite.android.component.network.api.RequestBuilder.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wrap the okhttp's ResponseBody to report the progress of downloading.
 */

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody upstreamBody;
    private final ProgressListener progressListener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody upstreamBody, ProgressListener progressListener) {
        super();
        this.upstreamBody = upstreamBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return upstreamBody.contentType();
    }

    @Override
    public long contentLength() {
        return upstreamBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so repeated calls share one stream and one byte
        // counter that is never reset.
        if (source == null) {
            source = Okio.buffer(wrapSource(upstreamBody.source()));
        }
        return source;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 marks end of stream and is not added, so the last callback repeats the final
                // total, e.g. 1000 of 1000.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                }
                if (progressListener != null) {
                    // OkHttp reports a content length of -1 when it is unknown, and the listener
                    // receives that value as it is.
                    progressListener.onProgress(totalBytesRead, upstreamBody.contentLength());
                }
                return bytesRead;
            }
        };
    }
}
