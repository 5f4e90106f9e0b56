/*
 * Supplies the public parameters attached to reported events. Account values come from an injected
 * IAccountProvider and the rest from device utilities, proxies and services. The account getters
 * fall back to empty strings when no provider was passed. Both dynamic-parameter setters write
 * into the caller's map through addPublicParams, which drops null and empty values so those keys
 * are simply absent. The realtime setter also asks ServerTimeRequester for a server-aligned time,
 * which may be written again later from a callback.
 */
package com.tencent.submarine.business.report;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.modules.vb.location.export.VBLocationInfo;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.NotificationUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;

import java.util.Map;

/**
 * 公共参数提供实现
 */
class DTParamsProviderImpl implements IDTParamProvider {

    private static final String TAG = "DTParamsProviderImpl";
    private static final String YOUNG_MODE = "young_mode";
    /**
     * May be null; every use is guarded and then falls back to an empty string or skips the
     * account keys.
     */
    private final IAccountProvider mAccountProvider;

    public DTParamsProviderImpl(IAccountProvider accountProvider) {
        mAccountProvider = accountProvider;
    }

    /**
     * Silently ignores a null map or an empty key, and logs and skips a null value or an empty
     * string, so an existing entry under that key is left as it was rather than cleared.
     */
    public void addPublicParams(Map<String, Object> params, String key, Object value) {
        if (params == null) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null) {
            QQLiveLog.i(TAG, "value is null , ignore key = " + key);
            return;
        }

        // Only strings are checked for emptiness; numbers such as the young_mode flag or
        // timestamps are stored as they are.
        if (value instanceof String) {
            String strVal = (String) value;
            if (TextUtils.isEmpty(strVal)) {
                QQLiveLog.i(TAG, "value is empty , ignore key = " + key);
                return;
            }
        }

        params.put(key, value);
    }

    @Override
    public String getAccountID() {
        if (mAccountProvider == null) {
            return "";
        }
        return mAccountProvider.getVUserId();
    }

    @Override
    public String getActiveInfo() {
        return null;
    }

    @Override
    public String getAdCode() {
        return "";
    }

    @Override
    public String getCallFrom() {
        return "";
    }

    @Override
    public String getCallScheme() {
        return "";
    }

    @Override
    public String getFactoryChannelId() {
        return "";
    }

    @Override
    public String getModifyChannelId() {
        return "";
    }


    @Override
    public String getGuid() {
        // Returns an empty string when no IBusinessConfig proxy is registered.
        IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getCurrentGUID();
    }

    @Override
    public String getMainLogin() {
        if (mAccountProvider != null) {
            return mAccountProvider.getMainLogin();
        }
        return "";
    }

    @Override
    public String getOaid() {
        return BeaconHelper.getOaid();
    }

    @Override
    public String getOmgbzid() {
        return "";
    }

    @Override
    public String getQQ() {
        return null;
    }

    @Override
    public String getQQOpenID() {
        return null;
    }

    @Override
    public String getSIMType() {
        return "";
    }

    @Override
    public int getStartType() {
        return 0;
    }

    @Override
    public String getTid() {
        return null;
    }

    @Override
    public String getWbOpenID() {
        return null;
    }

    @Override
    public String getWxOpenID() {
        if (mAccountProvider != null) {
            return mAccountProvider.getWXOpenId();
        }
        return "";
    }

    @Override
    public String getWxUnionID() {
        return null;
    }

    @Override
    public boolean isColdStart() {
        // Counts as a cold start until QualityReport reports that the app has finished showing.
        return !QualityReport.isAppShownFinished();
    }

    @Override
    public void setEventDynamicParams(String s, Map<String, Object> map) {
    }

    @Override
    public void setNonRealtimePublicDynamicParams(Map<String, Object> params) {
        // Account keys are added only when a provider is present; an empty user id or login type
        // is then dropped by addPublicParams.
        if (mAccountProvider != null) {
            addPublicParams(params, "vuserid", mAccountProvider.getVUserId());
            addPublicParams(params, "main_login", mAccountProvider.getMainLoginType());
        }
        addPublicParams(params, "call_type", OutLaunchRecorder.getInstance().getCallType());
        if (!TextUtils.isEmpty(OutLaunchRecorder.getInstance().getCallFrom())) {
            addPublicParams(params, "call_from", OutLaunchRecorder.getInstance().getCallFrom());
        }
        addPublicParams(params, "report_content", OutLaunchRecorder.getInstance().getReportData());
        IBusinessData businessData = ProxyContainer.get(IBusinessData.class);
        // Without the business data proxy the experiment id is an empty string, which
        // addPublicParams then leaves out.
        String clientAbt = businessData != null ? businessData.getClientExperimentsWithSDK() : "";
        addPublicParams(params, "client_experiment_id", clientAbt);
        addPublicParams(params, "v_channel_id", DeviceUtil.getChannelId());
        addPublicParams(params, "pt", DeviceUtil.getPT());
        // Stored as Integer 1 when teen mode is open and 0 otherwise.
        addPublicParams(params, YOUNG_MODE, RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen() ? 1 : 0);
        // A retCode of 0 maps to "0" and any other code to "1"; push_permission_app is always sent
        // as "1".
        addPublicParams(params, "push_permission_system", NotificationUtils.isAllowNotification().retCode == 0 ? "0" : "1");
        addPublicParams(params, "push_permission_app", "1");
        addPublicParams(params, "package_name", BasicApplication.getAppContext().getPackageName());
    }

    @Override
    public void setRealtimePublicDynamicParams(Map<String, Object> params) {
        // getServerTime returns at once, giving either the server-aligned time or the local clock
        // when none is known yet; if a request is started, the callback later overwrites zdtime in
        // this same map with the fetched timestamp.
        addPublicParams(params, "zdtime", ServerTimeRequester.get().getServerTime((resultCode, timestamp, isRefresh) -> {
            addPublicParams(params, "zdtime", timestamp);
        }));
        addPublicParams(params, "ctime", System.currentTimeMillis());
        // No lal key is sent when the location service has no info; otherwise the value reads like
        // latitude=22.5&longitude=114.1.
        VBLocationInfo v = RAFT.get(IVBLocationService.class).getLocationInfo();
        if (v != null) {
            addPublicParams(params, "lal", "latitude=" + v.getLatitude() + "&longitude=" + v.getLongitude());
        }
    }
}
