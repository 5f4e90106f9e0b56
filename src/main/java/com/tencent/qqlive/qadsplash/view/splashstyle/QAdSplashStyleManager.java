/*
 * Builds and manages the overlay layer of a splash ad: a logo, an ad tag group and a skip button,
 * all placed in one full-screen FrameLayout that addToParent attaches to the host. The constructor
 * runs the three init methods first and then places their views: style 2 puts them in one
 * horizontal row inside a top mask strip with a mute view (processLinkage), and every other style
 * adds them straight to the layer. showStyle and checkDelayShowSkipView then control when the skip
 * button appears, and a user skip updates the shared QAdLinkageSplashManager state before the
 * registered listener is called. showBrokenStyle clears the layer and replaces it with a close
 * button and a touch area that triggers the linkage click.
 */
package com.tencent.qqlive.qadsplash.view.splashstyle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadcommon.view.skip.SkipParamsFactory;
import com.tencent.qqlive.qadcommon.view.skip.SkipViewFactory;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdBrokenVideoStatusManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.template.QAdSplashLogoManager;
import com.tencent.qqlive.qadsplash.view.QADStrokeTextView;
import com.tencent.qqlive.qadsplash.view.QAdImageSurfaceView;
import com.tencent.qqlive.qadsplash.view.QAdSplashDrawableLoader;
import com.tencent.qqlive.qadsplash.view.adtag.AdTagFactory;
import com.tencent.qqlive.qadsplash.view.adtag.AdTagLayoutGenerator;
import com.tencent.qqlive.qadsplash.view.interactive.LongClickLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlideLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlideScrollLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlideShakeLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlopeCardInteractive;
import com.tencent.qqlive.qadsplash.view.splashbanner.BannerProxyUtil;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.Arrays;

public class QAdSplashStyleManager {

    private static final String TAG = "QAdSplashStyleManager";
    private static final String DEFAULT_SKIP_WORDING = "跳过"; // 默认的跳过按钮文案
    private static final String DEFAULT_SPLASH_SKIP_WORDING = "跳过广告"; // 默认的开屏跳过按钮文案

    /**
     * 蒙层视图
     */
    private FrameLayout mLinkageStyleLayout;
    /**
     * 联动视图: 静音view
     */
    private QAdImageSurfaceView mMuteView;
    /**
     * 断流联动广告的点击处理
     */
    private QAdSplashStyleBrokenVideoAdAction mBrokenVideoAdAction;
    /**
     * 该View布局使用了动态添加的View
     */
    @NonNull
    private final FrameLayout mStyleLayout;
    /**
     * logo视图
     */
    private View mLogoView;
    private View mSkipView;
    private FrameLayout.LayoutParams mLogoParams;
    private FrameLayout.LayoutParams mSkipParams;
    // 闪屏标签相关
    private final AdTagLayoutGenerator mGenerator;
    private ViewGroup mTagView;
    private QADStrokeTextView mDspTag;
    private QADStrokeTextView mAdvTag;
    private FrameLayout.LayoutParams mTagParams;
    private final SplashAdOrderInfo mOrderInfo;
    /**
     * Extra bottom margin for the skip button; newSkipParams passes it only for style 0 when the
     * order's action banner is enabled.
     */
    private final int mSkipLayoutBottomMargin;
    private final int mSplashStyle;
    private final int mBannerStyle;
    private final Context mContext;
    /**
     * Set by registerSkipViewListener; may stay null, in which case a user skip only reports and
     * updates the shared linkage state.
     */
    private IOnSkipViewTouchListener mSkipViewTouchListener;

