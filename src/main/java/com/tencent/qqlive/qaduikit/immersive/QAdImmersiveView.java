/*
 * Hosts the immersive ad page: it inflates one layout, looks up the back, feedback, progress,
 * bottom bar, floating card, end mask, right panel and transparent top views, and forwards data,
 * colors, icons and progress to them, often to several at once. Two value animators drive the
 * entrance: one slides the bottom bar up from a negative bottom margin, the other fades the bottom
 * bar out and then slides the floating card in by shrinking a negative left padding. reset puts
 * both back at their start positions. Touch coordinates relative to this view are recorded on each
 * dispatched event and reported to a registered listener. Click wiring only happens when
 * initFeedClickListener is called after construction.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.view.IQAdFeedViewListener;
import com.tencent.qqlive.qaduikit.feed.view.IQAdImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 沉浸式页面
 */
public class QAdImmersiveView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> implements IQAdImmersiveView, IThreeCardViewAnimator {

    public static final int IMMERSIVE_ACT_BTN_BG_RADIUS = 6;
    /**
     * Pixel sizes are computed once, when the class loads, from the display density at that time.
     */
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(14.0F);
    public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(24.0F);
    public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(24.0F);

    /**
     * 底部控制层，动画开始前的bottomMargin值，即正常显示时，需要变到出来的动画距离
     */
    private static final int ORIGIN_BOTTOM_LAYOUT_MARGIN = -AppUIUtils.dip2px(55.0F);

    /**
     * 卡片的badview, 动画开始，隐藏时，filtView需要＋badview的宽度才能隐藏，这个变量的正负值，代表的即为badview的宽
     */
    private static final int ORIGIN_FLOAT_CARD_PADDING = -AppUIUtils.dip2px(291.0F);
    private QAdActionButtonProgressView mAdActionBtn;
    private TextView mVideoText;
    private TextView mPublisherText;
    private View mBottomLayout;
    private View mPublishLayout;
    private View mAdTagView;
    private View mBackBtn;
    private View mFeedBackIcon;
    private ProgressBar mProgressBar;
    private QAdImmersiveFloatCardView mFloatCardView;
    private QAdImmersiveRightFloatView mRightFloatView;
    private ValueAnimator mBottomViewPopUpAnimation;
    private ValueAnimator mFloatCardPopUpAnimation;
    private QAdImmersiveEndMaskView mEndMaskView;
    /**
     * One instance is reused for all touches; its down and up fields are overwritten in place, and
     * the same object is passed to the listener every time.
     */
    private QAdExtraInfo mQAdExtraInfo = new QAdExtraInfo();
    private RelativeLayout mFloatCardRoot;
    private IQAdFeedViewListener mIQAdFeedViewListener;
    // 透明的顶部点击区域
    private View mTransparentClickTopView;
    /**
     * Zero or less leaves the top click area unused; a positive value turns it on and is also the
     * base height that reset restores.
     */
    private int mTransparentClickTopViewHeight;
    
