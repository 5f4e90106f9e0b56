/*
 * Shows title suggestions taken from a SearchSmartResponse. The host passes each response to
 * onSmartResult, which keeps only items of itemType 5 that ModelFactory turns into SimpleModels.
 * It then, on the UI thread, either replaces the adapter's contents or creates the adapter on
 * first use. Tapping a type-5 row posts a SearchDoSearchEvent on the default EventBus with the
 * title text, tags stripped, and the source "source_smart_box", and reports the row action's
 * click. isEmptyResult applies the same filter to a response, and clearData empties the list.
 */
package com.tencent.videolite.android.business.search.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.event.search.SearchDoSearchEvent;
import com.tencent.videolite.android.datamodel.litejce.ONATitleItem;
import com.tencent.videolite.android.datamodel.litejce.SearchSmartResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

public class SearchSmartFragment extends ReportingFragment {

    protected Context activity;

    private View rootView;

    private ImpressionRecyclerView recyclerView;

    /**
     * Null until the first non-empty result reaches updateData.
     */
    private SimpleRecyclerAdapter adapter;

    public static SearchSmartFragment newInstance() {
        return new SearchSmartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bg, container, false);
        findViews();
        initLayoutManager();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContext();
    }

    /**
     * Clears the store and sets it again so the adapter shows the empty list; before the first
     * result there is no adapter and nothing happens.
     */
    public void clearData() {
        if (adapter != null && recyclerView != null) {
            adapter.getStore().clear();
            adapter.setStore(adapter.getStore());
        }
    }

    private void initContext() {
        activity = getActivity();
    }


    private void findViews() {
        recyclerView = (ImpressionRecyclerView) rootView.findViewById(R.id.t4);
    }

    /**
     * 初始化布局管理器
     */
    private void initLayoutManager() {
        // Uses getContext() because activity is only set later, in onActivityCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public boolean isVisibilityTracked() {
        return false;
    }

    /**
     * 判断是否空结果，透出数据是否无效
     *
     * @return 没有可展示的标题项时返回 true
     */
    public boolean isEmptyResult(int errorCode, Object data) {
        if (errorCode != 0) {
            return true;
        } else {
            SearchSmartResponse fastSearchResponse = (SearchSmartResponse) ((Response) data).getExtra();
            if (fastSearchResponse == null) {
                return true;
            }
            for (int index = 0; index < fastSearchResponse.data.size(); index++) {
                TemplateItem data1 = fastSearchResponse.data.get(index);
                if (data1.itemType != 5) {
                    continue;
                }
                SimpleModel model = (SimpleModel) ModelFactory.createModel(data1, "" + data1.itemType);
                if (model != null) {
                    return false;
                }
            }
            return true;
        }
    }

    public void onSmartResult(int errorCode, Response data) {
        // Parsing happens before the lifecycle checks; an empty result returns early, so the list
        // already shown stays as it was instead of being cleared.
        final List<SimpleModel> models = parseTitleModels(errorCode, data);

        // Skips results that arrive after the activity is finishing or before the view exists.
        if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
            return;
        }
        if (AndroidUtils.isEmpty(models)) {
            return;
        }
        // View.post runs the update on the UI thread, so this method can be called from a
        // background callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateData(models);
            }
        });
    }

    private void updateData(List<SimpleModel> models) {
        if (adapter != null) {
            // The store is cleared and refilled in place, then set again on the adapter to refresh
            // the rows.
            adapter.getStore().clear().addItems(models);
            adapter.setStore(adapter.getStore());
        } else {
            setupAdapter(models);
        }
    }

    private void setupAdapter(List<SimpleModel> models) {
        adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore().addItems(models));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick( RecyclerView.ViewHolder viewHolder, int position, int itemViewType) {
                // Only view type 5, the one type parseTitleModels keeps, is handled.
                int viewType = viewHolder.getItemViewType();
                if (viewType != 5) {
                    return;
                }
                // Reads the ONATitleItem kept as the row view's tag; the title text and the action
                // are each optional.
                ONATitleItem item = (ONATitleItem) viewHolder.itemView.getTag();
                if (item.titleInfo != null) {
                    EventBus.getDefault().post(new SearchDoSearchEvent(TextInfoUtils.stripTags(
                            item.titleInfo.text), "source_smart_box"));
                }
                if (item.action != null) {
                    ActionUtils.reportClick(item.action);
                }
            }
        });
    }

    /**
     * Returns null on an error code or a null extra, and otherwise a list, possibly empty, of the
     * itemType 5 models in server order.
     */
    private List<SimpleModel> parseTitleModels(int errorCode, Object data) {
        if (errorCode != 0) {
            return null;
        } else {
            SearchSmartResponse fastSearchResponse = (SearchSmartResponse) ((Response) data).getExtra();
            if (fastSearchResponse == null) {
                return null;
            }
            List<SimpleModel> models = new LinkedList<>();
            for (int index = 0; index < fastSearchResponse.data.size(); index++) {
                TemplateItem data1 = fastSearchResponse.data.get(index);
                if (data1.itemType != 5) {
                    continue;
                }
                SimpleModel model = (SimpleModel) ModelFactory.createModel(data1, "" + data1.itemType);
                if (model != null) {
                    models.add(model);
                }
            }
            return models;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the list visible on resume and hidden on pause, guarded for when no view exists.
        if (recyclerView != null) {
            recyclerView.setIsVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(false);
        }
    }
}
