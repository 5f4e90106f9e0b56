/*
 * Shows a feed list page that is configured by intent extras. onCreate parses the JSON in the
 * requestParams extra into a PageRequestParam, builds the title bar from the title and type
 * extras, and hands the request to a UniversalFeedsFragment placed in list_container. Each resume
 * makes the title containers transparent, lets the title wrap its content and passes list layout
 * extras to the fragment's FeedPageLogic. The page is tracked with ISourcePageTracker on creation
 * and popped when the custom back view is tapped. The report page id depends on the parsed
 * page_type.
 */
package com.tencent.submarine.business.mvvm.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.framework.ui.SearchVideoView;
import com.tencent.submarine.business.framework.ui.titlebar.BaseTitleBar;
import com.tencent.submarine.business.framework.ui.titlebar.IconBackView;
import com.tencent.submarine.business.framework.ui.titlebar.TitleView;
import com.tencent.submarine.business.mvvm.Constants;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.fragment.UniversalFeedsFragment;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ListPageActivity extends BaseBusinessActivity {

    private static final String TAG = "ListPageActivity";
    /**
     * The page_type value that makes getReportPageId return a report id.
     */
    private static final String TVHUB_SUBPAGE_REQUEST_PAGE_TYPE = "film_library_subpage";
    /**
     * The value of the type extra that adds a search tool view to the title bar.
     */
    private static final String PAGE_TYPE_SEARCH = "search";

    private BaseTitleBar titleBar;
    private PageRequestParam requestParams;
    private UniversalFeedsFragment mListContentFragment;

    private void adjustTitleLayout() {
        View backViewContainer = findViewById(R.id.back_view_container);
        View titleViewContainer = findViewById(R.id.title_view_container);
        View toolViewContainer = findViewById(R.id.tool_view_container);
        backViewContainer.setBackgroundColor(Color.TRANSPARENT);
        titleViewContainer.setBackgroundColor(Color.TRANSPARENT);
        toolViewContainer.setBackgroundColor(Color.TRANSPARENT);

        // When the title container has no layout params yet, new wrap-content params are created
        // so its width can still be forced to WRAP_CONTENT.
        ViewGroup.LayoutParams params = titleViewContainer.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleViewContainer.setLayoutParams(params);
    }

    private String getPageType() {
        return getIntent().getStringExtra("type");
    }

    private void initFragments() {
        final Bundle args = new Bundle();
        // The fragment gets the parsed request, plus flags that turn off pull refresh and turn on
        // the loading view and the loaded-footer mode.
        args.putSerializable("feed_fragment_page_request_param", requestParams);
        args.putBoolean("disable_pull_refresh", true);
        args.putBoolean("show_loading", true);
        args.putBoolean("loaded_footer_mode", true);
        mListContentFragment = new UniversalFeedsFragment();
        mListContentFragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, mListContentFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved. The
        // replace is applied later, not during this call.
        ft.commitAllowingStateLoss();
    }

    private void initRequestParam() {
        Map<String, String> params = new HashMap<>();
        String jsonStr = getIntent().getStringExtra("requestParams");
        // A missing extra, invalid JSON or a missing key throws and is logged. Keys put before the
        // failure are kept, so JSON with page_id but no page_type gives a request holding only
        // page_id.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String pageId = jsonObject.getString("page_id");
            // Empty values are left out of the map instead of being sent as empty strings.
            if (!TextUtils.isEmpty(pageId)) {
                params.put("page_id", pageId);
            }
            String pageType = jsonObject.getString("page_type");
            if (!TextUtils.isEmpty(pageType)) {
                params.put("page_type", pageType);
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "get request parameters fail : " + e.toString());
        }

        // Built even after a parse failure, so requestParams is non-null once onCreate has run.
        requestParams = new PageRequestParam(params);
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        initTitleBar();
        initFragments();
    }

    private void insertListLayoutParams() {
        // The fragment is attached by a deferred commit, so this returns early when the fragment
        // or its page logic is null, and the extras are skipped on that resume.
        if (mListContentFragment == null) {
            return;
        }
        FeedPageLogic pageLogic = mListContentFragment.getFeedPageLogic();
        if (pageLogic == null) {
            return;
        }
        Map<String, Object> containerContextExtra = new HashMap<>(1);
        // Both extras use the shared Constants keys: a ratio from StyleConfigPool.spanRatio(1, 5),
        // and a horizontal cell gap of 29 dp converted to pixels.
        containerContextExtra.put(Constants.FEED_LIST_RATIO, StyleConfigPool.spanRatio(1, 5));
        containerContextExtra.put(Constants.CELL_HORIZONTAL_GAP, AppUIUtils.dip2px(29.0F));
        pageLogic.addAdapterContextExtra(containerContextExtra);
    }

    private void setReport(View v, String eid) {
        VideoReportUtils.setElementId(v, eid);
    }

    public String getPageName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public @Nullable String getReportPageId() {
        // Only a request whose page_type is film_library_subpage gets a report page id; without a
        // parsed page_type, or before requestParams exists, this returns null.
        if (requestParams != null && TVHUB_SUBPAGE_REQUEST_PAGE_TYPE.equals(requestParams.params.get("page_type"))) {
            return "page_tv_home_sec";
        } else {
            return null;
        }
    }

    public void initTitleBar() {

        titleBar.setBackgroundColor(Color.TRANSPARENT);

        // Each part of the title bar is created only when the bar has none yet, so views already
        // set on the bar are kept.
        if (titleBar.getTitleView() == null) {
            TitleView titleView = new TitleView(this);
            titleView.setTitleText(getPageName());
            titleView.setTextSize(20);
            titleView.setTextColor(getResources().getColor(R.color.white));
            titleBar.setTitleView(titleView);
        }

        if (titleBar.getBackView() == null) {
            IconBackView backView = new IconBackView(this);
            backView.setIcon(R.drawable.icon_back_light);
            backView.setOnBackClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                setReport(v, "return_btn");
                // Finishing and popping the tracker pairs with the trackPage call in onCreate.
                finish();
                ProxyContainer.get(ISourcePageTracker.class).popPage();
                EventCollector.getInstance().onViewClicked(v);
            });
            titleBar.setBackView(backView);
            setReport(backView, "return_btn");
        }

        if (titleBar.getToolView() == null) {
            String pageType = getPageType();
            if (PAGE_TYPE_SEARCH.equals(pageType)) {
                SearchVideoView searchVideoView = new SearchVideoView(this);
                titleBar.setToolView(searchVideoView);
                searchVideoView.setOnClickListener(view -> {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    searchVideoView.onClick(searchVideoView);
                    // The search view's own onClick handles the tap, and the element id is then
                    // set again on the view that the tool view provides.
                    setReport(titleBar.getToolView().provideToolView(), "search_btn");
                    EventCollector.getInstance().onViewClicked(view);
                });
                setReport(titleBar.getToolView().provideToolView(), "search_btn");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation is set and requestParams is parsed before super.onCreate, so the
        // request exists for anything that runs during or after the base setup.
        overridePendingTransition(R.anim.translate_in_from_bottom, 0);
        initRequestParam();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        initView();
        // Tracks this page under the same id that getReportPageId returns for film library
        // subpages.
        ProxyContainer.get(ISourcePageTracker.class).trackPage("page_tv_home_sec");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both steps run again on every resume: the title containers are reset to transparent and
        // wrap-content, and the list extras are added to the page logic again.
        adjustTitleLayout();
        insertListLayoutParams();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is reported to EventCollector before dispatch with a false result, and
        // after dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

}
