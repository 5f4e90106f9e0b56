/*
 * Shows a VectorLayout page made of one card and drives its paging from the view model.
 * initViewModel observes VLCommonViewModel results and hands each one to handleVLCardDataList.
 * That method either keeps the data until the bundle is ready, binds the first parsed card, or,
 * for request status 2, merges the next page into the JSON held by the bound card. Script calls
 * arrive in handleJsMethodCall to go back, retry or request the next page. The callback passed
 * with loadNextPage is kept and invoked once a next-page result has been handled.
 */
package com.tencent.submarine.vectorlayout.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.convert.PBToJSONFactory;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.vectorlayout.R;
import com.tencent.submarine.vectorlayout.jsapi.VLUtils;
import com.tencent.submarine.vectorlayout.viewmodel.VLCardViewModel;
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonViewModel;
import com.tencent.submarine.vectorlayout.widget.VLHorizontalLoadingView;
import com.tencent.submarine.vectorlayout.widget.VLVerticalLoadingView;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardView;
import com.tencent.vectorlayout.VectorLayout;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trpc.vector_layout.page_view.Card;
import trpc.vector_layout.page_view.CardList;

/**
 * 用于展示只有一个卡片的VL页面。
 */
public class VLCardViewFragment extends VLCommonFragment {

    private static final String TAG = "VLCardViewFragment";

    /**
     * The single view that shows the page; every bind, merge and refresh goes through it.
     */
    private VLCardView vlCardView;

    /**
     * Shown together with the empty view and hidden again when retrying.
     */
    private RelativeLayout titleBarLayout;

    /**
     * Limits the bundle failure quality event to once per fragment instance.
     */
    private boolean hasReportVLBundleLoadFailed;

    /**
     * Soft reference to the script callback from the latest loadNextPage call; if the garbage
     * collector clears it, no completion is sent.
     */
    public SoftReference<ScriptValue> loadNextScriptValue;

    /**
     * Registers the loading widgets with the VectorLayout singleton on every construction, so
     * layouts can refer to them by these names.
     */
    public VLCardViewFragment() {
        // VectorLayout框架动态注册Widget
        VectorLayout.getInstance().registerWidget("vlverticalloadingview", VLVerticalLoadingView.class);
        VectorLayout.getInstance().registerWidget("vlhorizontalloadingview", VLHorizontalLoadingView.class);
    }

    /**
     * Used only for the log line in initViewModel. It counts the cards under the current page type
     * in the first card's children_list, so a list of 20 gives 20; any missing level gives 0.
     */
    private int getCurrentPageCount(@NonNull VLCommonViewModel.VLResultData vlResultData) {
        if (CollectionHelper.isEmpty(vlResultData.getCardList())) {
            return 0;
        }

        Card card = vlResultData.getCardList().get(0);
        if (card != null && !CollectionHelper.isEmpty(card.children_list)) {
            CardList cardList = card.children_list.get(vlCommonViewModel.getCurrentPageType());
            if (cardList != null && !CollectionHelper.isEmpty(cardList.cards)) {
                return cardList.cards.size();
            }
        }

        return 0;
    }

