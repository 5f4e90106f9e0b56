/*
 * Card variant for ads that download an APK. It mirrors the download manager's progress and state
 * for downloadKey in the action text and icon, and pauses an active download when the action text
 * is tapped. bindDownloadListener registers this view for progress and state callbacks and asks
 * for the current state, which comes back through onStateChanged just like a live update.
 * isSameDownloadKey drops callbacks for other keys, and all of them when downloadKey is empty.
 * Every UI change goes through updateDownloadText, which posts it to the main thread.
 */
package com.tencent.qqlive.qadfeed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.apkdownload.listener.DownloadManagerHolder;
import com.tencent.qqlive.apkdownload.listener.DownloadProgressListener;
import com.tencent.qqlive.apkdownload.listener.ProgressCallback;
import com.tencent.qqlive.apkdownload.listener.StateCallback;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;

public abstract class ApkDownloadAdFeedView extends AdFeedItemView implements DownloadProgressListener {

    public static final String TAG = "qad_feed_" + ApkDownloadAdFeedView.class.getSimpleName();

    public ApkDownloadAdFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final void bindDownloadListener() {
        // The key is read once, so the state query answers for the key at bind time even if
        // downloadKey changes before the callback.
        final String key = downloadKey;
        // Removing first keeps repeated binds from registering this view twice.
        DownloadManagerHolder.getManager().removeProgressListener(this);
        DownloadManagerHolder.getManager().removeStateListener(this);
        DownloadManagerHolder.getManager().addListener(this);
        DownloadManagerHolder.getManager().addStateListener(this);
        DownloadManagerHolder.getManager().queryState(key, new StateCallback() {
            @Override
            public void onResult(int state) {
                // The queried state goes through the same path as a pushed change, with max 0.
                onStateChanged(key, 0, state);
            }
        });
    }

    @Override
    public final void onActionTextClick(int type) {
        final String key = downloadKey;
        // With no download key the click goes straight to the base action; with a key, the choice
        // waits for the queried state.
        if (!TextUtils.isEmpty(key)) {
            DownloadManagerHolder.getManager().queryState(key, new StateCallback() {
                @Override
                public void onResult(int state) {
                    // State 13 (downloading) hands the download to the APK manager, which pauses
                    // it, instead of running the ad action. Every other state falls back to the
                    // base click.
                    switch (state) {
                        case 13:
                            ApkMgrRegistry.getApkMgrApi().pauseDownload(key);
                            break;
                        default:
                            ApkDownloadAdFeedView.super.onActionTextClick(type);
                    }
                }
            });
        } else {
            super.onActionTextClick(type);
        }
    }

    @Override
    public void onProgressChanged(String downloadKey, int max, int progress) {
        if (!isSameDownloadKey(downloadKey)) {
            return;
        }
        // Progress of 0 or below leaves the text as is. For example, progress 42 is formatted into
        // the downloading string, and the icon is refreshed as for state 13.
        if (progress > 0) {
            String percentTxt = String.format(AdEnvironment.getApplication().getResources().getString(R.string.qad_feed_action_downloading), progress);
            updateDownloadText(percentTxt, 13);
        }
    }

    @Override
    public void onStateChanged(String downloadKey, int max, final int state) {
        if (!isSameDownloadKey(downloadKey)) {
            return;
        }
        QAdLog.debug(TAG, "onGetApkDownloadResult, state = " + state);

        final String key = downloadKey;
        // The text is chosen only after the progress is known. States not listed keep the download
        // text.
        DownloadManagerHolder.getManager().queryProgress(key, new ProgressCallback() {
            @Override
            public void onResult(int progress) {
                String txt = StringUtils.getString(R.string.qad_feed_action_download);
                switch (state) {
                    case 10:
                        txt = StringUtils.getString(R.string.qad_feed_action_open);
                        break;
                    case 11:
                        txt = StringUtils.getString(R.string.qad_feed_action_install);
                        break;
                    case 13:
                        // In state 13 a progress of 0 keeps the download text.
                        if (progress > 0) {
                            txt = String.format(AdEnvironment.getApplication().getResources().getString(R.string.qad_feed_action_downloading), progress);
                        }
                        break;
                    case 14:
                        // The paused text always includes the progress, even 0.
                        txt = String.format(AdEnvironment.getApplication().getResources().getString(R.string.qad_feed_action_paused), progress);
                        break;
                    case 18:
                        txt = StringUtils.getString(R.string.qad_feed_action_wait_wifi);
                        break;
                    default:
                        break;
                }
                updateDownloadText(txt, state);
            }
        });

    }

    private boolean isSameDownloadKey(String downloadKey) {
        final String key = this.downloadKey;
        // An empty own key never matches, so a card without a download key ignores every callback.
        if (TextUtils.isEmpty(key) || !TextUtils.equals(key, downloadKey)) {
            return false;
        }
        return true;
    }

    private void updateDownloadText(final String txt, final int state) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (titleView != null) {
                    titleView.setText(txt);
                }
                if (null != iconView) {
                    // Only state 10 uses the downloading icon; every other state, 13 included,
                    // uses the open icon.
                    if (state == 10) {
                        refreshDownloadingIcon();
                    } else {
                        refreshOpenIcon();
                    }
                }
            }
        });
    }
}
