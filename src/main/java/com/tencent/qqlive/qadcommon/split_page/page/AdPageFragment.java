/*
 * Full-page ad fragment that hosts a PageCallback view, forwards its own lifecycle and back
 * presses to that callback, and feeds timing data to an AdStatistics. onCreate reads the
 * serialized ad parameters and registers on the event bus. onViewCreated attaches the callback
 * view, so setCallback must be called before the view is created, or the activity is finished. Bus
 * events for load start, load finish and landing URL updates go to the statistics. onDestroy
 * reports the escape time, drops the statistics and unregisters from the bus.
 */
package com.tencent.qqlive.qadcommon.split_page.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.BackPressHandler;
import com.tencent.qqlive.qadcommon.split_page.BaseSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventBus;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.R;

/**
 * 分页广告详情页
 */
public class AdPageFragment extends BaseSplitPageFragment implements SplitPageListener, BackPressHandler {

    /**
     * Supplied through setCallback; every forwarding method skips its call while this is still
     * null.
     */
    private PageCallback callback;
    private AdSplitPageParams adParams;
    /**
     * Set to null in onDestroy, which is why every use is null-checked; touches or events after
     * that are ignored.
     */
    private AdStatistics statistics = new AdStatistics();
    /**
     * Returning false only observes the touch, so it still reaches the view; the flag it sets
     * makes reportEscape skip its report.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (statistics != null) {
                statistics.markUserTouched();
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before registering on the bus, so the statistics already hold the ad parameters
        // when the first event can arrive.
        initArguments();
        SplitPageEventBus.add(this);
        if (statistics != null) {
            statistics.markCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ic, container, false);
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(touchListener);
        // Checked before attaching: with no callback the activity is finished and attachView does
        // nothing.
        checkCallback();
        attachView(view);
    }

    /**
     * 设置页面回调
     *
     * @param adSplitPageWebView
     */
    public void setCallback(PageCallback adSplitPageWebView) {
        this.callback = adSplitPageWebView;
    }

    @Override
    public boolean handleBackPress() {
        // Gives false when no callback is set.
        return callback != null && callback.handleBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callback != null) {
            callback.onPause();
        }
        if (statistics != null) {
            // Reports the time since the last onResume, which is when markPause stored the clock.
            statistics.reportPauseTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onResume();
        }
        if (statistics != null) {
            // Stamps the resume time that the next onPause measures against.
            statistics.markPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onDestroy();
        }
        if (statistics != null) {
            // Reported only if the user never touched the page, measured from onCreate.
            statistics.reportEscape();
            // Dropped so that later touches or bus events cannot report again.
            statistics = null;
        }
        SplitPageEventBus.remove(this);
    }

    public void onLandingUrl(int errorCode, String url) {
        QAdLog.info("AdSplitPageWebViewFragment", "onGetLandingPageUrl --> ErrorCode = " + errorCode + " url = " + url);
        if (callback != null) {
            callback.onLandingUrl(errorCode, url);
        }
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing key gives null, which loadParams ignores; a value of another type makes the
        // cast throw.
        adParams = (AdSplitPageParams) arguments.getSerializable("param_ad_split_info");
        if (statistics != null) {
            statistics.loadParams(adParams);
        }
    }

    private void checkCallback() {
        if (callback == null) {
            QAdLog.error("AdSplitPageWebViewFragment", "AdSplitPageWebView is null, call setAdSplitPageWebView first.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void attachView(View view) {
        if (callback != null) {
            // The inflated root is cast to ViewGroup; adParams is null when no arguments were
            // passed.
            callback.attachTo((ViewGroup) view, getActivity(), adParams);
        }
    }

    @Override
    public void onSplitPageEvent(SplitPageEvent event) {
        // Codes other than these three are ignored here; the half-page view handles a wider set.
        switch (event.what) {
            case 3:
                // 开始加载
                if (statistics != null) {
                    statistics.markLoadStart();
                }
                break;
            case 4:
                // 加载完成
                if (statistics != null) {
                    statistics.reportLoadTime();
                }
                break;
            // Non-string payloads are ignored, leaving the landing URL taken from the parameters.
            case 8:
                // 落地页url更新
                if (statistics != null && event.payload instanceof String) {
                    statistics.setLandingUrl((String) event.payload);
                }
                break;
        }
    }
}
