/*
 * A full-screen activity that hosts a web page given by the "url" extra. Before the base onCreate
 * it adds hidetitlebar, hidestatusbar and hidenavigationbar set to 1 to the URL, unless the URL
 * already contains them. After that it checks whether the intent needs login, and if the user is
 * not logged in it opens H5OpenActivity with the original intent and finishes. findWebview
 * registers the view with the shared H5CommonEventManager, so a page-load timeout puts the view
 * into an error state.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.business.webview.H5UriUtils;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5BaseActivity;
import com.tencent.submarine.business.webview.base.H5BaseView;

public class H5CommonActivity extends H5BaseActivity {

    private static final String TAG = "H5CommonActivity";

    /**
     * The manager holds this callback only through a weak reference, so this field keeps it
     * reachable for as long as the activity lives.
     */
    private final H5CommonEventManager.CommonEventCallback commonEventCallback = () -> {
        // h5View is assigned in findWebview; the guard covers a timeout reported while it is still
        // null.
        if (h5View == null) {
            return;
        }
        h5View.showErrorState("页面加载失败，请稍后重试");
    };

    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_webview_transparent_H5CommonActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(H5CommonActivity mContext,Intent intent){
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver","startActivity","",e);
        }
    }

    private void setDefaultTitleBarStyle() {
        final String url = getIntent().getStringExtra("url");
        if (Utils.isEmpty(url)) {
            return;
        }
        final UrlBuilder builder = new UrlBuilder(url);

        // This is a substring test on the whole URL, so the name appearing anywhere, such as
        // "?a=hidetitlebar", also skips adding the parameter.
        if (!url.contains("hidetitlebar")) {
            builder.appendParams("hidetitlebar", "1");
        }
        if (!url.contains("hidestatusbar")) {
            builder.appendParams("hidestatusbar", "1");
        }
        if (!url.contains("hidenavigationbar")) {
            builder.appendParams("hidenavigationbar", "1");
        }
        // The rewritten URL is written back into the intent so the base onCreate reads it; this is
        // why the method runs before super.onCreate.
        getIntent().putExtra("url", builder.getUrl());
    }

    @Override
    public void findWebview() {
        h5View = findViewById(R.id.h5_view);
        // This replaces any callback registered earlier with the manager, since it keeps only the
        // latest.
        H5CommonEventManager.getInstance().registerH5View(h5View, commonEventCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_movement_h5;
    }

    /**
     * Returns nothing; it either lets the activity continue or sends the user to login and
     * finishes.
     */
    public void isNeedAuth() {
        final Intent intent = getIntent();
        if (!H5UriUtils.isNeedAuth(intent)) {
            QQLiveLog.i(TAG, "not needAuth");
            return;
        }
        if (!LoginServer.get().isLogin()) {
            Intent startIntent = new Intent(this, H5OpenActivity.class);
            startIntent.putExtra("origin_intent", intent);
           // The original intent travels as "origin_intent" so the page can be reopened after
           // login.
           INVOKEVIRTUAL_com_tencent_submarine_business_webview_transparent_H5CommonActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(this,startIntent);
            QQLiveLog.i(TAG, "needAuth start login");
            // Finishing keeps the page without login out of the back stack.
            finish();
        } else {
            QQLiveLog.i(TAG, "needAuth has login");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 默认隐藏标题栏、状态栏和导航栏
        setDefaultTitleBarStyle();
        super.onCreate(savedInstanceState);
        isNeedAuth();
        // A server toggle lets the layout extend into the display cutout on the short edges.
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_display_cutout_short_edges")) {
            UIUtils.setCutoutModeShortEdge(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode is applied again each time the window regains focus.
            UIUtils.fullScreenImmersive(getWindow().getDecorView());
        }
    }

    @Override
    public boolean getFullScreenSwitch() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the event collector after the base handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
