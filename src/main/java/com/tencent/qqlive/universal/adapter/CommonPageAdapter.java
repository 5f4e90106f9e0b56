/*
 * A RecyclerView adapter that owns a PageModel, forwards load, refresh and paging requests to it,
 * and applies the results the model reports back through onLoadFinish. On a first page it replaces
 * every module in the ModuleDataProvider; on later pages it appends modules, keeping an optional
 * bottom spacer module at the end. Registered OnAdapterListener objects are told before and after
 * each result is applied, and extended listeners also get the model's data-update callback. The
 * adapter registers with UISizeTypeChangeManager while it is built and unregisters in onDestroy,
 * redrawing 200 ms after each size-type change.
 */
package com.tencent.qqlive.universal.adapter;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.wire.Message;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.ResponseInfo;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.ModuleFeedsAdapter;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseCell;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseModuleController;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseSectionController;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.helper.FragmentVisibilityObserver;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.provider.ModuleDataProvider;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.universal.model.PageInfo;
import com.tencent.qqlive.universal.model.PageModel;
import com.tencent.qqlive.universal.modules.NormalModuleController;
import com.tencent.qqlive.universal.process.PageDataProcessManager;
import com.tencent.qqlive.universal.utils.DataUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 单section/多section模版的Adapter，主要实现PageModel的功能逻辑
 *
 */
