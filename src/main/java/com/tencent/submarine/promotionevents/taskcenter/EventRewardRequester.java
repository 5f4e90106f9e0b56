/*
 * Sets up the protobuf service wrapper so it can decode reward responses, by pairing RewardRequest
 * with RewardResponse.ADAPTER at construction. PBListener is the callback shape the listener
 * adapter forwards results to; requestConfig starts as a default config.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.RewardRequest;
import com.tencent.qqlive.protocol.pb.submarine.RewardResponse;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务奖励 pb 协议
 */

public class EventRewardRequester {

    @NonNull
    public final VBPBRequestConfig requestConfig = new VBPBRequestConfig();

    @NonNull
    public final IVBPBService service;

    public EventRewardRequester() {
       service = VBPBServiceWrapper.getInstance();
       // Maps each request class to the adapter that decodes its response; only the reward pair is
       // registered here.
       Map m = new HashMap<>();
       m.put(RewardRequest.class, RewardResponse.ADAPTER);
       service.init(m);
    }

    public interface PBListener {

        void onSuccess(@Nullable RewardResponse response);

        void onFailure(int errorCode,
                       @Nullable RewardResponse response,
                       Throwable exception);
    }
}
