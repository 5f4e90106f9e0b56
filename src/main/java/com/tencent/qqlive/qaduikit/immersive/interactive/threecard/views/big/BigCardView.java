/*
 * Slide-in floating ad card that inflates its layout in initViews, fills it from an
 * AdFloatCardEntity in setData, and wires landing-page clicks and exposure reporting in
 * initFeedClickListener. setData runs the image, title, price, label and animation updates in that
 * order. Whether ad_commodity is present switches every step between a plain style (55dp icon,
 * one-line title plus subtitle) and a commodity style (91dp image, two-line commodity name, top
 * title, price and labels). onPopReset parks the card one card-width left of its parent,
 * invisible, with alpha restored. The close button reports only to the listener held in
 * mOnBigCardCloseListener.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdCommodity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.BigCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.List;

/**
 * QAdInteractiveImmersiveFloatCardView 悬浮卡片
 * 负责：
 * 1. View的layout显示
 * 2. 显示动画表现形式
 * 3. 卡片上Icon，标题，子标题的数据和页面更新
 */
public class BigCardView extends AbstractQAdImmersiveEntityPopView implements IBigCardView {
    public static final int ACT_BTN_OPTIMIZATION_BG_RADIUS = 4;
    /**
     * Labels longer than this many characters are cut to this length with "..." appended, e.g. an
     * 8-character label shows as its first 6 characters plus "...".
     */
    public static final int MAX_LABEL_LENGTH = 6;
    private static final String TAG = "QAdInteractiveImmersiveFloatCardView";

    // 悬浮卡片左右边距为16dp
    public static final int IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT = AppUIUtils.dip2px(16.0F);
    /**
     * These pixel sizes are converted from dp once, when the class is loaded.
     */
    public static final int ACT_BTN_BG_RADIUS = AppUIUtils.dip2px(18.0F);
    public static final int ICON_RADIUS = AppUIUtils.dip2px(8.0F);
    public static final int ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(8.0F);
    /**
     * Icon size and title-block height in the plain style; IMAGE_HAS_COMMODITY_SIZE replaces both
     * when a commodity is present.
     */
    public static final int IMAGE_DEFAULT_SIZE = AppUIUtils.dip2px(55.0F);
    public static final int IMAGE_HAS_COMMODITY_SIZE = AppUIUtils.dip2px(91.0F);

    public TXImageView mInteractiveImmersiveIcon;  // 卡片图标、商品图标
    public TextView mInteractiveImmersiveTitle;  // 卡片标题
    public TextView mInteractiveImmersiveTitleTop;  // 卡片顶部标题
    public SpanSequenceTextView mInteractiveImmersiveSubTitle;  // 卡片子标题
    public LinearLayout mCommonLabelLayout;  // 商品标签容器
    public TextView mTextViewCurrentPrice;  // 商品当前价格
    public TextView mTextViewOriginalPrice;  // 商品原价
    public TextView mTextViewDiscount;  // 商品折扣
    public LinearLayout mPriceLayout;  // 商品价格容器
    public LinearLayout mLayoutTitle;  // 商品、卡片标题容器
    public QAdActionButtonProgressView mInteractiveImmersiveProgressBtn;  // 行动按钮
    public ImageView mInteractiveImmersiveClose;  // 关闭
    public View mFloatCard;
    public ImageView mImmersiveAdIcon;
    public View mAdIcon;
    /**
     * 75% of the screen width, set in initViews; onPopReset uses it for both the card width and
     * the off-screen left margin.
     */
    public int mViewWidth;  // 卡片宽

    public IBigCardView.OnBigCardCloseListener mOnBigCardCloseListener;

    public BigCardView(Context context) {
        super(context);
    }

