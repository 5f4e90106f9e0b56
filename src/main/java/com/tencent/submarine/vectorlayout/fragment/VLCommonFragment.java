/*
 * Abstract fragment base that shows pages of vector-layout cards. onCreate reads the arguments,
 * starts observing the view model's card results, and opens a VLBundle. The bundle comes either
 * straight from VLBundleManager or later through a callback. onCreateView inflates the shared
 * layout with its loading, error and empty views and starts the first-page load. Card results that
 * arrive before the bundle is ready are held in loadCardDataBeforeLoadBundle and replayed once the
 * bundle has registered its script module. Script calls from cards are posted to the main thread,
 * where "onCellClicked" opens the card's url. Subclasses supply the content layout, the paging
 * loads, the view model class and the card display.
 */
package com.tencent.submarine.vectorlayout.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submariene.data.convert.PBToJSONFactory;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.basic.component.ui.EmptyView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.vectorlayout.VectorLayoutHelper;
import com.tencent.submarine.business.vectorlayout.utils.VLBundleManager;
import com.tencent.submarine.vectorlayout.R;
import com.tencent.submarine.vectorlayout.jsapi.AbsScriptInterfaceHandler;
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonViewModel;
import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import trpc.vector_layout.page_view.Card;

/**
 * Subclasses must call nothing extra in setup: onCreate and onCreateView drive loading on their
 * own and call the abstract hooks in a fixed order.
 */
public abstract class VLCommonFragment extends CommonFragment {

    public static final String PARAM_KEY_PAGE_ID = "page_id";
    public static final String PARAM_KEY_PAGE_TYPE = "page_type";
    /**
     * Argument key read in loadArguments; when present its value replaces disableLoadMore.
     */
    public static final String KEY_BOOLEAN_DISABLE_LOAD_MORE = "disable_vl_load_more";

    private static final String TAG = "VLCommonFragment";
    /**
     * Argument key whose non-empty value replaces bundleId before openBundleRes runs in onCreate.
     */
    private static final String KEY_VL_BUNDLE_ID = "vl_bundle_id";
    /**
     * Bundle id used by openBundleRes when the arguments give none or an empty one.
     */
    public String bundleId = "vl_bundle_v2";
    /**
     * Non-null only while a bundle is usable; handleVLCardDataList builds cards right away only in
     * that state, and onDestroy releases and clears it.
     */
    public volatile VLBundle vLBundle;
    /**
     * Starts true so results that arrive while a bundle is still pending are parked rather than
     * shown as empty. It turns false when the bundle or its url is missing, and retryLoadFirstPage
     * sets it back to true.
     */
    public boolean vlBundleLoadSuccess = true;
    /**
     * Card list parked by handleVLCardDataList while the bundle is pending; initVLBundle takes it
     * once and sets it to null.
     */
    public List<Card> loadCardDataBeforeLoadBundle;

    /**
     * Either the "feed_fragment_page_request_param" argument or, when there are no arguments, a
     * param over an empty map.
     */
    public PageRequestParam pageRequestParam;

    /**
     * 关闭下拉刷新，默认开启
     */
    public boolean disablePullRefresh;
    /**
     * Defaults to false unless a subclass or the arguments set it.
     */
    public boolean disableLoadMore;
    public VLCommonViewModel vlCommonViewModel;

    public ErrorView errorView;
    public EmptyView emptyView;

    public ArrowLoadingView loadingView;

    /**
     * Registered in onCreate and unregistered in onDestroy; content is refreshed only on entering
     * multi-window mode or landscape, not on leaving them.
     */
    private final AppLifeCycleObserver.AppLifeCycle mAppLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {
        @Override
        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
            QQLiveLog.i(TAG, "onMultiWindowModeChanged:" + isInMultiWindowMode);
            if (isInMultiWindowMode) {
                refreshContent();
            }
        }

