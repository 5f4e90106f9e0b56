/*
 * Holds the setup for a refreshable list: views, proxies, texts, icons, cursor keys and flags,
 * each set through a setter that returns the same builder for chaining. A shared static style
 * provider, installed by init, creates the view and data proxies in initProxies and supplies
 * fallback texts and icons in loadDefaults. The subclass that drives refreshing reads these
 * protected fields, so the setters only store values and must be called before that subclass
 * starts. Because appContext and proxyFactory are static, every builder in the process uses the
 * provider passed to the latest init call.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.footer.FooterSection;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.FooterProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.FooterViewProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ParamResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;

/**
 * 构造者外观模式
 */
public abstract class RefreshConfigBuilder {

    // 应用上下文
    protected static Context appContext;
    // 初始化失败是否需要抛出异常
    protected static boolean proxiesRequired;
    /**
     * When set, the controller takes its footer from this provider and overwrites whatever footer
     * already holds.
     */
    protected FooterProvider footerProvider;
    /**
     * Footer card added to the list. No setter here assigns it, so it stays null unless
     * footerProvider supplies one.
     */
    protected FooterCard footer;
    protected FooterViewProvider stateListener;
    protected FooterSection footerFactory;
    protected RefreshViewCallback refreshCallback;
    // 数据拦截器
    protected RefreshListener dataInterceptor;
    /**
     * Optional. When non-null, after each result it is told that data loaded or that loading
     * finished, depending on the action code.
     */
    protected RefreshCallbacks loadListener;
    // 外观样式
    public static RefreshStyleProvider proxyFactory;

    protected BaseRequest pageProxy;
    /**
     * Built from emptyView. It shows the empty or error message and icon, and it can also start a
     * refresh.
     */
    protected RefreshView emptyProxy;
    /**
     * Built from loadingView. It is toggled for action 1003 and also forwards refresh events.
     */
    protected Refreshable refreshLayout;
    protected MvvmRefresherBase mvvmRefresher;
    /**
     * List refresher that the subclass creates from contentView and lifecycleOwner. It owns the
     * adapter and the footer slot.
     */
    protected RecyclerRefresherBase proxyGroup;
    /**
     * Built from refreshView. It receives state changes for actions 1001 and 1006 and is one of
     * the three sources of refresh events.
     */
    protected RefreshViewBase swipeProxy;
    // http代理
    protected RequestBuilder httpProxy;
    /**
     * Read only once, on the first refresh, when cacheKey is non-empty. A non-null result is used
     * in place of a network request.
     */
    protected ParamResolver cacheProxy;
    /**
     * Handed to the data interceptor for results that came from the cache rather than from a
     * request.
     */
    protected ValueResolver jsonProxy;
    /**
     * Returned by getAdapter in this class.
     */
    protected ModuleDataProvider adapter;
    /**
     * Passed to proxyGroup.attach when the refresh listener is bound.
     */
    protected ModuleAdapter dataSource;

    // 空视图图标
    protected Drawable emptyIcon;
    // 空视图标题
    protected String emptyText;
    // 错误视图图标
    protected Drawable errorIcon;
    // 错误视图标题
    protected String errorText;
    // 联网视图图标
    protected Drawable networkIcon;
    // 联网视图标题
    protected String networkText;

    protected int pageSize = 40;
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms. It is the age limit given to cacheProxy when the
     * first refresh looks up cacheKey.
     */
    protected long cacheExpireMillis = 60 * 60 * 1000;
    protected String cacheKey;

    /**
     * Toasted when a load-more (1002) page comes back empty and no footer is shown.
     */
    protected String endText = "小视频都被你看完了";
    /**
     * Toasted when a pull refresh (1001 or 1006) returns nothing while the list already has items.
     */
    protected String refreshEmptyText = "没有新内容了，请稍后再试";
    /**
     * Toasted for an empty result of any other action while the list already has items.
     */
    protected String loadEmptyText = "没有新内容了，请稍后再试";

