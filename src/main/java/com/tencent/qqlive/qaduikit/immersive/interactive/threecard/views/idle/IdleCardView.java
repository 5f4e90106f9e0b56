/*
 * Renders the idle-state bottom text of an immersive ad card: one TextView holds the ad name and
 * subtitle as clickable spans, with a jump-arrow image after the subtitle. setData passes the card
 * entity to updateAdInfo. updateAdInfo builds the spanned text, then measures it with a
 * StaticLayout to choose between two lazily computed maximum widths. Span clicks go through
 * simulateViewClick to two hidden child views made in simulateViewClickInit, so the feed listener
 * and the report calls see a distinct title view and subtitle view. The card starts fully
 * transparent in initViews, and onPopReset makes it visible and opaque.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qaduikit.common.span.CenterAlignImageSpan;
import com.tencent.qqlive.qaduikit.common.span.SpannableUtil;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.utils.StaticLayoutBuilder;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.IdleCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 原始实体卡片空闲态所展示的view实现
 *
 */

public class IdleCardView extends AbstractQAdImmersiveEntityPopView {
    private static final int AD_INFO_PADDING_X = AppUIUtils.dip2px(8);
    private static final int AD_INFO_PADDING_Y = AppUIUtils.dip2px(4);
    private static final String STR_COLON = "：";
    /**
     * -1 marks the two widths below as not yet computed; updateAdInfoWidth replaces them on first
     * use.
     */
    private static final int MAX_BOTTOM_WIDTH_UNDEFINE = -1;
    private static final int SIZE_ARROW_JUMP = 16;
    public LinearLayout mLayoutActionNormal;
    public TextView mAdInfoTv;
    public View adTitleView;
    public View adSubTitleView;

    /**
     * Width limit for text that wraps. It starts at the sentinel and updateAdInfoWidth sets it
     * once per instance, together with the single-line width below.
     */
    public int mTextDefaultMaxWidth = MAX_BOTTOM_WIDTH_UNDEFINE;
    public int mTextDefaultSingleMaxWidth = MAX_BOTTOM_WIDTH_UNDEFINE;

    public IdleCardView(Context context) {
        super(context);
    }