    public static VLCardViewFragment newInstance() {
        VLCardViewFragment fragment = new VLCardViewFragment();
        Bundle argument = new Bundle();
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * Closes the host activity unless it is gone or already finishing.
     */
    private void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void onRetryClick() {
        vlCommonViewModel.showVLLoadingPage();
        vlCommonViewModel.retryLoadVLFirstPage();
    }

    /**
     * Every card is converted, but each pass overwrites the previous result, so only the last
     * card's JSON is used: for three cards, the third. An empty list returns null. The result is
     * cast to JSONObject without a type check.
     */
    public VLCard.Data createVLCardData(ArrayList<Card> cards) {
        Object jsonObject = null;
        for (Card card :  cards) {
            jsonObject = PBToJSONFactory.convertSingleObject(Card.class, card, true);
        }

        if (jsonObject != null) {
            return new VLCard.Data((JSONObject) jsonObject);
        }

        return null;
    }
    /**
     * Same conversion as createVLCardData, again keeping only the last card, but it returns null
     * instead of failing when the result is not a JSONObject.
     */
    public JSONObject createVLCardJSONObject(ArrayList<Card> cards) {
        Object jsonObject = null;
        for (Card card :  cards) {
            jsonObject = PBToJSONFactory.convertSingleObject(Card.class, card, true);
        }

        if (jsonObject instanceof JSONObject) {
            return (JSONObject) jsonObject;
        }

        return null;
    }

    /**
     * page_context must be a string holding JSON, and its keys become string entries, so
     * "{\"offset\":20}" becomes offset=20. Any other type, or a parse failure, sends an empty map.
     */
    public void doLoadNextPage(JSONObject params, ScriptValue callbackFunc) {
        Map<String, String> paramsMap = new HashMap<>();
        if (params != null) {
            Object pageContext = params.opt("page_context");
            if (pageContext instanceof String) {
                try {
                    JSONObject pageContextObj = new JSONObject((String) pageContext);
                    Iterator<String> keysItr = pageContextObj.keys();

                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        paramsMap.put(key, pageContextObj.optString(key));
                    }
                } catch (JSONException e) {
                    QQLiveLog.e(TAG, e.getMessage());
                }
            }
        }
        doLoadNextPage(paramsMap);
        // Stored after the request starts, replacing any earlier callback;
        // notifyVLRefreshingFinished reads it.
        loadNextScriptValue = new SoftReference<ScriptValue>(callbackFunc);
    }

    @Override
    public void doLoadNextPage(Map<String, String> pageContext) {
        vlCommonViewModel.updatePageContext(pageContext);
        vlCommonViewModel.loadVLNextPage();
    }

    @Override
    public void doLoadVLFirstPage() {
        // Without params, the first page defaults to page_type uc.
        if (pageRequestParam == null || CollectionHelper.isEmpty(pageRequestParam.params)) {
            pageRequestParam = new PageRequestParam(new HashMap<String, String>() {{
                put("page_type", "uc");
            }});
        }
        hideLoadingView();
        vlCommonViewModel.showVLLoadingPage();
        vlCommonViewModel.loadVLFirstPage(pageRequestParam);
    }

    @Override
    public void doRetryLoadVLFirstPage() {
        vlCommonViewModel.showVLLoadingPage();
        vlCommonViewModel.retryLoadVLFirstPage();
    }

    @Override
    public Map getElementReportParams() {
        return new HashMap<>();
    }

    @Override
    public int getVLContentLayoutId() {
        return R.layout.fragment_vl_cardview;
    }

    @Override
    public Class<? extends VLCommonViewModel> getViewModelClass() {
        return VLCardViewModel.class;
    }

    @Override
    public void handleJsMethodCall(@NonNull String methodName, JSONObject params, ScriptValue callbackFunc) {
        // Unknown method names are ignored.
        switch (methodName) {
            case "onVLBackButtonClick":
                onBackPressed();
                break;
            case "onRetryClick":
                onRetryClick();
                break;
            case "loadNextPage":
                // loadNextPage方法（业务主动触发一页请求）
                doLoadNextPage(params, callbackFunc);
                break;
            default:
                break;
        }
    }

    /**
     * If the bundle is not open yet, a failed bundle shows the empty view. A successful one keeps
     * the card list in loadCardDataBeforeLoadBundle for later. In either case nothing is bound
     * here.
     */
    public void handleVLCardDataList(@NonNull final VLCommonViewModel.VLResultData vlResultData) {
        if (vLBundle == null) {
            if (!vlBundleLoadSuccess) {
                showEmptyView();
            } else {
                loadCardDataBeforeLoadBundle = vlResultData.getCardList();
            }
            return;
        }

        // 2: 加载下一页
        if (vlResultData.getRequestStatus() == 2) {
            // A next-page error shows a toast and still notifies the stored callback before
            // returning.
            if (showShortToasting(vlResultData)) {
                notifyVLRefreshingFinished();
                return;
            }

            JSONObject vlCardData = createVLCardJSONObject(vlResultData.getCardList());
            // With no converted data or no bound card there is nothing to merge into, but the
            // callback is still notified.
            if (vlCardData == null || vlCardView.getCard() == null) {
                QQLiveLog.e(TAG, "handleVLCardDataList vlCardData or card null");
                notifyVLRefreshingFinished();
                return;
            }

            // The merge mutates the card JSON handed to the manageCardData callback instead of
            // binding a new card.
            vlCardView.getCard().manageCardData(cardJson -> {
                mergeNextPageCardData(vlResultData, vlCardData, cardJson);
            });
            notifyVLRefreshingFinished();
            vlCardView.notifyVisibleBoundsChanged();

        } else {
            // Any other status replaces the content with the first card parsed from the list.
            showCardArrayListData(parseVLCardDataList(vlResultData.getCardList()));
        }

    }