public class CommonPageAdapter extends ModuleFeedsAdapter implements AbstractModel.IModelListener<PageModel.PageResponseInfo>,
        UISizeTypeChangeManager.IUISizeTypeChangeListener2 {

    public static final String TAG = "CommonPageAdapter";

    /**
     * Adapter positions for a partial refresh after a first page loads, read as begin inclusive
     * and end exclusive. The initial (-1, -1) fails isNotifyRangeValid, so a full refresh happens
     * until updateNotifyRange sets a begin of zero or more.
     */
    public static class NotifyRange {
        private int beginPosition;
        private int endPosition;

        public NotifyRange(int begin, int end) {
            this.beginPosition = begin;
            this.endPosition = end;
        }
    }

    /**
     * 页面适配器的监听器，在数据加载处理之前或者之后回调
     */
    public interface OnAdapterListener {
        /**
         * 在正在处理数据之前调用
         *
         * @param isFirstPage 是否是第一页
         * @param isHasNextPage 是否有下一页
         * @param errCode 错误码
         */
        void beforeLoadFinish(int errCode, boolean isFirstPage, boolean isHasNextPage);

        /**
         * 在处理数据完之后调用
         *
         * @param errCode 错误码
         * @param isCache 是否是缓存数据
         * @param isFirstPage 是否是第一页
         * @param isHasNextPage 是否有下一页
         * @param isEmpty 处理完之后，adapter是否为空
         * @param oldSize 之前的数据数量
         * @param newSize 现在adapter的数据数量
         */
        void onLoadFinish(int errCode, boolean isCache, boolean isFirstPage, boolean isHasNextPage, boolean isEmpty, int oldSize,
                          int newSize);
    }

    public interface OnAdapterExtentListener extends OnAdapterListener {

        /**
         * 当需要过滤数据的时候，可以实现此接口
         *
         * @param data          需处理的数据
         * @param isFirstPage   是否是第一页数据
         * @param isVaild       数据是否有效
         */
        @WorkerThread
        void updateData(List<BaseModuleController> data, boolean isFirstPage, boolean isVaild);
    }

    // 数据加载完毕后,刷新数据的listener
    public ListenerMgr<OnAdapterListener> mListenerMrg = new ListenerMgr<>();

    /**
     * Built on first use and then reused, so later pages can remove this exact instance from the
     * provider before adding it again after the new modules.
     */
    private NormalModuleController mBottomSpaceModuleController;
    /**
     * Holds the response from the latest onLoadFinish, including failed loads, and is set to null
     * when that call carries no responseInfo.
     */
    public PageResponse mPageResponse;
    //是否需要在底部增加空白控件
    private boolean mNeedBottomSpace = false;
    /**
     * Created in initPageModel during construction; many wrappers below use it without a null
     * check.
     */
    public PageModel commonPageModel;
    /**
     * Shared by updateNotifyRange and onLoadFinish; onLoadFinish overwrites endPosition on every
     * first page load.
     */
    private NotifyRange mNotifyRange = new NotifyRange(-1, -1);

    private OnItemRemovedListener mOnItemRemovedListener;

    public CommonPageAdapter(RecyclerView recyclerView, AdapterContext adapterContext, ModuleDataProvider provider) {
        this(recyclerView, adapterContext, provider, null, null);
    }

    public CommonPageAdapter(RecyclerView recyclerView, ModuleDataProvider provider) {
        this(recyclerView, provider, null, null);
    }

    public CommonPageAdapter(RecyclerView recyclerView, ModuleDataProvider provider, Map<String, String> pageParams,
                           Map<String, Object> extraParams) {
        super(recyclerView);
        constructor(recyclerView, provider, pageParams, extraParams);
    }

    public CommonPageAdapter(RecyclerView recyclerView, AdapterContext adapterContext, ModuleDataProvider provider, Map<String, String> pageParams,
                           Map<String, Object> extraParams) {
        super(recyclerView, adapterContext);
        constructor(recyclerView, provider, pageParams, extraParams);
    }

    /**
     * Sets the provider first, then registers for size-type changes, then builds the model. Extra
     * params are copied into the adapter context extras, replacing any values stored under the
     * same keys; a null map is skipped.
     */
    public void constructor(RecyclerView recyclerView, final ModuleDataProvider provider, Map<String, String> pageParams,
                            Map<String, Object> extraParams) {
        setItemProvider(provider);
        UISizeTypeChangeManager.getInstance().registerContainer(recyclerView, this);
        initPageModel(pageParams);
        if (extraParams != null) {
            Set<Map.Entry<String, Object>> extrasSet = extraParams.entrySet();
            for (Map.Entry<String, Object> entry : extrasSet) {
                String key = entry.getKey();
                Object value = entry.getValue();
                mAdapterContext.getExtra().put(key, value);
            }
        }
    }

    /**
     * Registers this adapter as the model listener so results reach onLoadFinish, turns VR sending
     * off until setNeedSendVr is called, and routes the model's data-update callback to
     * notifyUpdateData.
     */
    public void initPageModel(final Map<String, String> pageParams) {
        commonPageModel = new PageModel(pageParams, getContext());
        commonPageModel.register(this);
        commonPageModel.setNeedSendVr(false);
        commonPageModel.setOnUpdateDataListener(new PageModel.OnUpdateDataListener() {
            @Override
            public void updateData(List<BaseModuleController> data, boolean isFirstPage, boolean isVaild) {
                notifyUpdateData(data, isFirstPage, isVaild);
            }
        });
    }

    public PageModel getCommonPageModel() {
        return commonPageModel;
    }

    public void cancelRequest() {
        commonPageModel.cancel();
    }

    /**
     * Results come back through onLoadFinish, because the adapter is registered as the model's
     * listener.
     */
    public void loadData(boolean needVR) {
        QQLiveLog.i(TAG, "loadData isResumed = " + needVR);
        commonPageModel.loadData(needVR);
    }

    public void loadDataFirstUseValidCache(boolean needVR) {
        QQLiveLog.i(TAG, "loadDataFirstUseValidCache isResumed = " + needVR);
        commonPageModel.loadDataFirstUseValidCache(needVR);
    }

    public void getNextPage() {
        QQLiveLog.i(TAG, "getNextPage");
        commonPageModel.getNextPage();
    }

    public void refresh(boolean isUserRefresh) {
        QQLiveLog.i(TAG, "refresh fromTimeout = " + isUserRefresh);
        commonPageModel.refresh(isUserRefresh);
    }

    public PageInfo getPageInfo() {
        return commonPageModel.getPageInfo();
    }

    /**
     * 设置扩展数据，用于加载页面时发送额外数据
     */
    public void setExtraData(Map<Integer, Any> extraData) {
        // Does nothing when the model is null, and the same applies to the other null-checked
        // setters in this class.
        if (commonPageModel != null) {
            commonPageModel.setExtraData(extraData);
        }
    }

    /**
     * 设置额外的 Request Header, 用于加载页面时发送额外数据
     */
    public void setExtraRequestHead(Map<String, String> extraData) {
        if (commonPageModel != null) {
            commonPageModel.setExtraRequestHead(extraData);
        }
    }

    public Map<PageExtraInfoKey, Message> getExtraMap() {
        return commonPageModel.getExtraMap();
    }

    /**
     * 根据key获取扩展数据
     */
    public Message getExtraValue(PageExtraInfoKey key) {
        return commonPageModel.getExtraValue(key);
    }

    public void configExtraMap(Map<PageExtraInfoKey, Class> configMap) {
        commonPageModel.configExtraMap(configMap);
    }

    public void setLogOriginResponseModules(boolean logOriginResponseModules) {
        commonPageModel.setLogOriginResponseModules(logOriginResponseModules);
    }

    public void setFragmentVisibleObserver(FragmentVisibilityObserver visibleObserver) {
        // Stores the observer in the context extras under "fragment_visible_hint_observer".
        // Nothing is stored when either the observer or the extras map is null, so passing null
        // leaves any earlier observer in place.
        Map<String, Object> extra = getContext().getExtra();
        if (extra != null && visibleObserver != null) {
            extra.put("fragment_visible_hint_observer", visibleObserver);
        }
    }

    /**
     * 是否是用户刷新
     */
    public boolean isUserReFresh() {
        return commonPageModel.isUserRefresh();
    }

    /**
     * 判断返回值是否是加载的第一页
     */
    public boolean isFirstPage(ResponseInfo<BaseModuleController> responseInfo) {
        // Unlike the local flag in onLoadFinish, this reads the response directly and needs a
        // non-null responseInfo.
        return responseInfo.isFirstPage();
    }

    /**
     * 对返回的数据进行判空
     */
    private boolean isDataValid(PageModel.PageResponseInfo responseInfo) {
        // Outside cache mode every result counts as valid, so an empty first page still replaces
        // the modules with an empty list.
        if (commonPageModel.isUseCache()) { //只使用缓存时，数据为空，不认为是有效的
            return Utils.size(responseInfo.getData()) > 0;
        }
        return true;
    }

    public String queryPageParam(String queryKey) {
        // Returns "" only when the model is null; otherwise it returns whatever the params hold
        // for the key, cast to String.
        return commonPageModel != null ? (String) commonPageModel.getPageParams().get(queryKey) : "";
    }

    /**
     * 更新页面参数, 如果已经存在该 key, value 将会被覆盖
     */
    public void updatePageParam(String key, String value) {
        commonPageModel.getPageParams().put(key, value);
    }

    public void updatePageParams(Map<String, String> pageParams) {
        // Skips empty maps and a null model; entries replace existing values for the same keys.
        if (!Utils.isEmpty(pageParams)) {
            if (commonPageModel != null) {
                commonPageModel.getPageParams().putAll(pageParams);
            }
        }
    }

    /**
     * 底部留白的模块，高度为80dp
     */
    private NormalModuleController getBottomSpaceModuleController() {
        if (mBottomSpaceModuleController == null) {
            // The 80 dp height is converted to pixels once, when the spacer is first built.
            mBottomSpaceModuleController = DataUtils.makeSpaceModuleController(getContext(), AppUIUtils.dip2px(80.0F));
        }
        return mBottomSpaceModuleController;
    }

    private boolean needBottomSpace() {
        return mNeedBottomSpace;
    }

    public void setNeedBottomSpace(boolean needBottomSpace) {
        mNeedBottomSpace = needBottomSpace;
    }

    public void setNeedAutoPreload(boolean needAutoPreload) {
        // Forwards the flag to the model's auto-refresh setting.
        commonPageModel.setNeedAutoRefresh(needAutoPreload);
    }

    /**
     * 开启磁盘Cache
     */
    public void setNeedModelDiskCache(boolean enable) {
        if (commonPageModel != null) {
            commonPageModel.setNeedModelDiskCache(enable);
        }
    }

    public void setNeedSendVr(boolean needSendVr) {
        if (commonPageModel != null) {
            commonPageModel.setNeedSendVr(needSendVr);
        }
    }

    public void setOnItemRemovedListener(OnItemRemovedListener onItemRemovedListener) {
        mOnItemRemovedListener = onItemRemovedListener;
    }

    public void setPageVisible(boolean pageVisible) {
        commonPageModel.setPageVisible(pageVisible);
    }

    public void setRequestCalleeAndFunc(String callee, String func) {
        commonPageModel.setCalleeAndFunc(callee, func);
    }

    public void setUseFlexMerge(boolean useFlexMerge) {
        commonPageModel.setUseFlexMerge(useFlexMerge);
        // Sets the flag both on the model and on PageDataProcessManager for this adapter's
        // provider; the provider must be a ModuleDataProvider for the cast to work.
        PageDataProcessManager.getInstance().setFlexMergeMode((ModuleDataProvider) mItemProvider, useFlexMerge);
    }

    @Nullable
    public PageResponse getPageResponse() {
        return mPageResponse;
    }

    public void notifyOnLoadFinish(final int errCode, final boolean isCache, final boolean isFirstPage, final boolean isHaveNextPage,
                                      final int oldItemCount, final int newItemCount) {
        mListenerMrg.startNotify(new ListenerMgr.INotifyCallback<OnAdapterListener>() {

            @Override
            public void onNotify(OnAdapterListener target) {
                // isEmpty is computed from getItemCount() as each listener is notified, after the
                // result has been applied.
                target.onLoadFinish(errCode, isCache, isFirstPage, isHaveNextPage, getItemCount() == 0, oldItemCount, newItemCount);
            }
        });
    }

    public void notifyBeforeLoadFinish(final int errCode, final boolean isFirstPage, final boolean isHasNextPage) {
        mListenerMrg.startNotify(new ListenerMgr.INotifyCallback<OnAdapterListener>() {
            @Override
            public void onNotify(OnAdapterListener target) {
                target.beforeLoadFinish(errCode, isFirstPage, isHasNextPage);
            }
        });
    }

    public void notifyUpdateData(final List<BaseModuleController> data, final boolean isFirstPage, final boolean isVaild) {
        mListenerMrg.startNotify(new ListenerMgr.INotifyCallback<OnAdapterListener>() {

            @Override
            public void onNotify(OnAdapterListener target) {
                // Plain OnAdapterListener targets are skipped. The call runs on whichever thread
                // the model's update callback uses.
                if (target instanceof OnAdapterExtentListener) {
                    ((OnAdapterExtentListener) target).updateData(data, isFirstPage, isVaild);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerContainer in constructor, so the size manager stops calling back into
        // this adapter.
        UISizeTypeChangeManager.getInstance().unregisterContainer(getRecyclerView(), this);
    }

    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType, boolean isUISizeValid) {
        //延迟200ms后通知页面刷新
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 200);
    }

    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType) {

    }

    public boolean hasNextPage() {
        return commonPageModel.hasNextPageData();
    }

    public void setPageInfoForView(Map<String, Object> pageInfoForView) {
        if (commonPageModel != null) {
            commonPageModel.setPageInfoForView(pageInfoForView);
        }
    }

    public void register(OnAdapterListener onAdapterListener) {
        mListenerMrg.register(onAdapterListener);
    }

    public void unregister(OnAdapterListener onAdapterListener) {
        mListenerMrg.unregister(onAdapterListener);
    }

    /**
     * 更新首页数据加载完成后局部刷新的范围
     */
    public void updateNotifyRange(int beginPosition, int endPosition) {
        // Only beginPosition has a lasting effect, because the next first page load replaces
        // endPosition with the item count.
        mNotifyRange.beginPosition = beginPosition;
        mNotifyRange.endPosition = endPosition;
    }

    public boolean useNotifyDataSetChanged() {
        // Returns false, so later pages use notifyItemRangeInserted; a subclass can override this
        // to force a full refresh.
        return false;
    }

    @Override
    public BaseCell getItem(int position) {
        // Casts the superclass item, so any item that is not a BaseCell throws ClassCastException.
        return (BaseCell) super.getItem(position);
    }

    @Override
    public void onLoadFinish(AbstractModel model, final int errCode, final boolean isCache,
                             final PageModel.PageResponseInfo responseInfo) {
        // Captured before any change, for the insert range and for the oldSize reported to
        // listeners.
        final int oldItemCount = getItemCount();
        // With a null responseInfo both flags end up true. With a response that reports no next
        // page, isHaveNextPage is false.
        final boolean isHaveNextPage = !(responseInfo != null && !responseInfo.isHaveNextPage());
        final boolean isFirstPage = !(responseInfo != null && !responseInfo.isFirstPage());
        mPageResponse = responseInfo == null ? null : responseInfo.getResponse();
        // Listeners run before the provider changes, so they still see the old items.
        notifyBeforeLoadFinish(errCode, isFirstPage, isHaveNextPage);//加载数据完后，先通知监听者
        // On an error, a null response or invalid data, nothing is changed, but both listener
        // notifications still happen.
        if (errCode == 0 && responseInfo != null && isDataValid(responseInfo)) {
            if (isFirstPage(responseInfo)) {
                List<BaseModuleController> allModules = new ArrayList<>();
                allModules.addAll(responseInfo.getData());
                QQLiveLog.i(TAG, "[onLoadFinish]:first page modules size:" + allModules.size());
                // The spacer is added only when the page has at least one module, so an empty
                // first page stays empty.
                if (needBottomSpace() && allModules.size() > 0) {
                    allModules.add(getBottomSpaceModuleController());//在页面底部添加空位
                }
                ((ModuleDataProvider) mItemProvider).setModules(allModules);
                int itemCount = getItemCount();
                QQLiveLog.i(TAG, "[onLoadFinish]: first page item count:" + itemCount);
                // The range always runs to the end of the list. For example, begin 2 with 12 items
                // gives notifyItemRangeChanged(2, 10). Begin -1, or a begin past the item count,
                // falls back to notifyDataSetChanged.
                mNotifyRange.endPosition = itemCount;
                if (isNotifyRangeValid(mNotifyRange, itemCount)) {
                    notifyItemRangeChanged(mNotifyRange.beginPosition, mNotifyRange.endPosition - mNotifyRange.beginPosition);
                } else {
                    notifyDataSetChanged();
                }
            } else {
                //移除上一页末尾的底部空位
                if (needBottomSpace()) {
                    // Removes the spacer module, then its first section, then that section's first
                    // cell, so the spacer comes after the new modules instead of between pages.
                    // This relies on index 0 existing in both lists.
                    NormalModuleController bottomSpaceModuleController = getBottomSpaceModuleController();
                    ((ModuleDataProvider) mItemProvider).removeModule(bottomSpaceModuleController);
                    BaseSectionController sectionController = (BaseSectionController) bottomSpaceModuleController.getAllSections().get(0);//获取Section
                    ((ModuleDataProvider) mItemProvider).removeSection(sectionController);
                    ((ModuleDataProvider) mItemProvider).removeItem((BaseCell) sectionController.getCells().get(0));
                }

                List<BaseModuleController> allModules = new ArrayList<>();
                allModules.addAll(responseInfo.getData());
                QQLiveLog.i(TAG, "[onLoadFinish]: next page modules size:" + allModules.size());
                // On later pages the spacer is added back even when the new page has no modules.
                if (needBottomSpace()) {
                    allModules.add(getBottomSpaceModuleController());//在新数据末尾重新添加底部空位
                }
                ((ModuleDataProvider) mItemProvider).appendModulesTryMerge(allModules);
                QQLiveLog.i(TAG, "[onLoadFinish]: next page item count:" + getItemCount());
                if (useNotifyDataSetChanged()) {
                    notifyDataSetChanged();
                } else {
                    // For example, 10 items before and 15 after gives notifyItemRangeInserted(10,
                    // 5).
                    notifyItemRangeInserted(oldItemCount, getItemCount() - oldItemCount);
                }
            }
        }
        QQLiveLog.i(TAG, "onLoadFinish errCode:" + errCode + " isFirstPage:" + isFirstPage + " isHaveNextPage:" + isHaveNextPage);
        // A missing responseInfo is reported as error code -1, whatever errCode was; newSize is
        // counted after the changes.
        notifyOnLoadFinish(responseInfo == null ? -1 : errCode, isCache, isFirstPage, isHaveNextPage, oldItemCount, getItemCount());
        // Reports the provider's module count, which includes the spacer module when one is
        // present.
        commonPageModel.onDataInsertAdapterFinish(((ModuleDataProvider) mItemProvider).getModulesCount());//回调数据插入完成
    }

    /**
     * Rejects null, negative positions, begin after end, and end past the data size. begin equal
     * to end passes and gives a change count of zero; for example, (5, 5) with 8 items is valid.
     */
    private boolean isNotifyRangeValid(NotifyRange range, int allDataSize) {
        if (range == null) {
            return false;
        }
        int begin = range.beginPosition;
        int end = range.endPosition;
        if (begin < 0 || end < 0 || begin > end || end > allDataSize) {
            return false;
        }
        return true;
    }


    /**
     * Called only by the two notifyInner methods below; other removal notifications do not reach
     * the listener.
     */
    private void onItemRemoved() {
        if (mOnItemRemovedListener != null) {
            mOnItemRemovedListener.onItemRemoved();
        }
    }

    public void notifyInnerItemRemoved(int position) {
        // The RecyclerView is notified before the listener runs, so the listener sees the updated
        // adapter.
        super.notifyItemRemoved(position);
        onItemRemoved();
    }

    public void notifyInnerItemRangeRemoved(int positionStart, int itemCount) {
        super.notifyItemRangeRemoved(positionStart, itemCount);
        onItemRemoved();
    }

    public interface OnItemRemovedListener {
        void onItemRemoved();
    }
}
