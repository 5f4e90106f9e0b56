/*
 * Hosts a split ad page with a video fragment and a web landing-page fragment, and asks the click
 * service for a landing URL and click id. onCreate registers the report listener and the event
 * bus, reads the params from the intent, then adds both fragments. Each resume sends a click
 * request until a click id and landing URL are both stored. The response is reported as event 11,
 * triggers the open-app flow once, and is passed to the web fragment. Event 6 from the bus asks to
 * load the landing page, and onDestroy undoes the registrations from onCreate.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.QAdPageService;
import com.tencent.qqlive.qadcommon.splitpage.clickcgi.ClickCGIResponse;
import com.tencent.qqlive.qadcommon.split_page.click_cgi.ClickCgiPresenter;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventBus;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageListener;
import com.tencent.qqlive.qadcommon.split_page.page.AdPageFragment;
import com.tencent.qqlive.qadcommon.split_page.page.PageCallback;
import com.tencent.qqlive.qadcommon.split_page.report.PlayReportHandler;
import com.tencent.qqlive.qadcommon.split_page.report.ReportDispatcher;
import com.tencent.qqlive.qadcommon.split_page.report.ReportEvent;
import com.tencent.qqlive.qadcommon.split_page.view.AdSplitPageVideoFragment;
import com.tencent.qqlive.qadcommon.split_page.view.SplitPagePlayer;
import com.tencent.qqlive.qadcore.service.QQLiveUtils;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdSplitPageActivity extends QADBaseActivity implements SplitPageListener {
    /**
     * Registered with ReportDispatcher in onCreate and removed in onDestroy, so it receives the
     * click-id event sent from handleClickResponse.
     */
    private PlayReportHandler     reportHolder    = new PlayReportHandler();
    /**
     * Starts as an empty params object, so the field is not null even when the intent carries
     * none; parseIntentParams replaces it when the extra exists.
     */
    private AdSplitPageParams     params          = new AdSplitPageParams.Builder().build();
    /**
     * Weak references, so this list does not keep detached fragments alive; filled by
     * onAttachFragment and read only by getVisibleFragments.
     */
    private List<WeakReference<Fragment>> fragmentRefs = new ArrayList<>();
    private ClickCgiPresenter clickCgiManager;

    /**
     * Limits showOpenAppDialog to the first click response; later responses, such as those from a
     * request repeated on resume, skip it.
     */
    private boolean dialogShown;
    /**
     * Together with clickId, set from the last click response; when both are non-empty,
     * onResumeFragments and loadLandingPage stop sending new requests.
     */
    private String landingPageUrl;
    private String clickId;
    private AdSplitPageAppOpener appOpener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qad_old_split_page_activity);
        ReportDispatcher.addListener(reportHolder);
        SplitPageEventBus.add(this);
        clickCgiManager = new ClickCgiPresenter();
        // Paired with releaseContext in onDestroy.
        clickCgiManager.setContext(this);
        // Must run before initFragments, because both fragments get params copied into their
        // argument bundles.
        parseIntentParams();
        initFragments();
    }

    private void parseIntentParams() {
        // The key must match the one used by whatever starts this activity.
        AdSplitPageParams params = (AdSplitPageParams) getIntent().getSerializableExtra("param_ad_split_params");
        if (params == null) {
            QAdLog.e("AdSplitPageActivity", "error, mParams is null!");
            // When the extra is missing, the field keeps the empty default from its initializer.
            finish();
        } else {
            QAdLog.i("AdSplitPageActivity", "vid=" + params.getVid() + ";url=" + params.getUrl());
            this.params = params;
        }
    }

    private void initFragments() {
        QAdLog.d("AdSplitPageActivity", "On init fragments!");
        Bundle bundle1 = new Bundle();
        QAdPageService qadService = QQLiveUtils.getQADQQLiveService();
        // Without the service, no fragments are added; the containers stay empty and back press
        // falls through to the default.
        if (qadService != null) {
            SplitPagePlayer splitPlayer = qadService.newSpitPagePlayer();
            // Each fragment gets its own bundle holding the same params under the same key.
            bundle1.putSerializable("param_ad_split_info", params);
            AdSplitPageVideoFragment adSplitPageVideoFragment = (AdSplitPageVideoFragment) Fragment.instantiate(this,
                    AdSplitPageVideoFragment.class.getName(), bundle1);
            adSplitPageVideoFragment.setPlayer(splitPlayer);
            PageCallback callback = qadService.newAdSplitPageWebView();

            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("param_ad_split_info", params);
            AdPageFragment adSplitPageWebViewFragment = (AdPageFragment) Fragment.instantiate(this,
                    AdPageFragment.class.getName(), bundle2);
            adSplitPageWebViewFragment.setCallback(callback);
            FragmentTransaction fragManager = getSupportFragmentManager().beginTransaction();
            // These tags are looked up by loadLandingPage and handleClickResponse, so renaming
            // them stops landing URLs from reaching the web fragment.
            fragManager.add(R.id.old_split_page_video_container, adSplitPageVideoFragment, "AdSplitPageVideoFragment");
            fragManager.add(R.id.old_split_page_web_container, adSplitPageWebViewFragment, "AdSplitPageWebViewFragment");
            // The commit runs asynchronously, and the fragments reach onAttachFragment later.
            fragManager.commit();
        }
    }

    @Override
    public void onBackPressed() {
        QAdLog.d("AdSplitPageActivity", "On back press!");
        boolean result = false;
        // Every visible handler is called, not only the first, because |= does not short-circuit;
        // if the video fragment returns true and the web fragment returns false, result is true
        // and the activity stays open.
        List<Fragment> handleableFragments = getVisibleFragments();
        for (Fragment f : handleableFragments) {
            if (f instanceof BackPressHandler) {
                result |= ((BackPressHandler) f).handleBackPress();
            }
        }
        if (!result) {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        QAdLog.d("AdSplitPageActivity", "On attach fragment!");
        fragmentRefs.add(new WeakReference<>(fragment));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every resume, including the first; on the first resume both values are null, so
        // requestAd runs.
        if (!TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(landingPageUrl)) {
            QAdLog.i("AdSplitPageActivity", "onResumeFragments --> LandingPageUrl = " + landingPageUrl + ", Click Id = " + clickId);
        } else {
            requestAd();
        }
    }

    private List<Fragment> getVisibleFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (WeakReference<Fragment> ref : fragmentRefs) {
            Fragment f = ref.get();
            // Skips fragments that have been collected or are hidden; cleared references are never
            // removed from fragmentRefs.
            if (f != null && f.isVisible()) {
                fragments.add(f);
            }
        }
        return fragments;
    }

    private void loadLandingPage() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("AdSplitPageWebViewFragment");
        if (f instanceof AdPageFragment) {
            // Without response data it requests instead, and the URL then reaches the fragment
            // through handleClickResponse.
            if (TextUtils.isEmpty(clickId) || TextUtils.isEmpty(landingPageUrl)) {
                requestAd();
            } else {
                ((AdPageFragment) f).onLandingUrl(0, landingPageUrl);
            }
        }
    }

    private void requestAd() {
        QAdLog.d("AdSplitPageActivity", "On do ad request!");
        if (clickCgiManager != null) {
            // The URL, package name and extra query map all come from params; the result comes
            // back through the listener into handleClickResponse.
            clickCgiManager.request(params.getUrl(), params.getPackageName(), params.getDstLinkUrlAppendParams(), new ClickCgiPresenter.ClickCgiListener() {
                @Override
                public void onResponse(ClickCGIResponse response) {
                    handleClickResponse(response);
                }
            });
        }

        // Sent on every call, even when clickCgiManager is null, so each resume without a click id
        // reports the third-party click again.
        AdReporter.reportThirdParty(params.getAdClickReport(), new HashMap<String, String>(), null);
    }

    private synchronized void handleClickResponse(ClickCGIResponse response) {
        // Both values are stored even when errCode is non-zero, so a failed response with empty
        // values leads to another request on the next resume.
        landingPageUrl = response.getTargetUrl();
        clickId = response.getClickId();

        // A non-zero errCode only adds a user event carrying the CGI and HTTP codes; the rest of
        // the flow still runs.
        if (response.getErrCode() != 0) {
            UserEventReporter.reportUserEvent("AdsClickEventReportError", "reportParams", "kFeedAdsClickEventReport", "ret", String.valueOf(response.getCgiRetCode()), "error", String.valueOf(response.getHttpRetCode()),
                    "actionType", String.valueOf(params.getActType()), "adReportKey", params.getAdReportKey(), "adReportParams", params.getAdReportParams());
        }
        // event 11 carries the click id to the report listeners
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.eventType = 11;
        reportEvent.payload = clickId;
        ReportDispatcher.dispatch(reportEvent);

        if (!dialogShown) {
            showOpenAppDialog();
            dialogShown = true;
        }
        // The web fragment also gets the error code, so it can tell a failed response from a valid
        // URL.
        Fragment f = getSupportFragmentManager().findFragmentByTag("AdSplitPageWebViewFragment");
        if (f instanceof AdPageFragment) {
            ((AdPageFragment) f).onLandingUrl(response.getErrCode(), landingPageUrl);
        }
    }

    private void showOpenAppDialog() {
        // Posted to the UI thread because the opener shows a dialog on this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.isNeedShowDialog()) {
                    appOpener = new AdSplitPageAppOpener();
                    appOpener.setActivity(AdSplitPageActivity.this);
                    // The runnable reads clickId from the field when it runs, not when it was
                    // posted.
                    appOpener.open(params, clickId);
                }
            }
        });
    }

    @Override
    public void onSplitPageEvent(SplitPageEvent event) {
        // Only event code 6 is handled; the bus may deliver other codes, and they are ignored.
        if (event.what == 6) {
            loadLandingPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickCgiManager != null) {
            clickCgiManager.cancel();
            clickCgiManager.releaseContext();
            // Nulling the field makes any later requestAd skip the request, though it still sends
            // the third-party report.
            clickCgiManager = null;
        }
        if (appOpener != null) {
            appOpener.release();
            appOpener = null;
        }
        SplitPageEventBus.remove(this);
        ReportDispatcher.removeListener(reportHolder);
    }
}
