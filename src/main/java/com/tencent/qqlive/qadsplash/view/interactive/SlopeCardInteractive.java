/*
 * Runs a splash-ad interaction in which the user either tilts the phone forward or swipes up on a
 * SlopeCardView to flip a card, then reports the outcome and jumps to the ad target. The
 * constructor reads the slide item from the order info, configures the view and adds it to the
 * parent layout. The view's listener callbacks record which gestures began, the largest tilt angle
 * and the swipe distance, and the first successful result triggers result reporting, a click
 * report, vibration and the egg page. When the card animation ends, an auto-jump timer may be
 * posted on the UI thread, and pause and resume keep the time already spent so only the remaining
 * delay runs. jump() and the result report each run at most once per instance.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.slopecard.SlopeCardView;
import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;
import com.tencent.ams.fusion.widget.utils.Utils;
import com.tencent.qqlive.ona.protocol.jce.SplashAdEggLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdHotAreaItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 山坡（翻牌）
 */
public class SlopeCardInteractive extends QADLightInteractive implements SlopeCardView.EndCardClickListener {

    private static final String TAG = "SlopeCardInteractive";
    /**
     * Fallback title, used when the configured title is null or empty.
     */
    private static final String DEFAULT_TITLE = "前倾手机或上滑";
    private static final String DEFAULT_DESC = "跳转详情页或第三方应用";
    private SlopeCardView mView;
    private final SplashAdSlideLightInteractionItem mItem;

    /**
     * Interaction type of the latest result, or -1 until the first result arrives; once a success
     * locks mResult, it keeps the successful type.
     */
    private int mResultType = -1;
    private boolean mResult = false;
    private boolean mHasStartSlide; // 是否开始上滑，只区分开始，不强调灵敏度，可能只是划了一根线，并不会完成整个流程
    private boolean mHasStartRotation; // 是否开始翻转，只区分开始，不强调灵敏度，可能只是倾斜了一点，并不会完成整个流程

    /**
     * Swipe distance in pixels, taken as start y minus end y; it is converted to dp only when
     * reported.
     */
    private float mSlideOffsetHigh = 0.0f; // 上滑偏移高度
    /**
     * Holds the largest angle seen in onInteractProgress, and is reported only when a rotation has
     * begun.
     */
    private float mCurRotationAngle; // 最大倾斜角度

    private Point mSlideStartPoint; // 手指滑动起始点
    private static final int SLIDE_PATH_WIDTH = 8; // 滑动轨迹宽度，单位 DP

    /**
     * Lets only the first jump happen, whichever of the timer and the click comes first.
     */
    private boolean mHasJump = false; // 是否跳转

    private boolean mHasReportAdTurn = false; // 是否上报打点, 防止重复上报
    /**
     * Set in handleEggPageLogic from the egg item's delay in seconds.
     */
    private long mInitAutoJumpDelayTimeMs;  // 初始自动跳转延迟时间
    /**
     * Milliseconds the timer had already run before earlier pauses; resume schedules only what is
     * left.
     */
    private long mPassAutoJumpTime; // 逝去的自动跳转时间
    private boolean mHasPauseAutoJump = false; // 自动跳转是否暂停
    /**
     * elapsedRealtime at the last (re)schedule; 0 means the timer never started, which makes
     * pauseAutoJump do nothing.
     */
    private long mStartAutoJumpTime; // 自动跳转开始时间

    /**
     * Registered in initView and cleared in onStopLightInteractive, so callbacks that arrive after
     * stop no longer reach this instance.
     */
    private final SlopeSlideView.OnSlopSlideInteractListener mListener = new SlopeSlideView.OnSlopSlideInteractListener() {

        @Override
        public void onInteractStart(@SlopeSlideView.InteractType int type, Point point) {
            SlopeCardInteractive.this.onInteractStart(type, point);
        }

        @Override
        public void onInteractFinish(@SlopeSlideView.InteractType int type, boolean result, Point point) {
            SlopeCardInteractive.this.onInteractFinish(type, result, point);
        }

        @Override
        public void onInteractResult(@SlopeSlideView.InteractType int type, boolean result,
                @SlopeSlideView.Reason int reason, Point point, float angle) {
            QAdLog.d(TAG, "onInteractResult() type: " + type + ", result: " + result
                    + ", reason: " + reason
                    + ", point: " + point + ", angle: " + angle);
            // After a success, later results are ignored, so onInteractSuccess runs once. Failed
            // results before that overwrite mResult with false and update mResultType.
            if (mResult) {
                return;
            }
            mResult = result;
            mResultType = type;
            if (result) {
                onInteractSuccess();
            }
        }

        @Override
        public void onAnimatorStart() {
            // The card animation starting counts as the exposure of the cartoon element.
            reportCardVrExposure();
        }

        @Override
        public void onAnimatorFinish() {
            // The auto-jump timer is scheduled only once the flip animation has finished.
            handleEggPageLogic();
        }

        @Override
        public void onSensorError() {
        }

        @Override
        public void onInteractProgress(float angle) {
            // Keeps the maximum: progress values of 10, 25 and 18 leave 25.
            if (mCurRotationAngle < angle) {
                mCurRotationAngle = angle;
            }
            QAdLog.d(TAG, "onInteractProgress()"
                    + " angle: " + angle
                    + ", mCurRotationAngle: " + mCurRotationAngle);
        }
    };

