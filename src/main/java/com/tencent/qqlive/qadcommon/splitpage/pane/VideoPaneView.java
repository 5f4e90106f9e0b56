/*
 * A draggable floating video pane that inflates qad_video_pane and exposes containers for a player
 * view, an end mask and an original controller, plus play and close icons and a progress bar.
 * Touch handling works only after setNeedTouchEvent(true). A drag then moves the pane with
 * layout(), kept inside the border limits. On release the final position is written into the
 * layout params margins, and a touch with no drag reports a container click. Clicks on the play
 * and close icons go to the IVideoPaneEvent listener, wrapped in EventCollector before and after
 * calls. setBorderLimit must be called before setNeedStatusBarHeight, because it overwrites the
 * top limit that the status bar offset is added to.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

/**
 * 视频浮层View
 */
public class VideoPaneView extends FrameLayout implements View.OnClickListener {

    /**
     * Given in dp; init converts it to pixels with dip2px and stores it in mTouchSlop.
     */
    private static final int TOUCH_SLOP = 6;

    /**
     * Upper bound that updateProgress clamps incoming values to.
     */
    public static final int MAX_PROGRESS = 100;

    private ProgressBar mVideoProgress;
    private ImageView mPlayIconView;
    private ImageView mCloseView;

    private RelativeLayout mOriginalControllerContainer;
    private RelativeLayout mControllerLayout;
    private FrameLayout mPlayerContainer;
    private FrameLayout mEndMaskContainer;

    private int mViewWidth;
    private int mViewHeight;
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * Pixel threshold: a move of at least this much on either axis, measured from the last
     * accepted point, starts or continues a drag.
     */
    private int mTouchSlop;
    private boolean mIsDrag;
    /**
     * Margins saved at the end of a drag and returned by the getters; the top value already has
     * mStatusBarHeight subtracted.
     */
    private int mLastDragLeftMargin;
    private int mLastDragTopMargin;
    private int mStatusBarHeight;

    /**
     * While false, onTouchEvent defers entirely to FrameLayout, so there is no dragging and no
     * container click.
     */
    private boolean mNeedTouchEvent;
    private int mLeftLimit;
    private int mTopLimit;
    /**
     * The right and bottom limits default to the AdCoreUtils screen size statics as read at
     * construction; the left and top limits default to 0.
     */
    private int mRightLimit = AdCoreUtils.sWidth;
    private int mBottomLimit = AdCoreUtils.sHeight;
    private IVideoPaneEvent mPaneEvent;

    public VideoPaneView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Calls ViewHooker.onRemoveView before the real removal; the annotations mark this method as
     * the hook for ViewGroup.removeView calls.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewWithHook(FrameLayout layout, View view) {
        ViewHooker.onRemoveView(layout, view);
        layout.removeView(view);
    }

    private void handleActionDown(MotionEvent event) {
        mTouchStartX = event.getRawX();
        mTouchStartY = event.getRawY();
        // The size is cached at touch start so that every clamp during the drag keeps the pane at
        // its full measured width and height.
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }

    private void handleActionMove(MotionEvent event) {
        // The delta is taken from the last accepted raw point, not the down point. With a 6dp slop
        // at density 3 (18px), a down at rawX 100 followed by a move to 110 is ignored; a move to
        // 120 shifts the pane 20px and resets the start point to 120.
        int nextX = (int) (event.getRawX() - mTouchStartX);
        int nextY = (int) (event.getRawY() - mTouchStartY);
        if (Math.abs(nextX) >= mTouchSlop || Math.abs(nextY) >= mTouchSlop) {
            mIsDrag = true;
            // Left and top are clamped first, then right and bottom are derived from them so the
            // size is preserved.
            int newLeft = handleLeftLimit(getLeft() + nextX);
            int newTop = handleTopLimit(getTop() + nextY);
            int newRight = handleRightLimit(getRight() + nextX, newLeft);
            int newBottom = handleBottomLimit(getBottom() + nextY, newTop);
            mTouchStartX = event.getRawX();
            mTouchStartY = event.getRawY();
            // layout() only moves the view's frame; until handleActionUp writes the margins, a
            // parent relayout would put the pane back.
            layout(newLeft, newTop, newRight, newBottom);
        }
    }

    private void handleActionUp() {
        if (mIsDrag) {
            // Saves the dragged position into the layout params so it survives later layouts.
            updateVideoPaneParam(getLeft(), getTop());
        } else if (mPaneEvent != null) {
            mPaneEvent.onContainerClick();
        }
        // Reset so that the next gesture starts out as a tap.
        mIsDrag = false;
    }

    /**
     * Keeps the bottom at least top + height, and otherwise clamps it to mBottomLimit.
     */
    private int handleBottomLimit(int bottom, int top) {
        if (bottom < top + mViewHeight) {
            bottom = top + mViewHeight;
        } else if (bottom > mBottomLimit) {
            bottom = mBottomLimit;
        }
        return bottom;
    }

    /**
     * Clamps left into [mLeftLimit, mRightLimit - width]. With limits 0..1080 and a width of 300,
     * -20 becomes 0 and 900 becomes 780.
     */
    private int handleLeftLimit(int left) {
        if (left < mLeftLimit) {
            left = mLeftLimit;
        } else if (left > mRightLimit - mViewWidth) {
            left = mRightLimit - mViewWidth;
        }
        return left;
    }

