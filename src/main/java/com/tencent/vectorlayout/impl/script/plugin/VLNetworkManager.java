/*
 * Bridges script network requests to HttpURLConnection. request() reads url, header, data, method,
 * dataType and the success/fail/complete callbacks from a twin of the script object, assigns an id
 * and calls sendRequest, which runs the HTTP exchange on VLThreadManager's IO executor and reports
 * back through Callback. The finish handler passes the result to VLThreadManager.execTask, where
 * the body is decoded and, for json, parsed, before the script callbacks run and every held script
 * value is released. A static map shared by all instances tracks each id through a begin,
 * stored-task or cancel-pending state, so cancel() can arrive before, during or after sendRequest
 * returns.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.INetworkManager;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求实现的壳
 */
public class VLNetworkManager implements INetworkManager {
    private static final String TAG = "VNRequestManager";
    /**
     * Shared by all instances; incrementAndGet makes the first id 1.
     */
    private static final AtomicInteger sRequestIds = new AtomicInteger();

    /**
     * Maps a request id to TASK_BEGIN_FLAG while sendRequest runs, to the returned task once
     * stored, or to TASK_NEED_REMOVE_FLAG when cancel came before the task was stored; access is
     * synchronized on the map itself, and an absent id reads as finished or cancelled.
     */
    private static final Map<Integer, Object> TASK_HASH_MAP = new HashMap<Integer, Object>();
    private static final Object TASK_BEGIN_FLAG = new Object();
    /**
     * Marker that tells both request() and onRequestFinish that the script no longer wants this
     * result.
     */
    private static final Object TASK_NEED_REMOVE_FLAG = new Object();

    /**
     * Callbacks the script did not supply are null and are skipped.
     */
    private void callFunction(ScriptValue function, ScriptValue params, Object... args) {
        if (function != null) {
            function.callVoid(params, args);
        }
    }

    /**
     * A String is encoded with the platform default charset, a defined script value becomes its
     * JSON text, and an undefined value or any other type gives null, so sendRequest writes no
     * body.
     */
    private byte[] createBytes(Object object) {
        byte[] retBytes = null;
        if (object instanceof String) {
            String stringData = (String) object;
            retBytes = stringData.getBytes();
        } else if (object instanceof ScriptValue) {
            ScriptValue scriptObject = (ScriptValue) object;
            if (!scriptObject.isUndefined()) {
                String jsonStr = EasyScript.parseJsonString(scriptObject);
                retBytes = jsonStr.getBytes();
            }
        }

        return retBytes;
    }

    /**
     * Always returns a fresh map, empty for a null or undefined header, so request() can add
     * Content-Type without a null check.
     */
    private Map<String, String> createHeaderMap(ScriptValue header) {
        Map<String, String> headers = new HashMap<String, String>();
        if (header != null && !header.isUndefined()) {
            String[] keys = header.getKeys();
            for (String key : keys) {
                String value = header.getString(key);
                headers.put(key, value);
            }
        }

        return headers;
    }

    /**
     * Gives "" when the field is missing, undefined or of another type, so callers apply their
     * default with one emptiness check; the fetched value is released in every case.
     */
    private String pickStringField(ScriptValue parameter, String requestType) {
        Object requestTypeValue = parameter.get(requestType);
        String result = "";
        if (requestTypeValue instanceof String) {
            result = (String) requestTypeValue;
        } else if (requestTypeValue instanceof ScriptValue) {
            ScriptValue scriptValue = (ScriptValue) requestTypeValue;
            if (!scriptValue.isUndefined()) {
                result = scriptValue.toString();
            }
        }
        EasyScript.release(requestTypeValue);

        return result;
    }

    /**
     * Removes the entry first and puts back only the marker, so whichever of request() or
     * onRequestFinish looks next sees the cancellation.
     */
    @Override
    public void cancel(int requestId) {
        synchronized (TASK_HASH_MAP) {
            Object task = TASK_HASH_MAP.remove(requestId);
            if (task == null) {
                return;
            }
            // sendRequest has not returned, so there is no task yet; request() acts on the marker
            // once it does.
            if (task == TASK_BEGIN_FLAG) {
                TASK_HASH_MAP.put(requestId, TASK_NEED_REMOVE_FLAG);
            } else if (task == TASK_NEED_REMOVE_FLAG) {
            } else {
                // A stored task is handed to cancelRequest, and the missing entry later makes
                // onRequestFinish skip the script callbacks.
                cancelRequest(task);
            }
        }
    }


