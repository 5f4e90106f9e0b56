/*
 * Keeps one feed page's request parameters and loads its first, next and previous pages, plus an
 * optional saved copy of the first page. Each load merges the stored params with per-call extras
 * and sends the request on the IO executor through PageRequester. A response comes back through
 * makeResponseListener to onLoadPageSucceeded, which updates the shared page contexts and has-next
 * and has-previous flags, may write a disk cache, and notifies observers. It then parses the
 * modules into controllers on a worker thread for the caller's listener. Next and previous loads
 * reuse the contexts from the last successful response, so they depend on an earlier load having
 * finished.
 */
package com.tencent.submarine.business.mvvm.model;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.qadutils.watchdog.QADFlowWatchDog;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.ad.utils.AdPageModelListener;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarinecell.FeedEndFooterCell;
import com.tencent.submarine.rmonitor.launch.reporter.LaunchStepReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Observers get load start, success and failure events from every load this model makes, after the
 * per-load ILoadPageListener has been called.
 */
public class PageModel extends Observable<PageModel.OnPageModeListener> {

    private static final String TAG = "PageModel";
    /**
     * Error code passed to ILoadPageListener.onFailure by loadPageFromCache when there is no cache
     * object or the stored response cannot be read.
     */
    public static final int NO_CACHE_DATA = -1;
    /**
     * One requester per model, told at construction whether this is the home feed.
     */
    @NonNull
    private final PageRequester mPageRequester = new PageRequester();
    // 请求参数
    @NonNull
    private final Map<String, String> mPageParams = new HashMap<>();
    /**
     * Used for parsing normal modules, for spotting the home feed through its "tag" extra, and for
     * looking up the ad page id.
     */
    @NonNull
    private final AdapterContext mAdapterContext;
    /**
     * Context sent back by the server with the last successful response; loadNextPage sends it
     * with its request.
     */
    @NonNull
    private final PageContextHolder mPageContext = new PageContextHolder();
    /**
     * Previous-page counterpart of mPageContext, sent by loadPrePage.
     */
    @NonNull
    private final PageContextHolder mPrePageContext = new PageContextHolder();
    // 是否有下一页数据
    private boolean mHasNextPage = false;
    // 是否有上一页数据
    private boolean mHasPrePage = false;
    // 是否是首页信息流
    private boolean isHomeFeed = false;
    /**
     * Together with isHomeFeed, picks the cache: for the home feed loadFirstPage asks
     * FirstFeedsCacheManager, otherwise a PageModelCache is created.
     */
    private boolean enableCache = false;
    // 是否在末尾添加EndFooter
    private boolean mAddEndFooter = false;

    /**
     * Supplies the IO executor that loadPage sends requests on.
     */
    private IVBThreadService mVBThreadService;

    /**
     * Static, so the 6995 launch step is reported at most once per process, however many PageModel
     * instances exist; the two flags below work the same way.
     */
    private static volatile boolean hasReportDataParse = false;

    private static volatile boolean hasReportServerResponse = false;

    private static volatile boolean hasReportServerResponseSuccess = false;

    /**
     * Non-null only when caching was enabled and the page is not the home feed; its file path is
     * fixed from the params at construction.
     */
    @Nullable
    private PageModelCache mPageModelCache;

    /**
     * Created lazily by addSpecialAdapterContext and may still be null when a response is parsed;
     * it maps special module keys to the AdapterContext used to parse them.
     */
    private Map<Integer, AdapterContext> mSpecialAdapterContextMap;

