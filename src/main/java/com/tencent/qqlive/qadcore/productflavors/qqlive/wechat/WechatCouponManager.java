/*
 * Singleton that adds cards from an H5 JSON array to the WeChat card package. sendCouponReq
 * converts the array into a WeChat SDK add-card request, stores the callback in a single field and
 * sends the request. handleIntent is given the intent WeChat returns; it maps the add-card
 * response into a WechatCouponResp and hands it to that callback once. Only one callback is held
 * at a time, so a second send before the first result arrives replaces the first callback.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 H5 给出的卡券加入微信卡包：sendCouponReq 发请求，微信回到应用时由 handleIntent 取回结果交给回调。
 */
public class WechatCouponManager {
    private static final String TAG = "WechatCouponManager";

    /**
     * Pending callback for the one outstanding request. It is cleared when the send fails and
     * before each delivery, so a response is delivered at most once.
     */
    private WechatCouponCallback mCouponCallback;

    /**
     * Lazy holder idiom: the instance is created when getInstance first touches Holder, and JVM
     * class initialisation ensures there is only one.
     */
    private static class Holder {
        private static final WechatCouponManager INSTANCE = new WechatCouponManager();
    }

    public static WechatCouponManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * cardsInfo 的每一项带 cardId 和 cardExt；请求交给微信后返回 true。
     */
    public boolean sendCouponReq(JSONArray cardsInfo, WechatCouponCallback callback) {
        IWXAPI api = OpenMiniProgramProxy.getWxApi();
        // Null or empty input returns false without touching the stored callback.
        if (api == null || cardsInfo == null || cardsInfo.length() == 0) {
            QAdLog.w(TAG, "sendCouponReq, api or cards is empty");
            return false;
        }
        List<AddCardToWXCardPackage.WXCardItem> items = new ArrayList<>();
        for (int i = 0; i < cardsInfo.length(); i++) {
            JSONObject card = cardsInfo.optJSONObject(i);
            // Entries that are not JSON objects are skipped, and missing keys become empty strings
            // through optString. For example, an array of three where one entry is a number yields
            // two items.
            if (card == null) {
                continue;
            }
            AddCardToWXCardPackage.WXCardItem item = new AddCardToWXCardPackage.WXCardItem();
            item.cardId = card.optString("cardId");
            item.cardExtMsg = card.optString("cardExt");
            items.add(item);
        }
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        // The list may be empty if no entry was an object; the request is still sent.
        req.cardArrary = items;
        // Set before sending so it is already in place when the response is handled, and reset
        // when the send fails.
        mCouponCallback = callback;
        boolean ret = api.sendReq(req);
        QAdLog.i(TAG, "sendCouponReq, ret=" + ret + ", count=" + items.size());
        if (!ret) {
            mCouponCallback = null;
        }
        return ret;
    }

    public boolean handleIntent(Intent intent) {
        IWXAPI api = OpenMiniProgramProxy.getWxApi();
        if (api == null || intent == null) {
            return false;
        }
        // Returns whatever the WeChat API reports for the intent. Incoming requests (onReq) are
        // ignored.
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Responses of any other type, or responses with no pending callback, are dropped.
                if (!(baseResp instanceof AddCardToWXCardPackage.Resp) || mCouponCallback == null) {
                    return;
                }
                AddCardToWXCardPackage.Resp resp = (AddCardToWXCardPackage.Resp) baseResp;
                WechatCouponResp couponResp = new WechatCouponResp();
                couponResp.errCode = resp.errCode;
                couponResp.errStr = resp.errStr;
                // With a null card list the response is still delivered, with cardArrary left
                // unset.
                if (resp.cardArrary != null) {
                    List<AdWXCardItem> cards = new ArrayList<>();
                    for (AddCardToWXCardPackage.WXCardItem item : resp.cardArrary) {
                        AdWXCardItem card = new AdWXCardItem();
                        card.cardId = item.cardId;
                        card.cardExtMsg = item.cardExtMsg;
                        card.cardState = item.cardState;
                        cards.add(card);
                    }
                    couponResp.cardArrary = cards;
                }
                // The field is cleared before the callback is invoked, so a callback that starts a
                // new sendCouponReq keeps its own fresh callback.
                WechatCouponCallback callback = mCouponCallback;
                mCouponCallback = null;
                callback.onCallback(couponResp);
            }
        });
    }
}