    /**
     * Views are created before mStyleLayout exists, so the init methods must not touch the layer;
     * placement happens only after all three have run.
     */
    public QAdSplashStyleManager(Context context, int splashStyle, int bannerStyle,
                                 int skipLayoutBottomMargin, SplashAdOrderInfo orderInfo) {
        mContext = context;
        mSplashStyle = splashStyle;
        mBannerStyle = bannerStyle;
        mSkipLayoutBottomMargin = skipLayoutBottomMargin;
        mOrderInfo = orderInfo;
        mGenerator = AdTagFactory.newAdTagLayoutGenerator(splashStyle);
        initLogoView();
        initTagView();
        initSkipView();
        mStyleLayout = new FrameLayout(context);
        if (mSplashStyle == 2) {
            processLinkage();
        } else {
            // Each view is detached from any earlier parent before being added, because a view can
            // have only one parent and the logo comes from a shared manager that may have handed
            // it out before.
            if (null != mLogoView && null != mLogoParams) {
                QADUtil.safeRemoveChildView(mLogoView);
                mStyleLayout.addView(mLogoView, mLogoParams);
            }
            if (null != mTagView && null != mTagParams) {
                QADUtil.safeRemoveChildView(mTagView);
                mStyleLayout.addView(mTagView, mTagParams);
                QAdLog.i(TAG, "QAdSplashStyleManager() mTagParams.topMargin: " + mTagParams.topMargin);
            }
            if (null != mSkipView && null != mSkipParams) {
                QADUtil.safeRemoveChildView(mSkipView);
                mStyleLayout.addView(mSkipView, mSkipParams);
            }
        }
    }

