/*
 * Runs one in-player ad request from load to teardown. initBeforeLoad and loadAd keep the request
 * and start the funnel, and handleAdTempletList turns the response templates into ads to play and
 * empty orders for the listener. onStartAd, onSwitchAd and informCurrentAdIndex then track which
 * ad plays and load that ad's pending exposure reports. The player's played time counts across all
 * ads of the request, so each report first subtracts getPreAdDurationMs to get the time into the
 * current ad. Exposure reports go out as that time passes each report's due time, and play reports
 * go through mQAdReportController. mIsAdPrepared and mIsAdFinished decide whether leaving early
 * counts as an interrupt.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoPlayData;
import com.tencent.qqlive.mediaad.data.AdVideoPlayReportData;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideReplaceOutsideInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.service.QAdPureAdInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.exposure.QAdSkipVideoExposureReport;
import com.tencent.qqlive.report.videofunnel.IReportFunnelCallback;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.BaseVideoFunnelReporter;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the in-player video ad controllers (pre-, mid- and post-roll): it turns the ad
 * templates into the ads to play, hands them to its listener (the ad impl, which plays them),
 * follows which ad is playing, and sends the exposure, empty-order, play and funnel reports.
 */
public abstract class QAdBaseVideoController implements IReportFunnelCallback {

    public static String TAG = "QAdBaseVideoController";

    /** Play report events: start, finish, error, and an ad left before its end. */
    private static final int UV_EVENT_START = 1;
    private static final int UV_EVENT_FINISH = 4;
    private static final int UV_EVENT_ERROR = 5;
    private static final int UV_EVENT_INTERRUPT = 9;

    public Context mContext;
    public IQAdTaskManager mIQAdTaskManager;
    public QADVideoAdListener mAdListener;
    public QAdBaseReportController mQAdReportController;
    public int mAdType;
    public String mRequestId;
    public AdInsideVideoRequest mAdRequest;
    public QAdRequestInfo mRequestInfo;
    public QAdVideoInfo mQAdVideoInfo;
    public VideoFunnelInfo mVideoFunnelInfo;
    public BaseVideoFunnelReporter mVideoFunnelReporter;
    public ErrorCode mErrorCode;
    /**
     * Reset to false by initBeforeLoad and doLoadOfflineAd; volatile, so a write on one thread is
     * seen by reads on others.
     */
    public volatile boolean mIsAdLoadingFinished;
    /**
     * Set true by onStartAd and false by stopAd and destroy. Together with mIsAdFinished it
     * decides hasReportInterrupt, and it blocks an unforced doEmptyReport once an ad has started.
     */
    public volatile boolean mIsAdPrepared;
    /**
     * Stays true until handleAdTempletList derives it from a non-empty ad list; every duration
     * lookup in QADInsideDataHelper takes it.
     */
    public boolean mIsVideoAd = true;
    /**
     * Set on a user or forced skip and cleared by informCurrentAdIndex, so it never carries over
     * to the next ad.
     */
    public boolean mSkipped;
    /**
     * Milliseconds into the current ad at the skip: the played time minus the length of the ads
     * before it.
     */
    public int mSkippTime;
    /** Played time in ms over all ads of the request, as last told by the player. */
    public int mAdPlayedDuration;
    /**
     * -1 means no ad has started yet; onSwitchAd relies on this to send no finish report before
     * the first ad.
     */
    public int mCurrentAdItemIndex = -1;
    /**
     * Stays null when the index falls outside mInsideVideoItems; reportPlay then sends nothing and
     * exposure reports find no order item.
     */
    public AdInsideVideoItem mCurrentAdItem;
    public List<AdVideoItemWrapper> mInsideVideoItems;
    /**
     * Rebuilt by handleAdTempletList and read by doEmptyReport, which iterates it; a copy-on-write
     * list iterates over a snapshot.
     */
    public CopyOnWriteArrayList<AdInsideEmptyItemWrapper> mEmptyAdList;
    /** Exposure reports of the current ad not sent yet: origin (1000) and effect (1001). */
    public final ArrayList<AdReport> mCurLeftOriginExposureReports = new ArrayList<>();
    /**
     * Guarded by synchronizing on the list itself, both where informCurrentAdIndex refills it and
     * where doExposureReport drains it.
     */
    public final ArrayList<AdReport> mCurLeftEffectExposureReports = new ArrayList<>();

