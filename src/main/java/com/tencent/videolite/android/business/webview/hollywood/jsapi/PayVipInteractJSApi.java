/*
 * Adds player-facing calls to the Hollywood bridge for a pay-VIP H5 page shown over a player. The
 * host supplies an IPayVipPlayerInterface, held through a WeakReference so the bridge never keeps
 * it alive. Each method checks both the reference and its target before delegating; when the
 * player is gone, a call is still acknowledged and queries return an empty result object. The host
 * must also call setOrientation and setIsTrySee as its state changes, because getStatus reports
 * only those two flags and never asks the player.
 */
package com.tencent.videolite.android.business.webview.hollywood.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVipInteractJSApi extends HollywoodInteractJSApi {

    private static final String             TAG                    = "NewPay";
    private              WeakReference<IPayVipPlayerInterface> mPlayerJsApiInterfaceRef;
    /**
     * Starts true; only setOrientation changes it, and getStatus reads it as "small" or "full".
     */
    private              boolean            mIsPortrait            = true; // 竖屏显示
    /**
     * Starts true; only setIsTrySee changes it, and getStatus reads it as the "_try2see" or
     * "_try2see_end" suffix.
     */
    private              boolean            mIsTry2see             = true; // 是否试看

    public PayVipInteractJSApi(Activity activity, int payType) {
        super(activity, payType);
    }

    /**
     * Replaces any earlier player. Passing null leaves a reference whose target is null, and the
     * delegating methods then skip the player.
     */
    public void setPlayerJsApiInterface(IPayVipPlayerInterface playerJsApiInterface) {
        mPlayerJsApiInterfaceRef = new WeakReference<>(playerJsApiInterface);
    }

    @JsApiMethod
    public void replayVideo(JsCallback callback) {
        LogUtil.warn(TAG, "replayVideo");
        if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
            mPlayerJsApiInterfaceRef.get().onReplayClick();
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void tapButton(JSONObject jsonObject, JsCallback callback) {
        LogUtil.warn(TAG, "tapButton");
        // Only the tag "star_play" reaches the player. Any other tag is still acknowledged with
        // success and does nothing else.
        String tag = jsonObject.optString("tag");
        if ("star_play".equals(tag)) {
            if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
                mPlayerJsApiInterfaceRef.get().onStarVipPlayClick();
            }
        }
        callbackSuccessToH5(callback);
    }


    @JsApiMethod
    public void getStatus(JsCallback callback) {
        TraceLog.trace(TAG, "", "getStatus");
        if (callback == null) {
            return;
        }
        String status = "";
        // The status joins an orientation part and a preview part. For example, portrait with
        // preview on gives "small_try2see", and landscape with preview over gives
        // "full_try2see_end".
        if (mIsPortrait) {
            status = "small";
        } else {
            status = "full";
        }

        if (mIsTry2see) {
            status = status + "_try2see";
        } else {
            status = status + "_try2see_end";
        }
        LogUtil.warn(TAG, "getStatus=" + status);
        try {
            JSONObject resultJsonObject = new JSONObject();
            resultJsonObject.put("status", status);
            String msg = "";
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, msg, resultJsonObject.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            TraceLog.illegalTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    @JsApiMethod
    public void setH5LayoutParams(JSONObject jsonObject, JsCallback jsCallback) {
        TraceLog.trace(TAG, "", "setH5Size" + jsonObject);
        LogUtil.warn(TAG, "setH5LayoutParams=" + jsonObject);
        // A missing width falls back to a dimension resource converted to pixels, and a missing
        // height to -1. Both are narrowed to float before reaching the player.
        double width = jsonObject.optDouble("width", DensityUtils.dimenToPx(R.dimen.g7));
        double height = jsonObject.optDouble("height", -1);

        if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
            mPlayerJsApiInterfaceRef.get().onRetrieveH5SizeInfo((float) width, (float) height);
        }
        callbackSuccessToH5(jsCallback);
    }

    @JsApiMethod
    public void getPayVipViewJson(JsCallback callback) {
        TraceLog.trace(TAG, "", "getPagePlayerViewJson");
        if (callback == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // With no player, the result is {}, so the page must handle missing keys.
            if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
                jsonObject.put("pagePlayerViewJson", mPlayerJsApiInterfaceRef.get().getPagePlayerViewJson());
                jsonObject.put("pageRightTopButtonJson", mPlayerJsApiInterfaceRef.get().getPageRightTopButtonJson());
                jsonObject.put("viewState", mPlayerJsApiInterfaceRef.get().getViewState());
            }
            String resultJson = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", jsonObject.toString());
            LogUtil.warn(TAG, "getPayVipViewJson=" + resultJson);
            callback.apply(resultJson);
        } catch (JsCallback.JsCallbackException | JSONException e) {
            TraceLog.illegalTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }

    }

    @JsApiMethod
    public void isWebViewShowing(JsCallback callback) {
        TraceLog.trace(TAG, "", "isWebViewShowing");
        if (callback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
                // The flag is sent as the string "1" or "0", not as a JSON boolean.
                jsonObject.put("isWebViewShowing", mPlayerJsApiInterfaceRef.get().isWebViewShowing() ? "1" : "0");
            }
            String resultJson = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", jsonObject.toString());
            LogUtil.warn(TAG, "getPayVipViewJson=" + resultJson);
            callback.apply(resultJson);
        } catch (JsCallback.JsCallbackException | JSONException e) {
            TraceLog.illegalTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @JsApiMethod
    public void notifyPayDataError(JSONObject jsonObject, JsCallback jsCallback) {
        TraceLog.trace(TAG, "", "notifyPayDataError");
        LogUtil.warn(TAG, "notifyPayDataError=" + jsonObject);
        // errorCode defaults to -1 and errorTips to an app string resource. The page is always
        // acknowledged, even when no player is attached.
        int errorCode = jsonObject.optInt("errorCode", -1);
        String errorTips = jsonObject.optString("errorTips", AppGlobals.getAppContext().getString(R.string.ha));
        if (mPlayerJsApiInterfaceRef != null && mPlayerJsApiInterfaceRef.get() != null) {
            mPlayerJsApiInterfaceRef.get().onPayDataError(errorCode, errorTips);
        }
        callbackSuccessToH5(jsCallback);
    }

    /**
     * Called by the host whenever its orientation changes, so that getStatus reports the current
     * layout.
     */
    public void setOrientation(boolean portrait) {
        mIsPortrait = portrait;
    }

    public void setIsTrySee(boolean isTrySee) {
        mIsTry2see = isTrySee;
    }
}
