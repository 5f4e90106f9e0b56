package com.tencent.videolite.android.business.webview.carrier.js;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

import pelmelix.common.TalvaRixManager;

/**
 * The carrier page's functions: the king-card state and carrier parameters that {@link KcHelper}
 * holds, and the carrier's activation page as the page's home.
 */
public class CarrierJsInterface {
    private static final String TAG = "CarrierJsInterface";

    public void getCarrierInfos(JsCallback callback) {
        try {
            JSONObject result = new JSONObject();
            result.put("state", KcHelper.getCarrierState().name());
            result.put("unicomParam", KcHelper.getUnicomParam());
            BaseJsApi.doCallbackToH5(callback, 0, "", result.toString());
        } catch (JSONException e) {
            BaseJsApi.doCallbackAppErro(callback);
        }
    }

    public void getCarrierEnableState(JsCallback callback) {
        try {
            JSONObject result = new JSONObject();
            result.put("state", KcHelper.getCarrierState().name());
            BaseJsApi.doCallbackToH5(callback, 0, "", result.toString());
        } catch (JSONException e) {
            BaseJsApi.doCallbackAppErro(callback);
        }
    }

    /**
     * The carrier SDK's activation page, as the personal centre's carrier row opens it; empty when
     * the SDK cannot give one.
     */
    public String getJsHomeUrl() {
        try {
            return TalvaRixManager.getInstance().getJalmeRexManager(AppGlobals.getAppContext())
                    .generateActivationInterface(AppGlobals.getAppContext()).getActivationUrl();
        } catch (Exception e) {
            TraceLog.trace(TAG, "", "no activation url");
            return "";
        }
    }
}
