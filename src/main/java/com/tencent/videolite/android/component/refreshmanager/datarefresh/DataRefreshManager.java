/*
 * Drives a paged list's load cycle: refresh() wires the header, the proxies from the style
 * factory, one shared response callback, one shared refresh listener and the footer, and can then
 * start a full refresh. The swipe layout, the refresh layout and the empty view all use the same
 * OnRefreshListener. Each request carries its type as its body, so the callbacks can recover it
 * later. Responses are first turned into a model list on the calling thread, then posted to the
 * main thread, which inserts rows or shows empty and error states. The inProgress flag stops
 * requests from overlapping and is cleared on every completion path.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import com.tencent.videolite.android.refresh.PbRefreshFactory;
import com.tencent.videolite.android.util.AppGlobals;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.GenericRefresher;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.ModuleRefreshFactory;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.FooterStateListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.RefreshListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.refreshmanager.util.ToastHelper;

import java.util.ArrayList;

public class DataRefreshManager extends RefreshConfigBuilder {
    /**
     * Response callbacks may arrive off the main thread, so all adapter, footer and toast work is
     * posted through this handler.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when onRefresh starts a load and cleared inside each posted completion runnable; while
     * it is true, onRefresh and requestPage return at once.
     */
    private boolean inProgress;

    /**
     * The cache is consulted only on the first onRefresh; the flag is cleared before the lookup,
     * so a cache miss is never retried.
     */
    private boolean firstLoad = true;

    /**
     * Set from outside through setHasMore; refresh responses clear the old rows only while it is
     * true, and when it is false the footer gets loadPage(2) after an insert.
     */
    private boolean hasMore = true;

    // 请求类型：1001/1006 下拉，1002 加载更多，1003 刷新，1004 仅刷新
    private int requestType = 1000;

    /**
     * Sent as the cursor header on pull-down types 1001 and 1006; maxBehotTime plays the same role
     * for type 1002.
     */
    private String minBehotTime;
    private String maxBehotTime;

    private OnRefreshListener refreshListener;
    /**
     * Shared by every network request and by the first-load cache hit, which calls onSuccess with
     * a null request.
     */
    protected BaseRequest.Callback proxyCallback;

    @Override
    public void initProxies() {
        super.initProxies();
        this.mvvmRefresher = proxyFactory.createRefreshView(contentView, lifecycleOwner);
        this.pageProxy = proxyFactory.getRequestFactory();
        // Missing proxies are fatal only when proxiesRequired is set. Otherwise later calls on
        // mvvmRefresher or pageProxy must cope with null.
        if ((this.mvvmRefresher == null || this.pageProxy == null) && this.proxiesRequired) {
            throw new IllegalArgumentException("Proxy group must be initial.");
        }
    }

    /**
     * Dereferences mvvmRefresher directly, so this must only be called after initProxies;
     * getItemAdapter is the null-tolerant variant.
     */
    @Override
    public ItemProvider getAdapter() {
       return this.mvvmRefresher.getAdapter();
    }

    /**
     * Does nothing unless headerView implements both listener interfaces and refreshView is a
     * SwipeToLoadLayout.
     */
    private void attachHeaderView() {
        if (headerView instanceof FooterStateListener
                && headerView instanceof RefreshListener
                && refreshView instanceof SwipeToLoadLayout) {
            ((SwipeToLoadLayout) refreshView).setHeaderView(headerView);
        }
    }

    /**
     * The order matters. initProxies reads proxyFactory, so the fallback factory check runs first.
     * The listener must exist before requestPage, because updateRefreshState calls it for types
     * 1002 and 1004. With forceUpdate, requestPage(1003) only turns on the refresh layout's
     * spinner through updateRefreshState.
     */
    public void refresh(boolean forceUpdate) {
        attachHeaderView();
        initDefaultProxy();
        initProxies();

        loadDefaults();
        createProxyCallback();

        setupRefreshListener();

        bindFooter();
        if (forceUpdate) {
            requestPage(1003);
        }
    }

    /**
     * The footer action requests type 1002 only when a footer card exists and footerEnabled is
     * set; otherwise load-more has no footer trigger.
     */
    protected void bindFooter() {
        this.footerFactory = stateListener.getFooterView();
        this.mvvmRefresher.addFooter(footerFactory);
        this.mvvmRefresher.setPageSize(scrollPosition);
        if (getFooter() != null && footerEnabled) {
            getFooter().setFooterListener(new FooterCard.FooterListener() {
                @Override
                public void onAction() {
                    requestPage(1002);
                }
            });
        }
    }

    public FooterCard getFooter() {
        if (this.footerFactory != null) {
            return this.footerFactory.getFooterCard();
        }
        return null;
    }

    /**
     * Without a module factory (none set, as when the older start's RefreshManagerHelper never ran,
     * or RefreshController's cell factory in the shared field), the factory that start installs for
     * this manager is used.
     */
    private void initDefaultProxy() {
        if (!(this.proxyFactory instanceof ModuleRefreshFactory)) {
            init(AppGlobals.getAppContext(), new PbRefreshFactory());
        }
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private void createProxyCallback() {
        this.proxyCallback = new BaseRequest.Callback() {
            @Override
            public void onSuccess(int code, BaseRequest request, Object header, final Object value) {
                // list and result start empty and are filled by interceptLoad, or else by
                // handleResult; result.success then selects the success or error runnable.
                final ArrayList list = new ArrayList();
                final RefreshViewCallback.ViewLoadResult result = new RefreshViewCallback.ViewLoadResult();
                // Defaults to 1003 when there is no request, which is the case for the first-load
                // cache hit.
                int reqType = 1003;
                if (request != null) {
                    reqType = (Integer) request.getBody();
                }
                if (!refreshCallback.interceptLoad(code, value, list, result, reqType)) {
                    handleResult(code, value, list, result, request, reqType);
                }

                if (result.success) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The outer reqType is assigned twice, so it is not effectively final
                            // and the anonymous Runnable cannot capture it; it is recomputed here
                            // the same way.
                            int reqType = 1003;
                            if (request != null) {
                                reqType = (Integer) request.getBody();
                            }
                            notifyFooterIfNeeded(reqType, list);

                            // Read before any insert. It is passed as the second argument to
                            // showListData and showErrorState, where it serves as both the insert
                            // position and the "list was empty" test.
                            final int lastCount = mvvmRefresher.getAdapter().getModuleCount();

                            // show is false, but loading is still true at this point; so for type
                            // 1004, the onRefresh call that updateRefreshState makes returns
                            // immediately.
                            updateRefreshState(reqType, false);

                            if (!refreshCallback.interceptSuccess(mvvmRefresher, lastCount, list, reqType)) {
                                showListData(mvvmRefresher, lastCount, list, reqType);
                            }
                            setLoading(false);
                            // 1000 marks that no request type is pending.
                            requestType = 1000;
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final int lastCount = mvvmRefresher.getAdapter().getModuleCount();

                            int reqType = 1003;
                            if (request != null) {
                                reqType = (Integer) request.getBody();
                            }
                            updateRefreshState(reqType, false);

                            if (!refreshCallback.interceptError(mvvmRefresher, lastCount, result, reqType)) {
                                showErrorState(mvvmRefresher, lastCount, result, reqType);
                            }
                            setLoading(false);
                            requestType = 1000;
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final int emptyType, final String message, final BaseRequest request, Object header, Object playload, Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final int lastCount = mvvmRefresher.getAdapter().getModuleCount();

                        // Unlike onSuccess, this path reads the body with no null default, so a
                        // request is required here.
                        int reqType = (Integer) request.getBody();
                        updateRefreshState(reqType, false);

                        RefreshViewCallback.ViewLoadResult result = new RefreshViewCallback.ViewLoadResult();
                        result.success = false;
                        result.errorCode = code;
                        result.emptyType = emptyType;
                        result.errorMessage = message;
                        if (!refreshCallback.interceptError(mvvmRefresher, lastCount, result, reqType)) {
                            showErrorState(mvvmRefresher, lastCount, result, reqType);
                        }
                        setLoading(false);
                    }
                });
            }

            @Override
            public void onException(final BaseRequest request, int errorCode, String msg, Exception ex) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a request, falls back to the type of the pending load. Only the
                        // spinner and the loading flag are reset; no error view or toast is shown.
                        int reqType = request != null ? (Integer) request.getBody() : requestType;
                        updateRefreshState(reqType, false);
                        setLoading(false);
                        requestType = 1000;
                    }
                });
            }
        };
    }

    private void setupRefreshListener() {
        // attach must run before the listener can fire, because type 1003 clears and notifies the
        // adapter it sets up.
        this.mvvmRefresher.attach(adapterConfig, itemFactory, adapter);
        swipeProxy.setLoadingMore(footerEnabled);
        swipeProxy.setEnabled(showLoadingTip);
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(int type) {
                if (isLoading()) {
                    return;
                }

                setLoading(true);
                // Clears the loading state that showEmptyState left on the empty view, before a
                // new attempt.
                resetEmptyView();
                // For type 1002, this calls loadPage(1) and then onRefresh again. The nested call
                // returns at once because setLoading(true) has already run.
                updateRefreshState(type, true);

                if (requestType != type) {
                    requestType = type;
                }

                if (firstLoad) {
                    firstLoad = false;
                    Object data = null;
                    if (!TextUtils.isEmpty(cacheKey) && cacheProxy != null) {
                        data = cacheProxy.resolve(cacheKey, cacheExpireMillis);
                    }
                    if (data != null) {
                        // A cache hit reuses the normal success path. The request is null, so
                        // reqType becomes 1003, handleResult takes the JSON branch, and no network
                        // request is sent.
                        proxyCallback.onSuccess(0, null, null, data);
                        return;
                    }
                }

                // The type goes into the body so that each callback can cast it back to an
                // Integer.
                BaseRequest req = pageProxy.build().setCallback(proxyCallback).setBody(type);
                refreshCallback.onRequestStart(req, type);

                if (type == 1001 || type == 1006) {
                    // Uses the default header name unless a custom cursor key is configured; the
                    // same rule applies to maxCursorKey below.
                    if (TextUtils.isEmpty(minCursorKey)) {
                        req.addHeader("min_behot_time", minBehotTime);
                    } else {
                        req.addHeader(minCursorKey, minBehotTime);
                    }
                } else if (type == 1002) {
                    if (TextUtils.isEmpty(maxCursorKey)) {
                        req.addHeader("max_behot_time", maxBehotTime);
                    } else {
                        req.addHeader(maxCursorKey, maxBehotTime);
                    }
                } else if (type == 1003) {
                    // Clears the rows before executing. The success runnable then sees lastCount
                    // 0, and showListData either inserts at 0 or shows the empty state.
                    mvvmRefresher.getAdapter().clearModules();
                    mvvmRefresher.notifyChanged();
                }
                req.execute();
            }
        };

        this.swipeProxy.setOnRefreshListener(refreshListener);
        this.refreshLayout.setOnRefreshListener(refreshListener);
        this.emptyProxy.setOnRefreshListener(refreshListener);
    }

    public GenericRefresher getDataProxy() {
        return this.mvvmRefresher;
    }

    /**
     * Returns null before initProxies has created mvvmRefresher.
     */
    public AdapterContext getItemAdapter() {
        return this.mvvmRefresher != null ? this.mvvmRefresher.getAdapterInfo() : null;
    }

    /**
     * Ignored while a load is running. Type 1003 only starts the refresh layout's spinner here;
     * types 1002 and 1004 reach onRefresh through updateRefreshState.
     */
    public void requestPage(int type) {
        if (isLoading()) {
            return;
        }
        requestType = type;
        updateRefreshState(type, true);
    }

    /**
     * @param refreshState 请求类型
     * @param show         是否有钟表在转
     */
    private void updateRefreshState(int refreshState, boolean show) {
        if (refreshState == 1001 || refreshState == 1006) {
            this.swipeProxy.setState(refreshState);
            this.swipeProxy.setRefreshing(show);
        } else if (refreshState == 1002) {
            // With show false, type 1002 does nothing, so finishing a load-more leaves the footer
            // to showListData or showErrorState.
            if (show) {
                this.mvvmRefresher.loadPage(1);
                refreshListener.onRefresh(refreshState);
            }
        } else if (refreshState == 1003) {
            this.refreshLayout.setRefreshing(show);
        } else if (refreshState == 1004) {
            // Type 1004 ignores show and always calls onRefresh. From the completion runnables
            // this is a no-op, because loading is cleared only afterwards.
            this.refreshListener.onRefresh(refreshState);
        }
    }

    /**
     * @param errorText 错误提示文案
     * @param emptyType 空状态类型： 1.空数据 2. 错误 3. 网络差
     */
    private void showEmptyState(final String errorText, int emptyType) {
        // Any other emptyType keeps the current icon; the message is shown only when it is
        // non-empty, and showLoading is called in every case.
        if (emptyType == 1) {
            emptyProxy.setIcon(emptyIcon);
        } else if (emptyType == 3) {
            emptyProxy.setIcon(networkIcon);
        } else if (emptyType == 2) {
            emptyProxy.setIcon(errorIcon);
        }
        if (!TextUtils.isEmpty(errorText)) {
            emptyProxy.showMessage(errorText, emptyType);
        }
        emptyProxy.showLoading();
    }

    protected void resetEmptyView() {
        this.emptyProxy.hideLoading();
    }

    /**
     * A null request means the data came from the cache, so the JSON hooks and tryHandleLocal are
     * used; otherwise the proxy hooks and tryHandleRemote are used. An intercepting
     * refreshCallback counts as handled.
     */
    protected boolean handleResult(int errorCode, Object value, ArrayList modelList, RefreshViewCallback.ViewLoadResult result, BaseRequest request, int reqType) {
        boolean isHandled = false;
        boolean isJsonRequest = request == null ? true : false;

        if (isJsonRequest) {
            if (!refreshCallback.interceptLoadWithJsonProxy(errorCode, value, modelList, result, request, reqType, jsonProxy)) {
                if (tryHandleLocal(errorCode, value, modelList, result, request, reqType)) {
                    isHandled = true;
                }
            } else {
                isHandled = true;
            }
        } else {
            if (!refreshCallback.interceptLoadWithProxy(errorCode, value, modelList, result, request, reqType)) {
                if (tryHandleRemote(errorCode, value, modelList, result, request, reqType)) {
                    isHandled = true;
                }
            } else {
                isHandled = true;
            }
        }
        return isHandled;
    }

    // 下拉刷新/上拉加载/支持更多数据appendMode
    public void showListData(final MvvmRefresherBase proxy, final int errorCode, ArrayList modelList, int reqType) {
        // errorCode holds the module count from before the insert, so a non-zero value means rows
        // were already shown. For example, with 5 rows and type 1002, the new list goes in at
        // position 5.
        if (errorCode != 0) {
            if (modelList == null || modelList.isEmpty()) {
                if (reqType == 1001 || reqType == 1006) {
                    ToastHelper.showToast(proxy.getContext(), refreshEmptyText);
                } else if (reqType == 1002) {
                    // An empty load-more result with a footer sets the footer to loadPage(2)
                    // instead of showing the end toast.
                    if (getFooter() != null && footerEnabled) {
                        mvvmRefresher.loadPage(2);
                    } else {
                        ToastHelper.showToast(proxy.getContext(), endText);
                    }
                } else {
                    ToastHelper.showToast(proxy.getContext(), loadEmptyText);
                }
            } else {
                if (reqType == 1001 || reqType == 1006) {
                    // In appendMode, pulled-down items go after the existing rows; otherwise they
                    // are prepended at 0.
                    if (appendMode) {
                        proxy.insertData(proxy.getAdapter().getModuleCount(), modelList);
                    } else {
                        proxy.insertData(0, modelList);
                    }
                } else if (reqType == 1002) {
                    proxy.insertData(errorCode, modelList);
                } else if (reqType == 1004) {
                    proxy.insertData(proxy.getAdapter().getModuleCount(), modelList);
                } else {
                    proxy.insertData(errorCode, modelList);
                }
                if (!hasMore && getFooter() != null && footerEnabled) {
                    this.mvvmRefresher.loadPage(2);
                }
            }
        } else {
            // The list was empty before this response: an empty result shows the empty view with
            // type 1, and anything else is inserted at position 0.
            if (modelList == null || modelList.isEmpty()) {
                //显示空文案错误
                showEmptyState(emptyText, 1);
            } else {
                proxy.insertData(errorCode, modelList);
                if (!hasMore && getFooter() != null && footerEnabled) {
                    this.mvvmRefresher.loadPage(2);
                }
            }
        }

        // Refresh-like types report onDataLoaded, load-more reports onFinishData, and any other
        // type notifies nothing.
        if (loadListener != null) {
            if (1001 == reqType ||
                    1006 == reqType ||
                    1003 == reqType ||
                    1004 == reqType) {
                loadListener.onDataLoaded(modelList);
            } else if (1002 == reqType) {
                loadListener.onFinishData(modelList);
            }
        }
    }

    public void showErrorState(final MvvmRefresherBase viewProxy, int errorCode, RefreshViewCallback.ViewLoadResult result, int reqType) {
        // Nothing was shown, so the full-page empty view takes the error; when rows exist, they
        // stay and only a footer state or a toast reports the error.
        if (errorCode == 0) {
            this.mvvmRefresher.loadPage(0);
            showEmptyState(result.errorMessage, result.emptyType);
        } else {
            if (reqType == 1002 && footerEnabled) {
                this.mvvmRefresher.loadPage(3);
            } else {
                if (TextUtils.isEmpty(result.errorMessage)) {
                    // Falls back to the configured errorText when the response carried no message.
                    result.errorMessage = errorText;
                }
                ToastHelper.showToast(viewProxy.getContext(), result.errorMessage);
            }
        }

        if (loadListener != null) {
            if (1001 == reqType ||
                    1006 == reqType ||
                    1003 == reqType ||
                    1004 == reqType) {
                loadListener.onFinish();
            } else if (1002 == reqType) {
                loadListener.onFinish();
            }
        }
    }

    public boolean isLoading() {
        return inProgress;
    }

    /**
     * Also notifies refreshCallback when one is set, which requires refreshCallback to be
     * non-null.
     */
    public void setLoading(boolean loading) {
        inProgress = loading;
        if (refreshCallback != null) {
            refreshCallback.onRefreshingChanged(loading);
        }
    }

    /**
     * 加入新数据之前，刷新类请求在还有更多数据时清空已有数据
     */
    protected void notifyFooterIfNeeded(int reqType, ArrayList<?> cardDataList) {
        // An empty response never clears existing rows, even on a refresh.
        if (cardDataList == null || cardDataList.isEmpty()) {
            return;
        }

        if (mvvmRefresher == null || mvvmRefresher.getAdapter() == null ||
                mvvmRefresher.getAdapter().getItems() == null) {
            return;
        }

        MVVMViewHolder vh = (MVVMViewHolder) mvvmRefresher.getRecyclerAdapter();
        if (vh == null) {
            return;
        }

        // Load-more (1002) never clears; refresh types clear the provider only while hasMore is
        // true.
        if ((reqType == 1003
                || reqType == 1001
                || reqType == 1006
                || reqType == 1004)) {
            if (hasMore) {
                vh.getProvider().clear();
            }
        }
    }

    /**
     * Hook for subclasses to fill modelList and result from cached data; here it handles nothing.
     */
    protected boolean tryHandleLocal(int errorCode, Object value, ArrayList modelList, RefreshViewCallback.ViewLoadResult result, BaseRequest request, int reqType) {
        return false;
    }

    /**
     * Hook for subclasses to parse a network response into modelList and result; here it handles
     * nothing.
     */
    protected boolean tryHandleRemote(int errorCode, Object value, ArrayList modelList, RefreshViewCallback.ViewLoadResult result, BaseRequest request, int reqType) {
        return false;
    }
}
