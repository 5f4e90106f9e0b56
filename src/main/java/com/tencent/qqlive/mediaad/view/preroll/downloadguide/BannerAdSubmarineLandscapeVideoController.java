/*
 * Drives a bottom-right download-guide card over landscape video. The card starts small, then on
 * separate timers crossfades to a highlight look, expands into a big card and fades in a reward
 * tip. postShowBannerView schedules the three delayed runnables, and each animation guards itself
 * with a one-shot flag, so a repeated firing does nothing. Download progress callbacks switch the
 * card to a progress-bar look, and the mViewIsShowProgressBar flag then stops the highlight and
 * big-card animations from overwriting that look. Clicks go to the base handler and then to the
 * reward-unlock handler, whose result clears mNeedRewardUnlock and hides the reward corner.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward.QAdInsideRewardUnlockHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the reward-unlock callback for the handler it creates in updateAdInfo, so onUnlockResult
 * arrives here.
 */
public class BannerAdSubmarineLandscapeVideoController extends BannerAdBaseController implements QAdInsideRewardUnlockHandler.IRewardUnlockCallback {

    private static final String TAG = "BannerAdSubmarineLandscapeVideoController";

    /**
     * Fallback button texts for updateDownloadButton when the published text is empty: TEXT_DOWN
     * for a download ad whose app is not installed, TEXT_OTHER otherwise.
     */
    private static final String TEXT_DOWN = "下载";
    private static final String TEXT_OTHER = "查看";

    /**
     * Found by id in initViews and resized by showBigCard; null until then.
     */
    private View mTextContent;
    /**
     * The normal, highlight and progress-bar backgrounds are layered and switched only by alpha,
     * so each state method sets all three alphas together.
     */
    private View mDownloadBgNormalView;
    private View mDownloadBgHighLightView;
    private ProgressBar mDownBgProgressBarView;

    //控件放大前，大小配置
    private ViewConfig mSmallConfig;
    //控件放大后，大小配置
    private ViewConfig mBigConfig;

    //控件是否已经出现过
    private boolean mHasShow = false;
    //控件是否正在高光显示
    private boolean mViewIsHighLight = false;
    //控件是否展示进度条
    private boolean mViewIsShowProgressBar = false;
    //控件是否展示大卡片
    private boolean mViewIsShowBigCard = false;

    //是否需要激励解锁
    private final AtomicBoolean mNeedRewardUnlock = new AtomicBoolean(false);
    //激励解锁文案
    private String mRewardTips = "";

    /**
     * Full button text last chosen by updateDownloadButton; the small card shows only its first
     * two characters, and showBigCard restores this full text at the end of its animation.
     */
    private String mDownloadBtnOriginText = "";
    //记录内部下载进度，在UI线程使用
    public int mDownloadProgress = 0;

    /**
     * Created lazily in updateAdInfo and released in detach; updateAdInfo reads it into a local
     * first, so its null check and its use see one value.
     */
    private volatile QAdInsideRewardUnlockHandler mRewardUnlockHandler;

    public BannerAdSubmarineLandscapeVideoController(ViewGroup parentView, View innerDownloadCallback) {
        super(parentView, innerDownloadCallback);
    }

