/*
 * A WebView-backed H5 view with a transparent background and loading style 2, exposing a
 * MovementJSApi to the page. It remembers the screen orientation, and on each real orientation
 * change it tells the page the new orientation together with the current vertical scroll,
 * converted to density-independent units. Callers can bind an H5PreloadJsOperation so that JS
 * calls act on the host.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5BaseView;
import com.tencent.submarine.business.webview.transparent.jsapi.MovementJSApi;

public class H5TransparentView extends H5BaseView {
    public MovementJSApi mMovementJSApi;
    private int mOrientation;

    public H5TransparentView(Context context) {
        super(context);
        initCustomView();
    }

    public H5TransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomView();
    }

    public H5TransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomView();
    }

    /**
     * Divides pixels by screen density, so 300 px at density 3.0 gives "100.0". A zero density
     * makes the result NaN or infinite, and that case, like any exception, returns null.
     */
    private String getWebViewScrollY(int scrollY) {
        try {
            float density = Utils.getResources().getDisplayMetrics().density;
            float height = scrollY / density;
            if (!Float.isNaN(height) && !Float.isInfinite(height)) {
                return Float.toString(height);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initCustomView() {
        // With no inner web view, mOrientation stays 0, so the first configuration change always
        // counts as a change.
        if (getInnerWebview() == null) {
            return;
        }
        getInnerWebview().setBackgroundColor(getResources().getColor(R.color.transparent));

        // The starting orientation is read from the application resources. onConfigurationChanged
        // compares against it to skip changes that keep the orientation.
        Configuration configuration = Utils.getResources().getConfiguration();
        if (configuration != null) {
            mOrientation = configuration.orientation;
        }
    }

    @Override
    public void configLoadingStyle() {
        this.loadingStyle = 2;
    }

    @Override
    public BaseJsApi getJsApiImpl() {
        if (mMovementJSApi == null) {
            mMovementJSApi = new MovementJSApi(getActivity());
        }
        return mMovementJSApi;
    }

    /**
     * Binding works only after getJsApiImpl has created the API. An operation passed earlier is
     * dropped.
     */
    public void bindH5PreloadJsOperation(H5PreloadJsOperation h5PreloadJsOperation) {
        if (null != mMovementJSApi) {
            mMovementJSApi.bindJsApiOperation(h5PreloadJsOperation);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenOrientation = newConfig.orientation;
        if (screenOrientation != mOrientation) {
            mOrientation = screenOrientation;
            // Portrait maps to "1" and every other orientation maps to "2".
            String isLandscape = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? "1" : "2";
            View view = getInnerWebview();
            if (view instanceof WebView) {
                String webViewScrollY = getWebViewScrollY(((WebView) view).getWebScrollY());
                // mOrientation is already updated at this point, so a change skipped because
                // scroll conversion failed is not reported later. This call relies on getJsApiImpl
                // having created mMovementJSApi.
                if (!StringUtils.isEmpty(webViewScrollY)) {
                    mMovementJSApi.onH5OrientationChanged(isLandscape, webViewScrollY);
                }
            }
        }
    }
}
