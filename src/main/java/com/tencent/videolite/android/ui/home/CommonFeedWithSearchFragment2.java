/*
 * Builds a channel feed page that adds three things on top of the shared feed: a search entry, a
 * horizontal row of filter options and an activity strip. The filter row is built from a JSON list
 * in the channel's business map. The activity strip is fed by an IndexMovementPresenter listener;
 * when it has content it hides the filter row. Both the filter row and the activity strip open
 * other pages through ActionUtils. On refresh, the search hint rotates through hintTexts using
 * hintIndex, which visibility changes advance. A double-press back interceptor is registered with
 * the host CommonActivity while this page is visible.
 */
package com.tencent.videolite.android.ui.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadfeed.report.FeedReportHelper;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.service.LoadOperator.LoadCallback;
import com.tencent.videolite.android.business.framework.fragment.CommonFeedFragment;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.data.model.SearchFilterOptionModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.IndexSearchActivitiesResponse;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.video_channel_view.PageResponse;
import com.tencent.videolite.android.movement.index.IndexMovementPresenter;
import com.tencent.videolite.android.movement.index.MovementBubbleTip;
import com.tencent.videolite.android.movement.invitationcode.InvitationCodeManager;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.ArrayList;
import java.util.List;

public class CommonFeedWithSearchFragment2 extends CommonFeedFragment {

    private ViewGroup searchContainer;
    private TextView searchHintText;
    private RecyclerView filterRecyclerView;
    private LinearLayout activitiesLayout;
    private LiteImageView activityIcon;
    private TextView activityText;

    /**
     * Candidate search hints; when empty or null, the search entry shows the default text and
     * passes an empty hint to the search page.
     */
    private List<TextInfo> hintTexts;

    /**
     * Created lazily and reused across registrations; set back to null on unregister, so the next
     * registration creates a fresh interceptor.
     */
    private CommonActivity.BackInterceptor backPressListener;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long lastBackTime = 0;
    /**
     * Latest response from the presenter, kept so the click handler on the activity strip acts on
     * the current data rather than the first one delivered.
     */
    private IndexSearchActivitiesResponse activitiesResponse;

    /**
     * Holds the same maps, in the same order, that back the filter adapter items, so a click
     * position indexes straight into it.
     */
    private ArrayList<LinkedTreeMap<String, String>> filterMaps = new ArrayList<>();

    @Override
    public void findViews() {
        super.findViews();
        searchContainer = rootView.findViewById(R.id.rl);
        searchHintText = rootView.findViewById(R.id.rh);
        filterRecyclerView = rootView.findViewById(R.id.h2);
        activitiesLayout = rootView.findViewById(R.id.mk);
        activityIcon = rootView.findViewById(R.id.mj);
        activityText = rootView.findViewById(R.id.ml);
    }

    @Override
    public void setupRecycler() {
        // The parent's setup runs first, so the views looked up in findViews are available to the
        // three init steps.
        super.setupRecycler();
        initSearchEntry();
        initFilterList();
        // This runs after initFilterList. If the presenter delivers an activity response, its
        // hiding of the filter row therefore comes after buildFilterOptions may have made the row
        // visible.
        readArguments();
    }


