/*
 * Fills a RecyclerView with the home category strip. Each HomeCategoryBean in the inherited
 * dataList becomes either a divider row or a category row, and a category row is bound with the
 * selected id and its bubble-clicked state. The selection is kept as a category id, not a
 * position, so refreshSelectedCategory looks up the old and new ids and redraws only those rows. A
 * click on a category reports the event on an IO thread, marks a showing bubble as clicked when
 * that category is not already selected, and then hands the bean to the listener. Login, logout
 * and overdue events redraw the row whose id is -1, and updateDataList swaps the whole list.
 */
package com.tencent.submarine.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.utils.ClickFilter;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.manualreport.ManualReportAdapter;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;
import com.tencent.submarine.ui.entity.HomeCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class HomeCategoryAdapter extends ManualReportAdapter<RecyclerView.ViewHolder, HomeCategoryBean> {

    public static final int MAX_ASYNC_INFLATE_CACHE = 10;

    // 日志 tag
    private static final String TAG = "HomeCategoryAdapter";

    /**
     * Divider rows use type 1; every other row uses the type from super.getItemViewType.
     */
    private static final int ITEM_VIEW_TYPE_DIVIDER = 1;
    /**
     * The layout id is passed to AsyncInflateManager and to its fallback inflater lambda.
     */
    public static final int HOME_CATEGORY_LAYOUT = R.layout.item_home_category_opt;

    /**
     * Starts at 0. updateSelectedCategoryId only ever stores values of 0 or more.
     */
    private int selectedCategoryId;

    /**
     * Called on every category click without a null check, so setListener must be called before
     * any row can be clicked.
     */
    private CategoryItemClickListener listener;

    /**
     * Each new adapter registers its own login listener with LoginServer.
     */
    public HomeCategoryAdapter(@NonNull final ArrayList<HomeCategoryBean> categoryBeans) {
        super(categoryBeans);
        registerLoginState();
    }

    /**
     * Linear scan that returns the first bean whose id matches the selection, or null when none
     * does.
     */
    public HomeCategoryBean getSelectedCategory() {
        for (HomeCategoryBean bean : dataList) {
            if (bean.getCategoryId() == this.selectedCategoryId) {
                return bean;
            }
        }
        return null;
    }

    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /**
     * Returns the first position holding the id, or -1, so callers must check for a result of 0 or
     * more before notifying.
     */
    private int getCategoryIdIndex(int categoryId) {
        for (int index = 0; index < dataList.size(); index++) {
            if (categoryId == dataList.get(index).getCategoryId()) {
                return index;
            }
        }
        return -1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Divider rows are inflated synchronously, without attaching them to the parent.
        if (viewType == ITEM_VIEW_TYPE_DIVIDER) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_category_divider, parent, false);
            return new HomeCategoryDividerViewHolder(inflate);
        }
        // The fallback lambda inflates with attachToRoot false, as RecyclerView requires for item
        // views.
        View inflatedView = AsyncInflateManager.getInstance().getInflatedView(parent.getContext(), HOME_CATEGORY_LAYOUT, parent,
                (context, resid, root, attachToRoot) -> LayoutInflater.from(context).inflate(resid, root, false), false);
        return new HomeCategoryViewHolder(inflatedView);
    }

    @Override
    public int getItemViewType(int position) {
        // Guards against an empty list and null entries; anything that is not a divider falls
        // through to the default type.
        if (!Utils.isEmpty(dataList) && dataList.get(position) != null) {
            if (dataList.get(position).isDivider()) {
                return ITEM_VIEW_TYPE_DIVIDER;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider holders get no data binding, only the EventCollector call below.
        if (holder instanceof HomeCategoryViewHolder) {
            HomeCategoryViewHolder categoryHolder = (HomeCategoryViewHolder) holder;
            HomeCategoryBean data = dataList.get(position);
            setClickListener(categoryHolder, data);
            // The bubble-clicked flag is read from ChannelBubbleManager on each bind, so a bubble
            // dismissed in the click handler stays hidden after rebinding.
            boolean isBubbleClicked = ChannelBubbleManager.INSTANCE.isBubbleClicked(data.getCategoryId());
            categoryHolder.setData(data, selectedCategoryId, isBubbleClicked);
        }
        // Runs for every holder type, dividers included.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0.
        return dataList != null ? dataList.size() : 0;
    }

    public void setListener(CategoryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新选中tab
     *
     * @param newSelectedCategoryId 新选中的分类id
     */
    @SuppressLint("NotifyDataSetChanged")
    public boolean refreshSelectedCategory(int newSelectedCategoryId) {
        // The old id is saved first because updateSelectedCategoryId overwrites it.
        int oldSelectCategory = this.selectedCategoryId;
        // Returns false with nothing redrawn when the new id is negative or equal to the current
        // one.
        if (!updateSelectedCategoryId(newSelectedCategoryId)) {
            return false;
        }
        // Either index may be -1 when the id is not in the list. For example, with old id 5 at
        // index 2 and new id 7 at index 4, rows 2 and 4 are redrawn.
        int selectedIndex = getCategoryIdIndex(oldSelectCategory);
        int newSelectIndex = getCategoryIdIndex(newSelectedCategoryId);
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex);
        }

        if (newSelectIndex >= 0) {
            notifyItemChanged(newSelectIndex);
        }
        return true;
    }

    private void initReportParams(HomeCategoryViewHolder holder, HomeCategoryBean data) {
        if (holder == null || data == null) {
            QQLiveLog.i(TAG, "initReportParams params invalid " + (holder == null));
            return;
        }

        VideoReportUtils.setElementId(holder.itemView, data.getElementId());
        // 关闭item_container的曝光检测
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(holder.itemView.findViewById(R.id.item_container), true);
        // The reuse key joins the element id with the bean's hashCode, so beans sharing an element
        // id get separate keys.
        VideoReport.setElementReuseIdentifier(holder.itemView, data.getElementId() + data.hashCode());
        VideoReportUtils.setElementExposureReportAll(holder.itemView);
        VideoReportUtils.setElementClickReportNone(holder.itemView);

        // Per-item params are set after the exposure and click flags of the item view.
        updateItemReportParams(holder, data);

        VideoReportUtils.setElementId(holder.getTitleBadgeView(), "bubble");
        VideoReportUtils.setElementClickReportAll(holder.getTitleBadgeView());
        VideoReportUtils.setElementExposureReportAll(holder.getTitleBadgeView());

        Map<String, String> params = new HashMap<>(1);
        params.put("attach_eid", data.getElementId());
        VideoReportUtils.setElementParams(holder.getTitleBadgeView(), params);
    }

    /**
     * The red dot counts as shown only when its bubble has not been clicked and the badge URL is
     * non-empty.
     */
    private boolean isReportRedDotShow(HomeCategoryBean data) {
        return !ChannelBubbleManager.INSTANCE.isBubbleClicked(data.getCategoryId()) && !StringHelper.isEmpty(data.getBadgeUrl());
    }

    private void updateItemReportParams(HomeCategoryViewHolder holder, HomeCategoryBean data) {
        String isRedDotShow = isReportRedDotShow(data) ? "1" : "0";

        // 清除上报参数
        VideoReportUtils.resetElementParams(holder.itemView);

        // "channel_button" items report title, categoryId and is_red_dot, and id -2 items report
        // entrance_status and is_red_dot. Any other item is left with no params after the reset.
        if (TextUtils.equals(data.getElementId(), "channel_button")) {
            // 内容频道
            Map<String, String> params = new HashMap<>(3);
            params.put("title", data.getTitle());
            params.put("categoryId", "" + data.getCategoryId());
            params.put("is_red_dot", isRedDotShow);
            VideoReportUtils.setElementParams(holder.itemView, params);
        } else if (data.getCategoryId() == -2) {
            // 特殊功能频道
            Map<String, String> params = new HashMap<>(2);
            params.put("entrance_status", "1");
            params.put("is_red_dot", isRedDotShow);
            VideoReportUtils.setElementParams(holder.itemView, params);
        }
    }

    /**
     * 点击事件过滤
     *
     * @param holder             分类的View
     * @param categoryItemParams 分类参数
     */
    private void setClickListener(HomeCategoryViewHolder holder, HomeCategoryBean categoryItemParams) {
        // The handler is wrapped in ClickFilter, and the view passed to it goes to EventCollector
        // before and after the work.
        holder.itemView.setOnClickListener(new ClickFilter((view) -> {
            EventCollector.getInstance().onViewClickedBefore(view);

            // The click report is queued before selection and bubble handling.
            reportEvent("clck", holder.itemView);
            // A bubble is recorded as clicked and hidden only when the tapped category is not
            // already selected.
            if (selectedCategoryId != categoryItemParams.getCategoryId()) {
                if (holder.isShowingBubble()) {
                    ChannelBubbleManager.INSTANCE.addToClickedBubbles(categoryItemParams.getCategoryId());
                    holder.hideBubble();
                }
            }
            listener.onItemClick(holder.itemView, categoryItemParams);
            EventCollector.getInstance().onViewClicked(view);
        }));
    }

    @SuppressLint("NotifyDataSetChanged")
    public boolean updateDataList(@NonNull List<HomeCategoryBean> updateDataList) {
        // An empty or null input returns false and keeps the current data.
        if (CollectionHelper.isEmpty(updateDataList)) {
            QQLiveLog.i(TAG, "updateDataList params empty");
            return false;
        }
        // Clears and refills the inherited list in place, then redraws every row.
        dataList.clear();
        dataList.addAll(updateDataList);
        notifyDataSetChanged();
        return true;
    }

    public boolean updateSelectedCategoryId(int selectedId) {
        QQLiveLog.i(TAG, "updateSelectedCategoryId: " + selectedId + ", this.selectedCategoryId: " + this.selectedCategoryId);
        // Negative ids, -1 included, are rejected, so the row with id -1 can never become the
        // selected category.
        if (selectedId <= -1) {
            QQLiveLog.i(TAG, "updateSelectedCategoryId top item");
            return false;
        }
        if (this.selectedCategoryId == selectedId) {
            QQLiveLog.i(TAG, "updateSelectedCategoryId the same item");
            return false;
        }
        this.selectedCategoryId = selectedId;
        return true;
    }

    public boolean isClickHeader(int position) {
        // Any position of -1 or below counts as the header.
        return position <= -1;
    }

    /**
     * 频道的点击事件通知
     */
    public interface CategoryItemClickListener {

        /**
         * 当频道被点击的时候触发
         *
         * @param view           被点击的视图
         * @param categoryParams 频道参数
         */
        void onItemClick(View view, HomeCategoryBean categoryParams);
    }

    /**
     * Success is checked only on login (result 0). Logout and overdue always trigger a redraw, and
     * each handler calls its super method first.
     */
    private void registerLoginState() {
        LoginCallback loginStateListener = new LoginCallback() {
            @Override
            public void onLogin(LoginType loginType, int result, String msg, int source) {
                super.onLogin(loginType, result, msg, source);
                if (result == 0) {
                    refreshMineItemIcon(HomeCategoryAdapter.this);
                }
            }

            @Override
            public void onLogout(LoginType loginType, int source) {
                super.onLogout(loginType, source);
                refreshMineItemIcon(HomeCategoryAdapter.this);
            }

            @Override
            public void onOverdue(LoginType loginType) {
                super.onOverdue(loginType);
                refreshMineItemIcon(HomeCategoryAdapter.this);
            }
        };
        LoginServer.get().register(loginStateListener);
    }

    /**
     * 刷新MineItemIcon
     *
     * @param categoryAdapter categoryAdapter
     */
    public static void refreshMineItemIcon(HomeCategoryAdapter categoryAdapter) {
        categoryAdapter.updateMineItemIcon();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateMineItemIcon() {
        // Only the row with category id -1 is redrawn, and only if it is in the list.
        int index = getCategoryIdIndex(-1);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    private void reportEvent(String key, View view) {
        // The report runs on the IO executor from IVBThreadService, through submitHooked.
        submitHooked(mThreadService.getIOExecutorService(), () -> {
            VideoReportUtils.reportEvent(key, view);
        });
    }

    /**
     * Field initialisers run before the constructor body, so this is set before registerLoginState
     * and any click can use it.
     */
    private IVBThreadService mThreadService = RAFT.get(IVBThreadService.class);

    @HookCaller(value = "submit")
    @ImplementedInterface(scope = Scope.ALL, value = "java.util.concurrent.ExecutorService")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"
    })
    public static Future submitHooked(ExecutorService service, Runnable task) {
        // ThreadHooker.submit is tried first. When it returns null, the task is submitted straight
        // to the given executor.
        Future result = ThreadHooker.submit(service, task);
        if (result != null) {
            return result;
        }
        return service.submit(task);
    }
}
