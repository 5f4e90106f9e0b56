/*
 * A title bar built from a layout with three slots, back, title and tool, plus a divider that
 * starts hidden. Callers plug in BackView, TitleView and ToolView objects; each setter adds the
 * object's view to its slot and puts a click listener on the slot container, so a tap anywhere in
 * the slot counts. The back and title slots take the listener the object returns at that moment,
 * while the tool slot goes through one shared listener that looks up the tool view's listener on
 * every click.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;

public class BaseTitleBar extends FrameLayout {

    private ViewGroup backContainer;
    private ViewGroup titleContainer;
    private ViewGroup toolContainer;
    private View      rootView;
    private View      dividerView;

    /**
     * Reads the tool view's listener at click time, so a listener set after setToolView still
     * takes effect; it forwards only while the tool view is VISIBLE, yet every click is reported
     * to EventCollector.
     */
    private View.OnClickListener toolClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (toolView != null && toolView.getView() != null && toolView.getView()
                    .getVisibility() == View.VISIBLE) {
                if (toolView.getClickListener() != null) {
                    toolView.getClickListener()
                            .onClick(v);
                }
            }
            EventCollector.getInstance()
                    .onViewClicked(v);
        }
    };

    private BackView  backView;
    private TitleView titleView;
    private ToolView  toolView;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, Object o) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.dv, this, true);
        backContainer = rootView.findViewById(R.id.bl);
        titleContainer = rootView.findViewById(R.id.vo);
        toolContainer = rootView.findViewById(R.id.vq);
        dividerView = rootView.findViewById(R.id.vf);
        // Starting hidden also sets the bar's bottom margin to 0 through setDividerVisible.
        setDividerVisible(false);
    }

    public void setDividerVisible(boolean visible) {
        DensityUtils.setViewVisible(dividerView, visible);

        // Only the bottom margin differs between the branches: the offset of a dimension resource
        // while the divider shows, otherwise 0; the other three sides get -100 in both.
        if (visible) {
            ViewUtils.setMargins(this,
                    -100,
                    -100,
                    -100,
                    ScreenUtil.getDimenOffset(R.dimen.pi));
        } else {
            ViewUtils.setMargins(this,
                    -100,
                    -100,
                    -100,
                    0);
        }
    }

    /**
     * Unlike setDividerVisible, this leaves the margins as they are.
     */
    public void showDivider() {
        DensityUtils.setViewVisible(dividerView, true);
    }

    public void setBackView(BackView backView) {
        this.backView = backView;
        View view = backView.getView();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        // Each call adds another child to the back container; views from earlier calls are not
        // removed.
        backContainer.addView(view);
        // The listener is read once here; if the back view gets its listener later, the container
        // keeps the earlier value, which may be null.
        backContainer.setOnClickListener(backView.getClickListener());;
    }

    /**
     * Shows or hides the back container (GONE when hidden), with whatever back view it holds.
     */
    public void setBackVisible(boolean visible) {
        backContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the tool container (GONE when hidden), with whatever tool view it holds.
     */
    public void setToolViewVisible(boolean visible) {
        toolContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public BackView getBackView() {
        return backView;
    }

    public ToolView getToolView() {
        return toolView;
    }

    public void setToolView(ToolView toolView) {
        this.toolView = toolView;
        View view = toolView.getView();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        toolContainer.addView(view);
        toolContainer.setOnClickListener(toolClickListener);
    }

    public void setTitleView(TitleView titleView) {
        this.titleView = titleView;
        titleContainer.addView(titleView.getView());
        titleContainer.setOnClickListener(titleView.getClickListener());
    }

    public void setCustomTitleView(View view) {
        // Clears the slot but leaves the titleView field alone, so getTitleView still returns
        // whatever setTitleView stored last.
        titleContainer.removeAllViews();
        titleContainer.addView(view);
    }
}
