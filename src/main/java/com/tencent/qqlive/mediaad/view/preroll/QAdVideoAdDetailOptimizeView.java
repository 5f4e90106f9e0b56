/*
 * Drives a pre-roll detail button that switches between three looks, normal, highlighted and
 * download progress, by setting the alpha of overlaid background, icon, text and progress views.
 * show() resets the button to the normal look and may schedule a reward corner badge; slideOut()
 * fades it to the highlighted look; download progress callbacks switch it to the progress bar with
 * a two-colour progress text. mNeedRewardUnlock links the badge, the unlock request and the
 * handler's result callback: show() sets it, and an unlock result or detach() clears it. Call
 * updateData() before show(), because show() reads the reward tips that updateData() sets.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward.QAdInsideRewardUnlockHandler;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 详情页按钮
 */
public class QAdVideoAdDetailOptimizeView extends QAdBaseVideoAdDetailView
        implements QAdInsideRewardUnlockHandler.IRewardUnlockCallback {

    private static final String TAG = "QAdVideoAdDetailOptimizeView";

    /**
     * Created in init() and set to null by detach(); after detach, unlock requests are skipped and
     * updateData() clears the reward tips.
     */
    private volatile QAdInsideRewardUnlockHandler mRewardUnlockHandler;

    //是否需要解锁广告，角标是否需要展示
    private final AtomicBoolean mNeedRewardUnlock = new AtomicBoolean(false);
    /**
     * Reward badge text taken from the unlock handler in updateData(); when empty, show()
     * schedules no badge.
     */
    private String mRewardTips = "";

    /**
     * Makes repeated show() calls for one ad item do nothing; updateData() clears it only when a
     * different item arrives.
     */
    private boolean mHasShow = false;
    //按钮背景状态相关
    private static final int BG_STATUS_NORMAL = 1;
    private static final int BG_STATUS_HIGH_LIGHT = 2;
    private static final int BG_STATUS_DOWNLOAD = 3;

    //正常状态颜色
    //白色
    private static final int COLOR_NORMAL = ColorUtils.getColor(R.color.ad_submarine_red);
    private static final int COLOR_HIGH_LIGHT = ColorUtils.getColor(R.color.white);
    /**
     * Used for both the highlight cross-fade and the reward badge fade-in.
     */
    private static final long VIEW_HIGH_LIGHT_ANIMATOR_DURATION = 500;

    //正常状态背景
    private View mBgNormalView;
    //高亮状态背景,文本 与 背景进度条
    private TextView mDetailTextProgressView;
    private View mBgHighLightView;
    private ProgressBar mBgProgressBarView;

    /**
     * Set once doHighLight() starts, so repeated slide-outs never restart the animation;
     * updateIcon() also reads it to pick the icon tint.
     */
    private boolean mViewIsHighLight = false;
    /**
     * Once true, the running highlight animation stops applying frames, so it cannot draw over the
     * download look.
     */
    private boolean mViewIsShowProgressBar = false;
    /**
     * Whole-number percent: a reported 42.9 is stored as 42.
     */
    private int mDownloadProgress = 0;

    /**
     * Reward unlock badge; it is only shown while an unlock is still pending.
     */
    private TextView mRewardCornerView;

    /**
     * Sets the badge text first and then starts the fade-in, which only runs if an unlock is still
     * pending.
     */
    private Runnable mShowRewardRunnable = new Runnable() {
        @Override
        public void run() {
            mRewardCornerView.setText(mRewardTips);
            doRewardShow();
        }
    };

    /**
     * One reused instance, so every progress report posts the same runnable.
     */
    private final Runnable mDownloadTaskProgressChangedOnUi = new Runnable() {
        @Override
        public void run() {
            onDownloadTaskProgressChangedOnUi();
        }
    };

    public QAdVideoAdDetailOptimizeView(Context context) {
        super(context);
    }

    public QAdVideoAdDetailOptimizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The view lookups and the handler must be in place before super.init(), because the base
        // initialisation may already call overridden methods that use these fields.
        LinearLayout.inflate(context, R.layout.preroll_detail_view_optimize, this);
        mDetailImg = (ImageView) this.findViewById(R.id.img_detail);
        mDetailText = (TextView) this.findViewById(R.id.txt_detail);
        mCommonDetailLayout = (ViewGroup) this.findViewById(R.id.common_detail_layout);

        //背景View 用于切换动画
        mBgNormalView = this.findViewById(R.id.bg_normal);
        mBgHighLightView = this.findViewById(R.id.bg_high_light);
        mBgProgressBarView = (ProgressBar) this.findViewById(R.id.bg_progress_bar);
        mRewardCornerView = (TextView) this.findViewById(R.id.ad_reward_corner);
        mDetailTextProgressView = (TextView) this.findViewById(R.id.txt_detail_progress);
        mRewardUnlockHandler = new QAdInsideRewardUnlockHandler(this);
        super.init(context);
    }

    @Override
    public boolean isFloatBannerShowing() {
        // Items flagged to always show the detail view never report the float banner as showing.
        if (QADInsideDataHelper.isAlwaysShowDetailView(mAdItem)) {
            return false;
        }
        return super.isFloatBannerShowing();
    }

    @Override
    public void show() {
        // Only the first show() after updateData() for a given item goes through.
        if (mHasShow) {
            return;
        }

        QAdLog.i(TAG, "show");
        // Starts fully transparent so that startFadeInAnimation() can fade it in from 0.
        setAlpha(0);
        mHasShow = true;
        mViewIsHighLight = false;
        mViewIsShowProgressBar = false;
        // Each show re-arms the unlock, so the badge and doRewardUnlock() work again for the new
        // item.
        mNeedRewardUnlock.set(true);
        mRewardCornerView.setVisibility(INVISIBLE);

        //切换到正常状态 背景切换时没有动画
        changeBgStatus(BG_STATUS_NORMAL);

        // The highlight delay the base class uses comes from the item's portrait setting and must
        // be set before super.show() runs.
        HIGHLIGHT_DELAY = QADInsideDataHelper.getPortraitDelayHighLight(mAdItem);
        super.show();
        // Cancels any pending badge post from an earlier show, so only one is ever pending.
        HandlerUtils.removeCallbacks(mShowRewardRunnable);
        if (!TextUtils.isEmpty(mRewardTips)) {
            long delayPortraitShowReward = QADInsideDataHelper.getPortraitDelayRewardShow(mAdItem);
            HandlerUtils.postDelayed(mShowRewardRunnable, delayPortraitShowReward);
        }
    }

    @Override
    public int getDetailIcon() {
        return R.drawable.ad_detail_tips_go_optimize;
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_detail_tips_download_optimize;
    }

    @Override
    public int getGoldIcon() {
        return 0;
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public ImageView getVipRecommendImg() {
        return null;
    }

    @Override
    public void updateData(AdInsideVideoItem data) {
        // Compares by identity, so passing the same item object again keeps the current show and
        // reward state.
        if (mAdItem == data) {
            return;
        }
        QAdLog.d(TAG, "updateData");
        mHasShow = false;
        mAdItem = data;
        // The tips are read after the handler gets the new item, so they belong to this item.
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.updateAdItem(data);
            mRewardTips = mRewardUnlockHandler.getRewardLockTips();
        } else {
            mRewardTips = "";
        }
        super.updateData(data);
    }

    @Override
    public void resetFullscreen() {
        super.resetFullscreen();
    }

    @Override
    public void resetShortText() {
        super.resetShortText();
    }

    @Override
    public void detach() {
        super.detach();
        // The handler is detached and dropped, and the flag is cleared, so later unlock requests
        // and pending badge animations do nothing.
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.detach();
            mRewardUnlockHandler = null;
        }
        mNeedRewardUnlock.set(false);
    }

    @Override
    public void updateTitleData() {
        // Short and full titles are made the same, so every display mode shows the full title.
        super.updateTitleData();
        //不区分长短标题，直接使用title数据
        mShortTitle = mFullTitle;
    }

    @Override
    public void updateDetailText(int type) {
        super.updateDetailText(type);
        //四角展示不区分长短标题
        mShortTitle = mFullTitle;
        QAdLog.d(TAG, "updateDetailText\uff0cstate:" + type + ",mShortTitle:" + mShortTitle + ",mFullTitle:" + mFullTitle);
        // For type 2 the icon is changed before the background. While mViewIsHighLight is false,
        // updateIcon() tints the icon with the normal colour, and the highlight switch that
        // follows then repaints it white.
        if (type == 2) {
            if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
                updateTitleData();//激活后会刷标题
            }
            //切换时仍然需要将背景恢复到高亮状态,这里UI 没有切换动画
            updateIcon(getDetailIcon());
            changeBgStatus(BG_STATUS_HIGH_LIGHT);
        } else if (type == 3) {
            //背景直接切换到高亮状态，无动画
            changeBgStatus(BG_STATUS_HIGH_LIGHT);
        } else if (type == 1) {
            //下载进度重置为0
            onDownloadTaskProgressChanged("", "", 0);
        }
        resetFullscreen();
    }

    @Override
    public void updateIconData() {
        // An installed app on a download ad only gets the detail icon here, with no flashing
        // effect.
        super.updateIconData();
        //4角状态下载安装完成 不需要频闪 ，直接更新icon 即可
        if (QADInsideDataHelper.isDownloadAd(mAdOrderItem)) {
            if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
                updateIcon(getDetailIcon());
            }
        }
    }

    @Override
    public void startFadeInAnimation() {
        QAdLog.i(TAG, "startFadeInAnimation");
        //淡入动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Runs from 0 to 1 over FADE_IN_DURATION, restoring the alpha that show() set to 0.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setAlpha((Float) animator.getAnimatedValue());
            }
        });
        animator.setDuration(FADE_IN_DURATION);
        animator.start();
    }

    @Override
    public void slideOut() {
        //当划走时，详情页背景颜色从 低饱和 切换为 高饱和
        doHighLight();
    }

    /**
     * 划走后 按钮高亮
     */
    private void doHighLight() {

        //已经高亮了 不需要执行动画
        if (mViewIsHighLight) {
            // Guard so that a second slide-out neither restarts the animation nor flickers.
            return;
        }

        //使用两个动画 一个是透明度动画， 改变按钮背景色， 一个是颜色动画 改变文字和图标

        //透明度动画
        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(0, 1);
        // Cross-fades the two stacked backgrounds: at ratio 0.3 the normal background has alpha
        // 0.7 and the highlight background 0.3.
        animatorAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // 如果要展示字体和颜色 就不高亮了
                if (mViewIsShowProgressBar) {
                    return;
                }
                float ratio = (float) animator.getAnimatedValue();
                if (null != mBgNormalView) {
                    mBgNormalView.setAlpha(1 - ratio);
                }
                if (null != mBgHighLightView) {
                    mBgHighLightView.setAlpha(ratio);
                }
            }
        });

        //颜色变化
        ValueAnimator animatorColorChange = ValueAnimator.ofArgb(COLOR_NORMAL, COLOR_HIGH_LIGHT);
        // Interpolates in ARGB from the normal colour to white, tinting the icon and text
        // together; the text is only tinted when the icon view exists.
        animatorColorChange.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // 如果要展示字体和颜色 就不高亮了
                if (mViewIsShowProgressBar) {
                    return;
                }
                if (null != mDetailImg) {
                    int color = (int) animator.getAnimatedValue();
                    mDetailImg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    if (null != mDetailText) {
                        mDetailText.setTextColor(color);
                    }
                }
            }
        });

        //动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators share the 500 ms duration and run in parallel, so the background and the
        // foreground colour change in step.
        animatorSet.setDuration(VIEW_HIGH_LIGHT_ANIMATOR_DURATION);
        animatorSet.playTogether(animatorAlpha, animatorColorChange);
        animatorSet.start();
        // Set right after start rather than at the end, so calls made during the animation are
        // ignored as well.
        mViewIsHighLight = true;
    }

    //需要解锁时触发奖励解锁
    public void doRewardUnlock() {
        // Only asks for coins while the unlock is pending; after a result or detach it only logs.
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
    public void onUnlockResult(boolean isSuccess) {
        QAdLog.i(TAG, "onUnlockResult:" + isSuccess);
        // The flag is cleared whether the unlock succeeded or failed, so the badge is hidden and
        // no further unlock is tried.
        mNeedRewardUnlock.set(false);
        if (mRewardCornerView != null) {
            mRewardCornerView.setVisibility(INVISIBLE);
        }
    }

    //奖励解锁角标展示前的动画
    private void doRewardShow() {
        // Returns early if the unlock was already resolved before the delayed post ran.
        if (mRewardCornerView == null || !mNeedRewardUnlock.get()) {
            return;
        }

        // Alpha is set to 0 before making the view visible, so the badge never flashes at full
        // opacity.
        mRewardCornerView.setAlpha(0);
        mRewardCornerView.setVisibility(VISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Checked on every frame, so a result that arrives mid-fade hides the badge right
                // away.
                if (mNeedRewardUnlock.get()) {
                    if (null != mRewardCornerView) {
                        mRewardCornerView.setAlpha((float) animator.getAnimatedValue());
                    }
                } else {
                    //已解锁，隐藏角标
                    mRewardCornerView.setVisibility(INVISIBLE);
                }
            }
        });
        animator.setDuration(VIEW_HIGH_LIGHT_ANIMATOR_DURATION);
        animator.start();
    }

    /**
     * 下载状态切换时显示不同的背景框
     */
    private void changeBgStatus(final int status) {
        // Any status other than the three constants leaves the views unchanged.
        switch (status) {
            case BG_STATUS_NORMAL:
                changeStatusToNormal();
                break;
            case BG_STATUS_HIGH_LIGHT:
                changeStatusToHighLight();
                break;
            case BG_STATUS_DOWNLOAD:
                changeStatusToDownload();
                break;
        }
    }

    /**
     * 无下载，未点击前，处于白色状态背景框
     * 低饱和的背景
     */
    private void changeStatusToNormal() {
        // The normal look shows only the normal background, and the icon and text are tinted with
        // COLOR_NORMAL; progress views are hidden by alpha 0, not by visibility.
        if (null != mBgNormalView) {
            mBgNormalView.setAlpha(1);
        }
        if (null != mBgHighLightView) {
            mBgHighLightView.setAlpha(0);
        }
        if (null != mDetailImg) {
            mDetailImg.setAlpha(1);
            mDetailImg.setColorFilter(COLOR_NORMAL, PorterDuff.Mode.SRC_ATOP);
        }
        if (null != mDetailText) {
            mDetailText.setAlpha(1);
            mDetailText.setTextColor(COLOR_NORMAL);
        }
        if (null != mBgProgressBarView) {
            mBgProgressBarView.setAlpha(0);
        }
        if (null != mDetailTextProgressView) {
            mDetailTextProgressView.setAlpha(0);
        }
    }

    /**
     * 未下载，用户点击后，处于高饱和红色状态背景框
     * 直接切换到该状态，无动画过程
     */
    private void changeStatusToHighLight() {
        // The same layout as the normal look, but with the highlight background and white icon and
        // text; mViewIsHighLight is not set here.
        if (null != mBgNormalView) {
            mBgNormalView.setAlpha(0);
        }
        if (null != mBgHighLightView) {
            mBgHighLightView.setAlpha(1);
        }
        if (null != mDetailImg) {
            mDetailImg.setAlpha(1);
            mDetailImg.setColorFilter(COLOR_HIGH_LIGHT, PorterDuff.Mode.SRC_ATOP);
        }
        if (null != mDetailText) {
            mDetailText.setTextColor(COLOR_HIGH_LIGHT);
            mDetailText.setAlpha(1);
        }
        if (null != mDetailTextProgressView) {
            mDetailTextProgressView.setAlpha(0);
        }
        if (null != mBgProgressBarView) {
            mBgProgressBarView.setAlpha(0);
        }
    }

    /**
     * 下载时状态背景框
     * 有进度展示的透明灰色背景
     * 直接切换到该状态，无动画过程
     */
    private void changeStatusToDownload() {
        // Hides both backgrounds, the icon and the detail text, and leaves only the progress bar
        // and the progress text visible.
        if (null != mBgNormalView) {
            mBgNormalView.setAlpha(0);
        }
        if (null != mBgHighLightView) {
            mBgHighLightView.setAlpha(0);
        }
        if (null != mDetailImg) {
            mDetailImg.setAlpha(0);
        }
        if (null != mDetailText) {
            mDetailText.setAlpha(0);
        }
        if (null != mDetailTextProgressView) {
            mDetailTextProgressView.setAlpha(1);
        }
        if (null != mBgProgressBarView) {
            mBgProgressBarView.setAlpha(1);
        }
    }

    @Override
    public void onDownloadTaskProgressChanged(String id, String task, float progress) {
        // May be called off the UI thread, so it only stores state and posts the view work to the
        // UI thread.
        super.onDownloadTaskProgressChanged(id, task, progress);
        QAdLog.d(TAG, "onDownloadTaskProgressChanged:" + progress);
        mViewIsShowProgressBar = true;
        mDownloadProgress = (int) progress;
        QAdThreadManager.INSTANCE.execOnUiThread(mDownloadTaskProgressChangedOnUi);
    }

    /**
     * Order matters: the bar is updated, then the text is resized and set, then the gradient is
     * built from the new text, and last the download look is shown.
     */
    public void onDownloadTaskProgressChangedOnUi() {
        //下载状态用于展示背景框的进度
        if (null != mBgProgressBarView) {
            mBgProgressBarView.setProgress(mDownloadProgress);
        }
        if (mDetailTextProgressView != null) {
            String text = String.format(StringUtils.getString(R.string.download_progress), mDownloadProgress);
            ViewGroup.LayoutParams params = mDetailTextProgressView.getLayoutParams();
            // The width is set to the measured text width, so the text view is exactly as wide as
            // its content and the gradient spans the whole text.
            params.width = measureDownloadTextWidth(text);
            mDetailTextProgressView.setLayoutParams(params);
            mDetailTextProgressView.setText(text);
            setTextColorGradient();
        }
        changeBgStatus(BG_STATUS_DOWNLOAD);
    }

    /**
     * 下载时，进度文本前面按进度比例显示白色, 后面显示红色
     */
    private void setTextColorGradient() {
        if (mDetailTextProgressView == null) {
            return;
        }
        // At zero progress no new shader is built, and any shader the paint already holds is
        // cleared.
        if (mDownloadProgress == 0) {
            mDetailTextProgressView.getPaint().setShader(null);
            mDetailTextProgressView.invalidate();
            return;
        }
        // The percent of the text covered by the bar's fill, not the raw download percent.
        int progress = getTextProgress();


        // Two white stops followed by two red stops at the same position give a hard edge rather
        // than a blend.
        int[] mGradientColors = new int[]{ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.white),
                ColorUtils.getColor(R.color.ad_submarine_red), ColorUtils.getColor(R.color.ad_submarine_red)
        };
        float textWidth = mDetailTextProgressView.getPaint().measureText(mDetailTextProgressView.getText() + "");
        // Stops {0, p, p, 1}: with p at 50, the left half of the text is white and the right half
        // red.
        float[] mGradientPositions = new float[]{
                0f, (float) progress / 100f, (float) progress / 100f, 1f
        };

        //线性渐变：在文本宽度内，进度位置之前为白色，之后为红色
        float x0 = 0;
        // A horizontal gradient from the text's left edge to its width; CLAMP keeps the end
        // colours past either end.
        float y0 = 0;
        float x1 = textWidth;
        float y1 = 0;
        Shader mShader = new LinearGradient(x0, y0, x1, y1, mGradientColors, mGradientPositions, Shader.TileMode.CLAMP);
        mDetailTextProgressView.getPaint().setShader(mShader);
        mDetailTextProgressView.invalidate();
    }


    /**
     * 计算进度在文本上覆盖的百分比
     */
    private int getTextProgress() {
        // Uses the sizes and positions from the last completed layout, not from the text that was
        // just set.
        int bgWidth = mBgProgressBarView.getMeasuredWidth();
        int textWidth = mDetailTextProgressView.getMeasuredWidth();
        int textLeft = mDetailTextProgressView.getLeft();
        int textProgress = 0;
        // How far the fill reaches: 50 percent of a 200 px bar gives 100 px.
        int bgProgressWidth = (int) (mDownloadProgress * bgWidth / 100f);
        int textProgressWidth = bgProgressWidth - textLeft;
        if (textProgressWidth > 0) {
            // Example: a 100 px fill with the text at left 60 and width 80 gives 40 px over the
            // text, and 40 * 100 / 80 = 50. A fill that ends before the text's left edge keeps
            // this at 0, so the text stays all red.
            textProgress = textProgressWidth * 100 / textWidth;
        }
        QAdLog.d(TAG, "getTextProgressBar:" + "," + "bgTotalWidth:" + bgWidth + "," + "textTotalWidth:" + textWidth + ","
                + "textLeft:" + textLeft + "," + "bgProgressWidth:" + bgProgressWidth + "," + "textProgressWidth:"
                + textProgressWidth + "," + "textProgress:" + textProgress + "");
        return textProgress;
    }

    //测量下载文本的宽度
    private int measureDownloadTextWidth(String shortText) {
        // Returns 0 for empty text or a missing view.
        int shortWidth = 0;
        if (mDetailTextProgressView != null && !TextUtils.isEmpty(shortText)) {
            TextPaint paint = mDetailTextProgressView.getPaint();
            if (paint != null) {
                // Adding 0.5 before the int cast rounds to the nearest pixel: 37.6 becomes 38 and
                // 37.4 becomes 37.
                shortWidth = (int) (paint.measureText(shortText) + 0.5f);
            }
        }
        QAdLog.d(TAG, "measureDownloadTextWidth," + "text:" + shortText + ",shortWidth:" + shortWidth);
        return shortWidth;
    }

    @Override
    public void updateIcon(int iconId) {
        // The base class may replace the drawable, so the tint is applied again afterwards.
        super.updateIcon(iconId);
        if (mDetailImg == null) {
            return;
        }

        //切换icon图标后, 还需要重新设置图标的颜色
        if (mViewIsHighLight) {
            // The highlighted state gets white and every other state gets the normal colour, even
            // in the download look, where the icon is hidden by alpha 0.
            mDetailImg.setColorFilter(COLOR_HIGH_LIGHT, PorterDuff.Mode.SRC_ATOP);
        } else {
            mDetailImg.setColorFilter(COLOR_NORMAL, PorterDuff.Mode.SRC_ATOP);
        }
    }

}
