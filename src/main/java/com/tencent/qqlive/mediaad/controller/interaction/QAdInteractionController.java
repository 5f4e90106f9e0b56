/*
 * Base controller for an ad's light interaction widget; subclasses supply the interaction JSON and
 * sub type. init stores the ad data, builds the widget through QAdInteractionHelper, registers
 * itself as the widget's listener and, when easter eggs are supported, resolves the egg page
 * package (local cache first, download second) and preloads it on the UI thread. Widget callbacks
 * record when interaction starts and lock or unlock screen rotation through the event listener. On
 * success they build action and click report info, then open either the easter egg page or the
 * landing page. init must run before attaching or interacting, and rotation events need an event
 * listener to be set.
 */
package com.tencent.qqlive.mediaad.controller.interaction;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaDownloadManager;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdInteractionWidget;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.interactive.report.QAdInteractionEasterEggReportHandler;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggDefaultHandler;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggHelper;
import com.tencent.qqlive.qadcommon.interactive.toolbox.IEasterEggHalfPageListener;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInteractionHelper;

/**
 * Desc: 处理定帧与贴片广告数据中interactionInfo的互动逻辑
 * 子类：提供各自的互动信息
 */

public abstract class QAdInteractionController<V extends View> implements QAdInteractionListener {

    public static final String TAG = "QAdInteractionController";

    public QAdInteractionEventListener mEventListener;                 // 互动的事件回调
    public QAdInteractionWidget mInteractionWidget;                    // 动态加载的互动控件
    public Context mContext;                                           // 互动控件的Activity的Context
    /**
     * Set in onStartInteractive and 0 until then; used as the AdIn position of the easter egg
     * report handler.
     */
    private long mAdInTimeMills;                                       // 正在互动的时刻，对应ADIN上报
    /**
     * Overwritten by init from the interaction info; the default only holds before init.
     */
    public boolean mSupportEasterEgg = true;                                 // 是否支持彩蛋

    public String mRequestId;                                          // 请求流程Id
    public AdOrderItem mAdOrderItem;
    public AdShareItem mAdShareItem;
    public AdInSideExtraReportItem mAdInSideExtraReportItem;
    public AdInteractionInfo mInteractInfo;                            // 用于控制层、UI层及互动层传递
    /**
     * Resolved local path of the easter egg page; once non-empty, fetchInteractRes returns early
     * and prepareLoadSuccess reports ready.
     */
    private String mEasterEggPagePath;
    public V mContainerView;

    public ViewGroup mRootView;

    /**
     * Last value from onInteractiveProgress; only logged.
     */
    public int mProgress;

    public QAdInteractionController(Context context) {
        mContext = QADUtil.getActivityThoughContext(context);
    }

    public void init(String requestId, AdInteractionInfo info, AdOrderItem orderItem,
                     AdShareItem shareItem, AdInSideExtraReportItem adInSideExtraReportItem) {
        mRequestId = requestId;
        mInteractInfo = info;
        mAdOrderItem = orderItem;
        mAdShareItem = shareItem;
        mAdInSideExtraReportItem = adInSideExtraReportItem;
        // May be null; then no listener is registered, nothing is fetched and onInteractionSuccess
        // returns early.
        mInteractionWidget = QAdInteractionHelper.initInteractionWidget(mContext, mInteractInfo, mAdOrderItem);
        mSupportEasterEgg = QAdInteractionHelper.supportEasterEgg(mInteractInfo);
        QAdLog.i(TAG, "QAdLightInteractionController finishInit , QAdLightInteractionWidget is null ? " + (mInteractionWidget == null));
        if (mInteractionWidget != null) {
            mInteractionWidget.setInteractionListener(this);
            if (mSupportEasterEgg) {
                fetchInteractRes();
            }
        }
    }