    /**
     * Passed to swipeProxy.setRefreshing when the refresh listener is bound.
     */
    protected boolean showLoadingTip = true;
    // 创建footer
    protected boolean footerEnabled = true;
    /**
     * For actions 1001 and 1006, true replaces the whole list with the new page and false inserts
     * the new items at position 0.
     */
    protected boolean appendMode;
    /**
     * Gate for resetting the list preloader after a successful load. False skips the reset
     * entirely.
     */
    protected boolean notifyEnabled;
    /**
     * -1 is the default, passed straight to the refresher's setPageSize (which ignores negatives).
     */
    protected int scrollPosition = -1;
    protected View contentView;
    protected View headerView;
    protected View refreshView;
    protected View emptyView;
    protected View loadingView;
    protected ClickCallback adapterConfig;
    protected ItemCallback itemFactory;
    /**
     * Header names for the cursors. When a name is empty, requests fall back to min_behot_time or
     * max_behot_time.
     */
    protected String minCursorKey;
    protected String maxCursorKey;

    /**
     * Passed together with contentView when the list refresher is created.
     */
    protected android.arch.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * Must run before initProxies or loadDefaults, because both dereference proxyFactory. context
     * must be non-null, since getApplicationContext is called on it. A later call replaces both
     * static values for all builders.
     */
    public static void init(Context context, RefreshStyleProvider proxyFactory) {
        RefreshConfigBuilder.appContext = context.getApplicationContext();
        RefreshConfigBuilder.proxyFactory = proxyFactory;
    }

    /**
     * Builds the three view proxies from the views stored earlier, so setRefreshView, setEmptyView
     * and setLoadingView must come first. Only swipeProxy, emptyProxy, refreshLayout and jsonProxy
     * are checked, and pageProxy may stay null. proxiesRequired defaults to false and no shown
     * code sets it, so by default a missing proxy passes without error.
     */
    public void initProxies() {
        // 初始化
        swipeProxy = proxyFactory.createEmptyView(refreshView);
        emptyProxy = proxyFactory.createStateView(emptyView);
        refreshLayout = proxyFactory.createLoadMoreView(loadingView);
        // The HTTP proxy is the RefreshController's own (its initProxies asks for it): the MVVM
        // manager's factory refuses it.
        pageProxy = proxyFactory.getRequestFactory();
        jsonProxy = proxyFactory.getJsonProxy();
        if (swipeProxy == null || emptyProxy == null || refreshLayout == null|| jsonProxy == null) {
            if (proxiesRequired) {
                throw new IllegalArgumentException("Proxy group must be initial.");
            }
        }
    }

    /**
     * Fills each icon and text only while it is still null, so a value set through a setter is
     * kept. contentView must already be set, because its context is passed to every provider
     * lookup, and proxyFactory must be installed.
     */
    void loadDefaults() {
        if (emptyIcon == null) {
            emptyIcon = proxyFactory.getNetworkIcon(contentView.getContext());
        }
        if (emptyText == null) {
            emptyText = proxyFactory.getEmptyText(contentView.getContext());
        }
        if (errorIcon == null) {
            errorIcon = proxyFactory.getHeaderIcon(contentView.getContext());
        }
        if (errorText == null) {
            errorText = proxyFactory.getLoadingText(contentView.getContext());
        }
        if (networkIcon == null) {
            networkIcon = proxyFactory.getEmptyIcon(contentView.getContext());
        }
        if (networkText == null) {
            networkText = proxyFactory.getRefreshText(contentView.getContext());
        }
    }

    /**
     * 设置 ContentView
     */
    public RefreshConfigBuilder setContentView(View contentView) {
        // Its context feeds loadDefaults, and the controller builds its list refresher from this
        // view, so it is needed before startRefresh.
        this.contentView = contentView;
        return this;
    }

    public RefreshConfigBuilder setAdapterProvider(ModuleDataProvider adapter) {
        this.adapter = adapter;
        return this;
    }
    public RefreshConfigBuilder setDataSource(ModuleAdapter adapter) {
        this.dataSource = adapter;
        return this;
    }


