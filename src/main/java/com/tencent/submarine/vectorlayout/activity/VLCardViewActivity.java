/*
 * Hosts a single VLCardViewFragment supplied by a subclass, sliding the page in from the bottom
 * and out toward the top. onCreate inflates the layout, parses the "requestParams" intent extra
 * into requestParams, and then places the fragment into the vl_card_container view with those
 * params as its arguments. This order matters because initFragments reads both the container and
 * requestParams. Touch and configuration events are forwarded to EventCollector for reporting, and
 * the page is recorded with the source page tracker.
 */
package com.tencent.submarine.vectorlayout.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.vectorlayout.R;
import com.tencent.submarine.vectorlayout.fragment.VLCardViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class VLCardViewActivity extends BaseBusinessActivity {
    private static final String TAG = "VLCardViewActivity";
    private static final String KEY_REQUEST_PARAMS = "requestParams";

    /**
     * Set on every onCreate, even to an empty map when the extra is absent or cannot be parsed; it
     * reaches the fragment as a serializable argument.
     */
    public PageRequestParam requestParams;

    private void initFragments() {
        int currentViewId = R.id.vl_card_container;
        View tempMainView = findViewById(currentViewId);
        // Without the container the page has nowhere to show the fragment, so it reports the
        // problem, shows a toast and closes instead of committing a transaction.
        if (tempMainView == null) {
            QQLiveLog.w(TAG, "VLCardViewActivity can't find resource id vl_card_container");
            reportViewNotFound("cant_find_favorite_vl_id_resource");
            ToastHelper.showShortToast(Config.getContext(),
                    "\u53d1\u751f\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            finish();
            return;
        }
        Bundle tempBundle = new Bundle();
        // The fragment reads its request params from this key.
        tempBundle.putSerializable("feed_fragment_page_request_param", requestParams);
        VLCardViewFragment cardViewFragment = getVLCardViewFragment();
        cardViewFragment.setArguments(tempBundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(currentViewId, cardViewFragment);
        // State loss is tolerated, so the commit does not throw if the activity state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initRequestParam() {
        Map<String, String> params = new HashMap<>();
        // getString throws when a key is missing, so the catch below also handles absent fields.
        // For {"page_type":"x"} the missing page_id stops parsing before page_type is read, and
        // the params stay empty. Empty values are left out as well.
        String requestParamsStr = getIntent().getStringExtra(KEY_REQUEST_PARAMS);
        if (!TextUtils.isEmpty(requestParamsStr)) {
            try {
                JSONObject paramsJson = new JSONObject(requestParamsStr);
                String pageId = paramsJson.getString("page_id");
                if (!TextUtils.isEmpty(pageId)) {
                    params.put("page_id", pageId);
                }

                String pageType = paramsJson.getString("page_type");
                if (!TextUtils.isEmpty(pageType)) {
                    params.put("page_type", pageType);
                }
            } catch (Exception e) {
                QQLiveLog.e(TAG, "get request parameters fail : " + e);
            }
        }
        requestParams = new PageRequestParam(params);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing animation slides this page out toward the top,
        // with no animation for the screen underneath.
        overridePendingTransition(0, R.anim.translate_out_from_top);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the opening animation slides the page in from the bottom.
        overridePendingTransition(R.anim.translate_in_from_bottom, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vl_card_view);
        initRequestParam();
        initFragments();
        ISourcePageTracker sourcePageTracker = ProxyContainer.get(ISourcePageTracker.class);
        sourcePageTracker.trackPage("page_video_collect");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector sees each event twice: once before dispatch, and once afterwards with the
        // consumed result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false,true);
        boolean isConsume = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, isConsume, false);
        return isConsume;
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        // No extra page-level report params.
        return null;
    }

    /**
     * Called once per initFragments; the arguments set there replace any the fragment already had.
     */
    public abstract VLCardViewFragment getVLCardViewFragment();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
