/*
 * Turns the download state codes forwarded by ActionButtonBaseController into button titles. Each
 * update is posted to the main thread, where the current callback is read. Codes 11, 12 and 18 set
 * fixed string resources, and 13, 16 and 14 format the integer progress into a resource. Code 10
 * re-runs the base class's installed or not-installed choice of title and icon, and any other code
 * changes nothing.
 */
package com.tencent.videolite.android.ad.actionbutton;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ad.action.ActionData;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * 下载行动按钮
 */
public class DownloadButtonController extends ActionButtonBaseController {

    public DownloadButtonController(Context context,
                                    ActionData adAction,
                                    AdActionTitle actionTitle,
                                    int normalIconRes,
                                    int downloadIconRes) {
        super(context, adAction, actionTitle, normalIconRes, downloadIconRes);
    }

    @Override
    protected void onDownloadStateChanged(final int state, final float progress) {
        // Posted so the callback methods run on the main thread. The callback is read when the
        // task runs, so clearing it before then drops the update.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                ActionButtonCallback callback = getCallback();
                if (callback == null) {
                    return;
                }

                switch (state) {
                    case 10:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 安装完成");
                        // The log labels this state as installation complete. Re-running
                        // updateButtonState lets AdUtils.canHandleAd move the button to the second
                        // title and normal icon.
                        updateButtonState();
                        break;
                    case 11:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 下载完成");
                        callback.setTitle(StringUtils.getString(R.string.aq));
                        break;
                    case 12:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 未开始下始");
                        callback.setTitle(StringUtils.getString(R.string.al));
                        break;
                    case 13:
                    // Code 16 shares the handling of 13, which onProgress always reports.
                    case 16:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 下载中， progress" + progress);
                        // Progress is truncated, not rounded: 99.7 shows as 99. At 100 or above,
                        // the title is left unchanged.
                        if (progress < 100) {
                            callback.setTitle(String.format(StringUtils.getString(R.string.am), (int)progress));
                        }
                        break;
                    case 14:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 暂停");
                        // The paused title also shows the truncated progress; for example, 42.9
                        // becomes 42.
                        callback.setTitle(String.format(StringUtils.getString(R.string.av), (int)progress));
                        break;
                    case 18:
                        LogUtil.debug("[QAd]QAdActButtonBaseController", "SDK DownloadState: 等待wifi");
                        callback.setTitle(StringUtils.getString(R.string.az));
                        break;
                    // Any other code leaves the title as it was.
                    default:
                        break;
                }
            }
        });
    }
}
