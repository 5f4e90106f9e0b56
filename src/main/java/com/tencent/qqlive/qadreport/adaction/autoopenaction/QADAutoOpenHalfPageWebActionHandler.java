/*
 * Handles an ad click by opening the H5 url as a split-screen half page after an optional delay.
 * This only happens in landscape, in real fullscreen, with a non-empty H5 url. While the page
 * shows, touches on it are tracked. A tap without movement, when interception is on, runs the
 * wrapped action handler's click and sends event 31 with false. A move while less than 3000 of ad
 * time is left defers that click until reset or destroy. mHasJump allows at most one such click
 * per instance, and extra data and the event listener are forwarded to the wrapped handler.
 */
package com.tencent.qqlive.qadreport.adaction.autoopenaction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdHalfPageHelper;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadcommon.splitpage.h5.SplitScreenAdHalfPageWebView;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 打开全局特定的H5处理器，打开后由处理器来决定，该H5是半屏还是全屏
 */
public class QADAutoOpenHalfPageWebActionHandler extends QADWebActionHandler {

    /**
     * 距离半屏页自动消失的有效时间，目前设置为3s
     */
    private static final int MAX_TIME_LEFT = 3000;
    /**
     * move容忍区域
     */
    private static final int MOVE_SLOP = 10;
    private static final String TAG = "QADAutoOpenHandler";

    /**
     * Supplies play-time figures: the time passed goes into the report's playTime on jump, and the
     * time left is compared with MAX_TIME_LEFT.
     */
    public interface IAutoOpenActionCallback {
        /**
         * 当前广告已经播放的时间，单位毫秒
         *
         * @return 当前广告已经播放的时间，单位毫秒
         */
        int getCurAdTimePass();

        int getCurAdTimeLeft();
    }

    /**
     * Set on the first jump and never cleared here, so later taps, reset or destroy cannot click
     * the wrapped handler again.
     */
    private boolean mHasJump = false;
    /**
     * Cleared on each ACTION_DOWN, then set once any move in the gesture passes the slop.
     */
    private boolean mHasMove = false;
    //是否需要在流程结束的时候跳转
    private boolean mShouldJumpWhenFinish = false;
    /**
     * Raw screen position of the down point or the last counted move, used as the base for the
     * slop check.
     */
    private float mLastMoveX;
    private float mLastMoveY;
    //是否拦截H5页面的点击事件
    private boolean mEnableInterceptH5ClickEvent = true;
    /**
     * Kept from doClick because the delayed runnable and jump both read it.
     */
    private QAdReportBaseInfo mReportBaseInfo;
    /**
     * Built from the same action info; jump calls its doClick to perform the actual click action.
     */
    private QAdActionHandler mHalfPageActionHandler;
    /**
     * Gathers view size, down and up positions and play time over a gesture, then attaches them to
     * the report on jump.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo mExtraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
    private IAutoOpenActionCallback mAutoOpenActionCallback;

    public QADAutoOpenHalfPageWebActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
        mHalfPageActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadCoreActionInfo, mContext);
    }

    @Override
    public void addExtraData(String key, Object value) {
        super.addExtraData(key, value);
        if (mHalfPageActionHandler != null) {
            mHalfPageActionHandler.addExtraData(key, value);
        }
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        this.mReportBaseInfo = reportBaseInfo;
        // 尝试打开半屏
        if (!isSupportAutoHalfPage()) {
            // When the half page is unsupported, event 31 with false is sent, and no click id is
            // handled and no open is scheduled.
            sendEvent(31, Boolean.FALSE);
            return;
        }
        QAdUrlUtil.handleClickId(qadCoreActionInfo, mReportBaseInfo, true);
        autoOpenHalfPage();
    }

    @Override
    public void setActionHandlerEventListener(IActionHandlerEventListener actionHandlerEventListener) {
        super.setActionHandlerEventListener(actionHandlerEventListener);
        if (mHalfPageActionHandler != null) {
            mHalfPageActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        }
    }

    public void setAutoOpenActionCallback(IAutoOpenActionCallback autoOpenActionCallback) {
        mAutoOpenActionCallback = autoOpenActionCallback;
    }

    public void destroy() {
        QAdLog.i(TAG, "destroy");
        // Cancelling the pending open keeps it from running after destroy; a jump deferred by a
        // move is then performed.
        HandlerUtils.removeCallbacks(mOpenHalfPageRunnable);
        sendEvent(31, Boolean.FALSE);
        jumpIfScroll();
    }

    private void jumpIfScroll() {
        QAdLog.i(TAG, "jumpIfScroll, mShouldJumpWhenFinish:" + mShouldJumpWhenFinish);
        if (!mShouldJumpWhenFinish) {
            return;
        }
        // Passes false, so no event 31 is sent from here; destroy sends its own beforehand, reset
        // sends none.
        jump(false);
    }

    @Override
    public void reset() {
        QAdLog.i(TAG, "reset");
        HandlerUtils.removeCallbacks(mOpenHalfPageRunnable);
        jumpIfScroll();
    }

    /**
     * 尝试自动打开
     */
    private void autoOpenHalfPage() {
        Activity activity = findActivity();
        // The half-page check needs a FragmentActivity; with none found, nothing is scheduled.
        if(activity == null || !(activity instanceof FragmentActivity)){
            return;
        }
        boolean isSplitHalfPageShowing = AdHalfPageHelper.isSplitHalfPageShowing((FragmentActivity) activity, false);
        int openHalfPageDelayTime = getOpenHalfPageDelayTime();
        //当半屏页面已显示才会去执行延迟半屏页隐藏
        if (isSplitHalfPageShowing && openHalfPageDelayTime > 0) {
            // Sent only when a page is already showing and the delay is positive: a delay of 2000
            // with a page shown sends it, a delay of 0 does not.
            sendEvent(31, Boolean.FALSE);
        }
        QAdLog.i(TAG, "autoOpenHalfPage, delayTime:" + openHalfPageDelayTime + ",isSplitHalfPageShowing:" + isSplitHalfPageShowing);
        // Removing first keeps at most one open pending, so a repeated click restarts the delay
        // rather than queueing a second open.
        HandlerUtils.removeCallbacks(mOpenHalfPageRunnable);
        HandlerUtils.postDelayed(mOpenHalfPageRunnable, openHalfPageDelayTime);
    }

