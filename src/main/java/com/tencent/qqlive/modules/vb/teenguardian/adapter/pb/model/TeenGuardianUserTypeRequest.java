/*
 * Fetches the teen account type with an empty request. It turns the PB callbacks into one
 * onLoadFinish(errCode, response) call on the listener supplied at construction.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenUserTypeRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenUserTypeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取青少年账号类型
 */
public class TeenGuardianUserTypeRequest extends BaseRequest<SubmarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse> {

    private static final String TAG = "TeenGuardianUserTypeRequest";

    private ITeenGuardianUserTypeListener mTeenUserTYpeRequestListener;
    /**
     * These callbacks call the stored listener without a null check, so the constructor argument
     * must be non-null.
     */
    private IVBPBListener<SubmarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse> listener = new IVBPBListener<SubmarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse>() {
        @Override
        public void onFailure(int requestID, int errorCode, SubmarineTeenUserTypeRequest submarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse submarineTeenUserTypeResponse, Throwable throwable) {
            // Forwards the service's errorCode and the response argument as received.
            mTeenUserTYpeRequestListener.onLoadFinish(errorCode, submarineTeenUserTypeResponse);
        }

        @Override
        public void onSuccess(int requestID, SubmarineTeenUserTypeRequest submarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse submarineTeenUserTypeResponse) {
            // Success is mapped to error code 0.
            mTeenUserTYpeRequestListener.onLoadFinish(0, submarineTeenUserTypeResponse);
        }
    };

    public TeenGuardianUserTypeRequest(ITeenGuardianUserTypeListener listener) {
        mTeenUserTYpeRequestListener = listener;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adaptermMap = new HashMap<>();
        // Keys the request class to the user-type response adapter. This runs during the
        // BaseRequest constructor, so it uses only static values.
        adaptermMap.put(SubmarineTeenUserTypeRequest.class, SubmarineTeenUserTypeResponse.ADAPTER);
        return adaptermMap;
    }

    @Override
    public IVBPBListener<SubmarineTeenUserTypeRequest, SubmarineTeenUserTypeResponse> makeListener() {
        return listener;
    }

    @Override
    public SubmarineTeenUserTypeRequest makeRequest() {

        // The request carries no fields, so every send builds an identical empty message.
        return new SubmarineTeenUserTypeRequest.Builder().build();
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.teen.Teen";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.teen.Teen/SubmarineTeenUserType";
    }

    /**
     * Callback interface for both outcomes, where errCode is 0 on success and the service's code
     * on failure.
     */
    public interface ITeenGuardianUserTypeListener {

        void onLoadFinish(int errCode, SubmarineTeenUserTypeResponse response);
    }
}
