/*
 * Connects the routing layer's network configuration to an OkHttp transport. setPBRoute registers
 * a NetworkConfigCallbackStub with PBConfig, and both setup methods store the application context
 * and URL builder in static fields. sendRequest reads those fields without null checks, so setup
 * must run before any request is sent. The stub passes config queries and dual-stack results to
 * the wrapped IConfigCallback, but sends requests itself: it builds the URL, POSTs the bytes
 * synchronously under a partial wake lock and reports through INetRequestCallback. For TRY_MOBILE
 * on Wi-Fi it first tries to bind the request to the cellular network.
 */
package com.tencent.qqlive.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.network.trace.RequestTracerImpl;
import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.ResultCode;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.support.IConfigCallback;
import com.tencent.qqlive.route.v3.support.INetRequestCallback;
import com.tencent.qqlive.route.v3.support.IProtocolConfigBundle;
import com.tencent.qqlive.route.v3.support.NetworkTaskStatInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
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

public class NetworkConfigSupport {
    /**
     * Application context, read by sendRequest to get the PowerManager for its wake lock.
     */
    public static Context sAppContext = null;
    /**
     * Supplies each request's URL through makeUrlString for the task address.
     */
    public static NetworkSupportConfig sSupportConfig = null;

    /**
     * 适配pb协议的router配置
     */
    public static void setPBRoute(Context context, IConfigCallback cb, NetworkSupportConfig supportConfig) {
        // Wraps cb so PBConfig's config queries reach it through the stub; setupJCERoute does not
        // register a stub.
        PBConfig.setConfigCallback(new NetworkConfigCallbackStub(cb));
        setsAppContext(context);
        sSupportConfig = supportConfig;
    }

