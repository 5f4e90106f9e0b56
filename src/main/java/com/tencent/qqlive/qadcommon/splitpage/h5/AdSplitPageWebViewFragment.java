/*
 * Hosts a full-screen H5 split page whose web view comes from QADSplitPageServiceAdapter in
 * onCreate, alongside the AdSplitPageParams read from the fragment arguments. onViewCreated then
 * builds a split-page JS API bound to this fragment and hands the container view, activity, params
 * and that API to the web view. Pause, resume, stop, destroy, back and landing-URL calls are
 * forwarded to the web view when it exists. An AdSplitPageH5Statistics instance follows the
 * lifecycle, user touches and page events from SplitPageEventObserver until onDestroy.
 * setSplitPageType must run before onViewCreated for its value to reach the web view.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADSplitPageServiceAdapter;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.Backable;
import com.tencent.qqlive.qadcommon.splitpage.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.IScrollable;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.js.handler.IUnionSplitPageJsHandler;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionSplitPageJsApi;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

public class AdSplitPageWebViewFragment extends BaseAdSplitPageFragment implements Backable, SplitPageEventListener,
        IScrollable, IUnionSplitPageJsHandler
{
    private static final String TAG = "AdSplitPageWebViewFragment";
    /**
     * Argument key for the AdSplitPageParams; parseParams casts the stored Serializable, so a
     * value of another type throws ClassCastException there.
     */
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";

    private AdSplitPageParams mParams;
    private IAdSplitPageWebView mAdSplitPageWebView;

    /**
     * Stays 0 unless setSplitPageType runs first; it is copied into the web view only once, in
     * initWebView.
     */
    private int mAdSplitType;

    /**
     * Created with the fragment and set to null in onDestroy; every use checks for null, so
     * statistics calls arriving after destroy are dropped.
     */
    private AdSplitPageH5Statistics mH5Statistics = new AdSplitPageH5Statistics();

    /**
     * Finishing the activity does not stop onViewCreated, which still calls initWebView; that
     * method skips its work on its own null check.
     */
    private void ensureWebView(){
        if(mAdSplitPageWebView == null){
            QAdLog.e(TAG, "AdSplitPageWebView is null, call setAdSplitPageWebView first.");
            if(getActivity() != null){
                getActivity().finish();
            }
        }
    }

    /**
     * The split type is set before onViewCreated so the web view already has it while building;
     * the JS API takes this fragment as handler and the fragment root as display view.
     */
    private void initWebView(View contentView){
        if (mAdSplitPageWebView != null) {
            final QAdUnionBaseJsApi jsApi = new QAdUnionSplitPageJsApi(this);
            jsApi.setDisplayView(getView());
            mAdSplitPageWebView.setSplitPageType(mAdSplitType);
            mAdSplitPageWebView.onViewCreated((ViewGroup) contentView, getActivity(), mParams, jsApi);
        }
    }

    private void parseParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves mParams null, and the statistics object then receives null.
            mParams = (AdSplitPageParams) bundle.getSerializable(PARAM_AD_SPLIT_INFO);
            if (mH5Statistics != null) {
                mH5Statistics.setData(mParams);
            }
        }
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Marks that the user interacted; returning false leaves the event unconsumed, so
            // normal touch handling continues.
            if(mH5Statistics != null){
                mH5Statistics.setUserHasOp();
            }
            return false;
        }
    };

    @Nullable
    @Override
    public View getScrollableView() {
        if(mAdSplitPageWebView != null){
            return mAdSplitPageWebView.getScrollableView();
        }
        QAdLog.i("AdSplitPage", "AdSplitPageWebViewFragment#getScrollableView null ");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before parseParams and before onViewCreated needs it; registering lets
        // onSplitPageEvent receive events until onDestroy unregisters.
        mAdSplitPageWebView = QADSplitPageServiceAdapter.getAdSplitPageWebView();
        parseParams();
        SplitPageEventObserver.register(this);
        if(mH5Statistics != null){
            mH5Statistics.onCreate();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.qad_fragment_ad_split_page_h5_container, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed and statistics nulled before unregistering, so an event
        // delivered in between finds null statistics and is ignored.
        if(mAdSplitPageWebView != null){
            mAdSplitPageWebView.onDestroy();
        }
        if(mH5Statistics != null){
            mH5Statistics.onDestroy();
            mH5Statistics = null;
        }
        SplitPageEventObserver.unregister(this);
    }

    public void onGetLandingPageUrl(int errCode, String url) {
        QAdLog.i(TAG, "onGetLandingPageUrl --> ErrorCode = " + errCode + " url = " + url);
        // Without a web view the URL and error code are only logged.
        if(mAdSplitPageWebView != null){
            mAdSplitPageWebView.onGetLandingPageUrl(errCode, url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAdSplitPageWebView != null){
            mAdSplitPageWebView.onPause();
        }
        if(mH5Statistics != null){
            mH5Statistics.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdSplitPageWebView != null){
            mAdSplitPageWebView.onResume();
        }
        if(mH5Statistics != null){
            mH5Statistics.onResume();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent adSplitPageEvent) {
        // Only ids 3, 4 and 8 reach the statistics; for 8 the msg must be a String, so a null or
        // non-String msg is ignored.
        switch (adSplitPageEvent.eventId){
            case 3:
                if(mH5Statistics != null){
                    mH5Statistics.onH5PageStarted();
                }
                break;
            case 4:
                if(mH5Statistics != null){
                    mH5Statistics.onH5PageFinished();
                }
                break;
            case 8:
                if(mH5Statistics != null){
                    Object msg = adSplitPageEvent.msg;
                    if(msg instanceof String){
                        mH5Statistics.onH5UrlUpdated((String) msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mAdSplitPageWebView != null){
            mAdSplitPageWebView.onStop();
        }
    }

    @Override
    public boolean onSystemBackPressed() {
        // With no web view this returns false, leaving the back press to the caller; otherwise the
        // web view's answer is returned as is.
        return mAdSplitPageWebView != null && mAdSplitPageWebView.onSystemBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before the web view is set up, so touches on the root are counted from the
        // start.
        view.setOnTouchListener(mOnTouchListener);
        ensureWebView();
        initWebView(view);
    }

    @Override
    public void setSplitPageType(int type) {
        mAdSplitType = type;
    }

    @Override
    public void qAdCloseHalfPage(JSONObject data, JsCallback jsCallback) {

    }

    @Override
    public void qAdEnableInterceptClickEvent(JSONObject data, JsCallback jsCallback) {

    }
}
