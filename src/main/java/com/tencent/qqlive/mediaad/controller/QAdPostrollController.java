/*
 * Postroll ad controller that reuses the normal request flow, installs a postroll report
 * controller, sets ad type 4, and reacts when the main video finishes.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;

/**
 * Postroll视频广告的Controller
 */
public class QAdPostrollController extends QAdNormalVideoController {

    public QAdPostrollController(Context context) {
        this(context, null);
    }

    public QAdPostrollController(Context context, IQAdTaskManager taskManager) {
        super(context, taskManager);
        TAG = "QAdPostrollController";
        mQAdReportController = new QAdPostrollReportController(context);
    }

    /**
     * 正片播放结束：广告仍在加载时按请求超时跳过；错误码为101时做空单上报并销毁
     */
    public void informVideoFinished() {
        // If the ad is still loading when the main video ends, the request is treated as timed
        // out.
        if (!mIsAdLoadingFinished) {
            informAdSkipped(QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT);
            return;
        }

        ErrorCode errorCode = mErrorCode;
        // Only error code 101 leads to an empty report and destroy; other codes or no error leave
        // the controller as it is.
        if (errorCode != null && errorCode.getCode() == 101) {
            doEmptyReport(true);
            destroy();
        }
    }

    @Override
    public void setAdType() {
        mAdType = 4;
    }

}
