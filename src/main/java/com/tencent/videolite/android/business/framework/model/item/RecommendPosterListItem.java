/*
 * Shows a recommendation block whose inner vertical list displays a window of posters from
 * mOriginData.data, plus a change button that moves the window forward by two. The window bounds,
 * topCursor and bottomCursor, live on the model, so a later bind shows the page the last click
 * moved to. Indices wrap around the data list by modulo. Only template items of itemType 2 become
 * inner models. The inner list's visibility flag is switched on when the cell is attached and off
 * when it is detached.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionReportDataProvider;
import com.tencent.videolite.android.business.framework.model.RecommendPosterListModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendPosterListItem;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendPosterListItem extends SimpleItem<RecommendPosterListModel> {

    public RecommendPosterListItem(RecommendPosterListModel model) {
        super(model);
    }

    /**
     * 返回曝光所需的数据模型
     */
    @Override
    public Object getImpression() {
        return mModel.mOriginData.impression;
    }

    /**
     * Paired with detached: the inner ImpressionRecyclerView's visibility flag tracks whether this
     * cell is attached to its parent list.
     */
    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        super.attached(holder);
        ((ViewHolder) holder).poster_rv.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        ((ViewHolder) holder).poster_rv.setIsVisibility(false);
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> subViewGroup) {
        super.bindSubViewGroup(holder, subViewGroup);
    }

    @Override
    public void bindElement(HashMap<Integer, Object> binder) {
        if (mModel.mOriginData != null) {
            binder.put(R.id.dx, mModel.mOriginData.impression);
        }
    }

    /**
     * No action is registered for the block itself; the only click handling here is the change
     * button listener set in bindView.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> binder) {

    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Empty data hides the whole block and returns before any page is built. This also keeps
        // the page builders from taking a modulo by a size of zero.
        if (AndroidUtils.isEmpty(mModel.mOriginData.data)) {
            ViewUtils.setVisibility(viewHolder.container, View.GONE);
            return;
        } else {
            ViewUtils.setVisibility(viewHolder.container, View.VISIBLE);
        }
        // A new adapter is created on each bind and filled with the current window, so rebinding
        // never advances the cursors.
        ItemStore db = getCurrentPageDb();
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(viewHolder.poster_rv, db);
        viewHolder.poster_rv.setAdapter(adapter);
        // With at most two items the change button is hidden.
        if (mModel.mOriginData.data.size() <= 2) {
            ViewUtils.setVisibility(viewHolder.btn_container, View.GONE);
        } else {
            ViewUtils.setVisibility(viewHolder.btn_container, View.VISIBLE);
        }
        // The listener is replaced on every bind. A click swaps the store on the existing adapter
        // instead of creating a new one, and getNextPageDb advances the model's cursors as a side
        // effect.
        viewHolder.btn_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) viewHolder.poster_rv.getAdapter();
                ItemStore db = getNextPageDb();
                adapter.setStore(db);
                // The click report is sent only when the change button and its impression data are
                // both present; the page still changes when they are absent.
                if (mModel.mOriginData.changeBtn != null && mModel.mOriginData.changeBtn.impression != null) {
                    new ReportAssistant()
                            .setButtonClickType()
                            .addParams(new ImpressionReportDataProvider(mModel.mOriginData.changeBtn.impression))
                            .setSubModId("module_bottom")
                            .setThirdModId("change")
                            .report();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // With no changeBtn data, the tip text and icon are not touched by this bind.
        if (mModel.mOriginData.changeBtn != null) {
            TextInfoUtils.applyTextInfo(viewHolder.change_tips_tv, mModel.mOriginData.changeBtn.button);
            ImageLoadRequest.create().load(viewHolder.change_icon_iv, mModel.mOriginData.changeBtn.imgUrl).display();
        }
    }

    /**
     * Builds the store for indices topCursor up to, but not including, bottomCursor, each taken
     * modulo the data size. Example: size 5, top 4, bottom 6 reads indices 4 and 0. Items of
     * another type, and null results from the factory, are skipped, so a page can hold fewer
     * entries than the window width.
     */
    private ItemStore getCurrentPageDb() {
        List<SimpleModel> models = new ArrayList<>();
        for (int i = mModel.topCursor; i < mModel.bottomCursor; i++) {
            TemplateItem templateItem = mModel.mOriginData.data.get(i % mModel.mOriginData.data.size());
            if (templateItem.itemType == 2) {
                SimpleModel model = (SimpleModel) ModelFactory.createModel(templateItem, "" + templateItem.itemType);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return new ItemStore().addItems(models);
    }

    /**
     * Reads the two indices after bottomCursor, then shifts the window. Example: size 5, top 0,
     * bottom 2 reads indices 2 and 3 and leaves the cursors at 2 and 4; the next call reads 4 and
     * 0 (5 % 5). The cursors keep growing and never reset; only the lookup wraps.
     */
    private ItemStore getNextPageDb() {
        List<SimpleModel> models = new ArrayList<>();
        for (int i = mModel.bottomCursor; i < mModel.bottomCursor + 2; i++) {
            TemplateItem templateItem = mModel.mOriginData.data.get(i % mModel.mOriginData.data.size());
            if (templateItem.itemType == 2) {
                SimpleModel model = (SimpleModel) ModelFactory.createModel(templateItem, "" + templateItem.itemType);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        // The cursors are updated only after the loop, so the loop reads from the old
        // bottomCursor.
        mModel.topCursor = mModel.bottomCursor;
        mModel.bottomCursor = mModel.bottomCursor + 2;
        return new ItemStore().addItems(models);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cw;
    }

    @Override
    public int getViewType() {
        return 22;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImpressionRecyclerView poster_rv;
        ViewGroup container;
        ViewGroup btn_container;
        LiteImageView  change_icon_iv;
        TextView change_tips_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            poster_rv = itemView.findViewById(R.id.pe);
            // With the item animator removed, swapping the store on a click redraws the list
            // without item change animations.
            poster_rv.setItemAnimator(null);
            btn_container = itemView.findViewById(R.id.cd);
            change_icon_iv = itemView.findViewById(R.id.d8);
            change_tips_tv = itemView.findViewById(R.id.d9);

            // A vertical, non-reversed layout stacks the posters of the current page top to
            // bottom.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            poster_rv.setLayoutManager(layoutManager);
        }
    }
}
