/*
 * Public entry point for ad HTTP requests. Each send method checks the URL and listener, takes a
 * fresh positive task id, builds a form, JSON or raw-bytes task around the client from
 * QAdApiHttpClient, and queues it on the IO executor of QAdInjectThreadManager. The id is returned
 * at once, and the result arrives later through the listener's onFinish with the same id; -1 means
 * nothing was queued. The lazily created singleton holds the one client that tasks reuse unless a
 * requestSet asks for a derived copy.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.thread.QAdInjectThreadManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class QAdHttpRequestManager implements IQAdHttpRequestManager {

    /**
     * Static, so ids are unique across callers and threads; createRequestId keeps the values it
     * returns positive.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger();

    private static volatile QAdHttpRequestManager sInstance = null;

    /**
     * Created once in the constructor; each task uses its client directly or a copy derived from
     * it.
     */
    private QAdApiHttpClient mHttpClient;

    private QAdHttpRequestManager() {
        mHttpClient = new QAdApiHttpClient();
    }

    private AbsQAdRequestTask createBytesTask(int id, String url, byte[] data, boolean gzip, HashMap<String, String> extraHttpHeaders) {

        // Raw-bytes tasks always POST on the shared client; the gzip flag is handed to the task as
        // given.
        QAdPostBytesTask task = new QAdPostBytesTask(mHttpClient.getHttpClient(), AbsQAdRequestTask.RequestMethod.POST, url, data, extraHttpHeaders, id);
        task.setEnableGzip(gzip);
        // Each task gets its own empty header map, so headers set on one task do not reach
        // another.
        task.setHttpHeaders(new HashMap<>());
        return task;
    }

    private AbsQAdRequestTask createHttpRequestTask(int id, @AbsQAdRequestTask.RequestMethod int method, String url, HashMap<String, String> param, HashMap<String, String> extraHttpHeaders, QAdRequestSet requestSet) {
        AbsQAdRequestTask<Map<String, String>> task;
        if (requestSet != null) {
            // newBuilder carries over the shared client's proxy, timeouts and retry interceptor;
            // only the redirect flags from requestSet differ.
            OkHttpClient.Builder builder = mHttpClient.getHttpClient().newBuilder();
            builder.followRedirects(requestSet.followRedirects);
            builder.followSslRedirects(requestSet.followSslRedirects);
            OkHttpClient client = builder.build();
            task = new QAdHttpRequestTask(client, method, url, param, extraHttpHeaders, id);
        } else {
            task = new QAdHttpRequestTask(mHttpClient.getHttpClient(), method, url, param, extraHttpHeaders, id);
        }

        task.setHttpHeaders(new HashMap<String, String>());
        return task;
    }

    private AbsQAdRequestTask createPostTask(int id, @AbsQAdRequestTask.RequestMethod int method, String url, Object param, HashMap<String, String> extraHttpHeaders, QAdRequestSet requestSet) {
        AbsQAdRequestTask<Object> task;
        if (requestSet != null) {
            OkHttpClient.Builder builder = mHttpClient.getHttpClient().newBuilder();
            builder.followRedirects(requestSet.followRedirects);
            builder.followSslRedirects(requestSet.followSslRedirects);
            OkHttpClient client = builder.build();
            task = new QAdJsonPostTask(client, method, url, param, extraHttpHeaders, id);
        } else {
            task = new QAdJsonPostTask(mHttpClient.getHttpClient(), method, url, param, extraHttpHeaders, id);
        }

        task.setHttpHeaders(new HashMap<String, String>());
        return task;
    }

    private static int createRequestId() {
        int id;
        // Example: with the counter at Integer.MAX_VALUE, the next increment wraps to
        // Integer.MIN_VALUE, the compare-and-set puts 1 back, and 1 is returned. If another thread
        // changed the counter first, the loop increments again.
        do {
            id = sRequestId.incrementAndGet();
            if (id > 0) {
                return id;
            }
        } while (!sRequestId.compareAndSet(id, 1));
        // the counter overflowed and was reset to 1
        return 1;
    }

    public static QAdHttpRequestManager getInstance() {
        // Double-checked locking; sInstance is volatile, so a thread outside the lock sees a fully
        // built instance.
        if (sInstance == null) {
            synchronized (QAdHttpRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new QAdHttpRequestManager();
                }
            }
        }

        return sInstance;
    }

    private int sendGetRequestInner(String url, HashMap<String, String> param, HashMap<String, String> extraHttpHeaders, QAdRequestSet requestSet, IQAdHttpRequestTaskListener l) {

        // Without a URL or listener nothing is queued and -1 is returned, so callers should check
        // for it before tracking the id.
        if (TextUtils.isEmpty(url) || l == null) {
            return -1;
        }

        int taskId = createRequestId();
        AbsQAdRequestTask task = createHttpRequestTask(taskId, AbsQAdRequestTask.RequestMethod.GET, url, param, extraHttpHeaders, requestSet);
        if (task == null) {
            return -1;
        }
        // The listener is set before the task is queued, so no result can arrive without one.
        task.setListener(l);
        QAdInjectThreadManager.getInstance().execIo(task);
        return taskId;
    }

    private int sendPostRequestInner(String url, HashMap<String, String> param, HashMap<String, String> extraHttpHeaders, QAdRequestSet requestSet, IQAdHttpRequestTaskListener l) {

        if (TextUtils.isEmpty(url) || l == null) {
            return -1;
        }

        int taskId = createRequestId();
        AbsQAdRequestTask task = createHttpRequestTask(taskId, AbsQAdRequestTask.RequestMethod.POST, url, param, extraHttpHeaders, requestSet);
        if (task == null) {
            return -1;
        }
        task.setListener(l);
        QAdInjectThreadManager.getInstance().execIo(task);
        return taskId;
    }

    private int sendPostWithBytesBody(String url, byte[] data, boolean gzip, HashMap<String, String> headers, IQAdHttpRequestTaskListener listener) {

        if (TextUtils.isEmpty(url) || listener == null) {
            return -1;
        }

        int taskId = createRequestId();
        AbsQAdRequestTask task = createBytesTask(taskId, url, data, gzip, headers);
        if (task == null) {
            return -1;
        }
        task.setListener(listener);
        QAdInjectThreadManager.getInstance().execIo(task);
        return taskId;
    }

    private int sendPostWithJsonBody(String url, Object param, HashMap<String, String> extraHttpHeaders, IQAdHttpRequestTaskListener listener) {

        if (TextUtils.isEmpty(url) || listener == null) {
            return -1;
        }

        int taskId = createRequestId();
        // JSON posts take no redirect settings and so always run on the shared client.
        AbsQAdRequestTask task = createPostTask(taskId, AbsQAdRequestTask.RequestMethod.POST, url, param, extraHttpHeaders, null);
        if (task == null) {
            return -1;
        }
        task.setListener(listener);
        QAdInjectThreadManager.getInstance().execIo(task);
        return taskId;
    }

    @Override
    public int sendGetRequest(String url, HashMap<String, String> params, IQAdHttpRequestTaskListener listener) {
        // Passes an empty extra-header map. The bytes and JSON shortcuts pass null instead, which
        // addHttpHeader also accepts.
        return this.sendGetRequest(url, params, new HashMap<String, String>(), listener);
    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> params, IQAdHttpRequestTaskListener listener) {
        return this.sendPostRequest(url, params, new HashMap<>(), listener);
    }

    @Override
    public int sendPostRequestWithBytes(String url, byte[] data, boolean gzip, IQAdHttpRequestTaskListener listener) {
        return sendPostWithBytesBody(url, data, gzip, null, listener);
    }

    @Override
    public int sendPostRequestWithJsonBody(String url, Object param, IQAdHttpRequestTaskListener listener) {
        return sendPostWithJsonBody(url, param, null, listener);
    }

    @Override
    public int sendGetRequest(String url, HashMap<String, String> params, HashMap<String, String> extraHttpHeaders, IQAdHttpRequestTaskListener listener) {
        // The public methods pass a null requestSet, so these tasks run on the shared client.
        return sendGetRequestInner(url, params, extraHttpHeaders, null, listener);
    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> params, HashMap<String, String> extraHttpHeaders, IQAdHttpRequestTaskListener listener) {
        return sendPostRequestInner(url, params, extraHttpHeaders, null, listener);
    }

    @Override
    public int sendPostRequestWithBytes(String url, byte[] data, boolean gzip, HashMap<String, String> extraHttpHeaders, IQAdHttpRequestTaskListener listener) {
        return sendPostWithBytesBody(url, data, gzip, extraHttpHeaders, listener);
    }

    @Override
    public int sendPostRequestWithJsonBody(String url, Object param, HashMap<String, String> extraHttpHeaders, IQAdHttpRequestTaskListener listener) {
        return sendPostWithJsonBody(url, param, extraHttpHeaders, listener);
    }
}
