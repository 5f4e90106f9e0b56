/*
 * Focus version of the action-button controller. It maps download states to button text on the
 * handler and ignores progress entirely. States 13 and 16 show the installing text on the main
 * button only. States 11 and 12 set the install and download texts on both buttons. State 10
 * re-evaluates the installed check. Any other state leaves the texts unchanged, and nothing
 * happens if no listener is set when the runnable runs.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QAdFocusActButtonController extends QAdActButtonBaseController {

    public QAdFocusActButtonController(Context context, QAdActionWrapper adActionWrapper, AdActionTitle actionTitle, AdActionTitle bottomActionTitle) {
        super(context, adActionWrapper, actionTitle, bottomActionTitle);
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

                String originText;
                switch (state) {
                    // The mask button keeps its text for these states, and no percentage is shown.
                    case 16:
                    case 13:
                        originText = StringUtils.getString(R.string.ad_installing_app);
                        listener.updateActBtnText(originText);
                        break;
                    case 11:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成");
                        originText = StringUtils.getString(R.string.ad_install_app);
                        listener.updateActBtnText(originText);
                        listener.updateMaskActBtnText(originText);
                        break;
                    case 10:
                        QAdLog.d(TAG, "SDK DownloadState: 安装完成");
                        // The base class recomputes text and icon, switching to the open text once
                        // the app is found installed.
                        updateActionTextAndIcon();
                        break;
                    case 12:
                        QAdLog.d(TAG, "SDK DownloadState: 未开始下始");
                        originText = StringUtils.getString(R.string.ad_download_app);
                        listener.updateActBtnText(originText);
                        listener.updateMaskActBtnText(originText);
                        break;
                    // Unlisted states, including ones the feed controller handles, cause no change
                    // here.
                    default:
                        break;
                }
            }
        });
    }
}
