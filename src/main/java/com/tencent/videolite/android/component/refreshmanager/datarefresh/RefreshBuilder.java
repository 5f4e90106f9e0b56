/*
 * Base for builders that configure a refreshable list. The static init stores the application
 * context and a RefreshStyleProvider shared by every builder; the setters record views, texts and
 * options and return this so they chain. bindProxies then asks that provider for the proxies
 * around the configured views, and applyDefaults fills icons and texts still unset. init must run
 * before either, since both read globalFactory, and bindProxies must run before applyDefaults when
 * no end icon was given, because that path reads listProxy.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ParamResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.HashMap;

public abstract class RefreshBuilder {
    /**
     * When false, bindProxies lets missing proxies through and leaves those fields null; when true
     * it throws instead.
     */
    private static boolean strictMode = false;

    /**
     * Static, so one application context is shared by all builders.
     */
    protected static Context appContext;
    public static RefreshStyleProvider globalFactory;

    /**
     * Keeps the application context rather than the one passed in, and must run before any builder
     * binds proxies or applies defaults.
     */
    public static void init(Context context, RefreshStyleProvider provider) {
        appContext = context.getApplicationContext();

        globalFactory = provider;

    }

    /**
     * Hands the shared ModelTypeRegistry.modelTypes map to the registrar, so models it puts there
     * become visible to every builder.
     */
    public static void registerModels(ModelRegistrar registrar) {

        registrar.registerModels(ModelTypeRegistry.modelTypes);

    }

    public static interface ModelRegistrar {
        void registerModels(HashMap<String, Class<? extends SimpleModel>> models);
    }

    protected RefreshViewBase proxyGroup;
    protected SimpleRefresherBase listProxy;

    protected RequestBuilder itemProxy;
    protected ValueResolver pullProxy;
    protected ParamResolver pageProxy;
    protected RefreshView emptyProxy;
    protected Refreshable loadingProxy;
    protected RefreshCallbacks retryProxy;

    /**
     * One hour in milliseconds: 3600 * 1000 = 3,600,000.
     */
    protected long cacheDuration = 3600 * 1000;
    protected int pageSize = 40;
    protected String endMessage = "小视频都被你看完了";
    protected String noNewContentMessage = "没有新内容了，请稍后再试";
    protected String retryMessage = "没有新内容了，请稍后再试";
    protected boolean enableLoading = true;//是否启用查看更多
    protected boolean enableRetry = true;//是否启用重试
    protected boolean refreshable;
    protected boolean loadMore;
    protected SimpleModel model;
    protected SimpleRecyclerAdapter.OnItemClickListener itemListener;
    protected SimpleRecyclerAdapter.OnItemEventListener itemDecorator;

    protected Drawable emptyIcon;

    protected String emptyText;

    protected Drawable errorIcon;

    protected String errorText;

    protected Drawable endIcon;

    protected String endText;

    protected String tipText;

    protected String hintText;

    protected View contentView;

    protected View emptyView;

    protected View loadingView;

    protected View errorView;

    protected View refreshView;

    protected RefreshDataCallback callback;
    /**
     * Stays -1 until setStartPosition is called.
     */
    protected int startPosition = -1;
    protected String tag;

    /**
     * Each view proxy is made from the view given to its setter, so the setters must run first or
     * the factory receives null views.
     */
    public void bindProxies() {
        //绑定基本事件处理器
        listProxy = globalFactory.createHeader(contentView);
        proxyGroup = globalFactory.createEmptyView(refreshView);
        emptyProxy = globalFactory.createStateView(emptyView);
        loadingProxy = globalFactory.createLoadMoreView(loadingView);
        itemProxy = globalFactory.getPbHttpProxy();
        pullProxy = globalFactory.getJsonProxy();

        // A null from any of the six factory calls throws only in strict mode; otherwise binding
        // finishes with that field null.
        if (listProxy == null || proxyGroup == null || emptyProxy == null || loadingProxy == null ||
                itemProxy == null || pullProxy == null) {
            if (strictMode) {
                throw new IllegalArgumentException("Proxy group must be initial.");
            }
        }

    }

    /**
     * Fills only values still null, so texts given through setEmptyText or setErrorText win over
     * the provider's; contentView must be set, and listProxy too when endIcon is unset.
     */
    void applyDefaults() {
        if (emptyIcon == null) {
            emptyIcon = globalFactory.getNetworkIcon(contentView.getContext());
        }
        if (emptyText == null) {
            emptyText = globalFactory.getEmptyText(contentView.getContext());
        }
        if (errorIcon == null) {
            errorIcon = globalFactory.getHeaderIcon(contentView.getContext());
        }
        if (errorText == null) {
            errorText = globalFactory.getLoadingText(contentView.getContext());
        }
        if (endIcon == null) {
            endIcon = globalFactory.getEmptyIcon(listProxy.getContext());
        }
        if (endText == null) {
            endText = globalFactory.getRefreshText(contentView.getContext());
        }
    }


    /**
     * Every setter stores its value and returns this, so calls chain in any order before binding.
     */
    public RefreshBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public RefreshBuilder setErrorView(View errorView) {
        this.errorView = errorView;
        return this;
    }

    public RefreshBuilder setRefreshView(View refreshView) {
        this.refreshView = refreshView;
        return this;
    }

    /**
     * Rejects a view that is not a RefreshView with a RuntimeException before storing it, so
     * bindProxies only sees such a view or null.
     */
    public RefreshBuilder setEmptyView(View emptyView) {
        if (!(emptyView instanceof RefreshView)) {
            throw new RuntimeException("empty view must implements EmptyProxy");
        }
        this.emptyView = emptyView;
        return this;
    }


    /**
     * Same check for the loading view: anything not Refreshable throws and the previous view is
     * kept.
     */
    public RefreshBuilder setLoadingView(View view) {
        if (!(view instanceof Refreshable)) {
            throw new RuntimeException("loading view must implements LoadingProxy");
        }

        this.loadingView = view;
        return this;
    }

    public RefreshBuilder setModel(SimpleModel model) {
        this.model = model;
        return this;
    }


    public RefreshBuilder setStartPosition(int position) {
        this.startPosition = position;
        return this;
    }


    public RefreshBuilder setCallback(RefreshDataCallback callback) {
        this.callback = callback;
        return this;
    }

    public RefreshBuilder setEnableLoading(boolean enableLoading) {
        this.enableLoading = enableLoading;
        return this;
    }

    public RefreshBuilder setEnableRetry(boolean enableRetry) {
        this.enableRetry = enableRetry;
        return this;
    }

    public RefreshBuilder setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public RefreshBuilder setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public RefreshBuilder setEndMessage(String endMessage) {
        this.endMessage = endMessage;
        return this;
    }

    public RefreshBuilder setNoNewContentMessage(String message) {
        this.noNewContentMessage = message;
        return this;
    }

    public RefreshBuilder setRetryProxy(RefreshCallbacks retryProxy) {
        this.retryProxy = retryProxy;
        return this;
    }

    public RefreshBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RefreshBuilder setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        return this;
    }

    public RefreshBuilder setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        return this;
    }

    public RefreshBuilder setItemListener(SimpleRecyclerAdapter.OnItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    public RefreshBuilder setItemDecorator(SimpleRecyclerAdapter.OnItemEventListener listener) {
        this.itemDecorator = listener;
        return this;
    }

    public ValueResolver getPullProxy() {
        return pullProxy;
    }

    public SimpleRefresherBase getListProxy() {
        return listProxy;
    }
}
