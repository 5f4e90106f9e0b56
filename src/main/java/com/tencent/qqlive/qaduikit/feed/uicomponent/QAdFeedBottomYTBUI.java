/*
 * Rearranges the shared feed bottom bar into a stacked card. The action button becomes a
 * full-width strip at the top, over a separate skin-coloured background view with matching
 * corners. The title block sits below it, and its common labels are restyled as small padded tags.
 * An 8dp skin-coloured strip under the title block closes the card. initLayoutType runs each step
 * only when the view it needs exists. The message line is built as spans (optional icon, tappable
 * promotional label, then the message). It is rebuilt both when label data is set and on every
 * skin change, so its colours follow the current skin.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对标YouTube的feed流底部UI
 */
public class QAdFeedBottomYTBUI extends QAdFeedBottomUI {

    /**
     * 8dp radius, converted once when the class loads. It is shared by the button's transparent
     * drawable and its separate background, so their corners match.
     */
    public final static int PX_CORNER = QAdUIUtils.dip2px(8);
    /**
     * 12dp, used as the left and right margin of both the action button and the title block, so
     * both start 12dp from the sides.
     */
    public final static int PX_LAYOUT_MARGIN_VERTICAL = QAdUIUtils.dip2px(12);

    public QAdFeedBottomYTBUI(Context context) {
        super(context);
    }

    public QAdFeedBottomYTBUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomYTBUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_ytb;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);

        // Called before any edit here; each init step below overwrites parts of its result.
        resetLayout();

        // 按钮区域初始化
        if (getActionButton() != null) {
            initActionButton();
        }

        // 底栏初始化
        if (getAdBottomLayout() != null) {
            initAdBottomLayout();
        }

        // initCommonLabelLayout searches inside the title layout, so it can only run when that
        // layout exists.
        if (getAdTitleLayout() != null) {
            initAdTitleLayout();
            initCommonLabelLayout();
        }

        // 按钮背景初始化
        if (getActionButtonSeparateBg() != null) {
            initActionButtonSeparateBg();
        }

        if (getAdBottomLine() != null) {
            // The bottom line is anchored below the title layout, which sits below the button.
            // This keeps the stacking order button, title, line.
            initAdBottomLine();
        }
    }

    /**
     * 按钮样式初始化
     */
    private void initActionButton() {
        // 001.初始化按钮样式
        RelativeLayout.LayoutParams buttonLayoutParam = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        // getDimension returns float pixels; the cast drops any fractional pixel.
        buttonLayoutParam.height = (int) getResources().getDimension(R.dimen.d40);
        buttonLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        buttonLayoutParam.topMargin = 0;
        buttonLayoutParam.bottomMargin = 0;
        buttonLayoutParam.leftMargin = PX_LAYOUT_MARGIN_VERTICAL;
        buttonLayoutParam.rightMargin = PX_LAYOUT_MARGIN_VERTICAL;
        // Without RIGHT_OF and CENTER_VERTICAL, the button no longer sits beside another view or
        // in the vertical centre. It spans the full width with only 12dp side margins.
        buttonLayoutParam.removeRule(RelativeLayout.RIGHT_OF);
        buttonLayoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);
        // The modified params are set back before the style and padding changes.
        getActionButton().setLayoutParams(buttonLayoutParam);
        getActionButton().updateStyle(3);
        // 005.清除内边距
        getActionButton().setPadding(0, 0, 0, 0);

        // 006.按钮自带背景（透明）

        getActionButton().setBackground(QAdUIUtils.getRoundCornerRectDrawable(0, 0, PX_CORNER, PX_CORNER, getResources().getColor(R.color.transparent)));
    }

    /**
     * 按钮背景创建
     */
    private void initActionButtonSeparateBg() {
        // Gives the background view a skin_c8 fill with the same corner pattern (two corners 0,
        // two 8dp) as the button drawable, so the colour shows through the transparent button.
        getActionButtonSeparateBg().setVisibility(View.VISIBLE);
        getActionButtonSeparateBg().setBackground(QAdUIUtils.getRoundCornerRectDrawable(0, 0, PX_CORNER, PX_CORNER, getResources().getColor(R.color.skin_c8)));
    }

    /**
     * 底栏布局初始化（父）
     */
    private  void initAdBottomLayout() {
        // 001.取消底栏垂直居中
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) getAdBottomLayout().getLayoutParams();
        // With CENTER_VERTICAL removed, the bar is no longer centred in its parent, and its
        // children position it from the top.
        bottomLayoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);
        getAdBottomLayout().setLayoutParams(bottomLayoutParam);
    }

    /**
     * 底部分割线初始化：位于标题区域下方
     */
    private void initAdBottomLine() {
        // All margins are zeroed so the 8dp line runs edge to edge, directly under the title
        // block.
        RelativeLayout.LayoutParams bottomLineLayoutParam = (RelativeLayout.LayoutParams) getAdBottomLine().getLayoutParams();
        bottomLineLayoutParam.topMargin = 0;
        bottomLineLayoutParam.rightMargin = 0;
        bottomLineLayoutParam.bottomMargin = 0;
        bottomLineLayoutParam.leftMargin = 0;
        bottomLineLayoutParam.height = QAdUIUtils.dip2px(8);
        bottomLineLayoutParam.removeRule(RelativeLayout.BELOW);
        // The line is anchored below ad_bottom_title_layout, the block placed under the button in
        // initAdTitleLayout.
        bottomLineLayoutParam.addRule(RelativeLayout.BELOW, R.id.ad_bottom_title_layout);
        // Same skin_c8 colour as the button background, so the card's top and bottom use one
        // colour.
        getAdBottomLine().setBackgroundColor(ColorUtils.getColor(R.color.skin_c8));
        getAdBottomLine().setVisibility(View.VISIBLE);
    }

    /**
     * 底部标题区域的初始化（子）
     */
    private  void initAdTitleLayout() {

        // 001.调整标题区域的内边距
        getAdTitleLayout().setPadding(0, QAdUIUtils.dip2px(12), 0, QAdUIUtils.dip2px(16));

        RelativeLayout.LayoutParams bottomTitleLayoutParam = (RelativeLayout.LayoutParams) getAdTitleLayout().getLayoutParams();
        bottomTitleLayoutParam.rightMargin = PX_LAYOUT_MARGIN_VERTICAL;
        // leftMargin copies rightMargin, so both sides stay at 12dp.
        bottomTitleLayoutParam.leftMargin = bottomTitleLayoutParam.rightMargin;
        bottomTitleLayoutParam.addRule(RelativeLayout.BELOW, R.id.feed_action_btn);
        // Only the BELOW rule remains to place the block vertically: directly under
        // feed_action_btn.
        bottomTitleLayoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);
        getAdTitleLayout().setLayoutParams(bottomTitleLayoutParam);
    }

    /**
     * 普通标签区域排版
     */
    private void initCommonLabelLayout() {
        // Finds the label container inside the title layout and places it 10dp below
        // feed_ad_message. Its own padding is cleared, so only the per-label padding remains.
        LinearLayout commonLabelLayout = getAdTitleLayout().findViewById(R.id.feed_ad_bottom_common_label_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commonLabelLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.feed_ad_message);
        layoutParams.topMargin = QAdUIUtils.dip2px(10);
        commonLabelLayout.setPadding(0, 0, 0, 0);

        // Only TextView children are restyled: 8dp horizontal and 3dp vertical padding, the tag
        // background, and 10sp text (setTextSize(float) is in sp). Other children are left as they
        // are.
        int count = commonLabelLayout.getChildCount();
        for(int i = 0; i < count; i++) {
            View childView = commonLabelLayout.getChildAt(i);
            if (childView instanceof TextView) {
                // 设置普通标签样式
                childView.setPadding(QAdUIUtils.dip2px(8), QAdUIUtils.dip2px(3),
                        QAdUIUtils.dip2px(8), QAdUIUtils.dip2px(3));
                childView.setBackground(
                        AppCompatResources.getDrawable(commonLabelLayout.getContext(),
                                R.drawable.qad_feed_bottom_common_label_youtube)
                );
                ((TextView) childView).setTextSize(10f);
            }
        }
    }

    /**
     * 下方引导语最前面的标签文案
     */
    @Override
    public void setPromotionalLabelData(QAdBottomItem bottomItem) {
        // Does nothing when the label view is absent. bottomItem itself must not be null.
        if (mPromotionalLabel == null) {
            return;
        }
        // With no promotional labels, the separate label view is hidden. Otherwise the label is
        // drawn inside the message line by setRichTextWithLabel, and the label view's visibility
        // is left unchanged.
        if (bottomItem.promotionalLabels == null || bottomItem.promotionalLabels.isEmpty()) {
            mPromotionalLabel.setVisibility(View.GONE);
        } else {
            setRichTextWithLabel(bottomItem);
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);

        // The button text colour and its round background (16.5dp radius) are taken from the bound
        // item. Before any item is bound, mBottomItem is null and only the skin update is applied.
        if (mActionButtonView != null) {
            mActionButtonView.updateSkinType(skinType);
            if (mBottomItem != null) {
                mActionButtonView.updateActionTvColor(mBottomItem.titleColor);
                mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5f), mBottomItem.titleBackgroundColor));
            }
        }

        // The message is rebuilt so that skin_c1 and the skin_cb fallbacks resolve against the new
        // skin. A null mBottomItem makes this a no-op.
        setRichTextWithLabel(mBottomItem);
    }

    /**
     * Builds the message as a span list. Without labels, it is one text span: the message in
     * skin_c1 with no leading margin. With labels, it has three spans: an icon span from the local
     * tag drawable and labelIconUrl, then the first label after a 4dp margin, then the message
     * after a 6dp margin. Only the first label is shown; for example, labels [A, B] render as
     * icon, A, message.
     */
    private void setRichTextWithLabel(QAdBottomItem qAdBottomItem) {
        if (qAdBottomItem == null || mAdMessage == null) {
           return;
        }
        List<SpanSequenceTextView.MarginSpan> list = new ArrayList<>();
        if (qAdBottomItem.promotionalLabels == null || qAdBottomItem.promotionalLabels.isEmpty()) {
            list.add(new SpanSequenceTextView.TextMarginSpan(0, qAdBottomItem.message, ColorUtils.getColor(R.color.skin_c1)));
        } else {
            SpanSequenceTextView.DrawableMarginSpan span = new SpanSequenceTextView.DrawableMarginSpan(
                    0, QAdUIUtils.dip2px(16),
                    getResources().getDrawable(R.drawable.qad_promotional_tag_icon),
                    qAdBottomItem.labelIconUrl, getLabelColor(qAdBottomItem.labelIconColor, R.color.skin_cb));
            list.add(span);
            SpanSequenceTextView.MarginSpan spanLabel = new SpanSequenceTextView.TextMarginSpan(
                    QAdUIUtils.dip2px(4), qAdBottomItem.promotionalLabels.get(0), getLabelColor(qAdBottomItem.labelTextColor, R.color.skin_cb));
            // Label taps go to the bar's click listener, and bind reports go to the feed click
            // listener. Both fields are read when the event fires, so listeners set after this
            // call are still used.
            spanLabel.setOnClickListener(new SpanSequenceTextView.CustomClickSpanListener() {
                @Override
                public void onBindReport(View view) {
                    if (mOnFeedClickListener != null) {
                        mOnFeedClickListener.onBindReport(view);
                    }
                }

                @Override
                public void onSpanClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            list.add(spanLabel);
            list.add(new SpanSequenceTextView.TextMarginSpan(QAdUIUtils.dip2px(6), qAdBottomItem.message, ColorUtils.getColor(R.color.skin_c1)));
        }
        mAdMessage.setRichText(list);
    }

    /**
     * Maps the colour string through getMappingColorValueInt. When that returns null, the given
     * colour resource is used instead; for example, an unmappable labelTextColor falls back to
     * skin_cb.
     */
    private Integer getLabelColor(String iconColor, int defaultColorResId) {
        Integer mapping = getMappingColorValueInt(iconColor);
        return mapping == null ? Integer.valueOf(ColorUtils.getColor(defaultColorResId)) : mapping;
    }
}
