/*
 * Builds the config-fetch request for the teen service, carrying the load mode set beforehand. It
 * hands the caller's listener straight to the PB service through BaseRequest.sendRequest.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenLoadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 青少年模式配置拉取接口
 */
public class TeenGuardianConfigRequest extends BaseRequest<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse> {

    private static final String TAG = "TeenGuardianConfigRequest";

    /**
     * Read by makeRequest at send time, and stays null until setLoadMode is called.
     */
    private SubmarineTeenLoadMode loadMode;
    private IVBPBListener<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse> listener;

    public TeenGuardianConfigRequest(IVBPBListener<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse> listener) {
        this.listener = listener;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        // Keys the request class to the response's adapter, which the BaseRequest constructor
        // registers with the service. Only static values are used because this runs before this
        // class's fields are set.
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adaptermMap = new HashMap<>();
        adaptermMap.put(GetSubmarineTeenConfigRequest.class, GetSubmarineTeenConfigResponse.ADAPTER);
        return adaptermMap;
    }

    @Override
    public IVBPBListener<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse> makeListener() {
        // Returns the listener given to the constructor unchanged, so callbacks reach the caller
        // directly with no filtering in this class.
        return listener;
    }

    /**
     * Must be called before sendRequest to affect the outgoing request, since the value is only
     * read when makeRequest builds the message.
     */
    public void setLoadMode(SubmarineTeenLoadMode loadModel) {
        this.loadMode = loadModel;
    }

    @Override
    public GetSubmarineTeenConfigRequest makeRequest() {

        GetSubmarineTeenConfigRequest request = new GetSubmarineTeenConfigRequest.Builder()
                .load_mode(loadMode)
                .build();

        return request;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.teen.Teen";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.teen.Teen/GetSubmarineTeenConfig";
    }
}
