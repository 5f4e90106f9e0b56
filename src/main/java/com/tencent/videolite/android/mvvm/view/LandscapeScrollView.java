/*
 * Hosts a horizontally scrolling list whose cells come from a LandscapeScrollVM, and gives each
 * item left and right gaps supplied by that item's own view model. init inflates the layout, finds
 * the list, and attaches a spacing decoration and a touch helper; bind then hands the list to the
 * view model. While attached, the view listens for UI size-type changes and asks the adapter to
 * refresh all items on the main thread.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.SuperRecyclerView;
import com.tencent.videolite.android.basiccomponent.ui.TouchHelper;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.mvvm.vm.LandscapeScrollVM;

public class LandscapeScrollView extends ConstraintLayout implements UISizeTypeChangeManager.IUISizeTypeChangeListener, MVVMView<LandscapeScrollVM> {

    protected SuperRecyclerView recyclerView;

    protected LandscapeScrollVM viewModel;

    private TouchHelper touchHelper;

    public LandscapeScrollView(Context context) {
        super(context);
        init(context);
    }

    /**
     * This is protected so a subclass can inflate another layout, which must still contain the
     * list looked up in init. attachToRoot is true, so the inflated views become children of this
     * layout.
     */
    protected void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ef, this, true);
    }

    /**
     * Order matters here: the layout must be inflated before the list is found, and the list must
     * exist before the decoration and the touch helper are attached to it.
     */
    protected void init(Context context) {
        initLayout(context);
        recyclerView = findViewById(R.id.q5);
        ItemPaddingDecoration itemPaddingDecoration = new ItemPaddingDecoration();
        recyclerView.addItemDecoration(itemPaddingDecoration);
        touchHelper = new TouchHelper(recyclerView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is paired with the unregister in onDetachedFromWindow, so size-type callbacks
        // arrive only while the view is attached.
        UISizeTypeChangeManager.getInstance().register(getContext(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UISizeTypeChangeManager.getInstance().unregister(getContext(), this);
    }

    @Override
    public void onUISizeTypeChange(UISizeType uisizeType) {
        // The refresh is posted to the main thread, and it is skipped while no adapter is set, so
        // a size change before binding does nothing.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void bind(LandscapeScrollVM landscapeScrollVM) {
        // Binding the same model again only asks it to rebind its cells. A different model is
        // stored, stretched to fill the parent, and given the list.
        if(landscapeScrollVM == viewModel) {
            landscapeScrollVM.bindCells();
            return;
        }
        viewModel = landscapeScrollVM;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        landscapeScrollVM.bindRecyclerView(recyclerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch helper sees every event before normal dispatch, and its handling does not
        // change the returned result.
        touchHelper.handleEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private class ItemPaddingDecoration extends RecyclerView.ItemDecoration{

        ItemPaddingDecoration(){

        }

         @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets come from extras on the item's view model, and only Integer values apply.
            // RecyclerView zeroes the rect before each decoration, so a missing or non-Integer
            // extra leaves a zero gap; an extra of 24 gives a 24 px gap on that side.
            int position = parent.getChildLayoutPosition(view);
            final BaseVM vm = viewModel.getItemVM(position);
            if(vm.getExtra("item_right_padding") instanceof Integer) {
                outRect.right = (Integer) vm.getExtra("item_right_padding");
            }
            if(vm.getExtra("item_left_padding") instanceof Integer) {
                outRect.left = (Integer) vm.getExtra("item_left_padding");
            }
        }
    }

}
