/*
 * Runs one HTTP request on a worker thread and reports its outcome as an integer code to a
 * listener. run checks the client, the URL, the cancel flag and connectivity. executeRequest then
 * asks the subclass's makeRequest for the request, executes it synchronously under a partial wake
 * lock and passes status, headers and body to onFinish. The code is 0 for a 200 with a body, the
 * HTTP status for other responses, and a negative value for local failures. Once cancelTask sets
 * the shared volatile flag, onFinish stops delivering results, so a cancelled task never calls its
 * listener.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class AbsQAdRequestTask<T> implements Runnable {

    public final static String TAG = "QAdRequestTask";

    private int                mTaskId;
    private String             mUrl;
    private HashMap<String, String> mHttpHeaders;
    private HashMap<String, String> mExtraHttpHeaders;
    private T                  mParam;
    @RequestMethod
    private int method = RequestMethod.GET;
    /**
     * Volatile because cancelTask may run on a different thread from run. It stays null until
     * executeRequest creates the call, so cancelTask has to allow for null.
     */
    private volatile Call mHttpCall;
    private IQAdHttpRequestTaskListener mListener;
    private OkHttpClient mHttpClient;
    private volatile boolean mIsCanceled;

    public AbsQAdRequestTask(OkHttpClient httpClient, @RequestMethod int method, String url, T param, HashMap<String, String> extraHttpHeaders, int id) {
        this.mTaskId = id;
        this.mHttpClient = httpClient;
        this.method = method;
        this.mUrl = url;
        this.mIsCanceled = false;
        this.mParam = param;
        this.mExtraHttpHeaders = extraHttpHeaders;
    }

    @Override
    public void run() {

        // Negative codes come from this class, not the server: -802 here for a missing client or
        // URL, -800 for no connectivity, -840 for a null body and -827 for any thrown error.
        if (mHttpClient == null || TextUtils.isEmpty(this.mUrl)) {
            onFinish(-802, null, null, null);
            return;
        }

        // A task cancelled before it starts returns without any callback.
        if (mIsCanceled) {
            return;
        }

        if (!QAdNetworkUtils.isNetworkConnected()) {
            onFinish(-800, null, null, null);
            return;
        }
        executeRequest();

    }

    private void executeRequest() {
        Request request = makeRequest();
        mHttpCall = this.mHttpClient.newCall(request);
        Response response = null;
        PowerManager.WakeLock wakeLock = null;
        try {
            PowerManager pm = (PowerManager) QAdNetworkConfig.getAppContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // Not reference counted, so the single release in finally frees it outright.
            wakeLock.setReferenceCounted (false);
            wakeLock.acquire();
            // Re-checks cancellation after the call exists. A cancel that comes later goes through
            // mHttpCall.cancel, and the exception that follows reaches onFinish and is dropped
            // there.
            if (!mIsCanceled) {
                response = mHttpCall.execute();
                if (response.code() == 200) {
                    // Reads the whole body into memory before the response is closed in finally.
                    byte[] bytes = response.body().bytes();
                    if (bytes != null){
                        onFinish(0, null, response.headers(), bytes);
                    } else {
                        onFinish(-840, null, response.headers(), null);
                    }
                } else {
                    onFinish(response.code(), null, response.headers(), null);
                }
            }
        } catch (Exception exception) {
            onFinish(-827, exception, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // onFinish takes an Exception, so errors and other throwables are wrapped first.
            onFinish(-827, new RuntimeException(throwable), null, null);
        } finally {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract Request makeRequest();

    /**
     * header() replaces any earlier value with the same name. The subclasses add the extra headers
     * first and getHttpHeaders second, so a name present in both ends up with the second map's
     * value.
     */
    public void addHttpHeader(Request.Builder builder, HashMap<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    public void cancelTask() {
        // Set before the call is cancelled, so that onFinish, which checks this flag, drops the
        // failure the cancel causes.
        mIsCanceled = true;
        if (this.mHttpCall != null) {
            try {
                this.mHttpCall.cancel();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public HashMap<String, String> getExtraHttpHeaders() {
        return mExtraHttpHeaders;
    }

    public HashMap<String, String> getHttpHeaders() {
        return mHttpHeaders;
    }

    public IQAdHttpRequestTaskListener getListener() {
        return mListener;
    }

    public int getMethod() {
        return method;
    }

    public T getParam() {
        return mParam;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isIsCanceled() {
        return mIsCanceled;
    }

    public void onFinish(int errorCode, Exception exception, Headers headers, byte[] result) {

        if (mIsCanceled) {
            return;
        }

        if (exception != null) {
            Log.e(TAG, "url:" + mUrl + " " + exception.toString());
        }

        if (this.mListener != null) {

            // Stays null when no headers were given; a header name that repeats keeps only its
            // last value in the map.
            HashMap<String, String> responseHeaders = null;
            if (headers != null) {
                responseHeaders = new HashMap<>();
                for (int i = 0, size = headers.size(); i < size; i++) {
                    responseHeaders.put(headers.name(i), headers.value(i));
                }
            }
            this.mListener.onFinish(mTaskId, errorCode, responseHeaders, result);
        }
    }

    public void setHttpHeaders(HashMap<String, String> httpHeaders) {
        mHttpHeaders = httpHeaders;
    }

    public void setListener(IQAdHttpRequestTaskListener listener) {
        this.mListener = listener;
    }

    /**
     * GET and POST are the only values; the subclasses treat any method other than POST as a
     * request with its parameters in the URL.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RequestMethod {
        int GET = 1;
        int POST = 2;
    }

}