    /**
     * Fills the label container's existing children by index instead of creating views. Children
     * past the end of the list are hidden, and labels past the child count are dropped because the
     * loop runs over children. For example, 3 children and 2 labels show children 0 and 1 and hide
     * child 2. A null commodity, a null list or an empty list hides the whole container. Every
     * child must be a TextView or the cast fails.
     */
    public void updateQAdCommodityLabels(AdCommodity adCommodity) {
        if (adCommodity != null && adCommodity.commodity_label_list != null
                && adCommodity.commodity_label_list.size() != 0) {
            mCommonLabelLayout.setVisibility(VISIBLE);
            List<String> labelList = adCommodity.commodity_label_list;
            for (int index = 0; index < mCommonLabelLayout.getChildCount(); index++) {
                if (index >= labelList.size()) {
                    mCommonLabelLayout.getChildAt(index).setVisibility(GONE);
                } else {
                    mCommonLabelLayout.getChildAt(index).setVisibility(VISIBLE);
                    String label = labelList.get(index);
                    // 标签过长时截断并加省略号
                    if (label != null && label.length() > MAX_LABEL_LENGTH) {
                        label = label.substring(0, MAX_LABEL_LENGTH) + "...";
                    }
                    TextView childView = (TextView) mCommonLabelLayout.getChildAt(index);
                    childView.setText(label);
                    // Colour and background are set here per label; subclasses override both after
                    // calling super.
                    childView.setTextColor(getResources().getColor(R.color.skin_c2));
                    childView.setBackgroundResource(R.drawable.qad_immersive_commodity_labels_bg);
                }
            }
            return;
        }
        mCommonLabelLayout.setVisibility(GONE);
    }

    /**
     * floatCardEntity must be non-null because it is dereferenced without a check. The ad icon is
     * hidden in both styles.
     */
    public void updateTitleAndSubTitle(AdFloatCardEntity floatCardEntity) {
        mImmersiveAdIcon.setVisibility(GONE);
        // 刷视频样式无商品，展示card_title+card_subTitle
        if (floatCardEntity.ad_commodity == null) {
            // The height is written into the existing layout params so the title block matches the
            // icon height that updateImage sets for the same style.
            mLayoutTitle.getLayoutParams().height = IMAGE_DEFAULT_SIZE;
            mInteractiveImmersiveTitle.setMaxLines(1);
            setString2View(floatCardEntity.card_title, mInteractiveImmersiveTitle);
            setString2View(floatCardEntity.card_subTitle, mInteractiveImmersiveSubTitle);

            // The top title belongs only to the commodity style, so the plain style hides it.
            mInteractiveImmersiveTitleTop.setVisibility(GONE);
            // 刷商品样式，展示card_title+商品名称(commodity_name)
        } else {
            mLayoutTitle.getLayoutParams().height = IMAGE_HAS_COMMODITY_SIZE;
            mInteractiveImmersiveTitle.setMaxLines(2);
            setString2View(floatCardEntity.card_title, mInteractiveImmersiveTitleTop);
            setString2View(floatCardEntity.ad_commodity.commodity_name, mInteractiveImmersiveTitle);

            // In the commodity style the commodity name takes the main title slot, so the subtitle
            // is hidden.
            mInteractiveImmersiveSubTitle.setVisibility(GONE);
        }
    }

    /**
     * Uses the same commodity check as updateTitleAndSubTitle, so the image source and square size
     * always match the title layout: card_image_url at 55dp, or commodity_image_url at 91dp.
     */
    private void updateImage(AdFloatCardEntity floatCardEntity) {
        if (floatCardEntity.ad_commodity == null) {
            mInteractiveImmersiveIcon.updateImageView(floatCardEntity.card_image_url, 0);
            mInteractiveImmersiveIcon.getLayoutParams().width = IMAGE_DEFAULT_SIZE;
            mInteractiveImmersiveIcon.getLayoutParams().height = IMAGE_DEFAULT_SIZE;
        } else {
            mInteractiveImmersiveIcon.updateImageView(floatCardEntity.ad_commodity.commodity_image_url, 0);
            mInteractiveImmersiveIcon.getLayoutParams().width = IMAGE_HAS_COMMODITY_SIZE;
            mInteractiveImmersiveIcon.getLayoutParams().height = IMAGE_HAS_COMMODITY_SIZE;
        }
    }

    @Override
    public OnBigCardCloseListener getBigCardCloseListener() {
        return mOnBigCardCloseListener;
    }

