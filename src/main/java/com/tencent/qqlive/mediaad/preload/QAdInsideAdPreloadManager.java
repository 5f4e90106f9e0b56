/*
 * Sends one ad preload request ahead of playback, keeps its processed result, and hands it to
 * waiting listeners, whichever of the response or the listener comes first. preLoad builds the
 * request and dispatches it through QAdPrerollModel; the response comes back through
 * mLoadFinishCallback to handlePreloadResponse, which passes it to InsideAdResponseDataProvider
 * with this object as the IPreLoadRequestListener, so a processed wrapper can land in
 * onRequestFinish. mPreloadStatus moves 0 (init), 1 (sent), 2 (response handled), 3 (result
 * delivered), and steps 1 to 3 are also reported to the report listener. reset returns the status
 * to 0 for the next preload.
 */
package com.tencent.qqlive.mediaad.preload;

import android.app.Application;
import android.content.MutableContextWrapper;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.controller.provider.InsideAdResponseDataProvider;
import com.tencent.qqlive.mediaad.data.InsideAdPreLoadInfo;
import com.tencent.qqlive.mediaad.data.InsideAdPreLoadRespWrapper;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.outlaunch.asynclayout.QAdAsyncLayoutInflateManager;
import com.tencent.qqlive.qadcore.outlaunch.asynclayout.QAdInflateItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.IVideoFunnelReporter;
import com.tencent.qqlive.report.videofunnel.reporter.PreVideoFunnelReporter;
import com.tencent.qqlive.util.QAdTraceUtils;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;
import com.tencent.qqlive.utils.ListenerMgr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the preload entry point and as its own request listener, which is how the processed
 * response is stored.
 */
public class QAdInsideAdPreloadManager implements IQAdInsideAdPreload, IPreLoadRequestListener {

    public static final String TAG = "[QAd]PreloadInsideAd";
    /**
     * Volatile because preLoad writes it and doPreloadStatusCallback reads it outside the object
     * lock.
     */
    private volatile IQAdPreloadReportListener mAdPreloadReportListener;
    private InsideAdPreLoadInfo mInsideAdPreLoadInfo;
    private volatile InsideAdPreLoadRespWrapper mInsideAdPreLoadRespWrapper;
    /**
     * Id returned by QAdPrerollModel.doRequest, handed back to the response provider so it can
     * match the response to the request.
     */
    private int mNextWorkId;
    /**
     * Set by registerLoadFinishListener to tell handlePreloadResponse that a consumer is already
     * waiting; cleared only by reset.
     */
    private final AtomicBoolean mIsPreloadGetCalled = new AtomicBoolean(false);
    /**
     * The boolean argument is dropped; only the response code and body reach
     * handlePreloadResponse.
     */
    public QAdPrerollModel.OnModelLoadFinishCallback mLoadFinishCallback =
            (i, z, adInsideVideoResponse) -> handlePreloadResponse(i, adInsideVideoResponse);
    private IVideoFunnelReporter mPreReporter;
    private final ListenerMgr<IPreLoadRequestListener> mRequestListener = new ListenerMgr<>();
    private String mRequestId;
    /**
     * Holds the InsideAdPreloadStatus values, though the methods compare against the raw literals
     * 1, 2 and 3.
     */
    private final AtomicInteger mPreloadStatus = new AtomicInteger(0);

    @Retention(RetentionPolicy.SOURCE)
    public @interface InsideAdPreloadStatus {
        public static final int AD_PRELOAD_CALLBACK_FINISH = 3;
        public static final int AD_PRELOAD_INIT = 0;
        public static final int AD_PRELOAD_REQUEST_BEGIN = 1;
        public static final int AD_PRELOAD_REQUEST_FINISH = 2;
    }

    /**
     * The JVM creates the single instance once, when getInstance first touches this class.
     */
    public static class Holder {
        private static final QAdInsideAdPreloadManager sHolder = new QAdInsideAdPreloadManager();

        private Holder() {
        }
    }

