/*
 * Runs a request through OkHttp as BaseTask's execute stage. execute() hands the task to the
 * configured executor, whose thread calls run. From run, executeRequest builds an OkHttp request
 * from the Request (tag, URL with query parameters, headers, body) and checks for cancellation. It
 * then takes a client from OkHttpClientPool, holds a wake lock during the call, and copies the
 * status, headers, content type and body into the Response. cancel sets the shared flag and also
 * cancels the Call in flight.
 */
package com.tencent.videolite.android.component.network.okhttp;

import android.content.Context;
import android.os.PowerManager;

import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.client.OkHttpClientPool;
import com.tencent.videolite.android.component.network.exception.HttpCancelException;
import com.tencent.videolite.android.component.network.exception.HttpServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class AbsOkHttpTask extends AbsTraceTask {

    private PowerManager.WakeLock wakeLock;
    protected Call call;

    public AbsOkHttpTask(Request request) {
        super(request);
    }

    @Override
    protected void executeRequest(Request mRequest, Response mResponse) throws HttpCancelException {
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // The trace object is set as the untyped tag, while addTag stores the progress listener
        // under its own class key, so the two do not overwrite each other.
        requestBuilder.tag(traceInfo);
        addTag(requestBuilder, mRequest);
        setUrl(requestBuilder, mRequest);
        addHeaders(requestBuilder, mRequest);
        setRequestBody(requestBuilder, mRequest);
        // Checked both before and after creating the Call, so a cancel that arrives while the
        // request is being built stops it before any network traffic.
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }

        call = OkHttpClientPool.getClient(mRequest).newCall(requestBuilder.tag(traceInfo).build());
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }
        acquireWakeLock(mRequest);
        okhttp3.Response okHttpResponse = null;
        try {
            okHttpResponse = call.execute();
            mResponse.setStatusCode(okHttpResponse.code());
            // A HashMap keeps one value per name, so repeated headers keep only the last one; for
            // example, two Set-Cookie headers become a single entry.
            Map<String, String> headers = new HashMap<>(okHttpResponse.headers().size());
            for(int i = 0; i < okHttpResponse.headers().size(); i++) {
                headers.put(okHttpResponse.headers().name(i), okHttpResponse.headers().value(i));
            }
            mResponse.setHeaders(headers);
            // The content type is read from OkHttp's headers, whose lookup ignores case.
            mResponse.setContentType(okHttpResponse.header("Content-Type"));
            // The whole body is read into memory before the status is checked, so the bytes of
            // non-200 responses are kept as well.
            readBody(mRequest, mResponse,okHttpResponse.body());
            // A non-200 status builds an HttpServerException with that code, and a 302 also
            // notifies the trace of a redirect.
            if (okHttpResponse.code() != HttpURLConnection.HTTP_OK) {
                if (okHttpResponse.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    traceInfo.onRedirect(1);
                }
                throw new HttpServerException(okHttpResponse.code(), "http code not 200");
            }
        } catch (Exception e) {
            // Failures of the call, the body read or the status check are written to the stats
            // reporter's debug log with the request id.
            NetworkConfig.getStatsReporter().debug("NetworkModule_AbsOkHttpTask", mRequest.getRequestId() + " :execute call exception", e);
        } finally {
            // Runs on every path, so the wake lock and the response are given back even after a
            // failure or a cancel.
            releaseWakeLock(mRequest);
            if (okHttpResponse != null) {
                try {
                    okHttpResponse.close();
                } catch (Exception e) {
                    NetworkConfig.getStatsReporter().debug("NetworkModule_AbsOkHttpTask", mRequest.getRequestId() + " :execute call finally exception", e);
                }
            }
        }
    }

    protected void addTag(okhttp3.Request.Builder requestBuilder, Request mRequest) {
        if (mRequest.getProgressListener() != null) {
            requestBuilder.tag(RequestBuilder.ProgressListener.class, mRequest.getProgressListener());
        }
    }

    protected void setUrl(okhttp3.Request.Builder requestBuilder, Request mRequest) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. This happens outside
        // the try in executeRequest, so the exception reaches onException through run. Query
        // parameters are encoded and appended after any that the URL already has.
        HttpUrl.Builder urlBuilder = HttpUrl.get(mRequest.getCurrentUrl()).newBuilder();
        HashMap<String, String> queryParams = mRequest.getQueryParams();
        if (queryParams != null && !queryParams.isEmpty()) {
            for (Map.Entry<String, String> stringStringEntry : queryParams.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                urlBuilder.addQueryParameter(key, value);
            }
        }

        requestBuilder.url(urlBuilder.build());
    }

    protected void addHeaders(okhttp3.Request.Builder requestBuilder, Request mRequest) {
        String key;
        HashMap<String, String> headers = mRequest.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    String key2 = entry.getKey();
                    key = entry.getValue();
                    requestBuilder.addHeader(key2, key);
                } catch (ClassCastException e) {
                    NetworkConfig.getStatsReporter().debug("NetworkModule_AbsOkHttpTask", mRequest.getRequestId() + " :set http header exception", e);
                }
            }
        }
    }

    protected void setRequestBody(okhttp3.Request.Builder requestBuilder, Request mRequest) {
        // A raw body takes priority and is posted as application/octet-stream. Only when there is
        // no body does a non-empty cookie map become a form-encoded POST. With neither, no body is
        // set and OkHttp's builder keeps its default GET.
        if (mRequest.getBody() != null) {
            requestBuilder.post(RequestBody.create(MediaType.parse("application/octet-stream"), mRequest.getBody()));
        } else {
            HashMap<String, String> cookieLists = mRequest.getCookies();
            if (cookieLists != null && !cookieLists.isEmpty()) {
                FormBody.Builder cookieBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> stringStringEntry : cookieLists.entrySet()) {
                    String cookieKey;
                    String cookieValue;
                    cookieKey = stringStringEntry.getKey();
                    cookieValue = stringStringEntry.getValue();
                    cookieBuilder.add(cookieKey, cookieValue);
                }
                requestBuilder.post(cookieBuilder.build());
            }
        }
    }

    protected void readBody(Request mRequest, Response mResponse, ResponseBody in) throws IOException {
        // A missing body leaves the response body null. bytes() reads the stream fully and may
        // throw IOException, which executeRequest catches.
        if (in != null) {
            mResponse.setBody(in.bytes());
        }
    }

    /**
     * 防止网络请求过程中手机休眠
     */
    protected void acquireWakeLock(Request mRequest) {
        PowerManager pm = (PowerManager) BasicConfig.getContext().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // A lock is created only when none is current; releaseWakeLock resets the field, so
            // each run gets a fresh lock.
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
                // Not reference-counted, so a single release frees it regardless of how many times
                // acquire was called.
                wakeLock.setReferenceCounted(false);
                try {
                    // The 60000 ms timeout releases the lock by itself after one minute if release
                    // never happens.
                    wakeLock.acquire(60000L);
                } catch (Exception e) {
                    NetworkConfig.getStatsReporter().debug("NetworkModule_AbsOkHttpTask", mRequest.getRequestId() + " :acquireLock exception", e);
                }
            }
        }
    }

    protected void releaseWakeLock(Request mRequest) {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        } catch (Exception e) {
            NetworkConfig.getStatsReporter().debug("NetworkModule_AbsOkHttpTask", mRequest.getRequestId() + " :releaseLock exception", e);
        }
    }

    @Override
    public void execute() {
        NetworkConfig.getRequestExecutor().execute(this);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Copied to a local because the worker thread may assign the field at the same time. The
        // flag set by super stops the task at its next check, and call.cancel makes a running
        // execute fail with an IOException.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }
}
