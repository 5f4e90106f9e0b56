/*
 * Drives a scroll-linked floating image animation for a feed ad. The host calls setData first; it
 * loads the image, picks the animation and restores how many runs remain. Then addAnimView derives
 * the trigger range from the container height and attaches the float view on the main thread. Each
 * scroll calls onAnimRelyOnViewScrolled, which measures the view's distance from the container
 * bottom, shows and moves the float view while that distance is inside the range, and closes it
 * outside. The float view calls back onShow and onClose, which notify listeners, update the stored
 * run count and report on a worker thread.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.BrokenWindowInfo;
import com.tencent.qqlive.protocol.pb.FeedAdBrokenAnimationDirection;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationConfigInterceptor;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationListener;
import com.tencent.qqlive.qadfeed.animation.QAdFeedBrokenWindowAnimation;
import com.tencent.qqlive.qadfeed.animation.QAdFeedDropDownAnimation;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadstorage.QAdExpiredStorage;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedFloatAnimView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both the host-facing controller and the listener of its own float view, so show and
 * close events come back through onShow and onClose.
 */
class QAdFeedAnimationController implements IQAdFeedAnimationController, QAdFeedFloatAnimView.OnFloatViewListener {

    private static final String TAG = "QAdFeedAnimationController";

    /**
     * FEED广告破窗动画彩蛋
     */
    private static final int EXPIRED_DAY_COUNT = 1;
    /**
     * Prefix of the storage key for the remaining run count; getSaveKey appends the order id, and
     * initAnimCanRunCount clears expired entries by this prefix.
     */
    private static final String FEED_ANIM_KEY = "feed_anim_key";

    private ListenerMgr<IQAdFeedAnimationListener> mAnimationListeners = new ListenerMgr<>();
    private IQAdFeedAnimationConfigInterceptor mInterceptor;

    private QAdFeedBrokenWindowAnimation mAnimation;

    private Context mContext;
    /**
     * 广告的根view引用，用于判断是否是广告流刷动
     */
    private WeakReference<View> mFeedViewRef;
    /**
     * Pixel gap between the bottom of the container's visible rect and the tracked view's visible
     * bottom, recomputed on every scroll; mLastDistance holds the previous value so the scroll
     * delta can be taken.
     */
    private int mDistance;
    private int mLastDistance;
    /**
     * Trigger range in pixels, set in addAnimView as container height times the start and stop
     * ratios; the animation runs only while mDistance is within it, both ends included.
     */
    private int mBeginDistance;
    private int mEndDistance;
    //动画窗口图片数据
    private Bitmap mAnimBitmap;
    //广告窗口数据
    private BrokenWindowInfo mWindowInfo;
    //容器高度
    private int mContainerH;
    //弹窗广告view高度
    private int mElementH;
    private QAdFeedDataHolder mDataHolder;
    private boolean mEndMaskShow;
    /**
     * Set when the float view is closed inside the range; it blocks doAnim until the view leaves
     * the range, where the flag is cleared.
     */
    private boolean mIsCancel;
    private Rect mRect = new Rect();
    private QAdFeedFloatAnimView mAnimFloatView;
    private boolean isAnimFloatViewShow;
    private boolean mIsUserClickClose;
    private boolean mNeedRefreshVrParams;
    private Map<String, Object> mVrPageParams;

    /**
     * 曝光上报item的剩余可执行次数
     */
    private int mAnimCanRunCount;
    /**
     * Mirrored into the data holder so a rebound holder restores it; it selects the float view
     * height and translation and suppresses vibration on show.
     */
    private boolean mIsAtEndPosition;
    private long mFloatViewShowTime;

    /**
     * 每次滑动方向改变时累计计数加一，
     * 滑出屏幕或与窗口分离时重置为1
     */
    private int mScrollChangeCount;

    private int mLastDy;

    public QAdFeedAnimationController() {
    }

