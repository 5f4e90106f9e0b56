/*
 * Feed version of the action-button controller. It turns download states into text on both
 * buttons, with each update posted through HandlerUtils and dropped if no listener is set when it
 * runs. States 5 and 14 show the resume text with the progress. States 13 and 16 show a percentage
 * below 100. States 12, 11 and 18 show fixed download, install and wait-wifi texts. State 10
 * re-evaluates the installed check.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QAdFeedActButtonController extends QAdActButtonBaseController {

    public QAdFeedActButtonController(Context context, QAdActionWrapper adActionWrapper, AdActionTitle feedActionTitle, AdActionTitle bottomActionTitle) {
        super(context, adActionWrapper, feedActionTitle, bottomActionTitle);
    }

    @Override
    public void updateAdActionTextView(final int state, final float progress) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener == null) {
                    return;
                }

                updateAdActionTextViewInner(state, progress, listener);
            }
        });
    }

    private void updateAdActionTextViewInner(int state, float progress, OnApkDownloadListener listener) {
        switch (state) {
            case 5:
            case 14:
                QAdLog.d(TAG, "SDK DownloadState: 暂停");
                // The cast truncates the progress, so 37.9 becomes 37 in the resume format.
                String textAlready = String.format(StringUtils.getString(R.string.ad_resume_download_format), (int) progress);
                listener.updateActBtnText(textAlready);
                listener.updateMaskActBtnText(textAlready);
                break;
            case 13:
            case 16:
                QAdLog.d(TAG, "SDK DownloadState: 下载中， progress" + progress);
                onLoadingState(progress, listener);
                break;
            case 12:
                QAdLog.d(TAG, "SDK DownloadState: 未开始下始");
                String originText = StringUtils.getString(R.string.ad_download_app);
                listener.updateActBtnText(originText);
                listener.updateMaskActBtnText(originText);
                break;
            case 11:
                QAdLog.d(TAG, "SDK DownloadState: 下载完成");
                String installAppText = StringUtils.getString(R.string.ad_install_app);
                listener.updateActBtnText(installAppText);
                listener.updateMaskActBtnText(installAppText);
                // Only the main button gets the install icon; the mask button's icon is left
                // unchanged.
                listener.updateActBtnIcon("", R.drawable.qad_action_btn_install);
                break;
            case 10:
                QAdLog.d(TAG, "SDK DownloadState: 安装完成");
                // Recomputes text and icon through the base class, which shows the open text once
                // the app is detected as installed.
                updateActionTextAndIcon();
                break;
            case 18:
                QAdLog.d(TAG, "SDK DownloadState: 等待wifi");
                String wifi = StringUtils.getString(R.string.ad_wait_wifi);
                listener.updateActBtnText(wifi);
                listener.updateMaskActBtnText(wifi);
                break;
            // Any other state leaves both texts as they were.
            default:
                break;
        }
    }

    /**
     * At 100 or above the text is left as it was. Below that, 42.7 is truncated to 42 and
     * formatted into the percentage string on both buttons.
     */
    private void onLoadingState(float progress, OnApkDownloadListener listener) {
        if (progress < 100) {
            int percentage = (int) progress;
            String textPercentage = String.format(StringUtils.getString(R.string.ad_download_percentage_already), percentage);
            listener.updateActBtnText(textPercentage);
            listener.updateMaskActBtnText(textPercentage);
        }
    }
}