    /**
     * Copies only cover id, vid, previous vid and flow id; returns null for null input.
     */
    private QAdVideoInfo createVideoInfo(AdVideoInfo adVideoInfo) {
        if (adVideoInfo == null) {
            return null;
        }
        QAdVideoInfo qAdVideoInfo = new QAdVideoInfo();
        qAdVideoInfo.setCid(adVideoInfo.coverId);
        qAdVideoInfo.setVid(adVideoInfo.vid);
        qAdVideoInfo.setSecondPlayVid(adVideoInfo.preVid);
        qAdVideoInfo.setFlowId(adVideoInfo.flowId);
        return qAdVideoInfo;
    }

    /**
     * Skipped silently when there is no application context or the sub-thread inflate flag is off.
     */
    private void doInsideAdViewPreload() {
        Application appContext = QADUtilsConfig.getAppContext();
        if (appContext != null && QAdInsideVideoConfig.sEnableInflateViewInSubThread.get()) {
            QAdLog.i(TAG, "doInsideAdViewPreload");
            MutableContextWrapper contextWrapper = new MutableContextWrapper(appContext);
            // The MutableContextWrapper lets the inflated view's base context be swapped later via
            // setBaseContext.
            QAdAsyncLayoutInflateManager.getInstance().asyncInflateViews(contextWrapper, new QAdInflateItem(R.layout.preroll_ad_view, new FrameLayout(contextWrapper)));
        }
    }

    private void doPreloadStatusCallback(int i) {
        IQAdPreloadReportListener adPreloadReportListener = getAdPreloadReportListener();
        if (adPreloadReportListener != null) {
            adPreloadReportListener.onAdPreloadCallback(i);
        }
    }

    /**
     * Only from status 2 does this advance to 3 and deliver the stored wrapper; in any other
     * status listeners get null.
     */
    private synchronized void doRequestFinishCallback() {
        if (this.mPreloadStatus.get() != 2) {
            notifyRequestFinish((InsideAdPreLoadRespWrapper) null);
        } else {
            QAdLog.i(TAG, "callback requestFinish end");
            // The report fires before the status changes, and the delivered wrapper may still be
            // null if onRequestFinish has not run since reset.
            doPreloadStatusCallback(3);
            this.mPreloadStatus.set(3);
            notifyRequestFinish(this.mInsideAdPreLoadRespWrapper);
        }
    }

    public static QAdInsideAdPreloadManager getInstance() {
        return Holder.sHolder;
    }

    /**
     * Shares the lock with registerLoadFinishListener, so exactly one side delivers: if the
     * response is handled first, the flag is false and registration later sees status 2; if
     * registration comes first, the status is still 1 and this method sees the flag.
     */
    private synchronized void handlePreloadResponse(int i, AdInsideVideoResponse adInsideVideoResponse) {
        QAdTraceUtils.begin("inside_pre_ad_preload_handle_response");
        doPreloadStatusCallback(2);
        InsideAdResponseDataProvider insideAdResponseDataProvider = new InsideAdResponseDataProvider();
        InsideAdPreLoadInfo insideAdPreLoadInfo = this.mInsideAdPreLoadInfo;
        // Passes a null definition when preLoad was never called, and whatever reporter preLoad
        // last created.
        insideAdResponseDataProvider.handleAdResponse(this.mNextWorkId, i, adInsideVideoResponse, insideAdPreLoadInfo == null ? null : insideAdPreLoadInfo.defn, this, this.mPreReporter);
        this.mPreloadStatus.set(2);
        QAdLog.i(TAG, "handle preload response end");
        if (this.mIsPreloadGetCalled.get()) {
            doRequestFinishCallback();
        }
        // View pre-inflation runs after every handled response, whether or not anyone was
        // notified.
        doInsideAdViewPreload();
        QAdTraceUtils.end();
    }

    private void notifyRequestFinish(final InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper) {
        // Each registered listener is called with the same wrapper; null entries are skipped.
        this.mRequestListener.startNotify(listener -> {
            if (listener != null) {
                listener.onRequestFinish(insideAdPreLoadRespWrapper);
            }
        });
    }

    @Override
    public String getRequestId() {
        return this.mRequestId;
    }

    private IQAdPreloadReportListener getAdPreloadReportListener() {
        return this.mAdPreloadReportListener;
    }

    @Override
    public synchronized boolean isPreloadRequestSend() {
        int i = this.mPreloadStatus.get();
        QAdLog.i(TAG, "isPreloadRequestSend, preloadStatus = " + i);
        // True only while the request is in flight or handled but not yet delivered; false at 0
        // and after delivery (3).
        return i == 1 || i == 2;
    }

