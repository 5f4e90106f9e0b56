/*
 * Runs one synchronous OkHttp GET or POST as a Runnable and reports the outcome to an
 * IHttpRequestTaskListener as a task id, a result code, a header map and a body. run builds the
 * request with makeRequest and holds a partial wake lock while the call executes. Each outcome
 * that is not cancelled goes through onFinish once. cancelTask may be called from another thread:
 * the volatile flag and call let it abort a blocking execute and silence any later report. Headers
 * and the listener must be set before run starts.
 */
package com.tencent.qqlive.network;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestTask implements Runnable {
    private static final String TAG = "HttpRequestTask";

    private static final String MEDIA_TYPE_JSON = "\"application/x-www-form-urlencoded; charset=utf-8\"";

    public static final MediaType MediaTypeJSON = MediaType.parse(MEDIA_TYPE_JSON);
    @REQUEST_METHOD
    private int method = REQUEST_METHOD.GET;
    private int mTaskId;
    /**
     * Set by cancelTask on any thread. It is checked before the call starts and again in onFinish,
     * so a cancelled task does not reach the listener.
     */
    private volatile boolean mIsCanceled;
    private IHttpRequestTaskListener mListener;
    private OkHttpClient mHttpClient;
    /**
     * Assigned in run just before execute, so cancelTask on another thread can abort the blocking
     * call. Until then it is null, and only the flag takes effect.
     */
    private volatile Call mHttpCall;
    private HashMap<String, String> mHttpHeaders;
    private String mUrl;

    /**
     * Keys are written raw and values URL-encoded, in HashMap iteration order, so the order of the
     * parameters is not fixed.
     */
    private HashMap<String, String> mParamsMap;

    public HttpRequestTask(OkHttpClient client, @REQUEST_METHOD int method, String url,
                           HashMap<String, String> paramsMap, int taskId) {
        mTaskId = taskId;
        mHttpClient = client;
        this.method = method;
        mUrl = url;
        mIsCanceled = false;
        mParamsMap = paramsMap;
    }

    /**
     * header() replaces an earlier value of the same name instead of adding a duplicate.
     */
    private void addHttpHeader(Request.Builder builder, HashMap<String, String> headers) {
        if (headers == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    /**
     * A null value becomes an empty string, so a null entry yields 'key=' instead of failing.
     */
    private String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * For POST the joined parameters form the body and the URL is used unchanged. Any other method
     * value is treated as GET, and the parameters are appended to the URL.
     */
    private Request makeRequest() {
        Request.Builder builder = new Request.Builder();
        StringBuilder params = new StringBuilder();
        if (mParamsMap != null) {
            int i = 0;
            for (String key : mParamsMap.keySet()) {
                if (i > 0) {
                    params.append("&");
                }
                params.append(String.format("%s=%s", key, encode(mParamsMap.get(key))));
                i++;
            }
        }

        String param = params.toString();
        if (method == HttpRequestTask.REQUEST_METHOD.POST) {
            builder.url(mUrl);
            RequestBody body = RequestBody.create(MediaTypeJSON, param);
            builder.post(body);
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(mUrl);
            if (!mUrl.contains("?")) {
                urlBuilder.append("?");
            } else if (!mUrl.endsWith("?")) {
                urlBuilder.append("&");
            }
            urlBuilder.append(param);
            builder.url(urlBuilder.toString());
        }

        // Headers from setHttpHeaders are read here, when the request is built, so they must be
        // set before run.
        addHttpHeader(builder, mHttpHeaders);

        return builder.build();
    }

    /**
     * Every reporting path of run ends here, and once the task is cancelled nothing is reported.
     * Repeated header names collapse to their last value. headerMap is null when there are no
     * response headers, as for the early failure codes.
     */
    private void onFinish(int code, Exception e, Headers headers, byte[] data) {
        if (mIsCanceled) {
            return;
        }

        if (e != null) {
            Log.e(TAG, "url:" + mUrl + " " + e.toString());
        }

        // headers to map
        if (mListener != null) {
            HashMap<String, String> headerMap = null;
            if (headers != null) {
                headerMap = new HashMap<>();
                for (int i = 0, size = headers.size(); i < size; i++) {
                    headerMap.put(headers.name(i), headers.value(i));
                }
            }
            mListener.onFinish(mTaskId, code, headerMap, data);
        }
    }

    /**
     * Works before or during run. Before run, run returns without reporting. During execute,
     * cancel makes execute throw, and onFinish drops the resulting report.
     */
    public void cancelTask() {
        mIsCanceled = true;
        if (mHttpCall != null) {
            try {
                mHttpCall.cancel();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public void run() {
        // The parameter check comes before the cancel check, so a cancelled task still enters
        // onFinish with -802, where it returns silently.
        if (mHttpClient == null || TextUtils.isEmpty(mUrl)) {
            // invalid parameters
            onFinish(-802, null, null, null);
            return;
        }

        if (mIsCanceled) {
            return;
        }

        if (!AppNetworkUtils.isNetworkActive()) {
            // network not active
            onFinish(-800, null, null, null);
            return;
        }

        Request request = makeRequest();
        mHttpCall = mHttpClient.newCall(request);

        Response resp = null;
        PowerManager.WakeLock wakeLock = null;
        try {
            wakeLock = ((PowerManager) (NetworkConfig.getAppContext().getSystemService(Context.POWER_SERVICE)))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // Not reference-counted, so the single release in finally frees the lock.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();

            // A cancel that arrived while the call was being prepared stops here, and finally
            // still releases the wake lock.
            if (mIsCanceled) {
                return;
            }

            resp = mHttpCall.execute();

            // Only status 200 is success, reported as code 0 with the body. Any other status is
            // reported as itself, with headers but no body: a 404 reaches the listener as 404.
            if (resp.code() == 200) {
                byte[] data = resp.body().bytes();

                if (data != null) {
                    onFinish(0, null, resp.headers(), data);
                } else {
                    onFinish(-840, null, resp.headers(), null);
                }
            } else {
                onFinish(resp.code(), null, resp.headers(), null);
            }
        } catch (Exception e) {
            // Exceptions, including the IOException from a cancelled call, are converted relative
            // to -827 by ResultCode. Other throwables, such as OutOfMemoryError, go to the next
            // branch and report -827 directly.
            onFinish(ResultCode.convertToErrCode(-827, e), e,
                    null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onFinish(-827, new RuntimeException(throwable), null, null);
        } finally {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            // Closing the response frees its connection; the body has already been read into
            // memory.
            if (resp != null) {
                try {
                    resp.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setHttpHeaders(HashMap<String, String> httpHeaders) {
        this.mHttpHeaders = httpHeaders;
    }

    public void setListener(IHttpRequestTaskListener listener) {
        mListener = listener;
    }

    /**
     * CLASS retention keeps the annotation for lint checks only.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({REQUEST_METHOD.GET, REQUEST_METHOD.POST})
    public @interface REQUEST_METHOD {
        int GET = 1;
        int POST = 2;
    }
}
