// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.tools.http.ITVKHttpProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Blocking GET that returns the whole response. */
public class TVKHttpProcessorHolder {
    private static final TVKHttpProcessorHolder INSTANCE = new TVKHttpProcessorHolder();

    public static TVKHttpProcessorHolder getInstance() {
        return INSTANCE;
    }

    public ITVKHttpProcessor.HttpResponse getSync(String url, Map<String, String> headers, int timeoutMs) throws IOException {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final Map<String, List<String>>[] received = new Map[1];
        HttpHelper.getInstance().request(url, headers, timeoutMs, new ITVKHttpProcessor.ResponseCallback() {
            @Override
            public void onHeaders(Map<String, List<String>> responseHeaders) {
                received[0] = responseHeaders;
            }

            @Override
            public void onData(byte[] data, int length) {
                body.write(data, 0, length);
            }

            @Override
            public void onFinish() {
            }
        });
        return new ITVKHttpProcessor.HttpResponse(received[0], body.toByteArray());
    }
}
