/*
 * Builds and drives an interactive immersive ad card. It inflates one layout and binds a
 * QAdImmersiveItem into the title, the label chips, the poster and the user name. It repositions
 * child views for the vertical or horizontal style, and for the first- or second-level style,
 * through layout helper objects. A hot-area rectangle based on screen size is recomputed on every
 * layout; dispatchTouchEvent records each touch, and a press that starts inside the rectangle
 * makes the whole view clickable so the click goes to the hot-area view and is reported as a
 * poster click. Call registerQAdFeedViewListener before initFeedClickListener, and changeStyle
 * before setData; setImmersiveType run after setData hides the labels in the vertical style unless
 * the optimization theme applies.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adinfo.immersivehotarea.QAdImmersiveHotAreaConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.immersive.interactive.IQAdFeedImmersiveViewListener;
import com.tencent.qqlive.qaduikit.immersive.interactive.IQAdInteractiveImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveEndMaskView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveProgressView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveRightFloatView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveVideoRootLayout;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveHorizontalLayoutHelper;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveLayoutHelper;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveVerticalLayoutHelper;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root view of the immersive ad; its public child fields are filled by initView during
 * construction and are exposed through the IQAdInteractiveImmersiveView getters so other code can
 * reach them.
 */
@Deprecated
public class QAdInteractiveImmersiveView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams>
        implements IQAdInteractiveImmersiveView {
    public ImageView bgImageView;
    public TXImageView contentImageView;
    public RoundRelativeLayout mVideoRootView;
    public QAdInteractiveVideoRootLayout mVideoView;
    public RoundRelativeLayout roundLayout;
    public SpanSequenceTextView mTitleView;
    public TextView mTVUserName;
    /**
     * Replaced in initHotArea by getHotAreaConfig(), so an override of that method decides the
     * effective settings; the initializer value is seen only until the constructor body runs.
     */
    public QAdImmersiveHotAreaConfig hotAreaConfig = new QAdImmersiveHotAreaConfig(QAdFeedAdConfig.sImmersiveVerticalHotAreaConfig);
    /**
     * Hot-area bounds in pixels, measured from the screen size rather than this view's size;
     * calculateHotArea refreshes them on each layout, and they are tested against the recorded
     * down point.
     */
    public Rect rootViewRectArea = new Rect();
    /**
     * Holds the latest down and up coordinates, relative to this view's window position; the same
     * object is handed to the listener on every dispatched event.
     */
    private QAdExtraInfo qAdExtraInfo = new QAdExtraInfo();
    public QAdInteractiveImmersiveProgressView videoProgressbar;
    public LinearLayout mLayoutTitle;
    public LinearLayout labelLayout;

    public QAdInteractiveImmersiveThreeCardView bottomLayout;
    public QAdInteractiveImmersiveEndMaskView endMaskLayout;

    public ImageView mImmersiveADIcon;

    public ImageView mImageViewReturn;
    public View mHotAreaView;

    public QAdImmersiveItem qAdItem;

    // 是否二跳沉浸式
    public boolean mIsSecondImmersive = false;
    // 二跳是否横屏样式
    public boolean isUI9;
    // 开屏、插屏、或者无
    public QAdFeedConfigDefine.AdImmersiveScene mScene;
    /**
     * Last value passed to setImmersiveType; 4 selects the vertical layout and any other value the
     * horizontal one.
     */
    public int mAdImmersiveType;
    private QAdInteractiveImmersiveRightFloatView  rightLayout;
    /**
     * Attached to the whole view only while a press began inside the hot area; it wraps the
     * hot-area dispatch in the event collector's before and after click hooks, so the click is
     * tracked like a direct view click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            maybeTriggerHotClick();
            EventCollector.getInstance().onViewClicked(view);
        }
    };
    private static final String TAG = "QAdInteractiveImmersiveView";
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Upper bound on the summed character count of the shown common labels; the label that pushes
     * the total past it, and every label after it, is dropped.
     */
    private static final int MAX_SUPPORT_LABEL_COUNT = 16;

    /**
     * Corner radius for the vertical style, set to 12dp in init and applied only when
     * updateSubView picks the vertical layout.
     */
    private int layoutVerticalRadius;

    private IQAdFeedImmersiveViewListener iQAdFeedViewListener;

    public static int TITLE_VIEW_TOP_PADDING = QAdUIUtils.dip2px(12);

    /**
     * Every constructor calls init, which inflates the layout and reads the hot-area config;
     * because this runs during construction, subclass overrides of getResourceId or
     * getHotAreaConfig execute before that subclass's own field initializers.
     */
    public QAdInteractiveImmersiveView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Icon placed before the promotional text; changeStyle swaps it between the first- and
     * second-level versions, and setTitle reads it only when it builds spans, so a style change
     * appears after the next setData.
     */
    private int mLabelIcon = R.drawable.qad_icon_new_immersive_title_label;
    private Drawable getDrawable(@DrawableRes int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    /**
     * Container whose bottom margin is recomputed by adjustFiveLayoutLayoutMargin.
     */
    private ViewGroup mFiveElementLayout;

    public QAdInteractiveImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdInteractiveImmersiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Click listener for the promotional span in the title; setTitle creates a fresh one per
     * binding, so hasBindReport starts false for each new item.
     */
    public class ClickSpanListener implements SpanSequenceTextView.CustomClickSpanListener {
        /**
         * Becomes true only if a feed click listener existed at bind time, so a span clicked
         * before one is set tries to bind again on the next click.
         */
        public boolean hasBindReport = false;

        private ClickSpanListener() {
        }

        @Override
        public void onBindReport(View view) {
            if (mOnFeedClickListener != null) {
                mOnFeedClickListener.onBindReport(view);
                hasBindReport = true;
            }
        }

        @Override
        public void onSpanClick(View view) {
            // 开始绑定上报
            if (!hasBindReport) {
                onBindReport(view);
            }

            // The report binding above has already run, so binding happens even when the checker
            // drops the click itself.
            if (!QAdImmersiveElementClickChecker.checkViewClickEnable(view)) {
                return;
            }
            // 处理点击
            if (null != mOnClickListener) {
                mOnClickListener.onClick(view);
            }
        }
    }

    // 设置“commonLabels”展示
    private void setLabel() {
        if (labelLayout == null) {
            return;
        }

        // Hides the container and every child first, so labels from a previous item never linger
        // when the new item has fewer labels or none.
        labelLayout.setVisibility(View.GONE);
        setCommonLabelLayoutChildGone();

        if (qAdItem == null) {
            return;
        }
        List<String> commonLabels = qAdItem.getCommonLabels();
        if (commonLabels == null || commonLabels.size() == 0) {
            return;
        }

        // The container becomes visible once the list is non-empty, even if every label is later
        // skipped; for example, a list holding one 20-character label leaves it visible with no
        // child shown.
        labelLayout.setVisibility(View.VISIBLE);

        int labelCount = labelLayout.getChildCount();
        // 已经用过的label个数
        int usedLabelCount = 0;
        // 所有labels的长度
        int allLabelLength = 0;

        // Fills child slots in order. With three child TextViews and labels "abcdefgh", "",
        // "ijklmn", "opq": the first takes slot 0 (total 8), the empty one is skipped without
        // taking a slot, the third takes slot 1 (total 14), and the fourth would make 17 > 16, so
        // the loop ends with two labels shown.
        for (String commonLabel : commonLabels) {
            if (usedLabelCount >= labelCount) {
                return;
            }

            if (TextUtils.isEmpty(commonLabel)) {
                continue;
            }

            allLabelLength += commonLabel.length();
            if (allLabelLength > MAX_SUPPORT_LABEL_COUNT) {
                return;
            }

            View childAt = labelLayout.getChildAt(usedLabelCount);
            // A child that is not a TextView still uses up a slot, because usedLabelCount advances
            // either way.
            if (childAt instanceof TextView) {
                childAt.setVisibility(VISIBLE);
                ((TextView) childAt).setText(commonLabel);
            }

            usedLabelCount++;
        }
    }

    /**
     * 将labels的所有子View设置为不可见
     */
    private void setCommonLabelLayoutChildGone() {
        // Walks only direct children; setLabel depends on this so that each slot starts hidden.
        int childCount = labelLayout.getChildCount();
        for (int usedLabelCount = 0; usedLabelCount < childCount; usedLabelCount++) {
            View childAt = labelLayout.getChildAt(usedLabelCount);
            if (childAt != null) {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    private void setPosterImage() {
        if (qAdItem != null && contentImageView != null) {
            // Nothing is reset when the item or the image view is null, so a previous poster stays
            // in place.
            contentImageView.updateImageView(qAdItem.getPosterUrl(),  R.drawable.bg_transparent_default);
        }
    }

    private void setTitle() {
        if (qAdItem == null || mTitleView == null) {
            return;
        }
        // 修改文本格式，标题左边固定为广告标签，右边支持普通文本和可点击的btnTitle
        List<SpanSequenceTextView.MarginSpan> marginSpans = new ArrayList<>();

        // 普通样式
        if (!StringUtils.isEmpty(qAdItem.getPromotionalLabel())) {
            // 广告标签
            marginSpans.add(
                    new SpanSequenceTextView.DrawableMarginSpan(
                            0, QAdUIUtils.dip2px(16), getDrawable(mLabelIcon)));
            // 可点击的btnTitle
            SpanSequenceTextView.MarginSpan marginSpan = new SpanSequenceTextView.TextMarginSpan(
                    QAdUIUtils.dip2px(6), qAdItem.getPromotionalLabel(), ColorUtils.getColor(R.color.skin_cb));
            // Of the three spans built in this branch, only the promotional text span is given a
            // click listener.
            marginSpan.setOnClickListener(new ClickSpanListener());
            marginSpans.add(marginSpan);
            // 普通文本
            marginSpans.add(
                    new SpanSequenceTextView.TextMarginSpan(
                            QAdUIUtils.dip2px(6), qAdItem.getPosterTitle(), ColorUtils.getColor(R.color.skin_cf1)));
        } else {
            // 普通文本
            marginSpans.add(
                    new SpanSequenceTextView.TextMarginSpan(
                            0, qAdItem.getPosterTitle(), ColorUtils.getColor(R.color.skin_cf1)));
        }
        // Replaces the whole title; an item without a promotional label shows just the poster
        // title, with a zero leading value instead of 6dp.
        mTitleView.setRichText(marginSpans);
    }

    public void init(Context context) {
        initView(context);
        layoutVerticalRadius = QAdUIUtils.dip2px(12);
    }

    /**
     * Overridable layout id; a replacement layout must still hold every id that initView looks up,
     * with compatible view types, or the casts there fail.
     */
    public int getResourceId() {
        return R.layout.qad_interactive_immersive_layout;
    }

    public void initView(Context context) {
        // Inflates with this view as the parent, so every view found below is a descendant of this
        // one.
        RelativeLayout.inflate(context, getResourceId(), this);
        mHotAreaView = findViewById(R.id.qad_immersive_hot_area_view);
        bgImageView = (ImageView) findViewById(R.id.immersive_bg_view);
        contentImageView = (TXImageView) findViewById(R.id.immersive_image_view);
        mVideoRootView = findViewById(R.id.immersive_video_root);
        mVideoView = (QAdInteractiveVideoRootLayout) findViewById(R.id.immersive_video);
        mTitleView = (SpanSequenceTextView) findViewById(R.id.immersive_title_view);
        mLayoutTitle = (LinearLayout) findViewById(R.id.immersive_title_layout);

        videoProgressbar = (QAdInteractiveImmersiveProgressView) findViewById(R.id.immersive_progress_bar);
        rightLayout =(QAdInteractiveImmersiveRightFloatView) findViewById(R.id.immersive_right_layout);

        labelLayout = (LinearLayout) findViewById(R.id.immersive_label_layout);

        bottomLayout = (QAdInteractiveImmersiveThreeCardView) findViewById(R.id.immersive_bottom_layout);
        endMaskLayout = (QAdInteractiveImmersiveEndMaskView) findViewById(R.id.immersive_end_mask_layout);

        roundLayout = findViewById(R.id.immersive_round_layout);
        mImageViewReturn = (ImageView) findViewById(R.id.mImageViewReturn);
        mTVUserName = (TextView) findViewById(R.id.immersive_user_name);
        mImmersiveADIcon = (ImageView) findViewById(R.id.immersive_ad_icon);

        mFiveElementLayout = (ViewGroup) findViewById(R.id.five_ele_layout);

        // Runs after the views are found, so the hot-area config is in place before the first
        // onLayout computes the rectangle.
        initHotArea();
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        // The children receive mOnFeedClickListener as it reads after the superclass call, so this
        // override must keep calling super first.
        super.initFeedClickListener(onFeedClickListener);
        bottomLayout.initFeedClickListener(mOnFeedClickListener);
        endMaskLayout.initFeedClickListener(mOnFeedClickListener);
        rightLayout.initFeedClickListener(mOnFeedClickListener);

        setViewOnClickListener(
                mTitleView,
            labelLayout,
            endMaskLayout,
            mTVUserName,
            mImageViewReturn,
            mImmersiveADIcon,
            mHotAreaView
        );
        // 按需禁止标题、用户名和标签的点击
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(
                mTitleView,
                mTVUserName,
                labelLayout
        );

        // Comes last so the hot-area report binding sees the feed listener; the rectangle update
        // reaches the view listener only if registerQAdFeedViewListener was called before this.
        initHotAreaClickListener();
    }

    public void setIsUI9(boolean isUI9) {
        this.isUI9 = isUI9;
    }

    public void setScene(QAdFeedConfigDefine.AdImmersiveScene scene) {
        this.mScene = scene;
    }

    @Override
    public ViewGroup getFiveElementLayout() { return mFiveElementLayout; }

    @Override
    public void setImmersiveType(int immersiveType) {
        updateSubView(immersiveType);
    }

    @Override
    public void setAdIconIsShow(boolean isShow) {
        if (null == mImmersiveADIcon) {
            return;
        }

        // GONE rather than INVISIBLE, so the hidden icon also stops taking layout space.
        if (isShow) {
            mImmersiveADIcon.setVisibility(VISIBLE);
        } else {
            mImmersiveADIcon.setVisibility(GONE);
        }
    }

    @Override
    public void setVideoPauseIconShow(boolean isShow) {
        if (isShow){
            mVideoView.showPauseIcon();
        } else {
            mVideoView.hidePauseIcon();
        }
    }

    public void setTVUserLayoutParams(@NonNull final RelativeLayout.LayoutParams layoutParams) {
        mTVUserName.setLayoutParams(layoutParams);
    }

    public void setTVUserName() {
        if (qAdItem != null && mTVUserName != null && !TextUtils.isEmpty(qAdItem.getHeadTitle())) {
            // Adds an @ prefix; when the head title is empty, the earlier text is left unchanged.
            mTVUserName.setText("@" + qAdItem.getHeadTitle());
        }
    }

    /**
     * Records the type and picks a vertical or horizontal layout helper, then applies the radius,
     * label visibility and user-name margin for that style.
     */
    private void updateSubView(int immersiveType) {
        mAdImmersiveType = immersiveType;

        // The top margin is reset to d06 on every call before anything is added, so repeated calls
        // do not stack the extra second-level spacing.
        RelativeLayout.LayoutParams userLp = (RelativeLayout.LayoutParams) mTVUserName.getLayoutParams();
        userLp.topMargin = AppUIUtils.getDimen(R.dimen.d06);

        // Stays false when no item is bound yet, so calling this before setData always lays out
        // without the optimization theme.
        boolean shouldUseOptimizationThemeStyle = false;
        if (qAdItem != null) {
            shouldUseOptimizationThemeStyle = qAdItem.shouldUseOptimizationThemeStyle();
        }
        QAdInteractiveImmersiveLayoutHelper layoutHelper;
        // 4 为竖版沉浸式
        if (4 == immersiveType) {
            layoutHelper = new QAdInteractiveImmersiveVerticalLayoutHelper(getContext(), mIsSecondImmersive);
            if (!shouldUseOptimizationThemeStyle) {
                // Hides labels that setLabel may have shown; if setData runs after this call, the
                // labels can reappear.
                labelLayout.setVisibility(View.GONE);
            }

            roundLayout.setRadius(layoutVerticalRadius, 3);
            // 二跳沉浸样式时，加大用户名的上边距
            if (mIsSecondImmersive) {
                userLp.topMargin += AppUIUtils.getDimen(R.dimen.d20);
            }
        }
        else {
            layoutHelper = new QAdInteractiveImmersiveHorizontalLayoutHelper(getContext(), mIsSecondImmersive);
            // The horizontal style uses square corners.
            roundLayout.setRadius(0);
        }

        // The helper is fully configured before setImmersiveViewParams uses it to apply child
        // layout params.
        layoutHelper.setShouldUseOptimizationThemeStyle(shouldUseOptimizationThemeStyle);
        layoutHelper.setIsUI9(isUI9);
        layoutHelper.setScene(mScene);

        setImmersiveViewParams(layoutHelper);

        setTVUserLayoutParams(userLp);
    }

    @Override
    public TextView getVideoProgressTxt() {
        // Returns null here, so callers must cope with having no progress text view.
        return null;
    }

    @Override
    public ImageView getBgImageView() {
        return bgImageView;
    }

    @Override
    public TXImageView getContentImageView() {
        return contentImageView;
    }

    @Override
    public TextView getTVUserName() {
        return mTVUserName;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return mLayoutTitle;
    }

    @Override
    public LinearLayout getLabelLayout() {
        return labelLayout;
    }

    @Override
    public RelativeLayout getVideoRootLayout() {
        return mVideoRootView;
    }

    @Override
    public RelativeLayout getVideoLayout() {
        return mVideoView;
    }

    @Override
    public QAdInteractiveImmersiveProgressView getVideoProgressbar() {
        return videoProgressbar;
    }

    @Override
    public QAdInteractiveImmersiveThreeCardView getBottomLayout() {
        return bottomLayout;
    }

    @Override
    public QAdInteractiveImmersiveEndMaskView getEndMaskLayout() {
        return endMaskLayout;
    }

    @Override
    public QAdInteractiveImmersiveRightFloatView getRightLayout() {
        return rightLayout;
    }

    /**
     * Hands each child's layout params to the helper; a null helper leaves the current layout
     * untouched.
     */
    public void setImmersiveViewParams(QAdInteractiveImmersiveLayoutHelper helper) {
        if (helper == null) {
            return;
        }
        helper.setVideoRootLayoutParams(mVideoRootView);
        helper.setTitleLayoutParams(mLayoutTitle);
        helper.setRightLayoutParams(rightLayout);
        helper.setLabelLayoutParams(labelLayout);
        helper.setBottomLayoutParams(bottomLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Turns raw screen coordinates into offsets from this view's position in its window. For
        // example, a raw down at (500, 1200) on a view at window location (0, 200) stores downX
        // 500 and downY 1000.
        int[] pos = new int[2];
        getLocationInWindow(pos);
        int offSetX = pos[0];
        int offSetY = pos[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored before maybeSetPosterClickable runs, because that
                // method tests it against the hot area.
                qAdExtraInfo.downX = (int) event.getRawX() - offSetX;
                qAdExtraInfo.downY = (int) event.getRawY() - offSetY;
                //处理点击
                maybeSetPosterClickable();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is recorded like up, so upX and upY hold the end of the last gesture whether
            // or not it completed.
            case MotionEvent.ACTION_CANCEL:
                qAdExtraInfo.upX = (int) event.getRawX() - offSetX;
                qAdExtraInfo.upY = (int) event.getRawY() - offSetY;
                break;
        }
        // The listener is notified on every action, moves included, with the last stored down and
        // up values.
        if (iQAdFeedViewListener != null) {
            iQAdFeedViewListener.onTouch(qAdExtraInfo);
        }
        // Calling super after maybeSetPosterClickable means the click listener, which also marks
        // the view clickable, is already attached when the down event reaches this view's own
        // touch handling, so the same gesture can end in a click.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sets the flag that updateSubView and adjustFiveLayoutLayoutMargin read later, so call this
     * before them; both branches assign every affected value, so repeated calls with the same flag
     * give the same result.
     */
    @Override public void changeStyle(boolean isSecondImmersive) {
        this.mIsSecondImmersive = isSecondImmersive;
        RelativeLayout.LayoutParams layoutParam;
        if (isSecondImmersive) {
            mLabelIcon = R.drawable.qad_icon_new_second_immersive_title_label;
            mImageViewReturn.setVisibility(VISIBLE);
            // Title size, gravity and font padding are left alone when the optimize style is on.
            if (!isImmersiveOptimizeStyle()) {
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUIUtils.getDimen(R.dimen.d18));
                mTitleView.setGravity(Gravity.TOP);
                mTitleView.setIncludeFontPadding(false);
            }
            layoutParam = (RelativeLayout.LayoutParams) videoProgressbar.getLayoutParams();
            layoutParam.leftMargin = AppUIUtils.getDimen(R.dimen.d16);
            layoutParam.rightMargin = AppUIUtils.getDimen(R.dimen.d16);
            layoutParam.bottomMargin = AppUIUtils.getDimen(R.dimen.d12);
            videoProgressbar.setLayoutParams(layoutParam);

            layoutParam = (RelativeLayout.LayoutParams) roundLayout.getLayoutParams();
            layoutParam.bottomMargin = 0;
            roundLayout.setLayoutParams(layoutParam);

            layoutParam = (RelativeLayout.LayoutParams) endMaskLayout.getLayoutParams();
            layoutParam.bottomMargin = 0;
            endMaskLayout.setLayoutParams(layoutParam);
        } else {
            mLabelIcon = R.drawable.qad_icon_new_immersive_title_label;
            mImageViewReturn.setVisibility(GONE);
            if (!isImmersiveOptimizeStyle()) {
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUIUtils.getDimen(R.dimen.d15));
                mTitleView.setGravity(Gravity.CENTER_VERTICAL);
                mTitleView.setIncludeFontPadding(true);
            }
            layoutParam = (RelativeLayout.LayoutParams) videoProgressbar.getLayoutParams();
            layoutParam.leftMargin = 0;
            layoutParam.rightMargin = 0;
            layoutParam.bottomMargin = 0;
            videoProgressbar.setLayoutParams(layoutParam);

            layoutParam = (RelativeLayout.LayoutParams) roundLayout.getLayoutParams();
            layoutParam.bottomMargin = AppUIUtils.getDimen(R.dimen.d16);
            roundLayout.setLayoutParams(layoutParam);

            layoutParam = (RelativeLayout.LayoutParams) endMaskLayout.getLayoutParams();
            layoutParam.bottomMargin = AppUIUtils.getDimen(R.dimen.d16);
            endMaskLayout.setLayoutParams(layoutParam);
        }
    }

    /**
     * Always false here; a subclass can override it to keep changeStyle from changing the title
     * text.
     */
    public boolean isImmersiveOptimizeStyle() {
        return false;
    }

    @Override
    public void adjustFiveLayoutLayoutMargin(int bottomMargin) {
        // The five-element bottom margin ignores the argument: it is d03 + d08, plus d12 in the
        // second-level style or d16 otherwise. Only the bottom card and the right float view
        // follow bottomMargin, offset by d16 and d02.
        int normalBottomMargin = AppUIUtils.getDimen(R.dimen.d03);

        int adsLabelLayoutHeight = AppUIUtils.getDimen(R.dimen.d08);

        int normalFiveLayoutBottomMargin = mIsSecondImmersive ? AppUIUtils.getDimen(R.dimen.d12) : AppUIUtils.getDimen(R.dimen.d16);

        int fiveLayoutBottomMargin = normalBottomMargin
                + normalFiveLayoutBottomMargin + adsLabelLayoutHeight;

        RelativeLayout.LayoutParams mFiveLayoutParams = (RelativeLayout.LayoutParams)mFiveElementLayout.getLayoutParams();
        mFiveLayoutParams.bottomMargin = fiveLayoutBottomMargin;

        if (bottomLayout != null) {
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin + AppUIUtils.getDimen(R.dimen.d16);
            bottomLayout.setLayoutParams(layoutParams);
        }

        if (rightLayout != null) {
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin + AppUIUtils.getDimen(R.dimen.d02);
            rightLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 热区配置
     */
    public QAdImmersiveHotAreaConfig getHotAreaConfig() {
        // Builds a new config from the shared static vertical settings on every call; subclasses
        // can override this to use other settings.
        return new QAdImmersiveHotAreaConfig(QAdFeedAdConfig.sImmersiveVerticalHotAreaConfig);
    }

    public View getCenterTopTitleLayout() {
        return null;
    }

    public void showTopTitleView(boolean isShow) {
    }

    /**
     * Stores the config first so that enableHotArea can read it. In debug builds,
     * setWillNotDraw(false) makes the framework call onDraw for this container, which a ViewGroup
     * skips by default.
     */
    public void initHotArea() {
        hotAreaConfig = getHotAreaConfig();
        if (!enableHotArea()) {
            return;
        }
        if (QADUtilsConfig.isDebug()) {
            setWillNotDraw(false);
        }
    }

    public void initHotAreaClickListener() {
        // Does nothing when the config disables the hot area or no feed listener has been set yet.
        if (!hotAreaConfig.enableConfigHotArea()) {
            return;
        }
        if (mOnFeedClickListener == null) {
            return;
        }
        //绑定热区上报信息
        mOnFeedClickListener.onBindReport(mHotAreaView);
        //更新外部热区区域
        if (iQAdFeedViewListener != null && enableHotArea()) {
            iQAdFeedViewListener.onHotAreaUpdate(rootViewRectArea);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The rectangle is recomputed after every layout pass, so a new screen size is picked up
        // at the next layout.
        calculateHotArea();
    }

    public boolean enableHotArea() {
        //没有热区配置时不启用热区
        if (hotAreaConfig == null) {
            return false;
        }
        return hotAreaConfig.enableConfigHotArea();
    }

    public void calculateHotArea() {
        // 未启用热区策略，直接返回
        if (!enableHotArea()) {
            return;
        }
        // 获取需要检测的区域
        rootViewRectArea.left = (int) (hotAreaConfig.hotAreaMarginLeftPercent() * AppUIUtils.getScreenWidth());
        rootViewRectArea.right = (int) (AppUIUtils.getScreenWidth() - AppUIUtils.getScreenWidth() * hotAreaConfig.hotAreaMarginRightPercent());
        rootViewRectArea.bottom = (int) (AppUIUtils.getScreenHeight() - hotAreaConfig.hotAreaMarginBottomPercent() * AppUIUtils.getScreenHeight());
        rootViewRectArea.top = (int) (rootViewRectArea.bottom - hotAreaConfig.hotAreaHeightPercent() * AppUIUtils.getScreenHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void drawDebugRect(Canvas canvas) {
        // Allocates a new Paint on each call and fills the hot-area rectangle in this view's
        // canvas coordinates.
        Paint debugPaint = new Paint();
        debugPaint.setColor(0x99FFFF00);
        debugPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rootViewRectArea.left, rootViewRectArea.top, rootViewRectArea.right, rootViewRectArea.bottom, debugPaint);
    }

    /**
     * A down point inside the rectangle attaches clickListener; a point outside detaches it, so
     * the press is not consumed as a hot-area click.
     */
    public void maybeSetPosterClickable() {
        if (!enableHotArea()) {
            return;
        }
        boolean isInHotArea = ImmersiveHotAreaKt.isInHotArea(rootViewRectArea, qAdExtraInfo.downX, qAdExtraInfo.downY);
        if (isInHotArea) {
            setOnClickListener(clickListener);
        } else {
            // Clearing the listener alone does not reset the clickable flag, hence the explicit
            // setClickable(false).
            setOnClickListener(null);
            setClickable(false);
        }
    }

    /**
     * Called from clickListener and uses the down point, not the up point, so a press that starts
     * in the area counts wherever it is released within the view.
     */
    public void maybeTriggerHotClick() {
        if (!enableHotArea()) {
            return;
        }
        //结束页过滤
        if (endMaskLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        boolean isInHotArea = ImmersiveHotAreaKt.isInHotArea(rootViewRectArea, qAdExtraInfo.downX, qAdExtraInfo.downY);
        // Reports the poster click first, then runs the hot-area view's own listener through
        // callOnClick, which invokes that listener directly without a real touch.
        if (isInHotArea && mOnFeedClickListener != null) {
            //发送自定义热区点击事件埋点
            iQAdFeedViewListener.onPosterClick(true);
            mHotAreaView.callOnClick();
        }
    }

    @Override
    public void registerQAdFeedViewListener(IQAdFeedImmersiveViewListener iQAdFeedViewListener) {
        // Touches are forwarded only after registration, and the hot-area rectangle update is sent
        // only if this runs before initFeedClickListener.
        this.iQAdFeedViewListener = iQAdFeedViewListener;
    }

    @Override
    public void setData(QAdImmersiveItem data) {
        // The item is stored before the setters run, since each of them reads qAdItem; the title
        // also depends on the icon chosen by an earlier changeStyle.
        this.qAdItem = data;
        // 设置标题
        setTitle();
        // 设置标签
        setLabel();
        // 设置海报
        setPosterImage();
        // 设置用户名
        setTVUserName();
    }
}