    /**
     * The steps run in this order because PageModelCache takes both the copied params and the
     * home-feed flag. The ad observer is registered only when a page id is found in the extras or
     * params.
     */
    public PageModel(@NonNull AdapterContext adapterContext, Map<String, String> pageParam, boolean enableCache) {
        mAdapterContext = adapterContext;
        this.enableCache = enableCache;
        copyPageParams(mPageParams, pageParam);
        checkHomeFeed();
        if (enableCache && !isHomeFeed) {
            mPageModelCache = new PageModelCache(mPageParams);
        }
        // 注册广告页面监听
        String pageId = AdPageModelListener.getPageId(mAdapterContext.getExtra(), mPageParams);
        if (!TextUtils.isEmpty(pageId)) {
            AdPageModelListener recreateCustomExposureListener = new AdPageModelListener(pageId);
            registerObserver(recreateCustomExposureListener);
        }
        mVBThreadService = RAFT.get(IVBThreadService.class);
    }

    /**
     * Sets the flag only when the adapter extras carry tag "HomeFeedPageLogic", and always passes
     * the result on to the requester.
     */
    private void checkHomeFeed() {
        if (mAdapterContext != null && mAdapterContext.getExtra() != null && "HomeFeedPageLogic".equals(mAdapterContext.getExtra().get("tag"))) {
            isHomeFeed = true;
        }
        mPageRequester.setIsHomeFeed(isHomeFeed);
    }

    /**
     * Clears the first map and then copies the second one into it, so a null or empty second map
     * leaves the first one empty.
     */
    private static void copyPageParams(@NonNull Map<String, String> src, Map<String, String> dst) {
        src.clear();

        if (dst != null && !dst.isEmpty()) {
            src.putAll(dst);
        }
    }
    /**
     * 将模型数据转换为界面数据信息
     */
    @NonNull
    private Runnable getParseRunnable(@NonNull PageResponse response,
                                      @NonNull ILoadPageListener listener, boolean isFirstLoad) {
        // Runs on a SubmarineThreadManager worker, so listener.onSuccess is called on that thread
        // and not on the caller's thread.
        return () -> {
            QQLiveLog.i(TAG, "start to parse response.");
            if (isFirstLoad) { // 仅在首次请求下报该节点
                reportDataParse();
            }
            // Normal modules use the page's AdapterContext. Special modules use the per-key map,
            // which may be null.
            List<BaseModuleController> list = FeedsParser.parseModuleList(response.modules, mAdapterContext);
            Map<Integer, List<BaseModuleController>> specialModuleListMap = FeedsParser.parseModuleListMap(response.special_modules, mSpecialAdapterContextMap);
            // Adds the end footer only on the last page: the flag is set, the server said there is
            // no next page, and at least one module was parsed. mHasNextPage is read here, after
            // onLoadPageSucceeded has already updated it for this response.
            if (mAddEndFooter && !mHasNextPage && !list.isEmpty()) {
                BaseModuleController baseModuleController = list.get(list.size() - 1);
                List<BaseSectionController> baseSectionControllerList = baseModuleController.getAllSections();
                if (!baseSectionControllerList.isEmpty()) {
                    BaseSectionController baseSectionController = baseSectionControllerList.get(baseSectionControllerList.size() -1);
                    // Appends at the index equal to the cell count, so the footer becomes the last
                    // cell of the last section of the last module; if that module has no sections,
                    // nothing is added.
                    baseSectionController.appendCellList(baseSectionController.getAllCells().size(), new FeedEndFooterCell(mAdapterContext, baseSectionController, null));
                }
            }
            QQLiveLog.i(TAG, "Parsing response is finished.");
            QADFlowWatchDog.dumpRecResponse(TAG, null, mPageParams, response, 0);
            listener.onSuccess(list, specialModuleListMap);
        };
    }
    /**
     * 加载Feed模块对应的页面
     */
    private RequestTask loadPage(@NonNull Map<String, String> pageParams,
                                 @Nullable Map<String, String> pageContext,
                                 @Nullable PageRequester.IResponseListener listener,
                                 @LoadType int loadType) {

        // The task sends from an IO thread, so observers' loadStart callbacks also run there, just
        // before the request goes out.
        ExecutorService ioExecutor = mVBThreadService.getIOExecutorService();
        Runnable sendTask = () -> {
            QQLiveLog.i(TAG, "loadPage start sendRequest");
            // notifyLoadStart is evaluated when the task runs, and the map it returns goes out as
            // the request's extra data.
            mPageRequester.sendRequest(pageParams, pageContext, listener, notifyLoadStart(loadType));
        };
        // If the hooked submit returns null, the task is submitted straight to the executor so the
        // request is still sent.
        Future<?> future =  ThreadHooker.submit(ioExecutor, sendTask);
        if (future == null) {
            ioExecutor.submit(sendTask);
        }
        return new RequestTask();
    }

