/*
 * Loads a paged feed through PageModel and shows the returned module controllers in a RecyclerView
 * through a ModuleFeedsAdapter backed by a ModuleDataProvider. Integer-keyed sub-adapters can be
 * registered to show "special" sub-module lists alongside the main list. Every load result is
 * moved to the main thread before any adapter changes. The load type then decides what happens: a
 * first page replaces the list, a previous page is put in front, and a next page is appended. The
 * caller's ILoadPageListener gets one onFinish call with status 0, 1 or 2. The mFirstPageReceived
 * flag keeps a later cache result from replacing a first page that has already arrived.
 */
package com.tencent.submarine.business.mvvm.logic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.CardItemProvider;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.protocol.pb.IntegerValue;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineCreatorWorksExtraDataKey;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.business.mvvm.cache.caches.FeedsPlayerCache;
import com.tencent.submarine.business.mvvm.model.PageModel;
import com.tencent.submarine.business.mvvm.model.RequestTask;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineImmersiveVideoItemCell;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveData;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveVideoBoardVM;

import java.util.List;
import java.util.Map;

/**
 * Instances hold mutable adapter state and touch adapters only from main-thread posts, so their
 * public mutators are meant to be called on the main thread.
 */
@SuppressWarnings({"LogNotTimber"})
public class FeedPageLogic {

    public static final String VALUE_REQUEST_TAG_SECONDARY = "SecondaryFeedPageLogic";

    // Error code reported with status 1 when a loaded page parses into modules holding zero cells
    // in total.
    public static final int ERR_NO_DATA = -1;

    private static final String TAG = "FeedPageLogic";

    // Key under which the constructor's optional tag is stored in the main adapter context's extra
    // map.
    public static final String KEY_REQUEST_TAG = "tag";

    private volatile boolean isFirstRet = true;

    // Built on the main adapter's context, so any tag put into that context's extras is already
    // present when PageModel receives it.
    @NonNull
    public final PageModel mPageModel;
    @NonNull
    private final ModuleFeedsAdapter mFeesAdapter;
    // Set to true when a first page containing cells arrives, and cleared only by
    // resetFirstPageReceived; loadPageFromCache checks it so stale cached data never replaces a
    // fresh first page.
    public boolean mFirstPageReceived;

    // Item provider of the main adapter; every change to the main list goes through it and is
    // followed by a notify call on mFeesAdapter.
    @NonNull
    private final ModuleDataProvider mDataProvider = new ModuleDataProvider();

    // Stays null until the first addSubFeedsAdapter call; its keys must match the keys of the
    // specialSubModules maps, or those entries are skipped.
    @NonNull
    private Map<Integer, ModuleFeedsAdapter> mSubFeesAdapters;

    // Created together with mSubFeesAdapters, so it is non-null whenever that map has entries;
    // holds the total count read from special modules.
    private Map<Integer, Object> mSpecialModuleExtra;

    public FeedPageLogic(@NonNull RecyclerView rv, Map<String, String> pageContext, boolean isCache) {
        // A null tag means nothing is written under KEY_REQUEST_TAG.
        this(rv, pageContext, isCache, null);
    }

    public FeedPageLogic(@NonNull RecyclerView rv,
            Map<String, String> pageContext,
            boolean isCache,
            String tag) {
        mFeesAdapter = new ModuleFeedsAdapter(rv);

        // The tag is stored before PageModel is created, so the context it receives already
        // carries the tag.
        if (tag != null) {
            if (mFeesAdapter.getContext() != null
                    && mFeesAdapter.getContext().getExtra() != null) {
                mFeesAdapter.getContext().getExtra().put(KEY_REQUEST_TAG, tag);
            }
        }

        mPageModel = new PageModel(mFeesAdapter.getContext(), pageContext, isCache);
        // Wires the provider in as the adapter's data source; the adapter then reads its items
        // from mDataProvider.
        mFeesAdapter.setItemProvider(mDataProvider);
    }