    @HookCaller("removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashstyle_QAdSplashStyleManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(FrameLayout view) {
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

    /**
     * mStyleLayout fills the parent; since a view can have only one parent, this is meant to run
     * once per manager.
     */
    public void addToParent(@NonNull FrameLayout parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        parent.addView(mStyleLayout, params);
    }

    /**
     * The logo view and params come from QAdSplashLogoManager; when no view is returned, the logo
     * stays null and every later step skips it.
     */
    private void initLogoView() {
        mLogoView = QAdSplashLogoManager.get().getLogoView(mContext, mSplashStyle);
        mLogoParams = QAdSplashLogoManager.get().getLogoParams(mContext, mSplashStyle);
        if (null == mLogoView) {
            return;
        }
        if (null == mLogoParams) {
            // Fallback when the manager gives no params: full width, content height, pinned to the
            // bottom of the layer.
            mLogoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            mLogoParams.gravity = Gravity.BOTTOM;
        }
        // Hidden until showStyle makes it visible.
        mLogoView.setVisibility(View.GONE);
        // The logo ignores clicks for styles 1 and 2, for banner styles 3 and 7, and whenever any
        // touch interaction is active; otherwise a click only logs and reports to EventCollector.
        if (mSplashStyle == 2
                || mSplashStyle == 1
                || isTouchInteractive()
                || mBannerStyle == 3
                || mBannerStyle == 7) {
            mLogoView.setOnClickListener(null);
            mLogoView.setClickable(false);
        } else {
            mLogoView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                QAdLog.i(TAG, "On logo click!");
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    /**
     * For style 2 the notch offset is not added here, because processLinkage pads the whole top
     * strip by the notch-safe top instead.
     */
    private void initSkipView() {
        if (mSplashStyle == 2) {
            mSkipParams = newSkipParams();
            // In the host special case the skip view comes from OVBQQSportsUtil, but only its
            // width, height and top margin are copied into the generic params, so gravity and
            // other margins stay from the factory.
            if (isQQSportsSpecial()) {
                mSkipView = OVBQQSportsUtil.getSkipView(mContext);
                final FrameLayout.LayoutParams splashSkipViewParams = OVBQQSportsUtil.getSkipViewParams();
                mSkipParams.width = splashSkipViewParams.width;
                mSkipParams.height = splashSkipViewParams.height;
                mSkipParams.topMargin = splashSkipViewParams.topMargin;
            } else {
                mSkipView = newSkipView();
            }
        } else {
            // Outside style 2, the special case takes its params from the util wholesale and adds
            // the notch offset; the generic path adds the notch offset only for style 3.
            if (isQQSportsSpecial()) {
                mSkipView = OVBQQSportsUtil.getSkipView(mContext);
                mSkipParams = OVBQQSportsUtil.getSkipViewParams();
                getSkipViewNotchSafeTop(mSkipView, mSkipParams);
            } else {
                mSkipParams = newSkipParams();
                final TextView skipView = newSkipView();
                mSkipView = skipView;
                if (mSplashStyle == 3) {
                    getSkipViewNotchSafeTop(skipView, mSkipParams);
                }
            }
        }
    }

    /**
     * The tag layout, its params and the two tag text views all come from the style-specific
     * generator chosen in the constructor.
     */
    private void initTagView() {
        mTagView = mGenerator.createAdTagLayout(mContext);
        mTagParams = mGenerator.newAdTagLayoutParams(mContext);
        if (isQQSportsSpecial()) {
            mTagParams.topMargin = OVBQQSportsUtil.getTagViewTopMargin();
        }

        // Same rule as the skip view: style 2 gets its notch offset from the strip padding, so
        // adding it here would count it twice.
        if (mSplashStyle != 2) {
            getSkipViewNotchSafeTop(mTagView, mTagParams);
        }

        mDspTag = mGenerator.getDspTag(mContext);
        mAdvTag = mGenerator.getAdTag(mContext);
    }

    /**
     * Example: style 0 with an enabled action banner and mSkipLayoutBottomMargin 120 gives a
     * bottom margin of 120; style 3 or a disabled banner gives 0.
     */
    private FrameLayout.LayoutParams newSkipParams() {
        boolean isSpecialStyle = mOrderInfo.splashActionBanner != null && mOrderInfo.splashActionBanner.enable;
        if (mSplashStyle == 2) {
            isSpecialStyle = false;
        }
        return SkipParamsFactory.newSkipParamGenerator(mSplashStyle, mContext).newLayoutParams(isSpecialStyle && mSplashStyle == 0 ? mSkipLayoutBottomMargin : 0);
    }

    private TextView newSkipView() {
        return SkipViewFactory.newSkipViewGenerator(mSplashStyle).newSkipView(mContext, getSkipText());
    }

    /**
     * Adds the offset to the existing bottom margin, so each call stacks on top of the previous
     * ones; style 2 keeps its row layout untouched.
     */
    private void layoutSkip(int offset) {
        if (mSplashStyle == 2) {
            return;
        }
        if (mSkipView == null || mSkipParams == null) {
            return;
        }
        mSkipParams.bottomMargin += offset;
        mSkipView.setLayoutParams(mSkipParams);
    }

    public View getSkipView() {
        return mSkipView;
    }

    /**
     * 展示视图
     */
    public void showStyle() {
        QAdLog.i(TAG, "showStyle");
        if (null != mLogoView) {
            mLogoView.setVisibility(View.VISIBLE);
        }
        showSkip();
    }

    /**
     * Tag visibility is handled apart from showStyle so the caller can choose when the tag
     * appears.
     */
    public void showTagView() {
        if (null != mTagView) {
            mTagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取跳过按钮文案
     */
    private String getSkipText() {
        // An empty text, or one equal (ignoring case) to DEFAULT_SPLASH_SKIP_WORDING, falls back
        // to the shorter DEFAULT_SKIP_WORDING; any other text is used as given.
        if (TextUtils.isEmpty(mOrderInfo.adSkipText) || DEFAULT_SPLASH_SKIP_WORDING.equalsIgnoreCase(mOrderInfo.adSkipText)) {
            return DEFAULT_SKIP_WORDING;
        } else {
            return mOrderInfo.adSkipText;
        }
    }

    private int getSkipViewDelayShowTime() {
        // Converts the start time from seconds to milliseconds and truncates: 1.5 gives 1500,
        // 0.0004 gives 0, which means no delay.
        return (int) (mOrderInfo.skipButtonStartShowTime * 1000.0f);
    }

    /**
     * Despite the name, also used for the tag group; it adds the notch-safe top to the view's
     * current top margin when the callback delivers it, so a repeated call adds the offset again.
     */
    private void getSkipViewNotchSafeTop(final View v, final FrameLayout.LayoutParams layoutParams) {
        if (v == null || layoutParams == null) {
            return;
        }
        QAdNotchAdapter.getNotchSafeTop(mContext, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer data) {
                QAdLog.i(TAG, "getSkipViewNotchSafeTop() layoutParams.topMargin: " + layoutParams.topMargin + ", data: " + data);
                layoutParams.topMargin += data;
                v.setLayoutParams(layoutParams);
            }
        });
    }

    private void showSkip() {
        // For style 0 the skip button is raised by the logo height; if the logo has not been laid
        // out yet (height 0), the work waits for the next global layout.
        if (mSplashStyle == 0 && mLogoView != null && mLogoView.getHeight() <= 0) {
            mLogoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the skip margin is only shifted once,
                    // not on every later layout pass.
                    mLogoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showSkip(mLogoView.getMeasuredHeight());
                }
            });
        } else {
            // Other styles, or style 0 with a logo already measured or missing, proceed at once;
            // every style except 0 passes 0, so no shift happens.
            showSkip(mSplashStyle == 0 && mLogoView != null ? mLogoView.getHeight() : 0);
        }
    }