    @NonNull
    private PageRequester.IResponseListener makeResponseListener(@NonNull ILoadPageListener listener, boolean isFirstLoad) {
        // isFirstLoad is true only for loadFirstPage (and its home-feed cache path); launch-step
        // reports are tied to it.
        return new PageRequester.IResponseListener() {
            @Override
            public void onSuccess(int requestId, PageRequest request, PageResponse response) {
                QQLiveLog.i(TAG, "makeResponseListener : onSuccess" + "listener = " + listener + "isFirstPage = " + isFirstLoad + " response = " + response);
                // A first-load success reports both the response step and the success step; a
                // failure below reports only the response step.
                if (isFirstLoad) {
                    // 上报：服务端返回且成功
                    reportServerResponse();
                    reportServerResponseSuccess();
                }
                onLoadPageSucceeded(response, listener, isFirstLoad);
            }

            @Override
            public void onFailure(int requestId, PageResponse response, Throwable throwable) {
                QQLiveLog.i(TAG, "makeResponseListener : onFailure" + "listener = " + listener + "isFirstPage = " + isFirstLoad + " response = " + response);
                if (isFirstLoad) {
                    // 上报：服务端返回
                    reportServerResponse();
                }
                // PageRequester passes the error code as this first argument, so onLoadPageFailed
                // receives an error code and not a request id.
                onLoadPageFailed(requestId, response, throwable, listener);
            }
        };
    }

    /**
     * 通过新参数更新旧参数
     *
     * @param oldPageParams 原本参数
     * @param extraParams 额外参数
     * @return 返回更新后的对象
     */
    @NonNull
    private static Map<String, String> mergeParams(@NonNull Map<String, String> oldPageParams, Map<String, String> extraParams) {
        // Builds a new map, so the stored params are not changed; extras override on clashing
        // keys. For example, {a=1, b=2} merged with {b=3} gives {a=1, b=3}.
        Map<String, String> pageParams = new HashMap<>();
        copyPageParams(pageParams, oldPageParams);
        if (extraParams != null) {
            pageParams.putAll(extraParams);
        }
        return pageParams;
    }

    private void notifyLoadFailed(int responseCode) {
        List<OnPageModeListener> listeners = getObservers();
        if (listeners != null) {
            for (OnPageModeListener listener : listeners) {
                listener.loadFailed(responseCode);
            }
        }
    }

    /**
     * All observers write into the same map through addExtraParams, and each one's return value is
     * handed back to its own loadStart.
     */
    private Map<Integer, Any> notifyLoadStart(@LoadType int loadType) {
        HashMap<Integer, Any> hashMap = new HashMap<>();
        List<OnPageModeListener> listeners = getObservers();
        if (listeners != null) {
            for (OnPageModeListener listener : listeners) {
                listener.loadStart(listener.addExtraParams(hashMap), loadType);
            }
        }
        return hashMap;
    }

    private void notifyLoadSuccess(PageResponse response, boolean isFirstLoad) {
        List<OnPageModeListener> listeners = getObservers();
        if (listeners != null) {
            for (OnPageModeListener listener : listeners) {
                listener.loadSuccess(response, isFirstLoad);
            }
        }
    }

