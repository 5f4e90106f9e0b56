/*
 * Hosts a canvas ad page by configuring a CanvasViewWrapper from the launch extras and a listener,
 * then forwarding each lifecycle callback to it after the activity's own super call. The listener
 * sends both ping kinds to the same wisdom report keyed by this page's oid, opens plain landing
 * pages in QADLandingPageActivity, asks the host's service handler for a share panel, and finishes
 * the activity on close.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Shows a native canvas ad page. The launcher passes oid, soid, adtype, canvasUrl and optionally
 * isVertical and isVideoDefaultMute; CanvasViewWrapper renders the page, and its pings, plain
 * landing-page jumps, share and close requests are handled here.
 */
public class QAdCanvasActivity extends Activity {
    private static final String TAG = "QAdCanvasActivity";

    private CanvasViewWrapper canvasViewWrapper;
    /**
     * Kept as a field so the listener's pings can read it after onCreate returns.
     */
    private String oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        canvasViewWrapper = new CanvasViewWrapper(this);
        canvasViewWrapper.setOid(oid);
        canvasViewWrapper.setSoid(intent.getStringExtra("soid"));
        canvasViewWrapper.setAdtype(intent.getStringExtra("adtype"));
        canvasViewWrapper.setUrl(intent.getStringExtra("canvasUrl"));
        canvasViewWrapper.setVideoDefaultMute(intent.getBooleanExtra("isVideoDefaultMute", false));
        canvasViewWrapper.setListener(new CanvasViewWrapper.CanvasViewListener() {
            @Override
            public void doMindPing(String actId) {
                // Mind and monitor pings go through the same call, each with an empty third
                // argument.
                QAdAdxWisdomReporter.reportWisdom(actId, oid, "");
            }

            @Override
            public void doMonitorPing(String actId) {
                QAdAdxWisdomReporter.reportWisdom(actId, oid, "");
            }

            @Override
            public boolean doJumpNormalLandingPage(String url) {
                // Returns true only when startActivity did not throw; a failed launch is logged
                // and reported to the wrapper as false.
                try {
                    Intent landingIntent = new Intent(QAdCanvasActivity.this, QADLandingPageActivity.class);
                    landingIntent.putExtra("AD_LANDING_PAGE_URL", url);
                    startActivity(landingIntent);
                    return true;
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                    return false;
                }
            }

            @Override
            public void doShare(String title, String desc, String url, String iconUrl) {
                QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
                // Without a service handler the share request is dropped.
                if (serviceHandler != null) {
                    serviceHandler.showSharePanel(QAdCanvasActivity.this, title, desc, url, iconUrl, false, null);
                }
            }

            @Override
            public void doClose() {
                finish();
            }
        });
        // Called after every setter and setListener, so the wrapper has all of them when its own
        // creation runs.
        canvasViewWrapper.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The wrapper adds its state to the same bundle, which comes back to it through
        // onCreate(savedInstanceState).
        canvasViewWrapper.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        canvasViewWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canvasViewWrapper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        canvasViewWrapper.onDestroy();
    }
}
