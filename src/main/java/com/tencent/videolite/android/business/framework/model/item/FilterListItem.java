/*
 * Shows a horizontal, scrollable row of filter options inside an outer list and keeps one option
 * marked as selected. A full bind builds a fresh item store from the model's option list and
 * records the selected index in mLastSelPos. It also installs a click handler on the nested
 * adapter and scrolls the row so the selected option sits at a stored or computed offset. A
 * partial bind, driven by payloads whose first argument is the new index, only moves the selection
 * from the previous child to the new one. It also stores an offset that would center the new
 * child, for the next full bind to use.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.business.framework.model.FilterListModel;
import com.tencent.videolite.android.business.framework.model.FilterOptionModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.FilterOption;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * 文件描述:筛选选项列表
 */
public class FilterListItem extends SimpleItem<FilterListModel> {

    /**
     * Index of the option currently shown as selected in the nested list. It stays -1 until a full
     * bind finds an option flagged selected or a payload sets it, and the payload path reads it to
     * know which child to clear.
     */
    private int mLastSelPos = -1;

    public FilterListItem(FilterListModel filterListModel) {
        super(filterListModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType22;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView              filter_list;
        SimpleRecyclerAdapter     mAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            filter_list = itemView.findViewById(R.id.h2);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            filter_list.setLayoutManager(layoutManager);
            // Gives the first child a 16dp left inset, 8dp gaps between children and 16dp after
            // the last one; with 3 options, positions 0 and 1 get right = 8dp and position 2 gets
            // right = 16dp.
            filter_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Without an adapter there is no item count to test the last position against,
                    // so the default offsets are kept.
                    if (parent.getAdapter() == null) {
                        return;
                    }
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtils.dp2px(16f);
                    }
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.right = DensityUtils.dp2px(8f);
                    } else {
                        outRect.right = DensityUtils.dp2px(16f);
                    }
                }
            });

            // One nested adapter lives with each holder; each full bind replaces its store instead
            // of creating a new adapter.
            mAdapter = new SimpleRecyclerAdapter(filter_list, new ItemStore());
            filter_list.setAdapter(mAdapter);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.c3;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final ViewHolder vh = (ViewHolder) holder;
        // Non-empty payloads mean a selection change, handled by restyling two children without
        // rebuilding the store.
        List<ItemPayload> findAll = ItemPayload.findAll(position, payloads);
        if (!findAll.isEmpty()) {
            for (ItemPayload payload : findAll) {
                // A payload with no first argument ends the whole update, and any payloads after
                // it are not handled.
                if (payload.getArg(0) == null) {
                    return;
                }
                int selectPos = (int) payload.getArg(0);
                // The previous child is redrawn with a payload, so FilterOptionItem only refreshes
                // its selected style and does not rebind its text.
                ItemPayload itemPayload2 = ItemPayload.create(mLastSelPos, 0);
                SimpleItem lastItem = ((SimpleRecyclerAdapter) vh.filter_list.getAdapter()).getItem(mLastSelPos);
                if (lastItem != null) {
                    lastItem.setSelected(false);
                    vh.filter_list.getAdapter().notifyItemChanged(mLastSelPos, itemPayload2);
                }
                ItemPayload itemPayload3 = ItemPayload.create(selectPos, 0);
                SimpleItem selItem = ((SimpleRecyclerAdapter) vh.filter_list.getAdapter()).getItem(selectPos);
                if (selItem != null) {
                    selItem.setSelected(true);
                    vh.filter_list.getAdapter().notifyItemChanged(selectPos, itemPayload3);
                }
                if (selectPos != -1) {
                    // The centering offset can only be measured when the new child is currently
                    // laid out; otherwise the stored offset stays unchanged.
                    View selView = vh.filter_list.getLayoutManager().findViewByPosition(selectPos);
                    if (selView != null) {
                        RecyclerView.LayoutManager layoutManager = vh.filter_list.getLayoutManager();
                        // The offset is only meaningful for a horizontally scrolling layout
                        // manager.
                        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                            return;
                        }
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) selView.getLayoutParams();
                        int width = layoutManager.getDecoratedLeft(selView) - params.leftMargin;
                        int width2 = layoutManager.getDecoratedRight(selView) + params.rightMargin;
                        int leftmargin = layoutManager.getPaddingLeft();
                        int rvlen = layoutManager.getWidth() - layoutManager.getPaddingRight() - leftmargin;
                        // Half the usable width minus half the child's width including margins;
                        // with no padding, a width of 1080 and a child spanning 300 to 500, this
                        // gives 540 - 100 = 440, the left edge that centers it.
                        mModel.setItemOffset((rvlen / 2) - ((width2 - width) / 2));
                    }
                }
                // Recorded so that the next payload clears this child.
                mLastSelPos = selectPos;
            }
            return;
        }

        // count starts at -1 so that it equals the adapter position of each option just added; pos
        // ends as the index of the last option flagged selected, or -1 if none is.
        ItemStore store = new ItemStore();
        int count = -1;
        int pos = -1;
        for (FilterOption option : mModel.mOriginData.optionList) {
            store.addItem(new FilterOptionModel(option));
            count++;
            if (option.isSelected) {
                pos = count;
                mLastSelPos = pos;
            }
        }
        if (vh.filter_list.getAdapter() != null) {
            // A tap first passes the tapped position to setSubPos, then tells the outer listener
            // only when the tapped child has the view type FilterOptionItem reports.
            vh.mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(RecyclerView.ViewHolder holder, int pos, int postion) {
                    setSubPos(pos);
                    // 点击的是筛选选项时通知外层
                    if (holder.getItemViewType() == ViewTypes.viewType23) {
                        getOnItemClickListener().onClick(vh.filter_list);
                    }
                }
            });
            ((SimpleRecyclerAdapter) vh.filter_list.getAdapter()).setStore(store);
        }
        // With no stored offset (-1) the row uses half of the screen width minus the two 16dp edge
        // insets; on a 1080px screen at density 3 that is (1080 - 96) / 2 = 492.
        if (pos != -1) {
            if (mModel.getItemOffset() == -1) {
                RecyclerView.LayoutManager layoutManager = vh.filter_list.getLayoutManager();
                if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                    return;
                }
                moveToSelPos(vh, (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32f)) / 2, pos);
            } else {
                moveToSelPos(vh, mModel.getItemOffset(), pos);
            }
        }


        // This runs after the offset-based move above, and is skipped only when the layout manager
        // check returned early.
        RecyclerScrollHelper.scrollToPosition(vh.filter_list, pos, 100);


    }



    /**
     * 在rv中移动到选中
     */
    private void moveToSelPos(ViewHolder vh, int end, int pos) {
        // With no selected option the row keeps its scroll position.
        if (pos == -1) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) vh.filter_list.getLayoutManager();
        // When pos lies between the first and last visible positions, nothing is done.
        if (linearLayoutManager.findFirstVisibleItemPosition() <= pos && linearLayoutManager.findLastVisibleItemPosition() >= pos) {
            return;
        }
        // Puts the selected option `end` pixels from the row's start edge.
        linearLayoutManager.scrollToPositionWithOffset(pos, end);
    }


    @Override
    public Object getImpression() {
        // The row reports no impression of its own.
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionBinder) {
    }




}