    @Override
    public void initVLContentViews(@NonNull View contentView) {
        vlCardView = contentView.findViewById(R.id.vl_card_view);
        // Loading, error and empty views start hidden; later results decide what is shown.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        titleBarLayout = contentView.findViewById(R.id.vl_title_bar);
        ImageView backImageView = contentView.findViewById(R.id.vl_back);
        // The click is wrapped by collector calls before and after the action so that it is
        // reported.
        backImageView.setOnClickListener((View v) -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onBackPressed();
            EventCollector.getInstance().onViewClicked(v);
        });

        // Fixed ids with no position, since this fragment shows only one card.
        VideoReportUtils.setElementId(vlCardView, "vl_card");
        VideoReport.setElementReuseIdentifier(vlCardView, "vl_card");
        VideoReport.setElementScrollExposePolicy(vlCardView, ExposurePolicy.REPORT_ALL);
        VideoReport.setElementScrollEndExposePolicy(vlCardView, EndExposurePolicy.REPORT_NONE);
    }

    @Override
    public void initViewModel() {
        // Scoped to this fragment and observed with the fragment as lifecycle owner, so results
        // stop arriving once it is destroyed.
        vlCommonViewModel = new ViewModelProvider(this).get(getViewModelClass());
        vlCommonViewModel.getVLCardResultLiveData().observe(VLCardViewFragment.this, (vlResultData) -> {
            int currentDataSize = getCurrentPageCount(vlResultData);
            QQLiveLog.i(TAG, "initViewModel onChanged type: " + vlResultData.getErrorType()
                    + ", dataSize: " + currentDataSize
                    + ", requestStatus: " + vlResultData.getRequestStatus());
            handleVLCardDataList(vlResultData);
        });
    }

    /**
     * Applies only when the current card JSON has children_list. Non-null items of the next page's
     * favorite array are appended to the current array. Each key already in the current params
     * takes the next page's value, and new keys are not added: {offset:0, has_more:true} merged
     * with {offset:20, has_more:false, x:1} becomes {offset:20, has_more:false}. Without
     * children_list, the card data is replaced by the last converted card. Errors are only logged.
     */
    public void mergeNextPageCardData(@NonNull VLCommonViewModel.VLResultData vlResultData,
            JSONObject vlCardData, JSONObject card) {
        try {
            JSONObject childrenList = card.optJSONObject("children_list");

            if (childrenList != null) {
                JSONArray favoriteArray = childrenList.optJSONArray("favorite");
                if (favoriteArray != null) {
                    JSONObject favoriteObject = vlCardData.optJSONObject("children_list");
                    if (favoriteObject != null) {
                        JSONArray favoriteNextArray = favoriteObject.optJSONArray("favorite");
                        if (favoriteNextArray != null) {
                            for(int i = 0; i < favoriteNextArray.length(); i++) {
                                if (favoriteNextArray.get(i) != null) {
                                    favoriteArray.put(favoriteNextArray.get(i));
                                }
                            }
                        }
                    }
                }
                JSONObject params = card.optJSONObject("params");
                if (params != null) {
                    JSONObject paramsNext = vlCardData.optJSONObject("params");
                    if (paramsNext != null) {
                        Iterator<String> iterator = params.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (paramsNext.has(key)) {
                                params.put(key, paramsNext.opt(key));
                            }
                        }
                    }
                }
                QQLiveLog.i(TAG, "favoriteArray: " + favoriteArray);

            } else {
                vlCardView.getCard().updateData(createVLCardData(vlResultData.getCardList()));
            }

        } catch (Exception e) {
            QQLiveLog.e(TAG, "handleVLCardDataList: " + e.getMessage());
        }
    }

    /**
     * Passes true to the stored callback after both success and error. The reference is not
     * cleared, so a later call reaches the same callback again unless a new loadNextPage replaces
     * it or it has been collected.
     */
    public void notifyVLRefreshingFinished() {
        // callJSMethod 加载完成通知
        if (loadNextScriptValue != null && loadNextScriptValue.get() != null) {
            VLUtils.callMethod(loadNextScriptValue.get(), Boolean.TRUE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound card is destroyed with the view; if no card was ever bound, this step is
        // skipped.
        if (vlCardView != null && vlCardView.getCard() != null) {
            vlCardView.getCard().destroy();
        }
        QQLiveLog.i(TAG, "onDestroyView");
    }

    @Override
    public void refreshContent() {
        // Posted through HandlerUtils so the layout requests run later rather than inside the
        // caller; missing views are only logged.
        HandlerUtils.post(() -> {
            if (getView() != null) {
                getView().requestLayout();
            } else {
                QQLiveLog.e(TAG, "getView null");
            }
            if (vlCardView != null) {
                vlCardView.requestLayout();
                vlCardView.notifyVisibleBoundsChanged();
            } else {
                QQLiveLog.e(TAG, "vlCardView null");
            }
        });
    }

    @Override
    public void retryLoadFirstPage() {
        // The flag is set to true before the bundle resources are reopened, so while it stays true
        // showEmptyView skips the bundle failure report.
        if (!vlBundleLoadSuccess) {
            QQLiveLog.i(TAG, "retryLoadFirstPage openBundleRes");
            vlBundleLoadSuccess = true;
            openBundleRes();
        }
        hideEmptyView();
        // The title bar only accompanies the empty view, which the retry hides.
        titleBarLayout.setVisibility(View.GONE);
        doRetryLoadVLFirstPage();
    }

    @Override
    public void showCardArrayListData(ArrayList<VLCard> cards) {
        if (CollectionHelper.isEmpty(cards)) {
            QQLiveLog.e(TAG, "showCardArrayListData empty");
            showEmptyView();
            return;
        }
        // Only the first card is shown; any others are ignored.
        VLCard firstCard = cards.get(0);
        vlCardView.bindCard(firstCard, true);
        vlCardView.notifyVisibleBoundsChanged();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        emptyView.setTips(StringUtils.getString(R.string.load_error_content));
        titleBarLayout.setVisibility(View.VISIBLE);
        // Reported at most once per fragment, and only while the bundle has not loaded.
        if (!hasReportVLBundleLoadFailed && !vlBundleLoadSuccess) {
            hasReportVLBundleLoadFailed = true;
            Map<String, String> reportData = new HashMap<>(1);
            reportData.put("business_error", "vlbundle_favorite_error");
            QualityReport.reportQualityEvent("business_error_report", reportData);
        }
    }

    /**
     * Returns true, after a toast, only for a next-page result (status 2) with a nonzero error
     * type. Type 1, and other errors while connected, show the common error text; other errors
     * while offline show the network error text. Any other result returns false and shows nothing.
     */
    public boolean showShortToasting(@NonNull VLCommonViewModel.VLResultData vlResultData) {
        if (vlResultData.getRequestStatus() == 2
                && vlResultData.getErrorType() != 0) {
            if (vlResultData.getErrorType() == 1) {
                ToastHelper.showShortToast(getContext(),
                        getResources().getString(R.string.common_error));
            } else if (NetworkUtil.isConnected()) {
                ToastHelper.showShortToast(getContext(),
                        getResources().getString(R.string.common_error));
            } else {
                ToastHelper.showShortToast(getContext(),
                        getResources().getString(R.string.network_error));
            }
            return true;
        } else {
            return false;
        }
    }

}
