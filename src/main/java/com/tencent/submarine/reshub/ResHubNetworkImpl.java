/*
 * Backs the resource hub's network interface with the app's HTTP stack. getNetworkStatus maps the
 * device connection to the SDK's status values, and requestWithMethod sends GET requests with the
 * params appended to the URL. Each response callback takes a lock on this instance, stores its own
 * request's listener in the shared field, and then runs the shared httpRequestTaskListener. That
 * listener turns the response into onSuccess with the body as a string, or onFail with the error
 * code and message.
 */
package com.tencent.submarine.reshub;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.http.HttpRequestManager;
import com.tencent.submarine.basic.network.http.IHttpRequestTaskListener;

import java.util.Map;

public class ResHubNetworkImpl implements IRNetwork {

    private static final String TAG = "ResHubNetworkImpl";

    /**
     * Holds the listener of the request whose response is being delivered. The shared
     * httpRequestTaskListener reports to whichever listener is stored when a response arrives.
     */
    private INetworkResult resHubNetResultListener;

    @Override
    public NetworkStatus getNetworkStatus() {
        NetworkStatus networkStatus;
        // Order matters: connectivity is checked first, then Wi-Fi before any mobile generation,
        // then mobile types from newest to oldest.
        if (!NetworkUtil.isConnected()) {
            networkStatus = NetworkStatus.NO_NETWORK;
        } else if (NetworkUtil.isWifi()) {
            networkStatus = NetworkStatus.WIFI;
        } else if (NetworkUtil.is5G()) {
            networkStatus = NetworkStatus.MOBILE_5G;
        } else if (NetworkUtil.is4G()) {
            networkStatus = NetworkStatus.MOBILE_4G;
        } else if (NetworkUtil.is3G()) {
            networkStatus = NetworkStatus.MOBILE_3G;
        } else if (NetworkUtil.is2G()) {
            networkStatus = NetworkStatus.MOBILE_2G;
        } else {
            networkStatus = NetworkStatus.MOBILE_5G;   // 未知网络类型默认按5G处理
        }
        return networkStatus;
    }

    @Override
    public void requestWithMethod(HttpMethod method, String baseUrl, Map<String, String> headers,
                                  Map<String, String> params, Object data,
                                  INetworkResult resHubNetResultListener) {
        // Captured per call, so each response can restore its own listener into the shared field
        // even if later requests have been sent meanwhile.
        final INetworkResult requestListener = resHubNetResultListener;
        // Only GET is handled. For any other method, or an empty base URL, nothing is sent and the
        // listener is not called.
        if (HttpMethod.GET.equals(method)) {
            if (StringUtils.isEmpty(baseUrl)) {
                return;
            }
            UrlBuilder urlBuilder = new UrlBuilder(baseUrl);
            urlBuilder.appendParams(params);
            String url = urlBuilder.getUrl();
            QQLiveLog.i(TAG, "requestWithMethod:" + url);
            QQLiveLog.i(TAG, "requestWithMethod header:" + headers);
            HttpRequestManager.getInstance().sendGetRequest(url, headers, new IHttpRequestTaskListener() {
                @Override
                public void onFinish(long requestId, int errorCode, String msg, byte[] response) {
                    // Locking keeps the store and the report together, so two responses arriving
                    // at once cannot deliver to each other's listener.
                    synchronized (ResHubNetworkImpl.this) {
                        ResHubNetworkImpl.this.resHubNetResultListener = requestListener;
                        httpRequestTaskListener.onFinish(requestId, errorCode, msg, response);
                    }
                }
            });
        }
    }

    private IHttpRequestTaskListener httpRequestTaskListener = new IHttpRequestTaskListener() {
        @Override
        public void onFinish(long requestId, int errorCode, String msg, byte[] response) {
            // Success needs both errorCode 0 and a non-null body. A zero code with a null body is
            // reported through onFail.
            if (errorCode == 0 && response != null) {
                if (resHubNetResultListener != null) {
                    String result = "";
                    try {
                        result = new String(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        resHubNetResultListener.onSuccess(result);
                    }
                }
            } else {
                if (resHubNetResultListener != null) {
                    ResultInfo resultInfo = new ResultInfo();
                    resultInfo.setErrorCode(errorCode);
                    resultInfo.setErrorMessage(msg);
                    resHubNetResultListener.onFail(resultInfo);
                }
            }
        }
    };

}
