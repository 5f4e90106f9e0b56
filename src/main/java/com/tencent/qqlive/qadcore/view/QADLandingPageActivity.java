/*
 * Runs a full-screen ad landing page as an activity, handing lifecycle, finish, activity results
 * and activity launches to a QADLandingPageWrapper. onCreate picks the wrapper: the service
 * handler builds a splash-specific one when the intent marks the launch as from splash, and a
 * plain wrapper is built otherwise. Touch dispatch and configuration changes are reported to
 * EventCollector. Video-report page data is set up once, on the first content change.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadreport.webpage.CommonWebPageEventHandler;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QADLandingPageActivity extends QADBaseActivity {

    private static final String TAG = "QADLandingPageActivity";
    private QADLandingPageWrapper adLandingPageWrapper;

    private boolean isFromSplash;

    private boolean isVrInitFinished = false;
    private Map mVrReportMap;

    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }

    /**
     * Target for the weaver to redirect Context.startActivity calls, with the listed packages
     * skipped. For this activity it goes through superStartActivity, which reaches the base class
     * directly and so does not re-enter the overriding startActivity and its wrapper check.
     * Exceptions are handed to SimpleTracer.throwOrTrace instead of going straight to the caller.
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKESPECIAL_com_tencent_qqlive_qadcore_view_QADLandingPageActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(QADBaseActivity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");

        try {
            if (activity instanceof QADLandingPageActivity) {
                ((QADLandingPageActivity) activity).superStartActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash flag and the VR report map both come from the intent. A map extra of any
        // other type is ignored and leaves mVrReportMap null.
        isFromSplash = getIntent().getBooleanExtra("is_from_splash", false);

        Serializable vrReportMapSerializable = getIntent().getSerializableExtra("vrReportMap");
        if(vrReportMapSerializable instanceof Map) {
            mVrReportMap = (Map)vrReportMapSerializable;
        }
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        // Both conditions are needed. The handler-built wrapper may be null, which the null checks
        // here and in every forwarding method allow for.
        if (isFromSplash && serviceHandler != null) {
            adLandingPageWrapper = serviceHandler.createSplashLandingPageWrapper(this);
        } else {
            adLandingPageWrapper = new QADLandingPageWrapper(this);
        }
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.setReportEventHandler(new CommonWebPageEventHandler());
            adLandingPageWrapper.onCreate(savedInstanceState, mVrReportMap);
        }
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    /**
     * Finishes at once instead of using the default back handling, so the page's back navigation
     * is not asked here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The activity's own finish runs first, and the wrapper is told afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.finish();
        }
    }

    /**
     * The wrapper may take over the launch; otherwise it is routed through the hook method above
     * rather than the plain super call.
     */
    @Override
    public void startActivity(Intent intent) {
        if (adLandingPageWrapper == null || !adLandingPageWrapper.startActivity(intent)) {
            INVOKESPECIAL_com_tencent_qqlive_qadcore_view_QADLandingPageActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(this, intent);
        }
    }

    @Override
    public void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onPause() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Reports the event once before dispatch and once after it with the dispatch result, and
     * returns that result unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }

    /**
     * onContentChanged can run on every content change, so the flag keeps the VR page setup to a
     * single run.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (!this.isVrInitFinished) {
            this.initVrReport();
            this.isVrInitFinished = true;
        }
    }

    /**
     * Always sets the page id. The ref_ele parameter is added only when the intent carries a
     * VideoReportInfo whose report info without the current page is non-null.
     */
    private void initVrReport() {
        QAdVideoReportUtils.setVrPageId(this, "page_ad_landing");

        VideoReportInfo videoReportInfo = (VideoReportInfo) this.getIntent().getSerializableExtra("vrReportInfo");
        if (videoReportInfo != null && videoReportInfo.getReportInfoWithoutCurPg() != null) {
            Map<String, Object> params = new HashMap<>(1);
            params.put("ref_ele",videoReportInfo.getReportInfoWithoutCurPg());
            QAdVideoReportUtils.setVrPageParams(this, params);
        }
    }
}