    /**
     * Posted on the UI thread; it jumps as a non-click, so no click view is passed on.
     */
    private Runnable mAutoJumpRunnable = new Runnable() {
        @Override
        public void run() {
            jump(false);
        }
    };

    /**
     * Accepts only orders of type 12 that carry commonItem, slidePathItem and eggItem, which the
     * constructor and initView read without null checks; hotAreaItem may be absent.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null
                && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.lightInteractionType == 12
                && orderInfo.lightInteractionItem.slideItem != null
                && orderInfo.lightInteractionItem.slideItem.commonItem != null
                && orderInfo.lightInteractionItem.slideItem.slidePathItem != null
                && orderInfo.lightInteractionItem.slideItem.eggItem != null) {

            return true;
        }

        return false;
    }

    /**
     * Returns the back icon URL and then the egg icon URL, the same two that initView passes to
     * InteractiveHelper.getIconBitmap, or null when effect() rejects the order.
     */
    public static ArrayList<String> getIconUrls(SplashAdOrderInfo orderInfo) {
        if (!effect(orderInfo)) {
            return null;
        }

        ArrayList<String> iconUrls = new ArrayList<>();
        iconUrls.add(orderInfo.lightInteractionItem.slideItem.iconUrl);
        iconUrls.add(orderInfo.lightInteractionItem.slideItem.eggItem.iconUrl);

        return iconUrls;
    }

