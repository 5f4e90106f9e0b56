/*
 * Prepares and reports shares. fetchShareItemDetail asks the server for a fuller ShareItem and
 * hands back at most one item, falling back to the one it was given. buildShareContent turns an
 * item into SDK ShareContent with a tracked link from buildShareUrl. reportShareSuccess posts the
 * share type without waiting for an answer. The fetch races HTTP success, HTTP failure and a
 * one-second main-thread timeout; the first to arrive delivers and the others return early.
 */
package com.tencent.videolite.android.share.impl;

import android.text.TextUtils;

import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareItem2;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.framework.impression.ReportSession;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.literoute.UrlBuilder;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.litejce.ShareItemDetailRequest;
import com.tencent.videolite.android.datamodel.litejce.ShareItemDetailResponse;
import com.tencent.videolite.android.datamodel.litejce.ShareSuccessResultRequest;
import com.tencent.videolite.android.share.api.ShareParams;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareUtils {

    /**
     * Package-private, so only code in this package can hand a callback to fetchShareItemDetail.
     */
    interface ShareCallback<T> {
        void onResult(T result);
    }

    /**
     * A null callback makes the call a no-op with no request sent. For example, scene -1 delivers
     * shareItem at once, inside the call, while scene 3 sends the request and delivers on
     * whichever path finishes first.
     */
    public static void fetchShareItemDetail(final ShareItem shareItem, final ShareCallback<ShareItem> callback, int scene) {
        if (callback == null) {
            return;
        }
        if (scene < 0) {
            callback.onResult(shareItem);
            return;
        }
        // Shared by this fetch's success, failure and timeout paths so only the first of them
        // reaches the callback.
        final AtomicBoolean delivered = new AtomicBoolean(false);
        ShareItemDetailRequest request = new ShareItemDetailRequest();
        // circleShareKey is the server's lookup key; a null shareItem throws NullPointerException
        // here whenever scene is 0 or more.
        request.dataKey = shareItem.circleShareKey;
        request.scene = scene;

        final int id = HttpEngine.create(JceHttpPostTask.class)
                .setTag(request)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int httpStatus, Request request, Response response) {
                        // getAndSet checks and claims delivery in one atomic step, so a reply
                        // arriving after the timeout has fired is dropped.
                        if (delivered.getAndSet(true)) {
                            return;
                        }
                        // Only status 0 with a ShareItemDetailResponse extra is used; any other
                        // outcome falls back to the original item.
                        if (httpStatus == 0 && response != null && response.getExtra() != null
                                && response.getExtra() instanceof ShareItemDetailResponse) {
                            ShareItemDetailResponse resp = (ShareItemDetailResponse) response.getExtra();
                            // A returned item whose five checked text fields are all empty counts
                            // as missing, and the original is used instead.
                            if (resp.shareItem != null && !isShareItemEmpty(resp.shareItem)) {
                                callback.onResult(resp.shareItem);
                            } else {
                                callback.onResult(shareItem);
                            }
                        } else {
                            callback.onResult(shareItem);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, Request request, Response response, Throwable throwable) {
                        if (delivered.getAndSet(true)) {
                            return;
                        }
                        throwable.printStackTrace();
                        callback.onResult(shareItem);
                    }
                }).send();

        // Falls back to the original item and cancels the request if no answer came within a second.
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a reply was already delivered, the timeout does nothing and the request is
                // left to finish.
                if (delivered.getAndSet(true)) {
                    return;
                }
                callback.onResult(shareItem);
                // The request is cancelled only after delivery, so any reply that still arrives
                // finds delivered set and is ignored.
                HttpEngine.cancel(id);
            }
        }, 1000L);
    }

    /**
     * No callback is set, so neither the server's answer nor a failure is seen here.
     */
    public static void reportShareSuccess(int shareType) {
        ShareSuccessResultRequest request = new ShareSuccessResultRequest();
        request.scene = shareType;
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(request)
                .usePost()
                .send();
    }


    /**
     * Null, or all of url, content, content tail, image url and title empty, counts as empty; any
     * one non-empty field keeps the item.
     */
    public static boolean isShareItemEmpty(ShareItem data) {
        if (data == null) {
            return true;
        }
        return TextUtils.isEmpty(data.shareUrl)
                && TextUtils.isEmpty(data.shareContent)
                && TextUtils.isEmpty(data.shareContentTail)
                && TextUtils.isEmpty(data.shareImgUrl)
                && TextUtils.isEmpty(data.shareTitle);
    }


    public static ShareContent buildShareContent(ShareParams<ShareItem> share, ShareItem shareData) {
        ShareContent shareContent = new ShareContent();
        // The local path carries the tracked share link, which is what COPY_LINK copies to the
        // clipboard.
        shareContent.setLocalPath(buildShareUrl(share, shareData.shareUrl));
        shareContent.setTitle(shareData.shareTitle);
        shareContent.setDescription(shareData.shareSubtitle);
        shareContent.setUrl(shareData.shareSingleTitle);
        shareContent.setThumbUrl(shareData.shareContent);
        shareContent.setImageUrl(shareData.shareContentTail);
        // Only null is tested, so an empty image url still yields a one-entry image list.
        if (shareData.shareImgUrl != null) {
            ArrayList<ShareItem2> items = new ArrayList<>();
            items.add(new ShareItem2(shareData.shareImgUrl, ""));
            shareContent.setShareItems(items);
        }
        return shareContent;
    }


    /**
     * Appends fixed origin markers, the channel's short name, the current page id and the report
     * session id, then mod_id only when that extra is non-empty. For example, a QZONE share gets
     * share_from=qzone, while an EXTRA_ACTION channel has no short name, so null is passed to
     * appendParam.
     */
    public static String buildShareUrl(ShareParams<ShareItem> share, String url) {
        UrlBuilder builder = new UrlBuilder(url);
        builder.appendParam("url_from", "share");
        builder.appendParam("second_share", "0");
        builder.appendParam("share_from", ShareModelRegistry.getChannelName(share.getChannel()));
        builder.appendParam("pgid", StatsFacade.getCurrentPageId());
        builder.appendParam("ztid", ReportSession.getReportSession());
        String modId = share.getExtra("mod_id");
        if (!TextUtils.isEmpty(modId)) {
            builder.appendParam("mod_id", modId);
        }
        return builder.getUrl();
    }
}