    private void initAnimation() {
        // Fraction 0 to 1 over 500 ms moves bottomMargin from ORIGIN_BOTTOM_LAYOUT_MARGIN to 0; at
        // fraction 0.5 the margin is half the negative origin, so the bar is halfway in.
        mBottomViewPopUpAnimation = ValueAnimator.ofFloat(0, 1);
        mBottomViewPopUpAnimation.setDuration(500);
        mBottomViewPopUpAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // If the parent gives params of another type, the margin is not updated and the
                // bar does not move.
                if (mBottomLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
                    params.bottomMargin = (int) (ORIGIN_BOTTOM_LAYOUT_MARGIN * (1 - valueAnimator.getAnimatedFraction()));
                    mBottomLayout.setLayoutParams(params);
                    mBottomLayout.requestLayout();
                }
            }
        });
        // 偏移量
        final int floatViewOffset = AppUIUtils.dip2px(291.0F);
        // Values 0 to 2 over 600 ms form two phases: up to 1 the bottom bar fades out while the
        // card stays fully offset, and past 1 the card slides in.
        mFloatCardPopUpAnimation = ValueAnimator.ofFloat(0, 2);
        mFloatCardPopUpAnimation.setDuration(600);
        mFloatCardPopUpAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                if (value <= 1.0F) {
                    mBottomLayout.setAlpha(1 - value);
                    mFloatCardView.setPadding(-floatViewOffset, 0, 0, 0);
                } else {
                    // At value 1.5 the padding is 0.5 times the offset, so the left padding is
                    // minus half the offset; at 2 it reaches 0 and the card is fully shown.
                    int padding = (int) ((value - 1.0F) * floatViewOffset);
                    mFloatCardView.setPadding(- (floatViewOffset - padding),0, 0, 0);
                    mBottomLayout.setAlpha(0.0F);
                }
            }
        });
    }

    private void initBackBtn() {
        mBackBtn = findViewById(R.id.immersive_back_btn);
    }

    private void initBottomLayout() {
        mFloatCardRoot = findViewById(R.id.float_card_root);
        mBottomLayout = findViewById(R.id.bottom_view);
        mPublishLayout = findViewById(R.id.publisher_layout);
        mPublisherText = findViewById(R.id.publisher_tv);
        mAdTagView = findViewById(R.id.publisher_ad_tag);
        mVideoText = findViewById(R.id.video_info);
        mAdActionBtn = findViewById(R.id.ad_action_btn);
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, IMMERSIVE_ACT_BTN_BG_RADIUS);
        mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        // Starts the button's background progress at 0; setBottomActionButtonBgHighLight later
        // switches it between 0 and 100.
        mAdActionBtn.updateBtnProgress(0);
    }

    private void initEndMaskView() {
        mEndMaskView = findViewById(R.id.end_mask_view);
    }

    private void initFeedback() {
        mFeedBackIcon = findViewById(R.id.immersive_feedback_btn);
    }

    private void initFloatCard() {
        mFloatCardView = findViewById(R.id.float_card);
    }

    private void initProgressBar() {
        mProgressBar = findViewById(R.id.progress_bar);
        // 设置缓冲进度
        mProgressBar.setSecondaryProgress(100);
    }


    private void initRightFloatView() {
        mRightFloatView = findViewById(R.id.immersive_float_view);
    }

    private void initTransparentClickView() {
        mTransparentClickTopView = findViewById(R.id.transparent_click_top_view);
    }

    // 限制最大的宽度，否则容易把图片挤压
    private void resetMaxWidth(View view) {
        // The cap is screen width minus 96 dp: on a 1080 px wide screen at density 3 it is 1080 -
        // 288 = 792 px. Only widths above the cap change, so MATCH_PARENT and WRAP_CONTENT, being
        // negative, are left alone. The width is changed in place, and the caller requests layout
        // afterwards.
        int rightMarginWidth = AppUIUtils.getScreenWidth() - AppUIUtils.dip2px(96.0F);
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        if (view.getLayoutParams().width > rightMarginWidth) {
            view.getLayoutParams().width = rightMarginWidth;
        }
    }

    private void setTransparentClickTopViewListener() {
        // This removes every listener on the card animator, so the end handler below is the only
        // one attached; a non-positive height attaches nothing.
        if (mTransparentClickTopViewHeight > 0) {
            mFloatCardPopUpAnimation.removeAllListeners();
            mFloatCardPopUpAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (mTransparentClickTopViewHeight > 0 && mFloatCardView != null && mBottomLayout != null) {
                        // Read from the current layout when the animation ends, the height spans
                        // from the card's top to the bottom bar's top plus the configured height.
                        // For example, card top 900, bar top 1400 and configured 200 give 700.
                        int layoutHeight = mBottomLayout.getTop() - mFloatCardView.getTop() + mTransparentClickTopViewHeight;
                        setTransparentClickTopViewlayoutParams(layoutHeight);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private void setTransparentClickTopViewlayoutParams(final int height) {
        // 保持FloatCard最底部和上面最大高度
        if (mTransparentClickTopView != null
                && mTransparentClickTopView.getVisibility() == VISIBLE
                && mTransparentClickTopView.getLayoutParams() != null) {
            // Nothing happens unless the view is visible and already has params, so resizing only
            // takes effect after setTransparentClickTopViewHeight has shown it.
            ViewGroup.LayoutParams layoutParams = mTransparentClickTopView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            mTransparentClickTopView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Raw screen coordinates minus this view's position in its window give coordinates
        // relative to the view.
        int[] location = new int[2];
        getLocationInWindow(location);
        int ViewLeftInWindow = location[0];
        int ViewTopInWindow = location[1];

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {
                mQAdExtraInfo.downX = (int) event.getRawX() - ViewLeftInWindow;
                mQAdExtraInfo.downY = (int) event.getRawY() - ViewTopInWindow;
                break;
            }

            // Cancel is recorded the same way as up, so every gesture gets end coordinates.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                mQAdExtraInfo.upX = (int) event.getRawX() - ViewLeftInWindow;
                mQAdExtraInfo.upY = (int) event.getRawY() - ViewTopInWindow;
                break;
            }

            default:
                break;
        }

        // The listener is called on every event, moves included, with whatever down and up values
        // are current at that moment.
        if (mIQAdFeedViewListener != null) {
            mIQAdFeedViewListener.onTouch(mQAdExtraInfo);
        }
        // Recording happens before normal dispatch, and the event is never consumed here.
        return super.dispatchTouchEvent(event);
    }

    public void initClickListener() {
        // Relies on mOnFeedClickListener already being stored, which initFeedClickListener ensures
        // by calling super first; the end mask, floating card and right panel also get the same
        // listener.
        setViewOnClickListener(mBackBtn, mAdTagView, mFeedBackIcon, mBottomLayout, mPublishLayout, mAdActionBtn, mVideoText, mRightFloatView);
        mEndMaskView.initFeedClickListener(mOnFeedClickListener);
        mFloatCardView.initFeedClickListener(mOnFeedClickListener);
        mRightFloatView.initFeedClickListener(mOnFeedClickListener);
        // The top click area is wired only if it is already visible, so a positive height must be
        // set before initFeedClickListener for it to receive clicks.
        if (mTransparentClickTopView != null && mTransparentClickTopView.getVisibility() == VISIBLE) {
            setViewOnClickListener(mTransparentClickTopView);
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        initClickListener();
    }

    public QAdImmersiveView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // reset at the end reads the bottom layout and the floating card, so every lookup has to
        // come before it.
        LayoutInflater.from(context).inflate(R.layout.qad_immersive_layout, this);
        initBackBtn();
        initFeedback();
        initProgressBar();
        initBottomLayout();
        initFloatCard();
        initEndMaskView();
        initAnimation();
        initTransparentClickView();
        initRightFloatView();
        // Leaves the bottom bar and card in the hidden start state of both animations.
        reset();
    }

    @Override
    public void popUpBottomView() {
        // Cancelling first makes each call restart the slide from fraction 0.
        if (mBottomViewPopUpAnimation.isRunning()) {
            mBottomViewPopUpAnimation.cancel();
        }
        mBottomViewPopUpAnimation.start();
    }

    @Override
    public void popUpFloatCard(boolean isNeedReverse) {
        if (mFloatCardPopUpAnimation.isRunning()) {
            mFloatCardPopUpAnimation.cancel();
        }

        if (isNeedReverse) {
            // Reverse plays from 2 down to 0, which slides the card back out and then fades the
            // bottom bar back in.
            mFloatCardPopUpAnimation.reverse();
        } else {
            mFloatCardPopUpAnimation.start();
        }
    }

    public void registerQAdFeedViewListener(IQAdFeedViewListener listener) {
        mIQAdFeedViewListener = listener;
    }

    public void reset() {
        mBottomLayout.setAlpha(1.0F);
        // The cast assumes RelativeLayout params. When none exist yet, new ones are built and
        // anchored above the progress bar.
        RelativeLayout.LayoutParams bottomViewLayoutParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
        if (bottomViewLayoutParams == null) {
            bottomViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.progress_bar);
        }
        // Puts the bar back below its resting position and the card back at full negative padding,
        // which is where both animations start.
        bottomViewLayoutParams.bottomMargin = ORIGIN_BOTTOM_LAYOUT_MARGIN;
        mBottomLayout.setLayoutParams(bottomViewLayoutParams);

        mFloatCardView.setPadding(ORIGIN_FLOAT_CARD_PADDING, 0, 0, 0);
        requestLayout();
        // Brings the top click area back to its configured base height, undoing any growth from
        // the animation end handler; this does nothing while that view is hidden.
        setTransparentClickTopViewlayoutParams(mTransparentClickTopViewHeight);
    }

    @Override
    public void setAdIconIsShow(boolean isShow) {
        if (isShow) {
            mAdTagView.setVisibility(VISIBLE);
        } else {
            mAdTagView.setVisibility(GONE);
        }
    }

    @Override
    public void setBackBtnVisibility(int visibility) {
        mBackBtn.setVisibility(visibility);
    }

    @Override
    public void setBottomActionButtonBgHighLight(@ColorInt int color, boolean showHighLightBg) {
        if (showHighLightBg) {
            // At 100 the button is fully filled with the given highlight color; otherwise the
            // progress drops to 0 and the color stays as it was.
            mAdActionBtn.updateBtnProgress(100);
            mAdActionBtn.updateBtnHighLightColor(color);
        } else {
            mAdActionBtn.updateBtnProgress(0);
        }
    }

    @Override
    public void setBottomActionButtonBgProgress(float percent) {
        mAdActionBtn.updateBtnProgress(percent);
    }

    @Override
    public void setEndMaskActionBtnBgProgress(float percent) {
        mEndMaskView.setEndMaskActionBtnBgProgress(percent);
    }

    @Override
    public void setFeedBackIconVisibility(int visibility) {
        mFeedBackIcon.setVisibility(visibility);
    }

    @Override
    public void setFloatCardActionBtnBgProgress(float percent) {
        mFloatCardView.setImmersiveFloatCardActionBtnBgProgress(percent);
    }

    @Override
    public void setMaskEndData(QAdMaskEndItem item) {
        mEndMaskView.setData(item);
    }

    @Override
    public void setMaskEndVisibility(int visibility) {
        mEndMaskView.setVisibility(visibility);
    }

    @Override
    public void setProgress(int value) {
        mProgressBar.setProgress(value);
    }

    public void setRightFloatViewVisible(boolean show) {
        // Showing the panel also caps the widths of the card root and the action button; hiding it
        // does not restore the earlier widths.
        if (show && mRightFloatView != null) {
            mRightFloatView.setVisibility(View.VISIBLE);
            resetMaxWidth(mFloatCardRoot);
            resetMaxWidth(mAdActionBtn);
            requestLayout();
        } else {
            if (mRightFloatView != null) {
                mRightFloatView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRightPraiseData(final QAdPraiseItem adPraiseItem) {
        // The update is posted as a Runnable rather than applied directly, and the item is
        // captured as final for it.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mRightFloatView != null) {
                    mRightFloatView.setData(adPraiseItem);
                }
            }
        });
    }

    public void setTransparentClickTopViewHeight(int height) {
        mTransparentClickTopViewHeight = height;
        // A non-positive height only stores the value; the view is not hidden again here.
        if ((height > 0) & (mTransparentClickTopView != null)) {
            mTransparentClickTopView.setVisibility(View.VISIBLE);
            setTransparentClickTopViewlayoutParams(height);
            setTransparentClickTopViewListener();
        }
    }

    @Override
    public void updateActBtnBgColor(@ColorInt int color) {
        // The background color goes to the bottom button and the end mask button, but not to the
        // floating card.
        mAdActionBtn.updateActionBgColor(color);
        mEndMaskView.setImmersiveEndMaskActionBtnBgColor(color);
    }

    @Override
    public void updateActBtnColor(String colorStr) {
        // The text color applies to the bottom button only.
        mAdActionBtn.updateActionColor(colorStr);
    }

    @Override
    public void updateActBtnIcon(String url, int defaultResId) {
        // The same icon goes to the bottom button, the floating card button and the right panel's
        // follow icon, while the end mask button gets an empty URL and resource 0.
        mAdActionBtn.updateActionIcon(url, defaultResId);
        mFloatCardView.setImmersiveFloatCardActionBtnIcon(url, defaultResId);
        mEndMaskView.setImmersiveEndMaskActionBtnIcon("", 0);
        mRightFloatView.setAvatarFollowBtnUrl(url, defaultResId);
    }

    @Override
    public void updateActBtnText(String text) {
        mAdActionBtn.updateActionTv(text);
        mFloatCardView.setImmersiveFloatCardActionBtnTv(text);
        mEndMaskView.setImmersiveEndMaskActionBtnText(text);
    }

    @Override
    public void updateHighLightBtnColor(@ColorInt int color) {
        mAdActionBtn.updateBtnHighLightColor(color);
        mFloatCardView.setImmersiveFloatCardActionBtnBgHighLightColor(color);
        mEndMaskView.setImmersiveEndMaskActionBtnBgHighLightColor(color);
    }

    @Override
    public void setData(QAdImmersiveItem data) {
        // Null data leaves all texts and child views unchanged.
        if (data != null) {
            mPublisherText.setText(data.getPosterTitle());
            mVideoText.setText(data.getVideoTip());
            mEndMaskView.setImmersiveEndMaskPlayerPoster(data.getPosterUrl());
            mFloatCardView.setData(data);
            mRightFloatView.setAvatarUrl(data.getRightAvatarUrl());
        }
    }
}
