/*
 * Shows one of two carrier web pages inside a layout slot. The CARRIER_ITEM value in its arguments
 * picks activation or apply; the matching viewer supplies a WebView, which is added to fill the
 * slot, switched to software layers and started. The WebView is kept so the container's back
 * button can walk its history; it stays null when there are no arguments, an unknown item, or no
 * viewer.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.carrier.carrierimpl.CarrierPage;
import com.tencent.submarine.carrier.carrierimpl.JalmeRexManager;

import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyViewer;

public class CarrierFragment extends SettingItemClickFragment {

    private static final String TAG = "CarrierFragment";

    /**
     * Value of the CARRIER_ITEM argument that selects the activation page; CARRIER_ITEM_APPLY
     * below selects the apply page.
     */
    public static final String CARRIER_ITEM_ACTIVATE = "CARRIER_ACTIVATE";

    public static final String CARRIER_ITEM_APPLY = "CARRIER_APPLY";

    private WebView webView;

    private LinearLayout webViewLayout;

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carrier, container, false);
        // The slot must be found before startWebView runs, since both branches add the WebView
        // into it.
        webViewLayout = rootView.findViewById(R.id.webview_carrier);
        startWebView(getArguments());
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    public void startWebView(Bundle bundle) {
        // No arguments means no page and webView stays null.
        if (bundle == null) {
            return;
        }
        String carrierItem = bundle.getString(CarrierContainerFragment.CARRIER_ITEM);

        if (CARRIER_ITEM_ACTIVATE.equals(carrierItem)) {
            IKcActivationViewer kcActivationView = CarrierPage.getKcActivationViewer();
            if (null != kcActivationView) {
                webView = kcActivationView.getWebView();
                // The two -1 values equal MATCH_PARENT, so the WebView fills the slot in both
                // directions.
                webViewLayout.addView(webView, -1, -1);
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Loading starts only after the WebView is attached and configured.
                kcActivationView.startLoad();
            } else {
                // Logs whether JalmeRexManager is initialized, to help explain why no viewer was
                // returned.
                QQLiveLog.i(TAG, "startWebView kcActivationView null: " + JalmeRexManager.getInstance().isInitialized());
            }
        } else if (CARRIER_ITEM_APPLY.equals(carrierItem)) {
            IKcApplyViewer kcApplyView = CarrierPage.getKcApplyViewer();
            if (null != kcApplyView) {
                webView = kcApplyView.getWebView();
                // Same steps as the activation branch, with the layer type set before the view is
                // added.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                webViewLayout.addView(webView, -1, -1);
                kcApplyView.startLoad();
            } else {
                // Logs the manager's initialized state alongside the missing viewer.
                QQLiveLog.i(TAG, "startWebView kcApplyView null: " + JalmeRexManager.getInstance().isInitialized());
            }
        }
    }
}
