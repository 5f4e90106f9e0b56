/*
 * Binds a looping carousel of LoopBoard cards with a title line beneath it. On this item's first
 * bind, or when the holder's pager has no adapter, bindView builds a new ImpressionPagerAdapter
 * over mModel.boardList. It wires card clicks and title clicks to pagerClick and installs a page
 * listener that copies the selected board's first-line text into the title. Later binds reuse the
 * pager's adapter and call notifyChanged only when the model's list is a different object.
 * pagerClick checks the position bounds and opens the board poster's action through ActionUtils.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.SSViewPager;
import com.tencent.videolite.android.business.framework.ui.ImpressionLoopViewPager;
import com.tencent.videolite.android.business.framework.ui.ImpressionPagerAdapter;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.pager.LoopPagerAdapter;
import com.tencent.videolite.android.component.simperadapter.pager.SimplePagerAdapter;
import com.tencent.videolite.android.component.simperadapter.pager.ViewItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.LoopBoard;
import com.tencent.videolite.android.datamodel.litejce.ONALoopBoardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *    ONALoopBoardItem的适配器参考实现，使用ImpressionPapger
 */
public class LoopBoardItem extends SimpleItem<ONALoopBoardItem> {

    /**
     * Pager of the holder most recently bound to this item.
     */
    private SSViewPager mViewPager;
    /**
     * Stays true until a bind completes setup. This forces the first bind to build a fresh adapter
     * even when a recycled pager already carries one from another item.
     */
    private boolean isNewItem = true;


    public LoopBoardItem(ONALoopBoardItem item) {
        super(item);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> viewGroups) {
        // Adds the carousel pager to the caller's list of nested view groups for this row.
        viewGroups.add(((ViewHolder) holder).cover_view_pager);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        mViewPager = viewHolder.cover_view_pager;
        LoopPagerAdapter originAdapter = (LoopPagerAdapter) viewHolder.cover_view_pager.getAdapter();
        // A new adapter is built when the pager has none, or on this item's first bind. Otherwise
        // the existing adapter is reused.
        if (originAdapter == null || isNewItem) {
            // With a null model or an empty board list, the method returns before isNewItem is
            // cleared, so the next bind tries the full setup again.
            if (mModel == null || mModel.boardList == null || mModel.boardList.isEmpty()) {
                return;
            }

            // Card and title clicks use this captured list from setup time, while the page
            // listener reads mModel.boardList again each time it fires.
            final ArrayList<LoopBoard> boardList = mModel.boardList;
            final LoopPagerAdapter finalAdapter = new ImpressionPagerAdapter(viewHolder.cover_view_pager, boardList) {
                @Override
                protected ViewItem convertMapping(Object data) {
                    // The fully qualified name is needed because this outer class has the same
                    // simple name, LoopBoardItem.
                    return new com.tencent.videolite.android.business.framework.ui.loopboard.LoopBoardItem((LoopBoard) data);
                }
            };
            finalAdapter.setOnPageListener(new SimplePagerAdapter.PageClickListener() {
                @Override
                public void onClick(View view, int position, int param) {
                    pagerClick(view.getContext(), boardList, position);
                }
            });

            final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
                // Index into the board list last handled by onPageSelected; -1 means none has been
                // handled yet.
                int lastPos = -1;

                @Override
                public void onPageSelected(int position) {
                    // getPosition maps the pager's looping index to a board-list index. Selecting
                    // a page that maps to the same board as last time does nothing.
                    final int pagerPos = finalAdapter.getPosition(position);
                    if (pagerPos == lastPos) {
                        return;
                    }
                    lastPos = pagerPos;
                    if (mModel.boardList != null) {
                        // Out-of-range indexes are ignored, so a mismatch between the adapter and
                        // a changed model list cannot throw here.
                        if (pagerPos < 0 || pagerPos >= mModel.boardList.size()) {
                            return;
                        }
                        LoopBoard board = mModel.boardList.get(pagerPos);
                        if (board != null && board.poster != null && board.poster.firstLine != null) {
                            // An empty first line leaves the previous board's title on screen.
                            if (!TextUtils.isEmpty(board.poster.firstLine.text)) {
                                viewHolder.cover_title.setText(board.poster.firstLine.text);
                            }
                        }
                    }
                }
            };

            // A recycled holder can still hold the listener from an earlier bind. It is removed
            // first so that only this bind's listener updates the title.
            if (viewHolder.pageListener != null) {
                viewHolder.cover_view_pager.removeOnPageChangeListener(viewHolder.pageListener);
            }
            viewHolder.pageListener = pageListener;
            viewHolder.cover_view_pager.addOnPageChangeListener(pageListener);
            viewHolder.cover_view_pager.setAdapter(finalAdapter);

            // initLast is called only after the adapter is attached to the pager.
            finalAdapter.initLast();
            viewHolder.cover_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title click finds the current card by passing the pager's current item
                    // through the same getPosition mapping used for page selection.
                    final int curPosition = finalAdapter.getPosition(viewHolder.cover_view_pager.getCurrentItem());
                    pagerClick(v.getContext(), boardList, curPosition);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else if (originAdapter.getModelList() != mModel.boardList) {
            // 复用已有适配器，仅在数据变化时刷新
            originAdapter.notifyChanged(mModel.boardList);
        }
        // Cleared only after a successful setup or reuse, so later binds take the reuse branch.
        isNewItem = false;
    }

    private void pagerClick(Context context, final ArrayList<LoopBoard> boardList, int curPosition) {
        // Negative or too-large positions are ignored, as are boards that lack a poster or an
        // action.
        if (curPosition >= 0 && curPosition < boardList.size()) {
            LoopBoard curBoard = boardList.get(curPosition);
            if (curBoard != null && curBoard.poster != null && curBoard.poster.action != null) {
                ActionUtils.open(context, curBoard.poster.action);
            }
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public int getViewType() {
        // Fixed view type 0, used for holder reuse among these carousel rows.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        ImpressionLoopViewPager cover_view_pager;
        TextView cover_title;
        ViewPager.OnPageChangeListener pageListener;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            cover_view_pager = (ImpressionLoopViewPager) itemView.findViewById(R.id.e3);
            cover_title = (TextView) itemView.findViewById(R.id.e2);
            // Side padding is the dimension R.dimen.du plus a 2dp margin. The height keeps a 16:9
            // card within the padding: with a 1080px short side and 48px padding, (1080 - 96) * 9
            // / 16 = 553.5, which is cast down to 553.
            int pageMargin = (int) ViewUtils.dp2px(itemView.getContext(), 2);
            int pagePadding = ViewUtils.getDimenPixelSize(R.dimen.du) + pageMargin;
            int viewPagerHeight = (int) ((ViewUtils.getScreenShortSide() - pagePadding * 2) * 9f / 16f);
            ViewUtils.setSize(cover_view_pager, -100, viewPagerHeight);
            cover_view_pager.setPageMargin(pageMargin);
            // Side padding with clipToPadding disabled lets neighbouring cards show at the pager's
            // edges while the current card fills the padded area.
            cover_view_pager.setPadding(pagePadding, 0, pagePadding, 0);
            cover_view_pager.setClipToPadding(false);
        }
    }
}
