/*
 * A variant of the interactive immersive view that uses its own layout and adds a top title row.
 * After each data bind it hides the bottom bar's ad info and copies the title text into the top
 * title. It hooks into the parent's view setup, data binding, click wiring, margin and type
 * handling by calling super first and then adjusting its own views, and it reports itself as the
 * optimized style.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdInteractiveImmersiveLayoutHelper;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 沉浸式模版的优化
 */

@Deprecated
public class QAdInteractiveImmersiveOptimizeView extends QAdInteractiveImmersiveView {

    private TextView mTopTitleView;
    private LinearLayout mTopTitleLayout;

    public QAdInteractiveImmersiveOptimizeView(Context context) {
        super(context);
    }

    private void updateUI() {
        // Runs after super.setData, so mTitleView already holds the new title when the text is
        // copied.
        if (getBottomLayout() != null) {
            getBottomLayout().setAdInfoVisibility(false);
        }

        // 将标题title文案同步到顶部标题上面
        if (mTitleView != null && mTopTitleView != null) {
            mTopTitleView.setText(mTitleView.getText());
        }
    }

    @Override
    public void adjustFiveLayoutLayoutMargin(int bottomMargin) {
        super.adjustFiveLayoutLayoutMargin(bottomMargin);
        if (this.mLayoutTitle != null) {
            // The cast assumes margin-capable params; the title ends up the d16 dimension above
            // the given bottom margin.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.mLayoutTitle.getLayoutParams();
            layoutParams.bottomMargin = AppUIUtils.getDimen(R.dimen.d16) + bottomMargin;
            this.mLayoutTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getCenterTopTitleLayout() {
        return getTopTitleLayout();
    }

    @Override
    public int getResourceId() {
        return R.layout.qad_interactive_immersive_optimize_layout;
    }

    public LinearLayout getTopTitleLayout() {
        return mTopTitleLayout;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // Runs after super has stored the listener; the top title is wired only if it was found in
        // the layout, and is then passed to QAdImmersiveElementClickChecker.
        if (mTopTitleView != null) {
            setViewOnClickListener(mTopTitleView);
            QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mTopTitleView);
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The top views are looked up only after super.initView has run, since they are found in
        // the view hierarchy it sets up.
        mTopTitleLayout = findViewById(R.id.immersive_top_layout);
        mTopTitleView = findViewById(R.id.immersive_top_title_view);
    }

    @Override
    public void setImmersiveType(int immersiveType) {
        super.setImmersiveType(immersiveType);
        // 新的优化，没有圆角
        roundLayout.setRadius(0);
    }

    @Override
    public void setImmersiveViewParams(QAdInteractiveImmersiveLayoutHelper helper) {
        super.setImmersiveViewParams(helper);
        if (helper != null) {
            // Top title params are applied only when a helper is given, after the parent has
            // applied its own.
            helper.setTopTitleLayoutParams(mTopTitleView);
        }
    }

    @Override
    public void setTVUserLayoutParams(@NonNull RelativeLayout.LayoutParams params) {
        // The top margin is forced to 0 before the parent applies the params, overriding whatever
        // value the caller set.
        params.topMargin = 0;
        super.setTVUserLayoutParams(params);
    }


    @Override
    public void setData(QAdImmersiveItem data) {
        super.setData(data);
        updateUI();
    }

    @Override
    public boolean isImmersiveOptimizeStyle() {
        return true;
    }
}
