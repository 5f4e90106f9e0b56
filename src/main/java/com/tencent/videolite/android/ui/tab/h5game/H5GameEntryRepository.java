/*
 * Fetches the H5 game entry module with a POST request and publishes acceptable responses through
 * an ObservableValue. observe adds a value listener and a fragment callback, after which each
 * fragment resume reported by the dispatch hub triggers a new fetch. Responses are filtered in the
 * network callback, and only accepted ones are set on the main thread, so listeners are told
 * there.
 */
package com.tencent.videolite.android.ui.tab.h5game;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.util.common.ObservableValue;

import trpc.video_app_lite.video_h5game_entry.H5GameEntryRequest;
import trpc.video_app_lite.video_h5game_entry.H5GameEntryResponse;

public class H5GameEntryRepository {

    /**
     * Holds the last accepted response; rejected or failed requests leave the earlier value in
     * place.
     */
    private ObservableValue<H5GameEntryResponse> responseCache = new ObservableValue<>();

    public void observe(FragmentDispatcher.FragmentDispatchHub dispatchHub, ObservableValue.ValueListener<H5GameEntryResponse> listener) {
        responseCache.addListener(listener);
        dispatchHub.addListener(fragmentListener);
    }

    private FragmentDispatcher.FragmentCallback fragmentListener = new FragmentDispatcher.FragmentCallback() {

        @Override
        public void onFragmentResumed(Fragment f) {
            super.onFragmentResumed(f);
            // Every resume reported by the hub sends a new request.
            requestEntries();
        }
    };

    public void requestEntries() {
        HttpEngine.create(QmfPbRequestHandler.class).setTag(new H5GameEntryRequest.Builder().build())
                .usePost().setCallback(new RequestBuilder.Callback() {
            @Override
            public void onSuccess(int taskId, Request request, Response response) {
                // Filtering happens in the network callback before the hop to the main thread.
                H5GameEntryResponse data = filterValidResponse((H5GameEntryResponse) response.getExtra());
                if (data != null) {
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseCache.setValue(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int taskId, Request request, Response response, Throwable cause) {
                // Failures are only printed; responseCache keeps its old value.
                cause.printStackTrace();
            }
        }).send();
    }

    private static H5GameEntryResponse filterValidResponse(H5GameEntryResponse response) {
        if (response == null) {
            return null;
        }
        // A module title and a jump URL are both required.
        if (TextUtils.isEmpty(response.module_title) || TextUtils.isEmpty(response.jump_url)) {
            return null;
        }
        // At least four games are needed; an odd count drops the first entry to make the length
        // even, so 5 becomes 4 and 7 becomes 6, while 3 is rejected.
        if (!AndroidUtils.isEmpty(response.game_infos) && response.game_infos.size() >= 4) {
            if (response.game_infos.size() % 2 != 0) {
                // Removes from the response's own list, so the returned object is changed in
                // place.
                response.game_infos.remove(0);
            }
            return response;
        }
        return null;
    }

}