    /**
     * Prefers the application context so the static field does not hold a shorter-lived context.
     * It falls back to the given context if getApplicationContext returns null. A null argument
     * leaves the previous value unchanged.
     */
    private static void setsAppContext(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Application) {
            sAppContext = context;
        } else {
            sAppContext = context.getApplicationContext();
            if (sAppContext == null) {
                sAppContext = context;
            }
        }
    }

    /**
     * 适配jce协议的router
     */
    public static void setupJCERoute(Context context, IConfigCallback cb, NetworkSupportConfig supportConfig) {
        setsAppContext(context);
        sSupportConfig = supportConfig;
    }

    public interface NetworkSupportConfig {
        String makeUrlString(TaskAddress address);
    }

    public static class NetworkConfigCallbackStub implements IConfigCallback.INetworkConfig {
        private IConfigCallback routeConfigCb;

        public NetworkConfigCallbackStub(IConfigCallback cb) {
            routeConfigCb = cb;
        }

        /**
         * header() replaces any existing value with the same name. A null builder or null map adds
         * nothing.
         */
        private void setHttpHeader(Request.Builder request, Map<String, String> httpHeader) {
            if (request != null && httpHeader != null) {
                for (Map.Entry<String, String> entry : httpHeader.entrySet()) {
                    try {
                        request.header(entry.getKey(), entry.getValue());
                    } catch (ClassCastException ex) {

                    }
                }
            }
        }

        /**
         * retCode在-827~-820之间时，用GET请求 http://www.baidu.com 测试网络。
         *
         * @param retCode 后台返回的retCode
         * @return 测试请求的http响应码，请求异常时返回转换后的errCode；retCode不在该范围时返回0
         */
        private int testNetwork(int retCode) {
            // Inclusive range: -823 runs the probe, while -819 or -828 skip it and return 0.
            if (retCode <= -820 && retCode >= -827) {
                int convErrCode = -827;
                InputStream is = null;
                URL url = null;
                HttpURLConnection urlConnection = null;
                try {
                    // A GET to a fixed external URL with 5-second connect and read timeouts.
                    url = new URL("http://www.baidu.com");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    is = urlConnection.getInputStream();
                    // On success the result is the HTTP status, for example 200, which is nonzero,
                    // so onNetworkRequestFinish returns it in place of 0.
                    convErrCode = urlConnection.getResponseCode();
                } catch (Exception e) {
                    // Any failure, including a timeout, is converted with -827 as the base code.
                    convErrCode = ResultCode.convertToErrCode(-827, e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return convErrCode;
            }

            // Out-of-range codes give 0, so the caller's zero result stands.
            return 0;
        }

        @Override
        public IProtocolConfigBundle getConfigBundle() {
            return routeConfigCb.getConfigBundle();
        }

        @Override
        public long getLoginQQUin() {
            return routeConfigCb.getLoginQQUin();
        }

        @Override
        public Serializable createRequestHead() {
            return routeConfigCb.createRequestHead();
        }

        @Override
        public int onNetworkRequestFinish(int moduleId, int retCode, String retDesc, NetworkTaskStatInfo statInfo, Object ctx) {
            // The probe runs only when the wrapped callback returns 0. It runs synchronously on
            // the calling thread and can block for up to about ten seconds. A nonzero result is
            // returned unchanged.
            int errCode = routeConfigCb.onNetworkRequestFinish(moduleId, retCode, retDesc, statInfo, ctx);
            if (errCode == 0) {
                errCode = testNetwork(retCode);
            }
            return errCode;
        }

        @Override
        public void sendRequest(final int moduleId, final TaskAddress taskAddr, final Map<String, String> httpHeaders,
                                final byte[] sendData, final INetRequestCallback cb) {
            // Without a network type, the request always uses the shared client from
            // AccClientProvider.
            OkHttpClient client = AccClientProvider.get().client();
            sendRequest(moduleId, taskAddr, httpHeaders, sendData, cb, client);
        }

        @Override
        public void sendRequest(final int moduleId, final TaskAddress taskAddr, final NetWorkType type,
                                final Map<String, String> httpHeaders, final byte[] sendData, final INetRequestCallback cb) {
            // The cellular path is taken only when all three hold: API 21 or later, type
            // TRY_MOBILE and the device on Wi-Fi. For example, TRY_MOBILE while already on
            // cellular goes straight to the shared client.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || type != NetWorkType.TRY_MOBILE || !AppNetworkUtils.isWifi()) {
                OkHttpClient client = AccClientProvider.get().client();
                sendRequest(moduleId, taskAddr, httpHeaders, sendData, cb, client);
            } else {
                // The request is sent from inside onSwitch, after the switch attempt has reported
                // its outcome; 3333L is passed to the switch.
                CellularMobileNetSwitch.newInstance(new CellularMobileNetSwitch.MobileNetSwitchCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onSwitch(boolean switchOK, Network network,
                                         ConnectivityManager.NetworkCallback networkCallback) {
                        if (switchOK) {
                            // A dedicated client whose sockets come from the cellular Network's
                            // socket factory. It uses mobile-net timeouts and NO_PROXY, so traffic
                            // is not routed through a proxy.
                            OkHttpClient.Builder builder = HttpClientUtils.getCommonClientBuilder();
                            HttpClientUtils.timeoutHttpClientMobileNet(builder);
                            builder.proxy(Proxy.NO_PROXY);
                            builder.socketFactory(network.getSocketFactory());
                            OkHttpClient client = AccClientProvider.configBuilder(builder).build();
                            NetworkConfigCallbackStub.this.sendRequest(moduleId, taskAddr, httpHeaders, sendData, cb, client);
                            // Runs only after the synchronous send returns, so the network
                            // callback is held for the whole request.
                            CellularMobileNetSwitch.releaseNetworkCallback(networkCallback);
                        } else {
                            // If the switch fails, the request still goes out on the shared
                            // client.
                            OkHttpClient client = AccClientProvider.get().client();
                            NetworkConfigCallbackStub.this.sendRequest(moduleId, taskAddr, httpHeaders, sendData, cb, client);
                        }
                    }
                }, 3333L).useMobileNet();
            }
        }

        /**
         * Blocks the calling thread until the call completes or fails. It calls onRequestBegin
         * before executing and onRequestFinish afterwards, with httpCode 0 meaning HTTP 200.
         */
        private void sendRequest(int moduleId,
                                 TaskAddress address,
                                 Map<String, String> httpHeaders,
                                 byte[] sendData,
                                 INetRequestCallback cb,
                                 OkHttpClient client) {
            String urlStr = sSupportConfig.makeUrlString(address);

            Request.Builder request = new Request.Builder();
            request.url(urlStr);
            // Records the final URL on the address, which also travels with the request as a tag.
            address.setRequestUrl(urlStr);

            RequestTracerImpl tracer = new RequestTracerImpl();
            // Handed to onRequestBegin; holding the Call lets cancelRequest cancel this request
            // later.
            NetworkContext networkContext = new NetworkContext();
            networkContext.setTracer(tracer);
            networkContext.setAddress(address);

            // 将tracer和地址挂到请求上
            request.tag(RequestTracer.class, tracer);
            request.tag(TaskAddress.class, address);
            setHttpHeader(request, httpHeaders);

            // Every request is a POST with an octet-stream body of sendData.
            request.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), sendData));
            Call call = client.newCall(request.build());
            networkContext.setCall(call);

            Response response = null;
            byte[] responseData = null;
            int httpCode = 0;
            String contentType = null;
            Exception exception = null;
            PowerManager powerManager = (PowerManager) sAppContext.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU awake during the blocking call. Because it is not
            // reference-counted, one release frees it. Acquire and release failures are ignored so
            // the request still proceeds.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            wakeLock.setReferenceCounted(false);
            try {
                wakeLock.acquire();
            } catch (Exception e) {
            }
            cb.onRequestBegin(networkContext);
            try {
                try {
                    response = call.execute();
                    int code = response.code();
                    contentType = response.header("Content-Type");
                    // The whole body is read into memory before the response is closed.
                    responseData = response.body().bytes();
                    // 200时httpCode保持为0
                    if (code != 200) {
                        httpCode = code;
                    }
                } catch (Exception ex) {
                    exception = ex;
                    responseData = null;
                    httpCode = -1;
                } catch (OutOfMemoryError ex) {
                    exception = new RuntimeException("OutOfMemoryError");
                    responseData = null;
                    httpCode = -1;
                }
            } finally {
                try {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception e) {
                }
                // Closing the response frees its connection even after the body has been read.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable thr) {
                        thr.printStackTrace();
                    }
                }
            }

            // Called after the finally block, so the wake lock is already released when the
            // callback runs.
            cb.onRequestFinish(moduleId, urlStr, httpCode, contentType, responseData, exception);
        }

        @Override
        public void onDualStackDecideFinish(int type, DualDecideResultInfo resultInfo) {
            if (routeConfigCb != null) {
                routeConfigCb.onDualStackDecideFinish(type, resultInfo);
            }
        }

        @Override
        public void cancelRequest(Object ctx) {
            // Only a NetworkContext, the object passed to onRequestBegin, can be cancelled; other
            // objects are ignored. OkHttp makes the blocked execute() throw, which sendRequest
            // reports as httpCode -1.
            try {
                if (ctx instanceof NetworkContext) {
                    Call call = ((NetworkContext) ctx).getCall();
                    if (call != null) {
                        call.cancel();
                    }
                }
            } catch (Exception ex) {
            }
        }
    }
}
