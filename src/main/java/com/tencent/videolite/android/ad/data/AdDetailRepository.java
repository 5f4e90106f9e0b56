/*
 * Fetches detail-page ad data over HTTP and caches each parsed result under its request's extra
 * object. requestAd checks the AdRequest and answers from that cache when possible; otherwise
 * sendRequest posts a DetailADRequest and reports back through Callback. The cookie and fresh
 * lists are static, so all instances send and update the same values.
 */
package com.tencent.videolite.android.ad.data;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdFreshInfo;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import trpc.video_app_lite.video_ad_detail.DetailADRequest;
import trpc.video_app_lite.video_ad_detail.DetailADResponse;

public class AdDetailRepository {

    public static final String         TAG                 = "d";
    /**
     * Shared by all instances; starts empty and is replaced only by a non-empty cookie from a
     * response.
     */
    private static      String         adCookie            = "";
    /**
     * Both fresh lists go out with every request, and their contents are replaced in place when a
     * response brings a non-empty list.
     */
    private static      List<String>   adFreshList         = new ArrayList<>();
    private static      List<String>   adFreshInsideList   = new ArrayList<>();
    /**
     * Keyed by AdRequest.getExtra(). Weak keys let an entry vanish once nothing else holds that
     * object, and the next request then goes to the network.
     */
    private             WeakHashMap<Object, DetailAdResult> pendingCallbacks = new WeakHashMap<>();

    public interface Callback {

        /**
         * errCode is the network status code, or 0 for a cache hit; result is null when nothing
         * was parsed or the request failed.
         */
        void onResult(int errCode, DetailAdResult result);
    }

    public synchronized void requestAd(AdRequest request, final Callback callback) {
        if (!AdRequest.isValid(request)) {
            throw new IllegalArgumentException("parms invalid");
        }

        if (request.getExtra() != null && pendingCallbacks.containsKey(request.getExtra())) {

            // A cache hit calls back synchronously on the caller's thread while this instance's
            // lock is still held.
            callback.onResult(0, pendingCallbacks.get(request.getExtra()));

        } else {
            sendRequest(request, callback);
        }
    }

    private int sendRequest(final AdRequest request, final Callback callback) {

        // Every request carries the current shared cookie and fresh lists, so what one response
        // stores shapes the next request.
        final DetailADRequest detailRequest = new DetailADRequest(request.getReqType(), request.getRequestId(), adCookie, adFreshList, adFreshInsideList);

        return HttpEngine.create(QmfPbRequestHandler.class)
                         .setTag(detailRequest)
                         .usePost()
                         .setCallback(new RequestBuilder.Callback() {
                             @Override
                             public void onSuccess(int i, Request networkRequest, final Response response) {

                                 // Stays null when the response or its parsed DetailADResponse is
                                 // missing, and the callback still fires with that null.
                                 DetailAdResult result = null;

                                 if (response != null) {

                                     DetailADResponse rsp = (DetailADResponse) response.getExtra();

                                     if (rsp != null) {

                                         result = new DetailAdResult(rsp);

                                         // Only requests that have an extra token are cached and
                                         // update the shared cookie and lists. Other requests
                                         // still get their result, but shared state stays the
                                         // same.
                                         if (request.getExtra() != null) {

                                             pendingCallbacks.put(request.getExtra(), result);

                                             updateFreshInfo(rsp);

                                         }
                                     }

                                     LogUtil.info(TAG, "onSuccess: statusCode=" + i + "  request=" + detailRequest.toString() + "\n response=" + (rsp == null ? response.toString() : rsp.toString())

                                     );

                                 } else {

                                     LogUtil.info(TAG, "onSuccess: response==null");
                                 }

                                 //如果拿不到结果也返回上去
                                 callback.onResult(i, result);


                             }

                             // Here request names the network Request parameter, which hides the
                             // outer AdRequest; a failure always reports a null result.
                             @Override
                             public void onFailure(int i, Request request, Response response, final Throwable throwable) {

                                 throwable.printStackTrace();

                                 callback.onResult(i, null);

                                 LogUtil.warn(TAG, "errorcode = " + i + "  throwable.getMessage(): " + throwable.getMessage());
                             }
                         })
                         .send();

    }

    /**
     * Keeps the old values for anything the response leaves out. For example, an empty cookie,
     * fresh list [a, b] and a null inside list leave adCookie unchanged, set adFreshList to [a, b]
     * and leave the inside list as it was.
     */
    private void updateFreshInfo(DetailADResponse rsp) {
        if (rsp.ad_response_info != null) {
            String cookie;
            AdFreshInfo freshInfo = null;
            List<String> adFreshInsideList = null;
            List<String> adFreshList = null;

            cookie = rsp.ad_response_info.adCookie;
            freshInfo = rsp.ad_response_info.ad_fresh_info;
            if (freshInfo != null) {
                adFreshInsideList = freshInfo.ad_fresh_inside_list;
                adFreshList = freshInfo.ad_fresh_list;
            }

            if (!TextUtils.isEmpty(cookie)) {
                adCookie = cookie;
            }

            if (adFreshList != null && !adFreshList.isEmpty()) {
                AdDetailRepository.adFreshList.clear();
                AdDetailRepository.adFreshList.addAll(adFreshList);
            }

            if (adFreshInsideList != null && !adFreshInsideList.isEmpty()) {
                AdDetailRepository.adFreshInsideList.clear();
                AdDetailRepository.adFreshInsideList.addAll(adFreshInsideList);
            }
        }
    }

}