    private void showSkip(int logoViewHeight) {
        // Example: style 0 with a 200 px logo and a factory bottom margin of 40 leaves the skip
        // button at bottom margin 240, just above the logo.
        layoutSkip(logoViewHeight);
        if (mSkipView == null) {
            return;
        }
        mSkipView.setVisibility(View.VISIBLE);
        // The listener consumes every touch and skips only on ACTION_UP, so a press that is
        // dragged off still counts as a skip once released.
        mSkipView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onUserSkip();
            }
            return true;
        });
        final int skipShowTime = getSkipViewDelayShowTime();
        // The button starts hidden when the order hides it or a show delay is set; the VISIBLE set
        // above is replaced here.
        final boolean needHide = mOrderInfo.hideSkipButton == 1 || skipShowTime > 0;
        QAdLog.i(TAG, "need hide skip: delay=" + skipShowTime + ",gone=" + needHide);
        // Style 2 uses INVISIBLE so the button keeps its slot in the horizontal row; other styles
        // use GONE.
        if (mSplashStyle == 2) {
            mSkipView.setVisibility(needHide ? View.INVISIBLE : View.VISIBLE);
        } else {
            mSkipView.setVisibility(needHide ? View.GONE : View.VISIBLE);
        }

        SplashVrReportHandler.registerClickVrReport(mSkipView, mOrderInfo, "ad_skip");
    }

    /**
     * Call after showStyle: only a delayed button that the order does not hide is faded in, after
     * skipShowTime ms; with hideSkipButton 1 it stays hidden for good.
     */
    public void checkDelayShowSkipView() {
        final int skipShowTime = getSkipViewDelayShowTime();
        QAdLog.i(TAG, "show skip animation:" + skipShowTime);
        if (mOrderInfo.hideSkipButton != 1 && skipShowTime > 0 && null != mSkipView) {
            mSkipView.postDelayed(this::runSkipButtonAnimation, skipShowTime);
        }
    }

    private void runSkipButtonAnimation() {
        if (mSkipView == null) {
            return;
        }
        // Fades alpha from 0 to 1 over 500 ms, and each frame checks the skip view again before
        // touching it.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            if (mSkipView == null) {
                return;
            }
            final float alpha = (float) animation.getAnimatedValue();
            mSkipView.setAlpha(alpha);
        });
        mSkipView.setVisibility(View.VISIBLE);
        animator.start();
    }

    public void registerSkipViewListener(IOnSkipViewTouchListener listener) {
        mSkipViewTouchListener = listener;
    }

    /**
     * True only when the host check, the shared config flag and a valid action banner all hold;
     * init methods use it to swap in the host's own skip view and tag margin.
     */
    private boolean isQQSportsSpecial() {
        return OVBQQSportsUtil.isHostAppQQSports()
                && QAdSplashConfig.sSplashSpecialSports.get()
                && BannerProxyUtil.isBannerValid(mOrderInfo.splashActionBanner);
    }

    /**
     * Reports the click, writes cancel type 1 and an incomplete-show flag into the shared linkage
     * manager, then notifies the listener; the skip button and the close view share this path.
     */
    private void onUserSkip() {
        QAdLog.i(TAG, "On user skip!");
        QAdVrReport.reportClickWithParams(mSkipView,  null);
        QAdLinkageSplashManager.INSTANCE.cancelType = 1;
        QAdLinkageSplashManager.INSTANCE.setSplashShowCompletely(false);
        if (mSkipViewTouchListener != null) {
            mSkipViewTouchListener.onSkipViewTouch();
        }
    }

    /**
     * True when any one of the five light or slope interactions applies to the order; initLogoView
     * uses it to keep the logo from taking clicks.
     */
    private boolean isTouchInteractive() {
        return LongClickLightInteractive.effect(mOrderInfo)
                || SlideLightInteractive.effect(mOrderInfo)
                || SlideScrollLightInteractive.effect(mOrderInfo)
                || SlideShakeLightInteractive.effect(mOrderInfo)
                || SlopeCardInteractive.effect(mOrderInfo);
    }

    private void processLinkage() {
        // Builds one horizontal row of logo, tag and skip in that order; each view sits in its own
        // FrameLayout so the FrameLayout params it was made with stay valid.
        LinearLayout repellLayoutView = new LinearLayout(mContext);
        repellLayoutView.setOrientation(LinearLayout.HORIZONTAL);
        if (null != mLogoView && null != mLogoParams) {
            QADUtil.safeRemoveChildView(mLogoView);
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(mLogoView, mLogoParams);
            // 宽度包裹内容
            LinearLayout.LayoutParams repellLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repellLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            repellLayoutView.addView(frameLayout, repellLayoutParams);
        }
        if (null != mTagView && null != mTagParams) {
            QADUtil.safeRemoveChildView(mTagView);
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(mTagView, mTagParams);
            // Width 0 with weight 1 makes the tag take whatever width the logo and skip button
            // leave free.
            LinearLayout.LayoutParams repellLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            repellLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            repellLayoutParams.weight = 1;
            repellLayoutView.addView(frameLayout, repellLayoutParams);
        }
        if (null != mSkipView && null != mSkipParams) {
            QADUtil.safeRemoveChildView(mSkipView);
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.addView(mSkipView, mSkipParams);
            LinearLayout.LayoutParams repellLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repellLayoutView.addView(frameLayout, repellLayoutParams);
            QAdLog.i(TAG, "processLinkage() mSkipParams.topMargin: " + mSkipParams.topMargin);
        }
        FrameLayout.LayoutParams repellPararms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        repellPararms.gravity = Gravity.TOP;
        // The mask strip spans the top of the layer and holds the row; the mask drawable is
        // applied only when it loads.
        mLinkageStyleLayout = new FrameLayout(mContext);
        if (null != mContext.getResources()) {
            final Drawable drawable = QAdSplashDrawableLoader.getDrawable(com.tencent.qqlive.qadsplash.R.drawable.qad_linkage_splash_logo_mask);
            if (drawable != null) {
                mLinkageStyleLayout.setBackgroundDrawable(drawable);
            }
        }
        // Top padding equal to the notch-safe top pushes the whole row below the notch, which is
        // why style 2 adds no notch margin to the tag or skip views.
        QAdNotchAdapter.getNotchSafeTop(mContext, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchSafeTop) {
                QAdLog.i(TAG, "processLinkage() linkageFrameLayout.topPadding: " + notchSafeTop);
                mLinkageStyleLayout.setPadding(0, notchSafeTop, 0, 0);
            }
        });
        mLinkageStyleLayout.addView(repellLayoutView, repellPararms);
        FrameLayout.LayoutParams styleLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        styleLayoutParams.gravity = Gravity.TOP;
        mStyleLayout.addView(mLinkageStyleLayout, styleLayoutParams);

        // The mute view is created once, kept for getMuteView, and added straight to the layer,
        // not to the row; it exists only on this style 2 path.
        if (null == mMuteView) {
            mMuteView = newMuteView();
        }
        QADUtil.safeRemoveChildView(mMuteView);
        mStyleLayout.addView(mMuteView);
    }

    private QAdImageSurfaceView newMuteView() {
        final QAdImageSurfaceView muteView = new QAdImageSurfaceView(mContext);
        muteView.setImageDrawable(QAdSplashDrawableLoader.getDrawable(com.tencent.qqlive.qadsplash.R.drawable.qad_splash_muted));
        return muteView;
    }

    public interface IOnSkipViewTouchListener {
        void onSkipViewTouch();
    }

    /**
     * position[0] becomes the right margin and position[1] the top margin, each plus 12 dp; for
     * example, if dip2px(12) is 36, the fallback {39, 380} gives rightMargin 75 and topMargin 416.
     */
    private void addCloseTextView(@NonNull final int[] position) {
        QAdLog.i(TAG, "addCloseTextView() " + Arrays.toString(position));
        TextView closeTextView = new TextView(mContext);
        // A tap on the close view follows the same skip path as the skip button, wrapped in
        // EventCollector's before and after click calls.
        closeTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onUserSkip();
            EventCollector.getInstance().onViewClicked(v);
        });
        closeTextView.setText("关闭广告动画");
        closeTextView.setTextColor(mContext.getResources().getColor(R.color.skin_cf1));
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeTextView.setGravity(Gravity.CENTER);
        final int dH = AdCoreUtils.dip2px(10);
        final int dV = AdCoreUtils.dip2px(5);
        closeTextView.setPadding(dH, dV, dH, dV);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.topMargin = position[1] + AdCoreUtils.dip2px(12);
        layoutParams.rightMargin = position[0] + AdCoreUtils.dip2px(12);
        QAdLog.i(TAG, "layoutParams: " + layoutParams.topMargin + "," + layoutParams.rightMargin);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(mContext.getResources().getColor(com.tencent.qqlive.qadsplash.R.color.half_transparent));
        gradientDrawable.setCornerRadius(AdCoreUtils.dip2px(14));
        closeTextView.setBackgroundDrawable(gradientDrawable);

        mStyleLayout.addView(closeTextView, layoutParams);
    }

    /**
     * 展示断流联动样式：关闭按钮及点击联动
     */
    public void showBrokenStyle() {
        // Removes the logo, tag, skip, mask and mute views, so only the close view and the touch
        // handler below remain on the layer.
        INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashstyle_QAdSplashStyleManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mStyleLayout);

        mBrokenVideoAdAction = new QAdSplashStyleBrokenVideoAdAction(mContext);
        final int[] linkageViewPosition = QAdLinkageSplashManager.INSTANCE.getRealFocusViewPosition();
        final int[] linkageViewPositionCache = QAdLinkageSplashManager.INSTANCE.getRealFocusViewPositionFromCache();
        QAdLog.i(TAG, "linkageViewPosition: " + Arrays.toString(linkageViewPosition));
        QAdLog.i(TAG, "linkageViewPositionCache: " + Arrays.toString(linkageViewPositionCache));
        // The live focus position is preferred, then the cached one, then a fixed fallback; only
        // the live position also sets the click area below.
        if (linkageViewPosition != null) {
            addCloseTextView(linkageViewPosition);
        } else if (linkageViewPositionCache != null) {
            addCloseTextView(linkageViewPositionCache);
        } else {
            addCloseTextView(new int[]{39, 380});
        }

        // Holds left, top, right and bottom of the focus area; if there is no live position it
        // stays all zeros, so the area shrinks to the point (0, 0).
        final int[] clickLocation = new int[4];
        if (linkageViewPosition != null) {
            clickLocation[0] = linkageViewPosition[0];
            clickLocation[1] = linkageViewPosition[1];
            // The right edge mirrors the left inset across the screen width; example: position
            // {40, 300}, width 1080 and focus height 600 give x 40 to 1040 and y 300 to 900.
            clickLocation[2] = AdCoreUtils.sWidth - clickLocation[0];
            clickLocation[3] = clickLocation[1] + QAdLinkageSplashManager.INSTANCE.getRealFocusViewHeight();
            QAdLog.i(TAG, "clickLocation: " + clickLocation[0] + "," + clickLocation[1] + ","
                    + clickLocation[2] + "," + clickLocation[3]);
        }
        // 按下时若没有焦点监听，或按下位置落在焦点区域内，则触发联动点击
        mStyleLayout.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN can trigger; returning false for everything else, and for presses
            // outside the area, leaves those touches unhandled, and touches taken by the close
            // view never reach this listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!QAdBrokenVideoStatusManager.INSTANCE.hasListenerFromLinkFocus()) {
                    QAdLog.i(TAG, "doClickLinkage: from any");
                    QADUtil.runByCatch("doClickLinkage", () -> mBrokenVideoAdAction.doClickLinkage());
                    return true;
                }
                final float x = event.getX();
                final float y = event.getY();
                if ((x >= clickLocation[0] && x <= clickLocation[2])
                        && (y >= clickLocation[1] && y <= clickLocation[3])) {
                    QAdLog.i(TAG, "doClickLinkage: from focus");
                    QADUtil.runByCatch("doClickLinkage", () -> mBrokenVideoAdAction.doClickLinkage());
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Ad tag text view from the style-specific generator, created in initTagView.
     */
    public QADStrokeTextView getAdTag() {
        return mAdvTag;
    }

    public QADStrokeTextView getDspTag() {
        return mDspTag;
    }

    /**
     * Non-null only after processLinkage, that is, for style 2.
     */
    public QAdImageSurfaceView getMuteView() {
        return mMuteView;
    }

    public View getLogoView() {
        return mLogoView;
    }
}
