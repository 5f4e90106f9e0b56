/*
 * Turns a finished JceRequest into one statistics event named video_jcerequest_event. report looks
 * up BusinessConfig from ServiceRegistry and quits if none is registered or the item is not a
 * JceRequest. reportEvent then fills a string map from the config, the account provider, device
 * and network utilities, and the request's codes, sizes and timings. setProvider must be called
 * before the first report, because provider is used without a null check.
 */
package com.tencent.videolite.android.business.protocol.jce.report;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.stat.StatReporter;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class JceRequestReporter {

    /**
     * Static and shared, so the last value given to setProvider serves every later report.
     */
    private static AccountInfoProvider provider;

    public static void setProvider(AccountInfoProvider provider) {
        JceRequestReporter.provider = provider;
    }

    /**
     * Takes Object so any trace can be passed in; anything that is not a JceRequest is ignored.
     */
    public static void report(Object item) {
        BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
        if (config == null) {
            return;
        }

        if (!(item instanceof JceRequest)) {
            return;
        }

        reportEvent(config, (JceRequest) item);
    }

    private static void reportEvent(BusinessConfig config, JceRequest request) {
        Map<String, String> params = new HashMap<>(64);
        params.put("iAppid", "" + config.getAppIdNumber());
        params.put("iAccCmd", "" + request.getCmd());
        params.put("fSampleRate", "1");
        params.put("iQQ", provider.getQq());
        params.put("sGuid", config.getGuid());

        params.put("iWx_openid", provider.getWxOpenid());
        params.put("omgid", config.getOmgId());
        params.put("av", AppUtils.getRawVersionName());
        params.put("iNet", "" + (int) AppNetworkUtils.getApn().getIntValue());
        params.put("iOper", AppNetworkUtils.getNetworkState().operator);

        params.put("iChannelId", "" + config.getChannelIdValue());
        params.put("sIMSI", DeviceUtils.getSubSerial());
        params.put("sIMEI", DeviceUtils.getLabel());
        params.put("sDevice", DeviceUtils.getDeviceName());
        params.put("sOs", "Android");

        params.put("sScreen", DeviceUtils.getScreenWidth() + "*" + DeviceUtils.getScreenHeight());
        params.put("iPlatform", "" + config.getPlatformId());
        params.put("vuid", provider.getVuid());
        params.put("sHost", request.getDescription());
        params.put("sServerIp", request.getRemoteAddress());

        params.put("iSrvCmd", "" + request.getCmd());
        params.put("iSeq", request.getTaskName());
        params.put("iRetCode", "" + request.getResponseCode());
        params.put("iJceHeadCode", "" + request.getJceHeadCode());
        params.put("iJceBodyCode", "" + request.getBodyCode());

        params.put("iCompress", "" + request.getState());
        params.put("iSendPacketLen", "" + request.getRequestBodyLength());
        params.put("iPacketLen", "" + request.getResponseBodyLength());
        // Durations are differences of the request's timestamps; for example, connect end 1200 and
        // connect start 1150 give iCTime 50. iSTime runs from request header start to request body
        // end, and iDtime from response header start to response body end.
        params.put("iCTime", "" + (request.getConnectEnd() - request.getConnectStart()));
        params.put("iSTime", "" + (request.getRequestBodyEnd() - request.getRequestHeaderStart()));

        params.put("iDtime", "" + (request.getResponseBodyEnd() - request.getResponseHeaderStart()));
        params.put("UserIPV6", request.getUserIpV6());
        params.put("netstate", "1");  //固定值
        params.put("TransPro", "TCP"); //TCP/UDP
        params.put("iNACState", "1");  //网络访问控制

        params.put("NetFrame", "okhttp");
        params.put("AppPro", "HTTP");
        params.put("iRetry", "" + request.getRetryCount());
        params.put("iRedirect", "" + request.getRedirectCount());
        params.put("iTimeStamp", "" + request.getRequestStart());

        // The probe runs inline, so for codes -827 to -820 this call can block through a 5-second
        // connect timeout and a 5-second read timeout before the event is sent.
        params.put("iTestRetCode", "" + diagnoseNetwork(request.getResponseCode()));

        StatReporter.report("video_jcerequest_event", params);
    }

    /**
     * Returns 0 for codes outside -827..-820. Inside that range it makes one GET to a fixed public
     * URL and returns the HTTP status, or a failure code: -824 refused, -823 timeout, -825 other
     * socket error, -826 other I/O error, -827 anything else, -820 for a malformed URL. A 4xx or
     * 5xx reply makes getInputStream throw, so it ends as -826, not as the status.
     */
    private static int diagnoseNetwork(int code) {
        int ret = 0;
        if (code <= -820 && code >= -827) {
            int status = -820;
            HttpURLConnection conn = null;
            InputStream is = null;

            try {
                URL url = new URL("http://www.baidu.com");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.connect();
                is = conn.getInputStream();
                status = conn.getResponseCode();
            } catch (MalformedURLException e) {
                // status stays at -820
            } catch (ConnectException e) {
                // ConnectException is a SocketException, so this clause must come before the
                // SocketException clause or a refused connection would report -825.
                status = -824;
            } catch (SocketTimeoutException e) {
                status = -823;
            } catch (SocketException e) {
                status = -825;
            } catch (IOException e) {
                status = -826;
            } catch (Exception e) {
                status = -827;
            } catch (Throwable e) {
                status = -827;
            } finally {
                // The stream and connection are released on every path; both can still be null if
                // the failure came before they were obtained.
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

            return status;
        } else {
            return ret;
        }
    }
}