    private void fetchInteractRes() {
        // Skips the fetch when the path is already known, so a repeated init does not resolve the
        // package again.
        if (!TextUtils.isEmpty(mEasterEggPagePath)) {
            return;
        }
        String sourceUrl = QAdInteractionHelper.getEggZipUrl(mInteractInfo);
        if (sourceUrl == null) {
            return;
        }
        // 先尝试使用本地缓存，失败时再去下载
        QAdRichMediaCache.generateIndexFilePath(sourceUrl, 2, new QAdRichMediaCache.GenerateIndexCallBack() {
            public boolean canLoadRichMedia = true;

            @Override
            public void onGetRichMediaUrlFailed() {
                QAdLog.i(TAG, "QAdLightInteractionController,fetchInteractRes failed! sourceUrl = " + sourceUrl);
                if (canLoadRichMedia) {
                    canLoadRichMedia = false;
                    fetchInteractRes(sourceUrl);
                }
            }

            @Override
            public void onGetRichMediaUrlSucceed(String richMediaUrl) {
                QAdLog.i(TAG, "QAdLightInteractionController,fetchInteractRes success !");
                // Both success paths store the path and then preload the page.
                mEasterEggPagePath = richMediaUrl;
                prepareLoadEasterEggInMain();
            }
        }, false);
    }

    /**
     * 无文件就下载的逻辑
     */
    private void fetchInteractRes(String sourceUrl) {
        // Registers a second index callback before starting the download through the download
        // manager; a failure here is only logged, leaving prepareLoadSuccess false while eggs are
        // supported.
        QAdRichMediaCache.generateIndexFilePath(sourceUrl, 2, new QAdRichMediaCache.GenerateIndexCallBack() {
            @Override
            public void onGetRichMediaUrlFailed() {
                QAdLog.i(TAG, "QAdLightInteractionController,fetchInteractRes2 failed! sourceUrl = " + sourceUrl);
            }

            @Override
            public void onGetRichMediaUrlSucceed(String richMediaUrl) {
                QAdLog.i(TAG, "QAdLightInteractionController,fetchInteractRes2 success !");
                mEasterEggPagePath = richMediaUrl;
                prepareLoadEasterEggInMain();
            }
        }, true);
        QAdRichMediaDownloadManager.get().loadRichMedia(sourceUrl);
    }

    /**
     * Ready when the egg page path is known or eggs are not supported, e.g. with mSupportEasterEgg
     * false this is true right after init.
     */
    public boolean prepareLoadSuccess() {
        return !TextUtils.isEmpty(mEasterEggPagePath) || !mSupportEasterEgg;
    }

    /**
     * 绑定到具体的容器中
     */
    public void attachToContainer(V baseView) {
        QAdLog.i(TAG, "attachToContainer , baseView is null ? " + (baseView == null));
        mContainerView = baseView;
        // The widget is handed to the container only if the container implements
        // IInteractionWidgetProvider; otherwise the container is just stored.
        if (mInteractionWidget != null && baseView instanceof IInteractionWidgetProvider) {
            ((IInteractionWidgetProvider) baseView).setInteractionWidget(mInteractionWidget);
        }
    }

    /**
     * 获取广告的样式，默认为0
     */
    public int getAdSubType() {
        return 0;
    }

    public void destroy() {
        if (mInteractionWidget != null) {
            mInteractionWidget.onClose();
        }
    }

    public abstract String getInteractionInfoJson();

    public void setActionHandlerEventListener(QAdActionHandler.IActionHandlerEventListener listener){
        mActionHandlerEventListener = listener;
    }

    /**
     * Passed to the action handler on each landing page jump, so it must be set before interaction
     * succeeds to take effect.
     */
    private QAdActionHandler.IActionHandlerEventListener mActionHandlerEventListener;