    @Override
    public void onClose(boolean isUserClick) {
        // Outside the range and not closed by the user means the scroll carried the view through,
        // so it counts as a finished run; any other close is a cancel.
        isAnimFloatViewShow = false;
        //isUserClick = false 且已移出动画区间时视为动画正常结束，否则为取消
        if(!isUserClick && (mDistance < mBeginDistance || mDistance > mEndDistance)) {
            onAnimEnd();
        } else {
            onAnimCancel();
            if(isUserClick) {
                mIsUserClickClose = true;
                // Persisting the user close in the data holder keeps the animation off after
                // setData binds the same holder again, because isAnimIgnore checks
                // mIsUserClickClose.
                mDataHolder.setUserCloseAnim(isUserClick);
                reportCloseClickVr();
            }
        }
        reportEndImpVr();
        QAdLog.i(TAG, "onClose :isUserClick = " + isUserClick);
    }

    @Override
    public void onShow() {
        isAnimFloatViewShow = true;
        onAnimStart();
        if(!mIsAtEndPosition) {
            // Vibration is skipped when the animation resumes already at its end position.
            QADUtil.vibrate(mContext);
        }
        reportShowImpVr();
        QAdLog.i(TAG, "onShow : ");
    }

    @Override
    public void onFeedAdViewVisibilityChanged(int visibility) {
        // Any state other than VISIBLE closes the float view and marks the VR params stale, so the
        // next initVrPageParam re-reads them from the view.
        if(visibility != View.VISIBLE) {
            closeFloatView();
            mNeedRefreshVrParams = true;
        }
    }

