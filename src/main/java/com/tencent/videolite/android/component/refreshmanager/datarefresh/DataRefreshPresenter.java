/*
 * Drives paged loading for a list. One OnRefreshListener is shared by the swipe group, the
 * full-page loading view and the empty view. It turns a request type (1001/1006 pull refresh, 1002
 * load more, 1003 whole page, 1004) into a RequestBuilder whose body carries that type. Each
 * result reaches requestCallback, which fills items through the callback hooks or handleResult,
 * then posts to the main thread to dedupe, merge or show an error or empty state, stop spinners
 * and clear the loading flag. init must run before requestLoad, because it creates the callback
 * and listener that the state updates call.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.FooterModel;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshStyleProvider;
import com.tencent.videolite.android.refresh.HttpRefreshFactory;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.RefreshListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.refreshmanager.util.ToastHelper;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Description : 这是一个总的类，实现基本的数据加载策略
 * 要求: 1、不同的api有默认实现，可以自定义api
 */


public class DataRefreshPresenter extends RefreshBuilder {

    /**
     * Shared by every network request and by the first-load cache path, which calls onSuccess on
     * it directly with a null request.
     */
    protected RequestBuilder.Callback requestCallback;
    /**
     * Only the first onRefresh after init may be served from the tag-keyed cache; later refreshes
     * always build a request.
     */
    private boolean firstLoad = true;
    /**
     * Sent as a request header on pull refresh (1001/1006), while maxCursor is sent on load more
     * (1002).
     */
    private String minCursor;
    private String maxCursor;
    /**
     * The only re-entry guard: requestLoad and onRefresh return at once while it is true, and each
     * completion path resets it on the main thread.
     */
    private boolean loading;
    private boolean hasMore;
    private OnRefreshListener refreshListener;
    /**
     * Completion work is posted here so adapter and view updates run on the main looper.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean autoLoadMore = true;
    /**
     * 1000 is the idle value; it is set when a load starts and put back to 1000 after every
     * success, failure or exception.
     */
    private int requestType = 1000;

    public ItemStore getItemStore() {
        // The adapter doubles as the item store, so store edits are edits to the shown list.
        return listProxy.getSimpleAdapter();
    }

    public void setItemStore(ItemStore store) {
        // Decides the empty view before the store is attached: an empty store shows the empty
        // state with page state 1, which uses emptyIcon.
        if (store.getItems().size() == 0) {
            showEmptyState(emptyText, 1);
        } else {
            hideEmpty();
        }
        listProxy.setAdapter(store);
    }

    private void attachHeaderView() {
        // errorView becomes the swipe header only if it implements both listener interfaces and
        // refreshView is a SwipeToLoadLayout.
        if (this.errorView instanceof FooterStateListener
                && this.errorView instanceof RefreshListener
                && this.refreshView instanceof SwipeToLoadLayout) {
            ((SwipeToLoadLayout) this.refreshView).setHeaderView(errorView);
        }
    }

    /**
     * Order matters: the style factory must exist before the proxies are bound, and the callback
     * and refresh listener must exist before requestLoad, which calls refreshListener for types
     * 1002 and 1004.
     */
    public void init(boolean show) {
        attachHeaderView();
        initStyleProvider();
        bindProxies();
        applyDefaults();
        initCallback();
        bindRefreshListener();
        if (show) {
            // A whole-page load (1003), which goes through loadingProxy.setRefreshing rather than
            // calling the listener directly.
            requestLoad(1003);
        }
    }

