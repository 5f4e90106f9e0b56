/*
 * Handles the image splash's user events and reports. Both onTouch overloads record the last down
 * and up positions. onClick picks a handler call from the clicked element's id and passes those
 * positions, the loader's width and height, and the milliseconds since onShow. onShow stamps the
 * show time and posts the exposure reports to the IO thread. init must run before a banner or
 * content click, because makeClickInfo reads the loader without a null check. The bind, inflate,
 * ad-end and dialog callbacks do nothing.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewReportHandler;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.event.Event;

import java.util.HashMap;

public class QAdDrImagePresenterListener implements IPresenterListener {

    private static String TAG = "QAdDrImagePresenterListener";

    private QADSplashAdLoader mQadSplashAdLoader;
    private IQADSplashViewEventHandler mQADSplashViewEventHandler;
    private IQADSplashViewReportHandler mQADSplashViewReportHandler;

    private long startBindTimeStamp;
    /**
     * Last down and up positions, written by the onTouch overloads and read only by makeClickInfo.
     * They start at 0 and keep their value until the next matching action, so a click with no
     * recorded touch reports zeros.
     */
    private float mSplashViewTouchDownX = 0.0F;
    private float mSplashViewTouchDownY = 0.0F;
    private float mUpX = 0F;
    private float mUpY = 0F;

    /**
     * Stamped in onShow and subtracted from the click time, so a click 1500 ms after onShow yields
     * 1500.
     */
    private long mStartShowTime = 0L;

    public void onBeginBind() {

    }

    public void onEndBind(final boolean success) {
    }

    /**
     * Packs the four coordinates and the loader's size as strings under fixed keys, e.g. a down at
     * 120.5 gives DOWN_X "120.5"; the loader must already be set by init.
     */
    private HashMap<String, String> makeClickInfo(float touchDownX, float touchDownY, float upX, float upY) {
        HashMap<String, String> extraInfo = new HashMap();
        extraInfo.put("DOWN_X", String.valueOf(touchDownX));
        extraInfo.put("DOWN_Y", String.valueOf(touchDownY));
        extraInfo.put("UP_X", String.valueOf(upX));
        extraInfo.put("UP_Y", String.valueOf(upY));
        extraInfo.put("WIDTH", String.valueOf(this.mQadSplashAdLoader.getWidth()));
        extraInfo.put("HEIGHT", String.valueOf(this.mQadSplashAdLoader.getHeight()));
        return extraInfo;
    }

    public void onInflate(final boolean success) {
    }

    public void onAdEnd() {
    }

    public void onClick(View view, BaseElement baseElement) {
        // Only three element ids are handled and any other id is ignored. For the skip button,
        // cancelType is set to 1 before the handler null check, so it changes even when no handler
        // is present.
        if ("ad_skip".equals(baseElement.getId())) {
            QAdLinkageSplashManager.INSTANCE.cancelType = 1;
            if (this.mQADSplashViewEventHandler == null) {
                return;
            }

            this.mQADSplashViewEventHandler.onSkipButtonClick(view, baseElement, this.mQadSplashAdLoader);
        } else if ("ad_banner_container".equals(baseElement.getId())) {
            // The click map and elapsed time are built before the handler check, so they are
            // computed even when the handler is null and the method then returns.
            HashMap<String, String> clickInfoMap = this.makeClickInfo(this.mSplashViewTouchDownX, this.mSplashViewTouchDownY, this.mUpX, this.mUpY);
            long clickTimeFromSplashStart = System.currentTimeMillis() - this.mStartShowTime;
            if (this.mQADSplashViewEventHandler == null) {
                return;
            }
            this.mQADSplashViewEventHandler.onElementClick(view, baseElement, clickInfoMap, clickTimeFromSplashStart, this.mQadSplashAdLoader);
        } else if ("ad_content_container".equals(baseElement.getId())) {
            HashMap<String, String> clickInfoMap = this.makeClickInfo(this.mSplashViewTouchDownX, this.mSplashViewTouchDownY, this.mUpX, this.mUpY);
            QAdLog.w(TAG, "splash mFrameLayout click, clickInfoMap: " + clickInfoMap);
            long clickTimeFromSplashStart = System.currentTimeMillis() - this.mStartShowTime;
            QAdLog.d(TAG, "clickTimeFromSplashStart: " + clickTimeFromSplashStart);
            if (this.mQADSplashViewEventHandler == null) {
                return;
            }
            this.mQADSplashViewEventHandler.onSplashViewClick(view, clickInfoMap, clickTimeFromSplashStart, this.mQadSplashAdLoader);
        }

    }

    public void onShow(View view) {
        this.mStartShowTime = System.currentTimeMillis();
        if (this.mQADSplashViewReportHandler != null) {
            // 曝光上报放到IO线程执行
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    QAdDrImagePresenterListener.this.mQADSplashViewReportHandler.doExposureReport(QAdDrImagePresenterListener.this.mQadSplashAdLoader);
                    QAdDrImagePresenterListener.this.mQADSplashViewReportHandler.doVRExposureReport(QAdDrImagePresenterListener.this.mQadSplashAdLoader, (View) view.getParent());
                }
            });
        }

    }

    /**
     * Stores the collaborators that onClick, onShow and makeClickInfo read later; any of them may
     * be null, and the handler calls check for that.
     */
    public void init(QADSplashAdLoader splashAdLoader, IQADSplashViewEventHandler QADSplashViewEventHandler, IQADSplashViewReportHandler QADSplashViewReportHandler) {
        this.mQadSplashAdLoader = splashAdLoader;
        this.mQADSplashViewEventHandler = QADSplashViewEventHandler;
        this.mQADSplashViewReportHandler = QADSplashViewReportHandler;
    }

    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }

        // Uses getAction rather than getActionMasked, so only exact ACTION_UP and ACTION_DOWN
        // values match; moves and other actions leave the stored positions unchanged. Raw
        // coordinates are taken.
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                this.mUpX = motionEvent.getRawX();
                this.mUpY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_DOWN:
                this.mSplashViewTouchDownX = motionEvent.getRawX();
                this.mSplashViewTouchDownY = motionEvent.getRawY();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouch(Event event) {
        if (event == null) {
            return;
        }

        // Same bookkeeping for the render engine's Event, reading its x and y fields directly.
        switch(event.action) {
            case android.view.MotionEvent.ACTION_UP:
                this.mUpX = event.x;
                this.mUpY = event.y;
                break;
            case android.view.MotionEvent.ACTION_DOWN:
                this.mSplashViewTouchDownX = event.x;
                this.mSplashViewTouchDownY = event.y;
                break;
            default:
                break;
        }
    }

    public void onDialogShow() {
    }

}