    private int getOpenHalfPageDelayTime() {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adHalfPageItem != null) {
            // Used as is, so 0, or no half-page item at all, posts the open with no delay.
            return qadCoreActionInfo.adHalfPageItem.delayShowTime;
        }
        return 0;
    }

    @Override
    public void onSplitScreenH5Touch(View childView, MotionEvent event) {
        super.onSplitScreenH5Touch(childView, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(childView, event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(childView, event);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a cancelled gesture with no movement still counts as a
            // tap while interception is on.
            case MotionEvent.ACTION_CANCEL:
                onActionUp(childView, event);
                break;
        }
    }

    private void onActionDown(View childView, MotionEvent event) {
        mLastMoveX = event.getRawX();
        mLastMoveY = event.getRawY();
        mHasMove = false;
        // View size is recorded at each down, so the report carries the size at the start of the
        // last gesture.
        updateReportViewSize(childView);
        int[] clickPos = getClickPos(childView, event);
        mExtraClickInfo.downX = clickPos[0];
        mExtraClickInfo.downY = clickPos[1];
        QAdLog.d(TAG, "onSplitScreenH5Touch, ACTION_DOWN");
    }

    private void onActionMove(View childView, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        // The slop is checked from the down point or the last counted move, so small steps add up.
        // Steps of 6 px each count as a move once more than 10 px is covered in total.
        boolean isMove = Math.abs(x - mLastMoveX) > MOVE_SLOP || Math.abs(y - mLastMoveY) > MOVE_SLOP;
        if (isMove) {
            mHasMove = true;
        }
        // The deferred jump is armed only when fewer than 3000 are left: 2500 left arms it, 4000
        // does not, and with no callback it is never armed.
        if (isMove && leftTimeValid()) {
            mShouldJumpWhenFinish = true;
        }
        QAdLog.d(TAG, "onSplitScreenH5Touch, ACTION_MOVE, mShouldJumpWhenFinish:" + mShouldJumpWhenFinish + ",isMove:" + isMove);
        if (isMove) {
            mLastMoveX = x;
            mLastMoveY = y;
        }
    }

    private void onActionUp(View childView, MotionEvent event) {
        int[] clickPos = getClickPos(childView, event);
        mExtraClickInfo.upX = clickPos[0];
        mExtraClickInfo.upY = clickPos[1];
        QAdLog.d(TAG, "onSplitScreenH5Touch, ACTION_UP, mEnableInterceptH5ClickEvent:" + mEnableInterceptH5ClickEvent + ",mHasMove:" + mHasMove);
        // A tap, meaning no move passed the slop since the down, jumps and also closes the page.
        if (mEnableInterceptH5ClickEvent && !mHasMove) {
            jump(true);
        }
    }

    private void jump(boolean shouldClosePage) {
        if (mHasJump) {
            return;
        }
        mHasJump = true;
        QAdLog.i(TAG, "jump");
        if (mAutoOpenActionCallback != null) {
            // Without a callback, playTime keeps its earlier value.
            mExtraClickInfo.playTime = mAutoOpenActionCallback.getCurAdTimePass();
        }
        // Only standard click report info carries the gesture data; other report types reach the
        // wrapped handler without it.
        if (mReportBaseInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) mReportBaseInfo).setExtraInfo(mExtraClickInfo);
        }
        if (mHalfPageActionHandler != null) {
            // A null listener is passed, so this click reports to no listener here.
            mHalfPageActionHandler.doClick(mReportBaseInfo, null);
        }
        if (shouldClosePage) {
            sendEvent(31, Boolean.FALSE);
        }
    }

    private int[] getClickPos(View view, MotionEvent event) {
        int[] pos = new int[2];
        if (view != null) {
            // Raw coordinates minus the view's window location give the touch point within the
            // view: raw x 500 with the view at x 200 gives 300. A null view leaves the base at
            // 0,0; a null event returns only the view location.
            view.getLocationInWindow(pos);
        }
        if (event == null) {
            return pos;
        }
        pos[0] = (int) event.getRawX() - pos[0];
        pos[1] = (int) event.getRawY() - pos[1];
        return pos;
    }

    /**
     * 距离半屏页自动消失的有效时间，超过这个时间点再进行上下滑动就不跳转
     *
     * @return true代表有效，false代表无效
     */
    private boolean leftTimeValid() {
        if (mAutoOpenActionCallback == null) {
            return false;
        }
        int curAdTimeLeft = mAutoOpenActionCallback.getCurAdTimeLeft();
        QAdLog.d(TAG, "leftTimeValid, curAdTimeLeft:" + curAdTimeLeft);
        // Strictly less than: exactly 3000 left counts as invalid.
        return curAdTimeLeft < MAX_TIME_LEFT;
    }

    private void updateReportViewSize(View childView) {
        if (childView == null) {
            return;
        }
        mExtraClickInfo.width = childView.getWidth();
        mExtraClickInfo.height = childView.getHeight();
    }

    public QAdActionHandler getHalfPageActionHandler() {
        return mHalfPageActionHandler;
    }

    /**
     * Support is checked again at run time because orientation or fullscreen can change during the
     * delay; that check also ensures the url chain read below is non-null.
     */
    private Runnable mOpenHalfPageRunnable = new Runnable() {
        @Override
        public void run() {
            QAdLog.i(TAG, "mOpenHalfPageRunnable");
            if (!isSupportAutoHalfPage()) {
                return;
            }
            // 给H5链接加标识
            String url = QAdStringUtil.appendUrl(qadCoreActionInfo.adActionItem.adH5UrlItem.url, "isHalfPage", "true");
            String adReportKey = mReportBaseInfo.adReportKey;
            String adReportParams = mReportBaseInfo.adReportParams;
            //显示半屏页面
            QAdLog.i(TAG, "openSplitScreenHalfLandPage, url:" + url);
            openSplitScreenHalfLandPage(url, adReportKey, adReportParams, adExperiment, true);
        }
    };

    /**
     * 是否支持自动打开半屏页
     *
     * @return true代表支持，false代表不支持
     */
    private boolean isSupportAutoHalfPage() {
        // Checks run in order and the first one that fails returns false, logging its reason.
        if (!LandPageJumpUtil.isAutoSplitScreenHalfPage(qadCoreActionInfo)) {
            QAdLog.i(TAG, "isSupportAutoHalfPage, not autoSplitScreenHalfPage return");
            return false;
        }
        if (Utils.isPortrait(mContext)) {
            QAdLog.i(TAG, "isSupportAutoHalfPage, isPortrait return");
            return false;
        }
        if (!mIsRealFullScreen) {
            QAdLog.i(TAG, "isSupportAutoHalfPage, not fullscreen return");
            return false;
        }
        if (isActionUrlInValid()) {
            QAdLog.i(TAG, "isSupportAutoHalfPage, action url invalid return");
            return false;
        }
        return true;
    }

    private boolean isActionUrlInValid() {
        // Invalid when any link from the action info to the url is null, or the url is empty.
        return qadCoreActionInfo == null || qadCoreActionInfo.adActionItem == null || qadCoreActionInfo.adActionItem.adH5UrlItem == null || TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adH5UrlItem.url);
    }

    @Override
    public void enableSplitScreenInterceptH5ClickEvent(boolean enable) {
        super.enableSplitScreenInterceptH5ClickEvent(enable);
        // Stored for the tap check in onActionUp and also pushed to the open page, if there is
        // one.
        mEnableInterceptH5ClickEvent = enable;
        if (mSplitScreenHalfLandPage != null) {
            mSplitScreenHalfLandPage.enableInterceptClickEvent(enable);
        }
        QAdLog.i(TAG,"enableSplitScreenInterceptH5ClickEvent, enable:" + enable);
    }
}