    private void initStyleProvider() {
        // Without a global factory (the older start's RefreshManagerHelper never ran), the factory
        // that start installs is used.
        if (globalFactory == null) {
            init(AppGlobals.getAppContext(), new HttpRefreshFactory());
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    /**
     * 是否自动上拉加载更多，这里默认是true
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }



    private void initCallback() {
        requestCallback = new RequestBuilder.Callback() {
            @Override
            public void onSuccess(final int loadType, final RequestBuilder request, Object cachedResult, Object response) {
                final ArrayList items = new ArrayList();
                final RefreshDataCallback.LoadResult result = new RefreshDataCallback.LoadResult();
                // With no request (the cache path), the result is treated as a whole-page load.
                int requestTypeTemp = 1003;
                if (request != null) {
                    // The request type was stored as the request body in onRefresh, so it is read
                    // back here to know how to merge the result.
                    requestTypeTemp = (int) request.getBody();
                }
                final int requestTypeForOnSuccess = requestTypeTemp;
                // Hooks fill items and result; the outcome is decided only by result.success, not
                // by the return value of handleResult.
                if (!callback.interceptLoad(loadType, response, items, result, requestTypeForOnSuccess)) {
                    handleResult(loadType, response, items, result, request, requestTypeForOnSuccess);
                }
                if (result.success) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int requestTypeForOnSuccessRunnable = 1003;
                            if (request != null) {
                                requestTypeForOnSuccessRunnable = (int) request.getBody();
                            }
                            // Dedup edits the adapter store before the old data is read, so the
                            // merge below works on the store after removals.
                            removeDuplicateItems(requestTypeForOnSuccessRunnable, items);
                            ArrayList oldItems = listProxy.getData();
                            // Passing false stops the pull or whole-page spinner; for 1002 and
                            // 1004 it does nothing.
                            updateRefreshState(requestTypeForOnSuccessRunnable, false);
                            if (!callback.interceptListResult(listProxy, oldItems, items, requestTypeForOnSuccessRunnable)) {
                                showListData(listProxy, oldItems, items, requestTypeForOnSuccessRunnable);
                            }
                            setLoading(false);
                            requestType = 1000;
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList oldItems = listProxy.getData();
                            int requestTypeForOnSuccessRunnable = 1003;
                            if (request != null) {
                                requestTypeForOnSuccessRunnable = (int) request.getBody();
                            }
                            updateRefreshState(requestTypeForOnSuccessRunnable, false);
                            if (!callback.interceptPageResult(listProxy, oldItems, result, requestTypeForOnSuccessRunnable)) {
                                showErrorState(listProxy, oldItems, result, requestTypeForOnSuccessRunnable);
                            }
                            setLoading(false);
                            requestType = 1000;
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int errorCode, final int emptyType, final String message, final RequestBuilder request, Object cachedResult, Object response, Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList oldItems = listProxy.getData();
                        int requestTypeForOnFail = (int) request.getBody();
                        updateRefreshState(requestTypeForOnFail, false);
                        // Wraps the failure in a LoadResult so it goes through the same
                        // interceptPageResult and showErrorState path as an unsuccessful success.
                        RefreshDataCallback.LoadResult result = new RefreshDataCallback.LoadResult();
                        result.success = false;
                        result.errorCode = errorCode;
                        result.emptyType = emptyType;
                        result.errorMessage = message;
                        if (!callback.interceptPageResult(listProxy, oldItems, result, requestTypeForOnFail)) {
                            showErrorState(listProxy, oldItems, result, requestTypeForOnFail);
                        }
                        setLoading(false);
                        requestType = 1000;
                    }
                });
            }

            @Override
            public void onException(final RequestBuilder request, int dataSource, String str, Exception exc) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Falls back to the current requestType field when there is no request to
                        // read the type from.
                        int requestTypeForOnException = request != null ? (int) request.getBody() : requestType;
                        updateRefreshState(requestTypeForOnException, false);
                        setLoading(false);
                        requestType = 1000;
                    }
                });
            }
        };
    }

    private void bindRefreshListener() {
        // Binds the footer model, if any, at startPosition; its retry listener is only set when
        // retry is enabled.
        listProxy.bind(model, startPosition);
        if (model != null && model instanceof FooterModel && enableRetry) {
            ((FooterModel) model).setRetryListener(new FooterModel.RetryListener() {
                @Override
                public void onRetry() {
                    // A footer retry is a load-more request through the normal requestLoad guard.
                    requestLoad(1002);
                }
            });
        }
        listProxy.attach(itemListener, itemDecorator);
        proxyGroup.setEnabled(enableRetry);
        proxyGroup.setLoadingMore(enableLoading);
        // Every source of refresh (swipe group, loading view, empty view, requestLoad) ends up in
        // this one method.
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(final int type) {
                if (isLoading()) {
                    return;
                }
                // Must come before updateRefreshState: for 1002 and 1004 that call re-enters
                // onRefresh, which then returns at the isLoading check instead of recursing.
                setLoading(true);
                hideEmpty();
                updateRefreshState(type, true);
                if (requestType != type) {
                    requestType = type;
                }
                if (firstLoad) {
                    firstLoad = false;
                    Object cache = null;
                    // A cache lookup needs both a non-empty tag and a pageProxy; a hit skips the
                    // network and returns early.
                    if (!TextUtils.isEmpty(tag) && pageProxy != null) {
                        cache = pageProxy.resolve(tag, cacheDuration);
                    }
                    if (cache != null) {
                        requestCallback.onSuccess(0, null, null, cache);
                        return;
                    }
                }
                // The type rides in the body so the asynchronous callbacks can recover it later.
                RequestBuilder request = itemProxy.build()
                        .setCallback(requestCallback)
                        .setBody(type);
                // Called before cursor headers are added, so the hook sees the request without
                // them.
                callback.onDataRequest(request, type);
                if (type == 1001 || type == 1006) {
                    // The header name is hintText when set, otherwise "min_behot_time"; load more
                    // uses tipText or "max_behot_time" the same way.
                    if (TextUtils.isEmpty(hintText)) {
                        request.addHeader("min_behot_time", minCursor);
                    } else {
                        request.addHeader(hintText, minCursor);
                    }
                } else if (type == 1002) {
                    if (TextUtils.isEmpty(tipText)) {
                        request.addHeader("max_behot_time", maxCursor);
                    } else {
                        request.addHeader(tipText, maxCursor);
                    }
                } else if (type == 1003) {
                    // A whole-page load empties the adapter and re-attaches it before the request
                    // runs, so the old list is gone while loading.
                    listProxy.getSimpleAdapter().clear();
                    listProxy.setAdapter(listProxy.getSimpleAdapter());
                }
                request.execute();
            }
        };
        proxyGroup.setOnRefreshListener(refreshListener);
        loadingProxy.setOnRefreshListener(refreshListener);
        emptyProxy.setOnRefreshListener(refreshListener);
    }

    /**
     * Ignored while a load is running. For 1006 the swipe group's state is set first; the type
     * then picks how loading starts in updateRefreshState.
     */
    public void requestLoad(int requestType) {
        if (isLoading()) {
            return;
        }
        this.requestType = requestType;
        if (requestType == 1006) {
            proxyGroup.setState(1006);
        }
        updateRefreshState(requestType, true);
    }

    // 1001/1006 下拉刷新，1002 加载更多，1003 整页加载
    private void updateRefreshState(int type, boolean loading) {
        if (type == 1001 || type == 1006) {
            this.proxyGroup.setRefreshing(loading);
        } else if (type == 1002) {
            if (loading) {
                this.listProxy.loadPage(1);
                this.refreshListener.onRefresh(type);
            }
        } else if (type == 1003) {
            this.loadingProxy.setRefreshing(loading);
        } else if (type == 1004) {
            this.refreshListener.onRefresh(type);
        }
    }

    /**
     * Page state picks the icon (1 empty, 2 error, 3 end); any other value keeps the current icon.
     * The text is shown only if non-empty.
     */
    private void showEmptyState(String emptyText, int pageState) {
        if (pageState == 1) {
            this.emptyProxy.setIcon(this.emptyIcon);
        } else if (pageState == 3) {
            this.emptyProxy.setIcon(this.endIcon);
        } else if (pageState == 2) {
            this.emptyProxy.setIcon(this.errorIcon);
        }
        if (!TextUtils.isEmpty(emptyText)) {
            emptyProxy.showMessage(emptyText, pageState);
        }
        // Shows the empty view; hideEmpty undoes it with hideLoading.
        this.emptyProxy.showLoading();
    }

    protected void hideEmpty() {
        this.emptyProxy.hideLoading();
    }

    protected boolean handleResult(int loadType, Object response, ArrayList items, RefreshDataCallback
            .LoadResult result, RequestBuilder request, int requestType) {
        // A null request means a cached response: it goes to the JSON hook with pullProxy, then
        // the local hook. A real request goes to the request hook, then the remote hook.
        return ((request == null) ? (callback.interceptLoadWithJsonProxy(loadType, response, items, result, request,
                requestType, pullProxy) || tryHandleLocal(loadType, response, items, result, request,
                requestType)) : (callback.interceptLoadWithRequest(loadType, response, items, result, request,
                requestType) || tryHandleRemote(loadType, response, items, result, request,
                requestType)));
    }

    /**
     * Merges new items by type. Example: 20 old items and 10 new ones on 1002 insert at position
     * 20, giving 30. Pull refresh replaces the list when refreshable, otherwise prepends; 1004
     * replaces; other types append.
     */
    public void showListData(SimpleRefresherBase target, ArrayList oldData, ArrayList newData, int requestType) {
        if (oldData != null && !oldData.isEmpty()) {
            if (newData != null && !newData.isEmpty()) {
                if (requestType == 1001 || requestType == 1006) {
                    if (this.refreshable) {
                        target.setData(newData);
                    } else {
                        target.insertData(0, newData);
                    }
                } else if (requestType == 1002) {
                    target.insertData(oldData.size(), newData);
                } else if (requestType == 1004) {
                    target.setData(newData);
                } else {
                    target.insertData(oldData.size(), newData);
                }
                // When auto load more is off and a footer with retry exists, the footer is set to
                // page state 2 after new data.
                if (!this.autoLoadMore && this.model != null && this.enableRetry) {
                    this.listProxy.loadPage(2);
                }
            } else if (requestType == 1001 || requestType == 1006) {
                ToastHelper.showToast(target.getContext(), noNewContentMessage);
            } else if (requestType == 1002) {
                if (model == null || !enableRetry) {
                    ToastHelper.showToast(target.getContext(), endMessage);
                } else {
                    this.listProxy.loadPage(2);
                }
            } else {
                ToastHelper.showToast(target.getContext(), retryMessage);
            }
            hideEmpty();
        } else if (newData != null && !newData.isEmpty()) {
            target.insertData(0, newData);
            if (!autoLoadMore && model != null && enableRetry) {
                listProxy.loadPage(2);
            }
            hideEmpty();
        } else {
            // Both old and new empty: show the empty view with page state 1.
            showEmptyState(emptyText, 1);
        }

        // Pull, whole-page and 1004 loads report through onDataLoaded, load more through
        // onFinishData; other types report nothing.
        if (retryProxy != null) {
            if (1001 == requestType ||
                    1006 == requestType ||
                    1003 == requestType ||
                    1004 == requestType) {
                retryProxy.onDataLoaded(newData);
            } else if (1002 == requestType) {
                retryProxy.onFinishData(newData);
            }
        }
    }

    /**
     * With no data on screen the error fills the page using result.emptyType as the page state. A
     * load-more failure with a retry footer sets footer state 3. Anything else is a toast, with
     * errorText when the message is empty.
     */
    public void showErrorState(SimpleRefresherBase target, ArrayList oldData, RefreshDataCallback.LoadResult result, int requestType) {
        if (oldData == null || oldData.isEmpty()) {
            showEmptyState(result.errorMessage, result.emptyType);
        } else if (requestType == 1002 && model != null && enableRetry) {
            this.listProxy.loadPage(3);
        } else {
            if (TextUtils.isEmpty(result.errorMessage)) {
                result.errorMessage = errorText;
            }
            ToastHelper.showToast(target.getContext(), result.errorMessage);
        }

        if (retryProxy != null) {
            if (1001 == requestType || 1006 == requestType || 1003 == requestType || 1004 == requestType) {
                retryProxy.onFinish();
            } else if (1002 == requestType) {
                retryProxy.onFinish();
            }
        }

    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Every change is forwarded to callback.onRefreshingChanged when a callback is set.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (callback != null) {
            callback.onRefreshingChanged(loading);
        }
    }

    /**
     * Whether the server reported a next page; the list owner sets it from each response and
     * checks it before asking for more.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getRequestType() {
        // Returns 1000 when no load is running.
        return requestType;
    }

    /**
     * Only runs when loadMore is set and both lists are non-empty. Example: old ids A, B, C and
     * new ids B, D on 1002 remove only B, unless B allows duplicates, so the appended B is not
     * shown twice.
     */
    private void removeDuplicateItems(int requestType, ArrayList<?> newList) {
        if (!loadMore) {
            return;
        }
        if (newList == null || newList.isEmpty()) {
            return;
        }
        if (listProxy == null
                || listProxy.getSimpleAdapter() == null
                || listProxy.getSimpleAdapter().getItems() == null) {
            return;
        }

        ArrayList<SimpleItem> oldItems = listProxy.getSimpleAdapter().getItems();

        if (oldItems.isEmpty()) {
            return;
        }

        // 保存旧有列表的完整item tag
        ArrayList<SimpleModel> oldTags = new ArrayList<>();
        for (SimpleItem item : oldItems) {
            // Each old item must carry its model under the "tag_wrapper" extra, since the model's
            // id and duplicate flag are read from it.
            oldTags.add((SimpleModel) item.getExtra("tag_wrapper"));
        }

        // 保存新列表的item id
        HashSet<String> newIds = new HashSet<>();
        for (Object object : newList) {
            if (object instanceof SimpleModel) {
                SimpleModel item = (SimpleModel) object;
                // New items without a server id are never treated as duplicates.
                if (!TextUtils.isEmpty(item.getServerId())) {
                    newIds.add(item.getServerId());
                }
            }
        }

        // 统计需要移除的model
        List<SimpleModel> models = new ArrayList<>();
        Iterator<SimpleModel> tagIterator = oldTags.iterator();
        while (tagIterator.hasNext()) {
            SimpleModel tag = tagIterator.next();
            if (!tag.isAllowDuplicate() && newIds.contains(tag.getServerId())) {
                models.add(tag);
                tagIterator.remove();
            }
        }

        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) listProxy.getRecyclerAdapter();
        if (adapter == null) {
            return;
        }
        // For pull, whole-page and 1004 loads with auto load more on, the whole store is cleared
        // instead, because the new page replaces it.
        if ((requestType == 1003 ||
                requestType == 1001 ||
                requestType == 1006 ||
                requestType == 1004) && autoLoadMore) {
            adapter.getStore().clear();
        } else {
            for (int i = 0; i < models.size(); i++) {
                adapter.getStore().removeItem(models.get(i));
            }
        }
    }

    // 取消当前
    public void cancelLoading() {
        if (itemProxy == null) {
            return;
        }
        itemProxy.dispatch();
    }

    /**
     * Hook for cached responses; the base version handles nothing, so items stay empty unless a
     * callback hook filled them.
     */
    protected boolean tryHandleLocal(int loadType, Object response, ArrayList items, RefreshDataCallback.LoadResult result, RequestBuilder request, int requestType) {
        return false;
    }

    protected boolean tryHandleRemote(int loadType, Object response, ArrayList items, RefreshDataCallback.LoadResult result, RequestBuilder request, int requestType) {
        return false;
    }

}
