/*
 * Renders the white-background "optimization" variant of the big card, whose subtitle ends with a
 * small ad icon drawn inline after the text. setData runs the parent binding first and then
 * optimizationThemeStyle, which rebuilds the subtitle as rich-text spans and resizes the action
 * button. The subtitle is pre-shaped by hand against an estimated width from getTextViewWidth: a
 * last character is pushed to a new line, or the text is cut to two lines and ends in "...". The
 * ad icon drawable follows the skin type, both in the subtitle span and in mImmersiveAdIcon.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意优化样式，白底icon挂件
 */
public class OptimizationWhiteBgBigCardView extends BigCardView{

    private static final String TAG = "OptimizationBigCardView";

    public OptimizationWhiteBgBigCardView(Context context) {
        super(context);
    }


    /**
     * Colour for the subtitle text span built in setOptimizationThemeSubtitle.
     */
    public int getSubTitleColor() {
        return ColorUtils.getColor(R.color.skin_c2);
    }

    /**
     * 返回广告标draw
     * @return drawable
     */
    public Drawable getAdIconDrawable() {
        // Gray icon for the dark skin, white for any other skin; both the subtitle span and
        // mImmersiveAdIcon take their drawable from here.
        return QADSkinServiceAdapter.getSkinType() == QAdSkinType.DARK
                ? getResources().getDrawable(R.drawable.qad_immersive_ad_icon_gray )
                : getResources().getDrawable(R.drawable.qad_immersive_ad_icon_white);
    }

