/*
 * Loads the user-center activity data and publishes it as a UserCenterMovementModel to listeners
 * on the main thread. bind() registers the listener and sends the first request at once.
 * requestData() can be called again to refresh, and each call sends a new request without
 * cancelling earlier ones.
 */
package com.tencent.videolite.android.movement.usercenter;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.framework.model.UserCenterMovementModel;
import com.tencent.videolite.android.business.protocol.jce.JceHttpListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.UserCenterActivitiesRequest;
import com.tencent.videolite.android.datamodel.litejce.UserCenterActivitiesResponse;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.util.common.ObservableValue;

public class UserCenterMovementPresenter {

    private ObservableValue<UserCenterMovementModel> modelCache = new ObservableValue<>();

    public void bind(FragmentDispatcher.FragmentDispatchHub dispatchHub, ObservableValue.ValueListener<UserCenterMovementModel> callback) {
        modelCache.addListener(callback);

        requestData();
    }

    public void requestData() {
        UserCenterActivitiesRequest request = new UserCenterActivitiesRequest();

        HttpEngine.create(JceHttpPostTask.class).setTag(request).usePost().setCallback(new JceHttpListener<UserCenterActivitiesResponse>() {
            @Override
            public void onJceSuccess(Request o, final UserCenterActivitiesResponse response) {
                // The model is built inside the posted runnable, so construction and setValue run
                // on the main thread even when the response is null. The strategy entries below
                // are added on the callback thread without waiting for it.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserCenterMovementModel model = new UserCenterMovementModel(response);
                        modelCache.setValue(model);
                    }
                });

                if (response != null) {
                    LayerStrategyChain.getInstance().addFromMap(response.businessMsg);
                }
            }

            @Override
            public void onBusinessError(int i, String s, Request o, UserCenterActivitiesResponse response) {
                // A business error only updates strategy entries; listeners keep the model they
                // last received.
                if (response != null) {
                    LayerStrategyChain.getInstance().addFromMap(response.businessMsg);
                }
            }

            @Override
            public void onFailure(int type, Request request, Response response, Throwable throwable) {
                // A failure leaves the cached model untouched and relies on the base listener's
                // handling.
                super.onFailure(type, request, response, throwable);
            }
        }).send();
    }
}
