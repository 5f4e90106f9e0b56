/*
 * JS bridge that lets the H5 page open the app's share dialog and learn the outcome.
 * showShareDialog reads the share content and report params from the page, stores the JS callback,
 * and builds a dialog with five channels. A click on an item starts a share, and
 * mShareResultListener records and reports each outcome in mShareResultList. All gathered results
 * go back to the page in one reply: either when the dialog closes, or when a result arrives after
 * the dialog is gone. shareResultCallback then resets the callback, the list and the dialog, so
 * each stored callback is applied at most once.
 */
package com.tencent.videolite.android.business.webview.interact.jsapi;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.videolite.android.basiccomponent.utils.SafeGson;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.model.ShareReportConstant;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.share.dialog.ShareDialogView;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsApi extends BusinessCommonJSApi {

    private static final String TAG = "ShareJsApi";

    /**
     * Callback of the current showShareDialog request; it is nulled after a reply, and later
     * results are then recorded and reported but not delivered.
     */
    private JsCallback mJsCallback;
    /**
     * Outcomes of the shares tried from the current dialog, in arrival order; emptied on each new
     * showShareDialog and after delivery.
     */
    private List<ShareResult> mShareResultList = new ArrayList<>();
    /**
     * Open dialog; the result listeners check it to choose between replying now and waiting for
     * onClose.
     */
    private ShareDialogView mShareDialog;

    /**
     * Params added to every click, exposure and result report; taken from the page's "report"
     * field or from the default map.
     */
    private Map<String, String> mReportData;

    public ShareJsApi(Activity activity) {
        super(activity);
    }

    @JsApiMethod
    public void showShareDialog(JSONObject jsonObject, final JsCallback jsCallback) {
        if (jsCallback == null || jsonObject == null) {
            return;
        }
        // Drops results left from an earlier dialog whose reply was never sent.
        mShareResultList.clear();

        mJsCallback = jsCallback;
        final ShareItem shareItem = new ShareItem();
        String dialogTitleImageUrl;
        String dialogTitleText;
        boolean autoDismiss;
        try {
            dialogTitleImageUrl = jsonObject.optString("dialog_title_image_url", "");
            dialogTitleText = jsonObject.optString("dialog_title_text", "");
            // auto_dismiss defaults to 1; any nonzero value closes the dialog when an item is
            // clicked, and 0 keeps it open.
            autoDismiss = jsonObject.optInt("auto_dismiss", 1) != 0;

            // These seven fields are required: getString throws JSONException when one is missing,
            // and the catch below then returns without showing any dialog.
            shareItem.shareTitle = jsonObject.getString("title");
            shareItem.shareSubtitle = jsonObject.getString("subTitle");
            shareItem.shareSingleTitle = jsonObject.getString("singleTitle");
            shareItem.shareContent = jsonObject.getString("content");
            shareItem.shareContentTail = jsonObject.getString("contentTail");
            shareItem.shareImgUrl = jsonObject.getString("imageUrl");
            shareItem.shareUrl = jsonObject.getString("url");

            //add report
            String strReportMaps = jsonObject.optString("report");
            mReportData = SafeGson.fromJson(strReportMaps, new TypeToken<ArrayMap<String, String>>() {
            }.getType());
            // When parsing gives null, the default map, which holds only mod_id, is used instead.
            if (mReportData == null) {
                mReportData = getDefaultReportMap();
            }

        } catch (JSONException e) {
            return;
        }

        // Channels offered in the dialog, in this order.
        ArrayList<ShareChannel> shareChannelList = new ArrayList<>();
        shareChannelList.add(ShareChannel.CHANNEL_0_1);
        shareChannelList.add(ShareChannel.CHANNEL_0_2);
        shareChannelList.add(ShareChannel.CHANNEL_0_3);
        shareChannelList.add(ShareChannel.CHANNEL_0_4);
        shareChannelList.add(ShareChannel.CHANNEL_1_1);

        mShareDialog = new ShareDialogBuilder(getActivity())
                .setShowTitle(true)
                .setShareModels(shareChannelList)
                .setDialogTitleImageUrl(dialogTitleImageUrl)
                .setDialogTitleText(dialogTitleText)
                .setDismissWhenShareClick(autoDismiss)
                .setShareDialogListener(new ShareDialogListener() {
                    @Override
                    public void onItemClick(ShareChannel channel, int itemPosition, int position,
                                            Object item) {
                        // Each click starts a new share of the same ShareItem. Its outcome comes
                        // back through mShareResultListener, and the report map's mod_id travels
                        // with it as an extra.
                        final ShareParams<ShareItem> p = new ShareParams<>();
                        p.setChannel(channel)
                                .setActivity(getActivity())
                                .setData(shareItem)
                                .setResultListener(mShareResultListener)
                                .setShareType(-1)
                                .putExtra("mod_id", mReportData.get("mod_id"))
                                .show();
                        reportClick(channel);
                    }

                    @Override
                    public void onClose(int position) {
                        // Closing delivers the results gathered so far; if there are none, nothing
                        // is sent and the callback stays stored.
                        shareResultCallback();
                    }

                    @Override
                    public void onItemExposure(ShareChannel channel, int itemPosition, int position,
                                               Object item) {
                        super.onItemExposure(channel, itemPosition, position, item);
                        reportExposure(channel);
                    }
                })
                .setPreloadImageUrl("")
                .create();
        mShareDialog.show();
    }

    /**
     * Each outcome is added to the list and reported at once. Delivery waits while the dialog is
     * still showing, so one reply can carry several attempts. Once the dialog is gone, or was
     * never stored, the reply is sent immediately.
     */
    private ShareResultListener mShareResultListener = new ShareResultListener() {
        @Override
        public void onShareSucceed(ShareChannel applyChannel) {
            mShareResultList.add(new ShareResult(getShareType(applyChannel), ShareResult.STATUS_SUCCESS));
            reportShareResult(applyChannel, true);
            if (mShareDialog == null || !mShareDialog.isShowing()) {
                shareResultCallback();
            }
        }

        @Override
        public void onShareFailed(ShareChannel applyChannel, int errCode, String msg) {
            mShareResultList.add(new ShareResult(getShareType(applyChannel), ShareResult.STATUS_FAILED));
            reportShareResult(applyChannel, false);
            if (mShareDialog == null || !mShareDialog.isShowing()) {
                shareResultCallback();
            }
        }

        @Override
        public void onShareCanceled(ShareChannel applyChannel) {
            mShareResultList.add(new ShareResult(getShareType(applyChannel), ShareResult.STATUS_CANCEL));
            reportShareResult(applyChannel, false);
            if (mShareDialog == null || !mShareDialog.isShowing()) {
                shareResultCallback();
            }
        }
    };


    /**
     * Builds the single reply for the page. share_result_list holds every result, newest first.
     * The top-level type and errCode come from the newest result, unless some result succeeded. In
     * that case the oldest success wins, because the loop walks backward and keeps overwriting.
     * Example: [qq failed, weixin success, qzone cancel] gives the list [qzone 2, weixin 0, qq 1],
     * type weixin and errCode 0.
     */
    private void shareResultCallback() {
        if (mJsCallback == null) {
            return;
        }
        if (AndroidUtils.isEmpty(mShareResultList)) {
            return;
        }
        try {
            // Starts as the newest result; the loop replaces it with any success it finds.
            ShareResult lastShareResult = mShareResultList.get(mShareResultList.size() - 1);

            JSONArray jsonArray = new JSONArray();
            for (int i = mShareResultList.size() - 1; i >= 0; i--) {
                ShareResult shareResult = mShareResultList.get(i);
                if (shareResult.status == 0) { //status = 0，是分享成功的渠道，则需要将该渠道结果作为lastShareResult值发送给H5
                    lastShareResult = shareResult;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", shareResult.type);
                jsonObject.put("status", shareResult.status);
                jsonArray.put(jsonObject);
            }
            JSONObject result = new JSONObject();
            result.put("type", lastShareResult.type);
            result.putOpt("share_result_list", jsonArray);
            // errCode is the chosen result's status (0 success, 1 failed, 2 cancel) and errMsg is
            // always empty.
            final String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                    lastShareResult.status,
                    "",
                    result.toString());
            mJsCallback.apply(resultString);
            TraceLog.trace(TAG, "shareResultCallback", "Result:" + resultString);
        } catch (JsCallback.JsCallbackException e) {
            LogUtil.debug(TAG, e);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This reset runs even when apply or the JSON building throws, so the next dialog
            // starts fresh.
            mJsCallback = null;
            mShareResultList.clear();
            mShareDialog = null;
        }
    }

    /**
     * One share outcome: the channel name from getShareType and one of the STATUS constants, which
     * are also the errCode values sent to H5.
     */
    static class ShareResult {

        public static final int STATUS_SUCCESS = 0;
        public static final int STATUS_FAILED = 1;
        public static final int STATUS_CANCEL = 2;

        public String type;
        public int status;

        public ShareResult(String type, int status) {
            this.type = type;
            this.status = status;
        }
    }

    /**
     * Maps a channel to the name H5 receives. Null gives "error", and a channel without a case,
     * such as CHANNEL_1_1 offered above, gives "other".
     */
    private static String getShareType(ShareChannel applyChannel) {
        if (applyChannel == null) {
            return "error";
        }
        if (ShareChannel.CHANNEL_0_1 == applyChannel) {
            return "weixin";
        }
        if (ShareChannel.CHANNEL_0_2 == applyChannel) {
            return "wxcircle";
        }
        if (ShareChannel.CHANNEL_0_3 == applyChannel) {
            return "qq";
        }
        if (ShareChannel.CHANNEL_0_4 == applyChannel) {
            return "qzone";
        }
        if (ShareChannel.CHANNEL_1_3 == applyChannel) {
            return "copylink";
        }
        return "other";
    }

    /**
     * All three report methods build the item for the channel from the share callback provider,
     * set the channel's default sub-module id and add mReportData.
     */
    private void reportClick(ShareChannel channel) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItem(channel))
                .setSubModId(ShareReportConstant.getDefaultSubModId(channel))
                .addParams(mReportData).report();
    }

    private void reportExposure(ShareChannel channel) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemAlt(channel))
                .setSubModId(ShareReportConstant.getDefaultSubModId(channel))
                .addParams(mReportData).report();
    }

    private void reportShareResult(ShareChannel channel, boolean success) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemForState(channel, success))
                .setSubModId(ShareReportConstant.getDefaultSubModId(channel))
                .addParams(mReportData).report();
    }

    /**
     * Example: a page whose URL is u gives mod_id "h5_" + u; with no web view or an empty URL, it
     * is just "h5".
     */
    private Map<String, String> getDefaultReportMap() {
        Map<String, String> map = new ArrayMap<>();
        String curUrl = getCurUrl();
        String modId = TextUtils.isEmpty(curUrl) ? "h5" : "h5_" + curUrl;
        map.put("mod_id", modId);
        return map;
    }

    /**
     * Null when there is no web view.
     */
    private String getCurUrl() {
        WebView webView = getMttWebView();
        return webView != null ? webView.getUrl() : null;
    }

}