    /**
     * Card-body views and the subtitle go through the same three steps: attach the landing-page
     * click listener, bind exposure reporting when a listener is given, then let the checker
     * disable clicks where it decides.
     */
    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // ****** 卡片跳落地页 ******
        setViewOnClickListener(mInteractiveImmersiveIcon, mInteractiveImmersiveTitle, mPriceLayout, mCommonLabelLayout,
                mInteractiveImmersiveTitleTop, mInteractiveImmersiveProgressBtn, mImmersiveAdIcon, mFloatCard);
        if (onFeedClickListener != null) {
            onFeedClickListener.onBindReport(mInteractiveImmersiveIcon);
            onFeedClickListener.onBindReport(mInteractiveImmersiveTitle);
            onFeedClickListener.onBindReport(mInteractiveImmersiveTitleTop);
            onFeedClickListener.onBindReport(mPriceLayout);
            onFeedClickListener.onBindReport(mCommonLabelLayout);
            onFeedClickListener.onBindReport(mInteractiveImmersiveProgressBtn);
            onFeedClickListener.onBindReport(mFloatCard);
            onFeedClickListener.onBindReport(mImmersiveAdIcon);
        }
        // 禁用相关view的点击事件
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mInteractiveImmersiveTitleTop,
               mInteractiveImmersiveIcon, mInteractiveImmersiveTitle, mCommonLabelLayout, mPriceLayout,
                mInteractiveImmersiveProgressBtn, mFloatCard);

        // ****** 子标题跳落地页 ******
        setViewOnClickListener(mInteractiveImmersiveSubTitle);
        if (onFeedClickListener != null) {
            onFeedClickListener.onBindReport(mInteractiveImmersiveSubTitle);
        }
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mInteractiveImmersiveSubTitle);
    }

    /**
     * Handles clicks on spans inside the subtitle. It reports the view and forwards the click only
     * when the checker allows the view and a feed listener is set.
     */
    public SpanSequenceTextView.CustomClickSpanListener mSubtitleClick = new SpanSequenceTextView.CustomClickSpanListener() {
        @Override
        public void onSpanClick(View view) {
            if (QAdImmersiveElementClickChecker.checkViewClickEnable(view) && mOnFeedClickListener != null) {
                mOnFeedClickListener.onBindReport(view);
                mOnFeedClickListener.onClick(view);
            }
        }

        @Override
        public void onBindReport(View view) {
            if (mOnFeedClickListener != null) {
                mOnFeedClickListener.onBindReport(view);
            }
        }
    };

    /**
     * Forwards the hidden mAdIcon, not the clicked span view, to mOnClickListener, so the handler
     * sees the immersive_ad_icon id. The report on click uses the clicked view, while onBindReport
     * reports mAdIcon.
     */
    public SpanSequenceTextView.CustomClickSpanListener mAdIconClick = new SpanSequenceTextView.CustomClickSpanListener() {
        @Override
        public void onSpanClick(View view) {
            if (mOnClickListener != null) {
                if (mOnFeedClickListener != null) {
                    mOnFeedClickListener.onBindReport(view);
                }
                mOnClickListener.onClick(mAdIcon);
            }
        }
        @Override
        public void onBindReport(View view) {
            if (mOnFeedClickListener != null) {
                mOnFeedClickListener.onBindReport(mAdIcon);
            }
        }
    };

    /**
     * The layout must be inflated before the findViewById calls, or they would all return null.
     */
    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // For example, a 1080px-wide screen gives an 810px card.
        mViewWidth = (int)(QAdUIUtils.getWindowScreenWidth(context) * 0.75F);
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_big_card, this);

        mInteractiveImmersiveIcon = findViewById(R.id.immersive_float_card_icon);
        mInteractiveImmersiveTitle = findViewById(R.id.immersive_float_card_title);
        mInteractiveImmersiveSubTitle = findViewById(R.id.immersive_float_card_subtitle);
        mInteractiveImmersiveClose = findViewById(R.id.immersion_float_card_close);
        mInteractiveImmersiveProgressBtn = findViewById(R.id.immersive_float_card_action_btn);
        mFloatCard = findViewById(R.id.float_card);
        mInteractiveImmersiveTitleTop = findViewById(R.id.immersive_float_card_title_top);
        mCommonLabelLayout = findViewById(R.id.mCommonLabelLayout);
        mTextViewCurrentPrice = findViewById(R.id.mTextViewCurrentPrice);
        mTextViewOriginalPrice = findViewById(R.id.mTextViewOriginalPrice);
        mTextViewDiscount = findViewById(R.id.mTextViewDiscount);
        mPriceLayout = findViewById(R.id.mPriceLayout);
        mLayoutTitle = findViewById(R.id.mLayoutTitle);
        mImmersiveAdIcon = findViewById(R.id.immersive_ad_icon);

        mInteractiveImmersiveIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mInteractiveImmersiveIcon.setCornersRadius(ICON_RADIUS);
        mInteractiveImmersiveIcon.setBorderWidth(AppUIUtils.getDimen(R.dimen.d01));
        mInteractiveImmersiveIcon.setBorderColor(ColorUtils.parseColor("#34FFFFFF"));

        // ORing with the current flags adds strike-through to the original price and keeps its
        // other paint flags.
        if (mTextViewOriginalPrice.getPaint() != null) {
            mTextViewOriginalPrice.getPaint().setFlags(mTextViewOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        mInteractiveImmersiveProgressBtn.setTextMarginLeft(ACT_BTN_TEXT_MARGIN_LEFT);
        // 按钮文字、图标尺寸及背景圆角配置
        mInteractiveImmersiveProgressBtn.updateTextSizeAndIconSize(
                QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT,
                ACT_BTN_BG_RADIUS);
        // Integer.toHexString turns the ARGB int into a colour string, e.g. 0xFF112233 becomes
        // "#ff112233". Leading zeros are dropped, so an alpha below 0x10 gives fewer than 8
        // digits.
        String textColorStr = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mInteractiveImmersiveProgressBtn.updateActionColor(textColorStr);
        mInteractiveImmersiveProgressBtn.updateActionBgColor(ColorUtils.getColor(R.color.bottom_progress_bg));
        mInteractiveImmersiveProgressBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        // The button stays fully filled, because the updateBtnProgress override below ignores
        // later progress updates.
        mInteractiveImmersiveProgressBtn.updateBtnProgress(100.0F);

        // The listener is copied to a local before the null check, and the click is wrapped in the
        // EventCollector before and after calls so it is still recorded when no listener is set.
        mInteractiveImmersiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                OnBigCardCloseListener listener = mOnBigCardCloseListener;
                if (listener != null) {
                    listener.onBigCardClose();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // This view is not attached to the layout here. It exists only as a click and report
        // target that carries the immersive_ad_icon id for mAdIconClick.
        mAdIcon = new View(getContext());
        mAdIcon.setId(R.id.immersive_ad_icon);

        // The card starts fully transparent; onPopReset sets alpha back to 1.
        setAlpha(0);
        mMainCardViewPopAnimator = new BigCardViewPopAnimator(this);
    }

    /**
     * A null commodity hides the whole price row; otherwise the current price, discount and
     * original price are each written through setString2View.
     */
    private void updateQAdPrice(final AdCommodity adCommodity) {
        if (adCommodity == null) {
            mPriceLayout.setVisibility(GONE);
        } else {
            mPriceLayout.setVisibility(VISIBLE);
            setString2View(adCommodity.commodity_current_price, mTextViewCurrentPrice);
            setString2View(adCommodity.commodity_discount, mTextViewDiscount);
            setString2View(adCommodity.commodity_original_price, mTextViewOriginalPrice);
        }
    }

    /**
     * The off-screen position is applied only when the parent gives RelativeLayout params;
     * otherwise only visibility and alpha change. For example, with mViewWidth 810, leftMargin
     * becomes -810, so the card's right edge sits exactly at the parent's left edge.
     */
    @Override
    public void onPopReset() {
        super.onPopReset();
        // 位于界面左边外
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = -mViewWidth;
            layoutParams.width = mViewWidth;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // INVISIBLE keeps the card measured and laid out while it is hidden, unlike GONE.
        setVisibility(View.INVISIBLE);
        // 恢复透明度，供下次弹出时展示
        setAlpha(1.0f);
    }

    @Override
    public void setBigCardCloseListener(OnBigCardCloseListener listener) {
        mOnBigCardCloseListener = listener;
    }

    /**
     * A null item or null data returns without touching the views, so the previous content stays
     * on screen. The item is not used otherwise here.
     */
    @Override
    public void setData(QAdImmersiveItem item, AdFloatCardEntity data) {
        if (item == null || data == null) {
            return;
        }
        updateImage(data);
        updateTitleAndSubTitle(data);
        updateQAdPrice(data.ad_commodity);
        updateQAdCommodityLabels(data.ad_commodity);
        updateAnimation(data);
    }

    @Override
    public void updateActBtnIcon(String drawableUrl, int resId) {
        mInteractiveImmersiveProgressBtn.updateActionIcon(drawableUrl, resId);
    }

    @Override
    public void updateActBtnText(String actionStr) {
        mInteractiveImmersiveProgressBtn.updateActionTv(actionStr);
    }

    /**
     * This is left empty so the progress stays at the 100 set in initViews.
     */
    @Override
    public void updateBtnProgress(float progress) {
        // 大卡片不更新进度
    }

}
