/*
 * Runs a home-feed page that adds three things to the shared feed fragment: a search entry, a
 * horizontal filter strip or an activity banner in its place, and handling for sign-in cards.
 * findViews looks up the views, and setupRecyclerView then wires the search bar, the filter strip
 * and the banner listener, in that order. The request and response hooks send recent ad ids and
 * the stored recommend switch. They also collect hot words, which rotate into the search hint on
 * each pull refresh. A response flag can queue a one-time dialog offering to re-enable
 * recommendations, retried whenever visibility changes. Back presses are routed to a listener
 * registered on the hosting activity.
 */
package com.tencent.videolite.android.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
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
import com.tencent.qqlive.qadfeed.AdFeedItemView;
import com.tencent.qqlive.qadfeed.FeedUtils;
import com.tencent.qqlive.qadfeed.QAdFeedImageModel;
import com.tencent.qqlive.qadfeed.report.FeedReportHelper;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.UrlCodec;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.business.service.LoadOperator.LoadCallback;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.framework.fragment.FeedFragment;
import com.tencent.videolite.android.business.framework.model.item.SignInModel;
import com.tencent.videolite.android.business.framework.ui.dialog.GuideTipsDialog;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.webview.signin.H5SignInView;
import com.tencent.videolite.android.component.imageloader.ImageLoader;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.RouteTarget;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback.LoadResult;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.data.model.SearchFilterOptionModel;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.FeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.FeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.IndexSearchActivitiesResponse;
import com.tencent.videolite.android.datamodel.litejce.ONASignInItem;
import com.tencent.videolite.android.datamodel.litejce.OneWeekSignUpRequest;
import com.tencent.videolite.android.datamodel.litejce.OneWeekSignUpResponse;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.badreport.BadReportHelper;
import com.tencent.videolite.android.movement.index.IndexMovementPresenter;
import com.tencent.videolite.android.movement.index.MovementBubbleTip;
import com.tencent.videolite.android.movement.invitationcode.InvitationCodeManager;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.ui.HomeActivity;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.ObservableValue;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonFeedWithSearchFragment extends FeedFragment {

    /**
     * Clickable container for the search bar; a click opens the search page for the current
     * channel.
     */
    private ViewGroup searchEntry;
    private TextView searchHint;

    /**
     * Starts hidden until buildFilterOptions parses at least one option, and is hidden again
     * whenever the activity banner has data to show.
     */
    private RecyclerView filterRecyclerView;//填充分类的recyclerview
    /**
     * Set by parseResponse when the server flags closed recommendations, and cleared by
     * showRecommendResetDialog once that method gets past its guards.
     */
    private boolean pendingRecommendReset = false;  //个性化推荐开关是否需要重置
    /**
     * Limits the recommend dialog to once per load: onBeforeRequest clears it and
     * showRecommendResetDialog sets it.
     */
    private boolean recommendDialogShown = false;

    /**
     * Activity banner that takes the filter strip's place while the presenter's value carries text
     * or an icon.
     */
    private LinearLayout tipLayout;
    private LiteImageView tipIcon;
    private TextView tipText;
    /**
     * Latest value delivered to the presenter listener, read by the banner click handler at click
     * time; null makes a click only notify the event collector.
     */
    private IndexSearchActivitiesResponse searchActivities;

    /**
     * Hot words from the last successful feed response; a non-empty list makes pull refresh rotate
     * the hint and makes search clicks pass the shown hint on.
     */
    private List<TextInfo> hotWords;

    /**
     * Compared against the current time with a 2000 ms window in isDoubleClick.
     */
    private long lastToastTime = 0; // 上次双击退出时记录的时间

    /**
     * Raw option maps in the same order as the filter adapter's items, so a clicked position
     * indexes straight back to its option.
     */
    private ArrayList<LinkedTreeMap<String, String>> filterOptions = new ArrayList<>();

    @Override
    public void findViews() {
        // The base lookup runs first; the views found below are used by setupRecyclerView's init
        // steps, which dereference searchEntry, filterRecyclerView and tipLayout directly.
        super.findViews();

        searchEntry = rootView.findViewById(R.id.rl);
        searchHint = rootView.findViewById(R.id.rh);

        filterRecyclerView = rootView.findViewById(R.id.h2);
        tipLayout = rootView.findViewById(R.id.mk);
        tipIcon = rootView.findViewById(R.id.mj);
        tipText = rootView.findViewById(R.id.ml);
    }


    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();

        // initRecyclerView may make the filter strip visible, and initBundle runs after it so that
        // banner data delivered by the presenter can hide the strip again.
        initSearchBar();
        initRecyclerView();
        initBundle();
    }

    /**
     * Builds the listener that switches between banner and filter strip, sets the banner's click
     * handler, then binds the presenter with the fragment bundle so values start flowing into that
     * listener.
     */
    private void initBundle() {
        ObservableValue.ValueListener<IndexSearchActivitiesResponse> valueListener = new ObservableValue.ValueListener<IndexSearchActivitiesResponse>() {
            @Override
            public void onChanged(IndexSearchActivitiesResponse value) {
                CommonFeedWithSearchFragment.this.searchActivities = value;
                // A value counts as data only if it is non-null and has either a text object or a
                // non-empty icon url; for example text null and iconUrl "" falls through to the
                // else branch, showing the strip and hiding the banner.
                boolean hasData = value != null && (value.text != null || !TextUtils.isEmpty(value.iconUrl));
                if (hasData) {
                    ViewUtils.setVisibility(filterRecyclerView, View.GONE);
                    ViewUtils.setVisibility(tipLayout, View.VISIBLE);

                    TextInfoUtils.applyTextInfo(tipText, value.text);
                    // The background changes only when a colour string is present; otherwise the
                    // banner keeps whatever background it already had.
                    if (value.text != null && !AndroidUtils.isEmpty(value.text.bgColor)) {
                        tipLayout.setBackgroundColor(ColorUtils.parseColor(value.text.bgColor));
                    }
                    if (TextUtils.isEmpty(value.iconUrl)) {
                        ViewUtils.setVisibility(tipIcon, View.GONE);
                    } else {
                        ViewUtils.setVisibility(tipIcon, View.VISIBLE);
                        ImageLoader.getInstance().load(tipIcon, value.iconUrl).display();
                    }
                    if (!TextUtils.isEmpty(value.tipText)) {
                        // The bubble is anchored on tipIcon and shown whenever tipText is
                        // non-empty.
                        MovementBubbleTip.showBubbleTip(tipIcon, value.tipText);
                    }
                } else {
                    if (filterRecyclerView != null)
                        ViewUtils.setVisibility(filterRecyclerView, View.VISIBLE);
                    ViewUtils.setVisibility(tipLayout, View.GONE);
                }
            }
        };
        // The handler reads the searchActivities field rather than a captured value, so each click
        // acts on the most recent presenter value.
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchActivities != null) {
                    // Type 1 loads through InvitationCodeManager and hides the banner only on
                    // success, leaving it in place on failure; any other type opens the action
                    // only if ActionUtils accepts it. The report below is sent in either branch
                    // when report params exist.
                    if (searchActivities.type == 1) {    //邀请注册
                        InvitationCodeManager.getInstance().load(null, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                ViewUtils.setVisibility(tipLayout, View.GONE);
                            }

                            @Override
                            public void onFailed() {
                            }
                        }, 2);
                    } else if (ActionUtils.isValidAction(searchActivities.action)) {
                        ActionUtils.open(getContext(), searchActivities.action);
                    }
                    if (!AndroidUtils.isEmpty(searchActivities.report)) {
                        new ReportAssistant().setButtonClickType().addParams
                            (searchActivities.report).report();
                    }

                }
                // Every click is forwarded to the event collector, whether or not banner data
                // exists.
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Binding comes last so the listener and click handler are already in place when values
        // arrive.
        new IndexMovementPresenter().bind(getFragmentHub(), fragBundle, valueListener);
    }

    private void initRecyclerView() {
        // The filter chips scroll horizontally in normal (not reversed) order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(filterRecyclerView, new ItemStore().addItems(buildFilterOptions()));
        filterRecyclerView.setAdapter(adapter);
        // The adapter's base click handling runs first, then the click is passed to openFilterPage
        // with the holder, position and view id.
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int id) {
                super.onClick(holder, position, id);
                openFilterPage(holder, position, id);
            }
        });

    }

    /**
     * Reads the JSON string stored under "filter_entry_list" in the channel's business map, parses
     * it with Gson into a list of string maps, keeps that list in filterOptions and wraps each map
     * in a SearchFilterOptionModel. It returns null when the bundle is missing, the string is
     * empty, parsing fails or the list is empty.
     */
    private List<SearchFilterOptionModel> buildFilterOptions() {
        if (null == fragBundle) {
            return null;
        }
        String optionList = fragBundle.channelItem.feedBusinessMap.get("filter_entry_list");
        if (StringUtils.isEmpty(optionList)) {
            return null;
        }
        ArrayList<LinkedTreeMap<String, String>> options = new ArrayList<>();
        try {
            // Parsing into raw ArrayList.class makes Gson build a LinkedTreeMap for each JSON
            // object. If it throws, options keeps the empty list created above, so the empty check
            // below returns null.
            options = new Gson().fromJson(optionList, ArrayList.class);
        } catch (Exception e) {
            TraceLog.illegalTrace("CommonFeedWithSearchFragment", "", e.toString());
        }
        if (AndroidUtils.isEmpty(options)) {
            return null;
        }
        // The strip becomes visible only on this path, after at least one option has been parsed.
        ViewUtils.setVisibility(filterRecyclerView, View.VISIBLE);
        filterOptions = options;
        List<SearchFilterOptionModel> optionModels = new ArrayList<>();
        // Models are added in list order, e.g. three maps give three models at positions 0 to 2,
        // matching filterOptions index for index.
        for (int i = 0; i < options.size(); i++) {
            LinkedTreeMap<String, String> option = options.get(i);
            optionModels.add(new SearchFilterOptionModel(option));
        }
        return optionModels;
    }

    private void openFilterPage(RecyclerView.ViewHolder holder, int position, int id) {
        int itemViewType = holder.getItemViewType();
        // Only clicks on items of view type viewType24 on the view with id dx open the filter
        // page; all other clicks are ignored.
        if (itemViewType == ViewTypes.viewType24 && id == R.id.dx) {
            if (null == filterOptions) {
                return;
            }
            // The adapter position is used directly as an index into filterOptions, relying on the
            // two lists sharing one order.
            LinkedTreeMap<String, String> option = filterOptions.get(position);
            if (null == option) {
                return;
            }
            // The stored map itself gains the channel's id and title, so repeat clicks overwrite
            // the same keys. The whole map is then appended as the "option" parameter of the
            // FilterPageActivity route.
            option.put("id", fragBundle.channelItem.id);
            option.put("title", fragBundle.channelItem.title);
            Action action = new Action();
            action.url = ActionUtils.baseUrlBuilder("FilterPageActivity").appendParam("option", option).getUrl();
            ActionUtils.open(hostActivity, action);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchBar() {
        searchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation needs a channel id, which becomes the "scene" parameter; without one
                // the click is only reported to the event collector.
                if (fragBundle != null && fragBundle.channelItem != null && fragBundle.channelItem.id != null) {
                    String scene = fragBundle.channelItem.id;
                    String placeholderWord = "";
                    // The on-screen hint is passed along only when hot words exist; otherwise an
                    // empty hint is sent rather than the default placeholder text.
                    if (hotWords != null && hotWords.size() > 0)
                        placeholderWord = searchHint.getText().toString();
                    Action action = new Action();
                    action.url = ActionUtils.baseUrlBuilder("SearchActivity")
                        .appendParam("scene", scene)
                        .appendParam("hint", placeholderWord).getUrl();
                    ActionUtils.open(hostActivity, action);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // Default placeholder until a pull refresh finds hot words to rotate in.
        searchHint.setText("极速全网搜");
    }


    @Override
    protected FeedListRequest createRequest() {
        FeedListRequest request = super.createRequest();
        // Sends the recent ad ids that parseResponse cached from the previous successful response.
        request.adContextList = FeedUtils.getRecentIds();
        BadReportHelper.checkIsBadReport(QQVideoJCECmd.FeedList);
        return request;
    }

    @Override
    protected void onBeforeRequest() {
        super.onBeforeRequest();
        // Clearing the shown flag lets the recommend dialog appear once more for this new load.
        recommendDialogShown = false;
        if (request.businessContextMap == null) {
            request.businessContextMap = new HashMap<>();
        }
        // The stored switch maps 0 to flag "1" and 1 to flag "2"; any other value adds no flag to
        // the request.
        int recommendSwitchFromSP = (int) ConfigKeys.recommendSwitchExtInfo.get();
        if (recommendSwitchFromSP == 0) {
            request.businessContextMap.put("recommend_close_flag", "1");
        } else if (recommendSwitchFromSP == 1){
            request.businessContextMap.put("recommend_close_flag", "2");
        }
    }

    /**
     * Incremented each time the page becomes visible to the user and read modulo the hot word
     * count; for example with 3 words and an index of 4 the hint shows word 1, since 4 % 3 = 1.
     */
    private int hotWordIndex = 0;

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();

        if (hotWords != null && hotWords.size() > 0) {
            // A refresh shows the word at the current index without advancing it; only a
            // visibility change moves to the next word.
            searchHint.setText(hotWords.get(hotWordIndex % hotWords.size()).text);
        } else {
            searchHint.setText("极速全网搜");
        }

        FeedReportHelper.getAdId(fragBundle.channelItem.id);
    }

    // 双击返回键监听。
    private boolean isDoubleClick() {
        boolean isDoubleClick = false;
        if (System.currentTimeMillis() - lastToastTime > 2000) {
            ToastUtils.showShortText(AppGlobals.getAppContext(),
                ConfigFlags.CHANNEL_DOUBLE_BACK_TOAST.get());
            lastToastTime = System.currentTimeMillis();
            isDoubleClick = true;
        }
        return isDoubleClick;
    }

    @Override
    protected boolean parseResponse(int reason, Object response, ArrayList itemList, LoadResult result, com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder requestBuilder, int responseId) {
        // The base class parses the items and decides the status; this override then reads the
        // FeedListResponse carried as the response's extra.
        boolean isOkStatus = super.parseResponse(reason, response, itemList, result, requestBuilder, responseId);
        FeedListResponse feedResponse = (FeedListResponse) ((Response) response).getExtra();
        if (feedResponse == null) {
            return isOkStatus;
        }
        // Hot words and recent ad ids update only on an ok status, so a failed load keeps the
        // previous hint rotation and ad context.
        if (isOkStatus) {
            this.hotWords = feedResponse.searchHotWordList;
            FeedUtils.cacheRecentIds(feedResponse.adContextList);
        }

        // 个性化推荐开关重置提示。
        if (feedResponse.businessContextMap != null && feedResponse.businessContextMap.get("recommend_close_flag") != null &&
                feedResponse.businessContextMap.get("recommend_close_flag").equals("1")) {
            // The flag is checked whatever the status. If the page is not shown, the request stays
            // pending until onVisibilityChanged(boolean) retries it.
            pendingRecommendReset = true;
            showRecommendResetDialog();
        }
        return isOkStatus;
    }


    private void showRecommendResetDialog() {
        // Skips when nothing is pending, the dialog was already shown for this load, or the page
        // is not shown.
        if (!pendingRecommendReset || recommendDialogShown || !isShown) {
            return;
        }
        // Both flags change before the activity check, so if the top activity is not a live
        // HomeActivity the request is dropped until a later response sets pending again.
        pendingRecommendReset = false;
        recommendDialogShown = true;
        final Activity activity = LifecycleManager.getTopActivity();
        if (activity instanceof HomeActivity && !activity.isFinishing()) {
            // Dialog creation is posted to the main thread and queued through GlobalDialogCenter
            // for the captured activity rather than shown directly.
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    GlobalDialogCenter.getInstance().post(activity, new DialogTask(8) {
                        @Override
                        public SafeDialog createDialog() {
                            // 曝光上报
                            new ReportAssistant().setExposureType().setReportKey("reset_recommend")
                                .setModId("reset_recommend").setThirdModId("parents").report();
                            new ReportAssistant().setExposureType().setReportKey("reset_recommend")
                                .setModId("reset_recommend").setThirdModId("open").report();
                            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                            builder.setAnimStyle(6)
                                .setTitle("由于已关闭个性化推荐内容，需开启后才能显示该页面的精彩内容")
                                .setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                                    null)
                                .setButton(DialogInterface.BUTTON_POSITIVE, "确认开启", new DialogInterface
                                    .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 点击上报
                                        new ReportAssistant().setButtonClickType().setReportKey("reset_recommend")
                                            .setModId("reset_recommend").setThirdModId("open").report();
                                        // Recommendation is enabled before the reload is
                                        // requested, so the reload runs after the state change.
                                        ServiceRegistry.get(StateController.class).enableRecommend();
                                        // 拉取推荐内容模块
                                        refreshManager.requestLoad(1001);
                                    }
                                })
                                .setPadding(1)
                                .setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
                                .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1);
                            // The shown dialog is returned so the dialog center can track it.
                            SafeDialog safeDialog = builder.show();
                            return safeDialog;
                        }
                    });
                }
            });
        }

    }

    @Override
    protected ModelConfig createModel(ValueResolver resolver, TemplateItem itemBean) {
        ModelConfig model = super.createModel(resolver, itemBean);
        // Every ad image model created for the feed triggers an event report with its origin data.
        if (model instanceof QAdFeedImageModel) {
            FeedReportHelper.reportEvent(1, ((QAdFeedImageModel) model).mOriginData);
        }
        return model;
    }

    @Override
    protected void onItemClick(RecyclerView.ViewHolder holder, int position, int id) {
        if (holder.getItemViewType() == 1024 && id == R.id.gq) { // 广告-action按钮
            // Both casts assume an ad row's itemView is an AdFeedItemView whose tag holds its
            // QAdFeedImageModel.
            AdFeedItemView adFeedItemView = (AdFeedItemView) holder.itemView;
            QAdFeedImageModel adFeedImageModel = (QAdFeedImageModel) holder.itemView.getTag();
            GuideTipsDialog guideTipsDialog = new GuideTipsDialog(getActivity(), R.layout.ei);
            guideTipsDialog.show();
            // Choosing the guide's action triggers the ad's icon click and then refreshes that ad
            // model in the list.
            guideTipsDialog.setOnActionClickListener(new OnActionClickListener() {
                @Override
                public void onActionClick(Action action, View view, Object pageData) {
                    adFeedItemView.onFeedIconClick();
                    CommonFeedWithSearchFragment.this.updateModel(adFeedImageModel);
                }
            });
            // The dialog is positioned relative to the ad's feed icon after it has been shown.
            guideTipsDialog.updateDialogPosition(adFeedItemView.getFeedIcon());
        }

        // View type 19 rows carry a SignInModel in their tag. The ids sx and sy both lead to
        // onSignInClick with the same jump action.
        if (holder.getItemViewType() == 19) {
            SignInModel model = (SignInModel) holder.itemView.getTag();
            // This guard lets the report helpers below dereference mOriginData and signInBtn
            // directly.
            if (model == null || model.mOriginData == null || model.mOriginData.signInBtn == null) {
                return;
            }
            if (id == R.id.sx) {
                onSignInClick(position, model, model.mOriginData.signInBtn.jumpAction);
            }
            if (id == R.id.sy) {
                onSignInClick(position, model, model.mOriginData.signInBtn.jumpAction);
            }
        }
    }


    /**
     * Reports the click, then takes one of three paths: already signed shows a toast, logged in
     * signs in at once, otherwise login is started and a listener signs in after it succeeds.
     */
    private void onSignInClick(final int position, final SignInModel model, final Action action) {
        reportSignInClick(model);
        if (model.mOriginData.isSigned) {
            ToastUtils.showShortText(getActivity(), "您已经签过到了");
        } else if (LoginHolder.getController().isLoggedIn()) {
            doSignIn(model, position, action);
        } else {
            if (getActivity() instanceof EventActivity) {
                // Login is launched only from an EventActivity host, using its page id; the
                // listener below is added in either case.
                LoginHolder.getController().login(getActivity(), ((EventActivity) getActivity()).getPageId(), 7);
                reportLoginAction(model);
            }
            // The listener removes itself after the first login result or cancel, so it handles a
            // single outcome; status 0 proceeds to sign in and any other status is reported as a
            // failure.
            LoginHolder.getController().addListener(new LoginListener() {
                @Override
                public void onLogin(LoginType loginType, int statusCode, String msg) {
                    if (statusCode == 0) {
                        doSignIn(model, position, action);
                    } else {
                        reportLoginFailed(model);
                    }
                    LoginHolder.getController().removeListener(this);
                }

                @Override
                public void onCancel(LoginType loginType) {
                    reportLoginCancel(model);
                    LoginHolder.getController().removeListener(this);
                }
            });
        }
    }

    /**
     * Sends the sign-up request; only a zero error code runs the callback, which marks the card
     * signed and then follows the jump action.
     */
    private void doSignIn(final SignInModel model, final int position, final Action jumpAction) {
        requestSignUp(new Runnable() {
            @Override
            public void run() {
                markSignedIn(model, position);
                if (jumpAction != null && !TextUtils.isEmpty(jumpAction.url)) {
                    RouteTarget deserializedTarget = RouteUtils.parseUri(jumpAction.url);
                    if (deserializedTarget == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(deserializedTarget.path)) {
                        return;
                    }
                    // For an H5FloatActivity route the encoded "url" parameter is decoded and
                    // loaded in an H5SignInView; any other path opens the action normally.
                    if (deserializedTarget.path.equals("H5FloatActivity")) {
                        Map<?, ?> params2 = RouteUtils.getParams(deserializedTarget.uri);
                        String url = (String) params2.get("url");
                        String decodeSafe = UrlCodec.decodeSafe(url);
                        if (TextUtils.isEmpty(decodeSafe)) {
                            return;
                        }
                        openSignInWebView(decodeSafe);
                    } else {
                        ActionUtils.open(getActivity(), jumpAction);
                    }
                    // Success is reported only when the jump action has a url, the route has a
                    // path and, for the H5 route, the decoded url is non-empty; each early return
                    // skips the report.
                    reportSignInSuccess(model);
                }
            }
        }, model);
    }

    private void requestSignUp(final Runnable callback, final SignInModel model) {
        // Posts a OneWeekSignUpRequest built with an empty string, attached as the task's tag,
        // through JceHttpPostTask. Results come back through the callback below.
        OneWeekSignUpRequest request = new OneWeekSignUpRequest("");
        HttpEngine.create(JceHttpPostTask.class).usePost()
            .setTag(request).setCallback(new RequestBuilder.Callback() {

            @Override
            public void onSuccess(int reason, Request request, Response response) {
                super.onSuccess(reason, request, response);
                // The result is dropped if the activity has gone or is finishing, so no toast or
                // callback runs for a closed page.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!(response.getExtra() instanceof OneWeekSignUpResponse)) {
                    TraceLog.illegalTrace("OneWeekSignUpResponse class exception", "", "");
                    return;
                }

                OneWeekSignUpResponse oneWeekSignUpResponse = (OneWeekSignUpResponse) response.getExtra();
                int code = oneWeekSignUpResponse.errCode;
                String msg = oneWeekSignUpResponse.errMsg;
                TraceLog.trace("CommonFeedWithSearchFragment", "", "错误码 = " + code + " 错误信息 = " + msg);
                // Error code 0 posts the callback to the main thread. Other codes choose a report
                // suffix: 20019 and 20020 add third_mod_id nostrategy1 or nostrategy2, and
                // anything else adds only sub_mod_id=reg_fail.
                if (code == 0) {
                    MainThreadHandler.post(callback);
                } else {
                    String threeModId = "";
                    if (code == 20019) {
                        threeModId = "&sub_mod_id=reg_fail&third_mod_id=nostrategy1";
                    } else if (code == 20020) {
                        threeModId = "&sub_mod_id=reg_fail&third_mod_id=nostrategy2";
                    } else {
                        threeModId = "&sub_mod_id=reg_fail";
                    }
                    reportSignIn(model, threeModId);
                    // The server's message is shown when present; otherwise the default string jx
                    // is used.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShortText(AppGlobals.getAppContext(), msg);
                    } else { //默认提示语
                        ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.jx));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Request request, Response response, Throwable error) {
                // A transport failure shows the default toast but sends no sign-in stat report,
                // unlike a non-zero error code.
                super.onFailure(errorCode, request, response, error);
                int code = errorCode;
                TraceLog.trace("CommonFeedWithSearchFragment", "", "错误码 = " + code + " 错误信息 = " + error.toString());
                ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.jx));
            }


        }).send();
    }

    /**
     * Each report helper below skips when the sign-in button has no jump action, and otherwise
     * reuses that action's report key. All but this one append a suffix to its reportParams: for
     * example "a=1" becomes "a=1&sub_mod_id=reg_success" on success.
     */
    private void reportSignInClick(SignInModel model) {
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams, model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    private void reportSignInSuccess(SignInModel model) {
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams + "&sub_mod_id=reg_success", model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    private void reportSignIn(SignInModel model, String threeModId) {
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams + threeModId, model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    private void reportLoginFailed(SignInModel model) { //登录失败
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams + "&sub_mod_id=reg_fail&third_mod_id=loginfailed", model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    private void reportLoginCancel(SignInModel model) { //登录取消
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams + "&sub_mod_id=reg_fail&third_mod_id=logincancel", model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    private void reportLoginAction(SignInModel model) { //登录入口
        if (model.mOriginData.signInBtn.jumpAction == null) {
            return;
        }
        reportButtonClick(model.mOriginData.signInBtn.jumpAction.reportParams + "&sub_mod_id=register&third_mod_id=loginaction", model.mOriginData.signInBtn.jumpAction.reportKey);
    }

    /**
     * Drops the event if either the key or the params are empty; otherwise it sends both under the
     * common_button_item_click event.
     */
    private void reportButtonClick(String reportParam, String reportKey) {
        if (TextUtils.isEmpty(reportKey) || TextUtils.isEmpty(reportParam)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("reportKey", reportKey);
        map.put("reportParams", reportParam);
        StatReporter.report("common_button_item_click", map);
    }

    private void markSignedIn(SignInModel model, int position) {
        // Setting isSigned on the origin data makes later clicks take the "already signed" toast
        // path in onSignInClick.
        model.mOriginData.isSigned = true;
        ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.ni));
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        // A payload change rebinds only this position instead of redrawing the whole list.
        ItemPayload payload = ItemPayload.create(position, 0);
        recyclerView.getAdapter().notifyItemChanged(position, payload);
    }


    private void openSignInWebView(String url) {
        // Creates a full-size H5SignInView for the host activity and loads the decoded url into
        // it.
        H5SignInView h5SignInView = new H5SignInView(CommonFeedWithSearchFragment.this.getActivity());
        h5SignInView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        h5SignInView.loadUrl(url);
    }


    @Override
    public void onVisibilityChanged(boolean visibleToUser, boolean boolValue) {
        super.onVisibilityChanged(visibleToUser, boolValue);
        // Each time the page becomes visible the hot word index advances, so the next pull refresh
        // shows the following word.
        if (visibleToUser) {
            hotWordIndex++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz;
    }

    /**
     * 页面可见性变化通知
     *
     * @param visible true：可见，false:不可见
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Called for both visible and hidden changes. It retries any pending recommend dialog,
        // gated by isShown, and registers the back listener.
        super.onVisibilityChanged(visible);
        showRecommendResetDialog();
        registerBackPressListener();
    }

    /**
     * 父容器可见性变化通知
     */
    @Override
    protected void onParentVisibilityChanged(boolean parentVisible) {
        // Any change in the parent's visibility removes this page's back listener from the
        // activity.
        super.onParentVisibilityChanged(parentVisible);
        unregisterBackPressListener();
    }

    /**
     * Created on first registration and reused until unregisterBackPressListener sets it back to
     * null.
     */
    private CommonActivity.BackInterceptor backPressListener;

    private void registerBackPressListener() {
        if (getActivity() instanceof CommonActivity) {
            CommonActivity commonActivity = (CommonActivity) getActivity();
            if (backPressListener == null) {
                backPressListener = new CommonActivity.BackInterceptor() {
                    @Override
                    public boolean intercept() {
                        // The interceptor returns isDoubleClick's result, true only when the 2000
                        // ms window has elapsed since the last toast.
                        return isDoubleClick();
                    }
                };
            }
            commonActivity.setPageListener(backPressListener);
        }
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
