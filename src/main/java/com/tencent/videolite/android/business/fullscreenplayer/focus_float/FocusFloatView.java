/*
 * Shows the focus float list: a vertical RecyclerView inside a swipe layout, driven by a
 * RefreshController. Each request carries dataModel as its payload. handleLoadResult checks the
 * loaded items and converts them to cells through FocusFloatCellFactory. The view tracks the view
 * model of the current video cell and recolours its title. Both the view model's current item and
 * a click on a video cell move that highlight and scroll to it. A click on a video cell or on the
 * reset area sends the ViewPager back to page 0, so setViewPager must be called before the user
 * can click. The constructor runs initViews before setupLifecycle because setupRefresh needs the
 * inflated views and the host activity.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.framework.mvvm.module.LoadingMoreFactory;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.cell.RevisionFocusFloatVideoCell;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.vm.RevisionFocusFloatVideoVM;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshController;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshListener.ItemInfo;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.FooterProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.model.LocalResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;

import java.util.ArrayList;
import java.util.List;

public class FocusFloatView extends RelativeLayout {


    private ImpressionRecyclerView recyclerView;
    private SwipeToLoadLayout      swipeLayout;
    private LoadingFlashView       loadingView;
    private CommonEmptyView        emptyView;

    /**
     * Created in setupRefresh; the scroll listener is attached before that, so it has to handle
     * null.
     */
    private RefreshController     refreshManager;
    private ModuleAdapter         mvvmAdapter;
    private LifecycleOwner        lifecycleOwner;
    private ViewGroup             resetArea;
    private ViewPager             viewPager;
    /**
     * View model of the highlighted video cell; null until a video cell is resolved, and then the
     * highlight and unhighlight steps do nothing.
     */
    private RevisionFocusFloatVideoVM currentVm;

    /**
     * Handed to every request as its payload; also the source of paging state and of the current
     * item.
     */
    private FocusFloatDataModel dataModel = new FocusFloatDataModel();
    private boolean needsScroll = false;
    
    public FocusFloatView(Context context) {
        super(context);
        initViews(context);
        setupLifecycle();
    }

    private void initViews(Context context) {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.er, this);
        
        resetArea = findViewById(R.id.dx);
        // Needs viewPager to be set already, because resetToFirstPage calls setCurrentItem on it.
        resetArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToFirstPage();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        
        recyclerView = findViewById(R.id.u9);
        swipeLayout = findViewById(R.id.u_);
        swipeLayout.setup();
        loadingView = findViewById(R.id.ld);
        emptyView = findViewById(R.id.fx);

        mvvmAdapter = new ModuleAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * lifecycleOwner and the data model's host are set only when the top activity is a
     * FragmentActivity still running; otherwise the controller gets a null owner and the dataModel
     * item methods do nothing.
     */
    private void setupLifecycle() {
        // 取最顶层的 Activity 作为 LifecycleOwner
        Activity activity = LifecycleManager.getTopActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            lifecycleOwner = (FragmentActivity) activity;
            dataModel.setHostActivity((FragmentActivity) activity);
        }
        // setupRefresh runs in both cases.
        setupRefresh();
    }

    private void setupRefresh() {

        // Reaching the end asks for mode 1002 if there is a next page; reaching the start asks for
        // mode 1001 if there is a previous page. With no paging yet, both checks are false and
        // nothing is requested.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (refreshManager == null) {
                    return;
                }
                
                if (dataModel.hasNextPage()) {
                    refreshManager.requestRefresh(1002);
                }                
            }

            @Override
            public void onReachStart() {
                if (refreshManager == null) {
                    return;
                }

                if (dataModel.hasPrePage()) {
                    refreshManager.requestRefresh(1001);
                }
            }
        });

        recyclerView.setItemAnimator(null);
        refreshManager = new RefreshController();
        refreshManager.setDataSource(mvvmAdapter)
                .setLifecycleOwner(lifecycleOwner)
                .setEndText("已经到底了")
                .setRefreshEmptyText("已经到顶了")
                .setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setHeaderView(new LinearRefreshHeader(getContext()))
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setScrollPosition(5)
                .setShowLoadingTip(true)
                .setAppendMode(false)
                .setFooterProvider(new FooterProvider() {
                    @Override
                    public FooterCard getFooter() {
                        return getFooterCell();
                    }
                })
                .setLoadListener(new RefreshCallbacks() {
                    @Override
                    public void onDataLoaded(ArrayList list) {
                        // Only for a load in mode 1003 (neither an earlier nor a later page) is
                        // the highlight worked out again from the current item, followed by a
                        // scroll to it.
                        if (refreshManager.getRefreshDelay() == 1003) {
                            unhighlightCurrentTitle();
                            updateCurrentVm(dataModel.getCurrentIndex());
                            highlightCurrentTitle();
                            scrollToCurrent();
                        }
                    }
                })
                .setDataInterceptor(new RefreshListener() {

                    @Override
                    public void onBindProxy(RequestBuilder requestBuilder, int mode) {
                        TraceLog.trace("RevisionFocusListDataModelWrapper", "",
                                       "createHttp to request");
                        // Sets the request type before dataModel becomes the payload; any other
                        // mode leaves the type from the last marked request.
                        if (mode == 1001) {
                            dataModel.markRefreshRequest();
                        } else if (mode == 1002) {
                            dataModel.markLoadMoreRequest();
                        }
                        requestBuilder.setPayload(dataModel);     
                    }

                    @Override
                    public boolean onItemEventWithProxy(int eventType, Object data, ArrayList dstList, ItemInfo itemInfo,
                                                        RequestBuilder builder, int refreshMode) {
                        return handleLoadResult(eventType, data, dstList, itemInfo, builder, refreshMode);
                    }

                    @Override
                    public boolean onItemEventFull(int eventType, Object data, ArrayList dstList, ItemInfo itemInfo,
                                                   RequestBuilder builder, int refreshMode, ValueResolver listener) {
                        return false;
                    }

  
                    @Override
                    public void onLoadingChanged(boolean loading) {

                    }
                })
                .setAdapterConfig(new ClickCallback() {
                    @Override
                    public void onItemClick(int id, int position) {
                        // Clicks on title cells, or on any position that does not hold a video
                        // cell, are ignored.
                        if (isNonVideoItem(id)) {
                            return;
                        }

                        // Old title first, then the new view model, then the new title, so only
                        // one entry stays highlighted.
                        unhighlightCurrentTitle();
                        updateCurrentVm(id);
                        highlightCurrentTitle(); 

                        // The adapter position is used as an index into the candidate list; the
                        // bound check keeps get from going past the end.
                        if (currentVm != null && id < dataModel.getItems().size()) {
                            dataModel.selectItem(dataModel.getItems().get(id));
                        }                       

                        // 600 ms after a click the pager returns to page 0.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetToFirstPage();
                            }
                        }, 600);
                    }
                });
        refreshManager.startRefresh(true);
        dataModel.observeItems(new Observer<ItemHolder>() {
            @Override
            public void onChanged(ItemHolder itemHolder) {
                // Changes during a refresh are skipped; for mode 1003 loads onDataLoaded sets the
                // highlight once the data is in.
                if (refreshManager.isRefreshing()) {
                    return;
                }
                MVVMViewHolder groupViewHolder =
                        (MVVMViewHolder) refreshManager.getProxyGroup().getRecyclerAdapter();
                int count = groupViewHolder.getProvider().getItemCount();
                // With no cells there is nothing to highlight.
                if (count == 0) {
                    return;
                }
    
                // Posted, so the index is read when the runnable runs and reflects the current
                // item at that moment.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        TraceLog.trace("RevisionFocusListDataModelWrapper", "",
                                       "when CurItemChange findCurVm = " + dataModel.getCurrentIndex());
                        int index = dataModel.getCurrentIndex();
                        if (isNonVideoItem(index)) {
                            return;
                        }
        
                        unhighlightCurrentTitle();
                        updateCurrentVm(index);
                        highlightCurrentTitle();
        
                        scrollToCurrent();
                    }
                    
                });
            }
        });
    }
    
    /**
     * Both branches put the current index 320 px below the list top. When needsScroll is set, the
     * layout manager jumps there directly and the flag is cleared; otherwise RecyclerScrollHelper
     * does the scroll.
     */
    private void scrollToCurrent() {
        int index = dataModel.getCurrentIndex();
        if (needsScroll) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 320);
            needsScroll = false;
        } else {
            RecyclerScrollHelper.scrollToPosition(recyclerView, index, 320);
        }
    }
    
    /**
     * True when the adapter item at that position is not a RevisionFocusFloatVideoCell, for
     * example an ONATitleCell.
     */
    private boolean isNonVideoItem(int id) {
        MVVMViewHolder groupViewHolder =
                (MVVMViewHolder) refreshManager.getProxyGroup().getRecyclerAdapter();
        return !(groupViewHolder.getProvider().getItem(id) instanceof RevisionFocusFloatVideoCell);
    }
    
    private void highlightCurrentTitle() {
        if (currentVm == null) {
            return;
        }
        // Changes the TextInfo in place and then calls setValue again so observers see the new
        // colour; the VM's visibility turns VISIBLE.
        TextInfo textInfo = currentVm.titleInfo.getValue();
        if (textInfo != null) {
            textInfo.textColor = "#FC4922";
        }
        currentVm.titleInfo.setValue(textInfo);
        currentVm.visibility.setValue(View.VISIBLE);
    }
    
    private void updateCurrentVm(int id) {
        MVVMViewHolder groupViewHolder =
                (MVVMViewHolder) refreshManager.getProxyGroup().getRecyclerAdapter();
        // The cast expects a video cell at this position; if the item is null, currentVm keeps its
        // old value.
        RevisionFocusFloatVideoCell cell = (RevisionFocusFloatVideoCell) groupViewHolder.getProvider().getItem(id);
        if (cell != null) {
            currentVm = cell.initObservers();
        }
    }
    
    private void unhighlightCurrentTitle() {
        if (currentVm == null) {
            return;
        }
        // The opposite of highlightCurrentTitle: white title text and visibility GONE.
        TextInfo textInfo = currentVm.titleInfo.getValue();
        if (textInfo != null) {
            textInfo.textColor = "#FFFFFF";
        }
        currentVm.titleInfo.setValue(textInfo);
        currentVm.visibility.setValue(View.GONE);
    }
    
    private void resetToFirstPage() {
        viewPager.setCurrentItem(0);
    }
    
    /**
     * Skipped if no recyclerView has been found.
     */
    public void setIsVisibility(boolean isVisibility) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setIsVisibility(isVisibility);

    }

    /**
     * The loading-more footer uses three string resources.
     */
    private FooterCard getFooterCell() {
        FooterInfo footerInfo = new FooterInfo(
                getContext().getString(R.string.j7),
                getContext().getString(R.string.j5),
                getContext().getString(R.string.j8));
        return new LoadingMoreFactory(footerInfo, null, refreshManager.getRecyclerAdapter());
    }

    /**
     * Returns true and sets selected when the load counts as usable. A nonzero eventType is a
     * failure. An empty page counts as success in two cases: a load-more (1002) with no next page,
     * and a load while a refresh is running. Otherwise an empty page becomes an empty-state entry
     * (position -2000, count 1) and the method returns false.
     */
    private boolean handleLoadResult(int eventType, Object data, ArrayList dstList, ItemInfo itemInfo, RequestBuilder builder, int refreshMode) {
        boolean isRefreshMode = refreshManager.isRefreshing();
        if (eventType != 0) {
            itemInfo.selected = false;
            return false;
        } else {
            LocalResponse response = (LocalResponse) data;
            List<ItemHolder> dataList = (List<ItemHolder>) response.mObject;            
            if (AndroidUtils.isEmpty(dataList)) {                
                if (!dataModel.hasNextPage() && refreshMode == 1002) {
                    itemInfo.selected = true;
                    return true;
                }
                if (isRefreshMode) {
                    itemInfo.selected = true;
                    return true;
                }
                itemInfo.selected = false;
                itemInfo.position = -2000;
                itemInfo.label = "暂无数据";
                itemInfo.count = 1;
                return false;
            }

            // Auto load-more stays on only while the latest paging reports a next page.
            refreshManager.setAutoLoadMore(dataModel.hasNextPage());
            convertItems(dataList, dstList);
            // The page had items, but conversion added none to dstList; this follows the
            // empty-page rules, except there is no acceptance during a refresh.
            if (dstList.size() == 0) {               
                if (!dataModel.hasNextPage() && refreshMode == 1002) {
                    itemInfo.selected = true;
                    return true;
                }
                itemInfo.selected = false;
                itemInfo.position = -2000;
                itemInfo.label = "暂无数据";
                itemInfo.count = 1;
                return false;
            }
            
            TraceLog.trace("RevisionFocusListDataModelWrapper", "",
                           "doParseForNetWork list size = " + dstList.size());
            itemInfo.selected = true;
            return true;
        }
    }

    private void convertItems(List<ItemHolder> dataList, ArrayList dstList) {
        // Cells are built with FocusFloatCellFactory and appended to dstList.
        dstList.addAll(FeedsParser.parseCells(refreshManager.getRecyclerAdapter(), dataList, new FocusFloatCellFactory()));
    }

    /**
     * Cancels any loading in progress; RevisionFocusFloatLayerMgr.release calls it.
     */
    public void refresh() {
        if (refreshManager != null) {
            refreshManager.cancelLoading();
        }
    }
}
