/*
 * Abstract small-screen pause image view that looks up the SPA banner and GP widgets in its
 * layout, binds each one to the matching field of a QAdSmallScreenPauseImgVM and forwards their
 * clicks to the view model. init must run before bindViewModel, because binding and listener setup
 * use the widget references that init fills. Every click is wrapped in the event collector's
 * before and after calls. Detaching from the window cancels the pending highlight task.
 */
package com.tencent.qqlive.mediaad.view.pause.smallimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.pause.StrokeTextView;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class QAdSmallScreenPauseImgView<VM extends QAdSmallScreenPauseImgVM> extends QAdBasePauseImgView<VM> {

    private static final String TAG = "QAdSmallScreenPauseImgView";

    // 暂停广告Slogan
    public TextView mSpaBannerSlogan;
    // 暂停广告Icon
    public ImageView mSpaBannerIcon;
    // 暂停广告Banner标签
    public TextView mSpaBannerTag;
    // 暂停广告banner(包含Slogan, Icon等)
    public RelativeLayout mSpaAdBanner;
    // 暂停广告SPA按钮
    public LinearLayout mSpaActionButton;

    // GP标识
    public StrokeTextView mGpPosterDspName;
    // GP按钮
    public TextView mGpActionButton;

    public QAdSmallScreenPauseImgView(@NonNull Context context) {
        super(context);
    }

    public QAdSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pause_smallscreen_img_view_new;
    }

    /**
     * Base setup runs first. The lookups after it find nothing, and leave the fields null, if the
     * layout from getLayoutId has not been inflated into this view.
     */
    @Override
    public void init() {
        super.init();
        initPoster();
        initSpaView();
        initGpView();
    }

    /**
     * Fills the inherited mAdPoster with the poster container, cast to ViewGroup.
     */
    private void initPoster() {
        mAdPoster = (ViewGroup) findViewById(R.id.pause_poster_container);
    }

    private void initSpaView() {
        mSpaAdBanner = findViewById(R.id.pause_ad_banner);
        mSpaBannerSlogan = findViewById(R.id.pause_ad_banner_slogan);
        mSpaBannerIcon = findViewById(R.id.pause_ad_banner_icon);
        mSpaBannerTag = findViewById(R.id.pause_ad_banner_tag);
        mSpaActionButton = findViewById(R.id.spa_pause_ad_action_button);
    }

    private void initGpView() {
        mGpPosterDspName = findViewById(R.id.pause_ad_dsp_name);
        mGpActionButton = findViewById(R.id.gp_img_ad_action_button);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdLog.i(TAG, "onDetachedFromWindow: remove highlight runnable");
        // Drops a highlight runnable still queued on the UI thread, so it cannot run against a
        // view that has left the window.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread((mHighLightTask));
    }

    @Override
    public void bindViewModel(VM pauseImgVM) {
        // Runs first because every binding below reads mVM rather than the pauseImgVM argument.
        super.bindViewModel(pauseImgVM);
        // A widget can carry several bindings: the tag gets text and colour, the slogan gets text
        // and visibility, and the GP button gets visibility, text and background.
        DataBinding.bind(mSpaAdBanner, mVM.mSpaAdBannerVisibilityField);
        DataBinding.bind(mSpaBannerTag, mVM.mSpaBannerTagTextField);
        DataBinding.bind(mSpaBannerTag, mVM.mSpaBannerTagTextColorField);
        DataBinding.bind(mSpaBannerSlogan, mVM.mSpaBannerSloganTextField);
        DataBinding.bind(mSpaBannerSlogan, mVM.mSpaBannerSloganVisibilityField);
        DataBinding.bind(mSpaBannerIcon, mVM.mSpaBannerIconStaticImageField);
        DataBinding.bind(mSpaActionButton, mVM.mSpaActionButtonVisibilityField);
        // GP
        DataBinding.bind(mGpPosterDspName, mVM.mGpPosterDspNameVisibilityField);
        DataBinding.bind(mGpPosterDspName, mVM.mGpPosterDspNameTextField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonVisibilityField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonTextField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonBgColorField);
        // Each handler calls onViewClickedBefore, then the view model, then onViewClicked, so
        // reporting brackets the handling. The slogan goes to onTitleClick and the banner to
        // onPostRltClick.
        mSpaBannerSlogan.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onTitleClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mSpaAdBanner.setOnClickListener(v-> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onPostRltClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mSpaActionButton.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onActionButtonClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        // The GP button shares onActionButtonClick with the SPA button.
        mGpActionButton.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onActionButtonClick();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Left empty so the base behaviour does not run; here action-button visibility comes from the
     * bound visibility fields instead.
     */
    @Override
    public void setActionButtonVisible() {
    }
}