    private Map<String, Object> mUIStrategy;
    private boolean mEnableClick = true;
    private boolean mIsPortraitEpisode;
    private int mFrom;
    private boolean mIsMute;
    private int mSkipAdDurationMs;
    /**
     * Set by informAdFinished, informAdSkipped, onPlayerError and doLastFrameReport, and cleared
     * by onStartAd; it keeps a finished ad from also being reported as interrupted.
     */
    private boolean mIsAdFinished;
    /**
     * Nothing in this class resets it, so each controller reports its empty orders at most once.
     */
    private boolean mHasEmptyReported;

    public QAdBaseVideoController(Context context) {
        // Builds the controller with no task manager.
        this(context, null);
    }

    public QAdBaseVideoController(Context context, IQAdTaskManager taskManager) {
        mContext = context;
        mIQAdTaskManager = taskManager;
        // This runs during construction, before the subclass's own field initializers, so an
        // override can rely on none of its own fields.
        setAdType();
    }

    /**
     * Sets mAdType: 1 pre-roll, 3 mid-roll, 4 post-roll.
     */
    public abstract void setAdType();

    public QADVideoAdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(QADVideoAdListener listener) {
        mAdListener = listener;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    public void setVideoFunnelInfo(VideoFunnelInfo videoFunnelInfo) {
        mVideoFunnelInfo = videoFunnelInfo;
    }

    public void setVideoFunnelReport(BaseVideoFunnelReporter reporter) {
        mVideoFunnelReporter = reporter;
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    public void updateRequestInfo(QAdRequestInfo info) {
        mRequestInfo = info;
    }

    /**
     * The UI strategy the player sends in real time (e.g. whether the ad may show its full UI).
     */
    public void triggerInstantUIStrategy(Map<String, Object> strategy) {
        mUIStrategy = strategy;
        QAdLog.i(TAG, "triggerInstantUIStrategy: " + strategy);
    }

    public void setEnableClick(boolean enableClick) {
        mEnableClick = enableClick;
    }

    public void setPlayerMute(boolean isMute) {
        mIsMute = isMute;
    }

    public void setIsPortraitEpisode(boolean isPortraitEpisode) {
        mIsPortraitEpisode = isPortraitEpisode;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    /**
     * The sub type of the ad playing now, 0 before any ad started.
     */
    public int getAdSubtype() {
        return mCurrentAdItem == null ? 0 : mCurrentAdItem.adSubType;
    }

    public boolean isAdPrepared() {
        return mIsAdPrepared;
    }

    /**
     * The total length in ms of the ads before the current one.
     */
    public int getPreAdDurationMs() {
        return QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, mCurrentAdItemIndex, mIsVideoAd);
    }

    /**
     * The skippable length of a multi-ad true-view request, in ms (0 when it has none).
     */
    public void handleMultiTrueViewAdInfo(InsideVideoSkipAdInfo skipAdInfo) {
        // The value comes from QADInsideDataHelper.getSkipAdDurationMs and is 0 when the request
        // has no skippable length.
        mSkipAdDurationMs = QADInsideDataHelper.getSkipAdDurationMs(skipAdInfo);
    }

    /**
     * Keeps the request and starts its funnel before the ad is loaded.
     */
    public void initBeforeLoad(AdInsideVideoRequest request) {
        // The request is stored here because converting the templates reads its definition through
        // QADInsideDataHelper.getDefinition.
        mAdRequest = request;
        mIsAdLoadingFinished = false;
        // The funnel info has to be filled before the call-SDK funnel event is sent. The video
        // info, request id, funnel info and reporter must therefore all be set before this call.
        initVideoFunnelInfo();
        onCallSdkFunnel();
    }

    public void loadAd(AdInsideVideoRequest request) {
        mAdRequest = request;
        // The request is stored first, so the later template conversion uses this request's
        // definition even when the base doload sends nothing.
        doload(request);
    }

    /**
     * Sends the ad request; controllers whose ads come with other data (the mid-roll's anchor
     * item) send none.
     */
    public void doload(AdInsideVideoRequest request) {
        QAdLog.i(TAG, "doload: no request for ad type " + mAdType);
    }

    /**
     * Loads the ad without network; the pre-roll picks it from its offline cache.
     */
    public void doLoadOfflineAd(AdInsideVideoRequest request) {
        mAdRequest = request;
        mIsAdLoadingFinished = false;
    }

    public void cancelRequestAd() {
        if (mAdListener != null) {
            mAdListener.onCancelRequestAd();
        }
    }

    public void notifyFailed(ErrorCode errorCode) {
        if (errorCode != null) {
            // Only a non-null code replaces the last stored one, but the listener is told about
            // the failure even when the code is null.
            mErrorCode = errorCode;
        }
        QAdLog.i(TAG, "notifyFailed: " + (errorCode == null ? null : errorCode.getCode()));
        if (mAdListener != null) {
            mAdListener.onFailed(errorCode);
        }
    }

    public void notifyCustomCommand(String command, Object data) {
        if (mAdListener != null) {
            mAdListener.onCustomCommand(command, data);
        }
    }

    /**
     * Closes the ad without playing it.
     */
    public void onCloseAd(int reason) {
        QAdLog.i(TAG, "onCloseAd: reason = " + reason);
        // Closing is reported to the listener as a failure with code 101, the same code used when
        // the response has no playable ad.
        notifyFailed(new ErrorCode(ErrorCode.EC101, ErrorCode.EC101_MSG));
    }

    public List<AdVideoItemWrapper> convertVideoItemWrappers(ArrayList<AdTempletItem> templetItems) {
        List<AdVideoItemWrapper> videoItems = new ArrayList<>();
        // Passing null for the empty-order list makes this call fill only the playable items.
        QADInsideDataHelper.convertResponse(templetItems, videoItems, null,
                QADInsideDataHelper.getDefinition(mAdRequest), isPreload());
        return videoItems;
    }

    public List<AdInsideEmptyItemWrapper> convertEmptyAdList(ArrayList<AdTempletItem> templetItems) {
        CopyOnWriteArrayList<AdInsideEmptyItemWrapper> emptyItems = new CopyOnWriteArrayList<>();
        // The playable items go into a throwaway list, so only the empty orders are kept from this
        // call.
        QADInsideDataHelper.convertResponse(templetItems, new ArrayList<>(), emptyItems,
                QADInsideDataHelper.getDefinition(mAdRequest), isPreload());
        return emptyItems;
    }

    private boolean isPreload() {
        // This flag is passed to both conversions; without request info the ad is not treated as a
        // preload.
        return mRequestInfo != null && mRequestInfo.isPreload;
    }

    /**
     * Turns the templates into the ads to play and the empty orders, and hands the ads to the
     * listener; without any ad it fails with 101. Returns the ads.
     */
    public List<AdVideoItemWrapper> handleAdTempletList(ArrayList<AdTempletItem> templetItems) {
        // The templates are converted twice, once for the ads and once for the empty orders. Both
        // conversions use the same definition and preload flag.
        mInsideVideoItems = convertVideoItemWrappers(templetItems);
        List<AdInsideEmptyItemWrapper> emptyItems = convertEmptyAdList(templetItems);
        // Copied into a new copy-on-write list, so later iteration in doEmptyReport never sees a
        // concurrent change.
        mEmptyAdList = emptyItems == null ? null : new CopyOnWriteArrayList<>(emptyItems);
        if (mInsideVideoItems == null || mInsideVideoItems.isEmpty()) {
            // An empty or missing ad list fails with 101 and leaves mIsVideoAd unchanged; the
            // empty orders are still kept for doEmptyReport.
            notifyFailed(new ErrorCode(ErrorCode.EC101, ErrorCode.EC101_MSG));
            return mInsideVideoItems;
        }
        mIsVideoAd = QADInsideDataHelper.isVideoTypeAd(mInsideVideoItems);
        if (mAdListener != null) {
            // The listener receives the same list the controller indexes into later, so the
            // positions in onStartAd and onSwitchAd refer to this list.
            mAdListener.onReceiveAd(mInsideVideoItems);
        }
        return mInsideVideoItems;
    }

    /**
     * Refreshes the time of the cached ad files, so that cleaning the cache keeps the ones in use.
     */
    public void updateAdVideoCacheFiles() {
        // Taking a local reference lets a concurrent handleAdTempletList swap the field without
        // changing the list under this loop.
        List<AdVideoItemWrapper> items = mInsideVideoItems;
        if (items == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (AdVideoItemWrapper wrapper : items) {
            if (wrapper != null && wrapper.isCache && wrapper.cachePath != null) {
                File file = new File(wrapper.cachePath);
                // Files that do not exist are skipped. A failed touch is only logged and does not
                // stop the loop.
                if (file.exists() && !file.setLastModified(now)) {
                    QAdLog.w(TAG, "updateAdVideoCacheFiles: cannot touch " + wrapper.cachePath);
                }
            }
        }
    }

    public void onPureAdStart(AdInsideReplaceOutsideInfo replaceOutsideInfo) {
        // Both pure-ad events are dropped without a report when the host has set no service
        // handler.
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            handler.onPureAdStart(new QAdPureAdInfo(replaceOutsideInfo));
        }
    }

    public void onPureAdStop() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            handler.onPureAdStop();
        }
    }