    public BannerAdSubmarineLandscapeVideoController(ViewGroup parentView, View innerDownloadCallback, boolean z) {
        super(parentView, innerDownloadCallback, z);
    }

    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        String text = textInfo.getText();
        // Resolve the text first so the comparison below is made against what will actually be
        // shown, such as an installed app's short title rather than the published text.
        String isUpdateOnPublishText = isUpdateOnPublishText(text);
        int newIconResId = textInfo.getIconResId();
        // Updates only when the resolved text or the icon id differs from the stored base fields,
        // so repeated identical publishes do nothing.
        boolean isNeedUpdate = !TextUtils.equals(mButtonText, isUpdateOnPublishText) || newIconResId != mIconResId;
        if (isNeedUpdate) {
            mButtonText = isUpdateOnPublishText;
            mIconResId = newIconResId;
            QAdLog.i(TAG, "onPublishText,isUpdateOnPublishText:" + isUpdateOnPublishText);
            // The button change runs in a posted task, not inline, after the stored fields have
            // already been updated.
            HandlerUtils.post(() -> updateDownloadButton(isUpdateOnPublishText));
        }
    }

    /**
     * 判断是否需要替换DownloadBtn原样式
     */
    private String isUpdateOnPublishText(String text) {
        // Only for a download ad whose app is already installed: prefer shortTitle, then
        // fullUnInstallTitle, and fall back to the published text when both are empty or the
        // poster data is missing.
        if (QADInsideDataHelper.isDownloadAd(mAdOrderItem) && QADInsideDataHelper.isAppInstalled(mDownloadBtn.getContext(), mAdOrderItem)) {
            if (mAdInsideVideoItem != null && mAdInsideVideoItem.videoPoster != null && mAdInsideVideoItem.videoPoster.titleInfo != null) {
                String shortTitle = mAdInsideVideoItem.videoPoster.titleInfo.shortTitle;
                if (TextUtils.isEmpty(shortTitle)) {
                    shortTitle = mAdInsideVideoItem.videoPoster.titleInfo.fullUnInstallTitle;
                }
                if (!TextUtils.isEmpty(shortTitle)) {
                    return shortTitle;
                }
            }
        }
        return text;
    }

    @Override
    public void postShowBannerView() {
        QAdLog.i(TAG, "postShowGuideView，mHasShow：" + mHasShow);
        // mHasShow makes this once per ad; only updateAdInfo clears it, and only when a reward
        // handler exists, so without one the card shows at most once per controller.
        if (!checkNeedShow() || mHasShow) {
            QAdLog.i(TAG, "postShowGuideView not need show");
            return;
        }
        mHasShow = true;
        // Every show resets all state flags and the views to the small normal look before the
        // timers start, so a reshow does not inherit highlight, progress or big-card state.
        mNeedRewardUnlock.set(true);
        mViewIsHighLight = false;
        mViewIsShowProgressBar = false;
        mViewIsShowBigCard = false;
        changeStatusToNormal();
        QAdThreadManager.INSTANCE.execOnUiThread(mShowRunnable);
        // Each delayed runnable is removed before being posted again, so a reshow replaces a
        // pending copy instead of adding one; the three delays come from QADInsideDataHelper and
        // fire independently.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightCardRunnable);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightCardRunnable, QADInsideDataHelper.getLandscapeVideoDelayHighLight());
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mShowBigCardRunnable);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mShowBigCardRunnable, QADInsideDataHelper.getLandscapeVideoDelayBigShow());
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mShowRewardTipsRunnable);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mShowRewardTipsRunnable, QADInsideDataHelper.getLandscapeVideoDelayRewardShow());
    }

    @Override
    public void detach() {
        super.detach();
        // Cancel the pending timers so no highlight, expand or tip animation starts on a detached
        // card, then drop the handler and clear the unlock flag so later clicks and tip runs do
        // nothing.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mShowRewardTipsRunnable);
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightCardRunnable);
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mShowBigCardRunnable);
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.detach();
            mRewardUnlockHandler = null;
        }
        mNeedRewardUnlock.set(false);
    }

    @Override
    public void zoomIn() {
        if (isViewInValid()) {
            return;
        }
        QAdLog.i(TAG, "zoomIn");
        // Start fully transparent but visible, then fade the alpha from 0 to 1 over 500 ms; the
        // listener rechecks the root on each frame.
        mADGuideRootView.setAlpha(0f);
        mADGuideRootView.setVisibility(View.VISIBLE);
        ValueAnimator zoomInAnimator = ValueAnimator.ofFloat(0f, 1f);
        zoomInAnimator.setDuration(500);
        zoomInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mADGuideRootView != null) {
                    mADGuideRootView.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        zoomInAnimator.start();
    }

    @Override
    public void zoomOut() {
        // Hides at once with GONE, with no reverse fade.
        mADGuideRootView.setVisibility(View.GONE);
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pins the card to the bottom-right corner, 45 dp from the right edge and 16 dp from the
        // bottom, sized to its content.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = QAdUIUtils.dip2px(45f);
        layoutParams.bottomMargin = QAdUIUtils.dip2px(16f);
        return layoutParams;
    }

    @Override
    public synchronized void updateAdInfo(AdInsideVideoItem adInsideVideoItem, int videoId) {
        // The same item instance is a no-op, so repeated calls neither rerun the base update nor
        // reset mHasShow; synchronized keeps two callers from creating two handlers.
        if (mAdInsideVideoItem == adInsideVideoItem) {
            return;
        }
        super.updateAdInfo(adInsideVideoItem, videoId);
        QAdInsideRewardUnlockHandler rewardUnlockHandler = mRewardUnlockHandler;
        // A handler is created only when the link info carries rewardGuideInfo, checked after the
        // base update; once created, it is reused for later items.
        if (rewardUnlockHandler == null && isRewardValid()) {
            rewardUnlockHandler = mRewardUnlockHandler = new QAdInsideRewardUnlockHandler(this);
        }
        if (rewardUnlockHandler != null) {
            rewardUnlockHandler.updateAdItem(adInsideVideoItem);
            // Refresh the tip text and let postShowBannerView show the card again for the new
            // item.
            mRewardTips = rewardUnlockHandler.getRewardLockTips();
            mHasShow = false;
        }
    }

    @Override
    public void updateGuideView() {
        super.updateGuideView();
        // Applies the small-card corner radius; this needs mSmallConfig, which initViews builds.
        if (mIcon != null) {
            mIcon.setCornersRadius(mSmallConfig.mIconRadius);
        }
    }

    @Override
    public void initViews() {
        // Look up the state views and build both configs only on the first initialization with a
        // root present, and before the base initialization runs.
        if (mADGuideRootView != null && !mIsInitialized) {
            mTextContent = mADGuideRootView.findViewById(R.id.text_content);
            mDownloadBgNormalView = mADGuideRootView.findViewById(R.id.bg_normal);
            mDownloadBgHighLightView = mADGuideRootView.findViewById(R.id.bg_high_light);
            mDownBgProgressBarView = mADGuideRootView.findViewById(R.id.bg_progress_bar);
            initViewConfig();
        }
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        // The base click runs first and the reward unlock second, both between the two
        // EventCollector calls that bracket the click.
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        doRewardUnlock();
        EventCollector.getInstance().onViewClicked(v);
    }

    public void doRewardUnlock() {
        // Unlocking is tried only while mNeedRewardUnlock is set, that is after postShowBannerView
        // and before an unlock result or detach.
        if (mNeedRewardUnlock.get()) {
            QAdLog.i(TAG, "doRewardUnlock need unlock");
            if (mRewardUnlockHandler != null) {
                mRewardUnlockHandler.doUnlockCoins();
            }
        } else {
            QAdLog.i(TAG, "doRewardUnlock has unlock");
        }
    }

    @Override
    public void onUnlockResult(boolean isUnLock) {
        QAdLog.i(TAG, "onUnlockResult:" + isUnLock);
        // The flag is cleared whatever isUnLock says, so one result ends unlock attempts for this
        // show; a running tip fade sees the cleared flag and hides the corner on its next frame.
        mNeedRewardUnlock.set(false);
        if (mRewardCorner != null) {
            mRewardCorner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDownloadStatusChanged(int status) {
        QAdLog.i(TAG, "onDownloadStatusChanged,status:" + status);
        // Status 1 resets the progress display to 0 through the progress path. Statuses 2 and 3
        // switch from the progress look to the highlight look, but only once the highlight timer
        // has fired. Other values are only logged.
        if (status == 1) {
            onDownloadTaskProgressChanged("", "", 0);
        } else if (status == 2) {
            if (mViewIsHighLight) {
                changeStatusToHighLight();
            }
        } else if (status == 3) {
            if (mViewIsHighLight) {
                changeStatusToHighLight();
            }
        }
    }

    @Override
    public void onDownloadTaskProgressChanged(String dataUrl,
                                              String apkETag, float fPercent) {
        // Once set, this flag stops the highlight and big-card listeners from touching the text
        // and backgrounds until the next postShowBannerView resets it.
        mViewIsShowProgressBar = true;
        // The cast truncates, so 37.9 becomes 37; the UI runnable reads the field when it runs, so
        // the latest value wins if several posts queue up.
        mDownloadProgress = (int) fPercent;
        QAdThreadManager.INSTANCE.execOnUiThread(mDownloadTaskProgressChangedOnUi);
    }

    /**
     * A single runnable instance is reused for every progress post; it only forwards to
     * onDownloadTaskProgressChangedOnUi.
     */
    private final Runnable mDownloadTaskProgressChangedOnUi = new Runnable() {
        @Override
        public void run() {
            onDownloadTaskProgressChangedOnUi();
        }
    };

    private void onDownloadTaskProgressChangedOnUi() {
        // The bar progress, the button text built from the download_progress format string, and
        // the split text color all use the same integer percent; after that the backgrounds switch
        // to the progress look.
        if (mDownBgProgressBarView != null) {
            mDownBgProgressBarView.setProgress(mDownloadProgress);
        }
        if (mDownloadBtn != null) {
            setDownText(String.format(StringUtils.getString(R.string.download_progress), mDownloadProgress));
            setTextColorGradient(mDownloadBtn, mDownBgProgressBarView);
        }
        changeStatusToDownload();
    }

    /**
     * 状态转换为下载中，文案带进度状态
     */
    private void changeStatusToDownload() {
        QAdLog.i(TAG, "changeStatusToDownload");
        // Hide both card backgrounds and show only the progress bar; the views stay laid out
        // because only alpha changes.
        if (mDownloadBgNormalView != null) {
            mDownloadBgNormalView.setAlpha(0f);
        }
        if (mDownloadBgHighLightView != null) {
            mDownloadBgHighLightView.setAlpha(0f);
        }
        if (mDownBgProgressBarView != null) {
            mDownBgProgressBarView.setAlpha(1f);
        }
    }

    @Override
    public void updateDownloadButton(String buttonText) {
        QAdLog.i(TAG, "updateDownloadButton，text：" + buttonText);
        if (mDownloadBtn == null) {
            return;
        }
        // Empty text picks a fallback. A four-character text on the small card is cut to its first
        // two characters, while the big card shows it whole; the full text is kept in
        // mDownloadBtnOriginText either way.
        String downloadText = buttonText;
        if (TextUtils.isEmpty(buttonText)) {
            downloadText = QADInsideDataHelper.isDownloadAd(mAdOrderItem) && !QADInsideDataHelper.isAppInstalled(mDownloadBtn.getContext(), mAdOrderItem) ? TEXT_DOWN : TEXT_OTHER;
        }
        mDownloadBtnOriginText = downloadText;
        boolean isBig = mViewIsShowBigCard;
        if (!isBig && downloadText.length() > 2) {
            setDownText(downloadText.substring(0, 2));
        } else {
            setDownText(downloadText);
        }
    }

    private void setDownText(String text) {
        QAdLog.i(TAG, "setDownText:" + text);
        if (mDownloadBtn == null) {
            return;
        }
        // The button width is set to the measured text width before the text itself, so the button
        // hugs its text; empty text gives a width of 0.
        ViewGroup.LayoutParams layoutParams = mDownloadBtn.getLayoutParams();
        layoutParams.width = measureDownloadTextWidth(text);
        mDownloadBtn.setLayoutParams(layoutParams);
        mDownloadBtn.setText(text);
    }

    private final Runnable mHighLightCardRunnable = new Runnable() {
        @Override
        public void run() {
            showHighLight();
        }
    };

    /**
     * 卡片高光-动画
     */
    private void showHighLight() {
        // One-shot per show: mViewIsHighLight stays true until postShowBannerView resets it, and
        // onDownloadStatusChanged relies on it to know the highlight has already happened.
        if (mViewIsHighLight) {
            return;
        }
        mViewIsHighLight = true;
        ValueAnimator animator1 = ValueAnimator.ofFloat(0f, 1f);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // While the progress bar is showing, frames are skipped so the crossfade cannot
                // overwrite the download look.
                if (mViewIsShowProgressBar) {
                    return;
                }
                float value = (float) animator.getAnimatedValue();
                mDownloadBgNormalView.setAlpha(1 - value);
                mDownloadBgHighLightView.setAlpha(value);
            }
        });

        // Text color is interpolated as ARGB from the small config's action color to the big
        // config's white, in step with the background crossfade, because both play together for
        // 500 ms.
        ValueAnimator textColorAnimator = ValueAnimator.ofArgb(mSmallConfig.mActionTextColor, mBigConfig.mActionTextColor);
        textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (mViewIsShowProgressBar) {
                    return;
                }
                if (mDownloadBtn != null) {
                    int curColor = (int) animator.getAnimatedValue();
                    mDownloadBtn.setTextColor(curColor);
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(animator1, textColorAnimator);
        animatorSet.start();
    }

    /**
     * 状态在下载中，变成高光状态
     */
    private void changeStatusToHighLight() {
        // Used when a download moves on after the highlight. Besides the backgrounds, it zeroes
        // the bar and mDownloadProgress and removes the gradient shader that setTextColorGradient
        // left on the text paint.
        if (mDownloadBgNormalView != null) {
            mDownloadBgNormalView.setAlpha(0f);
        }
        if (mDownloadBgHighLightView != null) {
            mDownloadBgHighLightView.setAlpha(1f);
        }
        if (mDownBgProgressBarView != null) {
            mDownBgProgressBarView.setAlpha(0f);
            mDownBgProgressBarView.setProgress(0);
            mDownloadProgress = 0;
        }
        if (mDownloadBtn != null) {
            mDownloadBtn.setTextColor(mBigConfig.mActionTextColor);
            if (mDownloadBtn.getPaint() != null) {
                mDownloadBtn.getPaint().setShader(null);
            }
        }
    }

    /**
     * 状态恢复为普通小卡片
     */
    private void changeStatusToNormal() {
        QAdLog.i(TAG, "changeStatusToNormal");
        // The small-card look: normal background only, bar emptied, and the plain action color
        // with any progress gradient removed.
        if (mDownloadBgNormalView != null) {
            mDownloadBgNormalView.setAlpha(1f);
        }
        if (mDownloadBgHighLightView != null) {
            mDownloadBgHighLightView.setAlpha(0f);
        }
        if (mDownBgProgressBarView != null) {
            mDownBgProgressBarView.setProgress(0);
            mDownBgProgressBarView.setAlpha(0f);
        }
        if (mDownloadBtn != null) {
            mDownloadBtn.setTextColor(mSmallConfig.mActionTextColor);
            if (mDownloadBtn.getPaint() != null) {
                mDownloadBtn.getPaint().setShader(null);
            }
        }
    }

    private final Runnable mShowBigCardRunnable = new Runnable() {
        @Override
        public void run() {
            showBigCard();
        }
    };

    /**
     * 展开大卡片-动画
     */
    private void showBigCard() {
        QAdLog.i(TAG, "showBigCard，mViewIsShowBigCard：" + mViewIsShowBigCard);
        // One-shot per show, like the highlight; the flag also makes updateDownloadButton stop
        // cutting the text.
        if (mViewIsShowBigCard) {
            return;
        }
        mViewIsShowBigCard = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (mADGuideContentView == null) {
                    return;
                }
                float value = (float) animator.getAnimatedValue();
                //卡片root
                int startWidth = mADGuideContentView.getMeasuredWidth();
                // The small config's root width is WRAP_CONTENT, a flag rather than a size, so
                // each frame starts from the current measured width and moves toward mRootWidth
                // instead of from a fixed start.
                ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) mADGuideContentView.getLayoutParams();
                rootParams.width = (int) (startWidth + (mBigConfig.mRootWidth - startWidth) * value);
                mADGuideContentView.requestLayout();

                //文本内容区域
                if (mTextContent != null) {
                    ViewGroup.MarginLayoutParams textContentParams = (ViewGroup.MarginLayoutParams) mTextContent.getLayoutParams();
                    // Each property moves linearly from the small value to the big value; the
                    // height goes from 48 dp to 64 dp, so it is 56 dp at value 0.5.
                    textContentParams.height = (int) (mSmallConfig.mTextContentHeight + (mBigConfig.mTextContentHeight - mSmallConfig.mTextContentHeight) * value);
                    textContentParams.rightMargin = (int) (mSmallConfig.mTextContentMarginRight + (mBigConfig.mTextContentMarginRight - mSmallConfig.mTextContentMarginRight) * value);
                    textContentParams.topMargin = (int) (mSmallConfig.mTextContentMarginTop + (mBigConfig.mTextContentMarginTop - mSmallConfig.mTextContentMarginTop) * value);
                    textContentParams.bottomMargin = (int) (mSmallConfig.mTextContentMarginBottom + (mBigConfig.mTextContentMarginBottom - mSmallConfig.mTextContentMarginBottom) * value);
                    mTextContent.requestLayout();
                }

                //icon
                if (mIcon != null) {
                    ViewGroup.LayoutParams iconParams = mIcon.getLayoutParams();
                    // Icon side and corner radius grow together, from 48 to 64 dp and from 10 to
                    // 16 dp, and the icon stays square.
                    iconParams.width = iconParams.height = (int) (mSmallConfig.mIconSize + (mBigConfig.mIconSize - mSmallConfig.mIconSize) * value);
                    mIcon.setCornersRadius((int) (mSmallConfig.mIconRadius + (mBigConfig.mIconRadius - mSmallConfig.mIconRadius) * value));
                    mIcon.requestLayout();
                }

                //mDownloadLayout
                if (mDownloadLayout != null) {
                    ViewGroup.MarginLayoutParams downloadBtnParams = (ViewGroup.MarginLayoutParams) mDownloadLayout.getLayoutParams();
                    // Only the download layout width is interpolated, from 88 to 240 dp; the
                    // button inside is resized by setDownText.
                    downloadBtnParams.width = (int) (mSmallConfig.mDownloadBtnWidth + (mBigConfig.mDownloadBtnWidth - mSmallConfig.mDownloadBtnWidth) * value);
                    mDownloadLayout.requestLayout();
                }

                if (mTitleTxt != null) {
                    // The title settings change at once on the first frame rather than gradually:
                    // two lines and the big max width.
                    mTitleTxt.setSingleLine(false);
                    mTitleTxt.setMaxLines(2);
                    mTitleTxt.setMaxWidth(mBigConfig.mTitleTxtMaxWidth);
                }
                if (mSubTitleTxt != null) {
                    mSubTitleTxt.setMaxWidth(mBigConfig.mTitleTxtMaxWidth);
                }
                // On the final frame the full text replaces the two-character small text, unless a
                // download has taken over the button.
                if (value == 1 && !mViewIsShowProgressBar) {
                    setDownText(mDownloadBtnOriginText);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    private final Runnable mShowRewardTipsRunnable = new Runnable() {
        @Override
        public void run() {
            showRewardTips();
        }
    };

    /**
     * 展示激励tip文案-动画
     */
    private void showRewardTips() {
        // Shows nothing when there is no corner view, no pending unlock, or no tip text from the
        // handler.
        if (mRewardCorner == null || !mNeedRewardUnlock.get() || TextUtils.isEmpty(mRewardTips)) {
            QAdLog.i(TAG, "showRewardTips return");
            return;
        }
        mRewardCorner.setText(mRewardTips);
        QAdLog.i(TAG, "showRewardTips");
        mRewardCorner.setAlpha(0f);
        mRewardCorner.setVisibility(View.VISIBLE);
        ValueAnimator zoomInAnimator = ValueAnimator.ofFloat(0f, 1f);
        zoomInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // If an unlock result arrives mid-fade, the corner is hidden instead of continuing
                // to fade in.
                if (mNeedRewardUnlock.get()) {
                    if (mRewardCorner != null) {
                        mRewardCorner.setAlpha((Float) animation.getAnimatedValue());
                    }
                } else {
                    mRewardCorner.setVisibility(View.INVISIBLE);
                }
            }
        });
        zoomInAnimator.setDuration(500);
        zoomInAnimator.start();
    }

    private int measureDownloadTextWidth(String text) {
        int shortWidth = 0;
        if (mDownloadBtn != null && !TextUtils.isEmpty(text)) {
            TextPaint paint = mDownloadBtn.getPaint();
            if (paint != null) {
                // Adding 0.5 before the int cast rounds to the nearest pixel, so 41.6 becomes 42;
                // a missing button, missing paint or empty text gives 0.
                shortWidth = (int) (paint.measureText(text) + 0.5f);
            }
        }
        QAdLog.d(TAG, "measureDownloadTextWidth,text:" + text + ",shortWidth:" + shortWidth);
        return shortWidth;
    }

    /**
     * 获取进度，该进度为Text进度，不是ProgressBar进度
     */
    private int getTextProgress(TextView textView, ProgressBar progressBar) {
        // Maps the bar's filled width onto the text's span. A 200 px bar at 50% fills 100 px; with
        // the text starting 60 px in and 80 px wide, 40 px of it is covered, giving 50. The result
        // is 0 while the fill has not reached the text's left edge.
        int bgTotalWidth = progressBar.getMeasuredWidth();
        int textTotalWidth = textView.getMeasuredWidth();
        int textLeft = textView.getLeft();
        int bgProgressWidth = (int) (bgTotalWidth * mDownloadProgress / 100f);
        int textProgressWidth = bgProgressWidth - textLeft;
        int textProgress = 0;
        if (textProgressWidth > 0) {
            textProgress = textProgressWidth * 100 / textTotalWidth;
        }
        QAdLog.d(TAG, "getTextProgressBar:" +
                ",bgTotalWidth:" + bgTotalWidth +
                ",textTotalWidth:" + textTotalWidth +
                ",textLeft:" + textLeft +
                ",bgProgressWidth:" + bgProgressWidth +
                ",textProgressWidth:" + textProgressWidth +
                ",textProgress:" + textProgress);
        return textProgress;
    }

    /**
     * progressbar 覆盖部分的文字颜色改成白色，其余的颜色改成红色
     */
    private void setTextColorGradient(TextView textView, ProgressBar progressBar) {
        if (textView == null || progressBar == null) {
            return;
        }
        if (textView.getPaint() == null) {
            return;
        }
        int textProgress = getTextProgress(textView, progressBar);
        // Colors come in pairs around a repeated stop position, which makes a hard edge instead of
        // a blend: white up to the covered fraction, red after it.
        int[] colors = new int[]{
                ColorUtils.getColor(R.color.white),
                ColorUtils.getColor(R.color.white),
                ColorUtils.getColor(R.color.ad_submarine_red),
                ColorUtils.getColor(R.color.ad_submarine_red)
        };
        // The gradient spans the drawn text width rather than the view width, and CLAMP extends
        // the end colors past it; a textProgress of 50 puts the edge at half the text.
        float totalWidth = textView.getPaint().measureText(textView.getText() + "");
        float[] positions = new float[]{0f, textProgress / 100f, textProgress / 100f, 1f};
        LinearGradient linearGradient = new LinearGradient(0, 0, totalWidth, 0, colors, positions, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    /**
     * All sizes are converted from dp to pixels once, at view initialization; the small card's
     * root width and height are WRAP_CONTENT flags rather than sizes.
     */
    private void initViewConfig() {
        //缩小状态
        mSmallConfig = new ViewConfig();
        mSmallConfig.mActionTextColor = ColorUtils.getColor(R.color.ad_submarine_red);
        mSmallConfig.mTextContentHeight = AdCoreUtils.dip2px(48);
        mSmallConfig.mTextContentMarginRight = AdCoreUtils.dip2px(96);
        mSmallConfig.mTextContentMarginTop = AdCoreUtils.dip2px(10);
        mSmallConfig.mTextContentMarginBottom = AdCoreUtils.dip2px(10);

        mSmallConfig.mRootWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        mSmallConfig.mRootHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        mSmallConfig.mIconRadius = AdCoreUtils.dip2px(10);
        mSmallConfig.mIconSize = AdCoreUtils.dip2px(48);
        mSmallConfig.mDownloadBtnWidth = AdCoreUtils.dip2px(88);
        mSmallConfig.mDownloadBtnMarginTop = 0;
        mSmallConfig.mTitleTxtMaxWidth = AdCoreUtils.dip2px(140);

        //放大状态
        mBigConfig = new ViewConfig();
        // The big state uses white action text, a 272 dp wide root and a 240 dp button; the height
        // and margin pairs are what showBigCard interpolates between.
        mBigConfig.mActionTextColor = ColorUtils.getColor(R.color.white);
        mBigConfig.mTextContentHeight = AdCoreUtils.dip2px(64);
        mBigConfig.mTextContentMarginRight = AdCoreUtils.dip2px(0);
        mBigConfig.mTextContentMarginTop = AdCoreUtils.dip2px(16);
        mBigConfig.mTextContentMarginBottom = AdCoreUtils.dip2px(68);

        mBigConfig.mRootHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        mBigConfig.mRootWidth = AdCoreUtils.dip2px(272);
        mBigConfig.mIconRadius = AdCoreUtils.dip2px(16);
        mBigConfig.mIconSize = AdCoreUtils.dip2px(64);
        mBigConfig.mDownloadBtnWidth = AdCoreUtils.dip2px(240);
        mBigConfig.mDownloadBtnMarginTop = AdCoreUtils.dip2px(80);
        mBigConfig.mTitleTxtMaxWidth = AdCoreUtils.dip2px(164);
    }

    /**
     * 卡片尺寸与颜色配置
     */
    public static class ViewConfig {
        /**
         * Holder of pixel sizes and color ints whose public fields the animation and state methods
         * read directly.
         */
        public int mDownloadBtnMarginTop;
        public int mDownloadBtnWidth;
        public int mActionTextColor;
        public int mTextContentHeight;
        public int mTextContentMarginRight;
        public int mTextContentMarginTop;
        public int mTextContentMarginBottom;

        public int mRootWidth;
        public int mRootHeight;
        public int mIconRadius;
        public int mIconSize;
        public int mTitleTxtMaxWidth;
    }

    private boolean isRewardValid() {
        // A reward handler is created only when the base link info holds reward guide data.
        return mAdLinkInfo != null && mAdLinkInfo.rewardGuideInfo != null;
    }
}
