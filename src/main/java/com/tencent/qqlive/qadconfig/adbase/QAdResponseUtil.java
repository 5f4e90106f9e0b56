/*
 * Finds the common-info block in an ad response and, if it has a non-empty ip_server_url, sends
 * one GET request to that URL. Feed responses read commonInfo directly, and the keyed overload
 * also hands ad_extra_info to QAdFeedScrollParamsUtils. JCE structs and wire Messages go through
 * reflectCommonInfo, which reads a field named "commonInfo" and leaves the type check to each
 * caller. Every path ends in sendGetRequest, and missing data just ends the call.
 */
package com.tencent.qqlive.qadconfig.adbase;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdResponseCommonInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.qadcore.util.QAdFeedScrollParamsUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.lang.reflect.Field;
import java.util.Map;

public class QAdResponseUtil {
    private static final String COMMON_INFO_FIELD = "commonInfo";
    private static final String TAG = "AdResponseUtil";
    /*
    * 根据已有的服务请求, 处理 ip 服务的 http 请求
    * 操作 响应包里面的 adResponseCommonInfo 里面的 ip_server_url  字段, 发一次 get 请求
    * */
    public static void handleFeedResponse(AdResponseInfo adRes) {
        if (adRes == null) {
            return;
        }
        AdResponseCommonInfo adResponseCommonInfo = adRes.commonInfo;
        if (adResponseCommonInfo == null) {
            return;
        }
        sendGetRequest(adResponseCommonInfo.ip_server_url);
    }

    /**
     * A null adRes stops both steps; otherwise the GET is started before the scroll info is
     * parsed.
     */
    public static void handleFeedResponse(String contextKey, AdResponseInfo adRes) {
        if (adRes == null) {
            return;
        }
        handleFeedResponse(adRes);
        QAdFeedScrollParamsUtils.paresAdFeedScrollInfo(contextKey, adRes.ad_extra_info);
    }

    public static void handleJceResponse(Object jceStruct) {
        if (!(jceStruct instanceof JceStruct)) {
            return;
        }
        Object adResponseInfoObj = reflectCommonInfo(jceStruct);
        // Only the JCE AdResponseCommonInfo is accepted here; it is written fully qualified
        // because the imported pb class has the same simple name.
        if (!(adResponseInfoObj instanceof com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo)) {
            return;
        }
        sendGetRequest(((com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo)adResponseInfoObj).ipServerUrl);
    }
    public static void handlePbResponse(Object object) {
        if (!(object instanceof Message)) {
            return;
        }
        Object adResponseInfoObj = reflectCommonInfo(object);
        if (!(adResponseInfoObj instanceof AdResponseCommonInfo)) {
            return;
        }
        sendGetRequest(((AdResponseCommonInfo)adResponseInfoObj).ip_server_url);
    }

    @Nullable
    private static Object reflectCommonInfo(@Nullable Object object) {
        if(object == null){
            return null;
        }
        try {
            // getDeclaredField sees only fields declared on the runtime class, not inherited ones,
            // and get needs the field to be accessible from here.
            Field commonInfoField = object.getClass().getDeclaredField(COMMON_INFO_FIELD);
            if (commonInfoField == null) {
                return null;
            }
            return commonInfoField.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            QAdLog.d(TAG, object.getClass() + " handlePbResponse e=" + e.getMessage());
            return null;
        }
    }

    public static void sendGetRequest(String ip_server_url) {
        if(TextUtils.isEmpty(ip_server_url)){
            return;
        }
        // The second argument is null, and the listener only logs the response code with the URL;
        // the body is not read.
        QAdRequestHelper.sendGetRequest(ip_server_url, null, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int respCode,
                    Map<String, String> headMap, byte[] resultByteArray) {
                QAdLog.i(TAG, "errCode=" + respCode + ", url=" + ip_server_url);
            }
        });
    }
}
