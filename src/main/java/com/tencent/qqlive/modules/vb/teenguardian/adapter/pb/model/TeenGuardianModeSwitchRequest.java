/*
 * Sends the teen-mode switch RPC. sendSwitchModeRequest stores the password and operation, then
 * BaseRequest.sendRequest builds the message from them. The PB callbacks land in an inner listener
 * that turns both outcomes into a single onLoadFinish(errCode, response) call on the caller's
 * interface.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigSwitchRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigSwitchResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenPassword;

import java.util.HashMap;
import java.util.Map;

/**
 * 青少年模式切换请求
 */
public class TeenGuardianModeSwitchRequest extends BaseRequest<SubmarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse> {

    private static final String TAG = "TeenGuardianModeSwitchRequest";

    private SubmarineTeenPassword password;
    private SubmarineTeenConfigOperation teenConfigOperation;
    private ITeenModeSwitchRequestListener teenModeSwitchRequestListener;
    /**
     * Created once per instance and handed to the service by makeListener. It reads
     * teenModeSwitchRequestListener at callback time and skips the call if that is null.
     */
    private IVBPBListener<SubmarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse> listener = new IVBPBListener<SubmarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse>() {
        @Override
        public void onFailure(int requestID, int errorCode, SubmarineTeenConfigSwitchRequest submarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse submarineTeenConfigSwitchResponse, Throwable throwable) {
            if (teenModeSwitchRequestListener != null) {
                // Failure forwards the service's errorCode together with the response argument as
                // received.
                teenModeSwitchRequestListener.onLoadFinish(errorCode, submarineTeenConfigSwitchResponse);
            }
        }

        @Override
        public void onSuccess(int requestID, SubmarineTeenConfigSwitchRequest submarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse submarineTeenConfigSwitchResponse) {
            if (teenModeSwitchRequestListener != null) {
                // Success is reported as error code 0, so callers tell the outcomes apart by the
                // code alone.
                teenModeSwitchRequestListener.onLoadFinish(0, submarineTeenConfigSwitchResponse);
            }
        }
    };

    public TeenGuardianModeSwitchRequest(ITeenModeSwitchRequestListener listener) {
        this.teenModeSwitchRequestListener = listener;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adaptermMap = new HashMap<>();
        // Keys the request class to the switch response adapter for the service registration done
        // in the BaseRequest constructor.
        adaptermMap.put(SubmarineTeenConfigSwitchRequest.class, SubmarineTeenConfigSwitchResponse.ADAPTER);
        return adaptermMap;
    }

    @Override
    public IVBPBListener<SubmarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchResponse> makeListener() {
        return listener;
    }

    /**
     * 发送模式切换请求
     *
     * @param password   模式密码
     * @param operation  设置值
     */
    public void sendSwitchModeRequest(SubmarineTeenPassword password, SubmarineTeenConfigOperation operation) {
        // Both fields are set before sendRequest because makeRequest reads them while building the
        // message. Each call overwrites the values from the previous call.
        this.password = password;
        this.teenConfigOperation = operation;
        sendRequest();
    }

    @Override
    public SubmarineTeenConfigSwitchRequest makeRequest() {

        SubmarineTeenConfigSwitchRequest submarineTeenConfigSwitchRequest = new SubmarineTeenConfigSwitchRequest.Builder()
                .password(password)
                .operation(teenConfigOperation)
                .build();

        return submarineTeenConfigSwitchRequest;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.teen.Teen";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.teen.Teen/SubmarineTeenConfigSwitch";
    }

    /**
     * Single callback contract used for both success and failure, where errCode is 0 on success
     * and the service's code on failure.
     */
    public interface ITeenModeSwitchRequestListener {

        void onLoadFinish(int errCode, SubmarineTeenConfigSwitchResponse response);
    }
}
