/*
 * Shows the hot search ranking as a vertical list. Once the view exists, it reads SearchParams
 * from its arguments and starts two loads: a background read of the stored rank cache and a
 * network request for a fresh list. serverRankShown lets the server list win: a cached list posted
 * after the server list is dropped. A server reply keeps only items of type 16 and replaces the
 * cache with them. Tapping an item opens its action URL, or otherwise posts a SearchDoSearchEvent
 * with source "source_rank", which SearchActivity turns into a search.
 */
package com.tencent.videolite.android.business.search.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.model.SearchRankModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.event.search.SearchDoSearchEvent;
import com.tencent.videolite.android.datamodel.litejce.ONARankItem;
import com.tencent.videolite.android.datamodel.litejce.SearchRankRequest;
import com.tencent.videolite.android.datamodel.litejce.SearchRankResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.model.SearchParams;
import com.tencent.videolite.android.datamodel.model.SearchRankCacheModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 热搜榜
 */
public class SearchRankFragment extends ReportingFragment {

  private SearchParams            searchParams;
  private ImpressionRecyclerView  recyclerView;
  private SimpleRecyclerAdapter   adapter;
  private View                    rootView;
  private Context                 context;
  /**
   * Reset to false when a load starts and set true on the main thread when the server list is
   * displayed; the cache runnable reads it on the main thread too.
   */
  private boolean                 serverRankShown;

  public static SearchRankFragment newInstance(SearchParams searchParams) {
    Bundle arguments = new Bundle();
    // loadArguments reads the params back under this same key.
    arguments.putSerializable("key_search_result_bundle_bean", searchParams);

    SearchRankFragment fragment = new SearchRankFragment();
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.be, container, false);
    context = getActivity();

    findViews();
    initRecyclerView();
    com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
    return rootView;
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
  }

  private void findViews() {
    recyclerView = rootView.findViewById(R.id.q2);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts here, after onCreateView has set recyclerView, so the callbacks find the list
    // ready.
    loadArguments();
  }

  private void loadArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      searchParams = (SearchParams) arguments.get("key_search_result_bundle_bean");
    }
    // Without arguments searchParams stays null, and requestRankData returns without loading
    // anything.
    requestRankData(searchParams);
  }

  private void requestRankData(SearchParams params) {
    if (params == null) {
      return;
    }
    serverRankShown = false;

    ThreadManager2.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // The cache is read off the main thread; the models are built there too, and only the
        // adapter update is posted.
        List<ONARankItem> cacheSearchRanks = ConfigKeys.searchRankCache.get().getCache();

        final List<SimpleModel> models = new ArrayList<>();
        for (ONARankItem serverData : cacheSearchRanks) {
          models.add(new SearchRankModel(serverData));
        }

        // An empty cache posts nothing, so the list stays blank until the server reply arrives.
        if (!AndroidUtils.isEmpty(cacheSearchRanks)) {
          MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
              // Example: if the server reply is shown first, serverRankShown is already true and
              // these older cached models are discarded.
              if (!serverRankShown) {
                updateAdapter(models);
              }
            }
          });
        }
      }
    });

    // The request is sent with no fields set.
    SearchRankRequest request = new SearchRankRequest();
    HttpEngine.create(JceHttpPostTask.class)
        .setTag(request)
        .usePost()
        .setCallback(new RequestBuilder.Callback() {
          @Override
          public void onSuccess(int reqId, Request req, Response rsp) {
            // Parsing happens before the activity check, so a reply is parsed even when it is then
            // ignored.
            final List<SimpleModel> models = parseRankResponse(reqId, rsp);

            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }
            if (recyclerView == null) {
              return;
            }
            // An empty reply leaves both the cache and the list unchanged.
            if (AndroidUtils.isEmpty(models)) {
              return;
            }

            List<ONARankItem> memoryDatas = new ArrayList<>();
            for (SimpleModel simpleModel : models) {
              // The cast expects every model built for a type-16 item to carry an ONARankItem as
              // its origin data.
              memoryDatas.add((ONARankItem) (simpleModel.mOriginData));
            }
            // The stored cache is cleared and then replaced with the new items before the list is
            // updated, so the next cache read returns this reply.
            ConfigKeys.searchRankCache.get().clear();
            SearchRankCacheModel cacheModel = new SearchRankCacheModel(memoryDatas);
            ConfigKeys.searchRankCache.setValue(cacheModel);

            MainThreadHandler.post(new Runnable() {
              @Override
              public void run() {
                // The flag is set in the same runnable that shows the list, so any cache runnable
                // queued after it sees true.
                serverRankShown = true;
                updateAdapter(models);
              }
            });
          }

          @Override
          public void onFailure(int reqId, Request req, Response rsp, Throwable cause) {
            cause.printStackTrace();
          }
        }).send();
  }

  private List<SimpleModel> parseRankResponse(int reqId, Object o) {
    // Any reqId other than 0 is treated as having no data.
    if (reqId != 0) {
      return null;
    }
    SearchRankResponse response = (SearchRankResponse) ((Response) o).getExtra();

    List<SimpleModel> models = new LinkedList<>();
    for (int i = 0; i < response.data.size(); i++) {
      TemplateItem item = response.data.get(i);
      // Only items of type 16 are kept. Example: types [16, 3, 16] give at most two models, fewer
      // if ModelFactory returns null for one.
      if (item.itemType == 16) {
        SimpleModel model = (SimpleModel) ModelFactory.createModel(item, item.itemType + "");
        if (model != null) {
          models.add(model);
        }
      }
    }

    return models;
  }

  private void updateAdapter(List<SimpleModel> models) {
    // An adapter already attached to the list is refilled in place, keeping its click listener;
    // otherwise a new adapter is built.
    if (adapter != null && recyclerView.getAdapter() == adapter) {
      adapter.getStore().clear().addItems(models);
      adapter.setStore(adapter.getStore());
    } else {
      createAdapter(models);
    }

  }

  private void createAdapter(List<SimpleModel> models) {
    ItemStore store = new ItemStore().addItems(models);
    adapter = new SimpleRecyclerAdapter(recyclerView, store);
    recyclerView.setAdapter(adapter);

    // The listener is attached only when the adapter is created; refills reuse it.
    adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onClick(RecyclerView.ViewHolder viewHolder, int position, int viewId) {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }

        // Taps on rows of any other view type do nothing.
        if (viewHolder.getItemViewType() != 16) {
          return;
        }

        // The model comes from the row's view tag; a row without a tag or without origin data is
        // ignored.
        SearchRankModel model = (SearchRankModel) viewHolder.itemView.getTag();
        if (model == null || model.mOriginData == null) {
          return;
        }

        // An item with an action URL opens that target instead of running a search.
        if (model.mOriginData.action != null && !TextUtils.isEmpty(model.mOriginData.action.url)) {
          ActionUtils.open(getActivity(), model.mOriginData.action);
          return;
        }

        if (model.mOriginData.title != null && !TextUtils.isEmpty(model.mOriginData.title.text)) {
          // Tags are stripped from the title before it is sent as the search keyword;
          // SearchActivity also puts this text into the input box.
          EventBus.getDefault().post(new SearchDoSearchEvent(TextInfoUtils.stripTags(model.mOriginData.title.text), "source_rank"));
        }
      }
    });

  }

}
