/*
 * Hosts a list card whose rows come from a LandscapeScrollVM. Each constructor inflates the layout
 * into this view and looks up its ImpressionRecyclerView. On bind, the recycler view is handed to
 * a new view model, or the current one is told to refresh. While attached to a window, the view
 * listens for UI size-type changes and makes the list redo its item decorations.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.business.framework.ui.ImpressionRecyclerView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.LandscapeScrollVM;

public class LandscapeScrollView extends ConstraintLayout implements MVVMCardView<LandscapeScrollVM>,
        UISizeTypeChangeManager.IUISizeTypeChangeListener {

    /**
     * Set by init during construction and handed to the view model in bindViewModel, which gives
     * the view model control of the list.
     */
    public ImpressionRecyclerView recyclerView;
    /**
     * The last bound view model, kept so a repeated bind of the same instance can be told apart
     * from a new one.
     */
    public LandscapeScrollVM landscapeScrollVM;

    public LandscapeScrollView(Context context) {
        super(context);
        init(context);
    }

    public LandscapeScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LandscapeScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_land_scape_scroll, this, true);
    }

    /**
     * Every constructor calls this. The inflate attaches the layout to this view, so the id lookup
     * that follows can find the recycler view.
     */
    public void init(Context context) {
        inflateView(context);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration in onDetachedFromWindow, so the listener is
        // only held while the view is on screen.
        UISizeTypeChangeManager.getInstance().register(getContext(), this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UISizeTypeChangeManager.getInstance().unregister(getContext(), this);
    }

    @Override
    public void onUISizeTypeChange(UISizeType newUISizeType) {
        // invalidateItemDecorations makes the recycler view ask its decorations for offsets again,
        // so spacing that depends on the size type is recomputed.
        HandlerUtils.post(() -> recyclerView.invalidateItemDecorations());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void bindViewModel(LandscapeScrollVM data) {
        // 如果数据源不是同一个
        if (data != landscapeScrollVM) {
            landscapeScrollVM = data;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            data.bindRecyclerView(recyclerView);
        } else {
            data.notifyAdapter();
        }
    }
}
