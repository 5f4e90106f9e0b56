// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ITVKHttpProcessor {
    class HttpResponse {
        public final Map<String, List<String>> headers;
        public final byte[] data;

        public HttpResponse(Map<String, List<String>> headers, byte[] data) {
            this.headers = headers;
            this.data = data;
        }
    }

    interface ResponseCallback {
        void onHeaders(Map<String, List<String>> responseHeaders) throws IOException;

        void onData(byte[] data, int length) throws IOException;

        void onFinish() throws IOException;
    }
}