    /**
     * Expects the loader's order to pass effect(); otherwise the chained field reads throw
     * NullPointerException. The common item's start and end times are handed to the superclass
     * before the view is built.
     */
    public SlopeCardInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader loader) {
        super(parentLayout, loader);
        mItem = mOrderInfo.lightInteractionItem.slideItem;
        setStartEndTime(mItem.commonItem.startTime, mItem.commonItem.endTime);
        QAdLog.i(TAG,"mItem: " + getItemLog());
        initView();
    }

    /**
     * Builds a multi-line debug string; the hot-area fields are added only when that item is
     * present.
     */
    private String getItemLog() {
        String logStr = "commonItem.title = " + mItem.commonItem.title
                + ", \nmItem.commonItem.desc = " + mItem.commonItem.desc
                + ", \nmItem.commonItem.zipUrlStr = " + mItem.commonItem.zipUrlStr
                + ", \nmItem.commonItem.startTime = " + mItem.commonItem.startTime
                + ", \nmItem.commonItem.endTime = " + mItem.commonItem.endTime
                + ", \nmItem.slidePathItem.slidePathColor = " + mItem.slidePathItem.slidePathColor
                + ", \nmItem.slidePathItem.showSlidePath = " + mItem.slidePathItem.showSlidePath
                + ", \nmItem.slidePathItem.slidePathAccuracy = " + mItem.slidePathItem.slidePathAccuracy
                + ", \nmItem.slopeRotationThreshold = " + mItem.slopeRotationThreshold
                + ", \nmItem.iconUrl = " + mItem.iconUrl;
        // 热区配置可能为空
        SplashAdHotAreaItem hotAreaItem = mItem.hotAreaItem;
        if (hotAreaItem == null) {
            return logStr + ", \nmItem.hotAreaItem = null";
        }
        logStr = logStr
                + ", \nmItem.hotAreaItem.hotAreaMarginBottom = " + hotAreaItem.hotAreaMarginBottom
                + ", \nmItem.hotAreaItem.hotAreaMarginLeft = " + hotAreaItem.hotAreaMarginLeft
                + ", \nmItem.hotAreaItem.hotAreaMarginRight = " + hotAreaItem.hotAreaMarginRight
                + ", \nmItem.hotAreaItem.hotAreaHeight = " + hotAreaItem.hotAreaHeight;
        return logStr;
    }

    private void initView() {
        mView = new SlopeCardView(mContext);
        // A null or empty title or description falls back to the defaults above.
        mView.setTitle(TextUtils.isEmpty(mItem.commonItem.title) ? DEFAULT_TITLE : mItem.commonItem.title);
        mView.setSubTitle(TextUtils.isEmpty(mItem.commonItem.desc) ? DEFAULT_DESC : mItem.commonItem.desc);
        mView.setIconBackBitmap(InteractiveHelper.getIconBitmap(mItem.iconUrl));
        mView.setIconBitmap(InteractiveHelper.getIconBitmap(mItem.eggItem.iconUrl));
        mView.setJumpTipsText(mItem.eggItem.jumpTips);
        mView.setRotationThreshold(mItem.slopeRotationThreshold);
        // Without a hot-area item, the view's own hot area stays in place.
        if (mItem.hotAreaItem != null) {
            mView.setHotAreaWithDp(
                    mItem.hotAreaItem.hotAreaMarginLeft,
                    mItem.hotAreaItem.hotAreaMarginRight,
                    mItem.hotAreaItem.hotAreaMarginBottom,
                    mItem.hotAreaItem.hotAreaHeight);
        }

        mView.setStrokeWidthDp(SLIDE_PATH_WIDTH);
        if (mItem.slidePathItem != null) {
            // Color.WHITE is passed as the fallback for a path color that cannot be parsed.
            mView.setStrokeColor(QADUtil.parseColor(mItem.slidePathItem.slidePathColor, Color.WHITE));
            mView.setSlideThresholdWithDp(mItem.slidePathItem.slidePathAccuracy);
            mView.setEnableShowStroke(mItem.slidePathItem.showSlidePath);
        }

        mView.setOnSlopeSlideInteractListener(mListener);
        mView.setEndCardClickListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added full-size over the parent's existing children.
        mParentLayout.addView(mView, params);
    }

    @Override
    public JSONObject getEggPageChildJson() {
        // This interaction supplies no egg-page JSON.
        return null;
    }

    @Override
    public void onPauseLightInteractive() {
        // Pauses the animation and also freezes the auto-jump countdown.
        mView.pauseAnimation();
        pauseAutoJump();
    }

    @Override
    public void onResumeLightInteractive() {
        mView.resumeAnimation();
        resumeAutoJump();
    }

    @Override
    public void onStartLightInteractive() {
        QAdLog.d(TAG, "onStartLightInteractive");
        mView.start();
    }

    @Override
    public void onStopLightInteractive() {
        QAdLog.d(TAG, "onStopLightInteractive");
        mView.stopAnimation();
        // Cancels any pending auto jump. Detaching the listener stops late callbacks from
        // recording results or scheduling a new jump.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mAutoJumpRunnable);
        mView.setOnSlopeSlideInteractListener(null);
    }

    private void onInteractStart(@SlopeSlideView.InteractType int type, Point point) {
        QAdLog.d(TAG, "onInteractStart() type: " + type + ", point: " + point);
        // 2 为上滑，其余为翻转
        if (type == 2) {
            mHasStartSlide = true;
        } else {
            mHasStartRotation = true;
        }

        // Only the swipe start point is kept, for measuring distance in onInteractFinish.
        if (type == 2 && point != null) {
            mSlideStartPoint = point;
        }
    }

    private void onInteractFinish(@SlopeSlideView.InteractType int type, boolean result, Point point) {
        if (type == 2 && point != null && mSlideStartPoint != null) {
            // Screen y grows downward, so an upward swipe is positive: a start y of 900 and an end
            // y of 600 give 300 px. Without a stored start point, the previous value (initially 0)
            // stays.
            mSlideOffsetHigh = mSlideStartPoint.y - point.y;
        }
        QAdLog.d(TAG, "onInteractFinish() type: " + type
                + ", point: " + point
                + ", mSlideOffsetHigh: " + mSlideOffsetHigh);
    }

    /**
     * Reached with mResult already true, so the report built here carries turn_result 1 and a
     * success status. The splash is then paused, a click is reported and the VR page id is
     * switched, and the phone vibrates unless the item forbids it.
     */
    private void onInteractSuccess() {
        removeCallbacks();
        // doReportLightInteractiveResult's guard makes this the only result report, even if later
        // calls build another map.
        doReportLightInteractiveResult(getReportLightInteractiveMap());
        if (mInteractiveResultAction != null) {
            mInteractiveResultAction.pauseSplash();
            mInteractiveResultAction.reportClick();
            mInteractiveResultAction.setVrPageId("page_ad_splash_bonus");
        }

        if (!mItem.commonItem.forbidVibrate) {
            QADUtil.vibrate(mContext);
        }
    }

    private void reportCardVrExposure() {
        QAdVrReportParams reportParams = new QAdVrReportParams.Builder()
                .addParams(VRParamParseUtils.getActionButtonClickParams(mOrderInfo))
                .addParam("ad_act_type", 1014)
                .build();
        // The same parameters, with act type 1014, go out as both origin and effect exposure under
        // the id "ad_cartoon".
        QAdVrReport.reportOriginExposureWithId(mView, reportParams, "ad_cartoon");
        QAdVrReport.reportEffectExposureWithId(mView, reportParams, "ad_cartoon");
    }

    private void reportCardVrClick() {
        Map<String, Object> vrParams = null;
        QAdVrReport.reportClickWithParams(mView, vrParams);
    }

    private void handleEggPageLogic() {
        SplashAdEggLightInteractionItem eggItem = mItem.eggItem;
        int jumpType = eggItem.jumpType;
        // The delay is a float in seconds: 1.5 becomes 1500 ms.
        mInitAutoJumpDelayTimeMs = (long) (eggItem.autoJumpDelayTime * 1000.0f);
        QAdLog.i(TAG, "handleEggPageLogic, jumpType:" + jumpType + ", autoJumpDelayTimeMs:" + mInitAutoJumpDelayTimeMs);
        // 跳转类型 0、1、3 时开启自动跳转
        if (jumpType == 1
                || jumpType == 3
                || jumpType == 0) {
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mAutoJumpRunnable, mInitAutoJumpDelayTimeMs);
            mStartAutoJumpTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * End-card click from SlopeCardView; x and y are only logged.
     */
    @Override
    public void onClick(float x, float y) {
        int jumpType = mItem.eggItem.jumpType;
        QAdLog.i(TAG, "onClick, jumpType:" + jumpType);
        // 跳转类型 2、3 时支持点击跳转
        if (jumpType == 2 || jumpType == 3) {
            QAdLog.i(TAG, "onClick, x:" + x + ", y:" + y);
            reportCardVrClick();
            // A click jump passes the view as the click view.
            jump(true);
        }
    }

    /**
     * The first caller wins and later timer or click calls return early. The listener receives
     * mResult with click reporting disabled in the extra info, and the view is set only for click
     * jumps.
     */
    private void jump(boolean isClick) {
        if (mHasJump) {
            return;
        }
        mHasJump = true;

        if (mInteractiveListener != null) {
            LightInteractiveExtInfo extInfo = new LightInteractiveExtInfo();
            extInfo.setDisallowReportClick(true);
            extInfo.setClickView(isClick ? mView : null);
            mInteractiveListener.onInteractiveResult(mResult, extInfo);
        }
    }

    // 滑翻结果上报
    @Override
    public Map<String, Object> getReportLightInteractiveMap() {
        // Reason and status both come from getAdPlayEndType(). forward_degrees appears only when a
        // rotation began, and slide_high is converted from px to dp.
        QAdLog.d(TAG, "getReportLightInteractiveMap");
        Map<String, Object> map = new HashMap<>();
        // 1 表示成功， 0  表示失败。
        map.put("turn_result", mResult ? 1 : 0);
        map.put("turn_fail_reason", getFailReason(getAdPlayEndType()));
        map.put("turn_end_status", getTurnStatus(getAdPlayEndType()));
        map.put("ad_act_type", 1024);
        map.put("forward_degrees_threshold", mItem.slopeRotationThreshold);
        if (mHasStartRotation) {
            map.put("forward_degrees", mCurRotationAngle);
        }
        map.put("slide_high_threshold", mItem.slidePathItem.slidePathAccuracy);
        map.put("slide_high", Utils.px2dp(mSlideOffsetHigh));
        return map;
    }

    @Override
    public void doReportLightInteractiveResult(Map<String, Object> resultMap) {
        // The first map reported wins, and later calls are dropped.
        if (mHasReportAdTurn) {
            return;
        }
        mHasReportAdTurn = true;
        super.doReportLightInteractiveResult(resultMap);
    }

    /**
     * Values sent as turn_fail_reason.
     */
    @IntDef({
            FailReason.SUCCESS,
            FailReason.OTHER,
            FailReason.DEGREES_NOT_ENOUGH,
            FailReason.SLIDE_NOT_ENOUGH,
            FailReason.HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH,
            FailReason.USER_NO_OPERATION,
            FailReason.USER_SKIP,
    })
    public @interface FailReason {
        int SUCCESS = 0;
        int OTHER = 1;
        int DEGREES_NOT_ENOUGH = 2;
        int SLIDE_NOT_ENOUGH = 3;
        int HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH = 4;
        int USER_NO_OPERATION = 5;
        int USER_SKIP = 6;
    }

    /**
     * Checked in order: success, then skip (end type 1), then which gestures began. For example, a
     * user who tilted and swiped without passing either threshold gets 4, and one who only swiped
     * gets 3.
     */
    private int getFailReason(int endType) {
        if (mResult) { // 完全的成功
            return FailReason.SUCCESS;
        }
        if (endType == 1) {
            return FailReason.USER_SKIP;
        }

        if (mHasStartRotation && mHasStartSlide) {
            return FailReason.HAS_DEGREES_BUT_SLIDE_NOT_ENOUGH;
        } else if (!mHasStartRotation && !mHasStartSlide) {
            return FailReason.USER_NO_OPERATION;
        } else if (mHasStartSlide) {
            return FailReason.SLIDE_NOT_ENOUGH;
        } else if (mHasStartRotation) {
            return FailReason.DEGREES_NOT_ENOUGH;
        }

        return FailReason.OTHER;
    }

    @IntDef({
            TurnStatus.NORMAL,
            TurnStatus.USER_SKIP,
            TurnStatus.FULL_SCREEN_CLICK,
            TurnStatus.SUCCESS_ROTATION,
            TurnStatus.SUCCESS_SLIDE,
    })
    public @interface TurnStatus {
        int NORMAL = 1;
        int USER_SKIP = 2;
        int FULL_SCREEN_CLICK = 3;
        int SUCCESS_ROTATION = 4;
        int SUCCESS_SLIDE = 5;
    }

    /**
     * A success of type 1 or 2 wins. Otherwise end type 1 maps to USER_SKIP, 9 to
     * FULL_SCREEN_CLICK and anything else to NORMAL; a success of any other type falls through to
     * these end-type checks.
     */
    private int getTurnStatus(int endType) {
        // 交互类型：1 为翻转，2 为上滑
        if (mResult && mResultType == 1) {
            return TurnStatus.SUCCESS_ROTATION;
        }
        if (mResult && mResultType == 2) {
            return TurnStatus.SUCCESS_SLIDE;
        }
        if (endType == 1) {
            return TurnStatus.USER_SKIP;
        } else if (endType == 9) {
            return TurnStatus.FULL_SCREEN_CLICK;
        }
        return TurnStatus.NORMAL;
    }

    @Override
    @NonNull
    public View getView() {
        return mView;
    }

    /**
     * Does nothing after stop, after a jump or before the timer has started. Elapsed time is added
     * up: started at 10,000 ms and paused at 12,500 ms adds 2,500 ms.
     */
    private void pauseAutoJump() {
        // 如果已经停止、已经跳转、未开启自动计时，则不进行暂停计时
        if (isStop) {
            QAdLog.i(TAG, "pauseAutoJump, isStop");
            return;
        }

        if (mHasJump) {
            QAdLog.i(TAG, "pauseAutoJump, hasJump");
            return;
        }

        if (mStartAutoJumpTime <= 0) {
            QAdLog.i(TAG, "pauseAutoJump, not auto jump");
            return;
        }
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mAutoJumpRunnable);
        mPassAutoJumpTime += SystemClock.elapsedRealtime() - mStartAutoJumpTime;
        mHasPauseAutoJump = true;
        QAdLog.i(TAG, "pauseAutoJump, mPassAutoJumpTime:" + mPassAutoJumpTime);
    }

    /**
     * Acts only after a recorded pause. The remaining delay is the initial delay minus the time
     * passed, clamped at 0: 3,000 − 2,500 gives 500 ms.
     */
    private void resumeAutoJump() {
        if (mHasJump) {
            QAdLog.i(TAG, "resumeAutoJump, hasJump");
            return;
        }
        if (!mHasPauseAutoJump) {
            QAdLog.i(TAG, "resumeAutoJump, not pause auto jump");
            return;
        }
        long leftAutoJumpTime = Math.max(mInitAutoJumpDelayTimeMs - mPassAutoJumpTime, 0);
        QAdLog.i(TAG, "resumeAutoJump, leftAutoJumpTime:" + leftAutoJumpTime);
        // Removing first keeps at most one pending runnable. The new start time then measures the
        // next running stretch.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mAutoJumpRunnable);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mAutoJumpRunnable, leftAutoJumpTime);
        mStartAutoJumpTime = SystemClock.elapsedRealtime();
        mHasPauseAutoJump = false;
    }
}