    private void readArguments() {
        ObservableValue.ValueListener<IndexSearchActivitiesResponse> listener = new ObservableValue.ValueListener<IndexSearchActivitiesResponse>() {
            @Override
            public void onChanged(IndexSearchActivitiesResponse obj) {
                activitiesResponse = obj;
                // The strip is shown when the response has either a text or an icon URL. A
                // response with only a tip text, or a null response, falls to the else branch.
                boolean isVisible = obj != null && (obj.text != null || !TextUtils.isEmpty(obj.iconUrl));
                if (isVisible) {
                    ViewUtils.setVisibility(filterRecyclerView, View.GONE);
                    ViewUtils.setVisibility(activitiesLayout, View.VISIBLE);

                    TextInfoUtils.applyTextInfo(activityText, obj.text);
                    if (obj.text != null && !AndroidUtils.isEmpty(obj.text.bgColor)) {
                        // The background is changed only when a colour string is present, so a
                        // response without one leaves the previous background in place.
                        activitiesLayout.setBackgroundColor(ColorUtils.parseColor(obj.text.bgColor));
                    }
                    if (TextUtils.isEmpty(obj.iconUrl)) {
                        ViewUtils.setVisibility(activityIcon, View.GONE);
                    } else {
                        ViewUtils.setVisibility(activityIcon, View.VISIBLE);
                        ImageLoadRequest request = ImageLoadRequest.create();
                        request.load(activityIcon, obj.iconUrl).display();
                    }
                    // The bubble is anchored to the icon view even if the icon was just hidden
                    // because iconUrl is empty.
                    if (!TextUtils.isEmpty(obj.tipText)) {
                        MovementBubbleTip.showBubbleTip(activityIcon, obj.tipText);
                    }
                } else {
                    if (filterRecyclerView != null) {
                        ViewUtils.setVisibility(filterRecyclerView, View.VISIBLE);
                    }
                    ViewUtils.setVisibility(activitiesLayout, View.GONE);
                }
            }
        };

        activitiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activitiesResponse != null) {
                    // Type 1 triggers an invitation code load instead of opening an action; the
                    // strip is hidden only when that load reports success.
                    if (activitiesResponse.type == 1) {
                        InvitationCodeManager.getInstance().load(null, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                ViewUtils.setVisibility(activitiesLayout, View.GONE);
                            }

                            @Override
                            public void onFailed() {

                            }
                        }, 2);
                    } else {
                        if (ActionUtils.isValidAction(activitiesResponse.action)) {
                            ActionUtils.open(getContext(), activitiesResponse.action);
                        }
                    }
                    // Reporting happens for either branch whenever report params are present,
                    // independent of whether an action opened.
                    if (!AndroidUtils.isEmpty(activitiesResponse.report)) {
                        new ReportAssistant().setButtonClickType().addParams(activitiesResponse.report).report();
                    }
                }
                // Called for every click, including when no response has arrived yet.
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        IndexMovementPresenter presenter = new IndexMovementPresenter();
        // The presenter gets the fragment hub and bundleBean and pushes responses into the
        // listener above.
        presenter.bind(getFragmentHub(), bundleBean, listener);
    }

    private void initFilterList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        // The options may be null when there is no bundle, no filter JSON, or unparsable or empty
        // JSON.
        List<SearchFilterOptionModel> filterOptionModels = buildFilterOptions();
        SimpleRecyclerAdapter recyclerAdapter = new SimpleRecyclerAdapter(filterRecyclerView,
                new ItemStore().addItems(filterOptionModels));
        filterRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder vh, int position, int viewId) {
                super.onClick(vh, position, viewId);
                onFilterItemClick(vh, position, viewId);
            }
        });
    }

    /**
     * Returns null in each early case and leaves the filter row's visibility untouched; only a
     * non-empty parse makes the row visible and replaces filterMaps.
     */
    private List<SearchFilterOptionModel> buildFilterOptions() {
        if (bundleBean == null) {
            return null;
        }
        String mapsJson = bundleBean.channelItem.feedBusinessMap.get("filter_entry_list");
        if (StringUtils.isEmpty(mapsJson)) {
            return null;
        }
        ArrayList<LinkedTreeMap<String, String>> items = new ArrayList<>();
        try {
            // Gson reads a raw ArrayList target into a list whose JSON objects become
            // LinkedTreeMap instances; for example, [{"k":"a"},{"k":"b"}] yields two maps and
            // later two option models.
            items = new Gson().fromJson(mapsJson, ArrayList.class);
        } catch (Exception e) {
            // On a parse failure, items keeps its empty initial list, so the emptiness check below
            // returns null.
            TraceLog.illegalTrace("CommonFeedWithSearchFragment", "", e.toString());
        }
        if (AndroidUtils.isEmpty(items)) {
            return null;
        }
        ViewUtils.setVisibility(filterRecyclerView, View.VISIBLE);
        filterMaps = items;
        List<SearchFilterOptionModel> optionModels = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LinkedTreeMap<String, String> item = items.get(i);
            optionModels.add(new SearchFilterOptionModel(item));
        }
        return optionModels;
    }

    private void onFilterItemClick(RecyclerView.ViewHolder vh, int position, int viewId) {
        int itemViewType = vh.getItemViewType();
        // Only clicks on a filter option item, and only on the view with id dx, open the filter
        // page.
        if (itemViewType != ViewTypes.SEARCH_FILTER_OPTION) {
            return;
        }
        if (viewId != R.id.dx) {
            return;
        }
        if (filterMaps == null) {
            return;
        }
        LinkedTreeMap<String, String> data = filterMaps.get(position);
        if (data == null) {
            return;
        }
        // This writes into the stored map, so the channel id and title travel with the option, and
        // each later click overwrites them.
        data.put("id", bundleBean.channelItem.id);
        data.put("title", bundleBean.channelItem.title);
        Action action = new Action();
        // The whole option map is passed as the option parameter of the filter page URL.
        String url = ActionUtils.baseUrlBuilder("FilterPageActivity").appendParam("option", data).getUrl();
        action.url = url;
        ActionUtils.open(hostActivity, action);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchEntry() {
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page opens only when the channel id is known, because that id becomes
                // the scene parameter.
                if (bundleBean != null && bundleBean.channelItem != null && bundleBean.channelItem.id != null) {
                    String scene = bundleBean.channelItem.id;
                    String hint = "";
                    if (hintTexts != null && hintTexts.size() > 0) {
                        // The hint is read from the visible text, so the search page receives
                        // whichever rotated hint onDataRefreshed last displayed.
                        hint = searchHintText.getText().toString();
                    }
                    Action action = new Action();
                    String url = ActionUtils.baseUrlBuilder("SearchActivity")
                            .appendParam("scene", scene)
                            .appendParam("hint", hint).getUrl();
                    action.url = url;
                    ActionUtils.open(hostActivity, action);
                }
                // The click is reported to the collector even when no search page was opened.
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        searchHintText.setText("极速全网搜");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz;
    }

    /**
     * Advanced each time the page becomes visible and taken modulo the hint count. For example, with 3
     * hints and hintIndex 4, hint 1 is shown.
     */
    private int hintIndex = 0;

    @Override
    protected void parseList(PageResponse response, final ArrayList list) {
        super.parseList(response, list);
        // Modules from the response are appended after whatever the parent's parseList put into
        // the list.
        list.addAll(FeedsParser.parseModules(response.modules, refreshManager.getItemAdapter()));
    }

    @Override
    protected void onDataRefreshed() {
        super.onDataRefreshed();
        if (hintTexts != null && hintTexts.size() > 0) {
            // The modulo keeps the index in range as hintIndex grows without bound across
            // refreshes.
            searchHintText.setText(hintTexts.get(hintIndex % hintTexts.size()).text);
        } else {
            searchHintText.setText("极速全网搜");
        }
        // Exposure tracking is reset per channel id so items count as newly exposed after a
        // refresh.
        FeedReportHelper.resetExposure(bundleBean.channelItem.id);
    }

    @Override
    public void onVisibilityChanged(boolean isRefresh, boolean flag) {
        super.onVisibilityChanged(isRefresh, flag);
        if (isRefresh) {
            // Only refresh-type visibility changes advance the hint; the new index shows up on the
            // next onDataRefreshed.
            hintIndex++;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change of this page, whatever its value;
        // onParentVisibilityChanged undoes it.
        registerBackPressListener();
    }

    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        unregisterBackPressListener();
    }

    private void registerBackPressListener() {
        if (getActivity() instanceof CommonActivity) {
            CommonActivity commonActivity = (CommonActivity) getActivity();
            if (backPressListener == null) {
                backPressListener = new CommonActivity.BackInterceptor() {
                    @Override
                    public boolean intercept() {
                        return handleBackPress();
                    }
                };
            }
            commonActivity.setPageListener(backPressListener);
        }
    }

    /**
     * The first press, or any press more than 2000 ms after the last toast, shows the toast and
     * consumes the back. A second press within 2000 ms returns false and lets back proceed. For
     * example, presses at t=5000 and t=6500 give a toast and then an exit; a press at t=8000
     * instead would show the toast again.
     */
    private boolean handleBackPress() {
        long currTime = System.currentTimeMillis();
        if (currTime - lastBackTime > 2000) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), ConfigFlags.CHANNEL_DOUBLE_BACK_TOAST.get());
            // The time is taken again here rather than reusing currTime, so the 2000 ms window
            // starts after the toast call.
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private void unregisterBackPressListener() {
        if (getActivity() instanceof CommonActivity) {
            CommonActivity commonActivity = (CommonActivity) getActivity();
            // The cast picks the BackInterceptor overload of setPageListener for the null
            // argument.
            commonActivity.setPageListener((CommonActivity.BackInterceptor) null);
            backPressListener = null;
        }
    }

}
