/*
 * Base activity that adds slide transitions, report page parameters and deeplink-back parsing on
 * top of CommonActivity. During onCreate, initReport reads the page id and parameters that
 * subclasses return from getReportPageId and getReportParams. Every non-null intent, whether it
 * arrives at creation or later through onNewIntent, is parsed for deeplink back. A later intent
 * then also reaches the onHandleNewIntent hook. Touch dispatch and configuration changes are
 * forwarded to EventCollector around the platform handling.
 */
package com.tencent.submarine.business.framework.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.deeplinkback.impl.VBDeeplinkBackManager;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBusinessActivity extends CommonActivity {

    private static final String TAG = "HomeBaseActivity";

    /**
     * Takes the link from the "originalUrl" extra and falls back to the intent's data string when
     * that extra is empty. The result, which can be null if the intent has neither, goes to
     * VBDeeplinkBackManager.
     */
    private void handleDeeplinkBack(@NonNull Intent intent) {
        String deeplinkUrl = intent.getStringExtra("originalUrl");
        if (StringUtils.isEmpty(deeplinkUrl)) {
            deeplinkUrl = intent.getDataString();
        }
        VBDeeplinkBackManager.getInstance().parseIntentUrl(deeplinkUrl);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finish, so the closing page slides out with the
        // slight left translation.
        overridePendingTransition(R.anim.translate_in_from_left_slight, R.anim.translate_out_from_left_slight);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup by callers goes through UIUtils.setDefaultFont wrapping the
        // platform resources.
        return UIUtils.setDefaultFont(super.getResources());
    }

    public void initReport() {
        // 先重置页面参数，再设置当前页面的 page_id 和参数
        VideoReportUtils.resetPageParams(this);
        VideoReportUtils.setPageId(this, getReportPageId());
        VideoReportUtils.setPageParams(this, getReportParams());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QQLiveLog.d(TAG, "onBaseBusinessCreate");
        overridePendingTransition(R.anim.translate_in_from_right_slight, R.anim.translate_out_from_right_slight);
        // Reporting is set up before the intent check, so the page id and parameters are set even
        // when there is no intent.
        initReport();

        // With no intent there is no link to parse, so deeplink-back handling is skipped.
        if (getIntent() == null) {
            return;
        }

        handleDeeplinkBack(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        AppLifeCycleObserver.getInstance().onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    @Deprecated
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QQLiveLog.d(TAG, "onNewIntent");

        // A null intent stops here, so neither deeplink-back parsing nor onHandleNewIntent runs
        // for it.
        if (intent == null) {
            return;
        }
        handleDeeplinkBack(intent);
        onHandleNewIntent(intent);
    }

    /**
     * Empty hook for subclasses, called from onNewIntent only with a non-null intent and only
     * after handleDeeplinkBack has parsed it.
     */
    public void onHandleNewIntent(@NonNull Intent intent) {

    }

    /**
     * 针对如果视图未找到，则通过事件上报进行提醒。
     *
     * @param viewTag 视图对应标记
     */
    public void reportViewNotFound(@NonNull String viewTag) {
        // Sized for the single entry it holds.
        HashMap<String, String> param = new HashMap<>(1);
        param.put("business_error", viewTag);
        QualityReport.reportQualityEvent("business_error_report", param);
    }

    /**
     * Read by initReport during onCreate, so it must already be valid at that point and must not
     * return null.
     */
    @NonNull
    public abstract String getReportPageId();

    /**
     * May return null, and is read together with the page id in initReport.
     */
    @Nullable
    public abstract Map<String, ?> getReportParams();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the event before dispatch with handled false, and again
        // afterward with the real result. The value from super is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