    /**
     * The caller's listener hears of the failure before the observers do.
     */
    private void onLoadPageFailed(int errCode, PageResponse response, Throwable throwable,
                                  @NonNull ILoadPageListener listener) {
        listener.onFailure(errCode, throwable);
        notifyLoadFailed(errCode);
    }

    private void onLoadPageSucceeded(@NonNull PageResponse response,
                                     @NonNull ILoadPageListener listener, boolean isFirstLoad) {
        // Both contexts and both flags are updated before parsing is scheduled, so the footer
        // check and any later next or previous load see this response's values.
        mPageContext.set(response.page_context);
        mPrePageContext.set(response.pre_page_context);
        mHasNextPage = PBParseUtils.read(response.has_next_page, false);
        mHasPrePage = PBParseUtils.read(response.has_pre_page, false);
        // Writes only when a PageModelCache exists, and the write runs in the background.
        writeToCache(response);
        Runnable runnable = getParseRunnable(response, listener, isFirstLoad);
        SubmarineThreadManager.getInstance().execTask(runnable);
        // Observers are told right after parsing is scheduled, so they may hear of success before
        // ILoadPageListener.onSuccess runs.
        notifyLoadSuccess(response, isFirstLoad);
    }

    /**
     * Check-then-set on the static flag keeps this step to one report per process.
     */
    private void reportDataParse() {
        if (!hasReportDataParse) {
            hasReportDataParse = true;

            LaunchStepReporter.reportLaunchStep(6995);
        }
    }

    private void reportServerResponse() {
        if (!hasReportServerResponse) {
            hasReportServerResponse = true;

            LaunchStepReporter.reportLaunchStep(6990);
        }
    }

    private void reportServerResponseSuccess() {
        if (!hasReportServerResponseSuccess) {
            hasReportServerResponseSuccess = true;

            LaunchStepReporter.reportLaunchStep(6991);
        }
    }

    private void writeToCache(@NonNull PageResponse response) {
        if (mPageModelCache != null) {
            mPageModelCache.asyncWrite(response);
        }
    }

    /**
     * 添加页面参数
     */
    public void addPageParam(String key, String value) {
        // Later loads see the new param because params are merged per request, but the
        // PageModelCache file path was already fixed at construction.
        if (mPageParams != null) {
            mPageParams.put(key, value);
        }
    }

    /**
     * 添加特殊模块对应的AdapterContext
     */
    public void addSpecialAdapterContext(Integer key, AdapterContext adapterContext) {
        // Lazy creation lets removeSpecialAdapterContext and the parser treat a null map as
        // holding no entries.
        if (mSpecialAdapterContextMap == null) {
            mSpecialAdapterContextMap = new HashMap<>();
        }

        mSpecialAdapterContextMap.put(key, adapterContext);
    }

    /**
     * 获取页面Context信息
     */
    @NonNull
    public Map<String, String> getPageContext() {
        // Returns the map the holder currently keeps; the next successful response replaces it
        // instead of changing it.
        return mPageContext.get();
    }

    /**
     * 是否有下一页
     *
     * @return true 有
     */
    public boolean hasNextPage() {
        return mHasNextPage;
    }

    /**
     * 是否有上一页
     */
    public boolean hasPrePage() {
        return mHasPrePage;
    }

    /**
     * 加载第一页数据
     */
    @NonNull
    public RequestTask loadFirstPage(@NonNull ILoadPageListener listener, Map<String, String> extraParams) {
        // No page context is sent with the first page, so the server starts from the beginning.
        Map<String, String> pageParams = mergeParams(mPageParams, extraParams);
        PageRequester.IResponseListener responseListener = makeResponseListener(listener, true);
        // For the home feed with caching on, a non-null task from the cache manager means cached
        // data will answer the listener, and no network request is made.
        if (enableCache && isHomeFeed) {
            // 获取推荐首页缓存数据
            RequestTask task = FirstFeedsCacheManager.getInstance().fetchCacheData(pageParams, responseListener);
            if (task != null) {
                return task;
            }
        }
        return loadPage(pageParams, null, responseListener, LoadType.LOAD_FIRST);
    }