    /**
     * 计算父视图的可显示的宽度。
     * 显示区域：有效宽度是指除去Icon、关闭按钮、之外的宽度。
     * @return 有效宽度
     */
    public int getTextViewWidth() {
        // Starts from 75% of the screen width and subtracts what sits beside the title: the icon
        // width and start margin, the title start margin, and the close width and end margin.
        // Example: screen 1080 px gives 810; icon 120+24, title margin 24 and close 60+24 leave
        // 810-228=582. A view with no RelativeLayout params adds nothing.
        int width = 0;
        if (mInteractiveImmersiveIcon != null && mInteractiveImmersiveIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams)mInteractiveImmersiveIcon.getLayoutParams();
            width = layoutParams.width + layoutParams.getMarginStart();
        }
        if (mLayoutTitle != null && mLayoutTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams)mLayoutTitle.getLayoutParams();
            width += layoutParams.getMarginStart();
        }
        if (mInteractiveImmersiveClose != null && mInteractiveImmersiveClose.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams)mInteractiveImmersiveClose.getLayoutParams();
            width += layoutParams.width + layoutParams.getMarginEnd();
        }
        int totalWidth =  (int) (QAdUIUtils.getWindowScreenWidth(getContext()) * 0.75f) - width;
        return totalWidth;
    }
    /**
     * 公共点击上报初始化
     *
     * @param feedClickListener feedClickListener
     */
    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        // Does not call super; the same eight views get click handling and a report binding.
        // mImmersiveAdIcon is left out of the click-disallow check below.
        this.mOnFeedClickListener = feedClickListener;

        setViewOnClickListener(mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mPriceLayout, mCommonLabelLayout,mInteractiveImmersiveTitleTop, mInteractiveImmersiveProgressBtn,
                mImmersiveAdIcon, mFloatCard);
        if (mOnFeedClickListener != null) {
            mOnFeedClickListener.onBindReport(mInteractiveImmersiveIcon);
            mOnFeedClickListener.onBindReport(mInteractiveImmersiveTitle);
            mOnFeedClickListener.onBindReport(mInteractiveImmersiveTitleTop);
            mOnFeedClickListener.onBindReport(mPriceLayout);
            mOnFeedClickListener.onBindReport(mCommonLabelLayout);
            mOnFeedClickListener.onBindReport(mInteractiveImmersiveProgressBtn);
            mOnFeedClickListener.onBindReport(mFloatCard);
            mOnFeedClickListener.onBindReport(mImmersiveAdIcon);
        }
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mInteractiveImmersiveTitleTop,mInteractiveImmersiveIcon,
                mInteractiveImmersiveTitle, mCommonLabelLayout, mPriceLayout, mInteractiveImmersiveProgressBtn,
                mFloatCard);

    }

    /**
     * 优化样式渲染
     * @param floatCardEntity 弹层实体
     */
    public void optimizationThemeStyle(AdFloatCardEntity floatCardEntity) {
        //副标题设置
        setOptimizationThemeSubtitle(floatCardEntity);
        //优化样式的按钮Txt；icon大小
        mInteractiveImmersiveProgressBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, 4);
    }

    /**
     * Styles with interactiveConfig.getBigFloatCardEntity() rather than the floatCardEntity
     * argument, which is only checked for null.
     */
    @Override
    public void setData(QAdImmersiveItem interactiveConfig, AdFloatCardEntity floatCardEntity) {
        super.setData(interactiveConfig, floatCardEntity);
        if(interactiveConfig != null && floatCardEntity != null) {
            optimizationThemeStyle(interactiveConfig.getBigFloatCardEntity());
        }
    }

    /**
     * 优化样式副标题
     * icon尝试插入一行，如果超过两行则截断。
     * @param floatCardEntity 弹层实体
     */
    public void setOptimizationThemeSubtitle(AdFloatCardEntity floatCardEntity) {
        // mAdIcon is a detached View used only for its id, which tags the clickable ad-icon span.
        if (mInteractiveImmersiveSubTitle == null) {
            return;
        }
        if (mAdIcon == null) {
            mAdIcon = new View(getContext());
            mAdIcon.setId(R.id.immersive_ad_icon);
        }
        //广告副标题
        String subtitle = floatCardEntity.card_subTitle;
        // Icon span size (28x12 dp) and its leading margin, which also count as text width in the
        // fit checks below.
        int width = QAdUIUtils.dip2px(28);
        int height = QAdUIUtils.dip2px(12);
        int margin = QAdUIUtils.dip2px(4);
        int tViewWidth = getTextViewWidth();
        QAdLog.i(TAG,"tViewWidth:" + tViewWidth);
        // The entity is read without a null check, so callers pass a non-null entity; a null
        // card_subTitle is treated as empty.
        StringBuilder sb = new StringBuilder(subtitle == null ? "" : subtitle);
        if (!StringUtils.isEmpty(subtitle)){
            QAdLog.i(TAG,"setOptimizationThemeSubtitle:" + subtitle);
            TextPaint textPaint = mInteractiveImmersiveSubTitle.getPaint();
            if (textPaint != null) {
                int strWidth = (int)textPaint.measureText(subtitle);
                // Average pixels per character, used to turn the icon's pixel width into a
                // character count.
                float lenPx = (strWidth  + 1f) / subtitle.length();
                QAdLog.i(TAG,"strWidth:" + strWidth);
                //判断能否放下icon
                if (strWidth > tViewWidth) {
                    //判断是否大于第二行，其中-2表示"...",-1表示换行符
                    float threeLineWidth = strWidth + width + margin + lenPx;
                    // The text plus icon needs more than two lines. StaticLayout wraps it at
                    // tViewWidth, and getLineEnd(1) is where line two ends. Example: lenPx 30 and
                    // icon+margin 96 px give hd=(int)(3.2+0.5)=3, so everything from that offset
                    // minus 5 is replaced by "...".
                    if (threeLineWidth > tViewWidth*2) {
                        StaticLayout layout  = new StaticLayout(subtitle, textPaint,
                                tViewWidth, Layout.Alignment.ALIGN_NORMAL,1.0F, 0.0F, true);
                        //除去广告Icon占用的字符
                        int hd = (int)((width + margin) / lenPx + 0.5f);
                        sb.delete(layout.getLineEnd(1) - hd - 2, sb.length());
                        sb.append("...");
                        QAdLog.i(TAG,"setOptimizationThemeSubtitle，裁剪后的字符串:" + sb);
                    }
                } else if ((strWidth + width + margin)  > tViewWidth) {
                    // The text fits on one line but the icon does not, so a newline before the
                    // last character moves that character down to join the icon.
                    sb.insert(sb.length() - 1, '\n');
                    QAdLog.i(TAG,"setOptimizationThemeSubtitle,插入换行后的字符串:" + sb);
                }
            }
        }
        List<SpanSequenceTextView.MarginSpan> marginSpanList = new ArrayList<>();
        if (sb.length() > 0) {
            // Leading margin 0; clicks on the text go to mSubtitleClick under the subtitle view's
            // id.
            SpanSequenceTextView.MarginSpan titleSpan = new SpanSequenceTextView.TextMarginSpan(0,
                    sb.toString(), getSubTitleColor());
            titleSpan.setOnClickListener(mInteractiveImmersiveSubTitle.getId(), mSubtitleClick);
            marginSpanList.add(titleSpan);
        }

        // The icon span is always added, even when the subtitle is empty.
        SpanSequenceTextView.MarginSpan adSpan = new SpanSequenceTextView.DrawableMarginSpan(margin, width,
                height, getAdIconDrawable());
        adSpan.setOnClickListener(mAdIcon.getId(), mAdIconClick);
        marginSpanList.add(adSpan);

        mInteractiveImmersiveSubTitle.setRichText(marginSpanList);
        // Ellipsizing is off, so only the manual "..." cut above shortens the text.
        mInteractiveImmersiveSubTitle.setEllipsize(null);
    }

    @Override
    public void updateTitleAndSubTitle(AdFloatCardEntity floatCardEntity) {
        super.updateTitleAndSubTitle(floatCardEntity);
        // The entity is dereferenced without a null check. When a commodity is present, the
        // separate ad icon is shown with the skin-matched drawable.
        if (floatCardEntity.ad_commodity != null) {
            mImmersiveAdIcon.setVisibility(VISIBLE);
            mImmersiveAdIcon.setImageDrawable(getAdIconDrawable());
        }
    }

}