    @Override
    public void onFeedAdViewDetachFromWindow() {
        // The turn counter is reset here, and the view removal is posted to the main handler
        // instead of running inside the detach callback.
        closeFloatView();
        resetInteractiveCondition();
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                removeAnimView();
            }
        });
    }

    @Override
    public void registerFeedAnimationListener(IQAdFeedAnimationListener listener) {
        mAnimationListeners.register(listener);
    }

    @Override
    public void unregisterFeedAnimationListener(IQAdFeedAnimationListener listener) {
        mAnimationListeners.unregister(listener);
    }

    @Override
    public void setIQAdFeedAnimationConfigInterceptor(IQAdFeedAnimationConfigInterceptor interceptor) {
        mInterceptor = interceptor;
    }


    public void setData(Context context, QAdFeedDataHolder dataHolder) {
        // The context is updated even when the holder is unchanged; the rest of the state is
        // rebuilt only for a different holder.
        mContext = context;
        if(mDataHolder == dataHolder) {
            return;
        }
        mDataHolder = dataHolder;
        //数据变了，需要重新取VR参数
        mNeedRefreshVrParams = true;
        isAnimFloatViewShow = false;
        mVrPageParams = null;
        mWindowInfo = mDataHolder.getAdFeedInfo().broken_window_info;
        mIsAtEndPosition = mDataHolder.isAnimAtEndPosition();
        mIsUserClickClose = mDataHolder.isUserCloseAnim();
        // The image loads asynchronously, so mAnimBitmap may still be null on early scrolls, and
        // isAnimIgnore skips them until the callback sets it.
        initAnimRes();
        initAnimation();
        initAnimCanRunCount();
        resetInteractiveCondition();
    }

    @Override
    public void setShowEndMask(boolean showEndMask) {
        mEndMaskShow = showEndMask;
        if(mEndMaskShow) {
            closeFloatView();
        }
    }

    @Override
    public void setAnimInCancelState(boolean isCancel) {
        mIsCancel = isCancel;
    }

    @Override
    public boolean isTouchFeedAd(float x, float y) {
        if(mFeedViewRef == null) {
            return false;
        }
        View rootView = mFeedViewRef.get();
        if(rootView == null) {
            return false;
        }
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // Only the vertical position is compared, in screen coordinates, so any x on the same rows
        // counts as touching the ad.
        return location[1] <= y && location[1] + rootView.getHeight() >= y;
    }

    @Override
    public void addAnimView(View root, ViewGroup animContainer, View feedView, View vrView) {
        // The interceptor can replace the raw root height with the real content height before the
        // range is derived from it.
        int containerHeight = root.getHeight();
        if(mInterceptor != null) {
            containerHeight = mInterceptor.getAnimationContentRealHeight(containerHeight);
        }
        mContainerH = containerHeight;
        // Example: a height of 2000 with start ratio 0.2 and stop ratio 0.6 gives begin 400 and
        // end 1200, cast down to whole pixels.
        mBeginDistance = (int) (mContainerH * QAdPBParseUtils.toFloat(mWindowInfo.start_bottom_ratio));
        mEndDistance = (int) (mContainerH * QAdPBParseUtils.toFloat(mWindowInfo.stop_bottom_ratio));
        mLastDistance = 0;
        QAdLog.i(TAG, "calculateAnimData :mBeginDistance = "+ mBeginDistance +", mEndDistance =" + mEndDistance + ",  mContainerH = " +mContainerH);
        // Posted so the float view is attached on the main handler; mAnimation is null when the
        // direction is not downward, and then no float view is created at all.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if(mAnimation == null) {
                    return;
                }
                addFloatView(animContainer);
                mAnimation.setFloatAnimView(mAnimFloatView);
                // mElementH is read only after the view is attached, and getAnimDy and
                // setAnimViewTranslate rely on it.
                mElementH = mAnimFloatView.getAnimViewHeight();
            }
        });
        initFeedViewRef(feedView);
        initVrPageParam(vrView);
    }

    @Override
    public void onAnimRelyOnViewScrolled(View root, ViewGroup animContainer, View feedView, View vrView) {
        // The second argument decides whose visible bottom is measured; here the VR view is
        // passed.
        calculateAnimData(root, vrView);

        //若不需要显示动画，则直接保存distance，用于下次对比
        if(isAnimIgnore() || mAnimFloatView == null) {
            mLastDistance = mDistance;
            return;
        }
        if(shouldRunAnim()) {
            if(!mIsCancel) {
                doAnim();
            }
        } else {
            // Leaving the screen entirely resets the turn counter, while just leaving the range
            // keeps it.
            if(checkViewOutOfWindow(feedView)) {
                resetInteractiveCondition();
            }
            setAtEndPosition();
            // Clearing the cancel flag outside the range lets the next entry into the range
            // animate again.
            mIsCancel = false;
            closeFloatView();
        }
        mLastDistance = mDistance;
    }

    private void initVrPageParam(View vrView) {
        // Page params are copied once into a new map; later view params are merged on top, so keys
        // from the view override the page values.
        if(mVrPageParams == null) {
            mVrPageParams = new HashMap<>();
            Map<String, Object> pageParams = mDataHolder.getVrPageParams();
            if(pageParams != null) {
                mVrPageParams.putAll(pageParams);
            }
        }
        if(mNeedRefreshVrParams) {
            //从view上重新获取VR参数
            Map viewParams = QAdVrReport.getViewParams(vrView);
            if(viewParams != null) {
                mVrPageParams.putAll(viewParams);
            }
            mNeedRefreshVrParams = false;
        }
    }


    private void initFeedViewRef(View feedView) {
        if(mFeedViewRef == null || mFeedViewRef.get() != feedView) {
            mFeedViewRef = new WeakReference<>(feedView);
        }
    }

    private void reportEndImpVr() {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                // Duration runs from the last showFloatView call; reportEndImpVr does not check
                // whether the view was ever shown.
                long duration = System.currentTimeMillis() - mFloatViewShowTime;
                FeedAdReport.reportBrokenWindowInteractiveImpEndVr(mDataHolder.getAdOrderItem(),
                        duration, mVrPageParams);
            }
        });
    }

    private void reportShowImpVr() {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                FeedAdReport.reportBrokenWindowInteractiveShowVr(mDataHolder.getAdOrderItem(), mVrPageParams);
            }
        });
    }

    private void reportCloseClickVr() {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                FeedAdReport.reportBrokenWindowCloseClickVr(mDataHolder.getAdOrderItem(), mVrPageParams);
            }
        });
    }

    private boolean isAnimIgnore() {
        // Any one condition suppresses the animation: no runs left, image not loaded, end mask
        // shown, no animation for this direction, or closed by the user.
        return mAnimCanRunCount <= 0 || mAnimBitmap == null || mEndMaskShow || mAnimation == null
                ||mIsUserClickClose;
    }

    /**
     * 检测是否滑出屏幕
     * @param feedView
     * @return true，如果已滑出屏幕
     */
    private boolean checkViewOutOfWindow(View feedView) {
        int top = feedView.getTop();
        int bottom = feedView.getBottom();
        // Uses the view's position in its parent against the container height: fully above the top
        // or fully below the bottom.
        return bottom < 0 || top > mContainerH;
    }

    private void resetInteractiveCondition() {
        // Starts at 1, not 0, so the first turn makes 2 and triggers a report; mLastDy of 0 keeps
        // the first delta from counting as a turn.
        mScrollChangeCount = 1;
        mLastDy = 0;
    }
    /**
     * 记录动画是否处于结束位置
     */
    private void setAtEndPosition() {
        mIsAtEndPosition = mAnimation.isAtEndPosition(mDistance, mBeginDistance, mEndDistance);
        mDataHolder.setAnimAtEndPosition(mIsAtEndPosition);
    }

    private void doAnim() {
        if(needShowAnimView()) {
            showFloatView();
        }
        // The float view is shown before the delta is applied, so the first frame in the range is
        // already translated to the right starting offset.
        int dy = mDistance - mLastDistance;
        if(isAnimFloatViewShow && dy != 0) {
            runAnim(dy);
            checkInteractiveReport(dy);
            mLastDy = dy;
        }
    }

    private void checkInteractiveReport(int dy) {
        // A negative product means the scroll direction flipped. Example: down, up makes the count
        // 2 and reports; down makes it 3; up makes it 4 and reports again, so every second flip
        // reports.
        if(dy * mLastDy < 0) {
            mScrollChangeCount++;
            QAdLog.d(TAG, "checkInteractiveReport " + mScrollChangeCount);
            if(mScrollChangeCount % 2 == 0) {
                doInteractiveReport();
            }
        }
    }

    private void doInteractiveReport() {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                // The poster action is looked up on the worker thread and feeds the CGI report,
                // while the VR report uses the cached page params.
                QAdActionWrapper wrapper = mDataHolder.getAdActionMap().get(AdActionField.AD_ACTION_FIELD_POSTER);
                FeedAdReport.reportBrokenWindowInteractiveCgi(mDataHolder.getAdOrderItem(), wrapper.mAdAction);
                FeedAdReport.reportBrokenWindowInteractiveVr(mDataHolder.getAdOrderItem(), mVrPageParams);
            }
        });
    }

    private boolean needShowAnimView() {
        // Shows only when entering the range from outside; if the previous distance was already
        // inside, as after a close mid-range, it stays hidden until the view leaves and re-enters.
        return !mAnimFloatView.isShow() && !(mLastDistance >= mBeginDistance && mLastDistance <= mEndDistance);
    }

    private void onAnimStart() {
        mAnimationListeners.startNotify(cb -> cb.onAnimationStart(1));
    }

    private void onAnimEnd() {
        // Each finished run uses up one count and stores it at once, so the limit holds across
        // restarts until the stored entry expires.
        mAnimCanRunCount--;
        saveAnimCanRunCount();
        mAnimationListeners.startNotify(cb -> cb.onAnimationFinish(1));
        QAdLog.i(TAG, "onAnimEnd : " + mAnimCanRunCount);
    }

    private void onAnimCancel() {
        mIsCancel = true;
        mAnimationListeners.startNotify(cb -> cb.onAnimationCancel(1));
    }

    private void addFloatView(ViewGroup container) {
        // The float view is created once and reused; later calls only reattach it with fresh
        // layout params and image data.
        if(mAnimFloatView == null) {
            mAnimFloatView = new QAdFeedFloatAnimView(mContext);
            mAnimFloatView.setFloatListener(this);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, getFloatViewHeight());
        // The top margin comes from the interceptor when set, otherwise it is zero.
        params.topMargin = getAnimationViewTopMargin();
        QAdFeedFloatAnimView.AnimViewData data = new QAdFeedFloatAnimView.AnimViewData();
        data.mBitmap = mAnimBitmap;
        data.mCloseBtnTopMargin = getCloseBtnTopMargin();
        data.mCloseBtnRightMargin = getCloseBtnRightMargin();
        mAnimFloatView.addToWindow(container, params, data);
    }

    private void closeFloatView() {
        if(mAnimFloatView != null && mAnimFloatView.isShow()) {
            mAnimFloatView.close();
        }
    }

    private void showFloatView() {
        mAnimFloatView.show(getFloatViewHeight());
        setAnimViewTranslate();
        mFloatViewShowTime = System.currentTimeMillis();
        QAdLog.i(TAG, "showFloatView :mElementH = " + mElementH);
    }


    /**
     * 从父容器中移除浮层view
     */
    private void removeAnimView() {
        if(mAnimFloatView == null) {
            return;
        }
        ViewParent parent = mAnimFloatView.getParent();
        if(parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;
            // Every child of the float view's parent that is a float view is removed, not only
            // this instance.
            for (int i = 0;i<container.getChildCount();i++) {
                View child = container.getChildAt(i);
                if(child instanceof QAdFeedFloatAnimView) {
                    ViewHooker.onRemoveView(container, child);
                    container.removeView(child);
                }
            }
        }
    }

    private void setAnimViewTranslate() {
        View view = mAnimFloatView.getAnimView();
        float translateY = mAnimation.getAnimViewTranslateY(mIsAtEndPosition, mContainerH,
                mBeginDistance, mEndDistance, mElementH);
        view.setTranslationY(translateY);
    }

    private void runAnim(int dy) {
        int realDy = getRealDy(dy);
        mAnimation.runAnim(realDy, getAnimDy(realDy));
    }

    private float getAnimDy(float realDy) {
        // Maps a scroll delta within the range to the float view's travel. Example: element 300,
        // container 2000, begin 400, end 1200 gives (300+2000-1200)*realDy/800, so a delta of 80
        // moves it 110.
        return (mElementH + mContainerH - mEndDistance)* realDy /(mEndDistance - mBeginDistance);
    }

    private int getFloatViewHeight() {
        return mAnimation.getFloatViewHeight(mIsAtEndPosition, mContainerH, mBeginDistance, mEndDistance);
    }

    private void calculateAnimData(View root, View feedView) {
        root.getGlobalVisibleRect(mRect);
        int bottom = mRect.bottom;
        feedView.getGlobalVisibleRect(mRect);
        // The first visible rect's bottom is kept before mRect is reused for the second view.
        mDistance = bottom - mRect.bottom;
    }

    /**
     * 移动view时，view距离下边的可见距离 是小于>= mBeginAnimDistance & <=mEndAnimDistance
     */
    private boolean shouldRunAnim(){
        return mDistance >= mBeginDistance && mDistance <= mEndDistance;
    }

    private void saveAnimCanRunCount() {
        QAdExpiredStorage.putInt(getSaveKey(), mAnimCanRunCount);
    }

    private String getSaveKey() {
        // Without an order item every ad shares the bare prefix key, so their counts are stored
        // together.
        if(mDataHolder.getAdOrderItem() == null) {
            return FEED_ANIM_KEY;
        }
        return FEED_ANIM_KEY + mDataHolder.getAdOrderItem().order_id;
    }

    private void initAnimCanRunCount() {
        int serverCount = (int) QAdPBParseUtils.toLong(mWindowInfo.broken_animation_times);
        // The stored value is returned when present, otherwise the server count is used as the
        // default; EXPIRED_DAY_COUNT sets how long a stored count is kept.
        mAnimCanRunCount = QAdExpiredStorage.getInt(getSaveKey(), serverCount, EXPIRED_DAY_COUNT);
        QAdLog.i(TAG, "initAnimCanRunCount :" + "serverCount = " + serverCount + ", storeCanRunCount = " + mAnimCanRunCount);
        // Taking the minimum lets a lowered server count take effect even when a larger count was
        // stored earlier.
        mAnimCanRunCount = Math.min(serverCount, mAnimCanRunCount);
        QAdExpiredStorage.clearExpiredDataByKeyStartWith(FEED_ANIM_KEY, EXPIRED_DAY_COUNT);
    }

    private void initAnimation() {
        // Only the downward direction creates an animation; for any other direction mAnimation is
        // not assigned here.
        if(mWindowInfo.broken_animation_direction
                == FeedAdBrokenAnimationDirection.FEED_AD_BROKEN_ANIMATION_DIRECTION_DOWN) {
            mAnimation = new QAdFeedDropDownAnimation();
        }
    }

    private void initAnimRes() {
        ImageCacheManager.getInstance().getAnimImage(mWindowInfo.image_url, new ImageLoadFinishListener() {
            @Override
            public void requestCompleted(RequestResult result) {
                if(result != null) {
                    mAnimBitmap = result.mBitmap;
                }
            }
        });
    }

    private int getAnimationViewTopMargin() {
        if(mInterceptor != null) {
            return mInterceptor.getAnimationViewTopMargin();
        }
        return 0;
    }

    private int getCloseBtnTopMargin() {
        if(mInterceptor != null) {
            return mInterceptor.getCloseBtnTopMargin();
        }
        // Defaults of 12 and 16 dp are used when no interceptor overrides the close button
        // position.
        return AdCoreUtils.dip2px(12);
    }

    private int getCloseBtnRightMargin() {
        if(mInterceptor != null) {
            return mInterceptor.getCloseBtnRightMargin();
        }
        return AdCoreUtils.dip2px(16);
    }

    private int getFloatAnimExtraHeightMin() {
        if(mInterceptor != null) {
            return mInterceptor.getFloatAnimExtraHeightMin();
        }
        return 0;
    }

    private int getFloatAnimExtraHeightMax() {
        if(mInterceptor != null) {
            return mInterceptor.getFloatAnimExtraHeightMax();
        }
        return 0;
    }

    @Override
    public void onAnimRelyOnViewOffsetChanged(int offset) {
        // Both objects must exist because the animation moves the float view it was given in
        // addAnimView.
        if(mAnimation != null && mAnimFloatView != null) {
            mAnimation.onOffsetChanged(offset, getFloatAnimExtraHeightMin(), getFloatAnimExtraHeightMax());
        }
    }

    private int getRealDy(int dy) {
        int realDy = dy;
        // Clips the delta to the part inside the range. Example: begin 400, last 350, now 450
        // gives 50 instead of 100; since doAnim runs only inside the range, only the entering
        // branches change the result there.
        if(mLastDistance < mBeginDistance && mDistance > mBeginDistance) {
            realDy = mDistance - mBeginDistance;
        }else if(mLastDistance > mBeginDistance && mDistance < mBeginDistance) {
            realDy = mBeginDistance - mLastDistance;
        } else if(mLastDistance > mEndDistance && mDistance < mEndDistance) {
            realDy = mDistance - mEndDistance;
        } else if(mLastDistance < mEndDistance && mDistance > mEndDistance) {
            realDy = mEndDistance - mLastDistance;
        }
        return realDy;
    }
}