    @Override
    public int request(ScriptValue parameter) {
        // requestObj and the three callbacks below are released only after the request finishes,
        // once any script callbacks have run.
        final ScriptValue requestObj = parameter.twin();

        final String url = requestObj.getString("url");
        ScriptValue header = (ScriptValue) requestObj.get("header");
        Map<String, String> headerMap = createHeaderMap(header);
        EasyScript.release(header);

        // A script object as data defaults the Content-Type to JSON, while a String or anything
        // else defaults to plain text; a non-empty requestType takes precedence.
        Object object = requestObj.get("data");
        String defaultRequestType = "text/plain";
        if (object instanceof ScriptValue) {
            defaultRequestType = "application/json";
        }
        headerMap.put("Content-Type", Utils.checkEmptyStringWithDefaultValue(pickStringField(requestObj, "requestType"), defaultRequestType));
        final byte[] body = createBytes(object);
        // The body bytes are already built, so the data value is released now instead of being
        // held until the request ends.
        EasyScript.release(object);
        // dataType json makes the finish step parse the response body into a script value.
        final String method = Utils.checkEmptyStringWithDefaultValue(pickStringField(requestObj, "method"), "GET");
        final String dataType = Utils.checkEmptyStringWithDefaultValue(pickStringField(requestObj, "dataType"), "json");
        final ScriptValue successCallback = EasyScript.getFunction(requestObj, "success");
        final ScriptValue failCallback = EasyScript.getFunction(requestObj, "fail");
        final ScriptValue completeCallback = EasyScript.getFunction(requestObj, "complete");

        // The id is registered before sendRequest so that a cancel or a fast finish arriving while
        // sendRequest runs finds an entry to act on.
        final int requestId = sRequestIds.incrementAndGet();
        synchronized (TASK_HASH_MAP) {
            TASK_HASH_MAP.put(requestId, TASK_BEGIN_FLAG);
        }
        Object task = sendRequest(requestId, url, method, headerMap, body, onCreateProxy(), new Callback() {

            @Override
            public void onRequestBegin(int requestId) {

            }

            @Override
            public void onRequestFinish(int reqId, String url, int resultCode, final String contentType, byte[] data, Throwable exception) {
                // A null entry means cancel() already removed a stored task, and
                // TASK_NEED_REMOVE_FLAG means cancel came before the task was stored; in both
                // cases no script callback runs and the held script values are only released.
                synchronized (TASK_HASH_MAP) {
                    Object needRemove = TASK_HASH_MAP.remove(reqId);
                    if (needRemove == null || needRemove == TASK_NEED_REMOVE_FLAG) {
                        VLThreadManager.getInstance().execTask(new Runnable() {
                            @Override
                            public void run() {
                                // With the script context released, nothing is called or released.
                                if (requestObj.getContext().isReleased()) {
                                    return;
                                }
                                EasyScript.release(successCallback);
                                EasyScript.release(failCallback);
                                EasyScript.release(completeCallback);
                                requestObj.release();
                            }
                        });
                        return;
                    }
                }

                final int finalResultCode = resultCode;
                final byte[] finalData = data;
                VLThreadManager.getInstance().execTask(new Runnable() {
                    @Override
                    public void run() {
                        if (requestObj.getContext().isReleased()) {
                            return;
                        }
                        // A null body, as after an exception, leaves the empty string, which still
                        // passes through the json step below.
                        String stringData = "";
                        int errorCode = finalResultCode;
                        if (finalData != null) {
                            try {
                                stringData = new String(finalData);
                            } catch (OutOfMemoryError e) {
                                VLLogger.e(TAG, "", e);
                                // Failing to build the String replaces the HTTP code with -14344,
                                // so fail runs instead of success.
                                errorCode = -14344;
                            }
                        }
                        Object result = stringData;

                        // A parse error sets -14345 even for a 2xx response, and result stays the
                        // raw string.
                        if ("json".equals(dataType)) {
                            try {
                                result = EasyScript.parseScriptValue(requestObj.getContext(), stringData);
                            } catch (Throwable e) {
                                errorCode = -14345;
                            }
                        }
                        // sendRequest already turned any 2xx into 0, so 200 calls success with the
                        // result, while 404 calls fail with 404 and an exception before any
                        // response calls fail with -1.
                        if (errorCode == 0) {
                            callFunction(successCallback, requestObj, result);
                        } else {
                            callFunction(failCallback, requestObj, errorCode);
                        }


                        // complete runs after either success or fail.
                        callFunction(completeCallback, requestObj);

                        VLLogger.i(TAG, "onRequestFinish: id:'" + reqId + "',url:'" + url + "',resultCode:'" + finalResultCode + "',contentType:'" + contentType + "',exception:'" +
                                String.valueOf(exception) + "',result:'" + result + "'");

                        // result may be a parsed script value, so it is released after logging
                        // along with the callbacks and the twin.
                        EasyScript.release(result);
                        if (successCallback != null) {
                            successCallback.release();
                        }
                        if (failCallback != null) {
                            failCallback.release();
                        }
                        if (completeCallback != null) {
                            completeCallback.release();
                        }

                        requestObj.release();
                    }
                });
            }
        });

        // sendRequest has returned. TASK_NEED_REMOVE_FLAG means cancel came while it ran, so the
        // task is cancelled now. TASK_BEGIN_FLAG means nothing intervened, so the task replaces
        // the marker. null means onRequestFinish already removed the entry, and nothing is stored.
        synchronized (TASK_HASH_MAP) {
            Object needRemove = TASK_HASH_MAP.get(requestId);
            if (needRemove == TASK_NEED_REMOVE_FLAG) {
                TASK_HASH_MAP.remove(requestId);
                cancelRequest(task);
            } else if (needRemove == TASK_BEGIN_FLAG) {
                TASK_HASH_MAP.put(requestId, task);
            }
        }

        return requestId;
    }

