/*
 * Wraps an InsideSlideInteractiveView placed in a parent ViewGroup over a feed ad card. It turns a
 * slide gesture that lands in the active area into a click on a proxy view, and it turns guide
 * taps into clicks on a second proxy view. Both outcomes produce a report map that goes to the
 * callback. addSlideInteractiveView configures or reuses the view from item data and stores the
 * area mode, then showInsideSlideInteractiveView supplies the poster and card rects, attaches the
 * view and starts it. handleVisibility and removeInteractiveView stop, hide or detach it, and
 * mPreVisibility remembers the last applied state. handleTouchEvent feeds every MotionEvent to the
 * view, forwards it to the callback and decides from the distance to the down point whether to
 * claim it.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.fusion.widget.insideslideinteractive.InsideSlideGuideAnimatorListener;
import com.tencent.ams.fusion.widget.insideslideinteractive.InsideSlideInteractiveListener;
import com.tencent.ams.fusion.widget.insideslideinteractive.InsideSlideInteractiveView;
import com.tencent.qqlive.protocol.pb.AdFeedLightInteractionAreaType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedInteractionConvert;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedSlideInteractiveItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * 内部滑动交互view代理类
 */
public class QAdFeedSlideInteractiveViewProxy
{
    private static final String TAG = "QAdFeedSlideInteractiveViewProxy";

    /**
     * Area mode copied from the item in addSlideInteractiveView; it picks the slide rect and the
     * forwarding filter, and removeInteractiveView resets it to whole card.
     */
    private int mInteractionArea =
            AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD.getValue();
    private float mDownX;
    private float mDownY;
    /**
     * Squared touch slop, so it can be compared with a squared distance without a square root; a
     * slop of 8 px gives 64.
     */
    private final float mClickValidDistance;
    @Nullable
    private InsideSlideInteractiveView mInsideSlideInteractiveView;
    @Nullable
    private Rect mPosterRect;
    @Nullable
    private Rect mFeedRootRect;
    /**
     * Last state applied by letInteractiveShow or letInteractiveHide; it only changes when the
     * interactive view exists, so calls made before a view is added are not remembered.
     */
    private boolean mPreVisibility = false;

    private final View mClickProxyView;
    private final View mGuideProxyView;

    @Nullable
    private final FeedInteractiveTouchEventCallback mListener;
    @NonNull
    private final Context mContext;
    @NonNull
    private final ViewGroup mParentView;
    public QAdFeedSlideInteractiveViewProxy(@NonNull Context context, @NonNull ViewGroup parentView,
            @NonNull FeedInteractiveTouchEventCallback listener, @NonNull View clickProxyView,
            @NonNull View guideProxyView)
    {
        mContext = context;
        mParentView = parentView;
        mListener = listener;
        mClickProxyView = clickProxyView;
        mGuideProxyView = guideProxyView;
        int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mClickValidDistance = mTouchSlop * mTouchSlop;
    }

    /**
     * Bounds are inclusive on all four edges, so for a rect (0,0,100,50) the point (100,50) counts
     * as inside; a null rect yields false.
     */
    private boolean isTouchPointInView(float offsetX, float offsetY, @Nullable Rect rect)
    {
        if (rect == null)
        {
            return false;
        }
        int left = rect.left;
        int top = rect.top;

        int right = rect.right;
        int bottom = rect.bottom;

        QAdLog.d(TAG, "dispatchTouchEvent: left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom
                + ", x=" + offsetX + ", y=" + offsetY);

        return offsetY >= top && offsetY <= bottom && offsetX >= left && offsetX <= right;
    }


    /**
     * Before showInsideSlideInteractiveView sets the rects, both rects are null, so this returns
     * true and every gesture result is dropped.
     */
    private boolean isTouchPointNotInView(float offsetX, float offsetY, boolean isPosterRect)
    {
        if (isPosterRect)
        {
            return !isTouchPointInView(offsetX, offsetY, mPosterRect);
        }
        else
        {
            return !isTouchPointInView(offsetX, offsetY, mFeedRootRect);
        }
    }

