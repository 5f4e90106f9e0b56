/*
 * Drives refreshing and paging of a list from the configuration held by its base class.
 * startRefresh wires proxies, defaults, the result callback, the refresh listener and the footer
 * in a fixed order. Refresh actions are int codes (1001–1006): updateRefreshState drives the
 * matching view proxy and, for some codes, calls the shared listener, which builds a request whose
 * body is the action code and executes it. Every result handler posts to the main thread, lets the
 * data interceptor claim the data or the error first, and otherwise places data through
 * applyListData or reports failures through applyErrorResult. A shared refreshing flag keeps only
 * one request in flight.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.refreshmanager.util.ToastHelper;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.GenericRefresher;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.CellRefreshFactory;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import com.tencent.videolite.android.refresh.DefaultRefreshFactory;
import com.tencent.videolite.android.util.AppGlobals;

public class RefreshController extends RefreshConfigBuilder {
    /**
     * A single callback shared by every request and by the cache path. It is created in
     * startRefresh before the listener that hands it out.
     */
    protected RequestBuilder.Callback dataCallback;
    /**
     * Every result handler posts through this handler, so list, footer and empty-view updates run
     * on the main thread whichever thread the callback arrives on.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent as the max cursor header on load-more (1002) requests.
     */
    private String maxCursor;

    /**
     * Cleared on the first refresh whether or not the cache hit, so the cache is looked up at most
     * once.
     */
    private boolean firstLoad = true;
    /**
     * When false, every successful non-empty load moves the footer to page state 2. When true,
     * preloader resets are allowed.
     */
    private boolean autoLoadMore = true;
    /**
     * Built in bindRefreshListener. updateRefreshState calls it for 1002 and 1004, so those codes
     * must not be requested before startRefresh.
     */
    private OnRefreshListener refreshListener;
    /**
     * Holds the action code of the latest refresh request. It is reset to 1000 after each success
     * but left unchanged after a failure or exception.
     */
    private int refreshDelay = 1000;
    /**
     * Sent as the min cursor header on 1001 and 1006 requests.
     */
    private String minCursor;
    /**
     * Re-entry guard. It is true from the start of onRefresh until the posted result handler
     * finishes.
     */
    private boolean refreshing;

    /**
     * Needs proxyGroup, so it runs after initProxies. The footer's action starts a 1002 load-more,
     * which needs refreshListener, so this step comes last in startRefresh. addFooter is called
     * even when footer is still null.
     */
    protected void setupFooter() {
        if (footerProvider != null) {
            footer = footerProvider.getFooter();
        }
        proxyGroup.addFooter(footer);
        proxyGroup.setPageSize(scrollPosition);
        if (getFooter() != null && footerEnabled) {
            getFooter().setFooterListener(new FooterCard.FooterListener() {
                @Override
                public void onAction() {
                    requestRefresh(1002);
                }
            });
        }
    }

    public FooterCard getFooter() {
        return footer;
    }

    /**
     * Adds the list refresher and the HTTP request builder to the proxies the base class creates,
     * so contentView must already be set. proxyGroup and httpProxy are checked only when
     * proxiesRequired is true.
     */
    @Override
    public void initProxies() {
        super.initProxies();
        proxyGroup = proxyFactory.createFooterView(contentView, lifecycleOwner);
        httpProxy = proxyFactory.getPbHttpProxy();
        if (proxyGroup == null || httpProxy == null) {
            if (proxiesRequired) {
                throw new IllegalArgumentException("Proxy group must be initial.");
            }
        }
    }

    /**
     * Unlike the base class, this returns the list refresher's adapter, so initProxies must have
     * run. Before that, proxyGroup is null.
     */
    @Override
    public ItemProvider getAdapter() {
        return proxyGroup.getAdapter();
    }

    /**
     * An empty source shows the empty state with the type-1 icon and emptyText, and any item hides
     * it. The list is notified in both cases.
     */
    public void handleDataState(ModuleAdapter dataSource) {
        if (dataSource.getItemCount() == 0) {
            showEmptyState(emptyText, 1);
        } else {
            hideEmpty();
        }
        proxyGroup.notifyChanged();
    }


    /**
     * 绑定头部刷新
     */
    private void bindHeaderView() {
        // The header is attached only when it implements both listener interfaces and the
        // container is a SwipeToLoadLayout. Otherwise nothing happens and no error is raised.
        if (headerView instanceof FooterStateListener && headerView instanceof com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.RefreshListener) {
            if (refreshView instanceof SwipeToLoadLayout) {
                ((SwipeToLoadLayout) refreshView).setHeaderView(headerView);
            }
        }
    }


    /**
     * The order matters. ensureProxyGroup installs a factory before initProxies reads it;
     * loadDefaults needs the factory and contentView; dataCallback must exist before the listener
     * can hand it to a request; setupFooter needs both proxyGroup and the listener. Calling this
     * again rebuilds every proxy and listener.
     */
    public void startRefresh(boolean isRefresh) {
        bindHeaderView();
        ensureProxyGroup();
        initProxies();
        loadDefaults();
        createDataCallback();
        bindRefreshListener();
        setupFooter();

        if (isRefresh) {
            // For 1003, requestRefresh only sets refreshLayout to refreshing; it does not call
            // onRefresh itself.
            requestRefresh(1003);
        }
    }

    private void ensureProxyGroup() {
        // Without a cell factory (none set, as when the older start's RefreshManagerHelper never
        // ran, or DataRefreshManager's module factory in the shared field), the factory that start
        // installs for this controller is used.
        if (!(proxyFactory instanceof CellRefreshFactory)) {
            // init is static, so this replaces appContext and proxyFactory for every builder, not
            // only for this controller.
            init(AppGlobals.getAppContext(), new DefaultRefreshFactory());
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    private void createDataCallback() {
        // Each handler takes the action code from request.getBody(), which onRefresh set with
        // setBody(action). Results delivered without a request fall back to 1003.
        dataCallback = new RequestBuilder.Callback() {
            @Override
            public void onSuccess(int action, final RequestBuilder request, Object header, Object body) {
                final ArrayList list = new ArrayList();
                final RefreshListener.ItemInfo itemInfo = new RefreshListener.ItemInfo();
                // A cache hit arrives with a null request, so it is handled as a full reload
                // (1003).
                int type = 1003;
                if (request != null) {
                    type = (int) request.getBody();
                }
                // A true return from the interceptor skips parsing through dispatchResult.
                // itemInfo.selected then decides between the success path and the error path.
                if (!dataInterceptor.onItemEvent(action, body, list, itemInfo, type)) {

                    dispatchResult(action, body, list, itemInfo, request, type);
                }
                if (itemInfo.selected) {
                    final int finalType = type;

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final int itemIndex;
                            int actionType = finalType;
                            if (request != null) {
                                actionType = (int) request.getBody();
                            }
                            notifyAdapterIfNeeded(actionType, list);
                            // itemIndex is read before the new items are applied, so it is the old
                            // item count. With 20 items and a 1002 page of 10, insertData(20, …)
                            // leaves 30 items.
                            itemIndex = proxyGroup.getAdapter().getItemCount();
                            // This must run before setRefreshingState(false). For 1004,
                            // updateRefreshState calls onRefresh again, and the still-set flag
                            // makes that call return at once.
                            updateRefreshState(actionType, false);
                            if (!dataInterceptor.onViewListEvent(proxyGroup, itemIndex, list, actionType)) {
                                applyListData(proxyGroup, itemIndex, list, actionType);
                            }
                            setRefreshingState(false);
                            refreshDelay = 1000;
                        }
                    });

                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error path uses the same old item count to choose between a
                            // toast and the full empty view.
                            int itemIndex = proxyGroup.getAdapter().getItemCount();
                            int type = 1003;
                            if (request != null) {
                                type = (int) request.getBody();
                            }
                            updateRefreshState(type, false);
                            if (!dataInterceptor.onViewEvent(proxyGroup, itemIndex, itemInfo, type)) {
                                applyErrorResult(proxyGroup, itemIndex, itemInfo, type);
                            }
                            setRefreshingState(false);
                            refreshDelay = 1000;
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int action, final int code, final String msg, final RequestBuilder request, final Object header, final Object body, final Throwable cause) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int itemIndex = proxyGroup.getAdapter().getItemCount();
                        // Unlike the other handlers, this one reads request without a null check,
                        // so a failure must always carry its request.
                        final int actionType = (int) request.getBody();
                        updateRefreshState(actionType, false);
                        RefreshListener.ItemInfo itemInfo = new RefreshListener.ItemInfo();
                        itemInfo.selected = false;
                        itemInfo.position = action;
                        // The failure code goes into count, which applyErrorResult uses as the
                        // empty-state type when the list is empty. For example, code 3 on an empty
                        // list shows networkIcon.
                        itemInfo.count = code;
                        itemInfo.label = msg;

                        if (!dataInterceptor.onViewEvent(proxyGroup, itemIndex, itemInfo, actionType)) {
                            applyErrorResult(proxyGroup, itemIndex, itemInfo, actionType);
                        }
                        setRefreshingState(false);
                    }
                });
            }

            @Override
            public void onException(final RequestBuilder reques, final int position, final String label, Exception exception) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int itemIndex = proxyGroup.getAdapter().getItemCount();
                        int actionType = 1003;
                        if (reques != null) {
                            actionType = (int) reques.getBody();
                        }
                        updateRefreshState(actionType, false);
                        RefreshListener.ItemInfo itemInfo = new RefreshListener.ItemInfo();
                        itemInfo.selected = false;
                        // count is not set here, so the empty-state type is whatever ItemInfo
                        // starts with.
                        itemInfo.position = position;
                        itemInfo.label = label;

                        if (!dataInterceptor.onViewEvent(proxyGroup, itemIndex, itemInfo, actionType)) {
                            applyErrorResult(proxyGroup, itemIndex, itemInfo, actionType);
                        }
                        setRefreshingState(false);
                    }
                });
            }
        };
    }

    /**
     * One listener object is registered on swipeProxy, refreshLayout and emptyProxy, so each of
     * them can start a refresh with its own action code. The shared refreshing flag keeps only one
     * request in flight.
     */
    private void bindRefreshListener() {
        proxyGroup.attach(adapterConfig, itemFactory,dataSource);
        swipeProxy.setLoadingMore(footerEnabled);
        swipeProxy.setRefreshing(showLoadingTip);
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(int action) {
                if (isRefreshing()) {
                    return;
                }
                // Setting the flag before updateRefreshState stops recursion: for 1002 and 1004
                // that call re-enters onRefresh, which now returns at the guard.
                setRefreshingState(true);
                hideEmpty();
                updateRefreshState(action, true);
                if (refreshDelay != action) {
                    refreshDelay = action;
                }
                // Only the first refresh may read the cache. A hit goes straight to onSuccess with
                // action 0 and no request, and no network request follows. refreshing stays true
                // until the posted handler clears it.
                if (firstLoad) {
                    firstLoad = false;
                    Object cache = null;
                    if (!TextUtils.isEmpty(cacheKey) && cacheProxy != null) {
                        cache = cacheProxy.resolve(cacheKey, cacheExpireMillis);
                    }
                    if (cache != null) {
                        dataCallback.onSuccess(0, null, null, cache);
                        return;
                    }
                }
                RequestBuilder pbHttpProxy = httpProxy.build()
                        .setCallback(dataCallback)
                        .setBody(action);
                // The interceptor sees the builder before the cursor headers are added and before
                // execute.
                dataInterceptor.onBindProxy(pbHttpProxy, action);
                switch (action) {
                    // 1001 falls through to 1006, so both send the min cursor.
                    case 1001:

                    case 1006:
                        if (TextUtils.isEmpty(minCursorKey)) {
                            pbHttpProxy.addHeader("min_behot_time", minCursor);
                        } else {
                            pbHttpProxy.addHeader(minCursorKey, minCursor);
                        }
                        break;
                    case 1002:
                        if (TextUtils.isEmpty(maxCursorKey)) {
                            pbHttpProxy.addHeader("max_behot_time", maxCursor);
                        } else {
                            pbHttpProxy.addHeader(maxCursorKey, maxCursor);
                        }
                        break;
                    // A full reload empties the adapter and redraws it before the request is sent.
                    case 1003:
                        proxyGroup.getAdapter().clear();
                        proxyGroup.notifyChanged();
                        break;
                }

                pbHttpProxy.execute();
            }
        };
        swipeProxy.setOnRefreshListener(refreshListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        emptyProxy.setOnRefreshListener(refreshListener);
    }


    /**
     * 获取内部的刷新代理
     */
    public GenericRefresher getProxyGroup() {
        return proxyGroup;
    }

    public AdapterContext getRecyclerAdapter() {
        // Returns null instead of failing when called before initProxies.
        return proxyGroup != null ? proxyGroup.getAdapterInfo() : null;
    }


    /**
     * Ignored while a request is in flight. Otherwise it records the action and drives the
     * matching view proxy; only for 1002 and 1004 does updateRefreshState call onRefresh directly.
     */
    public void requestRefresh(int action) {
        if (isRefreshing()) {
            return;
        }
        refreshDelay = action;
        updateRefreshState(action, true);
    }


    /**
     * With enabled true it starts the UI for an action; with false it ends it. 1001 and 1006 set
     * swipeProxy's state and enabled flag, 1002 starts load-more only when enabled, 1004 calls
     * onRefresh in both cases, and 1003 toggles refreshLayout. Any other code, such as 0, does
     * nothing.
     */
    private void updateRefreshState(int action, boolean enabled) {
        switch (action) {
            case 1001:
            case 1006:
                swipeProxy.setState(action);
                swipeProxy.setEnabled(enabled);
                break;
            case 1002:
                if (enabled) {
                    proxyGroup.loadPage(1);
                    refreshListener.onRefresh(action);
                }
                break;
            case 1004:
                refreshListener.onRefresh(action);
                break;
            case 1003:
                refreshLayout.setRefreshing(enabled);
                break;
        }
    }

    /**
     * errorType picks the icon: 1 gives emptyIcon, 2 gives errorIcon and 3 gives networkIcon; any
     * other value keeps the current icon. An empty text skips showMessage, but showLoading still
     * runs.
     */
    private void showEmptyState(String emptyText, int errorType) {
        if (errorType == 1) {
            emptyProxy.setIcon(emptyIcon);
        } else if (errorType == 3) {
            emptyProxy.setIcon(networkIcon);
        } else if (errorType == 2) {
            emptyProxy.setIcon(errorIcon);
        }
        if (!TextUtils.isEmpty(emptyText)) {
            emptyProxy.showMessage(emptyText, errorType);
        }
        emptyProxy.showLoading();
    }

    protected void hideEmpty() {
        emptyProxy.hideLoading();
    }


    /**
     * Chooses the hooks by request. A null request (a cache result) goes to onItemEventFull with
     * jsonProxy and then interceptCustom; otherwise it goes to onItemEventWithProxy and then
     * interceptDefault. Because of the ||, the subclass hook runs only when the interceptor
     * returns false.
     */
    protected boolean dispatchResult(final int position, Object source, final ArrayList destination,
                                     final RefreshListener.ItemInfo info, RequestBuilder request, int type) {
        boolean intercept;
        if (request == null) {
            intercept = dataInterceptor.onItemEventFull(position, source, destination, info, request, type, jsonProxy)
                    || interceptCustom(position, source, destination, info, request, type);
        } else {
            intercept = dataInterceptor.onItemEventWithProxy(position, source, destination, info, request, type)
                    || interceptDefault(position, source, destination, info, request, type);
        }
        return intercept;
    }


    /**
     * itemIndex is the item count before this load. With items present, 1002 and unknown codes
     * append at itemIndex, 1003 and 1004 replace everything, and 1001 and 1006 replace in append
     * mode or prepend otherwise. An initially empty list simply receives the items at 0, or shows
     * the type-1 empty state. The parameter proxyGroup shadows the field, and footer changes go
     * through this.proxyGroup.
     */
    public void applyListData(RecyclerRefresherBase proxyGroup, int itemIndex, final ArrayList destination, int action) {
        if (itemIndex != 0) {
            if (destination != null && !destination.isEmpty()) {
                switch (action) {
                    case 1001:
                    case 1006:
                        if (appendMode) {
                            proxyGroup.setData(destination);
                        } else {
                            proxyGroup.insertData(0, destination);
                        }
                        break;
                    case 1002:
                        proxyGroup.insertData(itemIndex, destination);
                        break;
                    case 1003:
                        proxyGroup.setData(destination);
                        break;
                    case 1004:
                        proxyGroup.setData(destination);
                        break;
                    default:
                        proxyGroup.insertData(itemIndex, destination);
                        break;
                }
                // With automatic load-more off, each non-empty page moves the footer to page state
                // 2.
                if (!autoLoadMore && getFooter() != null && footerEnabled) {
                    this.proxyGroup.loadPage(2);
                }
            } else {
                switch (action) {
                    case 1001:
                    case 1006:
                        ToastHelper.showToast(proxyGroup.getContext(), refreshEmptyText);
                        break;
                    case 1002:
                        // An empty load-more page moves the footer to state 2 when a footer is
                        // shown. Without a footer, endText is toasted.
                        if (getFooter() != null && footerEnabled) {
                            this.proxyGroup.loadPage(2);
                        } else {
                            ToastHelper.showToast(proxyGroup.getContext(), endText);
                        }
                        break;
                    default:
                        ToastHelper.showToast(proxyGroup.getContext(), loadEmptyText);
                        break;
                }
            }
        } else {
            if (destination != null && !destination.isEmpty()) {
                proxyGroup.insertData(0, destination);
                if (!autoLoadMore && getFooter() != null && footerEnabled) {
                    this.proxyGroup.loadPage(2);
                }
            } else {
                showEmptyState(emptyText, 1);
            }
        }
        // Refresh-type actions report onDataLoaded and load-more reports onFinishData. Action 0
        // and any other code report nothing.
        if (loadListener != null) {
            if (1001 == action
                    || 1006 == action
                    || 1003 == action
                    || 1004 == action
            ) {
                loadListener.onDataLoaded(destination);
            } else if (1002 == action) {
                loadListener.onFinishData(destination);
            }
        }
    }

    /**
     * With items on screen, a failed load-more sets the footer to page state 3 when footers are
     * enabled, and anything else toasts itemInfo.label. With no items, the footer goes to state 0
     * and the empty view shows label, with count as the icon type.
     */
    public void applyErrorResult(RecyclerRefresherBase proxyGroup, int itemIndex, RefreshListener.ItemInfo itemInfo, int action) {
        if (itemIndex != 0) {
            if (action == 1002 && footerEnabled) {
                this.proxyGroup.loadPage(3);
            } else {
                if (TextUtils.isEmpty(itemInfo.label)) {
                    // The fallback is written back into itemInfo, so the caller's object is
                    // changed as well.
                    itemInfo.label = errorText;
                }
                ToastHelper.showToast(proxyGroup.getContext(), itemInfo.label);

            }
        } else {
            this.proxyGroup.loadPage(0);
            showEmptyState(itemInfo.label, itemInfo.count);
        }

        // Unlike applyListData, 1006 triggers neither listener call here.
        if (loadListener != null) {
            if (1001 == action
                    || 1003 == action
                    || 1004 == action
            ) {
                loadListener.onStart();
            } else if (1002 == action) {
                loadListener.onFinish();
            }
        }
    }

    /**
     * 是否正在请求数据
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshingState(boolean refreshing) {
        // The flag is always recorded, while the interceptor is notified only when one is set.
        this.refreshing = refreshing;
        if (dataInterceptor != null) {
            dataInterceptor.onLoadingChanged(refreshing);
        }
    }

    public int getRefreshDelay() {
        // Returns the latest action code, or 1000 after a success.
        return refreshDelay;
    }

    /**
     * 数据加载完成后按刷新类型重置列表适配器的预加载状态
     */
    protected void notifyAdapterIfNeeded(int action, ArrayList<?> dataList) {
        // Returns without doing anything when notification is off, the new list is empty, or any
        // adapter piece is missing. The recycler adapter is then cast to MVVMViewHolder.
        if (!notifyEnabled) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;

        }
        if (proxyGroup == null || proxyGroup.getAdapter() == null
                || proxyGroup.getAdapter().getItems() == null) {
            return;
        }
        MVVMViewHolder holder = (MVVMViewHolder) (proxyGroup.getRecyclerAdapter());
        if (holder == null) {
            return;
        }

        // Full reloads always reset the preloader when auto load-more is on.
        if (action == 1003 || action == 1004) {
            if (autoLoadMore) {
                holder.getPreloader().reset();
            }
        }
        // 1001 and 1006 reset it only in append mode, the case where applyListData replaces the
        // whole list rather than prepending.
        if (action == 1001 || action == 1006) {
            if (autoLoadMore && appendMode) {
                holder.getPreloader().reset();
            }
        }

    }

    public void cancelLoading() {
        // Does nothing before initProxies has set httpProxy.
        if (httpProxy != null) {
            httpProxy.dispatch();
        }
    }

    /**
     * Subclass hook for results delivered without a request. Returning true reports the result as
     * handled; the default handles nothing.
     */
    protected boolean interceptCustom(int position, Object source, ArrayList destination, RefreshListener.ItemInfo itemInfo, RequestBuilder request, int type) {
        return false;
    }

    /**
     * Subclass hook for results that came from a request. The default returns false, so nothing is
     * claimed.
     */
    protected boolean interceptDefault(int position, Object source, ArrayList destination, RefreshListener.ItemInfo itemInfo, RequestBuilder request, int type) {
        return false;
    }
}