    /**
     * Returns at once with the request id as the task; onRequestBegin runs on the IO thread before
     * connecting, and onRequestFinish is called from the finally block whether the exchange
     * succeeds or throws.
     */
    public Object sendRequest(final int requestId, final String urlStr, final String method, final Map<String, String> header, final byte[] reqData, final Proxy proxy, final Callback callback) {
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                callback.onRequestBegin(requestId);
                // Stays -1 when the exchange throws before a status is read.
                int resultCode = -1;
                Throwable exception = null;
                byte[] data = null;
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection connection;
                    if (proxy != null) {
                        connection = (HttpURLConnection) url.openConnection(proxy);
                    } else {
                        connection = (HttpURLConnection) url.openConnection();
                    }
                    // Connect and read each time out after 10 seconds.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod(method);
                    connection.setDoInput(true);
                    // addRequestProperty adds to any earlier value of the same name instead of
                    // replacing it.
                    if (!Utils.isEmpty(header)) {
                        Set<Map.Entry<String, String>> entrySet = header.entrySet();
                        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            connection.addRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // Only a non-empty body turns on output and sets Content-Length; 12 body
                    // bytes, for example, send a length of 12.
                    if (reqData != null && reqData.length > 0) {
                        connection.setRequestProperty("Content-Length", Integer.toString(reqData.length));
                        connection.setDoOutput(true);
                        os = connection.getOutputStream();
                        os.write(reqData);
                        os.close();
                    }
                    // For a status of 400 or more, getInputStream throws, so data stays null while
                    // resultCode already holds the status.
                    resultCode = connection.getResponseCode();
                    is = connection.getInputStream();
                    // getContentLength is -1 when the length is unknown, so the buffer starts at
                    // no less than 128 bytes and grows as needed.
                    int len = Math.max(connection.getContentLength(), 128);
                    ByteArrayOutputStream ostream = new ByteArrayOutputStream(len);
                    VLFileUtil.readInputStream(is, ostream);
                    data = ostream.toByteArray();
                } catch (Throwable e) {
                    e.printStackTrace();
                    exception = e;
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable ignore) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable ignore) {
                        }
                    }
                    // Any code from 200 to 299 becomes 0; every other code, including -1, passes
                    // through unchanged, and contentType is always empty.
                    int code = resultCode >= 200 && resultCode < 300 ? 0 : resultCode;
                    callback.onRequestFinish(requestId, urlStr, code, "", data, exception);
                }
            }
        });
        return requestId;
    }

    public void cancelRequest(Object task) {

    }

    /**
     * Returning null makes sendRequest open a direct connection; a non-null proxy is passed to
     * openConnection.
     */
    public Proxy onCreateProxy() {
        return null;
    }

    /**
     * onRequestFinish receives the normalized code, the body bytes or null, and any exception from
     * the exchange.
     */
    public interface Callback {
        void onRequestBegin(int requestId);

        void onRequestFinish(int reqId, String url, int resultCode, String contentType, byte[] data, Throwable exception);
    }
}
