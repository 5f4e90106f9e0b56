/*
 * Shows the "url" argument in an H5InteractView, with an optional title bar whose back button
 * steps back through web history before closing the page. Once a page loads, it limits the web
 * container's height to whichever is smaller, the web view or the space left in the layout. When
 * hosted by PersonalCenterNewActivity, it wires H5 file uploads to that activity's result notifier
 * for as long as the view lives. For the AiSee URL only, it toggles clipboard limited-page
 * handling on resume and on destroy.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;
import com.tencent.submarine.business.framework.clipboard.ClipboardReadSceneRecognition;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.aisee.AiSeeUrlGetter;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.personalcenter.api.WebTitleStyle;
import com.tencent.submarine.business.webview.base.H5BaseLifeCycleListener;
import com.tencent.submarine.business.webview.interact.H5InteractView;

public class SettingsWebFragment extends SettingItemClickFragment {

    /**
     * Argument key for a WebTitleStyle value. TITLE_NONE hides the title; any other value, or none
     * at all, shows it.
     */
    public static final String TYPE_KEY = "webTitleStyle";
    private static final String TAG = SettingsWebFragment.class.getSimpleName();
    private TextView titleView;
    private H5InteractView h5BaseView;
    private ActivityResultNotifier.ActivityResultListener activityResultListener;
    /**
     * Set when the loaded URL exactly equals the AiSee URL. It controls the clipboard calls in
     * onResume and onDestroy.
     */
    private boolean isAiSee;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_web, null);

        Bundle bundle = getArguments();
        // With no arguments or an empty URL, nothing loads and h5BaseView stays null, so
        // doBackEvent just finishes.
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!StringUtils.isEmpty(url)) {
                isAiSee = url.equals(AiSeeUrlGetter.getInstance().getAiSeeUrl());

                String title = bundle.getString("title");
                View titleView = rootView.findViewById(R.id.include_title);
                View contentView = rootView.findViewById(R.id.ct_content_layout);
                if (!WebTitleStyle.TITLE_NONE.equals(bundle.getSerializable(TYPE_KEY))) {
                    setTitleShown(rootView, title);
                } else {
                    // This hides the whole include_title view. Its height then counts as 0 in the
                    // height calculation below.
                    titleView.setVisibility(View.GONE);
                }
                h5BaseView = rootView.findViewById(R.id.h5_view);
                h5BaseView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Installs the upload handler before the page loads.
                h5ViewConfigUpload();
                h5BaseView.loadUrl(url);
                QQLiveLog.i(TAG, "loadUrl:" + url);

                h5BaseView.setWebViewOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Asks parent views not to intercept touches, so drags reach the web
                        // content. Returning false lets the web view still handle the event.
                        h5BaseView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });

                // The cast requires the content view's parent to be a FrameLayout. The top margin
                // is read once, when the view is created.
                FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int topMargin = layParams.topMargin;
                // 6 dp converted to pixels, for example 18 px on a 3x screen.
                int bottomPadding = UIUtils.dip2px(6);
                h5BaseView.setH5LifeCycleListener(new H5BaseLifeCycleListener(h5BaseView, getContext()) {
                    @Override
                    public void onPageFinished(WebAppPageResult webAppPageResult) {
                        super.onPageFinished(webAppPageResult);
                        View webView = h5BaseView.getCustomWebView();
                        ViewGroup wrapper = h5BaseView.getWebViewContainer();
                        //设置layout高度小于等于 webView高度 和 容器高度
                        int titleHeight = titleView.getHeight();
                        // titleHeight here is the include_title view captured from onCreateView.
                        // Example: root 2000, bottom padding 0, title 120, margin 40, padding 18
                        // gives 2000 - 0 - 120 - 40 - 18 = 1822. A web view 1500 tall then gets a
                        // 1500 container, and a 2400 one gets 1822.
                        int insideHeight = rootView.getHeight() - rootView.getPaddingBottom() - titleHeight - topMargin - bottomPadding;
                        int webViewHeight = webView.getHeight();
                        int wrapperHeight = Math.min(insideHeight, webViewHeight);
                        wrapper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapperHeight));
                    }
                });
            }
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void h5ViewConfigUpload() {
        // Upload wiring exists only under PersonalCenterNewActivity. Elsewhere no handler or
        // listener is set.
        if (!(getActivity() instanceof PersonalCenterNewActivity)) {
            return;
        }
        H5UploadHandler uploadHandler = new H5UploadHandler(getActivity());
        h5BaseView.setUploadHandler(uploadHandler);
        activityResultListener = (requestCode, resultCode, data) -> {
            // Only results for request code 60001 go to the upload handler; all others are
            // ignored.
            if (requestCode == 60001) {
                uploadHandler.onResult(resultCode, data);
            }
        };
        ((PersonalCenterNewActivity) getActivity()).getActivityResultNotifier().registerUploadResultListener(activityResultListener);
    }

    private void setTitleShown(View rootView, String title) {
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(title);
        // Reports the click to EventCollector before and after handling the back action.
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            doBackEvent(SettingItem.BACK_TO_SETTINGS);
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void unregisterActivityResultListener() {
        // Does nothing unless hosted by PersonalCenterNewActivity, which mirrors the registration
        // done in h5ViewConfigUpload.
        if (!(getActivity() instanceof PersonalCenterNewActivity)) {
            return;
        }
        ((PersonalCenterNewActivity) getActivity()).getActivityResultNotifier().unregisterUploadResultListener(activityResultListener);
    }

    public void doBackEvent(SettingItem settingItem) {
        // Moves back one page in web history. On the first page, or when no web view was created,
        // it closes this page with finish.
        if (h5BaseView == null || h5BaseView.isFirstPage()) {
            finish();
        } else {
            h5BaseView.back();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The counterpart of onResume for the AiSee page: false is passed on every resume and true
        // once on destroy.
        if (isAiSee) {
            ClipboardReadSceneRecognition.getInstance().exitOrEnterLimitedPage(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the activity listener when the view goes, so upload results no longer reach this
        // view's handler.
        unregisterActivityResultListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAiSee) {
            ClipboardReadSceneRecognition.getInstance().exitOrEnterLimitedPage(false);
        }
    }
}
