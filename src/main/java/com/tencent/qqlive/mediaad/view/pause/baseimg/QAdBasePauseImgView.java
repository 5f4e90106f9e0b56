/*
 * Abstract full-size pause-ad overlay that inflates a subclass layout, shows a poster over the
 * video player, and takes its commands from a bound view model (attach, add to parent, close,
 * exposure, rich media, highlight). The constructors inflate the layout and run init to find child
 * views. bindViewModel must run before anything that touches mVM, and mAdPoster must already be
 * set by then. attachTo moves the view into a player view, picks an Activity context and sizes the
 * poster. Poster size is recomputed on size changes and on UI size-type changes while attached to
 * a window. close tears down views, view-model state and the pending exposure check.
 */
package com.tencent.qqlive.mediaad.view.pause.baseimg;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeChangeListener;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeConverter;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public abstract class QAdBasePauseImgView<VM extends QAdBasePauseImgVM> extends FrameLayout
        implements MVVMView<VM> {

    private static final String TAG = "QAdBasePauseImgView";
    /**
     * Delay in milliseconds before highlightActionButton runs mHighLightTask on the UI thread.
     */
    public static final int ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS = 3000;
    /**
     * The valid-exposure check runs this many milliseconds after adValidExposure and counts only
     * if the view is still of valid size and shown.
     */
    private static final long VALID_TIME_DURATION = 1000L;
    /**
     * Fraction of the player width used as the base for poster size. With 0.5 the poster height is
     * half the player width times 9/16.
     */
    private static final double VIEW_WIDTH_DEFAULT_PROPORTION = 0.5;

    public Context mContext;
    public VM mVM;
    public ViewGroup mAdPoster;
    public ViewGroup mMediaPlayerView;

    private FrameLayout mBlurPauseBackground;
    private ImageView mBlurPauseBackgroundImage;
    private FrameLayout mBlurPauseBackgroundMask;
    public ImageView mPosterImage;
    public ImageView mPosterCloseButton;

    /**
     * Registered only while attached to a window and only when mContext is an Activity. Unchanged
     * size types are ignored. The relayout is posted to this view's queue so it runs on the UI
     * thread after the change is reported.
     */
    private final QAdUISizeTypeChangeListener uiSizeTypeChangeListener = (uiSizeType, isChanged) -> {
        if (isChanged) {
            post(() -> {
                setImageRootLayoutParams(QAdUISizeTypeConverter.convertUISizeType(uiSizeType));
                setActionButtonVisible();
            });
        }
    };

    /**
     * Gates onScreenVertical in onSizeChanged. It is seeded in attachTo and kept current by
     * onWindowFocusChanged.
     */
    private boolean mHasWindowFocus;
    /**
     * Scheduled by adValidExposure and removed in close, so a closed ad never reports a late valid
     * exposure.
     */
    private final Runnable mValidExposureRunnable = new Runnable() {
        @Override
        public void run() {
            if (QAdUIUtils.checkValidSize(QAdBasePauseImgView.this) && isShown()) {
                mVM.onAdValidExposure();
            }
        }
    };

    /**
     * One fixed reference to executeHighLightTask, which highlightActionButton hands to the
     * UI-thread scheduler.
     */
    public final Runnable mHighLightTask = this::executeHighLightTask;

    /**
     * The superclass constructor calls getLayoutId and init before the subclass constructor body
     * and field initializers run, so overrides must not rely on subclass fields being set.
     */
    public QAdBasePauseImgView(@NonNull Context context, @Nullable AttributeSet attr,
            int style) {
        super(context, attr, style);
        createLayout();
        init();
    }

    public QAdBasePauseImgView(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        createLayout();
        init();
    }

    public QAdBasePauseImgView(@NonNull Context context) {
        super(context);
        createLayout();
        init();
    }

    public abstract int getLayoutId();

    /**
     * Subclasses may override this to change the poster size relative to the player width.
     */
    public double getProportion() {
        return VIEW_WIDTH_DEFAULT_PROPORTION;
    }

    public void releaseAd() {
    }

    /**
     * Size types 0 and 1 count as regular; every other value counts as non-regular.
     */
    public boolean isRegularScreen(int uiSizeType) {
        return 1 == uiSizeType || uiSizeType == 0;
    }

    /**
     * On regular screens the poster is resized only on pads. Any non-regular size type is always
     * resized.
     */
    private boolean needConfigLayoutParam(int currentUISizeType) {
        if (isRegularScreen(currentUISizeType)) {
            return QAdUISizeHelper.isPad(mContext);
        }
        return true;
    }

    /**
     * Example: a player width of 1080 and proportion 0.5 give 1080*0.5*9/16 = 303.75, truncated to
     * 303 high, and 303*4/3 = 404 wide. If the player is not laid out yet (width <= 0), the device
     * width is used instead. Without a player view the params are left untouched.
     */
    private void configLayoutParam(ViewGroup.LayoutParams layoutParams,
            double proportion) {
        QAdLog.i(TAG, "configLayoutParam");
        if (mMediaPlayerView == null) {
            return;
        }
        final int playerViewWidth = mMediaPlayerView.getWidth();
        // height is 16:9 of the scaled player width, width is 4:3 of the height
        int adHeight = (int) ((playerViewWidth <= 0 ? QAdDeviceUtils.sWidth : playerViewWidth)
                * proportion * 9 / 16);
        layoutParams.height = adHeight;
        layoutParams.width = adHeight * 4 / 3;
    }

    /**
     * Inflating with this as the root attaches the layout's views as direct children, so init can
     * find them with findViewById.
     */
    private void createLayout() {
        QAdLog.i(TAG, "createLayout");
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(getLayoutId(), this);
    }

    /**
     * Uses the root view's context only if it is an Activity, and otherwise keeps the current
     * mContext. The application context is used only if none was ever found. Without an Activity
     * the size-type listener is never registered.
     */
    private void modifyContext(ViewGroup viewParent) {
        QAdLog.i(TAG, "modifyContext");
        if (viewParent != null && viewParent.getRootView() != null) {
            final Context ctx = viewParent.getRootView().getContext();
            if (ctx instanceof Activity) {
                mContext = ctx;
                QAdLog.i(TAG, "modifyContext: context=" + mContext);
            }
        }
        if (mContext == null) {
            mContext = QADUtilsConfig.getAppContext();
            QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }

    /**
     * A no-op for a non-Activity context, such as the application fallback.
     */
    private void registerUISizeTypeChangeListener() {
        QAdLog.i(TAG, "registerUISizeTypeChangeListener");
        if (mContext instanceof Activity) {
            QAdUISizeHelper.registerUISizeTypeChangeListener((Activity) mContext,
                    uiSizeTypeChangeListener);
        }
    }

    private void unregisterUISizeTypeChangeListener() {
        QAdLog.i(TAG, "unregisterUISizeTypeChangeListener");
        if (mContext instanceof Activity) {
            QAdUISizeHelper.unregisterUISizeTypeChangeListener((Activity) mContext,
                    uiSizeTypeChangeListener);
        }
    }

    /**
     * Fills the parent. The caller must make sure this view has no parent yet, since
     * ViewGroup.addView rejects a child that already has one.
     */
    public void addViewToParent(@NonNull ViewGroup parentView) {
        QAdLog.i(TAG, "addViewToParent");
        OVBInsideDevReport.reportPauseAddView(true);
        ViewGroup.LayoutParams layoutPrams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.addView(this, layoutPrams);
    }

    public void adExposure() {
        QAdLog.i(TAG, "adExposure");
        mVM.onAdOriginExposure();
    }

    /**
     * Only schedules the check. The real decision happens in mValidExposureRunnable after
     * VALID_TIME_DURATION.
     */
    public void adValidExposure() {
        QAdLog.i(TAG, "adValidExposure");
        postDelayed(mValidExposureRunnable, VALID_TIME_DURATION);
    }

    public void attachTo(@NonNull ViewGroup parentView) {
        QAdLog.i(TAG, "attachTo");
        // Skips the work when already attached to this same player view, so the view model is not
        // refilled for nothing.
        if (mMediaPlayerView != null && parentView == mMediaPlayerView
                && getParent() == mMediaPlayerView) {
            QAdLog.i(TAG, "attachTo: no need to update parent view");
            return;
        }
        // Still a child of the previous player view: leave it, so the new one can take this view.
        if (getParent() instanceof ViewGroup) {
            removeViewHooked((ViewGroup) getParent(), this);
        }
        mMediaPlayerView = parentView;
        // Must come before sizing, because needConfigLayoutParam checks mContext to detect a pad.
        modifyContext(mMediaPlayerView);
        setImageRootLayoutParams(QAdUISizeHelper.getCurrentUISizeType(this));
        mVM.fillDataToView(mMediaPlayerView);
        setActionButtonVisible();
        mHasWindowFocus = hasWindowFocus();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        setImageRootLayoutParams(QAdUISizeHelper.getCurrentUISizeType(this));
        setActionButtonVisible();
        if (!PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) {
            mVM.onScreenVertical();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        // Stored before calling super so later size changes see the current focus state.
        mHasWindowFocus = hasWindowFocus;
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public abstract void setActionButtonVisible();

    public abstract void executeHighLightTask();

    /**
     * The rich-media root goes in at index 1 in mAdPoster, above its first child. mAdPoster needs
     * at least one child, or addView rejects the index.
     */
    public void createRichMediaAdView() {
        QAdLog.i(TAG, "createRichMediaAdView");
        final FrameLayout richMediaRoot = new FrameLayout(mContext);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdPoster.addView(richMediaRoot, 1, layoutParams);
        mVM.createRichMediaAdInner(mContext, richMediaRoot);
    }

    public void setImageRootLayoutParams(int currentUISizeType) {
        QAdLog.i(TAG, "setImageRootLayoutParams");
        // Skips when there is no poster, when this size type needs no resizing, or when the poster
        // has no layout params yet.
        if (mAdPoster == null || !needConfigLayoutParam(currentUISizeType)) {
            QAdLog.i(TAG, "setImageRootLayoutParams: not need config layout param");
            return;
        }

        final ViewGroup.LayoutParams layoutParams = mAdPoster.getLayoutParams();
        if (layoutParams == null) {
            QAdLog.i(TAG, "setImageRootLayoutParams: params is null");
            return;
        }
        configLayoutParam(layoutParams, getProportion());
        // Setting the params again after editing them in place is what makes the poster lay out at
        // its new size.
        mAdPoster.setLayoutParams(layoutParams);
    }

    /**
     * Runs from the constructor right after inflation. Overrides must call super so the shared
     * child views are found.
     */
    @CallSuper
    public void init() {
        QAdLog.i(TAG, "init");
        mBlurPauseBackground = findViewById(R.id.pause_img_blur);
        mBlurPauseBackgroundImage = findViewById(R.id.pause_img_blur_img);
        mBlurPauseBackgroundMask = findViewById(R.id.pause_img_blur_mask);
        mPosterImage = findViewById(R.id.pause_ad_poster);
        mPosterCloseButton = findViewById(R.id.pause_ad_close);
    }

    /**
     * Detaches this view and its children first. The blur background is handled only if it still
     * has a parent after that, and only then is the player capture destroyed. Next come view-model
     * teardown, cancelling the pending valid-exposure check and the subclass releaseAd hook.
     */
    public void close() {
        QAdLog.i(TAG, "close");
        if (getParent() != null) {
            removeAllViewsHooked(this);
            removeViewHooked((ViewGroup) getParent(), this);
        }

        if (mBlurPauseBackground != null && mBlurPauseBackground.getParent() != null) {
            removeAllViewsHooked(mBlurPauseBackground);
            removeViewHooked((ViewGroup) mBlurPauseBackground.getParent(), mBlurPauseBackground);
            mVM.destroyPlayerCapture();
        }
        mVM.doDestroy();
        if (mValidExposureRunnable != null) {
            removeCallbacks(mValidExposureRunnable);
        }
        releaseAd();
    }

    @Override
    public void onAttachedToWindow() {
        // The size-type listener is tied to window attachment so it is removed whenever the view
        // leaves the window.
        super.onAttachedToWindow();
        registerUISizeTypeChangeListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterUISizeTypeChangeListener();
    }

    @Override
    public void bindViewModel(VM vm) {
        QAdLog.i(TAG, "bindViewModel");
        mVM = vm;
        DataBinding.bind(this, mVM.mAttachToField);
        DataBinding.bind(this, mVM.mAddViewToParentField);
        DataBinding.bind(this, mVM.mCloseField);
        DataBinding.bind(this, mVM.mPauseAdVisibility);
        DataBinding.bind(this, mVM.mValidExposureField);
        DataBinding.bind(this, mVM.mCreateRichMediaAdField);
        DataBinding.bind(this, mVM.mActionButtonHighlightField);

        DataBinding.bind(mBlurPauseBackground, mVM.mBlurPauseBackgroundVisibilityField);
        DataBinding.bind(mBlurPauseBackgroundImage, mVM.mBlurPauseBackgroundImgVisibilityField);
        DataBinding.bind(mBlurPauseBackgroundImage, mVM.mBlurPauseBackgroundImgBitmapField);
        DataBinding.bind(mBlurPauseBackgroundMask, mVM.mBlurPauseBackgroundMaskBgField);
        DataBinding.bind(mPosterImage, mVM.mPosterImageBitmapField);
        DataBinding.bind(mPosterCloseButton, mVM.mPosterCloseButtonVisibilityField);
        // The click collector is notified before and after the view model handles the click, so
        // its records bracket the handler.
        mPosterCloseButton.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mVM.onCloseClick();
            EventCollector.getInstance().onViewClicked(view);
        });

        mAdPoster.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mVM.onPosterClick();
            EventCollector.getInstance().onViewClicked(view);
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The view model sees every touch event with the poster before normal dispatch, but the
        // return value still comes from super.
        if (mAdPoster != null) {
            mVM.dispatchTouchEvent(event, mAdPoster);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each of these wrappers tells ViewHooker about the removal and then performs it. The
     * annotations mark them as hooks for the matching ViewGroup calls.
     */
    @HookCaller(value = "removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void removeAllViewsHooked(FrameLayout layout) {
        ViewHooker.onRemoveAllViews(layout);
        layout.removeAllViews();
    }

    @HookCaller(value = "removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void removeAllViewsHooked(QAdBasePauseImgView layout) {
        ViewHooker.onRemoveAllViews(layout);
        layout.removeAllViews();
    }

    @HookCaller(value = "removeView")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void removeViewHooked(ViewGroup layout, View view) {
        ViewHooker.onRemoveView(layout, view);
        layout.removeView(view);
    }

    /**
     * The highlight does not happen right away. It runs on the UI thread after
     * ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS.
     */
    public void highlightActionButton() {
        QAdLog.i(TAG, "highlightActionButton");
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask,
                ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS);
    }
}