    @Override
    public synchronized void onRequestFinish(InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper) {
        // Receives the provider's processed result; it is pushed to listeners later by
        // doRequestFinishCallback.
        this.mInsideAdPreLoadRespWrapper = insideAdPreLoadRespWrapper;
    }

    /**
     * Only the request dispatch holds the lock. Report listener status 1 fires even when the
     * parameters are rejected, and a rejected call leaves mPreloadStatus unchanged. Each accepted
     * call creates a new request id.
     */
    @Override
    public void preLoad(InsideAdPreLoadInfo insideAdPreLoadInfo, IQAdPreloadReportListener iQAdPreloadReportListener) {
        QAdTraceUtils.begin("inside_pre_ad_preload_init");
        // Stored before validation, so even a rejected call replaces the previous info and report
        // listener.
        this.mInsideAdPreLoadInfo = insideAdPreLoadInfo;
        this.mAdPreloadReportListener = iQAdPreloadReportListener;
        doPreloadStatusCallback(1);
        if (QAdInsidePreloadDataHelper.isPreLoadParamsInValid(insideAdPreLoadInfo)) {
            QAdLog.i(TAG, "preLoad fail, adInsidePreLoadInfo params invalid");
        } else {
            AdVideoInfo makeQAdVideoInfo = QAdInsidePreloadDataHelper.makeQAdVideoInfo(insideAdPreLoadInfo);
            // getRequestId returns the id of the latest accepted call.
            this.mRequestId = AdCoreUtils.getUUID();
            AdInsideVideoRequest makeAdInsidePreloadVideoRequest = QAdInsidePreloadDataHelper.makeAdInsidePreloadVideoRequest(makeQAdVideoInfo, this.mRequestId, 1, insideAdPreLoadInfo.freeNetFlowMap);
            // When no request is built, mPreReporter keeps its previous value, and that value is
            // what the response handler receives.
            if (makeAdInsidePreloadVideoRequest != null) {
                this.mPreReporter = new PreVideoFunnelReporter();
                VideoFunnelInfo videoFunnelInfo = new VideoFunnelInfo(createVideoInfo(makeQAdVideoInfo), this.mRequestId, null);
                VRFunnelSceneTypeUtils.initOutLaunchSceneType(videoFunnelInfo, 1);
                this.mPreReporter.setFunnelInfo(videoFunnelInfo);
                this.mPreReporter.reportCallSdk();
                this.mPreReporter.reportSendSSP(1, 0);
                QAdVideoHelper.setExtraVrReport(makeAdInsidePreloadVideoRequest, false, true);
            }
            // Sets the work id and status 1 together under the lock that handlePreloadResponse and
            // registerLoadFinishListener use.
            synchronized (this) {
                this.mNextWorkId = new QAdPrerollModel(this.mLoadFinishCallback, false).doRequest(makeAdInsidePreloadVideoRequest);
                QAdLog.i(TAG, "send preload request begin");
                this.mPreloadStatus.set(1);
            }
        }
        QAdTraceUtils.end();
    }

    @Override
    public synchronized void registerLoadFinishListener(IPreLoadRequestListener iPreLoadRequestListener) {
        // Set even before any request exists, so a response handled later is delivered straight
        // away.
        this.mIsPreloadGetCalled.set(true);
        int i = this.mPreloadStatus.get();
        QAdLog.i(TAG, "registerLoadFinishListener status = " + i);
        this.mRequestListener.register(iPreLoadRequestListener);
        // At status 1 the listener waits for the response; at 0 or 3 nothing is delivered here.
        if (i == 2) {
            doRequestFinishCallback();
        }
    }

    @Override
    public void reset() {
        QAdLog.i(TAG, "reset");
        this.mPreloadStatus.set(0);
        this.mIsPreloadGetCalled.set(false);
        this.mInsideAdPreLoadRespWrapper = null;
    }

    @Override
    public void unRegisterLoadFinishListener(IPreLoadRequestListener iPreLoadRequestListener) {
        this.mRequestListener.unregister(iPreLoadRequestListener);
    }

    private QAdInsideAdPreloadManager() {
    }
}
