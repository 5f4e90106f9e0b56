/*
 * Receives presenter events for the video splash. It records touch coordinates and show time,
 * turns template element clicks into splash event handler calls, and posts exposure and video-play
 * reports to the IO thread. init stores the loader and handlers that the later callbacks use.
 * onTouch writes the coordinate fields that onClick later reads to build click info.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.view.QAdSplashVideoDrView;
import com.tencent.qqlive.qadsplash.dynamic.widget.AbsMediaPlayer;
import com.tencent.qqlive.qadsplash.dynamic.widget.AbsPlayerReversionElement;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.event.Event;

import java.util.HashMap;
import java.util.Map;

public class QAdDrVideoPresenterListener implements IPresenterListener {

    private static String TAG = "QAdDrVideoPresenterListener";

    private QADSplashAdLoader mQadSplashAdLoader;
    private IQADSplashViewEventHandler mQADSplashViewEventHandler;
    private IQADSplashViewReportHandler mQADSplashViewReportHandler;

    /**
     * Down and up coordinates from the latest touch events of either source, kept until
     * overwritten and reused for every click.
     */
    private float mSplashViewTouchDownX = 0;
    private float mSplashViewTouchDownY = 0;
    private float mUpX = 0;
    private float mUpY = 0;
    /**
     * Set in onShow; onClick measures click delay in milliseconds from it.
     */
    private long mStartShowTime = 0;
    @Override
    public void onInflate(boolean success) {

    }

    @Override
    public void init(QADSplashAdLoader adLoader, IQADSplashViewEventHandler splashViewEventHandler, IQADSplashViewReportHandler handler) {
        mQadSplashAdLoader = adLoader;
        mQADSplashViewEventHandler = splashViewEventHandler;
        mQADSplashViewReportHandler = handler;
    }

    @Override
    public void onBeginBind() {

    }

    @Override
    public void onEndBind(boolean bindResult) {

    }

    /**
     * The show time is taken on the caller's thread. Both exposure reports run on the IO thread,
     * and the VR one uses the view's parent.
     */
    @Override
    public void onShow(final View view) {
        mStartShowTime = System.currentTimeMillis();

        if (mQADSplashViewReportHandler != null) {
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    mQADSplashViewReportHandler.doExposureReport(mQadSplashAdLoader);
                    mQADSplashViewReportHandler.doVRExposureReport(mQadSplashAdLoader, (View) (view.getParent()));
                }
            });
        }
    }

    @Override
    public void onAdEnd() {

    }

    @Override
    public void onDialogShow() {

    }

    public void onVideoPrepared(AbsPlayerReversionElement<AbsMediaPlayer> player) {
    }

    /**
     * The player view is read on the calling thread. The order is parsed and the VR start report
     * sent on the IO thread, only when the player's parent is a View.
     */
    public void onVideoStart(final AbsPlayerReversionElement<AbsMediaPlayer> splashVideo) {
        final AbsMediaPlayer player = splashVideo.getTargetView();
        QAdThreadManager.INSTANCE.execIo(new Runnable() { // 在Io中开启上报
            @Override
            public void run() {
                final SplashAdOrderInfo order = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);

                if (player != null && player.getParent() instanceof View) {
                    SplashVrReportHandler.doVRStartPlayReport(order, (View) player.getParent());
                }
            }
        });
    }


    /**
     * A natural end reports the video's full duration from the order, not the player position, as
     * event 4.
     */
    public void onVideoEnd(AbsPlayerReversionElement<AbsMediaPlayer> player) {
        if (player == null) return;
        final AbsMediaPlayer videoPlayer = player.getTargetView();
        long lastPosition = OrderUtils.getSplashVideoTime(OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader));
        doVRFinishReport(videoPlayer, lastPosition, 4);
    }

    /**
     * An error reports event 5 at the position reached, or 0 when there is no player view.
     */
    public void onVideoError(AbsPlayerReversionElement<AbsMediaPlayer> player) {
        if (mQadSplashAdLoader == null) return;
        AbsMediaPlayer videoPlayer = player.getTargetView();
        long lastPosition =  videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
        doVRFinishReport(videoPlayer, lastPosition, 5);
    }

    /**
     * A video stopped before its end gets the finish report (event 4) at the position it reached.
     */
    public void onVideoStop(AbsPlayerReversionElement<AbsMediaPlayer> player) {
        if (player == null) return;
        AbsMediaPlayer videoPlayer = player.getTargetView();
        long lastPosition = videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
        doVRFinishReport(videoPlayer, lastPosition, 4);
    }

    public void onVolumeChanged(float volume) {

    }

    /**
     * The order is parsed inside the IO task, so it reflects the loader's state when the task
     * runs.
     */
    private void doVRFinishReport(final View view, final long position, final int event){
        QAdThreadManager.INSTANCE.execIo(new Runnable() { // 在Io中开启上报
            @Override
            public void run() {
                final SplashAdOrderInfo order = OrderUtils.parseSplashOrderInfo(mQadSplashAdLoader);
                SplashVrReportHandler.doVRFinishPlayReport(order, view, position, event);
            }
        });
    }


    /**
     * All values are stored as strings, e.g. a down x of 120.5 becomes "120.5". The ad's width and
     * height come from the loader.
     */
    private HashMap<String, String> makeClickInfo(float moveX, float moveY, float upX, float upY) {
        HashMap<String, String> clickInfo = new HashMap<>();
        clickInfo.put("DOWN_X", String.valueOf(moveX));
        clickInfo.put("DOWN_Y", String.valueOf(moveY));
        clickInfo.put("UP_X", String.valueOf(upX));
        clickInfo.put("UP_Y", String.valueOf(upY));
        clickInfo.put("WIDTH", String.valueOf(mQadSplashAdLoader.getWidth()));
        clickInfo.put("HEIGHT", String.valueOf(mQadSplashAdLoader.getHeight()));
        return clickInfo;
    }

    /**
     * Status is 1 when the view is muted and 0 when not, read at report time. View params are
     * added first, so status and eid overwrite any keys with the same names.
     */
    private void doMuteReport(final View view, final BaseElement element) {
        final int muteStatus = ((QAdSplashVideoDrView) view).getMute() ? 1 : 0;
        Map<String, Object> muteParams = new HashMap<>();
        muteParams.put("status", muteStatus);

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramsForView = QAdVideoReportUtils.paramsForView(view);
        if (paramsForView != null) {
            params.putAll(paramsForView);
        }
        params.putAll(muteParams);
        params.put("eid", element.getReportId());
        QAdVideoReportUtils.reportEvent("clck", params);
    }

    /**
     * Acts only on QAdSplashVideoDrView and dispatches on the element id; ids not listed are
     * ignored. Banner and content clicks carry the recorded coordinates and the delay since
     * onShow, and skip passes only the element.
     */
    @Override
    public void onClick(final View view, final BaseElement element) {
        if (element == null) {
            return;
        }

        if (view instanceof QAdSplashVideoDrView) {
            final HashMap<String, String> clickInfo = makeClickInfo(mSplashViewTouchDownX, mSplashViewTouchDownY, mUpX, mUpY);
            final long clickDelay = System.currentTimeMillis() - mStartShowTime;
            switch (element.getId()) {
                case "ad_banner_container":
                    if (mQADSplashViewEventHandler != null) {
                        mQADSplashViewEventHandler.onElementClick(view, element, clickInfo, clickDelay, mQadSplashAdLoader);
                    }
                    break;

                case "ad_content_container":
                    QAdLog.d(TAG, "clickTimeFromSplashStart: " + clickDelay);
                    if (mQADSplashViewEventHandler != null) {
                        mQADSplashViewEventHandler.onSplashViewClick(view, clickInfo, clickDelay, mQadSplashAdLoader);
                    }
                    break;

                case "ad_skip":
                    if (mQADSplashViewEventHandler != null){
                        mQADSplashViewEventHandler.onSkipButtonClick(view, element, mQadSplashAdLoader);
                    }
                    break;

                case "ad_mute":
                    doMuteReport(view,element);
                    break;
            }
        }
    }

    /**
     * Screen-raw coordinates; only down and up are stored, and other actions leave the fields
     * unchanged.
     */
    @Override
    public void onTouch(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSplashViewTouchDownX = event.getRawX();
                    mSplashViewTouchDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    mUpX = event.getRawX();
                    mUpY = event.getRawY();
                break;
            }
        }
    }

    /**
     * Template event coordinates go into the same fields, so whichever source reported last
     * supplies the click info.
     */
    @Override
    public void onTouch(Event event) {
        if (event != null) {
            switch (event.action) {
                case MotionEvent.ACTION_DOWN:
                    mSplashViewTouchDownX = event.x;
                    mSplashViewTouchDownY = event.y;
                    break;
                case MotionEvent.ACTION_UP:
                    mUpX = event.x;
                    mUpY = event.y;
                    break;
            }
        }
    }
}
