/*
 * Builds and wraps the action-button controller for one ad feed item. The constructor turns the
 * feed info into an action map and picks a button title from the immersive poster or the image
 * poster, depending on the feed style. It takes the action-button wrapper from that map and gives
 * both to a QAdFeedActButtonController. Registering and unregistering the download listener reach
 * the inner controller only when the action map holds a download action. The other public methods
 * forward straight to the inner controller.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedActButtonController;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;

import java.util.Map;

public class QAdDrActButtonController {
    private static final String TAG = "QAdDrActButtonController";

    /**
     * Created once in the constructor. Every public method delegates to it;
     * setOnApkDownloadListener and the register calls reach it through this field.
     */
    public volatile QAdFeedActButtonController mQAdFeedActButtonController;
    /**
     * Maps each action field to its wrapper. isDownLoadAd reads it to decide whether the register
     * and unregister calls reach the inner controller.
     */
    public Map<AdActionField, QAdActionWrapper> actionMap;

    public QAdDrActButtonController(Context context, AdFeedInfo adFeedInfo) {
        QAdLog.i(TAG, "initActionButton");
        actionMap = QAdUNDataHelper.convertResponse(adFeedInfo);
        AdActionTitle adActionTitle = getAdActionTitle(adFeedInfo);
        QAdActionWrapper cardActWrapper = QAdFeedDataHelper.getAdActionWrapper(actionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        mQAdFeedActButtonController = new QAdFeedActButtonController(context, cardActWrapper, adActionTitle, null);
        // A default download listener is installed here, and callers can replace it later through
        // setOnApkDownloadListener.
        mQAdFeedActButtonController.setOnApkDownloadListener(new QAdDrOnApkDownloadListener());
    }

    /**
     * The submarine-immersive style stores its button inside an AdImmersivePoster packed in the
     * feed data, so the title comes from that poster's action_button and is null if parsing fails
     * or there is no button. Every other style reads the title from the image poster.
     */
    private AdActionTitle getAdActionTitle(AdFeedInfo adFeedInfo) {
        if (adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_SUBMARINE_IMMERSIVE) {
            AdImmersivePoster adImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, adFeedInfo.data);
            if (adImmersivePoster != null && adImmersivePoster.action_button != null) {
                return adImmersivePoster.action_button.action_title;
            }
            return null;
        }
        return QAdFeedDataHelper.getActionTitle(QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo));
    }

    private boolean isDownLoadAd() {
        return QAdUNDataHelper.hasDownloadAd(actionMap);
    }

    public int getDownLoadState() {
        // Falls back to 0 when the inner controller is absent, so a click built without one
        // reports download state 0.
        return mQAdFeedActButtonController != null ? mQAdFeedActButtonController.getDownloadState() : 0;
    }

    /**
     * Does nothing for ads whose action map has no download action, so callers may call it for any
     * ad.
     */
    public void registerApkDownloadListener() {
        if (isDownLoadAd()) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    public void resetExposureParam() {
        mQAdFeedActButtonController.resetExposureParam();
    }

    public void setOnApkDownloadListener(QAdActButtonBaseController.OnApkDownloadListener listener) {
        mQAdFeedActButtonController.setOnApkDownloadListener(listener);
    }

    public void unRegisterApkDownloadListener() {
        if (isDownLoadAd()) {
            mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
    }
}
