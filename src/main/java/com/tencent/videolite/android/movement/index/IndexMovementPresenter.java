/*
 * Fetches the index channel's activity data and publishes it to a listener. It requests again when
 * the fragment becomes visible again or a sign-in dialog closes. bind() registers the fragment
 * callback, stores the bundle that supplies the channel, adds the listener on responseCache and
 * registers a dialog observer. Each request cancels the one before it, and results are published
 * on the main thread. Exposure is reported only while the shared visible flag, kept by the
 * fragment callbacks, is set.
 */
package com.tencent.videolite.android.movement.index;

import android.support.v4.app.Fragment;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogManager;
import com.tencent.videolite.android.business.protocol.jce.JceHttpListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.IndexSearchActivitiesRequest;
import com.tencent.videolite.android.datamodel.litejce.IndexSearchActivitiesResponse;
import com.tencent.videolite.android.datamodel.model.FeedFragmentBundleBean;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.movement.logic.SignInMovementDialog;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.common.ObservableValue;

public class IndexMovementPresenter {


    private FeedFragmentBundleBean feedBundle;
    /**
     * Listeners added in bind() get each response, or null after a business error, through
     * setValue on the main thread.
     */
    private ObservableValue<IndexSearchActivitiesResponse> responseCache = new ObservableValue<>();
    private IndexSearchActivitiesResponse lastResponse;
    /**
     * Id of the last request sent; -1 until the first send, and passed to HttpEngine.cancel before
     * each new request.
     */
    private int requestId = -1;
    private boolean visible = false;

    public void bind(FragmentDispatcher.FragmentDispatchHub dispathHub, FeedFragmentBundleBean bundle, ObservableValue.ValueListener<IndexSearchActivitiesResponse> callback) {
        dispathHub.addListener(fragmentCallback);
        this.feedBundle = bundle;
        responseCache.addListener(callback);

        DialogManager.getInstance().addListener(dialogCallback);
    }


    /**
     * Resume and show mark the fragment visible, pause and hide clear it, and both reporting and
     * the dialog observer read that flag.
     */
    private FragmentDispatcher.FragmentCallback fragmentCallback = new FragmentDispatcher.FragmentCallback() {
        private boolean skipFirst = true;

        @Override
        public void onFragmentResumed(Fragment fragment) {
            super.onFragmentResumed(fragment);
            visible = true;
            // The first resume only marks the fragment visible; every later resume requests fresh
            // data.
            if (skipFirst) {
                skipFirst = false;
            } else {
                requestData();
            }
        }

        @Override
        public void onFragmentShown(Fragment fragment) {
            super.onFragmentShown(fragment);
            visible = true;
            requestData();
        }

        @Override
        public void onFragmentPaused(Fragment fragment) {
            super.onFragmentPaused(fragment);
            visible = false;
        }

        @Override
        public void onFragmentHidden(Fragment fragment) {
            super.onFragmentHidden(fragment);
            visible = false;
        }

        @Override
        public void onFragmentDestroyed(Fragment fragment) {
            super.onFragmentDestroyed(fragment);
            // The dialog observer is unregistered here so DialogManager stops calling requestData
            // for this fragment.
            DialogManager.getInstance().removeListener(dialogCallback);
        }
    };


    private DialogManager.DialogObserver dialogCallback = new DialogManager.DialogObserver() {
        @Override
        public void onShow(CommonDialog dialog) {
            super.onShow(dialog);
        }

        @Override
        public void onDismiss(CommonDialog dialog) {
            super.onDismiss(dialog);

            // A closing sign-in dialog triggers a refresh only while the fragment is visible;
            // other dialogs are ignored.
            if (visible && dialog instanceof SignInMovementDialog) {
                requestData();
            }
        }
    };

    private void requestData() {
        IndexSearchActivitiesRequest request = new IndexSearchActivitiesRequest();
        // Needs feedBundle set by bind(); the first channel (index 0) also sends option 1, and
        // other channels leave option at its default.
        request.channelId = feedBundle.channelItem.id;
        if (feedBundle.channelIndex == 0) {
            request.option = 1;
        }

        // Cancelling by the previous id before sending keeps only the newest request pending.
        HttpEngine.cancel(requestId);
        requestId = HttpEngine.create(JceHttpPostTask.class).setTag(request).usePost().setCallback(new JceHttpListener<IndexSearchActivitiesResponse>() {
            @Override
            public void onJceSuccess(Request o, final IndexSearchActivitiesResponse response) {

                LayerStrategyChain.getInstance().addFromMap(response.report);


                // Stored so that a later network failure can repeat the exposure report for this
                // response.
                lastResponse = response;

                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseCache.setValue(response);

                        reportResponse(response);
                    }
                });
            }

            @Override
            public void onBusinessError(int status, String msg, Request o, IndexSearchActivitiesResponse response) {
                LayerStrategyChain.getInstance().addFromMap(response.report);

                lastResponse = null;
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the runnable runs, not a captured value, so
                        // listeners get null unless a newer success has set it in the meantime.
                        responseCache.setValue(lastResponse);
                    }
                });
            }

            @Override
            public void onFailure(int type, Request request, Response response, Throwable throwable) {
                super.onFailure(type, request, response, throwable);

                // A network failure publishes nothing; it only repeats the exposure report for the
                // last successful response, which reportResponse skips if there is none.
                reportResponse(lastResponse);
            }
        }).send();
    }

    private void reportResponse(IndexSearchActivitiesResponse response) {
        // Stops when there is no response, the response has no report map, or the fragment is not
        // visible.
        if (response == null || response.report == null || !visible) {
            return;
        }

        new ReportAssistant().setExposureType().addParams(response.report).report();
    }
}
