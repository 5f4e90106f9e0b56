/*
 * Feed-flow controller for the personal-center banner. It builds its sub-controllers through
 * QADFeedUserCenterBannerSubControllerProvider and forwards scroll-status and page out/resume
 * callbacks to the banner view controller. That view controller is picked up from the inherited
 * mViewController after each updateQADVM, so callbacks that arrive earlier are ignored.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.usercenter.IQADFeedUserCenterController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADFeedUserCenterBannerSubControllerProvider;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.usercenter.QAdUserCenterBannerViewController;

/**
 * 个人中心Banner的Controller
 */
public class QADFeedUserCenterBannerController extends QADFeedFlowController implements IQADFeedUserCenterController {

    /**
     * Stays null until updateQADVM yields a view controller of the banner type; each forwarding
     * method checks it for null.
     */
    public QAdUserCenterBannerViewController mBannerController;

    public QADFeedUserCenterBannerController(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADFeedUserCenterBannerSubControllerProvider(this);
    }

    @Override
    public void onAdScrollStatusChange(int status) {
        if (mBannerController != null) {
            mBannerController.onAdScrollStatusChange(status);
        }
    }

    @Override
    public void onPageOut() {
        if (mBannerController != null) {
            mBannerController.onPageOut();
        }
    }

    @Override
    public void onPageResume() {
        if (mBannerController != null) {
            mBannerController.onPageResume();
        }
    }

    @Override
    public void updateQADVM(QAdFeedDataHolder qAdFeedDataHolder) {
        // The superclass update runs first because it is what sets mViewController. A view
        // controller of another type leaves any earlier mBannerController in place.
        super.updateQADVM(qAdFeedDataHolder);
        if (mViewController instanceof QAdUserCenterBannerViewController) {
            mBannerController = (QAdUserCenterBannerViewController) mViewController;
        }
    }
}
