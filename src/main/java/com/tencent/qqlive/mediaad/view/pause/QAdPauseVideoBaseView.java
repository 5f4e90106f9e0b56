/*
 * Abstract FrameLayout base for a video ad overlay shown during pause: subclasses build their
 * views in initView and handle clicks in onClick, and the constructor then binds click listeners
 * and adds a loading spinner. setVideoData stores the ad item, resets the duration and fills the
 * poster, mute icon, size fields and action button. attachTo adds the view to a player ViewGroup,
 * prefers the player's Activity as context and sizes the root layout as a 16:9 box whose width is
 * a proportion of the player width. showTrafficView, startPlay and showErrorView switch which
 * child views are visible. Touch coordinates and play time collect in a shared ClickExtraInfo that
 * the clickable overlay passes on poster clicks, while window attach and detach register the
 * UI-size listener, notify the business handler and cancel the pending highlight.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.IPauseBusinessHandler;
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoViewUtils;
import com.tencent.qqlive.mediaad.pause.QAdPauseViewEventListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeChangeListener;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeConverter;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

/**
 * initView runs inside this class's constructor, before any subclass field initializers, so a
 * subclass must assign the shared view fields there and must not rely on its own initialized
 * fields at that point.
 */
public abstract class QAdPauseVideoBaseView extends FrameLayout implements View.OnClickListener
{
    private static final String TAG = "QAdPauseVideoBaseView";
    /**
     * Duration in ms of the poster alpha fade in hidePosterViewWithAnimation.
     */
    public static final int ANIMATION_TIME = 500;
    /**
     * Default fraction of the player width returned by getProportion; a 1080-pixel player gives a
     * root layout 540 wide and 303 high.
     */
    public static final double VIEW_WIDTH_DEFAULT_PROPORTION = 0.5;
    /**
     * Length in ms of the action button's background fade from the normal colour to the highlight
     * colour.
     */
    public static final int ACTION_BTN_COLOR_CHANGE_TIME_MS = 300;
    /**
     * Delay in ms between painting the normal background and running mHighLightTask.
     */
    public static final int ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS = 3000;
    /**
     * Corner radius in dp, returned by getActionButtonRadiusDp, which subclasses may override.
     */
    private static final int ACTION_BTN_RADIUS = 12;
    //宽度占按钮占视窗宽度的比重
    private static final float BROKEN_NON_TRANSPARENT_WIDTH_REGULAR_PROPORTION = 0.78f;

    /**
     * Starts as the constructor context. attachTo may replace it with the player's root Activity,
     * and the UI-size listener is registered only while it is an Activity.
     */
    public Context mContext;
    /**
     * Assigned by the subclass. It is hidden in the traffic and error states, holds the overlay
     * from updateClickAreaView, and its top-left corner is the origin for recorded touch
     * coordinates.
     */
    public FrameLayout mPlayerContainer;
    public QAdImageView mPosterView;
    /**
     * Shown by showTrafficView together with the file-size text in mTrafficView.
     */
    public FrameLayout mTrafficBackgroundView;
    public TextView mTrafficView;
    public View mCloseView;
    /**
     * Non-null only while the spinner is a child of this view. showLoadView returns early while it
     * is set, and hideLoadView nulls it after removal.
     */
    public View mAdLoadingView;
    public ProgressBar mProgressBar;
    public RelativeLayout mErrorView;
    public TextView mRetryView;
    /**
     * Parent given to attachTo. Its width drives the root layout size, and its background is
     * painted for masks and reset on detach.
     */
    public ViewGroup mMediaPlayerView;
    //根View最外层View
    public RoundFrameLayout mVideoRootLayout;
    /**
     * Ad data set by setVideoData and read by fillDataToView, the action-button helpers and
     * useLargeMode.
     */
    public AdInsideVideoPauseItem mAdInsideVideoPauseItem;
    public ImageView mMuteView;
    //纯文本形式的slogan
    public TextView mActionButton;
    //按钮是否需要展现
    public boolean isActionButtonNeedShow;
    /**
     * updateProgressInUiThread multiplies this by 1000 to compare it with millisecond positions,
     * so it is in seconds. cleanData resets it to 0.
     */
    public int mDuration;
    /**
     * Copied from the video item and formatted for the traffic prompt.
     */
    public int mFileSize;
    /**
     * Stops hidePosterViewWithAnimation from starting a second fade. Cleared on animation end or
     * cancel.
     */
    public boolean mIsAnimationPlaying;
    public QAdPauseViewEventListener mQAdPauseViewEventListener;
    /**
     * Set at attach from hasWindowFocus and updated on each onWindowFocusChanged.
     */
    public boolean mHasWindowFocus;
    /**
     * Latest position in ms from updateProgress, copied into the click info on ACTION_UP or
     * ACTION_CANCEL.
     */
    public long mPlayTime;
    /**
     * Read from pauseInfo.muted in fillDataToView. It chooses the mute icon in
     * setMuteViewImageResource.
     */
    public boolean mIsMute;

