/*
 * Sends the teen feeds RPC with an empty request message. It passes the caller's listener to the
 * PB service unchanged, so success and failure arrive directly in the caller's IVBPBListener.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 青少年模式鉴权接口
 */
public class TeenGuardianVerifyRequest extends BaseRequest<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> {

    private static final String TAG = "TeenGuardianVerifyRequest";

    /**
     * Returned by makeListener, and also stored by BaseRequest as pbListener when a request is
     * sent.
     */
    private IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> listener;

    public TeenGuardianVerifyRequest(IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> listener) {
        this.listener = listener;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adaptermMap = new HashMap<>();
        // Keys the request class to the feeds response adapter. It runs during the superclass
        // constructor, so it reads no instance fields.
        adaptermMap.put(GetSubmarineTeenFeedsRequest.class, GetSubmarineTeenFeedsResponse.ADAPTER);
        return adaptermMap;
    }

    @Override
    public IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> makeListener() {
        return listener;
    }

    @Override
    public GetSubmarineTeenFeedsRequest makeRequest() {

        // No fields are set, so every send builds an identical message.
        GetSubmarineTeenFeedsRequest teenFeedsRequest = new GetSubmarineTeenFeedsRequest.Builder()
                .build();

        return teenFeedsRequest;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.teen.Teen";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.teen.Teen/GetSubmarineTeenFeeds";
    }

}