    /**
     * Appends the name plus a full-width colon as a clickable span with no underline; a tap on it
     * is handled as a click on adTitleView. The colour is applied on each draw pass: white_60 for
     * vertical video, white_40 otherwise. A null or empty name appends nothing.
     */
    public void appendAdName(String title, SpannableUtil spannableUtil, boolean isVerticalVideo) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        spannableUtil.append(title + STR_COLON, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                simulateViewClick(adTitleView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                int adNameLight = isVerticalVideo
                        ? R.color.white_60
                        : R.color.white_40;
                ds.setColor(getResources().getColor(adNameLight));
            }
        });
    }

    public void appendAdTitle(String title, SpannableUtil spannableUtil) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        Drawable drawable = getResources().getDrawable(R.drawable.ad_immersive_arrow_jump);
        // Bounds must be set explicitly because the image span draws the drawable at its bounds,
        // here a square of SIZE_ARROW_JUMP dp.
        drawable.setBounds(0, 0, AppUIUtils.dip2px(SIZE_ARROW_JUMP), AppUIUtils.dip2px(SIZE_ARROW_JUMP));

        spannableUtil.append(title, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                simulateViewClick(adSubTitleView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.white));
            }
        }).append("__", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                simulateViewClick(adSubTitleView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, new CenterAlignImageSpan(drawable));
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_idle_card_view, this);
        initCardEntityView(context);
        //渐隐动效在Reset里面设置，此处过渡，不显示卡片view
        setAlpha(0);
        mMainCardViewPopAnimator = new IdleCardViewPopAnimator(this);
    }

    public void initCardEntityView(Context context) {
        mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
        mAdInfoTv = findViewById(R.id.ad_info);
        // simulateViewClickInit内部重要的view需要保持最后初始化
        simulateViewClickInit(context);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        //底部title和subtitle按需上报
        if (listener != null) {
            // adTitleView and adSubTitleView are created in initCardEntityView during initViews,
            // so report binding here depends on initViews having run first.
            listener.onBindReport(adTitleView);
            listener.onBindReport(adSubTitleView);
        }
    }

    /**
     * 注意顺序，依赖关系不能乱
     */
    public void simulateViewClickInit(Context context) {
        // These placeholder views stay GONE and never draw. They exist so that span clicks have a
        // View with its own id to pass to reporting and to the feed listener.
        adTitleView = new View(context);
        adTitleView.setVisibility(GONE);
        adTitleView.setId(R.id.interactive_immersive_ad_bottom_title);
        addView(adTitleView);
        adSubTitleView = new View(context);
        adSubTitleView.setVisibility(GONE);
        adSubTitleView.setId(R.id.interactive_immersive_ad_bottom_subtitle);
        addView(adSubTitleView);
    }

    public void simulateViewClick(View view) {
        // The click is reported before the enable check, so a tap is still reported when the
        // checker then blocks it from reaching the listener.
        QAdVrReport.reportClick(view);
        if (!QAdImmersiveElementClickChecker.checkViewClickEnable(view)) {
            return;
        }
        if (mOnFeedClickListener != null) {
            mOnFeedClickListener.onClick(view);
        }
    }

    public void updateAdInfo(AdFloatCardEntity data, boolean isVerticalVideo) {
        final String adName = data.card_title;
        final String adTitle = data.card_subTitle;
        boolean hasAdTitle = !TextUtils.isEmpty(adTitle);
        SpannableUtil builder = SpannableUtil.newInstance();
        // Must run before the widths are read below; on the first call it replaces the -1
        // sentinels.
        updateAdInfoWidth();

        appendAdName(adName, builder, isVerticalVideo);
        appendAdTitle(adTitle, builder);

        mAdInfoTv.setHighlightColor(getResources().getColor(R.color.transparent));
        // LinkMovementMethod is what delivers touches to the ClickableSpans, and the transparent
        // highlight hides the pressed-span background.
        mAdInfoTv.setMovementMethod(LinkMovementMethod.getInstance());

        mAdInfoTv.setText(builder.build());
        // Starts from the wrapping width on every call, since an earlier call may have left the
        // single-line width in place.
        mAdInfoTv.setMaxWidth(mTextDefaultMaxWidth);

        int offsetX = 0;
        if (isVerticalVideo) {
            mAdInfoTv.setBackgroundResource(R.drawable.qad_interactive_immersive_card_info_bg);
            mAdInfoTv.setPadding(AD_INFO_PADDING_X, AD_INFO_PADDING_Y, AD_INFO_PADDING_X, AD_INFO_PADDING_Y);
            // Both side paddings are subtracted from the measuring width below, because the
            // StaticLayout lays out only the content area.
            offsetX = AD_INFO_PADDING_X + AD_INFO_PADDING_X;
        } else {
            mAdInfoTv.setBackground(null);
            mAdInfoTv.setPadding(0, 0, 0, 0);
        }

        // 用StaticLayout测量文字时需要减去左右padding值
        int measureWidth = mTextDefaultMaxWidth - offsetX;
        StaticLayout staticLayout = StaticLayoutBuilder.getStaticLayout(mAdInfoTv, measureWidth);
        // Index of the first character on the last laid-out line.
        int lastLineStart = staticLayout.getLineStart(staticLayout.getLineCount() - 1);
        int ellipsisLength = mAdInfoTv.getText().length();
        // 末行只剩跳转箭头（或为空）时改用单行最大宽度
        if (lastLineStart >= (hasAdTitle ? ellipsisLength - 2 : ellipsisLength)) {
            mAdInfoTv.setMaxWidth(mTextDefaultSingleMaxWidth);
        } else {
            mAdInfoTv.setMaxWidth(mTextDefaultMaxWidth);
        }
        mAdInfoTv.invalidate();
    }

    public void updateAdInfoWidth() {
        if (mTextDefaultMaxWidth == MAX_BOTTOM_WIDTH_UNDEFINE) {
            // Example: a 1080 px window gives a single-line width of (int)(0.75 * 1080) = 810.
            // With AD_INFO_PADDING_X at 24 px (8 dp at density 3), the wrapping width is 810 - 16
            // - 24 - 24 = 746. Only the wrapping field is checked, so this runs once per instance.
            mTextDefaultSingleMaxWidth = (int) (0.75f * QAdUIUtils.getWindowScreenWidth(getContext()));
            mTextDefaultMaxWidth = mTextDefaultSingleMaxWidth - 16 - AD_INFO_PADDING_X - AD_INFO_PADDING_X;
        }
    }

    @Override
    public void updateActBtnText(String actBtnText) {
        // idle卡片不做处理
    }

    @Override
    public void updateActBtnIcon(String iconUrl, int iconRes) {
        // idle卡片不做处理
    }

    @Override
    public void updateBtnProgress(float progress) {
        // idle卡片不做处理
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem adImmersiveItem, @Nullable AdFloatCardEntity adFloatCardEntity) {
        // A null item or entity returns early and leaves the text and animation already shown
        // unchanged.
        if (adImmersiveItem == null || adFloatCardEntity == null) {
            return;
        }
        updateAdInfo(adFloatCardEntity, isVerticalVideo(adImmersiveItem));
        updateAnimation(adFloatCardEntity);
    }

    public boolean isVerticalVideo(@NonNull QAdImmersiveItem adImmersiveItem) {
        // True only when the immersive type equals 4. This choice switches the name colour and the
        // padded background in updateAdInfo.
        return adImmersiveItem.getImmersiveType() == 4;
    }

    @Override
    public void onPopReset() {
        // The bottom-alignment rule is added only when the parent uses RelativeLayout params.
        // Visibility and alpha are then restored, undoing the alpha of 0 set in initViews.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        setVisibility(VISIBLE);
        setAlpha(1);
    }
}