    //按钮文案（安装前/安装后）
    public String mActionText;
    //高亮时 按钮显示颜色
    public int mHighLightColor = 0xffff6022;
    //未高亮时 按钮显示颜色
    public int mNormalBgColor = 0x9f333333;

    /**
     * Centered overlay inside mPlayerContainer. updateClickAreaView removes and recreates it on
     * each call rather than resizing it.
     */
    private View mBrokenClickableView;
    //记录点击信息
    public QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;

    //根据uiseize 调整video区域大小
    private QAdUISizeTypeChangeListener uiSizeTypeChangeListener = new QAdUISizeTypeChangeListener()
    {
        @Override
        public void onUISizeTypeChange(final UISizeType uiSizeType, boolean isChange)
        {
            // Only a real change triggers a resize. The work is posted to this view's queue, using
            // the size type converted by QAdUISizeTypeConverter.
            if (isChange)
            {
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setVideoRootLayoutParams(QAdUISizeTypeConverter.convertUISizeType(uiSizeType));
                    }
                });
            }
        }
    };
    /**
     * Holds the server shouldShow flag captured by parseActionInfo.
     */
    public boolean mShowActionButton;
    public boolean mOnlyVisibleAreaClickable = false;
    public float mClickableHeightRatio = 0;
    public float mClickableWidthRatio = 0;
    /**
     * Copied from the ad item. When true, attachTo paints the player background with the common
     * detail colour.
     */
    public boolean mShowMask = false;

    //业务方回调
    private IPauseBusinessHandler mPauseBusinessHandler;
    //按钮高亮动画任务
    public Runnable mHighLightTask = () -> QAdPauseAdAnimatorHelper.doBackgroundColorGradualChangeAnimation(
            getActionButtonView(), mNormalBgColor, mHighLightColor, ACTION_BTN_COLOR_CHANGE_TIME_MS);

    /**
     * Order matters: views must exist before initListener binds them, and the spinner is added
     * last so it sits above the subclass views.
     */
    public QAdPauseVideoBaseView(Context context)
    {
        super(context);
        mContext = context;
        initView();
        initListener();
        showLoadView();
    }

    /**
     * The result is true for any size type other than 0 and 1, and for the three listed subclasses
     * whatever the type. Otherwise it is true only when QAdUISizeHelper reports a pad.
     */
    private boolean needConfigLayoutParam(int uiSizeType)
    {
        // 非常规屏、指定窗体或Pad时需要调整布局
        if (!isRegularScreen(uiSizeType) || this instanceof QAdBrokenPauseVideoSmallScreenView
                || this instanceof QAdBrokenPauseVideoFullScreenView || this instanceof QAdPauseVideoSmallScreenView)
        {
            return true;
        }
        return QAdUISizeHelper.isPad(mContext);
    }

    /**
     * 16:9 height for a width of 78% of the root layout. It is 0 until the root layout has been
     * laid out.
     */
    public int getBrokenNonTransparentHeight()
    {
        return (int) (mVideoRootLayout.getWidth() * BROKEN_NON_TRANSPARENT_WIDTH_REGULAR_PROPORTION * 9
                / 16);
    }

    public int getBrokenNonTransparentWidth()
    {
        return (int) (mVideoRootLayout.getWidth() * BROKEN_NON_TRANSPARENT_WIDTH_REGULAR_PROPORTION);
    }

    /**
     * Only size type values 0 and 1 count as regular.
     */
    public boolean isRegularScreen(int uiSizeType)
    {
        return 1 == uiSizeType || uiSizeType == 0;
    }

    /**
     * Mutates and returns the given params. Width is proportion times the player width, or times
     * QAdDeviceUtils.sWidth while the player is not laid out, and height is width*9/16. A
     * 1280-pixel player at 0.5 gives 640 by 360. Without a player the params come back unchanged.
     */
    private ViewGroup.LayoutParams configLayoutParam(final ViewGroup.LayoutParams layoutParams,
            double proportion)
    {
        if (null == mMediaPlayerView)
        {
            return layoutParams;
        }
        int parantViewWidth = mMediaPlayerView.getWidth();
        if (parantViewWidth <= 0)
        {
            parantViewWidth = QAdDeviceUtils.sWidth;
        }

        layoutParams.width = (int) (parantViewWidth * proportion);
        layoutParams.height = layoutParams.width * 9 / 16;
        return layoutParams;
    }

    /**
     * Only the duration is reset, so an item without videoItem leaves it at 0 and progress updates
     * do nothing.
     */
    private void cleanData()
    {
        mDuration = 0;
    }

    /**
     * Returns with no change when no item is set. Each part is guarded on its own, so a missing
     * poster, pauseInfo or videoItem skips only that part. The mute state is read only when a mute
     * view exists.
     */
    public void fillDataToView()
    {
        if (mAdInsideVideoPauseItem == null)
        {
            return;
        }
        if (mAdInsideVideoPauseItem.poster != null && !TextUtils.isEmpty(
                mAdInsideVideoPauseItem.poster.imageUrl) && mPosterView != null)
        {
            mPosterView.updateImageView(mAdInsideVideoPauseItem.poster.imageUrl,0);
        }
        mShowMask = mAdInsideVideoPauseItem.showmask;
        if (mAdInsideVideoPauseItem.pauseInfo != null && mMuteView != null)
        {
            mIsMute = mAdInsideVideoPauseItem.pauseInfo.muted;
            setMuteViewImageResource();
        }
        if (mAdInsideVideoPauseItem.videoItem != null)
        {
            mFileSize = mAdInsideVideoPauseItem.videoItem.fileSize;
            mDuration = (int) mAdInsideVideoPauseItem.videoItem.duration;
        }
        setActionButton();
    }

    /**
     * Colours are applied and the highlight timer is started before the text is chosen. An
     * installed app gets title and others get uninstallTitle, and an empty choice leaves
     * mActionText as it was.
     */
    private void parseActionInfo()
    {
        if (mAdInsideVideoPauseItem == null || mAdInsideVideoPauseItem.actionButton == null)
        {
            return;
        }
        final AdCustomActionButtonInfo buttonInfo = mAdInsideVideoPauseItem.actionButton;
        initActionBgColor();
        setActionButtonBackground();
        if (isOrderAppInstalled())
        {
            //安装后文案
            if (!TextUtils.isEmpty(buttonInfo.title))
            {
                mActionText = buttonInfo.title;
            }
        }
        else
        {
            if (!TextUtils.isEmpty(buttonInfo.uninstallTitle))
            {
                mActionText = buttonInfo.uninstallTitle;
            }
        }
        // Neither mActionText nor mShowActionButton is reset by cleanData. setActionButton clears
        // both before this runs, so empty titles leave no text.
        mShowActionButton = buttonInfo.shouldShow;
    }

    /**
     * Returns false when the context or any link from the item to its order item is missing.
     * Otherwise QAdPauseUIInfo decides.
     */
    private boolean isOrderAppInstalled()
    {
        if (mContext != null && mAdInsideVideoPauseItem != null &&
                mAdInsideVideoPauseItem.pauseOrderItem != null &&
                mAdInsideVideoPauseItem.pauseOrderItem.orderItem != null)
        {
            return QAdPauseUIInfo.getIsInstallByOrderItem(mContext, mAdInsideVideoPauseItem.pauseOrderItem.orderItem);
        }
        return false;
    }

    /*
     * 填充按钮颜色
     * */
    public void initActionBgColor()
    {
        // Each colour string is mapped through QADExtraServiceAdapter. An empty string or a null
        // mapping keeps the current field value, which may be the default or a colour from an
        // earlier item.
        if (mAdInsideVideoPauseItem == null || mAdInsideVideoPauseItem.actionButton == null) {
            return;
        }
        final AdCustomActionButtonInfo buttonInfo = mAdInsideVideoPauseItem.actionButton;
        if (!TextUtils.isEmpty(buttonInfo.bgColor)) {
            Integer mapping = QADExtraServiceAdapter.getMappingColorValueInt(buttonInfo.bgColor);
            if (mapping != null) {
                mNormalBgColor = mapping.intValue();
            }
        }
        if (!TextUtils.isEmpty(buttonInfo.hightlightBgColor))
        {
            Integer mapping =
                    QADExtraServiceAdapter.getMappingColorValueInt(buttonInfo.hightlightBgColor);
            if (mapping != null) {
                mHighLightColor = mapping.intValue();
            }
        }
    }

    /**
     * Needs both an item and mActionButton; otherwise the button keeps whatever state it had.
     */
    private void setActionButton()
    {
        if (mAdInsideVideoPauseItem == null || mActionButton == null)
        {
            return;
        }
        mActionText = null;
        mShowActionButton = false;
        parseActionInfo();
        // The button is shown only when all three hold: text is non-empty, the server flag is set,
        // and the subclass hook allows it. Otherwise it is hidden.
        isActionButtonNeedShow = !TextUtils.isEmpty(mActionText) && mShowActionButton && shouldActionButtonVisibility();
        if (isActionButtonNeedShow)
        {
            mActionButton.setVisibility(VISIBLE);
            mActionButton.setText(mActionText);
        }
        else
        {
            mActionButton.setVisibility(GONE);
        }
    }

    /**
     * Paints the button view with a rounded drawable in the normal colour, then schedules
     * mHighLightTask on the UI thread after 3000 ms. onDetachedFromWindow removes that callback.
     * Any Throwable is caught and nothing further happens.
     */
    public void setActionButtonBackground()
    {
        if (getActionButtonView() == null)
        {
            return;
        }
        try
        {
            //未高亮时 按钮显示颜色 normal
            GradientDrawable normalGd = new GradientDrawable();
            normalGd.setCornerRadius(QAdUIUtils.dip2px(getActionButtonRadiusDp()));
            normalGd.setColor(mNormalBgColor);
            getActionButtonView().setBackground(normalGd);
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask, ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS);
        }
        catch (Throwable other)
        {

        }
    }

    public int getActionButtonRadiusDp()
    {
        return ACTION_BTN_RADIUS;
    }

    /**
     * Subclass hook. Returning false keeps the button hidden even when the item asks to show it.
     */
    public boolean shouldActionButtonVisibility()
    {
        return true;
    }

    /**
     * Subclasses may return another view. Background, highlight animation, click binding and
     * startPlay visibility use this view, while setActionButton and the text refreshers use
     * mActionButton.
     */
    public View getActionButtonView()
    {
        return mActionButton;
    }

    /**
     * Ignores null and a repeat attach to the same player. The context switch happens before
     * addView, so onAttachedToWindow, which addView fires when the player is on screen, registers
     * the size listener with the Activity. Sizing runs after addView so the current size type can
     * be read from this view.
     */
    public void attachTo(ViewGroup playerView)
    {
        if (null == playerView)
        {
            return;
        }

        if (mMediaPlayerView != null && getParent() == mMediaPlayerView)
        {
            QAdLog.i(TAG, "has attach, on need attach again");
            return;
        }

        mMediaPlayerView = playerView;
        if (mShowMask && getResources() != null)
        {
            mMediaPlayerView.setBackgroundColor(getResources().getColor(R.color.ad_detail_common_bg));
        }
        //拿到传递Context
        modifyContext(playerView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mMediaPlayerView.addView(this, layoutParams);
        setVideoRootLayoutRadius();
        setVideoRootLayoutParams(QAdUISizeHelper.getCurrentUISizeType(this));
        //主动请求焦点
        requestFocus();
        // Seeds the focus flag, since onWindowFocusChanged reports only later changes.
        mHasWindowFocus = hasWindowFocus();
    }

    /**
     * Prefers the Activity that owns the player's root view. If there is none, the existing
     * context stays, and the application context is used only when the field is null.
     */
    private void modifyContext(ViewGroup playerView)
    {
        //修改为playerView根Context
        if (playerView != null && playerView.getRootView() != null)
        {
            Context rootContext = playerView.getRootView().getContext();
            if (rootContext instanceof Activity)
            {
                mContext = rootContext;
            }
        }
        //获取不到Activity
        if (mContext == null)
        {
            mContext = QADUtilsConfig.getAppContext();
        }
    }

    /**
     * Removes all children, which includes the poster and spinner, before taking itself out of its
     * parent, with ViewHooker notified before each removal. The player background is set to
     * transparent even when there was no parent.
     */
    public void detachView()
    {
        if (getParent() != null)
        {
            QAdLog.i(TAG, "real detachView");
            ViewHooker.onRemoveAllViews(this);
            removeAllViews();
            ViewHooker.onRemoveView((ViewGroup) getParent(), this);
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mMediaPlayerView != null)
        {
            mMediaPlayerView.setBackgroundColor(0);
        }
    }

    public ViewGroup getPlayerContainer()
    {
        return mPlayerContainer;
    }

    public RoundFrameLayout getVideoRootLayout() {
        return mVideoRootLayout;
    }

    /**
     * Runs before normal dispatch, so every touch updates mClickExtraInfo, even one a child
     * consumes, and width and height are refreshed on each event. The event always goes on to
     * super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev != null && mPlayerContainer != null)
        {
            int[] position = new int[2];
            mPlayerContainer.getLocationOnScreen(position);
            int playContainerX = position[0];
            int playContainerY = position[1];
            if (mClickExtraInfo == null)
            {
                mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
            }
            //先更新宽高
            mClickExtraInfo.width = mPlayerContainer.getMeasuredWidth();
            mClickExtraInfo.height = mPlayerContainer.getMeasuredHeight();
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Coordinates are stored relative to the container's top-left corner. For
                    // example, a raw X of 500 with the container at screen x 200 is stored as 300.
                    mClickExtraInfo.downX = (int) ev.getRawX() - playContainerX;
                    mClickExtraInfo.downY = (int) ev.getRawY() - playContainerY;
                    break;
                // Cancel is recorded like up, so the up point and play time are also set for a
                // cancelled gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mClickExtraInfo.upX = (int) ev.getRawX() - playContainerX;
                    mClickExtraInfo.upY = (int) ev.getRawY() - playContainerY;
                    mClickExtraInfo.playTime = mPlayTime;
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registration here pairs with unregistration on detach. Both depend on mContext being an
     * Activity at that moment.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        registerUISizeTypeChangeListener();
        if (mPauseBusinessHandler != null)
        {
            mPauseBusinessHandler.onAttach();
        }
    }

    /**
     * Also drops a pending highlight so it cannot run after this view leaves the window.
     */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        unregisterUISizeTypeChangeListener();
        if (mPauseBusinessHandler != null)
        {
            mPauseBusinessHandler.onDetach();
        }
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightTask);
    }

    private void registerUISizeTypeChangeListener()
    {
        if (mContext instanceof Activity)
        {
            QAdUISizeHelper.registerUISizeTypeChangeListener((Activity) mContext, uiSizeTypeChangeListener);
        }
    }

    private void unregisterUISizeTypeChangeListener()
    {
        if (mContext instanceof Activity)
        {
            QAdUISizeHelper.unregisterUISizeTypeChangeListener((Activity) mContext, uiSizeTypeChangeListener);
        }
    }

    /**
     * Posted so the root layout params change after the current size pass rather than inside it.
     * The size type is read when the runnable runs.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setVideoRootLayoutParams(QAdUISizeHelper.getCurrentUISizeType(QAdPauseVideoBaseView.this));
            }
        });
    }

    /**
     * 获取比例
     *
     * @return 比例
     */
    public double getProportion(int uiSize)
    {
        // The base class ignores uiSize and returns 0.5. Subclasses override this to size by type.
        return VIEW_WIDTH_DEFAULT_PROPORTION;
    }

    /**
     * Skips when there is no root layout, when needConfigLayoutParam rejects the type, or when the
     * root has no params yet. It is reached from attachTo, onSizeChanged and the UI-size listener.
     */
    private void setVideoRootLayoutParams(int uiSize)
    {
        if (mVideoRootLayout == null || !needConfigLayoutParam(uiSize))
        {
            return;
        }

        ViewGroup.LayoutParams params1 = mVideoRootLayout.getLayoutParams();
        if (params1 == null)
        {
            return;
        }
        double proportion = getProportion(uiSize);
        ViewGroup.LayoutParams params = configLayoutParam(params1, proportion);
        mVideoRootLayout.setLayoutParams(params);
    }

    /**
     * Rounds the root corners by 6 dp converted to pixels.
     */
    private void setVideoRootLayoutRadius()
    {
        if (mVideoRootLayout == null)
        {
            return;
        }
        int radius = QAdUIUtils.dip2px(6f);
        mVideoRootLayout.setRadius(radius);
    }

    /**
     * Shows the poster with a data-usage prompt instead of playback. Player, mute, error and
     * progress are hidden, and the text comes from QAdPauseVideoViewUtils.
     */
    public void showTrafficView()
    {
        hideLoadView();
        if (mPlayerContainer != null)
        {
            mPlayerContainer.setVisibility(GONE);
        }

        if (mMuteView != null)
        {
            mMuteView.setVisibility(GONE);
        }

        if (mErrorView != null)
        {
            mErrorView.setVisibility(GONE);
        }

        if (mTrafficBackgroundView != null)
        {
            mTrafficBackgroundView.setVisibility(VISIBLE);
        }

        if (mTrafficView != null)
        {
            String trafficText = QAdPauseVideoViewUtils.getTrafficViewFileSize(mFileSize);
            mTrafficView.setText(trafficText);
        }
        if (mPosterView != null)
        {
            mPosterView.setVisibility(View.VISIBLE);
        }
        if (mProgressBar != null)
        {
            mProgressBar.setVisibility(GONE);
        }
    }

    /**
     * Switches to the playing state. The action button reappears only if setActionButton chose to
     * show it, and the poster fade starts last.
     */
    public void startPlay()
    {
        hideLoadView();
        if (mErrorView != null)
        {
            mErrorView.setVisibility(GONE);
        }
        if (mTrafficBackgroundView != null)
        {
            mTrafficBackgroundView.setVisibility(GONE);
        }
        if (mPlayerContainer != null)
        {
            mPlayerContainer.setVisibility(VISIBLE);
        }
        if (mMuteView != null)
        {
            mMuteView.setVisibility(VISIBLE);
        }
        if (mProgressBar != null)
        {
            mProgressBar.setVisibility(VISIBLE);
        }

        if (getActionButtonView() != null && isActionButtonNeedShow)
        {
            getActionButtonView().setVisibility(VISIBLE);
        }
        hidePosterViewWithAnimation();
    }

    /**
     * Hides everything but the error view, including the poster, so retry has a clear surface.
     */
    public void showErrorView()
    {
        hideLoadView();
        if (mPlayerContainer != null)
        {
            mPlayerContainer.setVisibility(GONE);
        }

        if (mMuteView != null)
        {
            mMuteView.setVisibility(GONE);
        }

        if (mPosterView != null)
        {
            mPosterView.setVisibility(GONE);
        }

        if (mTrafficBackgroundView != null)
        {
            mTrafficBackgroundView.setVisibility(GONE);
        }

        if (mErrorView != null)
        {
            mErrorView.setVisibility(VISIBLE);
        }
        if (mProgressBar != null)
        {
            mProgressBar.setVisibility(GONE);
        }
    }

    /**
     * The icon follows mIsMute, so callers that toggle mute must set the field first.
     */
    public void setMuteViewImageResource()
    {
        if (mMuteView != null)
        {
            if (mIsMute)
            {
                mMuteView.setImageResource(R.drawable.pause_video_ad_sound_off);
            }
            else
            {
                mMuteView.setImageResource(R.drawable.pause_video_ad_sound_on);
            }
        }
    }

    /*
     * 给view设置监听
     * */
    public void initListener()
    {
        // Every bound view shares this listener, so the subclass onClick has to tell them apart.
        // Views a subclass leaves null are skipped.
        if (mPlayerContainer != null)
        {
            mPlayerContainer.setOnClickListener(this);
        }
        if (mMuteView != null)
        {
            mMuteView.setOnClickListener(this);
        }

        if (mRetryView != null)
        {
            mRetryView.setOnClickListener(this);
        }

        if (mTrafficView != null)
        {
            mTrafficView.setOnClickListener(this);
        }

        if (mCloseView != null)
        {
            mCloseView.setOnClickListener(this);
        }
        if (getActionButtonView() != null)
        {
            getActionButtonView().setOnClickListener(this);
        }
    }

    // 封面图的渐隐动画
    public void hidePosterViewWithAnimation()
    {
        // Skips when the poster is missing or not VISIBLE, when this view is not VISIBLE, or when
        // a fade is already running. In those cases the poster keeps its state.
        if (mPosterView == null || mPosterView.getVisibility() != VISIBLE || getVisibility()
                != VISIBLE || mIsAnimationPlaying)
        {
            return;
        }
        QAdLog.i(TAG, "showWithAnimation");
        mIsAnimationPlaying = true;
        ObjectAnimator objectAnimator = ObjectAnimatorUtils.ofFloat(mPosterView, "alpha", 1.0f,
                0.0f);
        objectAnimator.setDuration(ANIMATION_TIME);
        objectAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                QAdLog.i(TAG, "showAnimator end");
                // Setting GONE here makes the visibility check above fail next time, so a later
                // startPlay does not fade again.
                if (mPosterView != null)
                {
                    mPosterView.setVisibility(GONE);
                }
                mIsAnimationPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                mIsAnimationPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        ObjectAnimatorUtils.start(objectAnimator);
    }

    /*
     * 设置可点击区域
     * */
    public void updateClickAreaView()
    {
        // Needs a listener and a container. Before layout the default sizes are 0, which is why
        // updateClickAreaViewAfterLayout exists.
        if (mQAdPauseViewEventListener == null || mPlayerContainer == null)
        {
            QAdLog.i(TAG, "updateClickAreaView: params is null");
            return;
        }
        // The defaults come from getClickAreaWidth and Height and cover this whole view.
        // Subclasses can return smaller values.
        int width = getClickAreaWidth();
        int height = getClickAreaHeight();
        if (mBrokenClickableView != null)
        {
            ViewHooker.onRemoveView(mPlayerContainer, mBrokenClickableView);
            mPlayerContainer.removeView(mBrokenClickableView);
            mBrokenClickableView = null;
        }
        //需要显示可点区域
        mBrokenClickableView = new View(getContext());
        mBrokenClickableView.setOnClickListener(v ->
        {
            EventCollector.getInstance().onViewClickedBefore(v);

            // Hands over the touch data gathered in dispatchTouchEvent, which may still be null if
            // no touch was seen.
            mQAdPauseViewEventListener.onPosterClick(mClickExtraInfo);
            EventCollector.getInstance().onViewClicked(v);
        });
        mPlayerContainer.addView(mBrokenClickableView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        // Making the container non-clickable means taps outside the overlay no longer fire the
        // container's click.
        mPlayerContainer.setClickable(false);
    }

    // Layout改变后，需要更新可点区域
    public void updateClickAreaViewAfterLayout()
    {
        // One-shot: the listener removes itself on the first layout change, so updateClickAreaView
        // reads laid-out sizes instead of 0.
        addOnLayoutChangeListener(new OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                QAdLog.i(TAG, "OnLayoutChangeListener: 调用updateClickAreaView去设置可点区域");
                removeOnLayoutChangeListener(this);
                updateClickAreaView();
            }
        });
    }

    /**
     * Subclass hook for the spinner's bottom margin in pixels.
     */
    public int getLoadViewBottomMargin()
    {
        return 0;
    }

    /*
     * 展示一个loading图
     * */
    public void showLoadView()
    {
        // Adds at most one spinner. It returns while one is present and does nothing without a
        // service handler or a loading view. Errors are logged.
        if (mAdLoadingView != null)
        {
            return;
        }

        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler == null)
        {
            return;
        }

        try
        {
            QADServiceHandler.LoadingService loadingService = serviceHandler.generateAdLoadingService();
            if (loadingService != null)
            {
                mAdLoadingView = loadingService.getLoadingView(mContext);
                if (mAdLoadingView != null)
                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    params.bottomMargin = getLoadViewBottomMargin();
                    addView(mAdLoadingView, params);
                    mAdLoadingView.setVisibility(View.VISIBLE);
                    QAdLog.d(TAG, "showLoadView");
                    loadingService.startLoading();
                }
            }
        }
        catch (Throwable e)
        {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * Removes the spinner and nulls the field so showLoadView can add one again, then asks the
     * handler's loading service to stop. Errors are logged.
     */
    public void hideLoadView()
    {
        if (mAdLoadingView == null)
        {
            return;
        }

        try
        {
            mAdLoadingView.setVisibility(GONE);
            ViewHooker.onRemoveView(this, mAdLoadingView);
            removeView(mAdLoadingView);
            mAdLoadingView = null;

            QAdLog.d(TAG, "hideLoadView");
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null && serviceHandler.generateAdLoadingService() != null)
            {
                serviceHandler.generateAdLoadingService().stopLoading();
            }
        }
        catch (Throwable e)
        {
            QAdLog.e(TAG, e);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        //处理焦点变化
        mHasWindowFocus = hasWindowFocus;
        QAdLog.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Default click area height is this view's full height. Subclasses can shrink it.
     */
    public int getClickAreaHeight()
    {
        return getHeight();
    }

    public int getClickAreaWidth()
    {
        return getWidth();
    }

    public void setQAdPauseViewEventListener(QAdPauseViewEventListener QAdPauseViewEventListener)
    {
        mQAdPauseViewEventListener = QAdPauseViewEventListener;
    }

    /**
     * Entry point for new ad data. The order is store, reset, fill, so fillDataToView reads the
     * new item with the duration already cleared.
     */
    public void setVideoData(AdInsideVideoPauseItem adInsideVideoPauseItem)
    {
        mAdInsideVideoPauseItem = adInsideVideoPauseItem;
        cleanData();
        fillDataToView();
    }

    /**
     * May run off the UI thread. The position is stored at once for click reporting, and the bar
     * update is posted to the UI thread.
     */
    public void updateProgress(final long currentPositionMs)
    {
        mPlayTime = currentPositionMs;
        final long positionMs = currentPositionMs;
        QAdPauseVideoViewUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                updateProgressInUiThread(positionMs);
            }
        });
    }

    /**
     * Percent is position ms * 100 / (duration s * 1000), clamped to 0..100. A 15 s video at 7500
     * ms gives 750000 / 15000 = 50. Nothing happens when the duration is 0 or the position is
     * negative.
     */
    public void updateProgressInUiThread(long currentPositionMs)
    {
        if (mProgressBar != null && mDuration > 0 && currentPositionMs >= 0)
        {
            long progress = currentPositionMs * 100 / (mDuration * 1000);
            if (progress < 0)
            {
                mProgressBar.setProgress(0);
            }
            else if (progress > 100)
            {
                mProgressBar.setProgress(100);
            }
            else
            {
                mProgressBar.setProgress((int) progress);
            }
        }
    }


    /**
     * Clamps to 0..1: -0.2 gives 0 and 1.5 gives 1. NaN fails both checks and comes back
     * unchanged.
     */
    @FloatRange(from = 0, to = 1.0)
    public float getValidClickableAreaRatio(float ratio)
    {
        if (ratio <= 0)
        {
            return 0;
        }
        if (ratio >= 1.0f)
        {
            return 1.0f;
        }
        return ratio;
    }

    /**
     * Empty text is ignored so the current label stays. Visibility is not touched.
     */
    public void refreshActionButtonText(String text)
    {
        // 需要刷新
        QAdLog.d(TAG, "refreshActionButtonText, " + text);
        if (mActionButton != null && !TextUtils.isEmpty(text))
        {
            mActionButton.setText(text);
        }
    }

    /*
     * 通过应用是否安装刷新按钮文案
     * */
    public void refreshInstallState(boolean isInstall)
    {
        // 需要刷新
        QAdLog.d(TAG, "refreshInstallState, " + isInstall);
        // Uses the same title choice as parseActionInfo but writes the label directly. An empty
        // title for the given state leaves the old text, and mActionText is not updated.
        if (mActionButton != null && mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.actionButton != null)
        {
            if (isInstall && !TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.title))
            {
                mActionButton.setText(mAdInsideVideoPauseItem.actionButton.title);
            }
            else if (!isInstall && !TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.uninstallTitle))
            {
                mActionButton.setText(mAdInsideVideoPauseItem.actionButton.uninstallTitle);
            }
        }
    }

    /**
     * The handler is told onAttach and onDetach as this view enters and leaves a window.
     */
    public void setPauseBusinessHandler(IPauseBusinessHandler pauseBusinessHandler)
    {
        mPauseBusinessHandler = pauseBusinessHandler;
    }

    /**
     * True only when the order's showMode is 1 and QAdUISizeHelper reports a regular phone screen
     * for the current size type.
     */
    public boolean useLargeMode()
    {
        return mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.pauseOrderItem != null
                && mAdInsideVideoPauseItem.pauseOrderItem.showMode == 1
                && QAdUISizeHelper.isPhoneRegularScreen(getContext(), QAdUISizeHelper.getCurrentUISizeType(this));
    }

    public boolean isMute()
    {
        return mIsMute;
    }

    public int getDuration()
    {
        return mDuration;
    }

    /**
     * Views left null here are skipped by the null checks in the listener, state and data methods.
     */
    public abstract void initView();

    /**
     * Receives clicks from the container, mute, retry, traffic, close and action button views
     * bound in initListener.
     */
    @Override
    public abstract void onClick(View v);

}