    /**
     * The ad at startAdPos starts playing.
     */
    public void onStartAd(int startAdPos) {
        // The controller is marked prepared and unfinished before anything else, so an interrupt
        // after this point is reported.
        mIsAdPrepared = true;
        mIsAdFinished = false;
        // The current item has to be set before reportPlay, which sends nothing while
        // mCurrentAdItem is null.
        informCurrentAdIndex(startAdPos);
        reportPlay(UV_EVENT_START, 0);
    }

    /**
     * The player moved on to the ad at newAdPos.
     */
    public void onSwitchAd(int newAdPos) {
        int oldAdPosition = mCurrentAdItemIndex;
        // The previous ad gets its remaining exposures and a finish report only when an ad was
        // already playing and the index really changed. Switching to the same index just reloads
        // its reports.
        if (oldAdPosition >= 0 && oldAdPosition != newAdPos) {
            // This must run before informCurrentAdIndex, because it reads the previous ad's
            // pending report lists and order item, which informCurrentAdIndex replaces.
            reportWhenSwitchAd(oldAdPosition);
        }
        informCurrentAdIndex(newAdPos);
        reportPlay(UV_EVENT_START, 0);
    }

    /**
     * Makes the ad at index the current one and loads its exposure reports.
     */
    public void informCurrentAdIndex(int index) {
        mCurrentAdItemIndex = index;
        // The skip state belongs to one ad and is cleared here, so the next ad measures exposure
        // from played time again.
        mSkipped = false;
        mCurrentAdItem = null;
        if (mInsideVideoItems != null && index >= 0 && index < mInsideVideoItems.size()
                && mInsideVideoItems.get(index) != null) {
            mCurrentAdItem = mInsideVideoItems.get(index).adItem;
        }
        AdOrderItem orderItem = getCurrentOrderItem();
        // Each list is cleared and refilled under its own lock, the same lock doExposureReport
        // takes, so a report can never be sent against the wrong ad's list.
        synchronized (mCurLeftOriginExposureReports) {
            mCurLeftOriginExposureReports.clear();
            if (orderItem != null && orderItem.exposureItem != null
                    && orderItem.exposureItem.originExposureReportList != null) {
                mCurLeftOriginExposureReports.addAll(orderItem.exposureItem.originExposureReportList);
            }
        }
        synchronized (mCurLeftEffectExposureReports) {
            mCurLeftEffectExposureReports.clear();
            if (orderItem != null && orderItem.exposureItem != null
                    && orderItem.exposureItem.exposureReportList != null) {
                mCurLeftEffectExposureReports.addAll(orderItem.exposureItem.exposureReportList);
            }
        }
    }