        @Override
        public void onScreenOrientationChanged(final Configuration currentConfig) {
            super.onScreenOrientationChanged(currentConfig);
            QQLiveLog.i(TAG, "onConfigurationChanged:" + currentConfig);
            if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横向
                refreshContent();
            }
        }
    };

    /**
     * Registered on the bundle as the "TenvideoJSBridge" module. Each call is posted to the main
     * thread before dispatch, so the handlers below can touch views and start activities.
     */
    private final IScriptInterfaceHandler jsBridgeHandler = new AbsScriptInterfaceHandler() {

        @Override
        public void doJsMethodCall(String methodName, JSONObject data, ScriptValue callback) {
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                switch (methodName) {
                    case "onCellClicked":
                        onCellClicked(data, callback);
                        break;
                    default:
                        break;
                }
                // Runs for every method name, including "onCellClicked" after its built-in
                // handling, so subclasses see all calls.
                handleJsMethodCall(methodName, data, callback);
            });
        }
    };

    public VLCommonFragment() {
        // Runs VectorLayoutHelper.doInit on each construction, before onCreate opens any bundle.
        VectorLayoutHelper.doInit();
    }

    /**
     * Empty hook for extra script methods; called on the main thread after the built-in dispatch.
     */
    public void handleJsMethodCall(String methodName, JSONObject data, ScriptValue callback) {

    }

    /**
     * vl bundle 是否加载成功回调
     */
    private final VLBundleManager.Callback vlBundleCallback = (bundleId, bundleUrl) -> {
        QQLiveLog.i(TAG, "vlBundleCallback bundleId: " + bundleId + ", bundleUrl: " + bundleUrl);
        // The callback hops to the main thread and drops the result once the fragment is
        // destroyed; otherwise initVLBundle would store a bundle after onDestroy has released the
        // previous one and touch views.
        VLThreadManager.getInstance().runInMain(() -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                QQLiveLog.i(TAG, "vlBundleCallback fragment destroyed");
                return;
            }
            initVLBundleWithUrl(bundleUrl);
        });
    };

    /**
     * Looks up the card template at vlCardUrl, stamps it with the card's type and id, feeds it the
     * card converted to JSON, and builds it. Returns null when the bundle, template or card is
     * missing or the conversion is not a JSONObject, so parseVLCardDataList skips that card.
     */
    private VLCard createCardWithCard(VLBundle vlBundle, String vlCardUrl, Card card) {
        if (vlBundle == null) {
            QQLiveLog.w(TAG, "bundle is null");
            return null;
        }
        VLCard vlCard = vlBundle.getCard(vlCardUrl);
        if (vlCard == null || card == null) {
            QQLiveLog.i(TAG, "createCardWithCard params invalid");
            return null;
        }

        vlCard.setCardType(card.type);
        vlCard.setCardId(card.id);
        Object jsonObject = PBToJSONFactory.convertSingleObject(trpc.vector_layout.page_view.Card.class, card, true);
        if (!(jsonObject instanceof JSONObject)) {
            QQLiveLog.i(TAG, "createCardWithCard object invalid");
            return null;
        }

        QQLiveLog.i(TAG, "createCardWithCard bundle: " + vlBundle.getBundleUrl() + ", cardUrl: " + vlCardUrl);
        vlCard.updateData(new VLCard.Data((JSONObject) jsonObject));
        vlCard.build();
        return vlCard;
    }

    private void hideErrorView() {
        if (errorView == null) {
            QQLiveLog.e(TAG, "hideErrorView errorView null");
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    private void initLoadingView(View fragmentRootView) {
        // The layout must contain vl_loading_view; the result is used without a null check.
        loadingView = fragmentRootView.findViewById(R.id.vl_loading_view);
        loadingView.setBottomTips(StringUtils.getString(R.string.h5_loading_tips));
    }

    /**
     * A null bundle marks the failure and shows the empty view, so later results go to the empty
     * view too. Otherwise the bundle is stored and the script module is added on the DOM thread.
     * Only then, back on main, are parked cards rendered. Example: three cards parked while
     * loading are parsed and shown here.
     */
    private void initVLBundle(VLBundle vLBundle) {
        if (vLBundle == null) {
            QQLiveLog.i(TAG, "initVLBundle vLBundle null");
            showEmptyView();
            vlBundleLoadSuccess = false;
            return;
        }

        this.vLBundle = vLBundle;
        vlBundleLoadSuccess = true;
        VLThreadManager.getInstance().executeInDomThread(() -> {
            vLBundle.addScriptModule("TenvideoJSBridge", jsBridgeHandler);
            QQLiveLog.i(TAG, "registerScriptModule");
            VLThreadManager.getInstance().runInMain(() -> {
                if (!CollectionHelper.isEmpty(loadCardDataBeforeLoadBundle)) {
                    // The list is detached before rendering so the same parked cards cannot be
                    // shown twice.
                    List<Card> cachedCardDataList = loadCardDataBeforeLoadBundle;
                    loadCardDataBeforeLoadBundle = null;
                    showCardArrayListData(parseVLCardDataList(cachedCardDataList));
                }
            });
        });
    }

    private void initVLBundleWithUrl(String bundleUrl) {
        // An empty url is treated like a missing bundle: failure flag set and empty view shown.
        if (TextUtils.isEmpty(bundleUrl)) {
            QQLiveLog.i(TAG, "initVLBundleWithUrl bundleUrl empty");
            vlBundleLoadSuccess = false;
            showEmptyView();
            return;
        }
        VLBundle bundle = VLBundleManager.getInstance().createBundle(bundleUrl);
        initVLBundle(bundle);
    }

    private void initView(View rootView) {
        FrameLayout vlViewContainer = rootView.findViewById(R.id.vl_view_container);
        // The subclass content layout is inflated into vl_view_container first, so
        // initVLContentViews can find its views.
        LayoutInflater.from(rootView.getContext()).inflate(getVLContentLayoutId(), vlViewContainer);

        initLoadingView(rootView);
        initErrorView(rootView);
        initEmptyView(rootView);
        initVLContentViews(rootView);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // With no arguments every flag keeps its current value and only the request param is
        // created.
        if (bundle == null) {
            pageRequestParam = new PageRequestParam(new HashMap<>());
            return;
        }

        // Stays null when the key is absent, since Bundle.get returns null for missing keys.
        pageRequestParam = (PageRequestParam) bundle.get("feed_fragment_page_request_param");
        // Current field values serve as defaults, so values a subclass set before onCreate survive
        // when the keys are absent.
        disablePullRefresh = bundle.getBoolean("disable_pull_refresh", disablePullRefresh);
        disableLoadMore = bundle.getBoolean(KEY_BOOLEAN_DISABLE_LOAD_MORE, disableLoadMore);

        String bundleId = bundle.getString(KEY_VL_BUNDLE_ID);
        if (!TextUtils.isEmpty(bundleId)) {
            this.bundleId = bundleId;
        }
    }

    private void loadResultData() {
        QQLiveLog.i(TAG, "loadResultData");
        // Loading is shown before the request so the result observer can hide it.
        showLoadingView();
        doLoadVLFirstPage();
    }

    public abstract int getVLContentLayoutId();

    public abstract void initVLContentViews(View rootView);

    /**
     * Called by the lifecycle observer on multi-window entry or landscape orientation.
     */
    public abstract void refreshContent();

    public abstract void doLoadVLFirstPage();

    /**
     * Called on every retry, after any bundle reopen has been started.
     */
    public abstract void doRetryLoadVLFirstPage();

    /**
     * loadNextPage always passes null here.
     */
    public abstract void doLoadNextPage(Map<String, String> params);

    /**
     * Instantiated through a ViewModelProvider scoped to this fragment.
     */
    public abstract Class<? extends VLCommonViewModel> getViewModelClass();

    /**
     * Empty hook called before each result from the view model is handled.
     */
    public void updateRefreshLogicStatus() {

    }

    /**
     * Passed with each exposure report of the empty and error views.
     */
    public abstract Map getElementReportParams();


    /**
     * Three cases: with a bundle, cards are built and shown now; after a bundle failure, the empty
     * view is shown; while a bundle is pending, the list is parked for initVLBundle.
     */
    public void handleVLCardDataList(ArrayList<Card> cardList) {
        if (vLBundle != null) {
            showCardArrayListData(parseVLCardDataList(cardList));
        } else if (!vlBundleLoadSuccess) {
            showEmptyView();
        } else {
            loadCardDataBeforeLoadBundle = cardList;
        }
    }

    public void hideEmptyView() {
        if (emptyView == null) {
            QQLiveLog.e(TAG, "hideEmptyView emptyView null");
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    public void hideErrorAndEmptyView() {
        hideErrorView();
        hideEmptyView();
    }

    public void hideLoadingView() {
        if (loadingView == null) {
            // 页面初始化时，loading view可能为null
            return;
        }

        // Only VISIBLE is changed; an INVISIBLE loading view stays as it is.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void initEmptyView(@NonNull View fragmentRootView) {
        emptyView = fragmentRootView.findViewById(R.id.vl_empty_view);
        // A click retries the first page, wrapped in EventCollector before and after calls for
        // click reporting.
        emptyView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            VLCommonFragment.this.retryLoadFirstPage();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void initErrorView(@NonNull View fragmentRootView) {
        errorView = fragmentRootView.findViewById(R.id.vl_error_view);
        errorView.setOnRetryClick(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            VLCommonFragment.this.retryLoadFirstPage();
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public void initViewModel() {
        vlCommonViewModel = new ViewModelProvider(this).get(getViewModelClass());
        // Observed with the fragment as lifecycle owner. Error type 0 delivers cards, type 1 shows
        // the empty view only for an empty list, and type 2 shows the error view with its code.
        // Any other type is ignored apart from hiding the loading view.
        vlCommonViewModel.getVLCardResultLiveData().observe(this, vlCardResult -> {
            QQLiveLog.i(TAG, "initViewModel onChanged type: " + vlCardResult.getErrorType() + ", dataSize: " + vlCardResult.getCardList());
            updateRefreshLogicStatus();
            hideLoadingView();
            switch (vlCardResult.getErrorType()) {
                case 0:
                    handleVLCardDataList(vlCardResult.getCardList());
                    break;
                case 1:
                    if (CollectionHelper.isEmpty(vlCardResult.getCardList())) {
                        showEmptyView();
                    }
                    break;
                case 2:
                    showErrorView(2, vlCardResult.getErrorCode());
                    break;
                default:
                    break;
            }
        });
    }

    public void loadNextPage(Runnable callBack) {
        QQLiveLog.i(TAG, "loadNextPage");
        // Forwards with null params.
        doLoadNextPage(null);
    }

    public void onCellClicked(JSONObject data, ScriptValue callback) {
        // Silently returns on null data, a detached fragment or an empty "url".
        if (data == null) {
            QQLiveLog.i(TAG, "onCellClicked jsonObject invalid");
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            QQLiveLog.i(TAG, "onCellClicked activity invalid");
            return;
        }

        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            QQLiveLog.i(TAG, "onCellClicked url invalid");
            return;
        }

        Action action = new Action();
        // The "playfrom" value comes from appendSourcePageInfo, which returns null unless a
        // subclass overrides it.
        url = ActionUtils.createUrlBuilder(url).appendParams("playfrom", appendSourcePageInfo(data)
        ).getUrl();
        action.url = url;
        ActionUtils.doAction(activity, action);
        QQLiveLog.i(TAG, "onCellClicked invoke");
    }

    public abstract void showCardArrayListData(ArrayList<VLCard> cardList);

    /**
     * Hook for the "playfrom" value added to clicked urls.
     */
    public Object appendSourcePageInfo( JSONObject jsonObject) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first so a bundle id override is in place before openBundleRes. The
        // observer is attached before the bundle opens.
        loadArguments();
        initViewModel();
        openBundleRes();
        AppLifeCycleObserver.getInstance().registerObserver(mAppLifeCycle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_vl_common must hold vl_view_container and the loading, error and empty views
        // that initView looks up.
        View root = inflater.inflate(R.layout.fragment_vl_common, container, false);
        initView(root);
        loadResultData();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered here, matching its registration in onCreate.
        AppLifeCycleObserver.getInstance().unregisterObserver(mAppLifeCycle);
        if (vLBundle != null) {
            vLBundle.release();
            vLBundle = null;
        }
    }

    public void openBundleRes() {
        // A returned bundle is used at once; otherwise openBundle fetches it and reports back
        // through vlBundleCallback.
        VLBundle vlBundle = VLBundleManager.getInstance().getBundleByResHub(bundleId);
        if (vlBundle != null) {
            initVLBundle(vlBundle);
        } else {
            //资源不存在，则去拉取资源
            VLBundleManager.getInstance().openBundle(bundleId, vlBundleCallback);
        }
    }

    /**
     * Each card's template url is its type twice, joined by a slash: type "banner" gives
     * "banner/banner". Cards with an empty type, or ones createCardWithCard rejects, are skipped,
     * so the result can be shorter than the input. The input list must not be null.
     */
    public ArrayList<VLCard> parseVLCardDataList(List<Card> cardList) {
        ArrayList<VLCard> cardArr = new ArrayList<>();
        for (Card card : cardList) {
            if (TextUtils.isEmpty(card.type)) {
                continue;
            }
            String cardUrl = card.type + "/" + card.type;
            VLCard vlCard = createCardWithCard(vLBundle, cardUrl, card);
            if (vlCard == null) {
                continue;
            }
            cardArr.add(vlCard);
        }
        return cardArr;
    }

    public void retryLoadFirstPage() {
        QQLiveLog.i(TAG, "retryLoadFirstPage load first page");
        hideErrorAndEmptyView();
        showLoadingView();
        // The bundle is reopened only after a failure; the first page is requested again in every
        // case.
        if (!vlBundleLoadSuccess) {
            QQLiveLog.i(TAG, "retryLoadFirstPage openBundleRes");
            vlBundleLoadSuccess = true;
            openBundleRes();
        }
        doRetryLoadVLFirstPage();
    }

    public void showEmptyView() {
        if (emptyView == null) {
            QQLiveLog.e(TAG, "showEmptyView empty null");
            return;
        }
        // Hiding the error view first keeps only one of the two overlays visible.
        hideErrorView();
        emptyView.setVisibility(View.VISIBLE);
        VideoReportUtils.setElementId(emptyView, "empty_image");
        VideoReportUtils.reportExposureEvent(emptyView, getElementReportParams());
    }

    public void showErrorView(int errorType, int errorCode) {
        // Error type 0 or a missing error view shows nothing.
        if (errorType == 0 || errorView == null) {
            QQLiveLog.i(TAG, "showErrorView: " + errorType);
            return;
        }
        hideEmptyView();
        String hintServerText;
        String errorCodeText;
        Resources resources = errorView.getResources();
        // Type 1 always uses the common error text; other types pick the network error text only
        // when offline.
        if (errorType == 1) {
            hintServerText = resources.getString(R.string.common_error);
        } else {
            boolean connected = NetworkUtil.isConnected();
            if (connected) {
                hintServerText = resources.getString(R.string.common_error);
            } else {
                hintServerText = resources.getString(R.string.network_error);
            }
        }
        // Example: type 2 while offline with code 404 gives the network error title and a subtitle
        // of the error_code text followed by " 404".
        errorCodeText = String.format("%s %d", resources.getString(R.string.error_code), errorCode);
        errorView.setTitle(hintServerText);
        errorView.setSubtitle(errorCodeText);
        errorView.setVisibility(View.VISIBLE);
        VideoReportUtils.setElementId(errorView, "error_image");
        VideoReportUtils.reportExposureEvent(errorView, getElementReportParams());
    }

    public void showLoadingView() {
        if (loadingView == null) {
            // 页面初始化时，loading view可能为null
            return;
        }

        // Only GONE is changed; an INVISIBLE loading view stays hidden.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
