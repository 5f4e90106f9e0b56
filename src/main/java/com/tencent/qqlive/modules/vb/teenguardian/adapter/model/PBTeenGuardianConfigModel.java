/*
 * Requests the teen guardian configuration over PB instead of through CommonModel. sendRequest
 * returns null, and startLoad builds a TeenGuardianConfigRequest that reports back to the inner
 * listener. That listener forwards each outcome to the one IModelListener set by register, passing
 * this model and the response. The code is the PB error code on failure and 0 on success.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianConfigRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenLoadMode;

/**
 * @Description: 基于PB协议的青少年模式配置协议请求
 */

public class PBTeenGuardianConfigModel<T extends Object> extends TeenConfigBaseModel<T> {

    private static final String TAG = "PBTeenGuardianConfigModel";

    private TeenGuardianConfigRequest request;
    private AbstractModel.IModelListener teenConfigRequestListener;
    /**
     * Results are dropped when register has not been called.
     */
    private IVBPBListener<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse> listener = new IVBPBListener<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse>() {

        @Override
        public void onFailure(int requestId, int errorCode, GetSubmarineTeenConfigRequest getSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse getSubmarineTeenConfigResponse, Throwable throwable) {
            if (teenConfigRequestListener != null) {
                teenConfigRequestListener.onLoadFinish(PBTeenGuardianConfigModel.this, errorCode, getSubmarineTeenConfigResponse);
            }
        }

        @Override
        public void onSuccess(int requestId, GetSubmarineTeenConfigRequest getSubmarineTeenConfigRequest, GetSubmarineTeenConfigResponse getSubmarineTeenConfigResponse) {
            if (teenConfigRequestListener != null) {
                teenConfigRequestListener.onLoadFinish(PBTeenGuardianConfigModel.this, 0, getSubmarineTeenConfigResponse);
            }
        }
    };

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    @Override
    public void register(AbstractModel.IModelListener listener) {
        this.teenConfigRequestListener = listener;
    }

    @Override
    public Object sendRequest() {
        return null;
    }

    @Override
    public void startLoad(int type) {
        // A type of 0 is sent as load mode 2, and any other value goes to
        // SubmarineTeenLoadMode.fromValue as given. Each call creates a new request object that
        // replaces the field.
        if(type == 0){
            type=2;
        }
        request = new TeenGuardianConfigRequest(listener);
        request.setLoadMode(SubmarineTeenLoadMode.fromValue(type));
        request.sendRequest();
    }
}