    /**
     * The parent is hidden even when no view exists, but the flag reset, the stop and the callback
     * only happen with a view; isRelease additionally detaches the view from its parent.
     */
    private void letInteractiveHide(boolean isRelease)
    {
        QAdLog.i(TAG, "letInteractiveHide: isRelease=" + isRelease);
        mParentView.setVisibility(View.GONE);
        if (mInsideSlideInteractiveView == null)
        {
            QAdLog.w(TAG, "letInteractiveHide: view is null");
            return;
        }
        mPreVisibility = false;
        mInsideSlideInteractiveView.stop();
        if (isRelease)
        {
            QADUtil.safeRemoveChildView(mInsideSlideInteractiveView);
        }
        if (mListener != null)
        {
            mListener.onGestureVisible(false);
        }
    }

    private void letInteractiveShow()
    {
        QAdLog.i(TAG, "letInteractiveShow");
        // While the end mask is showing, nothing changes, not even the parent visibility, and
        // mPreVisibility keeps its old value.
        if (mListener != null && mListener.isMaskEndViewVisible())
        {
            QAdLog.w(TAG, "letInteractiveShow: end mask is showing");
            return;
        }
        mParentView.setVisibility(View.VISIBLE);
        if (mInsideSlideInteractiveView == null)
        {
            QAdLog.w(TAG, "letInteractiveShow: view is null");
            return;
        }
        mPreVisibility = true;
        // Stopping before starting makes a repeat show restart the animation rather than leave it
        // running.
        mInsideSlideInteractiveView.stop();
        mInsideSlideInteractiveView.start();
        if (mListener != null)
        {
            mListener.onGestureVisible(true);
        }
    }

