/*
 * Abstract controller that keeps an ad's action button and mask button in step with the download
 * and install state of the advertised app. Download service events arrive through
 * mApkDownloadListener, and the reply to a one-off status query arrives through
 * mIQueryApkDownloadInfo. Both match the event's package name against the ad's download action,
 * record the progress, forward the event to the view's OnApkDownloadListener and hand state and
 * progress to the subclass's updateAdActionTextView. Install removals reported by
 * QAdInstallObserver repost updateActionTextAndIcon, which chooses between the open text and the
 * default text. Calling registerApkDownloadListener starts the events, and most callbacks do
 * nothing until a view listener is set.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdActionButtonUtil;
import com.tencent.qqlive.qadutils.QAdInstallObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

public abstract class QAdActButtonBaseController implements IActButtonDownloadListener, QAdInstallObserver.IPackageDetector {
    public static final String TAG = "[QAd]QAdActButtonBaseController";
    public Context mContext;
    public QAdActionWrapper mAdActionWrapper;
    public AdActionTitle mAdActionTitle;
    public AdActionTitle mAdMaskActionTitle;
    /**
     * The view callback, read again on each event. The state and query callbacks return early
     * while it is null, and the button-update helpers skip their work.
     */
    public volatile OnApkDownloadListener mOnApkDownloadListener;
    public volatile AdDownloadAction mAdDownloadAction;
    /**
     * Last state delivered to the state callback, returned by getDownloadState. It is written
     * before the package-name check.
     */
    public volatile int mState;
    /**
     * Last progress for the matching package. It is overwritten by progress and query events and
     * reset to 0 on state 12.
     */
    public float mDownloadProgress;

    /**
     * Download service listener that is added in registerApkDownloadListener and removed in
     * unRegisterApkDownloadListener. An empty package name in the download action matches no
     * event.
     */
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskStateChanged(String s, String packageName, int state, int errorCode, String errorMessage, String url) {
            try {
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener == null || mAdDownloadAction == null) {
                    return;
                }
                String packageNameFromXML = mAdDownloadAction.package_name;
                mState = state;

                if (!TextUtils.isEmpty(packageNameFromXML) && packageNameFromXML.equals(packageName)) {
                    // Resetting progress on state 12 means the listener and the subclass receive 0
                    // instead of the percentage left over from an earlier run.
                    if (state == 12) {
                        mDownloadProgress = 0;
                    }
                    listener.onDownloadTaskStateChanged(s, packageName, state, mDownloadProgress);
                    updateAdActionTextView(state, mDownloadProgress);
                }
            } catch (Exception e) {
                QAdLog.e(TAG, "receiveDownloadStateChanged " + e);
            }
        }

        @Override
        public void onDownloadTaskProgressChanged(String s, String packageName, float progress) {
            // This callback does not require a view listener, so progress is stored even when no
            // listener is set. The change is reported downstream as state 13 with the new
            // progress, and mState is not changed.
            if (mAdDownloadAction == null) {
                return;
            }
            String packageNameFromXML = mAdDownloadAction.package_name;
            if (!TextUtils.isEmpty(packageNameFromXML) && packageNameFromXML.equals(packageName)) {
                mDownloadProgress = progress;
                updateAdActionTextView(13, mDownloadProgress);
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener != null) {
                    listener.onDownloadTaskStateChanged(s, packageName, 13, mDownloadProgress);
                }
            }
        }
    };

    private QADServiceHandler getVideoAdServiceHandler() {
        return QADUtilsConfig.getServiceHandler();
    }

    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        // Receives the answer to the query sent by updateApkDownloadedState. It applies the
        // reported state and progress like a live event, but it does not write mState.
        @Override
        public void onGetApkDownloadInfo(String s, String packageName, int state, float progress, String downloadUrl) {
            OnApkDownloadListener listener  = getOnApkDownloadListener();
            if (listener == null || mAdDownloadAction == null) {
                return;
            }
            String packageNameFromXML = mAdDownloadAction.package_name;
            if (!TextUtils.isEmpty(packageNameFromXML) && packageNameFromXML.equals(packageName)) {
                mDownloadProgress = progress;
                listener.onDownloadTaskStateChanged(s, packageName, state, mDownloadProgress);
                updateAdActionTextView(state, mDownloadProgress);
            }
        }
    };

    /**
     * The download action is extracted from the wrapper once, here. The initial refresh is posted,
     * so its texts reach a listener only if one is set by the time the runnable runs.
     */
    public QAdActButtonBaseController(Context context, QAdActionWrapper adActionWrapper, AdActionTitle actionTitle, AdActionTitle bottomActionTitle) {
        this.mContext = context;
        this.mAdActionWrapper = adActionWrapper;
        this.mAdActionTitle = actionTitle;
        this.mAdMaskActionTitle = bottomActionTitle;
        this.mAdDownloadAction = QAdActionButtonUtil.getAdDownloadAction(adActionWrapper);
        updateActionTextAndIcon();
    }

    public void setOnApkDownloadListener(OnApkDownloadListener onApkDownloadListener) {
        this.mOnApkDownloadListener = onApkDownloadListener;
    }

    public OnApkDownloadListener getOnApkDownloadListener() {
        return mOnApkDownloadListener;
    }

    /**
     * Package additions trigger no refresh here; only removals do.
     */
    @Override
    public void onAdd(String s) {

    }

    @Override
    public void onRemove(String s) {
        if (mOnApkDownloadListener != null) {
            mOnApkDownloadListener.onInstallStateChanged();
            receiveInstallStateChanged();
        }
    }

    private void receiveInstallStateChanged() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                updateActionTextAndIcon();
            }
        });
    }

    /**
     * Shows the open tip and icon from each title. The fallback drawables are feed_ad_enter and
     * feed_ad_enter_mask. The mask button is updated only when a mask title exists, and nothing
     * happens without a listener.
     */
    public void setDownloadText() {
        if (mOnApkDownloadListener != null) {
            String downloadText = QAdActionButtonUtil.getAdActionOpenTip(mAdActionTitle);
            String downloadIconUrl = QAdActionButtonUtil.getAdActionOpenIcon(mAdActionTitle);
            String downloadMaskText = QAdActionButtonUtil.getAdActionOpenTip(mAdMaskActionTitle);
            String downIconMaskUrl = QAdActionButtonUtil.getAdActionOpenIcon(mAdMaskActionTitle);

            updateActBtn(downloadText, downloadIconUrl, R.drawable.feed_ad_enter);

            if (mAdMaskActionTitle != null) {
                updateMaskActBtn(downloadMaskText, downIconMaskUrl, R.drawable.feed_ad_enter_mask);
            }
        }

    }

    /**
     * Shows the default tip and icon. The fallback drawable comes from
     * QAdActionButtonUtil.getDefaultIcon, where the second argument selects the mask variant.
     */
    public void setNormalText() {
        String normalText = QAdActionButtonUtil.getAdActionDefaultTip(mAdActionTitle);
        String actionDefaultUrl = QAdActionButtonUtil.getAdActionDefaultIcon(mAdActionTitle);
        String normalMaskText = QAdActionButtonUtil.getAdActionDefaultTip(mAdMaskActionTitle);
        String actionMaskDefaultUrl = QAdActionButtonUtil.getAdActionDefaultIcon(mAdMaskActionTitle);

        int defaultIcon = QAdActionButtonUtil.getDefaultIcon(mAdActionWrapper, false);
        int maskDefaultIcon = QAdActionButtonUtil.getDefaultIcon(mAdActionWrapper, true);

        updateActBtn(normalText, actionDefaultUrl, defaultIcon);

        if (mAdMaskActionTitle != null) {
            updateMaskActBtn(normalMaskText, actionMaskDefaultUrl, maskDefaultIcon);
        }
    }



    public void updateActionTextAndIcon() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Open text is chosen when this is a download ad with a download action and the
                // app is installed (checked by package name and open URL), or when
                // isOpenWxAppInstall holds. Otherwise the default text is used.
                if ((QAdActionButtonUtil.isDownloadAd(mAdActionWrapper)
                        && mAdDownloadAction != null
                        && Utils.isAppInstall(mContext,
                        mAdDownloadAction.package_name,
                        QAdActionButtonUtil.getOpenUrl(mAdActionWrapper)))
                        || QAdActionButtonUtil.isOpenWxAppInstall(mAdActionWrapper)) {
                    setDownloadText();
                } else {
                    setNormalText();
                }
            }
        });
    }

    private void updateActBtn(String actionTitle, String actionIcon, int defaultIcon) {
        if (mOnApkDownloadListener != null) {
            QAdLog.i(TAG, "actionTitle = " +  actionTitle + ", actionIcon = " + actionIcon +
                    ", defaultIcon = " + defaultIcon);
            mOnApkDownloadListener.updateActBtnText(actionTitle);
            mOnApkDownloadListener.updateActBtnIcon(actionIcon, defaultIcon);
        }
    }

    /**
     * Implemented by subclasses to turn a state code and progress (0 to 100) into button text. It
     * is called from both download callbacks after a package match.
     */
    public abstract void updateAdActionTextView(int state, float progress);


    private void updateMaskActBtn(String actionTitle, String actionIcon, int defaultIcon) {
        if (mOnApkDownloadListener != null) {
            QAdLog.i(TAG, "maskActionTitle = " +  actionTitle + ", maskActionIcon = " + actionIcon +
                    ", defaultMaskIcon = " + defaultIcon);
            mOnApkDownloadListener.updateMaskActBtnText(actionTitle);
            mOnApkDownloadListener.updateMaskActBtnIcon(actionIcon, defaultIcon);
        }
    }

    @Override
    public void unRegisterApkDownloadListener() {
        unregisterDownloadListener();
    }

    @Override
    public void registerApkDownloadListener() {
        // The install receiver and the download listener are attached before the query, so a
        // download already in progress fills in the button and later events are not missed.
        registerInstallReceiver();
        registerDownloadListener();
        updateApkDownloadedState();
    }

    @Override
    public int getDownloadState() {
        return mState;
    }


    private void registerDownloadListener() {
        QADDownloadServiceAdapter.registerApkDownloadListener(mApkDownloadListener);
    }

    private void registerInstallReceiver() {
        QAdInstallObserver.getInstance().register(this);
    }

    private void unregisterDownloadListener() {
        QADDownloadServiceAdapter.unregisterApkDownloadListener(mApkDownloadListener);
    }

    private void updateApkDownloadedState() {
        // Does nothing without a download action. The URL is passed through Utils.deleteClickId
        // and the version code is parsed with QAdPBParseUtils.toInt. The result comes back through
        // mIQueryApkDownloadInfo.
        if (mAdDownloadAction == null) {
            return;
        }
        QAdLog.d(TAG, "download url = " + mAdDownloadAction.download_url);
        QADDownloadServiceAdapter.queryApkDownload(Utils.deleteClickId(mAdDownloadAction.download_url),
                mAdDownloadAction.package_name, QAdPBParseUtils.toInt(mAdDownloadAction.version_code),
                mIQueryApkDownloadInfo);
    }

    /**
     * Clears only the wrapper and titles. The download action and the listener stay in place, so
     * download events for the package are still matched and forwarded.
     */
    public void resetExposureParam() {
        mAdActionWrapper = null;
        mAdActionTitle = null;
        mAdMaskActionTitle = null;
    }


    /**
     * Implemented by the view that owns the buttons. It receives forwarded download events, text
     * and icon updates for the main and mask buttons, and install-removal notices.
     */
    public interface OnApkDownloadListener {
        /**
         * @param progress [float]:0到100
         */
        void onDownloadTaskStateChanged(String taskId, String packageName, int state, float progress);

        void updateActBtnText(String text);

        void updateActBtnIcon(String url, int defaultIcon);

        void updateMaskActBtnText(String text);

        void updateMaskActBtnIcon(String url, int defaultIcon);

        void onInstallStateChanged();
    }
}
