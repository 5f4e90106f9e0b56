/*
 * Exposes app-routing calls to ad page JavaScript: checking WeChat availability, probing and
 * launching installed packages, opening canvas or "view more" content, and requesting WeChat
 * coupon cards. Results go back to the page as a JavaScript call string built from the
 * page-supplied callback name and passed to mJsBridge.injectJavaScript, while navigation work is
 * handed to mHandler. The coupon request is asynchronous, so its result is injected later from a
 * WechatCouponCallback, after openWxByCardIds has returned.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.js.AdBasicInterface;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QADRouteJsApi extends QADJsApi {

    private static final String TAG = "QADRouteJsApi";

    public QADRouteJsApi(AdCoreServiceHandler handler, QADJsBridge callJava,
                         boolean isSafe) {
        super(handler, callJava, isSafe);
    }

    public QADRouteJsApi(AdCoreServiceHandler handler, QADJsBridge callJava,
                         AdCoreMraidJsBridge.Handler mraidHandler, boolean isSafe) {
        super(handler, mraidHandler, callJava, isSafe);
    }


    /**
     * Reports one of three codes to the callback: '0' when WeChat is installed and supports the
     * API, '1' when it is installed but does not, and '2' when it is not installed. With an empty
     * callback name nothing is injected at all.
     */
    @AdBasicInterface
    public void checkWXAppInstallStatus(final String callback) {
        if (ProductFlavorHandler.isWeixinInstalled()) {
            if (ProductFlavorHandler.isWXAppSupportAPI()) {
                if (!TextUtils.isEmpty(callback)) {
                    mJsBridge.injectJavaScript(callback + "('0')");
                }
            } else {
                if (!TextUtils.isEmpty(callback)) {
                    mJsBridge.injectJavaScript(callback + "('1')");
                }
            }
        } else {
            if (!TextUtils.isEmpty(callback)) {
                mJsBridge.injectJavaScript(callback + "('2')");
            }
        }
    }

    @AdBasicInterface  //仅在jsbridge框架中使用、调用
    public void hasApp(String findPkgName, String callback) {
        // Unlike checkWXAppInstallStatus, the callback name is not checked for emptiness, and the
        // result is a bare JavaScript boolean, so callback "f" yields f(true) or f(false).
        boolean hasApp = AdCoreUtils.isAppInstalled(AdCoreUtils.CONTEXT, findPkgName);
        String isHasApp = hasApp ? "true" : "false";
        mJsBridge.injectJavaScript(callback + "(" + isHasApp + ")");
    }

    @AdBasicInterface   //仅在jsbridge框架中使用、调用
    public void openApp(String pkgName) {
        // Requires mHandler to be set, since its Activity is the launch context.
        AdCoreUtils.startApp(mHandler.getActivity(), pkgName);
    }

    @AdBasicInterface
    public void openCanvasAd(String json) {
        if (mHandler != null) {
            mHandler.openCanvasAd(json);
        }
    }

    @AdBasicInterface //仅在jsbridge框架中使用、调用
    public void openWxByCardIds(String cardsInfo, final String callback) {
        QAdLog.d(TAG, "openWxByCardIds, cardsInfo: " + cardsInfo);
        // Stays null when cardsInfo is empty or is not a valid JSON array; in both cases no coupon
        // request is sent and the page callback is never called.
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(cardsInfo)) {
            try {
                jsonArray = new JSONArray(cardsInfo);
            } catch (JSONException e) {
                QAdLog.e(TAG, "openWxByCardIds, parse cardsInfo to JSONArray error." + e.getMessage());
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                ProductFlavorHandler.sendCouponReq(jsonArray, new WechatCouponCallback() {

                    @Override
                    public void onCallback(WechatCouponResp resp) {
                        QAdLog.d(TAG, "sendCouponResopnse onCallback: " + resp);
                        List<AdWXCardItem> cardArrary = resp.cardArrary;
                        // Collects the ids of cards whose cardState is 1 as a comma-joined list;
                        // for example, items A(1), B(0), C(1) build "A,C," and the trailing comma
                        // is removed below to give "A,C".
                        StringBuffer cardIds = new StringBuffer();
                        if (cardArrary != null) {
                            for (AdWXCardItem item : cardArrary) {
                                QAdLog.d(TAG, "sendCouponResopnse WXCardItem: " + item.cardId + ", " + item.cardState);
                                // state 1: card received successfully
                                if (item.cardState == 1) {
                                    cardIds.append(item.cardId);
                                    cardIds.append(",");
                                }
                            }
                            // The trailing comma is dropped and onGetWechatCoupon fires only when
                            // at least one card was received.
                            if (cardIds.length() > 0) {
                                cardIds.deleteCharAt(cardIds.length() - 1);
                                //有领取成功时，通知外部
                                if (mHandler != null) {
                                    mHandler.onGetWechatCoupon();
                                }
                            }
                        }
                        // The page always gets an answer, even when cardArrary is null: errmsg
                        // carries resp.errCode, and cardId is empty when no card succeeded.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errmsg", resp.errCode);
                            jsonObject.put("cardId", cardIds.toString());
                        } catch (JSONException e) {
                            QAdLog.e(TAG, "sendCouponResopnse gen callback params error." + e.getMessage());
                        }
                        QAdLog.d(TAG, "sendCouponResopnse, js callback param: " + jsonObject.toString());
                        // The JSON is wrapped in single quotes, so the page callback receives it
                        // as a string and must parse it itself.
                        mJsBridge.injectJavaScript(callback + "('" + jsonObject.toString() + "')");
                    }
                });
            }
        }
    }

    @AdBasicInterface
    public void viewMore(String json) {
        // Requires mHandler to be set; the JSON is passed through unparsed.
        mHandler.viewMore(json);
    }
}