    @NonNull
    private PageModel.ILoadPageListener makeListener(ILoadPageListener listener, @PageModel.LoadType int type) {
        return new PageModel.ILoadPageListener() {
            @Override
            public void onSuccess(@NonNull List<BaseModuleController> modules,
                                  @Nullable Map<Integer, List<BaseModuleController>> specialSubModules) {
                if (countCells(modules) != 0 && type == 1) {
                    FeedsPlayerCache.getInstance().removeAllAsync(()->
                            postToMainThread(() -> onLoadPageSucceeded(modules, specialSubModules, listener, type))
                    );
                } else {
                    postToMainThread(() -> onLoadPageSucceeded(modules, specialSubModules, listener, type));
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable tr) {
                // Failures are also posted, so the caller's onFinish always runs on the main
                // thread for paged loads.
                postToMainThread(() -> dispatchLoadPageFailed(FeedPageLogic.this, errorCode, tr, listener, type));
            }
        };
    }

    @NonNull
    public RequestTask loadPrePage(ILoadPageListener listener, Map<String, String> extParams) {
        QQLiveLog.i(TAG, "[load page]pre page: extraParams=" + extParams);
        // Type 2 makes onLoadPageSucceeded prepend the result instead of replacing the list.
        return mPageModel.loadPrePage(makeListener(listener, 2), extParams);
    }

    @NonNull
    public RequestTask loadFirstPage(ILoadPageListener listener, Map<String, String> extParams) {
        QQLiveLog.i(TAG, "[load page]first page: extraParams=" + extParams);
        // Type 1 replaces the whole list and marks the first page as received.
        return mPageModel.loadFirstPage(makeListener(listener, 1), extParams);
    }

    @NonNull
    public RequestTask loadNextPage(ILoadPageListener listener, Map<String, String> extParams) {
        QQLiveLog.i(TAG, "[load page]next page: extraParams=" + extParams);
        // Type 3 appends the result, merging with existing modules where possible.
        return mPageModel.loadNextPage(makeListener(listener, 3), extParams);
    }

    public void addPageParam(String key, String value) {
        // mPageModel is final and assigned in every constructor, so this check always passes.
        if (mPageModel != null) {
            mPageModel.addPageParam(key, value);
        }
    }

    public void addAdapterContextExtra(@NonNull Map<String, Object> extra) {
        if (mFeesAdapter != null && mFeesAdapter.getContext() != null && mFeesAdapter.getContext().getExtra() != null) {
            mFeesAdapter.getContext().getExtra().putAll(extra);
        }
    }

    public void addEndFooter(boolean isAdd) {
        // Only true is forwarded; passing false never turns off an earlier true.
        if (isAdd) {
            if (mPageModel != null) {
                mPageModel.setAddEndFooter(isAdd);
            }
        }
    }

    @NonNull
    public Map<String, String> getPageContext() {
        return mPageModel.getPageContext();
    }

    public boolean hasNextPage() {
        return mPageModel.hasNextPage();
    }

    public boolean hasPrePage() {
        return mPageModel.hasPrePage();
    }

    @SuppressWarnings("SameParameterValue")
    private void onLoadPageFailed(int errorCode, Throwable tr, ILoadPageListener listener, @PageModel.LoadType int type) {
        QQLiveLog.e(TAG, tr, "Load page failed: errorCode=" + errorCode);
        // Status 2 carries the request's error code and the throwable's message.
        invokeListener(listener, 2, errorCode, getErrorMessage(tr));
    }

    // Chooses the action by total cell count, then by type. Example: a first page with two modules
    // holding 3 and 0 cells gives countCells 3, so the lists are replaced and status 0 is sent;
    // with 0 cells in total, status 1 and ERR_NO_DATA are sent and no adapter changes.
    public void onLoadPageSucceeded(@NonNull List<BaseModuleController> modules,
                                         @Nullable Map<Integer, List<BaseModuleController>> specialSubModules,
                                         ILoadPageListener listener, @PageModel.LoadType int type) {
        if (countCells(modules) == 0) {
            invokeListener(listener, 1, ERR_NO_DATA, "no cell found");
        } else if (type == 1) {
            mFirstPageReceived = true;
            setModules(modules);
            setSpecialModules(specialSubModules);
            invokeListener(listener, 0, 0, null);
        } else if (type == 2) {
            offerFirstModules(modules);
            offerFirstSpecialModules(specialSubModules);
            invokeListener(listener, 0, 0, null);
        } else {
            appendModules(modules);
            appendSpecialModules(specialSubModules);
            invokeListener(listener, 0, 0, null);
        }
    }

    @NonNull
    private static String getErrorMessage(Throwable tr) {
        // A null throwable and a throwable without a message both map to "unknown error", so
        // listeners never receive null on failure.
        if (tr == null || tr.getMessage() == null) {
            return "unknown error";
        }
        return tr.getMessage();
    }

    public static void invokeListener(ILoadPageListener listener, int status, int errorCode , String errorMsg) {
        // A null listener makes the call a no-op, so loads can be started without a callback.
        if (listener != null) {
            listener.onFinish(status, errorCode, errorMsg);
        }
    }

    // Shows cached modules only if a non-empty module list comes back and, once on the main
    // thread, no first page has arrived yet. Cache failures are ignored, and the caller gets no
    // callback either way. Unlike network loads, this checks the module count rather than
    // countCells.
    public void loadPageFromCache() {
        mPageModel.loadPageFromCache(new PageModel.ILoadPageListener() {
            @Override
            public void onSuccess(@NonNull List<BaseModuleController> modules, @Nullable Map<Integer, List<BaseModuleController>> specialSubModules) {
                if (modules.size() > 0) {
                    FeedPageLogic.postToMainThread(() -> {
                        if (!mFirstPageReceived) {
                            setModules(modules);
                            setSpecialModules(specialSubModules);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable tr) {
            }
        });
    }

    public boolean isFirstPageReceived() {
        return mFirstPageReceived;
    }

    public void resetFirstPageReceived() {
        mFirstPageReceived = false;
    }

    // Empty hook that setModules and appendModules call before they change the provider;
    // offerFirstModules does not call it.
    public void updateBaseModuleControllers(List<BaseModuleController> modules) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setModules(@NonNull List<BaseModuleController> modules) {
        updateBaseModuleControllers(modules);
        mDataProvider.removeAllModules();
        mFeesAdapter.notifyDataSetChanged();
        mDataProvider.setModules(modules);
        mFeesAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSpecialModules(Map<Integer, List<BaseModuleController>> specialSubModules) {
        // Nothing happens unless both the incoming map and the registered sub-adapters are
        // non-empty.
        if (specialSubModules == null || specialSubModules.isEmpty()) {
            return;
        }
        if (mSubFeesAdapters == null || mSubFeesAdapters.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, List<BaseModuleController>> specialModule : specialSubModules.entrySet()) {
            if (specialModule == null) {
                continue;
            }

            ModuleFeedsAdapter subFeesAdapter = mSubFeesAdapters.get(specialModule.getKey());

            if (subFeesAdapter == null) {
                continue;
            }

            CardItemProvider<BaseCell> itemProvider = subFeesAdapter.getItemProvider();
            // Sub-adapters created by addSubFeedsAdapter always carry a ModuleDataProvider; any
            // other provider is skipped because the cast below needs this type.
            if (itemProvider == null || !(itemProvider instanceof ModuleDataProvider)) {
                continue;
            }
            List<BaseModuleController> moduleList = specialModule.getValue();
            if (moduleList == null || moduleList.isEmpty()) {
                continue;
            }

            // Only the first module of each list is checked for the total-count extra data.
            BaseModuleController module = moduleList.get(0);

            int totalCountExtraKey = SubmarineCreatorWorksExtraDataKey.SUBMARINE_CREATOR_WORKS_EXTRADATA_KEY_TOATAL_COUNT.getValue();
            if (module != null) {
                Object totalCountObj = module.getExtraData(totalCountExtraKey, IntegerValue.class);
                if (totalCountObj != null && totalCountObj instanceof IntegerValue) {
                    // The count is stored under its own key, so with several special entries the
                    // last one that has the value wins.
                    mSpecialModuleExtra.put(totalCountExtraKey, PBParseUtils.read(((IntegerValue) totalCountObj).value));
                }
            }

            ModuleDataProvider dataProvider = (ModuleDataProvider) itemProvider;
            // Same clear-then-set double refresh as setModules, applied to this sub-adapter.
            dataProvider.removeAllModules();
            subFeesAdapter.notifyDataSetChanged();
            dataProvider.setModules(moduleList);
            subFeesAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendModules(@NonNull List<BaseModuleController> modules) {
        updateBaseModuleControllers(modules);
        // Because of the try-merge, new modules may be folded into existing ones, so a full
        // refresh is used instead of a range insert.
        mDataProvider.appendModulesTryMerge(modules);
        mFeesAdapter.notifyDataSetChanged();
        QQLiveLog.d(TAG, "modules:" + mDataProvider.getItemCount());
    }

    public void appendSpecialModules(@Nullable Map<Integer, List<BaseModuleController>> specialSubModules) {
        if (specialSubModules == null || specialSubModules.isEmpty()) {
            return;
        }
        if (mSubFeesAdapters == null || mSubFeesAdapters.isEmpty()) {
            return;
        }


        for (Map.Entry<Integer, List<BaseModuleController>> specialModule : specialSubModules.entrySet()) {
            if (specialModule == null) {
                continue;
            }

            ModuleFeedsAdapter subFeesAdapter = mSubFeesAdapters.get(specialModule.getKey());
            if (subFeesAdapter == null) {
                continue;
            }

            CardItemProvider<BaseCell> itemProvider = subFeesAdapter.getItemProvider();


            if (itemProvider == null || !(itemProvider instanceof ModuleDataProvider)) {
                continue;
            }

            List<BaseModuleController> moduleList = specialModule.getValue();
            if (moduleList != null && !moduleList.isEmpty()) {
                /**
                 * 先记录之前的条数，然后append数据，再次记录当前条数，当前条数 - 之前的条数 的差值就是新的item的数量
                 */
                int beforeSize = subFeesAdapter.getItemCount();
                ((ModuleDataProvider)itemProvider).appendModulesTryMerge(moduleList);
                int afterSize = subFeesAdapter.getItemCount();
                // Example: 10 items before and 14 after gives notifyItemRangeInserted(10, 4); if
                // merging adds no items, no notify is sent.
                int delSize = afterSize - beforeSize;
                if (delSize > 0) {
                    int insertPos = beforeSize;
                    subFeesAdapter.notifyItemRangeInserted(insertPos, delSize);
                }
            }
            // Logged for every matched entry, including ones whose list was empty.
            QQLiveLog.d(TAG, "special:" + ((ModuleDataProvider)itemProvider).getItemCount());
        }
    }


    public void offerFirstModules(@NonNull List<BaseModuleController> modules) {
        // Assumes new items appear at the top. Example: 8 items before and 13 after notifies an
        // insert of 5 at position 0.
        int beforeCount = mFeesAdapter.getItemCount();
        mDataProvider.offerFirstModulesTryMerge(modules);
        int afterCount = mFeesAdapter.getItemCount();
        int insertCount = afterCount - beforeCount;
        if (insertCount > 0) {
            mFeesAdapter.notifyItemRangeInserted(0, insertCount);
        }
    }

    public void clearData() {
        // Clears only the main list; sub-adapters and mSpecialModuleExtra keep their data.
        if (mDataProvider != null && mDataProvider.getModulesCount() > 0) {
            mDataProvider.removeAllModules();
            mFeesAdapter.notifyDataSetChanged();
        }
    }

    public void offerFirstSpecialModules(@Nullable Map<Integer, List<BaseModuleController>> specialSubModules) {
        if (specialSubModules == null || specialSubModules.isEmpty()) {
            return;
        }
        if (mSubFeesAdapters == null || mSubFeesAdapters.isEmpty()) {
            return;
        }


        for (Map.Entry<Integer, List<BaseModuleController>> specialModule : specialSubModules.entrySet()) {
            if (specialModule == null) {
                continue;
            }

            ModuleFeedsAdapter subFeesAdapter = mSubFeesAdapters.get(specialModule.getKey());
            if (subFeesAdapter == null) {
                continue;
            }

            CardItemProvider<BaseCell> itemProvider = subFeesAdapter.getItemProvider();
            if (itemProvider == null || !(itemProvider instanceof ModuleDataProvider)) {
                continue;
            }

            List<BaseModuleController> moduleList = specialModule.getValue();
            if (moduleList == null || moduleList.isEmpty()) {
                continue;
            }

            // Same before/after count trick as offerFirstModules, applied per sub-adapter.
            int beforeCount = subFeesAdapter.getItemCount();
            ((ModuleDataProvider)itemProvider).offerFirstModulesTryMerge(moduleList);
            int afterCount = subFeesAdapter.getItemCount();
            int insertCount = afterCount - beforeCount;
            if (insertCount > 0) {
                subFeesAdapter.notifyItemRangeInserted(0, insertCount);
            }
        }
    }

    @NonNull
    public ModuleDataProvider getModuleDataProvider() {
        return mDataProvider;
    }

    @NonNull
    public ModuleFeedsAdapter getModuleFeedsAdapter() {
        return mFeesAdapter;
    }

    // Creates a sub-adapter with its own provider and copies the given extras into its context. It
    // also registers that context with PageModel under the same id, so results for that id can be
    // routed to this adapter. Reusing an id replaces the earlier adapter in the map.
    public void addSubFeedsAdapter(@NonNull Integer module, @NonNull RecyclerView subRecyclerView, SimpleExtraMap extra) {
        if (mSubFeesAdapters == null) {
            mSubFeesAdapters = new ArrayMap<>();
            mSpecialModuleExtra = new ArrayMap<>();
        }
        ModuleFeedsAdapter subFeesAdapter = new ModuleFeedsAdapter(subRecyclerView);
        ModuleDataProvider subDataProvider = new ModuleDataProvider();
        subFeesAdapter.setItemProvider(subDataProvider);
        subFeesAdapter.getContext().getExtra().putAll(extra);
        // A null view is only logged; the adapter is still registered and still receives data.
        if (subRecyclerView != null) {
            subRecyclerView.setAdapter(subFeesAdapter);
        } else {
            QQLiveLog.e(TAG, "subRecyclerView is null");
        }
        mSubFeesAdapters.put(module, subFeesAdapter);
        mPageModel.addSpecialAdapterContext(module, subFeesAdapter.getContext());
    }

    // Returns null when no sub-adapter was ever added or the id is unknown.
    public ModuleFeedsAdapter getSubAdapter(@NonNull Integer subAdapterId) {
        if (mSubFeesAdapters != null) {
            ModuleFeedsAdapter subFeesAdapter = mSubFeesAdapters.get(subAdapterId);
            return subFeesAdapter;
        }
        return null;
    }

    public void removeSubFeedsAdapter(int subAdapterId) {
        if (mSubFeesAdapters == null || mSubFeesAdapters.isEmpty()) {
            return;
        }
        // Removes the adapter from this map only; the context registered with PageModel and any
        // stored special extra stay.
        mSubFeesAdapters.remove(subAdapterId);
    }

    // Null until the first addSubFeedsAdapter call.
    public Map<Integer, Object> getSpecialModuleExtra() {
        return mSpecialModuleExtra;
    }

    // Called through invokeListener; network loads always reach it on the main thread, while
    // loadPageFromCache never calls it.
    public interface ILoadPageListener {
        /**
         * 加载结束回调
         *
         * @param status        加载结果
         *                      - 0：加载成功
         *                      - 1：加载成功但是没有数据
         *                      - 2：加载失败
         * @param errorCode     加载结果为失败时时候的错误码（一般为请求错误码），成功时为0
         * @param errorMessage  加载结果为失败时时候的错误提示，成功时为null
         */
        void onFinish(int status, int errorCode, String errorMessage);
    }

    // Sums cells over every section of every module, counting a null cell list as zero. Example:
    // two modules with sections of 2 and 3 cells, and 4 cells, give 9.
    public static int countCells(List<BaseModuleController> modules) {
        int count = 0;
        for (BaseModuleController<?> mModuleController : modules) {
            for (BaseSectionController mSectionController : mModuleController.getAllSections()) {
                List<BaseCell> cells = mSectionController.getAllCells();
                count += cells != null ? cells.size() : 0;
            }

        }
        return count;
    }

    private static void runInMainThread(@NonNull Runnable task) {
        // A new main-looper Handler per call; post always queues, so the task runs later even when
        // called from the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);
    }


    // Only SubmarineImmersiveVideoItemCell cells with a non-null VM, data and report map are
    // tagged; every other cell is logged and skipped.
    private void inflatePlayErrorSourceWithCells(List<BaseCell> cells) {
            if (CollectionHelper.isEmpty(cells)) {
                QQLiveLog.e(TAG, "inflatePlayErrorSourceWithCells cells empty");
                return;
            }
        //不需要设置的太全，只针对沉浸式
        for (BaseCell cell : cells) {
            if (!(cell instanceof SubmarineImmersiveVideoItemCell)) {
                QQLiveLog.i(TAG, "inflatePlayErrorSourceWithCells exclude: " + (cell == null ? "null" : cell.getClass().getSimpleName()));
                continue;
            }

            SubmarineImmersiveVideoBoardVM immersiveVideoBoardVM = ((SubmarineImmersiveVideoItemCell) cell).getVM();
            if (immersiveVideoBoardVM == null) {
                QQLiveLog.e(TAG, "inflatePlayErrorSourceWithCells immersiveVideoBoardVM null");
                continue;
            }

            SubmarineImmersiveData immersiveData = immersiveVideoBoardVM.getData();
            if (immersiveData == null) {
                QQLiveLog.e(TAG, "inflatePlayErrorSourceWithCells data null");
                continue;
            }

            Map<String, String> reportMap = immersiveData.mReportMap;
            if (reportMap == null) {
                QQLiveLog.i(TAG, "inflatePlayErrorSourceWithCells reportMap null");
                continue;
            }
            // Overwrites any earlier value under this key with the current getPlayErrorSource
            // result.
            reportMap.put("feeds_play_error_from", getPlayErrorSource());
        }
    }

    // Overridable supplier of the value that inflatePlayErrorSourceWithCells writes into each
    // immersive cell's report map.
    public String getPlayErrorSource() {
        return "";
    }

    // Walks modules, then sections, then cells, logging and skipping null or empty levels. It
    // reads section.getCells(), while countCells uses getAllCells().
    public void inflatePlayErrorSource(List<BaseModuleController> modules) {
        if (CollectionHelper.isEmpty(modules)) {
            QQLiveLog.e(TAG, "inflatePlayErrorSource modules empty");
            return;
        }

        for (BaseModuleController module : modules) {
            if (module == null) {
                QQLiveLog.e(TAG, "inflatePlayErrorSource moduleController null");
                continue;
            }

            List<BaseSectionController> sectionControllers = module.getAllSections();
            if (CollectionHelper.isEmpty(sectionControllers)) {
                QQLiveLog.e(TAG, "inflatePlayErrorSource allSections empty");
                continue;
            }

            for (BaseSectionController section : sectionControllers) {
                if (section == null) {
                    QQLiveLog.i(TAG, "inflatePlayErrorSource sectionController null");
                    continue;
                }
                inflatePlayErrorSourceWithCells(section.getCells());
            }
        }
    }

    // Public entry to runInMainThread, used by makeListener and loadPageFromCache.
    public static void postToMainThread(Runnable task) {
        runInMainThread(task);
    }

    // Static bridge that lets the anonymous listener in makeListener reach the private
    // onLoadPageFailed.
    public static void dispatchLoadPageFailed(FeedPageLogic logic, int errorCode, Throwable tr, ILoadPageListener listener, int type) {
        logic.onLoadPageFailed(errorCode, tr, listener, type);
    }
}