    /**
     * 设置头部视图,方便支持下拉刷新
     */
    public RefreshConfigBuilder setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }


    /**
     * 设置刷新容器
     */
    public RefreshConfigBuilder setRefreshView(View refreshView) {
        this.refreshView = refreshView;
        return this;
    }

    /**
     * 设置空视图
     */
    public RefreshConfigBuilder setEmptyView(View emptyView) {
        // A null view also fails this check, because instanceof is false for null. The empty view
        // therefore cannot be cleared through this setter.
        if (!(emptyView instanceof RefreshView)) {
            throw new RuntimeException("empty view must implements EmptyProxy");
        }
        this.emptyView = emptyView;
        return this;
    }

    /**
     * 设置加载视图
     */
    public RefreshConfigBuilder setLoadingView(View loadingView) {
        // As with the empty view, null is rejected here along with any view that is not
        // Refreshable.
        if (!(loadingView instanceof Refreshable)) {
            throw new RuntimeException("loading view must implements LoadingProxy");
        }
        this.loadingView = loadingView;
        return this;
    }

    public RefreshConfigBuilder setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    /**
     * 设置footer的状态回调
     */
    public RefreshConfigBuilder setStateListener(FooterViewProvider listener) {
        this.stateListener = listener;
        return this;
    }

    /**
     * 设置footer provider
     */
    public RefreshConfigBuilder setFooterProvider(FooterProvider provider) {
        // The provider is asked for its footer only when the footer is set up during startRefresh,
        // so a later change has no effect until the next start.
        this.footerProvider = provider;
        return this;
    }

    /**
     * 设置状态拦截器
     */
    public RefreshConfigBuilder setRefreshCallback(RefreshViewCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
        return this;
    }

    /**
     * 设置数据拦截器
     */
    public RefreshConfigBuilder setDataInterceptor(RefreshListener dataInterceptor) {
        // The controller calls this interceptor on every result without a null check, so it must
        // be set before the first request completes. Only setRefreshingState tolerates null.
        this.dataInterceptor = dataInterceptor;
        return this;
    }


    /**
     * 设置是否显示默认刷新帮助提示
     */
    public RefreshConfigBuilder setShowLoadingTip(boolean showLoadingTip) {
        // Read only when the refresh listener is bound, so changing it after startRefresh has no
        // effect until the next start.
        this.showLoadingTip = showLoadingTip;
        return this;
    }


    /**
     * 设置是否创建footer
     */
    public RefreshConfigBuilder setFooterEnabled(boolean footerEnabled) {
        // False also turns off load-more on the swipe view, skips the footer's action listener,
        // and turns empty or failed load-more results into toasts instead of footer page changes.
        this.footerEnabled = footerEnabled;
        return this;
    }

    /**
     * 设置页面末尾提示
     */
    public RefreshConfigBuilder setEndText(String endText) {
        this.endText = endText;
        return this;
    }

    /**
     * 设置页面刷新空提示
     */
    public RefreshConfigBuilder setRefreshEmptyText(String refreshEmptyText) {
        this.refreshEmptyText = refreshEmptyText;
        return this;
    }

    /**
     * 设置加载更多空提示
     */
    public RefreshConfigBuilder setLoadEmptyText(String loadEmptyText) {
        this.loadEmptyText = loadEmptyText;
        return this;
    }

    public RefreshConfigBuilder setLoadListener(RefreshCallbacks loadListener) {
        this.loadListener = loadListener;
        return this;
    }


    /**
     * 设置是否采用追加模式
     */
    public RefreshConfigBuilder setAppendMode(boolean appendMode) {
        // Also decides whether a 1001 or 1006 load resets the preloader.
        this.appendMode = appendMode;
        return this;
    }

    /**
     * 设置通知加载结束
     */
    public RefreshConfigBuilder setNotifyEnabled(boolean notifyEnabled) {
        // Checked at the start of notifyAdapterIfNeeded on every successful load.
        this.notifyEnabled = notifyEnabled;
        return this;
    }

    /**
     * 设置滚动定位
     */
    public RefreshConfigBuilder setScrollPosition(int scrollPosition) {
        // This value goes to proxyGroup.setPageSize when the footer is set up. It is not used for
        // any scroll call.
        this.scrollPosition = scrollPosition;
        return this;
    }

    /**
     * 设置全局含有点击事件的配置
     */
    public RefreshConfigBuilder setAdapterConfig(ClickCallback adapterConfig) {
        // Passed together with itemFactory and dataSource to proxyGroup.attach when the refresh
        // listener is bound.
        this.adapterConfig = adapterConfig;
        return this;
    }

    /**
     * 设置全局点击事件绑定工厂
     */
    public RefreshConfigBuilder setItemFactory(ItemCallback itemFactory) {
        this.itemFactory = itemFactory;
        return this;
    }
    public ItemProvider getAdapter() {
        // Returns the provider given to setAdapterProvider. The controller overrides this to
        // return its list refresher's adapter instead.
        return adapter;
    }
}