    private AdOrderItem getCurrentOrderItem() {
        return mCurrentAdItem == null ? null : mCurrentAdItem.orderItem;
    }

    /**
     * Takes the played time from the ad player, when there is one.
     */
    private void refreshPlayedDuration() {
        if (mAdListener != null) {
            // Without a listener the last known value is kept. A stale value can therefore end up
            // in later reports.
            mAdPlayedDuration = mAdListener.reportPlayPosition();
        }
    }

    /**
     * The ad that played before a switch: its remaining exposures at its full length, then its
     * finish report.
     */
    public void reportWhenSwitchAd(int oldAdPosition) {
        // The full length of the old ad is used as the exposure time, so every report due within
        // it is sent. isSkip is false, so no skip reports are sent.
        int duration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, oldAdPosition, mIsVideoAd);
        doExposureReport(duration, false);
        doPlayReportWhenAdFinish();
    }

    public void doPlayReportWhenAdFinish() {
        reportPlay(UV_EVENT_FINISH, 0);
    }

    /**
     * Whether leaving now interrupts an ad that started and did not finish.
     */
    public boolean hasReportInterrupt() {
        // True from onStartAd until the ad is finished, skipped, fails or the controller goes, as
        // long as stopAd or destroy has not cleared the prepared flag.
        return mIsAdPrepared && !mIsAdFinished;
    }

    /**
     * All ads played to their end.
     */
    public void informAdFinished() {
        int duration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex, mIsVideoAd);
        // The current ad is treated as played to its full length, so all its remaining due
        // exposures are sent before the finish report.
        doExposureReport(duration, false);
        doPlayReportWhenAdFinish();
        mIsAdFinished = true;
    }

    public void informAdSkipped(QAdBaseVideoView.SkipCause cause) {
        QAdLog.i(TAG, "informAdSkipped: " + cause);
        // The played time is refreshed from the player before it is used for the skip time and the
        // exposure time.
        refreshPlayedDuration();
        if (cause == QAdBaseVideoView.SkipCause.USER_SKIP || cause == QAdBaseVideoView.SkipCause.FORCE_SKIP) {
            mSkipped = true;
            // For example, 20000 ms played with 15000 ms of earlier ads gives a skip time of 5000
            // ms. Other skip causes leave mSkipped false, and their exposure time is computed the
            // same way.
            mSkippTime = mAdPlayedDuration - getPreAdDurationMs();
        }
        doExposureReportWhenSkip();
        // The interrupt is checked before mIsAdFinished is set, because setting it first would
        // suppress the interrupt report.
        if (hasReportInterrupt()) {
            reportPlay(UV_EVENT_INTERRUPT, 0);
        }
        mIsAdFinished = true;
    }

    /**
     * The main video played: nothing of the ad is left to report.
     */
    public void informVideoPlayed() {
        destroy();
    }

    public void skipCurAd(boolean ignoreOther) {
        if (mAdListener == null) {
            QAdLog.w(TAG, "skipCurAd: no listener");
            return;
        }
        mSkipped = true;
        // Unlike informAdSkipped, this neither sets mIsAdFinished nor reports an interrupt; the
        // listener is told to skip only after the exposures are sent.
        mAdPlayedDuration = mAdListener.reportPlayPosition();
        mSkippTime = mAdPlayedDuration - getPreAdDurationMs();
        doExposureReportWhenSkip();
        mAdListener.onForceSkipAd(ignoreOther);
    }

    public void stopAd() {
        if (hasReportInterrupt()) {
            reportPlay(UV_EVENT_INTERRUPT, 0);
        }
        // Clearing the prepared flag after the interrupt check keeps a later destroy from
        // reporting the same interrupt again.
        mIsAdPrepared = false;
    }

    public void onPlayerError(int errorCode) {
        QAdLog.i(TAG, "onPlayerError: " + errorCode);
        reportPlay(UV_EVENT_ERROR, errorCode);
        // Status 6 is passed with the position into the current ad and that ad's full length.
        onPlayerStatusReport(6, mAdPlayedDuration - getPreAdDurationMs(),
                QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex, mIsVideoAd));
        mIsAdFinished = true;
    }

    /**
     * The last report before the controller goes: an ad that is still playing counts as left.
     */
    public void doLastFrameReport(int reportFlag) {
        if (hasReportInterrupt()) {
            // reportFlag becomes the error code of the interrupt play report; mIsAdFinished keeps
            // it from being sent twice.
            reportPlay(UV_EVENT_INTERRUPT, reportFlag);
            mIsAdFinished = true;
        }
    }

    public void doExposureReportWhenSkip() {
        // After a user or forced skip, the frozen skip time is used. Otherwise the live time into
        // the current ad is used.
        int exposureTime = mSkipped ? mSkippTime : mAdPlayedDuration - getPreAdDurationMs();
        doExposureReport(exposureTime, true);
    }

    /**
     * Sends the current ad's exposure reports due at exposureTime (ms into the ad), once each;
     * with isSkip, the ones not yet due go as skip reports.
     */
    public void doExposureReport(int exposureTime, boolean isSkip) {
        // Origin reports go with the origin exposure type and effect reports with the render type,
        // each drained from its own pending list.
        doExposureReport(mCurLeftOriginExposureReports, QAdStandardExposureReportInfo.EXPOSURE_TYPE_ORIGIN,
                exposureTime, isSkip);
        doExposureReport(mCurLeftEffectExposureReports, QAdStandardExposureReportInfo.EXPOSURE_TYPE_RENDER,
                exposureTime, isSkip);
    }

    private void doExposureReport(ArrayList<AdReport> reports, int exposureType, int exposureTime, boolean isSkip) {
        AdOrderItem orderItem = getCurrentOrderItem();
        // Without a current order item nothing is sent and the pending reports are kept.
        if (orderItem == null) {
            return;
        }
        String encryptData = QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId);
        synchronized (reports) {
            Iterator<AdReport> iterator = reports.iterator();
            while (iterator.hasNext()) {
                AdReport report = iterator.next();
                // For example, reports due at 0, 2000 and 5000 ms with an exposure time of 3000
                // send the first two. A later skip at 4000 sends the 5000 ms report as a skip
                // report.
                if (exposureTime >= report.reportTime) {
                    QAdStandardExposureReportInfo info = QAdStandardExposureReportInfo.createExposureInfo(
                            report, orderItem, exposureType, encryptData, exposureTime);
                    if (info != null) {
                        info.sendReport(null);
                    }
                    // Each report is removed once it is handled, even when no report info was
                    // built, so it is never sent twice.
                    iterator.remove();
                } else if (isSkip) {
                    QAdSkipVideoExposureReport info = QAdSkipVideoExposureReport.createExposureInfo(
                            report, orderItem, exposureType, encryptData, exposureTime);
                    if (info != null) {
                        info.sendReport(null);
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Reports the empty orders of the response once (only when force is set, or when no ad
     * played).
     */
    public void doEmptyReport(boolean force) {
        // A forced call skips only the prepared check; the once-only guard still applies.
        if (mHasEmptyReported || (!force && mIsAdPrepared)) {
            return;
        }
        List<AdInsideEmptyItemWrapper> emptyItems = mEmptyAdList;
        if (emptyItems == null || emptyItems.isEmpty()) {
            return;
        }
        // The flag is set before anything is sent, so a failure part way through does not lead to
        // a repeat.
        mHasEmptyReported = true;
        String encryptData = QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId);
        for (AdInsideEmptyItemWrapper wrapper : emptyItems) {
            // Wrappers without an empty item are skipped; the others each send one empty report
            // and one exposure callback.
            if (wrapper == null || wrapper.insideEmptyItem == null) {
                continue;
            }
            AdOrderItem orderItem = wrapper.insideEmptyItem.orderItem;
            QAdStandardEmptyReportInfo info = QAdStandardEmptyReportInfo.createClickReportInfo(orderItem, encryptData);
            if (info != null) {
                info.sendReport(null);
            }
            onEmptyOrderExpose(orderItem);
        }
    }

    private void reportPlay(int uvEventId, int errorCode) {
        // Nothing is reported without a report controller or a current ad.
        if (mQAdReportController == null || mCurrentAdItem == null) {
            return;
        }
        refreshPlayedDuration();
        // For example, 20000 ms played with 15000 ms of earlier ads gives 5000 ms. A negative
        // result, from a position behind the earlier ads' total, is sent as 0.
        int adPlayTime = mAdPlayedDuration - getPreAdDurationMs();
        AdVideoPlayReportData data = new AdVideoPlayReportData();
        data.uvEventId = uvEventId;
        data.vrObject = mCurrentAdItem.orderItem;
        data.errorCode = errorCode;
        data.isMaxViewShowing = false;
        data.from = mFrom;
        data.playData = AdVideoPlayData.builder()
                .videoItem(mCurrentAdItem.videoItem)
                .adPlayTime(Math.max(adPlayTime, 0))
                .isMute(mIsMute)
                .videoInfo(mQAdVideoInfo)
                .build();
        // Goes through the report controller's vrPlayReportWithRepeat with the current order item
        // as the report object.
        mQAdReportController.vrPlayReportWithRepeat(data);
    }

    public void destroy() {
        // The last report has to run while the listener is still set, because reportPlay reads the
        // played position from it.
        doLastFrameReport(0);
        mIsAdPrepared = false;
        // After this, skipCurAd stops early and played time no longer refreshes.
        mAdListener = null;
    }

    @Override
    public void initVideoFunnelInfo() {
        if (mVideoFunnelInfo == null) {
            return;
        }
        // The funnel info takes the current video info and request id, so both must already be
        // set.
        mVideoFunnelInfo.setQAdVideoInfo(mQAdVideoInfo);
        mVideoFunnelInfo.setRequestId(mRequestId);
        if (mVideoFunnelReporter != null) {
            // The reporter gets the filled funnel info here; a reporter set after this call does
            // not receive it.
            mVideoFunnelReporter.setFunnelInfo(mVideoFunnelInfo);
        }
    }

    @Override
    public void onCallSdkFunnel() {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.reportCallSdk();
        }
    }

    @Override
    public void onSendSSPFunnel() {
        if (mVideoFunnelReporter != null) {
            // Each funnel event is forwarded with fixed status codes and is dropped when no
            // reporter is set.
            mVideoFunnelReporter.reportSendSSP(1, 0);
        }
    }

    @Override
    public void onFailSendSSPFunnel(int failReason) {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.reportSendSSP(2, failReason);
        }
    }

    @Override
    public void onReceivedSSPFunnel(String reportParams) {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.reportReceivedSSP(4, 0, reportParams, 0);
        }
    }

    @Override
    public void onFailReceivedSSPFunnel(int failReason, int errCode) {
        if (mVideoFunnelReporter != null) {
            mVideoFunnelReporter.reportReceivedSSP(6, failReason, null, errCode);
        }
    }

    @Override
    public void onPlayerStatusReport(int playStatus, int currPos, int totalDur) {
        if (mVideoFunnelReporter != null) {
            // Dropped when no reporter is set.
            mVideoFunnelReporter.reportPlayerStatus(playStatus, currPos, totalDur);
        }
    }
}
