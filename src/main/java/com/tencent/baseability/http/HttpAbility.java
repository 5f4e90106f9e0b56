/*
 * Performs HTTP GET, POST and file download requests off the main thread and reports each outcome
 * on the main looper. GET and POST jobs run on a five-thread pool, taken from the host provider or
 * created locally, and their results reach the HttpCallback as a Bundle whose "result" entry is a
 * JSON string: either the server body with err_code and err_msg defaulted, or an error object with
 * retcode and errmsg. Downloads run on the ThreadManager file thread instead and report progress
 * and a final success or error through DownloadCallback. The singleton's lastStatusCode and
 * lastHeaderFields are shared across downloads and rewritten only when one fails.
 */
package com.tencent.baseability.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.baseability.log.NowLog;
import com.tencent.commoninterface.DownloadCallback;
import com.tencent.commoninterface.NowThreadPool;
import com.tencent.commoninterface.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpAbility {

    /**
     * Eagerly built singleton; creating it reads the main looper and the host thread pool provider
     * once.
     */
    public static HttpAbility instance = new HttpAbility();

    private Handler mainHandler;

    private HttpAbility(){
        // Callbacks are posted here so callers see results on the main thread, whichever pool
        // thread did the work.
        mainHandler = new Handler(Looper.getMainLooper());

        //使用宿主线程池
        threadPool = NowThreadPool.sThreadPoolProvider.getScheduledThreadPool(5);
        NowLog.d("NowSdk|HttpAbility","HttpAbility 从宿主获取线程池");
        // A host that supplies no pool still gets five threads created here, so submit is called
        // on a real pool.
        if(threadPool == null){
            threadPool = Executors.newScheduledThreadPool(5);
            NowLog.d("NowSdk|HttpAbility","HttpAbility 从宿主获取线程池为空，自己创建");
        }
    }

    /**
     * Returns at once; URL check, request and parsing happen on the pool and the result is posted
     * to the main looper. isReport picks the staging host for the Referer and Host headers instead
     * of the live one.
     */
    public void httpGet(final String requestUrl, final String cookie, final String urlParam, final boolean isReport,
                        final HttpCallback callback) {
        NowLog.i("NowSdk|HttpAbility", "httpGet----requestUrl = " + requestUrl
                + "params = " + urlParam);

        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                String url = requestUrl;
                // checkUrl has already posted the -101 error for a null or empty URL, so the job
                // just ends.
                if (false == checkUrl(url, callback)) {
                    return;
                }
                // Joins the query so urlParam follows one separator: "a/b" becomes "a/b?x=1",
                // "a/b?k=v" becomes "a/b?k=v&x=1", and "a/b?" gets no extra mark. A null urlParam
                // is appended as the text null.
                if (url.charAt(url.length() - 1) != '?') {
                    if (url.indexOf("?") != -1) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                }
                url += urlParam;
                HttpURLConnection urlConnection = null;
                try {
                    URL mURL = new URL(url);
                    urlConnection = (HttpURLConnection) mURL.openConnection();
                    // Both timeouts are in milliseconds, so connecting and each read give up after
                    // 10 seconds and fall into the catch below.
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setUseCaches(true);
                    urlConnection.setRequestMethod("GET");
                    urlConnection
                            .setRequestProperty("Content-Type",
                                    "application/json");
                    urlConnection.addRequestProperty("Connection",
                            "Keep-Alive");
                    urlConnection.setRequestProperty("Cookie", cookie);
                    urlConnection.setRequestProperty("Referer",
                            isReport ? "http://staging.live.media.example"
                                    : "http://live.media.example");
                    urlConnection
                            .setRequestProperty(
                                    "Host",
                                    isReport ? "staging.live.media.example"
                                            : "live.media.example");
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConnection
                                .getInputStream();

                        String resultString = readStream(inputStream);
                        // The body must be a JSON object holding an object under "result";
                        // otherwise parsing throws and the caller gets the -103 error instead of
                        // the body. A null from readStream ends the same way.
                        JSONObject jsonObject = new JSONObject(resultString);
                        JSONObject response = jsonObject
                                .getJSONObject("result");
                        // Fills only absent fields, so a server error code is kept:
                        // {"result":{"x":1}} becomes
                        // {"result":{"x":1,"err_code":0,"err_msg":"success"}}.
                        if (!(response.has("err_code"))) {
                            response.put("err_code", 0);
                        }
                        if (!(response.has("err_msg"))) {
                            response.put("err_msg", "success");
                        }
                        // The whole top-level object is returned, not just "result", re-serialised
                        // with the added fields.
                        resultString = jsonObject.toString();
                        Log.e("NowSdk|HttpAbility",
                                "httpGet----请求成功，result--->" + resultString);
                        final Bundle result = new Bundle();
                        result.putString("result",
                                resultString);

                        // result is final so the posted Runnable can read it after this worker has
                        // moved on.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });

                    } else {
                        Log.e("NowSdk|HttpAbility", "httpGet----请求失败");
                        final Bundle result = new Bundle();

                        // Non-200 replies use another shape, retcode holding the HTTP status such
                        // as 404 and errmsg its reason phrase, so callers must handle both the
                        // retcode and the err_code forms under the same "result" key.
                        JSONObject errorJson = new JSONObject();
                        errorJson.put("retcode",
                                urlConnection.getResponseCode());
                        errorJson.put("errmsg",
                                urlConnection.getResponseMessage());
                        result.putString("result", errorJson.toString());

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });

                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    final Bundle result = new Bundle();
                    JSONObject errorJson = new JSONObject();
                    try {
                        // -103 covers every exception on this path: bad URL, timeout, I/O or body
                        // parsing; errmsg carries the exception message, which may be null.
                        errorJson
                                .put("retcode", -103);
                        errorJson.put("errmsg", e.getMessage());
                        result.putString("result",
                                errorJson.toString());

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    // Releases the connection even when an exception skipped the disconnect inside
                    // the try.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Shorthand for a non-report GET, so the live host is sent in Referer and Host.
     */
    public void httpGetSimple(String url, String cookie, String params, HttpCallback callback){
        httpGet(url,cookie,params,false,callback);
    }

    /**
     * Unlike httpGet, no query joining is done: url is used as given and postParam goes in the
     * request body, written through the output stream after connect(). Referer and Host always
     * name the live host.
     */
    public void httpPost(final String url, final String cookie,
                         final String postParam, final HttpCallback callback) {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (false == checkUrl(url, callback)) {
                    return;
                }
                HttpURLConnection urlConnection = null;
                byte[] paramData = new byte[0];
                try {
                    // A null postParam sends an empty body; otherwise the string is encoded with
                    // the platform default charset.
                    if (null != postParam) {
                        paramData = postParam.getBytes();
                    }
                    URL mURL = new URL(url);
                    urlConnection = (HttpURLConnection) mURL.openConnection();
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setInstanceFollowRedirects(true);
                    urlConnection
                            .setRequestProperty(
                                    "Content-Type",
                                    "application/x-www-form-urlencoded");
                    urlConnection.setRequestProperty("Cookie", cookie);
                    urlConnection.setRequestProperty("Referer",
                            "http://live.media.example");
                    urlConnection.setRequestProperty("Host",
                            "live.media.example");
                    urlConnection.connect();
                    DataOutputStream out = new DataOutputStream(
                            urlConnection.getOutputStream());
                    out.write(paramData);
                    out.flush();
                    out.close();
                    // The status is read only after the body has been written and the stream
                    // closed.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConnection
                                .getInputStream();

                        String resultString = readStream(inputStream);
                        JSONObject jsonObject = new JSONObject(resultString);
                        JSONObject response;
                        // A reply without "result" gets an empty one, so {"a":1} becomes
                        // {"a":1,"result":{"err_code":0,"err_msg":"success"}}; httpGet has no such
                        // step and reports -103 instead.
                        if (!(jsonObject.has("result"))) {
                            jsonObject.putOpt("result", new JSONObject());
                        }
                        response = jsonObject.getJSONObject("result");
                        if (!(response.has("err_code"))) {
                            response.put("err_code", 0);
                        }
                        if (!(response.has("err_msg"))) {
                            response.put("err_msg", "success");
                        }
                        resultString = jsonObject.toString();
                        Log.d("NowSdk|HttpAbility",
                                "httpPost----请求成功，result--->" + resultString);
                        final Bundle result = new Bundle();
                        result.putString("result",
                                resultString);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });

                    } else {
                        Log.e("NowSdk|HttpAbility", "httpPost----请求失败");
                        final Bundle result = new Bundle();

                        JSONObject errorJson = new JSONObject();
                        errorJson.put("retcode",
                                urlConnection.getResponseCode());
                        errorJson.put("errmsg",
                                urlConnection.getResponseMessage());
                        result.putString("result", errorJson.toString());

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });

                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("NowSdk|HttpAbility", "httpPost---excetion = " + e.toString());
                    final Bundle result = new Bundle();
                    JSONObject errorJson = new JSONObject();
                    try {
                        errorJson
                                .put("retcode", -103);
                        errorJson.put("errmsg", e.getMessage());
                        result.putString("result",
                                errorJson.toString());

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Runs on the pool thread before any connection is opened. For a null or empty URL it posts
     * the -101 error to the callback itself and returns false, so the caller only has to stop.
     */
    private boolean checkUrl(String url, final HttpCallback callback) {
        boolean isValidated = true;
        if (url == null || url.length() == 0) {
            isValidated = false;
            final Bundle result = new Bundle();
            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put("retcode", -101);
                errorJson.put("errmsg", "url is Empty");
                result.putString("result",
                        errorJson.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            } catch (JSONException e) {
                Log.e("NowSdk|HttpAbility",
                        "checkUrl----失败 e = " + e.getMessage());
                e.printStackTrace();
            }
        }
        return isValidated;
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes the bytes with the platform default
     * charset. Any read error is logged and turned into null, which the JSON parsing in the
     * callers then rejects.
     */
    private static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i;
            while ((i = is.read(buffer)) != -1) {
                bo.write(buffer, 0, i);
            }
            bo.close();
            is.close();
            byte[] bytesRead = bo.toByteArray();
            String ret = new String(bytesRead);
            return ret;
        } catch (Exception e) {
            Log.e("NowSdk|HttpAbility", e.toString());
            return null;
        }
    }

    //下载的结构
    private int lastStatusCode = 200;
    private int lastErrorCode = 0;
    /**
     * Header values from the last failed download, one header's value list per line; header names
     * are not kept.
     */
    private String lastHeaderFields;
    /**
     * Field initialisers run before the constructor body, so this null is replaced by the pool the
     * constructor assigns.
     */
    ExecutorService threadPool = null;


    /**
     * Queues the download on the file thread handler and returns true at once, whatever the
     * outcome; the real result comes only through callback on the main thread.
     */
    public boolean downloadFile(final String url, final String path,final DownloadCallback callback) {



        ThreadManager.getFileThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                URLConnection connection = null;
                InputStream is = null;
                OutputStream fos = null;
                try {
                    URL downloadUrl = new URL(url);
                    connection = downloadUrl.openConnection();
                    connection.setUseCaches(false);
                    is = connection.getInputStream();
                    file = new File(path);
                    // Any existing file at path is replaced; creating it can throw, e.g. when its
                    // directory is missing, which leads to the -100 error.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    int downloadSize = 0;
                    // -1 when the server sends no length, and that value is passed unchanged to
                    // every progress report.
                    int totalSize = connection.getContentLength();
                    byte[] readByte = new byte[8192];
                    int readSize = -1;
                    fos = new FileOutputStream(path);
                    while ((readSize = is.read(readByte)) != -1) {
                        fos.write(readByte, 0, readSize);
                        downloadSize += readSize;
                        // One main-thread post per chunk read: a 100 KB body gives at least 13
                        // progress calls, as each read returns at most 8192 bytes.
                        notifyProgress(callback, downloadSize, totalSize);
                    }
                    // Posted from the same thread after all progress posts, so on the main looper
                    // the success callback follows the last progress call.
                    notifyDownloadResult(callback,
                            0,
                            HttpURLConnection.HTTP_OK, "");
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    NowLog.e("NowSdk|HttpAbility",
                            "下载出现异常 e = " + e.toString());

                    // With no connection, as when the URL is malformed, nothing is recorded and
                    // the error carries the status left by an earlier failure, or 200 if there was
                    // none.
                    recordConnectionInfo(connection);
                    notifyDownloadResult(callback,
                            -100, lastStatusCode,
                            e.getMessage());

                } finally {
                    try {
                        // Closes both streams whichever way the try ended; on success they were
                        // already closed above.
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return true;
    }

    /**
     * Saves the header values and status code of a failed connection into the shared fields that
     * the following error report reads. Each failure overwrites them, and the singleton shares
     * them across all downloads.
     */
    protected void recordConnectionInfo(URLConnection urlConnection) {
        if (urlConnection == null) {
            return;
        }
        Map<String, List<String>> headerFields = urlConnection
                .getHeaderFields();
        if (headerFields != null) {
            StringBuilder hf = new StringBuilder();
            Set<Entry<String, List<String>>> set = headerFields.entrySet();
            for (Iterator<Entry<String, List<String>>> iterator = set
                    .iterator(); iterator.hasNext(); ) {
                @SuppressWarnings("rawtypes")
                Entry entry = iterator.next();
                hf.append(entry.getValue() + "\n");
            }
            this.lastHeaderFields = hf.toString();
        }
        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
        if (httpConnection != null) {
            try {
                // If the status can't be read, the previous lastStatusCode stays in place.
                lastStatusCode = httpConnection.getResponseCode();
            } catch (IOException e) {
                NowLog.e("NowSdk|HttpAbility",
                        "getLastStatusInfo error, e=" + e.toString());
            }
        }

    }

    /**
     * errCode 0 means success and calls onDownloadSuccess with null; any other code goes to
     * onDownloadError with the status and message.
     */
    private void notifyDownloadResult(final DownloadCallback downLoadEvent, final int errCode, final int errStatus,
                                      final String strErrMsg) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errCode == 0) {
                    downLoadEvent.onDownloadSuccess(null);
                } else {
                    downLoadEvent.onDownloadError(errCode, errStatus, strErrMsg);
                }
            }
        });
    }

    /**
     * Posts to the same main looper as the final result, so progress and result arrive in the
     * order they were sent.
     */
    private void notifyProgress(final DownloadCallback downloadCallback, final int downloadSize, final int totalSize) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallback.onProgress(downloadSize, totalSize);
            }
        });
    }
}