    private void notifyFeedContainerTouchEvent(MotionEvent ev)
    {
        // 未设置监听，不透传事件
        if (mListener == null)
        {
            QAdLog.w(TAG, "notifyFeedContainerTouchEvent callback is null");
            return;
        }

        // 非仅海报模式，整个卡片透传
        if (mInteractionArea != AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_ONLY_POSTER.getValue())
        {
            QAdLog.d(TAG, "dispatchTouchEvent: 透传 整个卡片");
            mListener.onTouchEvent(ev);
            return;
        }
        // 仅海报模式，按下时判断触点是否在海报区域内
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (isTouchPointInView(ev.getX(), ev.getY(), mPosterRect))
            {
                QAdLog.d(TAG, "dispatchTouchEvent: 透传 isTouchPointInView");
                mListener.onTouchEvent(ev);
            }
            else
            {
                QAdLog.d(TAG, "dispatchTouchEvent: 不能透传 isTouchPointInView false");
            }
        }
        else
        {
            // 透传
            QAdLog.d(TAG, "dispatchTouchEvent: 透传");
            mListener.onTouchEvent(ev);
        }

    }

    /**
     * Guide taps count as a successful slide with zero distance and angle, reported with action
     * type 1048 rather than the 1071 used for real slides.
     */
    private void onGuideClick(float validHeightDp, float validAngle, int slideDirection)
    {
        // 将guide类型的引导区域的点击事件，模拟成普通按钮点击
        mGuideProxyView.callOnClick();
        // 上报点击，按滑动成功处理
        reportClick(true, mGuideProxyView, 0, 0, validHeightDp, validAngle, slideDirection,
                1048);
    }

    /**
     * Converts the px distance to dp, fills a string map and passes it to the callback with the
     * view; a fail reason is added only when result is false.
     */
    @SuppressLint("ThreadSafeCheck")
    private void reportClick(boolean result, @NonNull View view, float distance, float angle, float validHeightDp,
            float validAngle, int slideDirection, int adActType)
    {
        float distanceDp = QAdUIUtils.px2dip(mContext, distance);
        QAdLog.i(TAG, "reportClick: distanceDp:" + distanceDp);
        HashMap<String, String> extraInfoMap = new HashMap<>();
        extraInfoMap.put("eid", "ad_slide");
        extraInfoMap.put("slide_result", result ? "1" : "0");
        if (!result)
        {
            extraInfoMap.put("slide_fail_reason", String.valueOf(
                    QAdFeedInteractionConvert.getFailReason(distanceDp, angle, validHeightDp, validAngle)));
        }
        extraInfoMap.put("slide_direction", QAdFeedInteractionConvert.getSlideDirection(slideDirection));
        extraInfoMap.put("slide_distance", String.valueOf(distanceDp));
        extraInfoMap.put("slide_angle", String.valueOf(angle));
        extraInfoMap.put("ad_act_type", String.valueOf(adActType));
        extraInfoMap.put("slide_distance_threshold", String.valueOf(validHeightDp));
        extraInfoMap.put("slide_angle_threshold", String.valueOf(validAngle));
        if (mListener != null)
        {
            mListener.onGestureResult(view, extraInfoMap);
        }
    }

    /**
     * A null item tears everything down. An existing view is reused and stopped before it is
     * reconfigured. This method does not attach the view, so showInsideSlideInteractiveView must
     * follow.
     */
    public void addSlideInteractiveView(@Nullable QAdFeedSlideInteractiveItem dataInfo)
    {
        QAdLog.w(TAG, "addSlideInteractiveView");
        if (mParentView == null)
        {
            QAdLog.w(TAG, "addSlideInteractiveView: parentView is null");
            removeInteractiveView();
            return;
        }
        if (dataInfo == null)
        {
            QAdLog.w(TAG, "addSlideInteractiveView: dataInfo is null");
            removeInteractiveView();
            return;
        }

        InsideSlideInteractiveView view = mInsideSlideInteractiveView != null ? mInsideSlideInteractiveView :
                new InsideSlideInteractiveView(mContext);
        view.stop();
        view.setSlideDirection(dataInfo.getSlideDirection());
        view.setGestureSlideValidAngle(dataInfo.getSlideValidAngle());
        view.setGestureSlideValidHeightDp(dataInfo.getSlideValidHeightDp());
        view.setGestureVisible(dataInfo.isGestureVisible());
        view.setGuideText(dataInfo.getGuideText());
        view.setGuideRepeatCount(dataInfo.getGuideRepeatCount());
        view.setGuideTextSizeAndColor(dataInfo.getGuideTextSize(), dataInfo.getGuideTextColor());
        view.setHolderGuideTextSizeAndColor(dataInfo.getHolderGuideTextSize(), dataInfo.getHolderGuideTextColor());
        view.setHolderGuideBackgroundColor(dataInfo.getHolderGuideBackgroundColor());

        // These listeners capture dataInfo, so their thresholds and area come from the item of
        // this call until the next add replaces them.
        view.setSlideInteractiveListener(new InsideSlideInteractiveListener()
        {
            @Override
            public void onGestureStart()
            {
                QAdLog.d(TAG, "onGestureStart");
            }

            @Override
            public void onTouch(View target, MotionEvent event)
            {
                QAdLog.d(TAG, "onTouch: view=" + target);
            }

            @Override
            public void onGestureResult(boolean result, View target, float offsetX, float offsetY, float angle,
                    float distance)
            {
                QAdLog.i(TAG, "onGestureResult: success=" + result + ", view=" + target + ", offsetX=" + offsetX
                        + ", offsetY=" + offsetY + ", angle=" + angle + ", distance=" + distance);
                // Gestures are ignored while the end mask is visible, which matches the show
                // guard.
                if (mListener != null && mListener.isMaskEndViewVisible())
                {
                    QAdLog.w(TAG, "onGestureResult: endMask is showing");
                    return;
                }
                // 点击位置不在热区
                if (isTouchPointNotInView(offsetX, offsetY, dataInfo.getSlideArea()
                        == AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_ONLY_POSTER.getValue()))
                {
                    QAdLog.w(TAG, "onGestureResult: touch point is not in rect");
                    return;
                }
                if (result)
                {
                    // 将滑动操作，模拟成普通按钮点击
                    mClickProxyView.callOnClick();
                }

                // 上报滑动结果
                if (distance != 0 || angle != 0)
                {
                    reportClick(result, mClickProxyView, distance, angle, dataInfo.getSlideValidHeightDp(),
                            dataInfo.getSlideValidAngle(), dataInfo.getSlideDirection(),
                            1071);
                }
                else
                {
                    QAdLog.i(TAG, "onGestureResult: no need to report click");
                }
            }
        });
        view.setSlideGuideAnimatorListener(new InsideSlideGuideAnimatorListener()
        {
            @Override
            public void onGuideClick()
            {
                QAdLog.i(TAG, "onGuideClick");
                QAdFeedSlideInteractiveViewProxy.this.onGuideClick(dataInfo.getSlideValidHeightDp(),
                        dataInfo.getSlideValidAngle(), dataInfo.getSlideDirection());
            }

            @Override
            public void onHolderGuideClick()
            {
                QAdLog.i(TAG, "onHolderGuideClick");
                QAdFeedSlideInteractiveViewProxy.this.onGuideClick(dataInfo.getSlideValidHeightDp(),
                        dataInfo.getSlideValidAngle(), dataInfo.getSlideDirection());
            }
        });

        mInsideSlideInteractiveView = view;
        // 保存侧滑区域模式
        mInteractionArea = dataInfo.getSlideArea();
    }


    /**
     * The view's result is taken before the event is forwarded, and the down position is stored
     * afterwards. On a down event dx and dy are therefore 0 and the method returns false. With a
     * slop of 8, a move of (5,5) gives 50 < 64 and returns false, while (6,6) gives 72 and returns
     * the view's result.
     */
    public boolean handleTouchEvent(MotionEvent ev)
    {
        boolean result = mInsideSlideInteractiveView != null && mInsideSlideInteractiveView.processEvent(ev);

        // 透传给Feed卡控制结构 判断是海报区域是否透传还是整个卡片透传
        notifyFeedContainerTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // 记录滑动初始位置
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        double distance = dx * dx + dy * dy;
        // 移动距离的平方小于touchSlop的平方，视为点击
        if (distance < mClickValidDistance)
        {
            QAdLog.d(TAG, "handleTouchEvent 识别为点击");
            // 点击事件，直接返回继续处理
            return false;
        }
        else
        {
            QAdLog.d(TAG, "handleTouchEvent 滑动，result=" + result);
            // 返回滑动处理结果
            return result;
        }
    }

    public void handleVisibility(boolean visibility)
    {
        QAdLog.i(TAG, "handleVisibility: " + visibility + ", mPreVisibility=" + mPreVisibility);
        // 目前visibility与预埋值相同，不需要对其和子View进行任何操作
        if (mPreVisibility == visibility)
        {
            QAdLog.w(TAG, "handleVisibility: same visibility, no need update");
            return;
        }
        // 可见，运行子view
        if (visibility)
        {
            letInteractiveShow();
        }
        else
        {
            // 不可见，停止子view
            letInteractiveHide(false);
        }
    }

    /**
     * Hides and detaches the view, then clears the area mode, the down point and the rects, so the
     * next add and show start from defaults.
     */
    public void removeInteractiveView()
    {
        QAdLog.i(TAG, "removeInteractiveView");
        letInteractiveHide(true);
        // 销毁滑动记录信息
        mInteractionArea = AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD.getValue();
        mDownX = 0;
        mDownY = 0;
        mPosterRect = null;
        mFeedRootRect = null;
        // 销毁view
        mInsideSlideInteractiveView = null;
    }

    /**
     * The rects are stored even when no view exists, and false then tells the caller that nothing
     * was shown.
     */
    public boolean showInsideSlideInteractiveView(@NonNull Rect posterRect, @NonNull Rect feedRootRect)
    {
        QAdLog.i(TAG, "showInsideSlideInteractiveView");
        mPosterRect = posterRect;
        mFeedRootRect = feedRootRect;
        InsideSlideInteractiveView view = mInsideSlideInteractiveView;
        if (view == null)
        {
            QAdLog.i(TAG, "showInsideSlideInteractiveView view is null");
            return false;
        }
        if (mInteractionArea == AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_ONLY_POSTER
                .getValue())
        {
            // The slide area depends on the mode, but the guide is always placed on the poster.
            view.setSlideArea(posterRect);
        }
        else
        {
            view.setSlideArea(feedRootRect);
        }
        view.setGuideArea(posterRect);
        // The view is detached before addView because Android rejects adding a child that already
        // has a parent; -1 is MATCH_PARENT for both sizes.
        QADUtil.safeRemoveChildView(view);
        if (mParentView != null)
        {
            mParentView.addView(view, new ViewGroup.LayoutParams(-1, -1));
            letInteractiveShow();
        }
        return true;
    }

    /**
     * Receives reports, visibility changes and forwarded touch events; isMaskEndViewVisible gates
     * both showing the view and handling gesture results.
     */
    public interface FeedInteractiveTouchEventCallback
    {
        /**
         * 手势的监听回调
         * @param target
         * @param extraInfoMap
         */
        void onGestureResult(@NonNull View target, @NonNull HashMap<String, String> extraInfoMap);

        /**
         * 滑动结束页面是否显示，若显示则不接受滑动事件
         * @return
         */
        boolean isMaskEndViewVisible();

        /**
         * 手势的可见行回调
         * @param isVisible
         */
        void onGestureVisible(boolean isVisible);

        void onTouchEvent(MotionEvent ev);
    }
}
