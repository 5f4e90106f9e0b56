/*
 * Builds an OkHttp request that posts a byte array as a JSON body, which can be gzip-compressed.
 * The base task supplies the client, method, URL, payload and headers. makeRequest reads them and,
 * for method 2, attaches the body from createRequestBody. The gzip flag only takes effect if it is
 * set before makeRequest is called.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.ZipCompress;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

class QAdPostBytesTask extends AbsQAdRequestTask<byte[]> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private boolean mEnableGzip;

    public QAdPostBytesTask(OkHttpClient client, int method, String url, byte[] parameters,
            HashMap<String, String> httpHeaders, int timeout) {
        super(client, method, url, parameters, httpHeaders, timeout);
    }

    private RequestBody createRequestBody() {
        byte[] param = getParam();
        // A null payload is sent as an empty body rather than failing.
        if (param == null) {
            param = new byte[0];
        }
        if (!mEnableGzip) {
            return RequestBody.create(MEDIA_TYPE_JSON, param);
        }

        // 支持 gzip 压缩
        final byte[] useParam = param;
        // Compression is deferred to writeTo, so the payload is compressed each time the body is
        // written, not when the request is built.
        return new RequestBody() {

            @Nullable
            @Override
            public MediaType contentType() {
                return MEDIA_TYPE_JSON;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Gzip 压缩
                sink.write(ZipCompress.compressByGzip(useParam));
            }

            @Override
            public long contentLength() {
                // 指定 -1 会使用 chunked 传输
                return -1;
            }

        };
    }

    @Override
    public Request makeRequest() {
        Request.Builder builder = new Request.Builder();
        int method = getMethod();
        // 2 为 POST 请求
        if (method == 2) {
            RequestBody body = createRequestBody();
            builder.url(getUrl());
            builder.post(body);
        }
        // 添加附加 Header 属性
        addHttpHeader(builder, getExtraHttpHeaders());
        // 添加具体的 Task Header 属性
        addHttpHeader(builder, getHttpHeaders());
        return builder.build();
    }

    public void setEnableGzip(boolean enable) {
        mEnableGzip = enable;
    }
}
