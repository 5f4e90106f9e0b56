/*
 * Activity that shows an H5 page, whose URL comes from the intent extra AD_LANDING_PAGE_URL,
 * inside an AdExternalFormWebView that has no title bar. A close view from the layout finishes the
 * activity. Both the enter and exit transitions are turned off. Touches, configuration changes and
 * the close click are reported to EventCollector, and user interaction is passed to
 * SilentCallMonitor.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;

/**
 * 加载h5的页面，带有一个关闭的按钮
 */
public class QADExternalFormActivity extends QADBaseActivity {

    private String h5Url;

    private void initView() {
        // Both the container and the close view come from the layout set in onCreate, so initView
        // must run after setContentView.
        ViewGroup adContainer = findViewById(R.id.qad_dialog_external_form_webview_container);
        AdCorePage adCorePage = new AdExternalFormWebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adContainer.addView(adCorePage, lp);
        findViewById(R.id.qad_dialog_external_form_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                finish();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // h5Url is passed to the page as read; it is null when the intent has no such extra.
        adCorePage.loadWebView(h5Url);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation is replaced by no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the enter transition, matching what finish does on exit.
        overridePendingTransition(0, 0);
        setContentView(R.layout.qad_dialog_external_activity);
        // Read before initView, because initView loads this URL into the page.
        h5Url = getIntent().getStringExtra("AD_LANDING_PAGE_URL");
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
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

    public static class AdExternalFormWebView extends AdCorePage {

        public AdExternalFormWebView(Context context) {
            // Built with no listener, both orientation flags false and no service handler.
            super(context, null, false, false, null);
        }

        /**
         * Left empty so the page shows no title bar of its own; only the layout's close view
         * remains.
         */
        @Override
        public void addTitleBar() {
        }
    }
}