    /**
     * 跳转落地页
     */
    private void jumpLandingPage(QADCoreActionInfo coreActionInfo, QAdReportBaseInfo baseInfo) {
        QAdActionHandler orderActionHandler = QAdActionHandlerFactory
                                                .buildActionHandleWithActionInfo(coreActionInfo,mContext);
        // Full-screen flag comes from the root view size and is only set when a root view was
        // given.
        if (null != mRootView) {
            orderActionHandler.setIsRealFullScreen(Utils.isFullScreen(mRootView.getWidth(), mRootView.getHeight()));
        }
        orderActionHandler.setActionHandlerEventListener(mActionHandlerEventListener);
        orderActionHandler.doClick(baseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                QAdLog.d(TAG,"reporterType:" + reporterType + ",resultStr:" + resultStr + ",errCode:" + errCode);
            }
        });
    }

    /**
     * 跳转彩蛋激励详情
     */
    private void jumpEasterEgg(QADCoreActionInfo info, QAdReportBaseInfo baseInfo) {
        // The handler gets the subclass interaction JSON and the encrypted request id and is
        // installed through EasterEggHelper's static setters before the activity starts. The
        // half-page listener routes a half-page jump back to jumpLandingPage.
        EasterEggDefaultHandler easterEggDefaultHandler = new EasterEggDefaultHandler(info, baseInfo, getInteractionInfoJson(),
                QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), null);
        easterEggDefaultHandler.setReporterHandler(getReportHandler());
        EasterEggHelper.setEasterEggHandler(easterEggDefaultHandler);
        EasterEggHelper.setEasterEggHalfPageListener(new IEasterEggHalfPageListener() {
            @Override
            public void onJumpHalfPage(QADCoreActionInfo coreActionInfo, QAdReportBaseInfo baseInfo) {
                jumpLandingPage(coreActionInfo, baseInfo);
            }
        });
        EasterEggHelper.startEasterEggWebActivity(mContext);
    }

    private void prepareLoadEasterEggInMain() {
        // 在主线程中执行
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from both rich media callbacks once a page path is stored.
                prepareLoadEasterEgg();
            }
        });
    }

    /**
     * 预加载彩蛋数据
     */
    private void prepareLoadEasterEgg() {
        QAdMTAReportUtils.reportUserEvent(TAG, "prepareLoadEasterEgg", "EasterEggHelper.preLoadEasterEggWeb");
        EasterEggHelper.preLoadEasterEggWeb(mContext, mEasterEggPagePath);
    }

    /**
     * 支持彩蛋时跳转彩蛋激励详情，否则跳转落地页
     */
    private void jump(QADCoreActionInfo info, QAdReportBaseInfo baseInfo) {
        // 互动的落地页
        baseInfo.setDestUrl(mInteractInfo.destUrl);
        if (mSupportEasterEgg) {
            // The egg branch sends the click report directly, while the landing branch reports
            // through the action handler's doClick.
            baseInfo.sendReport(null);
            QAdMTAReportUtils.reportUserEvent(TAG, "open EasterEgg", "onInteractionSuccess");
            jumpEasterEgg(info, baseInfo);
        } else {
            jumpLandingPage(info, baseInfo);
        }
    }

    /**
     * 横屏的情况下，旋转为竖屏
     */
    private void rotateToPortrait() {
        // Event code 4 is sent only when the screen is landscape and an event listener is set.
        // Codes used here: 1 click with a Point, 2 lock, 3 unlock, 4 rotate to portrait.
        boolean isLandScape = Utils.isLandscape(mContext);
        if (mEventListener != null && isLandScape) {
            mEventListener.onInteractionEvent(4, "");
        }
    }

    /**
     * True after a lock or a view click and cleared by unlock; onClose unlocks only while it is
     * set.
     */
    private boolean mHasLockScreen;

    /**
     * 互动状态区间 锁定屏幕切换
     */
    private void lockScreenRotate() {
        // Without an event listener the flag stays unchanged and no event is sent, here and in
        // unlockScreenRotate.
        if (mEventListener != null) {
            mHasLockScreen = true;
            QAdLog.i(TAG, "lockScreenRotate");
            mEventListener.onInteractionEvent(2, "");
        }
    }

    /**
     * 互动状态区间 解锁屏幕切换
     */
    private void unlockScreenRotate() {
        if (mEventListener != null) {
            mHasLockScreen = false;
            QAdLog.i(TAG, "unlockScreenRotate");
            mEventListener.onInteractionEvent(3, "");
        }
    }

    private QAdInteractionEasterEggReportHandler getReportHandler() {
        // AdIn is the interaction start time (0 if interaction never started) and AdOut is the
        // moment the egg page is opened.
        QAdInteractionEasterEggReportHandler reporterHandler = new QAdInteractionEasterEggReportHandler(mAdOrderItem);
        reporterHandler.setAdInPosition(mAdInTimeMills);
        reporterHandler.setAdOutPosition(System.currentTimeMillis());
        return reporterHandler;
    }

    /**
     * 互动展示控件关闭，解锁屏幕切换
     */
    @Override
    public void onClose() {
        QAdLog.i(TAG, "onClose");
        // Avoids sending an unlock event when rotation was never locked.
        if (mHasLockScreen) {
            unlockScreenRotate();
        }

    }

    /**
     * 互动展示控件展示
     */
    @Override
    public void onShow() {
        QAdLog.i(TAG, "onSHow");
    }

    /**
     * 正常开始互动状态互动、积攒进度中……
     */
    @Override
    public void onStartInteractive() {
        QAdLog.i(TAG, "onStartInteractive");
        // Start time is recorded before locking so the report handler can use it as the AdIn
        // position.
        mAdInTimeMills = System.currentTimeMillis();
        lockScreenRotate();
    }

    @Override
    public void onStopInteractive() {
        QAdLog.i(TAG, "onStopInteractive , progress = " + mProgress);
        unlockScreenRotate();
    }

    @Override
    public void onInteractiveProgress(int progress) {
        mProgress = progress;
    }

    @Override
    public void onInteractionFailed() {
        QAdLog.i(TAG, "onInteractionFailed , progress = " + mProgress);
    }

    /**
     * 互动成功跳转落地页 || 彩蛋
     */
    @Override
    public void onInteractionSuccess() {
        QAdLog.i(TAG, "onInteractionSuccess , progress = " + mProgress);
        if (mInteractionWidget == null) {
            return;
        }
        QADCoreActionInfo info = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mAdShareItem, mAdInSideExtraReportItem, mRequestId);
        QAdReportBaseInfo baseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem,
                mRequestId, null, info.eAdActionType, 1014);
        boolean isDefaultSplitPage = LandPageJumpUtil.isSplitScreenHalfPage(info);
        // Rotation is skipped only for a default split-screen half page without an egg, e.g. half
        // page true and egg false gives no rotation, while egg true rotates.
        if (!isDefaultSplitPage || mSupportEasterEgg) {
            rotateToPortrait();
        }
        // 添加互动时的视频上报
        info.vrReportInfo = mInteractionWidget.getVideoReportInfo();

        jump(info, baseInfo);
    }

    /**
     * 互动view点击事件
     */
    @Override
    public void onInteractionViewClick(int x, int y) {
        QAdLog.i(TAG, "onInteractionViewClick,actionX = " + x + " , actionY = " + y);
        if (mEventListener != null) {
            // Marks the screen as locked without sending lock code 2, so a later onClose still
            // sends unlock code 3; with no listener nothing changes.
            mHasLockScreen = true;
            mEventListener.onInteractionEvent(1, new Point(x, y));
        }
    }

    /**
     * Without this listener no lock, unlock, rotate or click event is delivered.
     */
    public void setQAdInteractionEventListener(QAdInteractionEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * Only used to compute the full-screen flag for landing page jumps.
     */
    public void setRootView(ViewGroup rootView){
        mRootView = rootView;
    }
}
