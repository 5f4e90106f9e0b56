/*
 * Carries the tab SDK's byte requests over HTTP POST on the ad module's IO thread pool and hands
 * the results back to the SDK's listener. sendBytesRequestWithBytesResponse stores the listener in
 * a map keyed by the request and queues a task. The task runs sendPostRequest, whose callback
 * removes the listener from the map and reports a status built from the HTTP code together with
 * the raw response bytes. Listeners are therefore called on the IO thread, not on the caller's
 * thread.
 */
package com.tencent.qqlive.qadtab.qadimpl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.listener.IQADHttpResponseByteListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBaseListener;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class QAdTabNetworkImpl implements ITabNetwork {
    private static final String TAG = "[QAdTab]QAdTabNetworkImpl";

    /**
     * Weak keys let an entry vanish once the SDK drops its request object, and the synchronized
     * wrapper is needed because puts happen on the caller's thread while removes happen on the IO
     * thread.
     */
    private final Map<TabNetworkBytesRequest, ITabNetworkBytesListener> mCallbackMap =
            Collections.synchronizedMap(new WeakHashMap<>());

    private TabNetworkBytesResponse convertToTabNetworkBytesResponse(byte[] response) {
        if (response == null) {
            return null;
        }
        return new TabNetworkBytesResponse.Builder().data(response).build();
    }

    /**
     * Only HTTP 200 counts as success (result code 1); every other value, including 0 after an
     * exception and -1 for invalid parameters, becomes result code -1 with that value kept as the
     * error code.
     */
    private TabNetworkError convertToTabNetworkError(int errorCode) {
        if (errorCode == 200) {
            return new TabNetworkError.Builder().resultCode(1)
                    .resultMessage("请求成功").build();
        } else {
            return new TabNetworkError.Builder().resultCode(-1)
                    .resultMessage("请求失败").errorCode(errorCode).errorMessage("").build();
        }
    }

    /**
     * Holds the network object weakly, so a task still waiting in the IO queue does not keep it
     * alive; if it has been collected, the request is dropped and no listener is called.
     */
    public static class RequestBytesWeakTask implements Runnable {

        @NonNull
        private final WeakReference<QAdTabNetworkImpl> mRef;

        @NonNull
        private final TabNetworkBytesRequest mBytesRequest;

        public RequestBytesWeakTask(@NonNull QAdTabNetworkImpl networkImpl,
                                    @NonNull TabNetworkBytesRequest bytesRequest) {
            mBytesRequest = bytesRequest;
            mRef = new WeakReference<>(networkImpl);
        }

        @Override
        public void run() {
            QAdTabNetworkImpl networkImpl = mRef.get();
            if (networkImpl == null) {
                return;
            }
            // The SDK timeout is taken as seconds and turned into milliseconds, so 10 becomes
            // 10000; a timeout of 0 fails the parameter check and finishes with -1.
            networkImpl.sendPostRequest(mBytesRequest.getUrl(), mBytesRequest.getData(),
                    mBytesRequest.getConnTimeOut() * 1000,
                    new IQADHttpResponseByteListener() {
                        @Override
                        public void onFinish(int errorCode, byte[] responseBytes) {
                            QAdLog.i(TAG, "onFinish() errorCode: " + errorCode + ", responseStr: "
                                    + (responseBytes == null ? -1 : responseBytes.length));
                            // Removing rather than reading the listener means it is called at most
                            // once, and a request whose entry was already collected finishes
                            // silently.
                            ITabNetworkBaseListener baseListener = networkImpl.mCallbackMap.remove(
                                    mBytesRequest);
                            if (baseListener != null) {
                                baseListener.onRequestFinish(
                                        networkImpl.convertToTabNetworkError(errorCode),
                                        networkImpl.convertToTabNetworkBytesResponse(
                                                responseBytes));
                            }
                        }
                    });
        }
    }

    private void sendPostRequest(String url, byte[] postData, int timeOut,
                                 IQADHttpResponseByteListener listener) {
        // Invalid input calls the listener at once on the current thread with -1 and no data,
        // without opening a connection.
        if (TextUtils.isEmpty(url) || postData == null || timeOut <= 0) {
            QAdLog.i(TAG, "sendPostRequest() params invalid");
            if (listener != null) {
                listener.onFinish(-1, null);
            }
            return;
        }

        URL postURL = null;
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        int errorCode = 0;
        InputStream is = null;
        byte[] responseBytes = null;
        try {
            postURL = new URL(url);
            connection = (HttpURLConnection) postURL.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/proto");
            connection.setDoOutput(true);
            out = new DataOutputStream(connection.getOutputStream());
            out.write(postData);
            out.flush();
            // If anything throws before this line, errorCode stays 0; for an HTTP error status
            // getInputStream throws after the code is read, so the status is kept while the body
            // stays null.
            errorCode = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null) {
                responseBytes = AdCoreUtils.read(is);
            }
        } catch (Throwable throwable) {
            QAdLog.i(TAG, "sendPostRequest() Throwable: " + postURL + ", "
                    + throwable.getMessage());
        } finally {
            QADUtil.disConnectQuietly(connection);
            QADUtil.closeQuietly(out);
            QADUtil.closeQuietly(is);

        }
        QAdLog.i(TAG, "sendPostRequest() errorCode = " + errorCode + ", response: "
                + (responseBytes == null ? -1 : responseBytes.length));
        // Past the parameter check, the listener is called after the finally block whether or not
        // an exception occurred, with whatever code and bytes were reached.
        if (listener != null) {
            listener.onFinish(errorCode, responseBytes);
        }
    }

    @Override
    public long sendBytesRequestWithBytesResponse(TabNetworkBytesRequest bytesRequest,
                                                  ITabNetworkBytesListener bytesListener) {
        if (bytesRequest == null) {
            QAdLog.i(TAG, "sendBytesRequestWithBytesResponse() bytesRequest = null");
            return -1;
        }
        QAdLog.i(TAG, "sendBytesRequestWithBytesResponse() " + bytesRequest.getMethod());
        // Only POST requests are sent; other methods are ignored
        if (bytesRequest.getMethod() == TabNetworkMethod.POST) {
            mCallbackMap.put(bytesRequest, bytesListener);
            QAdThreadManager.INSTANCE.execIo(new RequestBytesWeakTask(this, bytesRequest));
        }
        // Returns -1 only for a null request and 0 otherwise, including when the method is not
        // POST and nothing is sent.
        return 0;
    }

}
