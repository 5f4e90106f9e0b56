/*
 * Builds and fills a floating ad card for the immersive feed. init inflates the card layout,
 * caches its child views and styles the icon and action button. setData then fills it from a
 * QAdImmersiveItem in two layouts: a plain card with image, title and subtitle, or a commodity
 * card with product image, name, prices and labels. When the item asks for the optimization theme,
 * a final pass recolors the card and rebuilds the subtitle as span text with a trailing ad icon,
 * whose clicks go through the two span listeners. initFeedClickListener reads the style flag that
 * setData leaves, so the subtitle's click binding depends on which item was set last.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.model.QAdCommodity;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QAdInteractiveImmersiveFloatCardView extends QAdInteractiveImmersiveBaseFloatCardView {
    private static final String TAG = "QAdInteractiveImmersiveFloatCardView";
    public TXImageView mInteractiveImmersiveIcon;
    public TextView mInteractiveImmersiveTitle;
    public TextView mInteractiveImmersiveTitleTop;
    public SpanSequenceTextView mInteractiveImmersiveSubTitle;
    public ImageView mInteractiveImmersiveClose;
    public QAdActionButtonProgressView mInteractiveImmersiveProgressBtn;
    public LinearLayout mCommonLabelLayout;
    public View mFloatCard;
    public TextView mTextViewCurrentPrice;
    public TextView mTextViewOriginalPrice;
    public TextView mTextViewDiscount;
    public LinearLayout mPriceLayout;
    public LinearLayout mLayoutTitle;
    public ImageView mImmersiveAdIcon;
    /**
     * Reset to false at the start of every setData and set true by optimizationThemeStyle only
     * when the item requests it. initFeedClickListener reads it to decide whether the subtitle
     * view gets its own click listener.
     */
    public boolean mShouldUseOptimizationThemeStyle = false;
    /**
     * Created lazily by setOptimizationThemeSubtitle and never added to the layout here. Its id
     * gives icon-span clicks and reports a view to pass to the listeners.
     */
    public View mAdIcon;
    /**
     * Longer labels are cut to this many characters plus "...", so an 8-character label is shown
     * as its first 6 characters followed by "...".
     */
    public final static int MAX_LABEL_LENGTH = 6;
    public static final int ACT_BTN_BG_RADIUS = AppUIUtils.dip2px(18.0f);
    public final static int ICON_RADIUS = AppUIUtils.dip2px(8.0f);
    public final static int ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(8.0f);
    /**
     * Side length for the icon and height of the title block when there is no commodity;
     * IMAGE_HAS_COMMODITY_SIZE is the size used when there is one.
     */
    public final static int IMAGE_DEFAULT_SIZE = AppUIUtils.dip2px(55.0f);
    public final static int IMAGE_HAS_COMMODITY_SIZE = AppUIUtils.dip2px(91.0f);
    /**
     * Passed as the button background radius in optimization style; unlike ACT_BTN_BG_RADIUS it
     * does not go through dip2px.
     */
    public static final int ACT_BTN_OPTIMIZATION_BG_RADIUS = 4;

    public QAdInteractiveImmersiveFloatCardView(Context context) {
        super(context);
    }

    public QAdInteractiveImmersiveFloatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdInteractiveImmersiveFloatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Inflates into this view as parent, so the findViewById lookups below find the card's
        // children; it must run before them.
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_float_card, this);
        mInteractiveImmersiveIcon = (TXImageView) findViewById(R.id.immersive_float_card_icon);
        mInteractiveImmersiveTitle = (TextView) findViewById(R.id.immersive_float_card_title);
        mInteractiveImmersiveSubTitle = (SpanSequenceTextView) findViewById(R.id.immersive_float_card_subtitle);
        mInteractiveImmersiveClose = (ImageView) findViewById(R.id.immersion_float_card_close);
        mInteractiveImmersiveProgressBtn = (QAdActionButtonProgressView) findViewById(R.id.immersive_float_card_action_btn);
        mFloatCard = findViewById(R.id.float_card);
        mInteractiveImmersiveTitleTop = (TextView) findViewById(R.id.immersive_float_card_title_top);
        mCommonLabelLayout = (LinearLayout) findViewById(R.id.mCommonLabelLayout);
        mTextViewCurrentPrice = (TextView) findViewById(R.id.mTextViewCurrentPrice);
        mTextViewOriginalPrice = (TextView) findViewById(R.id.mTextViewOriginalPrice);
        mTextViewDiscount = (TextView) findViewById(R.id.mTextViewDiscount);
        mPriceLayout = (LinearLayout) findViewById(R.id.mPriceLayout);
        mLayoutTitle = (LinearLayout) findViewById(R.id.mLayoutTitle);
        mImmersiveAdIcon = (ImageView) findViewById(R.id.immersive_ad_icon);
        mInteractiveImmersiveIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mInteractiveImmersiveIcon.setCornersRadius(ICON_RADIUS);
        mInteractiveImmersiveIcon.setBorderWidth(AppUIUtils.getDimen(R.dimen.d01));
        mInteractiveImmersiveIcon.setBorderColor(ColorUtils.parseColor("#34FFFFFF"));
        // 中划线
        if(mTextViewOriginalPrice.getPaint() != null){
            // Strike-through is added to the paint's existing flags on the original price text.
            mTextViewOriginalPrice.getPaint().setFlags(mTextViewOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        mInteractiveImmersiveProgressBtn.setTextMarginLeft(ACT_BTN_TEXT_MARGIN_LEFT);
        mInteractiveImmersiveProgressBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT,
                ACT_BTN_BG_RADIUS );
        // Builds a "#" string from the ARGB int, e.g. opaque 0xFF112233 gives "#ff112233", because
        // updateActionColor takes a string while the calls after it take ints.
        String highlightColorStr = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mInteractiveImmersiveProgressBtn.updateActionColor(highlightColorStr);
        mInteractiveImmersiveProgressBtn.updateActionBgColor(ColorUtils.getColor(R.color.bottom_progress_bg));
        mInteractiveImmersiveProgressBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        // Progress is set to 100 once here; nothing in this view changes it later.
        mInteractiveImmersiveProgressBtn.updateBtnProgress(100.0f);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The subtitle is left out here and is bound below only outside optimization style.
        setViewOnClickListener(mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mPriceLayout, mCommonLabelLayout, mInteractiveImmersiveTitleTop,
                mInteractiveImmersiveProgressBtn, mImmersiveAdIcon, mFloatCard);
        // Click listeners are attached whatever the listener, but report binding happens only when
        // it is non-null.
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
        //设置banner的事件拦截规则
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mInteractiveImmersiveTitleTop,
                mInteractiveImmersiveIcon, mInteractiveImmersiveTitle, mCommonLabelLayout,
                mPriceLayout, mInteractiveImmersiveProgressBtn, mFloatCard);

        // In optimization style the subtitle holds span text, and its clicks come through
        // mSubtitleClick and mAdIconClick instead. The flag's value at the time of this call
        // decides, and nothing here rebinds if a later setData changes the style.
        if(!mShouldUseOptimizationThemeStyle) {
            setViewOnClickListener(mInteractiveImmersiveSubTitle);
            if (onFeedClickListener != null) {
                onFeedClickListener.onBindReport(mInteractiveImmersiveSubTitle);
            }
            QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mInteractiveImmersiveSubTitle);
        }
    }

    @Override
    public void setCloseListener(View.OnClickListener onClickListener) {
        mInteractiveImmersiveClose.setOnClickListener(onClickListener);
    }

    @Override
    public void setData(QAdImmersiveItem qAdImmersiveItem) {
        // Only the flag is reset. The background, white text and button radius that
        // optimizationThemeStyle applies are not restored here.
        mShouldUseOptimizationThemeStyle = false;
        // A null item leaves every view showing whatever it showed before.
        if (qAdImmersiveItem != null) {
            updateImage(qAdImmersiveItem);
            updateTitleAndSubTitle(qAdImmersiveItem);
            updateQAdPrice(qAdImmersiveItem.getQAdCommodity());
            // Labels take the style straight from the item, because the field is not set until
            // optimizationThemeStyle runs on the next line.
            updateQAdCommodityLabels(qAdImmersiveItem.getQAdCommodity(), qAdImmersiveItem.shouldUseOptimizationThemeStyle());
            // Runs last so its colors and span subtitle overwrite what updateTitleAndSubTitle set,
            // and so getTextViewWidth sees the icon size that updateImage already fixed.
            optimizationThemeStyle(qAdImmersiveItem);
        }
    }

    public void optimizationThemeStyle(QAdImmersiveItem qAdImmersiveItem) {
        // Without the optimization theme the card keeps its default look and the flag stays false.
        if(qAdImmersiveItem == null || !qAdImmersiveItem.shouldUseOptimizationThemeStyle()) {
            return;
        }
        mShouldUseOptimizationThemeStyle = true;
        mFloatCard.setBackgroundResource(R.drawable.qad_interactive_immersive_float_card_black_bg);
        mInteractiveImmersiveTitle.setTextColor(Color.WHITE);
        mInteractiveImmersiveSubTitle.setTextColor(Color.WHITE);
        // Same text and icon sizes as init; only the background radius changes, to
        // ACT_BTN_OPTIMIZATION_BG_RADIUS.
        mInteractiveImmersiveProgressBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT,
                ACT_BTN_OPTIMIZATION_BG_RADIUS);
        // This sets the subtitle content but not its visibility. With a commodity,
        // updateTitleAndSubTitle has already hidden the subtitle, so it stays hidden.
        setOptimizationThemeSubtitle(qAdImmersiveItem);
        // The image is set whatever the layout, but updateTitleAndSubTitle shows this icon only
        // for a commodity card in optimization style.
        mImmersiveAdIcon.setImageDrawable(getAdIconDrawable());
    }

    @Override
    public void updateActionTv(String actText) {
        mInteractiveImmersiveProgressBtn.updateActionTv(actText);
    }

    @Override
    public void updateActBtnIcon(String actIconUrl, int resId) {
        mInteractiveImmersiveProgressBtn.updateActionIcon(actIconUrl, resId);
    }
    private void updateQAdPrice(QAdCommodity qAdCommodity) {
        // Without a commodity the whole price row is hidden. Otherwise each of the three price
        // texts is hidden on its own when empty, so a missing discount hides only that TextView.
        if(qAdCommodity == null) {
            //都不赋值直接把view直接隐藏掉就好了
            mPriceLayout.setVisibility(GONE);
        }else {
            mPriceLayout.setVisibility(VISIBLE);
            //当前价格
            setString2View(qAdCommodity.getCommodityCurrentPrice(), mTextViewCurrentPrice);
            //折扣
            setString2View(qAdCommodity.getCommodityDiscount(), mTextViewDiscount);
            //原价
            setString2View(qAdCommodity.getCommodityOriginalPrice(), mTextViewOriginalPrice);
        }
    }

    /**
     * A null or empty string hides the view and leaves its old text in place; any other string is
     * set and the view shown.
     */
    private void setString2View(String string, TextView textView) {
        if(textView == null) {
            return;
        }
        if(TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(string);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * 商品标签列表是否在使用优化主题样式
     */
    public void updateQAdCommodityLabels(QAdCommodity qAdCommodity, boolean isOptimizationStyle) {
        // The label row is shown only for a non-null, non-empty list.
        if(qAdCommodity != null && qAdCommodity.getCommodityLabelList() != null
                && qAdCommodity.getCommodityLabelList().size() != 0) {
            mCommonLabelLayout.setVisibility(VISIBLE);
            List<String> labels = qAdCommodity.getCommodityLabelList();
            // Loops over the row's existing children, not over the labels. With 3 children, 5
            // labels show only the first 3, and 1 label shows one child and hides two.
            for(int i = 0; i < mCommonLabelLayout.getChildCount(); i++) {
                if(i >= labels.size()) {
                    //label不够就都隐藏掉
                    mCommonLabelLayout.getChildAt(i).setVisibility(View.GONE);
                }else {
                    //LinearLayout 样式 在xml中
                    mCommonLabelLayout.getChildAt(i).setVisibility(VISIBLE);
                    //文字长度超过6就截断掉
                    String text = labels.get(i);
                    // A null label skips truncation and is passed to setText as null.
                    if(text != null && text.length() > MAX_LABEL_LENGTH) {
                        text = text.substring(0, MAX_LABEL_LENGTH) + "...";
                    }
                    // Every child of the label row must be a TextView, or this cast throws.
                    TextView labelText = (TextView)mCommonLabelLayout.getChildAt(i);

                    labelText.setText(text);
                    // Text color and background both follow the style argument, so labels match
                    // the optimization theme without waiting for optimizationThemeStyle.
                    labelText.setTextColor(getResources().getColor(isOptimizationStyle ? R.color.qad_E6E9F0_45 : R.color.skin_c2));
                    labelText.setBackgroundResource(isOptimizationStyle ? R.drawable.qad_immersive_commodity_optimize_labels_bg
                                    : R.drawable.qad_immersive_commodity_labels_bg);
                }
            }
        }else {
            mCommonLabelLayout.setVisibility(GONE);
        }
    }

    /**
     * The image and size depend only on whether a commodity is present. The layout params are
     * changed in place and apply on the next layout pass.
     */
    private void updateImage(QAdImmersiveItem qAdImmersiveItem) {
        if(qAdImmersiveItem.getQAdCommodity() == null) {
            mInteractiveImmersiveIcon.updateImageView(qAdImmersiveItem.getFloatCardImageUrl(),0);
            //不带商品时强制设置图片宽高
            mInteractiveImmersiveIcon.getLayoutParams().width = IMAGE_DEFAULT_SIZE;
            mInteractiveImmersiveIcon.getLayoutParams().height = IMAGE_DEFAULT_SIZE;
        }else {
            mInteractiveImmersiveIcon.updateImageView(qAdImmersiveItem.getQAdCommodity().getCommodityImageUrl(),0);
            //带商品时强制设置图片宽高
            mInteractiveImmersiveIcon.getLayoutParams().width = IMAGE_HAS_COMMODITY_SIZE;
            mInteractiveImmersiveIcon.getLayoutParams().height = IMAGE_HAS_COMMODITY_SIZE;
        }
    }

    /**
     * 处理标题与副标题
     */
    private void updateTitleAndSubTitle(QAdImmersiveItem qAdImmersiveItem) {
        // The commodity decides the layout: one title line plus a subtitle, or a top title, a
        // two-line product name and no subtitle.
        QAdCommodity qAdCommodity = qAdImmersiveItem.getQAdCommodity();
        if(qAdCommodity == null) {
            mLayoutTitle.getLayoutParams().height = IMAGE_DEFAULT_SIZE;
            mInteractiveImmersiveTitle.setMaxLines(1);
            setString2View(qAdImmersiveItem.getFloatCardTitle(), mInteractiveImmersiveTitle);
            setString2View(qAdImmersiveItem.getFloatCardSubTitle(), mInteractiveImmersiveSubTitle);

            mInteractiveImmersiveTitleTop.setVisibility(GONE);
            //没商品时隐藏掉这个icon
            mImmersiveAdIcon.setVisibility(GONE);
        }else {
            //带商品
            mLayoutTitle.getLayoutParams().height = IMAGE_HAS_COMMODITY_SIZE;
            mInteractiveImmersiveTitle.setMaxLines(2);
            //标题
            setString2View(qAdImmersiveItem.getFloatCardTitle(), mInteractiveImmersiveTitleTop);
            //商品名
            setString2View(qAdImmersiveItem.getQAdCommodity().getCommodityName(), mInteractiveImmersiveTitle);
            //副标题不用显示
            mInteractiveImmersiveSubTitle.setVisibility(GONE);
            //优化主题 才需要显示
            mImmersiveAdIcon.setVisibility(qAdImmersiveItem.shouldUseOptimizationThemeStyle() ? VISIBLE : GONE);
        }
    }

    public Drawable getAdIconDrawable() {
        return getResources().getDrawable(R.drawable.qad_immersive_ad_icon_gray);
    }

    /**
     * 适用新标准要求的副标题的特殊扩展显示
     */
    public void setOptimizationThemeSubtitle(QAdImmersiveItem qAdImmersiveItem) {
        if (mInteractiveImmersiveSubTitle == null) {
            return;
        }
        // Created once and reused on later calls, so the icon span always reports the same view
        // and id.
        if (mAdIcon == null) {
            mAdIcon = new View(getContext());
            mAdIcon.setId(R.id.immersive_ad_icon);
        }
        String subtitle = qAdImmersiveItem.getFloatCardSubTitle();
        // In the width checks below, iconPadding plus iconSystemPadding is the room reserved after
        // the text for the trailing icon.
        final int iconPadding = QAdUIUtils.dip2px(28);
        final int textPadding = QAdUIUtils.dip2px(12);
        final int iconSystemPadding = QAdUIUtils.dip2px(4);
        List<SpanSequenceTextView.MarginSpan> spans = new ArrayList<>();
        // This depends on the icon width that updateImage has just written into the layout params.
        int tViewWidth = getTextViewWidth();

        QAdLog.i(TAG, "tViewWidth:" + tViewWidth);
        // A null subtitle becomes an empty builder, so only the icon span is added below.
        StringBuilder stringBuilder = new StringBuilder(subtitle == null ? "" : subtitle);
        //基于规则产品公式，做一些截取提高 显示率
        if(!StringUtils.isEmpty(subtitle)) {
            QAdLog.i(TAG, "setOptimizationThemeSubtitle:" + subtitle);
            TextPaint textPaint = mInteractiveImmersiveSubTitle.getPaint();
            if(textPaint != null) {
                //字符串宽度
                int strWidth = (int) textPaint.measureText(subtitle);
                QAdLog.i(TAG, "strWidth:" + strWidth);

                // Three cases, with 96 px reserved for the icon and width 300. strWidth 250:
                // 250+96 exceeds 300, so a newline is inserted. strWidth 480: 576 is within 600,
                // so the text is unchanged and wraps. strWidth 550: 646 exceeds 600, so the text
                // is truncated.
                if(strWidth <= tViewWidth) {
                    //一行显示不完 插入字符
                    if(strWidth + iconPadding + iconSystemPadding > tViewWidth) {
                        //在最后一个字符前插入换行
                        char c = '\n';
                        // The non-empty check above makes the length at least 1. Inserting before
                        // the last character turns "abcd" into "abc\nd", so the last character
                        // wraps to line two beside the icon rather than the icon wrapping alone.
                        stringBuilder = stringBuilder.insert(stringBuilder.length() - 1, c);
                        QAdLog.i(TAG, "setOptimizationThemeSubtitle,插入换行后的字符串:" + stringBuilder);
                    }
                } else if(strWidth + iconPadding + iconSystemPadding > tViewWidth * 2) {
                    //字符串在两行显示后还是装不下主体和icon
                    //#文字截取#<标题><p><省略号>,通过系统分行的方式获取行尾，进行字段裁剪
                    //两行分行
                    StaticLayout staticLayout = new StaticLayout(subtitle, textPaint, tViewWidth,
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                    int endPosition = staticLayout.getLineEnd(1);
                    // Drops the last 4 characters of line two and everything after, then adds
                    // "...". An end offset of 30 keeps 26 characters plus "...", leaving room for
                    // the ellipsis and the icon.
                    stringBuilder = stringBuilder.delete( endPosition- 4, stringBuilder.length());
                    stringBuilder.append("...");
                    QAdLog.i(TAG, "setOptimizationThemeSubtitle，裁剪后的字符串:" + stringBuilder);
                }
            }
        }

        //标题
        if (stringBuilder.length() > 0) {
            SpanSequenceTextView.MarginSpan textSpan = new SpanSequenceTextView.TextMarginSpan(0, stringBuilder.toString(),
                    ColorUtils.getColor(R.color.skin_c2));
            // Text-span clicks carry the subtitle's id and go to mSubtitleClick.
            textSpan.setOnClickListener(mInteractiveImmersiveSubTitle.getId(), mSubtitleClick);
            spans.add(textSpan);
        }

        //icon
        SpanSequenceTextView.MarginSpan middleMarginSpan = new SpanSequenceTextView.DrawableMarginSpan(
                iconSystemPadding, iconPadding, textPadding, getAdIconDrawable());
        // Icon-span clicks carry mAdIcon's id and go to mAdIconClick.
        middleMarginSpan.setOnClickListener(mAdIcon.getId(), mAdIconClick);
        spans.add(middleMarginSpan);

        // Replaces the subtitle's whole content with these spans.
        mInteractiveImmersiveSubTitle.setRichText(spans);
    }

    /**
     * 获取标题区域，用于自适应副标题自适应
     */
    public int getTextViewWidth() {
        // Subtracts the icon's width and start margin, the title's start margin, and the close
        // button's width and end margin from 75% of the window width. With a 1080 px screen: 810 -
        // (165+30) - 24 - (60+30) = 501. Views whose params are not RelativeLayout params add
        // nothing.
        int width = 0;
        if(mInteractiveImmersiveIcon != null && mInteractiveImmersiveIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInteractiveImmersiveIcon.getLayoutParams();
            width += (layoutParams.width + layoutParams.getMarginStart());
        }
        if(mLayoutTitle != null && mLayoutTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTitle.getLayoutParams();
            width += (layoutParams.getMarginStart());
        }
        if(mInteractiveImmersiveClose != null && mInteractiveImmersiveClose.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInteractiveImmersiveClose.getLayoutParams();
            width += (layoutParams.width + layoutParams.getMarginEnd());
        }
        width = (int) (QAdUIUtils.getWindowScreenWidth(getContext()) * 0.75f) - width;
        return width;
    }

    /**
     * Handles clicks on the icon span. Unlike the subtitle span, it does nothing without
     * mOnClickListener and skips the click checker. It passes the detached mAdIcon to onClick, not
     * the clicked view.
     */
    public SpanSequenceTextView.CustomClickSpanListener mAdIconClick = new SpanSequenceTextView.CustomClickSpanListener() {
        @Override
        public void onSpanClick(View v) {
            if (mOnClickListener != null) {
                if (mOnFeedClickListener != null) {
                    mOnFeedClickListener.onBindReport(v);
                }
                mOnClickListener.onClick(mAdIcon);
            }
        }

        @Override
        public void onBindReport(View view) {
            // Reports mAdIcon whatever view is passed in.
            if(mOnFeedClickListener!= null) {
                mOnFeedClickListener.onBindReport(mAdIcon);
            }
        }
    };

    /**
     * Handles clicks on the subtitle text span. It passes the clicked view to
     * mOnFeedClickListener, but only when the checker allows the click.
     */
    public SpanSequenceTextView.CustomClickSpanListener mSubtitleClick = new SpanSequenceTextView.CustomClickSpanListener(){
        @Override
        public void onSpanClick(final View v) {
            //判断上下文有效性，点击是否过快
            if(QAdImmersiveElementClickChecker.checkViewClickEnable(v)) {
                if (mOnFeedClickListener != null) {
                    mOnFeedClickListener.onBindReport(v);
                    mOnFeedClickListener.onClick(v);
                }
            }
        }

        @Override
        public void onBindReport(View view) {
            if(mOnFeedClickListener!= null) {
                mOnFeedClickListener.onBindReport(view);
            }
        }
    };
}
