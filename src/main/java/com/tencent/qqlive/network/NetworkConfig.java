/*
 * Connects the route layer to OkHttp. setup stores the application context and a host
 * NetworkConfigCallback, initialises CmdEnumClass, and registers the static logger and route
 * callback with RouteConfig. The route callback sends each request body as a blocking POST, over a
 * cellular network when requested while Wi-Fi is active, and reports the outcome through the
 * route's OnRequestCallback. Finished requests go to the host callback, and a range of failure
 * codes triggers a reachability probe. Several route callbacks use sNetworkConfigCallback and
 * sAppContext without null checks, so setup must run before any request.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.network.trace.RequestTracerImpl;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.RouteConfig;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkConfig {
    /**
     * Application context chosen in setup. HttpRequestTask also reads it through getAppContext to
     * create its wake lock.
     */
    public static Context sAppContext;
    public static NetworkConfigCallback sNetworkConfigCallback;
    /**
     * Adapts RouteConfig's logger to the app Logger; d, i and e each pass a different fixed level
     * value.
     */
    public static RouteConfig.Logger sLogger = new RouteConfig.Logger() {
        @Override
        public void d(String tag, String msg) {
            Logger.getInstance().log(null, tag, msg, 1);
        }

        @Override
        public void i(String tag, String msg) {
            Logger.getInstance().log(null, tag, msg, 2);
        }

        @Override
        public void e(String tag, String msg) {
            Logger.getInstance().log(null, tag, msg, 4);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            // The stack trace is appended after a newline, or used alone when msg is null, and
            // then sent through the two-argument e.
            if (tr != null) {
                String stackTrace = Log.getStackTraceString(tr);
                if (msg == null) {
                    msg = stackTrace;
                } else {
                    msg += "\n" + stackTrace;
                }
            }

            e(tag, msg);
        }
    };

    public static RouteConfig.ConfigCallback sRouteConfigCallback = new RouteConfig.ConfigCallback() {
        @Override
        public void sendRequest(int taskId, TaskAddress address, Map<String, String> httpHeaders,
                                byte[] requestData, RouteConfig.OnRequestCallback callback) {
            // The default overload uses the shared client from AccClientProvider.
            sendRequest(taskId, address, httpHeaders, requestData, callback, AccClientProvider.get().client());
        }

        @Override
        public void sendRequest(final int taskId, NetWorkType netType,
                                final TaskAddress address, final Map<String, String> httpHeaders,
                                final byte[] requestData, final RouteConfig.OnRequestCallback callback) {
            // Cellular routing is tried only on API 21 and above, when the route asks for
            // TRY_MOBILE and the device is on Wi-Fi. In every other case the shared client is used
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && netType == NetWorkType.TRY_MOBILE && AppNetworkUtils.isWifi()) {
                CellularMobileNetSwitch.newInstance(new CellularMobileNetSwitch.MobileNetSwitchCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onSwitch(boolean result, Network network,
                                         ConnectivityManager.NetworkCallback netWorkCallback) {
                        // On success, a client is built whose sockets come from the cellular
                        // Network, with proxies disabled and timeouts set by
                        // timeoutHttpClientMobileNet.
                        if (result) {
                            OkHttpClient.Builder builder = HttpClientUtils.getCommonClientBuilder();
                            HttpClientUtils.timeoutHttpClientMobileNet(builder);
                            builder.proxy(Proxy.NO_PROXY);
                            builder.socketFactory(network.getSocketFactory());
                            // The send blocks, so the cellular network callback is released only
                            // after the response has been handled.
                            sendRequest(taskId, address, httpHeaders, requestData, callback,
                                    AccClientProvider.configBuilder(builder).build());

                            // 释放网络连接
                            CellularMobileNetSwitch.releaseNetworkCallback(netWorkCallback);
                        } else {
                            // If the switch fails, the request still goes out on the shared client
                            // instead of failing.
                            sendRequest(taskId, address, httpHeaders, requestData, callback,
                                    AccClientProvider.get().client());
                        }
                    }
                }, 3333L).useMobileNet();
            } else {
                sendRequest(taskId, address, httpHeaders, requestData, callback,
                        AccClientProvider.get().client());
            }

        }

        // Performs one blocking POST. After onRequestBegin, any Exception and OutOfMemoryError are
        // caught. onRequestFinish then follows once the wake lock is released and the response is
        // closed.
        private void sendRequest(int taskId, TaskAddress address, Map<String, String> httpHeaders,
                                 byte[] requestData, RouteConfig.OnRequestCallback callback, OkHttpClient client) {
            String url = sNetworkConfigCallback.makeUrlString(address);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // The built URL is stored on the address, which is also attached to the request as a
            // tag below.
            address.setRequestUrl(url);

            RequestTracerImpl requestTracer = new RequestTracerImpl();
            NetworkContext networkContext = new NetworkContext();
            networkContext.setTracer(requestTracer);
            networkContext.setAddress(address);

            // 后续拦截器通过从这里获取tracer参数
            builder.tag(RequestTracer.class, requestTracer);
            // Interceptors can look up the TaskAddress by class, the same way they look up the
            // tracer.
            builder.tag(TaskAddress.class, address);

            setHttpHeader(builder, httpHeaders);
            builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), requestData));

            Call call = client.newCall(builder.build());
            networkContext.setCall(call);

            // Acquire failures are ignored so the request still proceeds. Because the lock is not
            // reference-counted, the single release in finally is enough.
            PowerManager pm = (PowerManager) sAppContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            wakeLock.setReferenceCounted(false);
            try {
                wakeLock.acquire();
            } catch (Exception ignored) {
                // ignored
            }

            // The NetworkContext handed out here is the key that cancelRequest expects, and its
            // Call is already set so a cancel can reach it.
            callback.onRequestBegin(networkContext);

            Response response = null;
            int retCode = 0;
            byte[] responseData = null;   // 回包数据
            String contentType = null;
            Exception exception = null;
            try {
                response = call.execute();
                // The body is read for every status, not only 200, so error responses still reach
                // the callback. Only 200 is rewritten to 0: a 503 is reported as 503 with its
                // body, and a caught failure as -1 with a null body.
                retCode = response.code();
                contentType = response.header("Content-Type");
                responseData = response.body().bytes();
                if (retCode == 200) {
                    // 容错处理
                    retCode = 0;
                }
            } catch (Exception e) {
                exception = e;
                retCode = -1;
            } catch (OutOfMemoryError e) {
                // Wrapped in a RuntimeException so the callback receives an Exception.
                exception = new RuntimeException("OutOfMemoryError");
                retCode = -1;
            } finally {
                try {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception ignored) {
                    // ignored
                }

                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            callback.onRequestFinish(taskId, url, requestData, retCode, contentType, responseData, exception);
        }

        // A null builder or map does nothing. A ClassCastException can arise when a raw map
        // holding non-String values is passed, because generic types are checked only at compile
        // time.
        private void setHttpHeader(Request.Builder builder, Map<String, String> params) {
            if (builder == null || params == null) {
                return;
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    builder.header(entry.getKey(), entry.getValue());
                } catch (ClassCastException e) {
                    // skip entries that are not strings
                }
            }
        }

        @Override
        public void cancelRequest(Object key) {
            try {
                if (key instanceof NetworkContext) {
                    Call call = ((NetworkContext) key).getCall();
                    if (call != null) {
                        call.cancel();
                    }
                }
            } catch (Exception ignored) {
                // ignored
            }
        }

        // requestContext is cast to NetworkContext, so it must be the object given to
        // onRequestBegin. The probe runs only when the host returns 0, and the probe's result then
        // replaces that 0.
        @Override
        public int onNetworkRequestFinish(int taskId, int retCode, Throwable throwable,
                                          RequestTaskInfo taskInfo, JceStruct request, ResponseHead rspHead,
                                          JceStruct response, Object requestContext) {
            int resultErr = sNetworkConfigCallback.onNetworkRequestFinish(taskId,
                    retCode, throwable, taskInfo, request, rspHead, response, (NetworkContext) requestContext);
            if (resultErr == 0) {
                // 返回成功，需要确认下网络环境是否正常
                resultErr = testNetwork(retCode);
            }
            return resultErr;
        }

        private int testNetwork(int retCode) {
            // Only codes from -827 to -820 inclusive are probed: -825 runs the probe, while -819
            // or -900 return 0 at once.
            if (retCode > -820 || retCode < -827) {
                // 非网络连接问题，不作测试
                return 0;
            }

            // Starts at -827, so a Throwable that is not an Exception leaves this code as the
            // result.
            int ret = -827;
            URL url;
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                url = new URL("http://www.baidu.com");
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read are each capped at 5000 ms, which bounds how long the calling
                // thread blocks in each phase.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");

                // 连接建立
                conn.connect();

                is = conn.getInputStream();
                // A reachable probe returns its HTTP status, for example 200, which becomes the
                // return value of onNetworkRequestFinish. Exceptions are converted relative to
                // -827 by ResultCode.
                ret = conn.getResponseCode();
            } catch (Exception e) {
                ret = ResultCode.convertToErrCode(-827, e);
            } catch (Throwable t) {
                // keep the current result code
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return ret;
        }

        @Override
        public int getRequestCmdId(JceStruct request) {
            // 返回你协议定义的cmd id，如果不存在返回-1
            int cmd = -1;
            // The last seven characters of the simple name are cut, so LoginRequest becomes Login,
            // without checking that they spell Request. -1 is returned when CmdEnumClass has no
            // match.
            String reqName = request.getClass().getSimpleName();
            reqName = reqName.substring(0, reqName.length() - "Request".length());
            CmdEnumClass enumClass = CmdEnumClass.convert(reqName);
            if (enumClass != null) {
                cmd = enumClass.value();
            }
            return cmd;
        }

        @Override
        public boolean checkRequestCmdId(int cmdId) {
            // Depends on the command classes given to setup.
            return CmdEnumClass.convert(cmdId) != null;
        }

        @Override
        public RequestHead createRequestHead(int taskId, int cmdId, int version) {
            // Delegated to the host callback without a null check, as getLoginQQUin is too.
            return sNetworkConfigCallback.createRequestHead(taskId, cmdId, version);
        }

        @Override
        public void onDualStackDecideFinish(int errCode, DualDecideResultInfo decideResult) {
            // Unlike the other delegations, this one tolerates a null host callback.
            if (sNetworkConfigCallback != null) {
                sNetworkConfigCallback.onDualStackDecideFinish(errCode, decideResult);
            }
        }

        @Override
        public long getLoginQQUin() {
            return sNetworkConfigCallback.getLoginQQUin();
        }
    };

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setup(Context context, Class commandId, NetworkConfigCallback callback) {
        // Wraps the single class in a one-element array, paired with a one-element tag array.
        setup(context, new Class[]{commandId}, new String[]{""}, callback);
    }

    /**
     * Must run after sAppContext is set, since it hands that context to RouteConfig and
     * CellularMobileNetSwitch.
     */
    private static void setupRoute() {
        //-------------------- route init begin -------------------------------//
        RouteConfig.setContext(sAppContext);
        RouteConfig.setLogger(sLogger);
        RouteConfig.setConfigCallback(sRouteConfigCallback);
        CellularMobileNetSwitch.setContext(sAppContext);
        //-------------------- route init end -------------------------------//
    }

    public static void setup(Context context, Class[] commandIdArr, String[] tagArr, NetworkConfigCallback callback) {
        // An Application is kept as it is. Otherwise its application context is used, falling back
        // to the given context when that is null.
        if (context instanceof Application) {
            sAppContext = context;
        } else {
            sAppContext = context.getApplicationContext();
            if (sAppContext == null) {
                sAppContext = context;
            }
        }
        // The callback and command table are set before setupRoute registers the route callback,
        // so both are in place before the route layer can call back.
        sNetworkConfigCallback = callback;

        //------------------------- cmd init begin -----------------------------//
        CmdEnumClass.init(commandIdArr, tagArr);
        //------------------------- cmd init end -----------------------------//
        setupRoute();
    }

    /**
     * Host hooks for building the request URL and head, post-processing each finished request,
     * receiving the dual-stack decision, and supplying getLoginQQUin's value.
     */
    public interface NetworkConfigCallback {
        int onNetworkRequestFinish(int taskId, int retCode, final Throwable throwable,
                                   RequestTaskInfo taskInfo, JceStruct request, ResponseHead rspHead,
                                   JceStruct response, NetworkContext requestContext);

        RequestHead createRequestHead(int taskId, int cmdId, int businessId);

        String makeUrlString(TaskAddress address);

        void onDualStackDecideFinish(int errCode, DualDecideResultInfo decideResult);

        long getLoginQQUin();
    }
}
