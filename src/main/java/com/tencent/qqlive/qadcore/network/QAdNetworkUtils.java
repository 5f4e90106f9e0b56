/*
 * Helpers for ad network requests. One adds the configured experiment id to an experiment id, but
 * only for a single ad command id. The other picks HTTP or QUIC for a JCE request from a white
 * list of request class names and an app config value.
 */
package com.tencent.qqlive.qadcore.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEProtocolType;
import com.tencent.qqlive.qadcore.network.manager.QAdRequestWhiteListConfig;
import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdNetworkUtils {
    private static final String TAG = "QAdNetworkUtils";
    private static final String AD_CMD_ID = "63742";

    /**
     * 广告请求时，将请求中的exp_id以"_"追加到expId上
     */
    public static String getAdNetWorkExpId(String cmdId, String expId) {
        String adNetWorkExpIdInAdRequest = getAdNetWorkExpIdInAdRequest(cmdId);
        // For example, expId "e1" and a configured exp id "x" give "e1_x". Any other command id,
        // or an empty configured value, returns expId unchanged.
        return !TextUtils.isEmpty(adNetWorkExpIdInAdRequest) ? expId + "_"
                + adNetWorkExpIdInAdRequest : expId;
    }

    /**
     * 获取exp_id
     * @return exp_id，如果不需要拿ExpId就返回null
     */
    public static String getAdNetWorkExpIdInAdRequest(String cmdId) {
        // This is an exact string match, so a null cmdId also returns null.
        if(!AD_CMD_ID.equals(cmdId)) {
            return null;
        }
        return QAdAppConfigHelper.getExpId();
    }

    @NonNull
    public static VBJCEProtocolType getVBJCEProtoType(JceStruct request) {
        if (request == null) {
            // A null request defaults to HTTP.
            return VBJCEProtocolType.HTTP;
        }
        // Only the simple class name is checked, so classes with the same name in different
        // packages are treated alike.
        String requestName = request.getClass().getSimpleName();
        if (QAdRequestWhiteListConfig.checkIsInNewNetworkList(requestName)) {
            VBJCEProtocolType protoType = VBJCEProtocolType.HTTP;
            int type = QAdAppConfigHelper.getRequestNetWorkType();
            QAdLog.i(TAG, "getVBJCEProtoType, type = " + type);
            switch (type) {
                // Only the config value 2 selects QUIC; every other value keeps HTTP.
                case 2:
                    protoType = VBJCEProtocolType.QUIC;
                    break;
                default:
            }
            return protoType;
        } else {
            // Requests whose class is not in the white list always use HTTP.
            return VBJCEProtocolType.HTTP;
        }
    }

}
