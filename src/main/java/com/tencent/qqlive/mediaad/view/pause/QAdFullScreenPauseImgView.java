/*
 * Builds a full-screen pause-ad poster view. init inflates the layout and looks up the poster, GP
 * and SPA child views. fillDataToView then shows the poster bitmap and close button, adjusts the
 * poster's bottom margin and, if the ad's light-interaction info asks for it, starts a shake
 * controller on the poster container. Close clicks and shake results go to
 * qAdPausePosterClickListener, and the controller is driven by window focus changes and released
 * with the ad, but only once mIsShakeStyle has been set. Subclasses hook into the shake setup
 * through loadShakeStyle, which is empty here.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.mediaad.pause.shake.OnPauseAdBaseShakeListener;
import com.tencent.qqlive.mediaad.pause.shake.QAdPauseShakeController;
import com.tencent.qqlive.mediaad.pause.shake.QAdShakeDataConvert;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdFullScreenPauseImgView extends QAdAbstractPauseImgView {

    /**
     * Bottom margin in dp, applied by setLayoutParams only in large mode.
     */
    private static final int POSTER_VIEW_MARGIN_BOTTOM = 32;

    public StrokeTextView mGpPosterDspName;
    public TextView mGpActionButton;
    /******* spa *******/
    public ViewGroup mSpaAdBanner;
    public LinearLayout mSpaActionButton;
    public TextView mSpaBannerSlogan;
    public ImageView mSpaBannerIcon;
    public TextView mSpaBannerTag;
    /******* 新广告位海报 *******/
    public ViewGroup mPosterContainer;
    public ImageView mPosterImage;
    public View mPosterCloseButton;
    /******* 摇一摇 *******/
    public IQAdPauseAdShakeController mShakeController;
    /**
     * Set only by checkIfShakeStyle, after the controller has started; onWindowFocusChanged and
     * releaseAd skip the controller while it is false.
     */
    public boolean mIsShakeStyle;

    /**
     * Forwards the outcome of a shake to the click listener with the current mClickExtraInfo; the
     * first-show callback is only logged.
     */
    public final IQAdPauseAdShakeController.OnPauseAdShakeListener mOnPauseAdShakeListener = new OnPauseAdBaseShakeListener() {
        @Override
        public void onInitialShow() {
            QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake onInitialShow");
        }

        @Override
        public void onShakeComplete(boolean shakeSuccess) {
            QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake onShakeComplete");
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onShakeComplete(mClickExtraInfo, shakeSuccess);
            }
        }
    };

    public QAdFullScreenPauseImgView(Context context) {
        super(context);
    }

    // Routes Bitmap.recycle() through the crash-guard hooker.
    @HookCaller("recycle")
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_pause_QAdFullScreenPauseImgView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(Bitmap bitmap) {
        // The bitmap's hash and caller class are reported only when the hooker asks for it, while
        // the recycle itself is handed to BitmapRecycleHooker in every case.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String callerClass = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), callerClass);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

    /**
     * Needs mPauseAdUIInfo, mContext and the poster container found by initPoster. If any of them
     * is missing, or the light-interaction info is absent or not a shake style, it returns and
     * leaves mIsShakeStyle as it was. Otherwise a new controller is built on the poster container,
     * loaded with the ad order item and listener, passed to loadShakeStyle so subclasses can bind
     * views, and only then started.
     */
    private void checkIfShakeStyle() {
        if (mPauseAdUIInfo == null || mContext == null || null == mPosterContainer) {
            return;
        }
        AdPauseLightInteractionInfo lightInteractionInfo = mPauseAdUIInfo.getLightInteractionInfo();
        if (lightInteractionInfo == null) {
            return;
        }
        if (!QAdShakeDataConvert.INSTANCE.isShakeStyle(lightInteractionInfo)) {
            QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake is Normal pause image Style");
            return;
        }
        mShakeController = new QAdPauseShakeController(mContext, mPosterContainer);
        mShakeController.loadAd(lightInteractionInfo, mPauseAdUIInfo.getAdOrderItem(), mOnPauseAdShakeListener);
        loadShakeStyle(mShakeController);
        mShakeController.startShake();
        mIsShakeStyle = true;
    }

    /**
     * Empty hook, called after loadAd and before startShake.
     */
    public void loadShakeStyle(IQAdPauseAdShakeController iQAdPauseAdShakeController) {

    }

    @Override
    public void fillDataToView() {
        setAdPoster();
        setLayoutParams();
        checkIfShakeStyle();
    }

    @Override
    public void init(Context context) {
        // Inflates with mContext rather than the passed context; the layout has to be inflated
        // before the findViewById lookups that follow.
        initLayout(mContext);
        initPoster();
        initGpView();
        initSpaView();
    }

    public void initGpView() {
        mGpPosterDspName = (StrokeTextView) findViewById(R.id.pause_ad_dsp_name);
        mGpActionButton = (TextView) findViewById(R.id.gp_img_ad_action_button);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pause_commen_img_view,this);
        mAdPoster = findViewById(R.id.pause_poster_container);
    }

    @Override
    public void setActionButtonVisible() {
        // Hides the SPA action button when QAdDeviceUtils.sWidth is wider than the parent view, so
        // 1080 against a parent width of 720 gives GONE, while an equal or narrower value shows
        // it. Does nothing before the parent or the button is known.
        if (mParentView != null && null != mSpaActionButton) {
            if (QAdDeviceUtils.sWidth > mParentView.getWidth()) {
                mSpaActionButton.setVisibility(GONE);
            } else {
                mSpaActionButton.setVisibility(VISIBLE);
            }
        }
    }

    public void initPoster() {
        mPosterContainer = (ViewGroup) findViewById(R.id.pause_ad_poster_container);
        mPosterImage = (ImageView) findViewById(R.id.pause_ad_poster);
        mPosterCloseButton = findViewById(R.id.pause_ad_close);
        setAdPosterClickListener();
    }

    public void initSpaView() {
        mSpaAdBanner = (ViewGroup) findViewById(R.id.pause_ad_banner);
        mSpaBannerSlogan = (TextView) findViewById(R.id.pause_ad_banner_slogan);
        mSpaBannerIcon = (ImageView) findViewById(R.id.pause_ad_banner_icon);
        mSpaBannerTag = (TextView) findViewById(R.id.pause_ad_banner_tag);
        mSpaActionButton = (LinearLayout) findViewById(R.id.spa_pause_ad_action_button);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Forwards the focus change to the shake controller, only in shake style.
        if (mIsShakeStyle) {
            if (mShakeController != null) {
                QAdLog.i("QAdAbstractPauseImgView", "onWindowFocusChanged hasWindowFocus = " + hasWindowFocus);
                mShakeController.viewVisible(hasWindowFocus);
            }
        }
    }

    @Override
    public void releaseAd() {
        // The base release runs first, then the shake controller's own release.
        super.releaseAd();
        if (mIsShakeStyle) {
            if (mShakeController != null) {
                QAdLog.i("QAdAbstractPauseImgView", "releaseAd");
                mShakeController.releaseAd();
            }
        }
    }

    /*
     * 设置广告海报
     */
    public void setAdPoster() {
        setPosterImg();
        setPosterClose();
    }

    public void setLayoutParams() {
        // Applies only in large mode and only when the poster's params are LinearLayout params;
        // the existing params object is changed in place.
        if (mAdPoster != null && useLargeMode()) {
            final ViewGroup.LayoutParams layoutParams = mAdPoster.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.bottomMargin = QAdUIUtils.dip2px(POSTER_VIEW_MARGIN_BOTTOM);
            }
        }
    }

    /*
     * 设置海报关闭按钮
     */
    public void setPosterClose() {
        if (mPosterCloseButton == null) {
            return;
        }
        // The close button is made visible on every fill; each click is wrapped by the event
        // collector's before and after calls around the listener.
        mPosterCloseButton.setVisibility(VISIBLE);
        mPosterCloseButton.setOnClickListener((view) -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onCloseClick();
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    /*
     * 设置海报
     */
    public void setPosterImg() {
        if (mPosterImage == null) {
            return;
        }
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPosterImage.setImageBitmap(mPauseAdUIInfo.posterImg);
        } else {
            // Without a poster bitmap the whole view is hidden, not just the image.
            setVisibility(GONE);
        }
    }

}
