/*
 * Hosts an ad split page by reading AdSplitPageParams from the launching intent, choosing one of
 * three page delegates by the params' split page type, and forwarding lifecycle, back,
 * configuration and fragment callbacks to it. The delegate is created in onCreate and is the only
 * state shared by the other methods, so every forwarder checks it for null first. Configuration
 * changes and touch dispatch are also passed to the EventCollector.
 */
package com.tencent.qqlive.qadcommon.splitpage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.splitpage.delegate.FloatPlayerSplitPageDelegate;
import com.tencent.qqlive.qadcommon.splitpage.delegate.ScrollablePlayerSplitPageDelegate;
import com.tencent.qqlive.qadcommon.splitpage.delegate.SlidePlayerSplitPageDelegate;
import com.tencent.qqlive.qadcommon.splitpage.delegate.SplitPageBaseDelegate;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;

/**
 * 广告分页
 */
public class AdSplitPageActivity extends QADBaseActivity {
    public static final String PARAM_AD_SPLIT_PARAMS = "param_ad_split_params";

    public static final String PARAM_AD_VN_PARAMS = "param_ad_vn_params";

    public static final String PARAM_AD_REPORT_KEY = "adReportKey";

    /**
     * Set once in onCreate; the getters return null and the lifecycle forwarders do nothing while
     * it is null.
     */
    private SplitPageBaseDelegate mDelegate;

    public String getAdReportKey() {
        return mDelegate != null ? mDelegate.getAdReportKey() : null;
    }

    public AdSplitPageParams getAdSplitPageParams() {
        return mDelegate != null ? mDelegate.getAdSplitPageParams() : null;
    }

    public String getVideoReportInfo() {
        if (mDelegate == null) {
            return null;
        }
        return mDelegate.getVideoReportInfo();
    }

    /**
     * Null params or a null type fall back to the scrollable delegate, while any type other than
     * scrollable or slide gets the float delegate.
     */
    private SplitPageBaseDelegate getPageDelegate(final AdSplitPageParams adSplitPageParams) {
        if (adSplitPageParams != null && adSplitPageParams.getSplitPageType() != null) {
            switch (adSplitPageParams.getSplitPageType()) {
                case AD_SPLIT_PAGE_TYPE_SCROLLABLE:
                    return new ScrollablePlayerSplitPageDelegate(this);

                case AD_SPLIT_PAGE_TYPE_SLIDE:
                    return new SlidePlayerSplitPageDelegate(this);

                default:
                    return new FloatPlayerSplitPageDelegate(this);
            }
        }

        return new ScrollablePlayerSplitPageDelegate(this);
    }

    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.onAttachFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // The delegate consumes back only by returning true; otherwise the default back handling
        // runs.
        if (mDelegate != null && mDelegate.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDelegate != null) {
            mDelegate.onConfigurationChanged(newConfig);
        }
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params come back as a Serializable extra and may be null, which getPageDelegate
        // handles.
        final AdSplitPageParams adSplitPageParams = (AdSplitPageParams) getIntent().getSerializableExtra(PARAM_AD_SPLIT_PARAMS);
        mDelegate = getPageDelegate(adSplitPageParams);
        // The delegate's own onCreate runs only after the activity's super.onCreate, so the
        // activity is ready before the page builds on it.
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mDelegate没有初始化成功时, 这里需要进行finish操作
        if(mDelegate == null) {
            // Closes the page when no delegate exists by the time it resumes, because there is
            // nothing to show.
            finish();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (mDelegate != null) {
            mDelegate.onResumeFragments();
        }
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch both before and after dispatch; only the second
        // call carries the real dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }
}