    /**
     * 加载下一页数据
     */
    @NonNull
    public RequestTask loadNextPage(@NonNull ILoadPageListener listener, Map<String, String> extraParams) {
        // Before any successful load the context is an empty map, which buildPageRequest leaves
        // out of the request.
        return loadPage(mergeParams(mPageParams, extraParams),
                mPageContext.get(), makeResponseListener(listener, false), LoadType.LOAD_NEXT);
    }

    /**
     * A cached response goes through the same success path as a first network load: state is
     * updated, the data is parsed and observers are notified. That path can also report the
     * data-parse launch step and writes the response back to the cache.
     */
    public void loadPageFromCache(@NonNull ILoadPageListener listener) {
        if (mPageModelCache == null) {
            listener.onFailure(NO_CACHE_DATA, null);
            return;
        }
        mPageModelCache.asyncLoad( response -> {
            if (response != null) {
                // Runs on the cache's worker thread, so state changes and callbacks happen there.
                onLoadPageSucceeded(response, listener, true);
            } else {
                listener.onFailure(NO_CACHE_DATA, null);
            }
        });
    }

    /**
     * 加载上一页
     */
    @NonNull
    public RequestTask loadPrePage(@NonNull ILoadPageListener listener, Map<String, String> extraParams) {
        // Uses the context from the last response's pre_page_context, or an empty map if none has
        // arrived yet.
        return loadPage(mergeParams(mPageParams, extraParams),
                mPrePageContext.get(), makeResponseListener(listener, false), LoadType.LOAD_PRE);
    }

    public void removeSpecialAdapterContext(Integer vid) {
        if (mSpecialAdapterContextMap != null && !mSpecialAdapterContextMap.isEmpty()) {
            mSpecialAdapterContextMap.remove(vid);
        }
    }

    public void setAddEndFooter(boolean addEndFooter) {
        mAddEndFooter = addEndFooter;
    }

    /**
     * Tells observers in loadStart which kind of load is starting.
     */
    @IntDef({LoadType.LOAD_FIRST, LoadType.LOAD_PRE, LoadType.LOAD_NEXT})
    public @interface LoadType {
        int LOAD_FIRST = 1;
        int LOAD_PRE = 2;
        int LOAD_NEXT = 3;
    }

    /**
     * T is whatever the observer returns from addExtraParams; notifyLoadStart passes it back to
     * that observer's loadStart.
     */
    public interface OnPageModeListener<T> {
        T addExtraParams(Map<Integer, Any> extraDataMap);

        void loadStart(T any, @LoadType int loadType);

        void loadSuccess(PageResponse response, boolean isFirstPage);

        void loadFailed(int errCode);
    }

    /**
     * 请求Feed的总接口，主要是获取Feed卡片信息
     */
    public interface ILoadPageListener {
        /**
         * 成功获取Feed目标
         */
        void onSuccess(@NonNull java.util.List<BaseModuleController> list
                , @Nullable Map<Integer, List<BaseModuleController>> specialModules);

        /**
         * 加载失败
         */
        void onFailure(int errCode, Throwable throwable);
    }

    /**
     * Guards one context map with synchronized access, since it is written on the response thread
     * and read when later requests are built.
     */
    public static class PageContextHolder {
        @NonNull
        private Map<String, String> mPageContext = new HashMap<>();

        private PageContextHolder() {
        }

        /**
         * Hands out the held map itself; set replaces it with a new map instead of changing it in
         * place.
         */
        public synchronized Map<String, String> get() {
            return mPageContext;
        }

        /**
         * Stores a copy, so later changes to the response's map do not reach this holder.
         */
        public synchronized void set(Map<String, String> pageContext) {
            mPageContext = new HashMap<>(pageContext);
        }
    }
}
