/*
 * Forwards focus ad card actions from the host to the focus controller and its VR report
 * controller. Title and subtitle clicks each run the controller's ad action and a simulated click
 * report with the same code, 13 for the title and 14 for the subtitle. Only the title click first
 * notifies player event listeners with a focus player event. Selecting the card triggers an
 * exposure check on a freshly built ad view. The broken-video and feedback methods pass straight
 * through to the report controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.view.View;

import com.tencent.qqlive.modules.qadsdk.export.IQADFocusSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.focus.QADFocusController;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadfocus.universal.UVFocusPlayerEvent;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;

public class QADFocusSDKService extends QADFeedBaseSDKService<QADFocusController> implements IQADFocusSDKService {

    public QADFocusSDKService(QADFocusController controller) {
        super(controller);
    }

    @Override
    public void updateClickInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        mController.updateClickInfo(clickExtraInfo);
    }

    @Override
    public void onTitleClick() {
        //Module -> Kit
        UVPlayerEvent uvPlayerEvent = new UVFocusPlayerEvent();
        // The event is sent before doAdAction runs, so listeners get it ahead of the click report
        // and jump that the action performs.
        uvPlayerEvent.eventId = 107;
        UVPlayerEventListenerMgr.get().notifyEvent(mController.mAdFeedInfo, uvPlayerEvent);

//      点击上报和跳转逻辑
        mController.doAdAction(13);
//      模拟点击上报
        mController.getVRReportController().simulateViewClickReport(13);
    }

    @Override
    public void onSubTitleClick() {
        mController.doAdAction(14);
        mController.getVRReportController().simulateViewClickReport(14);
    }

    @Override
    public void onSelect(boolean isSelected) {

        if (isSelected) {
            // Runs only on selection, and deselecting does nothing. The carousel view class is
            // read from the card's extra data with a null default. A stored value that is not a
            // Class would throw here.
            Class cls = (Class) mController.mQAdCardExtraData.getExtra("extra_carousel_view", null);
            QAdExposure.checkOriginExposure(mController.buildQADView(),cls);
        }
    }

    @Override
    public void feedbackShow(IQADFeedBackDialog iqadFeedBackDialog, View anchorView) {
        mController.getVRReportController().initFeedBackVrReport(iqadFeedBackDialog, anchorView);
    }

    @Override
    public void cancelImmediateScroll() {
        mController.cancelImmediateScroll();
    }

    @Override
    public void brokenVideoFloatAreaClickVrReport(int appearPosition) {
        mController.getVRReportController().brokenVideoFloatAreaClickVrReport(appearPosition);
    }

    @Override
    public void brokenVideoFloatCloseBtnClickVrReport() {
        mController.getVRReportController().brokenVideoFloatCloseBtnClickVrReport();

    }

    @Override
    public void brokenVideoExposureVrReport() {
        mController.getVRReportController().brokenVideoExposureVrReport();
    }

    @Override
    public void brokenVideoNoneExposureVrReport(int closePosition) {
        mController.getVRReportController().brokenVideoNoneExposureVrReport(closePosition);
    }

}
