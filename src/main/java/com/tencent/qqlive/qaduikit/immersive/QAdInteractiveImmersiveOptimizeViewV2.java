/*
 * Lays out an optimized immersive ad view that replaces the parent's title area with a top title
 * block. setData copies the title text into the top title view and hides the label, user name and
 * title layout. setImmersiveType sets the corner radius to zero and sets the title's visibility.
 * For the UI9 channel scene with type 3, it also waits for the first pre-draw to pick a one-line
 * or two-line size and top margin. Clicks on the top title join the parent's click handling, and
 * the ad icon is hidden whatever the caller asks.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveLayoutHelper;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;

public class QAdInteractiveImmersiveOptimizeViewV2 extends QAdInteractiveImmersiveViewV2 {

    private LinearLayout mTopTitleLayout;
    private TextView mTopTitleView;

    public QAdInteractiveImmersiveOptimizeViewV2(Context context) {
        super(context);
    }

    @Override
    public boolean isImmersiveOptimizeStyle() {
        return true;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener mOnFeedClickListener) {
        super.initFeedClickListener(mOnFeedClickListener);
        // mTopTitleView is assigned only in initView, so if the layout has no such view, only the
        // parent's listeners are set.
        if (this.mTopTitleView == null) {
            return;
        }

        setViewOnClickListener(this.mTopTitleView);
        // 防误触，按需禁止文案区点击
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(this.mTopTitleView);
    }

    @Override
    public void initView(Context context) {
        // The lookups below run only after the parent's initView has finished.
        super.initView(context);
        this.mTopTitleLayout = this.findViewById(R.id.immersive_top_layout);
        this.mTopTitleView = this.findViewById(R.id.immersive_top_title_view);
    }

    @Override
    public int getResourceId() {
        return R.layout.qad_interactive_immersive_optimize_layout_v2;
    }

    /**
     * 利益点不在顶部展示
     */
    public void updateTopTitle() {
        // The title view is made VISIBLE only when all three hold: this is a second immersive, the
        // type is 4 and the item allows a top title for SOV. Otherwise it is INVISIBLE, which
        // keeps its space. Example: second immersive, type 4, qAdItem null gives INVISIBLE.
        mLayoutTitle.setVisibility(View.VISIBLE);
        boolean isOneImmersiveForSOV =
                this.mIsSecondImmersive && 4 == this.mAdImmersiveType;
        if (isOneImmersiveForSOV && this.qAdItem != null && this.qAdItem.isEnableShowTopTitleForSOV()) {
            this.mTitleView.setVisibility(View.VISIBLE);
        } else {
            this.mTitleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setImmersiveViewParams(QAdInteractiveImmersiveLayoutHelper helper) {
        super.setImmersiveViewParams(helper);
        // The parent has already used the helper, and the top title parameters are applied here
        // only when it is non-null.
        if (helper != null) {
            helper.setTopTitleLayoutParams(this.mTopTitleView);
        }
    }

    @Override
    public void setData(QAdImmersiveItem adData) {
        super.setData(adData);
        // The parent fills these views first, and they are then hidden because this style shows
        // the title only through the top title view.
        labelLayout.setVisibility(GONE);
        mTVUserName.setVisibility(GONE);
        mLayoutTitle.setVisibility(GONE);
        if (this.mTitleView != null && this.mTopTitleView != null) {
            // Max lines goes back to 2 on every setData, because adjustTitleUi9Line1 may have cut
            // it to 1 for an earlier item.
            this.mTopTitleView.setMaxLines(2);
            this.mTopTitleView.setText(this.mTitleView.getText());
        }
    }

    @Override
    public void setImmersiveType(int mAdImmersiveType) {
        super.setImmersiveType(mAdImmersiveType);
        // This runs after the parent, so the zero radius overrides whatever the parent set, and
        // the top title and UI9 steps see the new type.
        roundLayout.setRadius(0);
        updateTopTitle();
        adjustLayoutWhenHorizontalVideoUI9();
    }

    /**
     * 横版视频适配ui9，顶部文案区位置根据标题文案行数变化
     * 标题文案只有1行，距离顶部174，文字大小d22；标题文案是2行，距离顶部156，文字大小d20
     */
    private void adjustLayoutWhenHorizontalVideoUI9() {
        if (!isUI9) {
            return;
        }

        // Only the channel scene with immersive type 3 is adjusted, and every other combination
        // keeps the XML layout.
        if (this.mScene != QAdFeedConfigDefine.AdImmersiveScene.AD_IMMERSIVE_CHANNEL ||
                this.mAdImmersiveType != 3) {
            return;
        }

        // Clearing the minimum height lets the block shrink to fit the repositioned title.
        mTopTitleLayout.setMinimumHeight(0);

        if (this.mTitleView == null || this.mTopTitleView == null) {
            return;
        }

        // 绘制前根据标题行数调整
        this.mTopTitleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so each setImmersiveType call adjusts at most
                // once.
                mTopTitleView.getViewTreeObserver().removeOnPreDrawListener(this);

                if (mTopTitleView.getLineCount() > 1) {
                    adjustTitleUi9Line2();
                } else {
                    adjustTitleUi9Line1();
                }
                // Returning true lets this frame draw, and the new margin and size request a fresh
                // layout.
                return true;
            }
        });
    }

    /**
     * 标题轴文案只有一行
     */
    private void adjustTitleUi9Line1() {
        mTopTitleView.setMaxLines(1);
        // 顶端标题文案位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopTitleView.getLayoutParams();
        // A one-line title sits lower, at 174dp from the top, and uses the larger d22 size. The
        // cast assumes the title's parent is a LinearLayout.
        layoutParams.topMargin = AdCoreUtils.dip2px(174);
        mTopTitleView.setLayoutParams(layoutParams);

        // 顶端标题文案字体 d22
        mTopTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.d22));
    }

    /**
     * 标题轴文案有两行
     */
    private void adjustTitleUi9Line2() {
        mTopTitleView.setMaxLines(2);
        // 顶端标题文案位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopTitleView.getLayoutParams();
        // A two-line title moves up to 156dp, 18dp higher than the one-line case, and uses the
        // smaller d20 size.
        layoutParams.topMargin = AdCoreUtils.dip2px(156);
        mTopTitleView.setLayoutParams(layoutParams);

        // 顶端标题文案字体 d20
        mTopTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.d20));
    }

    @Override
    public View getCenterTopTitleLayout() {
        return this.mTopTitleLayout;
    }

    @Override
    public void setAdIconIsShow(boolean isAdIcon) {
        if (this.mImmersiveADIcon == null) {
            return;
        }
        // isAdIcon is ignored, and the icon is always GONE when the view exists.
        this.mImmersiveADIcon.setVisibility(View.GONE);
    }
}