    /**
     * Keeps the right edge at least left + width, and otherwise clamps it to mRightLimit.
     */
    private int handleRightLimit(int right, int left) {
        if (right < left + mViewWidth) {
            right = left + mViewWidth;
        } else if (right > mRightLimit) {
            right = mRightLimit;
        }
        return right;
    }

    /**
     * Clamps top into [mTopLimit, mBottomLimit - height], mirroring handleLeftLimit.
     */
    private int handleTopLimit(int top) {
        if (top < mTopLimit) {
            top = mTopLimit;
        } else if (top > mBottomLimit - mViewHeight) {
            top = mBottomLimit - mViewHeight;
        }
        return top;
    }

    private void init(Context context) {
        // Inflation attaches the layout as children of this view, so the findViewById lookups
        // below depend on it.
        LayoutInflater.from(context).inflate(R.layout.qad_video_pane, this);
        mCloseView = findViewById(R.id.iv_vp_close);
        mCloseView.setOnClickListener(this);

        mPlayIconView = findViewById(R.id.iv_vp_play);
        mPlayIconView.setOnClickListener(this);

        mVideoProgress = findViewById(R.id.pb_vp_progress);

        mPlayerContainer = findViewById(R.id.fl_vp_player_container);
        mEndMaskContainer = findViewById(R.id.fl_vp_end_mask_container);
        mOriginalControllerContainer = findViewById(R.id.fl_vp_original_controller_container);
        mControllerLayout = findViewById(R.id.rl_vp_controller);
        // touch事件最小滑动
        mTouchSlop = AdCoreUtils.dip2px(TOUCH_SLOP);
        setBackgroundResource(R.drawable.qad_video_pane_container_bg);
    }

    private void updateVideoPaneParam(int left, int top) {
        // The cast requires the parent to supply FrameLayout.LayoutParams or a subclass; any other
        // type throws ClassCastException.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.leftMargin = left;
        // Converts the absolute top back to a margin by removing the status bar offset that
        // setNeedStatusBarHeight added to mTopLimit.
        params.topMargin = top - mStatusBarHeight;
        setLayoutParams(params);
        mLastDragLeftMargin = params.leftMargin;
        mLastDragTopMargin = params.topMargin;
    }

    public void addEndMaskView(@NonNull View maskView) {
        mEndMaskContainer.addView(maskView);
    }

    public void addOriginalControllerView(@NonNull View controllerView) {
        mOriginalControllerContainer.addView(controllerView);
    }

    public void addPlayerView(@NonNull View playerView) {
        // FrameLayout.LayoutParams filling the container, so the player view takes up the whole
        // pane area.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPlayerContainer.addView(playerView, params);
    }

    public int getLastDragLeftMargin() {
        return mLastDragLeftMargin;
    }

    public int getLastDragTopMargin() {
        return mLastDragTopMargin;
    }

    @Override
    public void onClick(View view) {
        // The listener dispatch is wrapped in the collector's before and after hooks for click
        // reporting.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mPaneEvent != null) {
            if (view.getId() == R.id.iv_vp_play) {
                mPaneEvent.onPlayClick();
            } else if (view.getId() == R.id.iv_vp_close) {
                mPaneEvent.onCloseClick();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mNeedTouchEvent) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events are
                // delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL goes through the same path as UP: a drag is committed, and a cancel
                // without a drag also fires onContainerClick.
                handleActionUp();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void removePlayerView(@NonNull View playerView) {
        removeViewWithHook(mPlayerContainer, playerView);
    }

    /**
     * This overwrites mTopLimit, so any status bar offset added earlier is lost.
     */
    public void setBorderLimit(int left, int top, int right, int bottom) {
        mLeftLimit = left;
        mTopLimit = top;
        mRightLimit = right;
        mBottomLimit = bottom;
    }

    public void setCloseViewVisible(boolean isVisible) {
        mCloseView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setControllerViewVisible(boolean isVisible) {
        mControllerLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setEndMaskViewVisible(boolean isVisible) {
        mEndMaskContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setNeedBgRadius(boolean isNeed) {
        setClipToOutline(isNeed);
    }

    public void setNeedStatusBarHeight(int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
        // Adds to the current top limit, so each call raises it again.
        mTopLimit += statusBarHeight;
    }

    public void setNeedTouchEvent(boolean isNeed) {
        mNeedTouchEvent = isNeed;
    }

    public void setOriginalControllerViewVisible(boolean isVisible) {
        mOriginalControllerContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setPaneEvent(IVideoPaneEvent event) {
        mPaneEvent = event;
    }

    public void setProgressBarVisible(boolean isVisible) {
        mVideoProgress.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void updateProgress(int progress) {
        // Values above 100 are clamped, while smaller and negative values are passed to the
        // ProgressBar unchanged.
        mVideoProgress.setProgress(Math.min(progress, MAX_PROGRESS));
    }

    /**
     * Callbacks for the close icon, for a tap on the pane without a drag, and for the play icon.
     */
    public interface IVideoPaneEvent {

        void onCloseClick();

        void onContainerClick();

        void onPlayClick();
    }
}
