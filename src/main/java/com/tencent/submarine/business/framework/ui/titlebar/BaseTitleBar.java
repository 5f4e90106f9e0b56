/*
 * A title bar that inflates a fixed layout holding back, title and tool slots plus a bottom
 * divider. Callers pass in IBackView, ITitleView and IToolView implementations. Each setter stores
 * the object, adds the view it provides to the matching container and sets up the container's
 * click handling. Back and title listeners are read once, when their setter runs. Tool clicks go
 * through an inner listener that asks the tool view for its listener on every click. The divider
 * starts hidden, and showDivide links its visibility to the bar's bottom margin.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.business.framework.R;

public class BaseTitleBar extends FrameLayout {

    private View rootView;

    private IBackView backView;

    private ITitleView titleView;

    private IToolView toolView;

    private ViewGroup backViewContainer;

    private ViewGroup titleViewContainer;

    private ViewGroup toolViewContainer;

    private View titleDivide;

    public BaseTitleBar(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Runs from every constructor. With attachToRoot true, the inflated layout becomes this bar's
     * children and inflate returns the bar itself, so the lookups below search those children.
     */
    private void initView(Context context, Object attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this,
                true);
        backViewContainer = rootView.findViewById(R.id.back_view_container);
        titleViewContainer = rootView.findViewById(R.id.title_view_container);
        toolViewContainer = rootView.findViewById(R.id.tool_view_container);
        titleDivide = rootView.findViewById(R.id.title_divide);
        showDivide(false);
    }

    public IBackView getBackView() {
        return backView;
    }

    public ITitleView getTitleView() {
        return titleView;
    }

    public IToolView getToolView() {
        return toolView;
    }

    /**
     * backView must be non-null. The container is not cleared first, so a second call adds another
     * view. The listener is read now, so set it on the back view before calling this.
     */
    public void setBackView(IBackView backView) {
        this.backView = backView;
        View view = backView.provideBackView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        backViewContainer.addView(view);
        backViewContainer.setOnClickListener(backView.provideEventListener());
    }

    /**
     * 设置自定义标题栏
     *
     * @param view 自定义view  <br/>
     *             注意：<br/>
     *             该标题栏独占整个标题栏中间位置
     */
    public void setCustomTitleView(View view) {
        // Unlike setTitleView, this clears the container first and leaves the stored titleView
        // unchanged, so getTitleView still returns the last ITitleView.
        titleViewContainer.removeAllViews();
        titleViewContainer.addView(view);
    }

    /**
     * No layout params are applied here, so the title view keeps its own; TitleView sets centered
     * wrap-content params in its constructor.
     */
    public void setTitleView(ITitleView titleView) {
        this.titleView = titleView;
        titleViewContainer.addView(titleView.provideTitleView());
        titleViewContainer.setOnClickListener(titleView.provideEventListener());
    }

    public void setToolView(IToolView toolView) {
        this.toolView = toolView;
        View view = toolView.provideToolView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        toolViewContainer.addView(view);
        // The container gets the inner listener rather than the tool view's own, so a listener set
        // on the tool view later still takes effect.
        toolViewContainer.setOnClickListener(mInnerClickListener);
    }

    private OnClickListener mInnerClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            // A click is forwarded only while the tool view, its view and its listener all exist
            // and the view is VISIBLE. Otherwise the tap is ignored but still reported to
            // EventCollector.
            if (toolView != null && toolView.provideToolView() != null && toolView.provideToolView().getVisibility() == View.VISIBLE && toolView.provideEventListener() != null) {
                toolView.provideEventListener().onClick(view);
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    public void showDivide(boolean show) {
        AppUIUtils.setVisibility(titleDivide, show);
        // Only the bottom margin argument carries a chosen value here: the wg dimension when
        // shown, 0 when hidden.
        if (show) {
            UIUtils.updateLayoutMargin(this, -100, -100, -100, DimenHelper.fromRes(R.dimen.wg));
        } else {
            UIUtils.updateLayoutMargin(this, -100, -100, -100, 0);
        }
    }

    /**
     * Shows the divider without touching the bar's margins.
     */
    public void showDivideWithNoBottomMargin() {
        AppUIUtils.setVisibility(titleDivide, true);
    }
}
