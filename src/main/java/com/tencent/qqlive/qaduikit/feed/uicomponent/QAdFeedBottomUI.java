/*
 * Builds the bottom strip of a feed ad: the constructor inflates a layout chosen by the subclass,
 * looks up its child views, and records the window height. initLayoutType then stores the UI
 * params and applies margins, visibility, line limits and corner radii, and setData fills text,
 * icons, labels and the action button from a QAdBottomItem. The stored params
 * (mQAdFeedBaseUiParams) and the last item (mBottomItem) are shared state that later visibility,
 * skin and colour calls read, so initLayoutType should run before setData. Colour updates switch
 * to the item's IP theme colour when one is present and the view is not highlighted. The
 * nine-version path hands styling to the base class and to QAdNVFeedBottomUIKt.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdPosterPageType;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVFeedBottomUIKt;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Abstract because subclasses supply the layout through getLayoutResourceId; any id from
 * initComponent that is missing from that layout leaves its field null, which is why most methods
 * null-check the views.
 */
public abstract class QAdFeedBottomUI
        extends QAdFeedBaseUI<QAdBottomItem, QAdFeedBottomUiParams>
{

    public static final String TAG = "QAdFeedBottomUI";
    public QAdActionButtonView mActionButtonView;
    public TextView mAdTitle;
    public TextView mAdSubTitle;
    public ImageView mMoreIcon;
    /**
     * Style code that initLayoutType computes from the params' size type and feed style.
     */
    public int mCurrentUIStyle;
    public View mAdBottomLine;
    public RelativeLayout mAdBottomLayout;
    /**
     * Set by initLayoutType even when it is null. isNineVersion and the title, subtitle and
     * message visibility checks read it, and resetMoreIconVisible dereferences it without a null
     * check whenever mMoreIcon exists.
     */
    public QAdFeedBottomUiParams mQAdFeedBaseUiParams;
    public RelativeLayout mAdTitleLayout;
    public TextView mPromotionalLabel;
    public LinearLayout mCommonLabelLayout;
    public TXImageView mAdImageIcon;
    public SpanSequenceTextView mAdMessage;
    public View mActionButtonSeparateBg;
    //是否是高亮显示
    public boolean mIsHighlight;
    // 窗口高度，用于动态判断是否大于窗口的高度
    public int windowHeight;
    // 底部bottom的测量之后的的最终高度
    public int preMeasureHeight = 0;
    /**
     * Zero means no height spec has been accepted yet; checkHeight uses this to accept the first
     * measure even if it is oversized, and onDetachedFromWindow resets it.
     */
    public int preMeasureHeightSpec = 0;
    /**
     * Last non-null item passed to setData; it is the source of the IP theme colours and of the
     * colours setSkinType applies again.
     */
    public QAdBottomItem mBottomItem;

    public QAdFeedBottomUI(Context context) {
        this(context, null);
    }

    public QAdFeedBottomUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating and binding happen before setId and before windowHeight is read. windowHeight is
     * captured once here and is not refreshed later.
     */
    public QAdFeedBottomUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setId(R.id.ad_bottom_root);
        windowHeight = QAdUIUtils.getWindowScreenHeight(context);
    }

    public void initView(Context context) {
        // The two-argument inflate attaches the layout's views as children of this view. Because
        // this runs from the constructor, a subclass's getLayoutResourceId runs before the
        // subclass's own field initializers have run.
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this);
        initComponent();
    }

    public void initComponent() {
        mActionButtonView = findViewById(R.id.feed_action_btn);
        mAdTitle = findViewById(R.id.feed_ad_title);
        mAdSubTitle = findViewById(R.id.feed_ad_subtitle);
        mMoreIcon = findViewById(R.id.feed_icon);
        mAdTitleLayout = findViewById(R.id.ad_bottom_title_layout);
        mAdBottomLine = findViewById(R.id.ad_bottom_line);
        mAdBottomLayout = findViewById(R.id.ad_bottom_layout);
        mPromotionalLabel = findViewById(R.id.feed_ad_promotional_label);
        mCommonLabelLayout = findViewById(R.id.feed_ad_bottom_common_label_layout);
        mAdImageIcon = findViewById(R.id.ad_bottom_image_icon);
        mAdMessage = findViewById(R.id.feed_ad_message);
        mActionButtonSeparateBg = findViewById(R.id.feed_action_btn_separate_bg);
    }

    public abstract int getLayoutResourceId();

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        // The root view itself is included, so taps on empty areas of the strip also go to the
        // listener; the image icon and bottom line are not in this list.
        setViewOnClickListener(mAdTitle, mAdSubTitle, mActionButtonView, mMoreIcon, mAdTitleLayout, mCommonLabelLayout,
                mPromotionalLabel, mAdMessage, this);
    }

    @Override
    public void initOnTouchListener(OnTouchListener touchListener) {
        super.initOnTouchListener(touchListener);
        // The touch list is narrower than the click list: the title layout, label views and root
        // are left out.
        setViewOnTouchListener(mAdTitle, mAdSubTitle, mActionButtonView, mMoreIcon, mAdMessage);
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        // Params are stored before the early return, so a null or position-0 params object still
        // becomes the value that isNineVersion and the visibility checks read.
        mQAdFeedBaseUiParams = params;
        // A feed position of 0 skips all layout setup: title line limit, margins, style code and
        // corners.
        if (params == null || params.getAdFeedViewPostion() == 0) {
            return;
        }

        if (mAdTitle != null) {
            // For example, titleMaxLine 3 allows up to three wrapped lines, while 0 or 1 forces a
            // single line.
            if (params.getTitleMaxLine() > 1) {
                mAdTitle.setSingleLine(false);
                mAdTitle.setMaxLines(params.getTitleMaxLine());
            } else {
                mAdTitle.setSingleLine(true);
            }
        }

        // 初始化margin
        initMargin(params);
        // 初始化UI样式类型
        mCurrentUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(params.getUiSizeType(), params.getAdFeedStyle());
        // 初始化圆角视图
        initRoundCornerView(params);
    }

    /**
     * UI资源初始化
     *
     * @param data
     */
    @Override
    public void setData(QAdBottomItem data) {
        // A null item is ignored, so the earlier bindings and mBottomItem stay as they were.
        if (data == null) {
            return;
        }
        mBottomItem = data;
        // Order: image icon, text fields, then action button and more icon (which read
        // commonLabels), and last the labels themselves.
        setAdImageIConData(data);
        // 标题数据设置
        setTitleData(data);
        // 底部数据设置
        setBottomViewData(data);
        // 标签数据设置
        setLabelData(data);
    }

    public void setData(QAdBottomItem data, AdFeedImageStyleInfo styleInfo) {
        // Outside the nine version, or with null data, styleInfo is ignored. Otherwise the style
        // info is attached to the item and the base class applies it before the resources are
        // bound.
        if (!isNineVersion() || data == null) {
            setData(data);
            return;
        }
        // 先设置ui参数再设置资源参数
        data.setStyleInfo(styleInfo);
        super.setData(data);
        setData(data);
    }

    public void initRoundCornerView(QAdFeedBottomUiParams params) {
        // params must be non-null here; initLayoutType only calls this after its own null check.
        if (!params.isHasRoundCorner()) {
            return;
        }
        setRadius(params.getUpperLeftRadius(), params.getUpperRightRadius(),
                params.getBottomLeftRadius(), params.getBottomRightRadius());
    }

    /**
     * 初始化边距
     *
     * @param params
     */
    public void initMargin(QAdFeedBottomUiParams params) {
        if (params != null) {
            // Assumes this view sits in a RelativeLayout. The margins are changed on the existing
            // params object; this method does not call setLayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = params.getMarginLeft();
            layoutParams.rightMargin = params.getMarginRight();
            layoutParams.topMargin = params.getMarginTop();
            layoutParams.bottomMargin = params.getMarginBottom();
            //3个标题距离显示
            initTitleAndSubtitle(params);
            //more按钮
            initMoreIcon(params);
            //正文
            initAdMessage(params);
            //图标
            initAdImageIcon(params);
        }
        // Runs even when params is null, so the action button style is reset in every case.
        initActionButtonStyle();
    }

    /**
     * 更多按钮布局
     */
    private void resetMoreIconLayout() {
        // When the more icon is GONE, the action button is pinned to the parent's right edge;
        // otherwise it is placed left of the icon. The two rules are swapped so they never both
        // apply.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        if (getMoreIcon().getVisibility() == GONE) {
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, getMoreIcon().getId());
        }
    }

    /**
     * 初始化actionBtn的样式
     */
    public void initActionButtonStyle() {
        if (mActionButtonView != null) {
            mActionButtonView.updateStyle(0);
        }
    }

    private void initAdImageIcon(QAdFeedBottomUiParams params) {
        if (mAdImageIcon == null) {
            return;
        }
        // This only ever shows the icon. A params value other than VISIBLE leaves the icon's
        // current visibility unchanged.
        if (params.getImageIconVisibility() == View.VISIBLE) {
            mAdImageIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initAdMessage(QAdFeedBottomUiParams params) {
        if (mAdMessage == null) {
            return;
        }
        if (params.isMessageInVisible()) {
            mAdMessage.setVisibility(View.GONE);
        } else {
            mAdMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initMoreIcon(QAdFeedBottomUiParams params) {
        if (mMoreIcon == null) {
            return;
        }
        if (params.isMoreBtnInvisible()) {
            mMoreIcon.setVisibility(View.GONE);
        } else {
            mMoreIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 3个子标题的布局
     *
     * @param params
     */
    public void initTitleAndSubtitle(QAdFeedBottomUiParams params) {
        // The title's visibility is read here before this method updates it below, so the
        // subtitle's top margin reflects the title's earlier state.
        if (mAdSubTitle!= null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdSubTitle.getLayoutParams();
            if (mAdTitle != null && mAdTitle.getVisibility() != View.GONE) {
                layoutParams.topMargin = params.getSplitTitleBelow();
            }
            layoutParams.bottomMargin = params.getSplitSubTitleBelow();
        }

        if (mAdTitle != null && params.isTitleInVisible()) {
            mAdTitle.setVisibility(View.GONE);
        } else {
            if (mAdTitle != null) {
                mAdTitle.setVisibility(View.VISIBLE);
            }
        }
        if (mAdSubTitle != null && params.isSubTitleInVisible()) {
            mAdSubTitle.setVisibility(View.GONE);
        } else {
            if (mAdSubTitle != null) {
                mAdSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换主题
     *
     * @param theme
     */
    public void updateTheme(int theme) {
        // Only theme 2 is handled; any other value leaves the colours unchanged.
        if (theme == 2) {
            if (mAdTitle != null) {
                mAdTitle.setTextColor(ColorUtils.getColor(R.color.skin_c1_dark));
            }
            if (mAdMessage != null) {
                mAdMessage.setTextColor(ColorUtils.getColor(R.color.skin_c1_dark));
            }
            if (mAdSubTitle != null) {
                mAdSubTitle.setTextColor(ColorUtils.getColor(R.color.skin_c2_dark));
            }
        }
    }

    private void setTitleData(QAdBottomItem data) {
        setAdTitle(data);
        setAdSubTitle(data);
        setAdMessage(data);
    }

    /**
     * Empty text hides the title. Non-empty text shows it only when params exist and do not mark
     * it invisible; with null params the visibility is left as it was. The subtitle and message
     * setters below follow the same rule.
     */
    private void setAdTitle(QAdBottomItem data){
        if(mAdTitle == null){
            return;
        }
        mAdTitle.setText(data.title);
        if(TextUtils.isEmpty(data.title)){
            mAdTitle.setVisibility(View.GONE);
        }else{
            if(mQAdFeedBaseUiParams!=null && !mQAdFeedBaseUiParams.isTitleInVisible()) {
                mAdTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdSubTitle(QAdBottomItem data){
        if(mAdSubTitle == null){
            return;
        }
        mAdSubTitle.setText(data.subTitle);
        if(TextUtils.isEmpty(data.subTitle)){
            mAdSubTitle.setVisibility(View.GONE);
        }else{
            if(mQAdFeedBaseUiParams!=null && !mQAdFeedBaseUiParams.isSubTitleInVisible()) {
                mAdSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdMessage(QAdBottomItem data){
        if(mAdMessage == null){
            return;
        }
        mAdMessage.setText(data.message);
        if(TextUtils.isEmpty(data.message)){
            mAdMessage.setVisibility(View.GONE);
        }else{
            if(mQAdFeedBaseUiParams!=null && !mQAdFeedBaseUiParams.isMessageInVisible()) {
                mAdMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In the nine version the text colour is not set here. The rounded background (16.5dp radius)
     * built from titleBackgroundColor is applied in every case.
     */
    public void setBottomViewData(QAdBottomItem data) {
        if (mActionButtonView == null) {
            return;
        }
        mActionButtonView.updateActionTv(data.actionTitle);
        if (!isNineVersion()) {
            mActionButtonView.updateActionTvColor(data.titleColor);
        }
        mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5f), data.titleBackgroundColor));
        mActionButtonView.updateActionIcon(data.actionIcon, data.defaultIcon);
        resetMoreIconVisible(data);
    }

    /**
     * 根据页面类型和反馈状态决定更多按钮是否展示
     *
     * @param data
     */
    public void resetMoreIconVisible(QAdBottomItem data) {
        // Feed style 1 on the detail page first forces the icon visible and moves the action
        // button left of it. The second block then keeps a visible icon only when feedback was
        // clicked and there are no common labels. For example, isDoFeedBackClick true with
        // commonLabels ["x"] ends with the icon GONE.
        if (mMoreIcon != null && mQAdFeedBaseUiParams.getAdFeedStyle() == 1
                && data.pageType == AdPosterPageType.AD_POSTER_PAGE_DETAIL) {
            mMoreIcon.setVisibility(View.VISIBLE);
            resetMoreIconLayout();
        }
        if (mMoreIcon != null && mMoreIcon.getVisibility() != View.GONE) {
            if (data.isDoFeedBackClick) {
                List<String> labelList = data.commonLabels;
                if (labelList == null || labelList.isEmpty()) {
                    mMoreIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }
            mMoreIcon.setVisibility(View.GONE);
        }
    }

    public void setAdImageIConData(QAdBottomItem data) {
        // With an empty titleIcon the image view is not touched, so a previously loaded image
        // stays.
        if (mAdImageIcon == null || !StringUtils.isNotEmpty(data.titleIcon)) {
            return;
        }
        mAdImageIcon.updateImageView(data.titleIcon, data.defaultIcon);
    }

    /**
     * 设置标签数据
     *
     * @param data
     */
    private void setLabelData(QAdBottomItem data) {
        // 推广标签
        setPromotionalLabelData(data);
        // 平台标签
        setCommonLabelData(data);
    }

    /**
     * 设置推广标签
     *
     * @param data
     */
    public void setPromotionalLabelData(QAdBottomItem data) {
        if (mPromotionalLabel == null) {
            return;
        }
        // 目前只有就1个
        List<String> labelList = data.promotionalLabels;
        // Only the first promotional label is shown; any further entries are ignored.
        if (labelList == null || labelList.isEmpty()) {
            mPromotionalLabel.setVisibility(GONE);
        } else {
            String promotionalLabel = labelList.get(0);
            mPromotionalLabel.setVisibility(VISIBLE);
            mPromotionalLabel.setText(promotionalLabel);
        }
    }

    /**
     * 设置平台标签
     *
     * @param data
     */
    public void setCommonLabelData(QAdBottomItem data) {
        //先全部隐藏
        setCommonLabelLayoutGone();
        // After every label child is hidden, the labels fill the children in order, skipping empty
        // strings, until the children run out. For example, ["a","","b","c"] with two children
        // gives "a" and "b", and "c" is dropped. A child that is not a TextView still uses up a
        // slot.
        List<String> labelList = data.commonLabels;
        if (labelList == null || labelList.isEmpty()) {
            return;
        }
        if (mCommonLabelLayout == null) {
            return;
        }

        mCommonLabelLayout.setVisibility(View.VISIBLE);
        int childCount = mCommonLabelLayout.getChildCount();
        int i = 0;
        for (String labelStr : labelList) {
            if (i >= childCount) {
                break;
            }
            if (TextUtils.isEmpty(labelStr)){
                continue;
            }
            View child = mCommonLabelLayout.getChildAt(i);
            if (child instanceof TextView) {
                child.setVisibility(View.VISIBLE);
                ((TextView) child).setText(labelStr);
            }
            i++;
        }

    }

    private void setCommonLabelLayoutGone() {
        if (mCommonLabelLayout == null) {
            return;
        }
        mCommonLabelLayout.setVisibility(View.GONE);
        setChildVisibility(mCommonLabelLayout, GONE);
    }

    /**
     * Only direct children are changed; nested descendants keep their own visibility.
     */
    public void setChildVisibility(ViewGroup parent, int visibility) {
        if (parent == null) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int j = 0; j < childCount; ++j) {
            View child = parent.getChildAt(j);
            if (child != null) {
                child.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        // Outside the nine version, the skin type is recorded and passed to the button only when
        // the button exists. The stored item's text and background colours are then applied again.
        if (isNineVersion()) {
            super.setSkinType(skinType);
        } else {
            if (mActionButtonView != null) {
                mCurSkinType = skinType;
                mActionButtonView.updateSkinType(mCurSkinType);
                if (mBottomItem != null) {
                    mActionButtonView.updateActionTvColor(mBottomItem.titleColor);
                    mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5f), mBottomItem.titleBackgroundColor));
                }
            }

        }
    }

    @Override
    public void onSkinChange(FeedViewSkinType skinType) {
        // Skin changes only act in the nine version; text colours and the action-button background
        // are recoloured by the Kotlin helpers.
        if (isNineVersion()) {
            QAdNVFeedBottomUIKt.changeSkinColor(this);
            QAdNVFeedBottomUIKt.updateActionButtonBgSkin(this);
        }
    }

    /**
     * False while params are null, that is before initLayoutType has run with real params.
     */
    public boolean isNineVersion() {
        return mQAdFeedBaseUiParams != null && mQAdFeedBaseUiParams.isNineVersion();
    }

    /**
     * 重置紧凑样式的布局
     */
    public void resetLayout() {
        // title区域
        if (mAdTitleLayout != null) {
            // Compact layout: the title area loses its left margin and its LEFT_OF anchor and is
            // forced visible. The cast assumes a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdTitleLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
            mAdTitleLayout.setLayoutParams(layoutParams);
            mAdTitleLayout.setVisibility(VISIBLE);
        }

        // actionButton
        if (mActionButtonView != null) {
            //  布局参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionButtonView.getLayoutParams();
            // The button wraps its width, takes a d25 height, has no vertical or right margins, is
            // centred vertically, and is no longer pinned to the parent's right edge.
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = (int) getResources().getDimension(R.dimen.d25);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mActionButtonView.setLayoutParams(layoutParams);
            // 内边距
            mActionButtonView.setPadding((int) getResources().getDimension(R.dimen.d06), 0, (int) getResources().getDimension(R.dimen.d10), 0);
            // 布局参数
            RelativeLayout parent = (RelativeLayout) mActionButtonView.getParent();
            // The button's direct parent is cast to RelativeLayout and set to wrap its height, so
            // the fixed d25 button height decides the row height.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            parent.setLayoutParams(layoutParams1);

        }

        // 隐藏底线
        if (mAdBottomLine != null) {
            mAdBottomLine.setVisibility(GONE);
        }

        // title
        if (mAdTitle != null) {
            // The title and message drop to the default typeface with extra d03 spacing per line;
            // the subtitle gets d04.
            mAdTitle.setTypeface(Typeface.DEFAULT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdTitle.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mAdTitle.setLineSpacing(getResources().getDimension(R.dimen.d03), 1f);
        }

        // message
        if (mAdMessage != null) {
            mAdMessage.setTypeface(Typeface.DEFAULT);
            mAdMessage.setLineSpacing(getResources().getDimension(R.dimen.d03), 1f);
        }

        // subTitle
        if (mAdSubTitle != null) {
            mAdSubTitle.setLineSpacing(getResources().getDimension(R.dimen.d04), 1f);
        }
    }

    /**
     * The codes below exist only at source level, so nothing enforces them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdFeedAdBottomUIStyle {
        //默认不调整样式
        int FEED_AD_CHANNEL_NORMAL = 0;
        //action按钮放在底部(频道)
        int FEED_AD_CHANNEL_ACTION_BUTTON_AT_BOTTOM = 1;
        //action按钮放在顶部(频道)
        int FEED_AD_CHANNEL_ACTION_BUTTON_AT_TOP = 2;
        //详情页无acton按钮
        int FEED_AD_DETAIL_NO_ACTION_BUTTON = 3;
        //INS模式
        int FEED_AD_INS_STYLE = 4;
        //头条模式
        int FEED_AD_HEADLINE_STYLE = 5;
        //特殊专区使用
        int FEED_AD_SPECIAL_ZONE_STYLE = 6;
        //油管频道样式
        int FEED_AD_YTB_STYLE = 7;
        //推荐卡片样式
        int FEED_AD_RECOMMEND_CARD_STYLE = 8;
        //话题页样式
        int FEED_AD_TIBT_TOPPIC_STYLE = 9;
        //社区样式
        int FEED_AD_COMMUNITY_STYLE = 10;
        //强调通栏标签样式
        int FEED_AD_STYLE_RECOMMEND_CARD_EMPHASIZE_COMMON_LABEL = 11;
        //强调通栏标题样式
        int FEED_AD_STYLE_RECOMMEND_CARD_EMPHASIZE_TITLE = 12;
        //头部样式
        int FEED_AD_STYLE_RECOMMEND_CARD_TOP_STYLE = 13;
        // 体育普通样式
        int FEED_AD_STYLE_SPORT_NORMAL_STYLE = 14;
        // 推荐卡片动态样式
        int FEED_AD_STYLE_RECOMMEND_CARD_DYNAMIC_STYLE = 15;
        //TIBT 带圆角的样式
        int FEED_AD_TIBT_TOPPIC_CORNER_STYLE = 16;
        //体育底部带按钮的样式
        int FEED_AD_SPORT_BOTTOM_ACT_BTN = 17;

        //体育底部无按钮的样式
        int FEED_AD_SPORT_BOTTOM_NO_ACT_BTN = 18;

        // 文学类普通样式
        int FEED_AD_LITERATURE_NORMAL_STYLE = 19;

        // 文学类底部固定样式
        int FEED_AD_LITERATURE_PIN_BOTTOM_STYLE = 20;

        //长视频样式
        int FEED_AD_LONG_VIDEO = 21;

        //60%大图右侧标题
        int FEED_AD_OUT_ROLL_BIG_POSTER_60_PERCENT_RIGHT_TITLE = 22;

        //60%大图顶部标题
        int FEED_AD_OUT_ROLL_BIG_POSTER_60_PERCENT_TOP_TITLE = 23;

        //70%顶部标题
        int FEED_AD_OUT_ROLL_BIG_POSTER_70_PERCENT_TOP_TITLE = 24;

        //推荐卡片倒计时样式
        int FEED_AD_STYLE_RECOMMEND_CARD_COUNTDOWN = 25;

        // 去掉广告tag标签的样式
        int FEED_AD_STYLE_SPORT_NO_AD_TAG_STYLE = 26;
        // 体育论坛详情页留资
        int FEED_AD_STYLE_SPORT_FORUM_DETAIL_LIRT_STYLE = 27;

        int FEED_AD_OUT_ROLL_MID_VIDEO_DEFAULT = 28;

        //强调平台标签样式(带反馈)
        int FEED_AD_STYLE_RECOMMEND_CARD_EMPHASIZE_COMMON_LABEL_WITH_FEEDBACK = 29;

        //强调标题样式(带反馈)
        int FEED_AD_STYLE_RECOMMEND_CARD_EMPHASIZE_TITLE_WITH_FEEDBACK = 30;

        //破窗全屏样式
        int FEED_AD_BROKEN_WINDOW_FULL_SCREEN = 31;

        //体育破窗全屏样式
        int FEED_AD_SPORT_BROKEN_WINDOW_FULL_SCREEN = 32;

        //体育点播留资样式
        int FEED_AD_STYLE_SPORT_ON_DEMAND_LIRT_1609_STYLE = 33;

        //体育带广告tag标签的样式
        int FEED_AD_STYLE_SPORT_AD_TAG_STYLE = 34;

        //体育outroll留资样式
        int FEED_AD_STYLE_SPORT_OUTROLL_LIRT_32_STYLE = 35;

        //体育outroll样式
        int FEED_AD_STYLE_SPORT_OUTROLL_7_2_STYLE = 36;
    }

    /**
     * Keeps the last height spec whose size is at most windowHeight. Example with windowHeight
     * 2000: a first spec of size 2500 is accepted because nothing is stored yet, 1800 is accepted,
     * and a later 2500 is rejected, so 1800 stays. The whole spec, including its mode, is stored.
     */
    public void checkHeight(int heightMeasureSpec) {
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 非法的值,取上一次测量的值
        if (measuredHeight > windowHeight) {
            // 第一次就非法的仍然要使用
            if (preMeasureHeightSpec == 0) {
                preMeasureHeight = measuredHeight;
                preMeasureHeightSpec = heightMeasureSpec;
            }
            // 异常情况采用上一次的值
        } else {
            preMeasureHeight = measuredHeight;
            preMeasureHeightSpec = heightMeasureSpec;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        checkHeight(heightMeasureSpec);
        // The stored spec is passed on instead of the incoming one, so an oversized height after
        // the first measure is replaced by the last accepted one.
        super.onMeasure(widthMeasureSpec, preMeasureHeightSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the spec lets the first measure after reattaching be accepted again, even if
        // oversized; preMeasureHeight is not cleared.
        preMeasureHeightSpec = 0;
    }

    /**
     * The argument is the highlight flag. It decides whether updateActionBgColor and
     * updateActionColor may use the IP theme colour.
     */
    public void updateIsHighLight(boolean visibility) {
        mIsHighlight = visibility;
    }

    public void updateActionBgColor(@ColorInt int color, float alpha) {
        // An IP theme colour wins unless the strip is highlighted, and the given colour and alpha
        // are then ignored. The nine version ignores direct colour changes.
        if (!mIsHighlight && hasIpThemeColor()) {
            updateActionButtonColorByIp();
            return;
        }
        if (isNineVersion()) {
            return;
        }
        if (mActionButtonView != null) {
            mActionButtonView.updateActionBgColor(color, alpha);
        }
    }

    public void updateActionText(String text) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionTv(text);
        }
    }

    public void updateActionColor(String color) {
        if (!mIsHighlight && hasIpThemeColor()) {
            updateActionButtonColorByIp();
            return;
        }
        if (isNineVersion()) {
            return;
        }
        if (mActionButtonView != null) {
            mActionButtonView.updateActionColor(color);
        }
    }

    public void updateActionIcon(String url, @DrawableRes int defaultIcon) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionIcon(url, defaultIcon);
        }
    }

    public void updateFeedBackIconColor(@ColorInt int mDefaultActionTitleColor) {
        if (mMoreIcon != null) {
            // The IP theme colour, when present, overrides the given default tint.
            if (mBottomItem != null && !TextUtils.isEmpty(mBottomItem.getIpThemeColor())) {
                mMoreIcon.setColorFilter(ColorUtils.parseColor(mBottomItem.getIpThemeColor()));
            }else {
                mMoreIcon.setColorFilter(mDefaultActionTitleColor);
            }
        }
    }

    public void updateAdSubTitleColor(@ColorInt int color) {
        if (mAdSubTitle != null) {
            mAdSubTitle.setTextColor(color);
        }
    }

    /**
     * The title colour is applied to the message text as well.
     */
    public void updateAdTitleColor(@ColorInt int color) {
        if (mAdTitle != null) {
            mAdTitle.setTextColor(color);
        }
        if (mAdMessage != null) {
            mAdMessage.setTextColor(color);
        }
    }

    public void updateActionSeparateBgColor(int color, float alpha) {
        if (mActionButtonSeparateBg != null) {
            Drawable drawable = mActionButtonSeparateBg.getBackground();
            // The current background is tinted and then set back, together with the view's alpha.
            mActionButtonSeparateBg.setBackground(QAdUIUtils.tintDrawable(drawable, color));
            mActionButtonSeparateBg.setAlpha(alpha);
        }
    }

    public void clearColorFilter() {
        if (mMoreIcon != null) {
            mMoreIcon.clearColorFilter();
        }
        if (mActionButtonView != null) {
            mActionButtonView.clearColorFilter();
        }

    }

    public View getAdBottomLine() {
        return mAdBottomLine;
    }

    public QAdActionButtonView getActionButton() {
        return mActionButtonView;

    }

    public ImageView getMoreIcon() {
        return mMoreIcon;

    }

    public RelativeLayout getAdTitleLayout() {
        return mAdTitleLayout;
    }

    public TXImageView getAdImageIcon() {
        return mAdImageIcon;
    }

    public TextView getAdSubTitle() {
        return mAdSubTitle;
    }

    public TextView getAdTitle() {
        return mAdTitle;
    }


    public RelativeLayout getAdBottomLayout() {
        return mAdBottomLayout;
    }

    public View getActionButtonSeparateBg() {
        return mActionButtonSeparateBg;
    }

    public LinearLayout getCommonLabelLayout() {
        return mCommonLabelLayout;
    }

    /**
     * Returns 0 when there is no item or no IP background colour; as a colour int, 0 is fully
     * transparent.
     */
    public int getIpThemeBgColor() {
        if (mBottomItem != null) {
            if (!TextUtils.isEmpty(mBottomItem.getIpThemeBgColor())) {
                return ColorUtils.parseColor(mBottomItem.getIpThemeBgColor());
            }

        }
        return 0;
    }

    /**
     * Only the title is recoloured; the subtitle and message keep their colours. The return value
     * tells the caller whether an IP colour was applied.
     */
    public boolean updateIpThemeColor() {
        if (hasIpThemeColor()) {
            if (mAdTitle != null) {
                mAdTitle.setTextColor(ColorUtils.parseColor(mBottomItem.getIpThemeColor()));
            }
            return true;
        }
        return false;
    }

    public boolean hasIpThemeColor() {
        return mBottomItem != null && !TextUtils.isEmpty(mBottomItem.getIpThemeColor());
    }

    public void updateActionButtonColorByIp() {
        if (!hasIpThemeColor()) {
            return;
        }

        if (mActionButtonView != null) {
            // The same IP colour is used for the background at 0.1 alpha and, as a string, for the
            // action text.
            int ipThemeBgColor = ColorUtils.parseColor(mBottomItem.getIpThemeColor());
            mActionButtonView.updateActionBgColor(ipThemeBgColor, 0.1f);
            mActionButtonView.updateActionColor(mBottomItem.getIpThemeColor());
        }
    }
}
