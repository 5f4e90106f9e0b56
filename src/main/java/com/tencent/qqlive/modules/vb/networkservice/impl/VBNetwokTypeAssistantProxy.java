/*
 * Exposes the package-private VBNetwokTypeAssistant through a public class, converting its result
 * to VBPBNetworkState, and offers a reset of the shared transport implementation.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkState;
import com.tencent.qqlive.modules.vb.pb.service.VBPBNetworkConvertUtil;
import com.tencent.submarine.basic.injector.Config;

public class VBNetwokTypeAssistantProxy {

    private VBNetwokTypeAssistant mVBNetwokTypeAssistant;

    public VBNetwokTypeAssistantProxy() {
        mVBNetwokTypeAssistant = new VBNetwokTypeAssistant();
    }

    public VBPBNetworkState getNetworkState() {
        // Passes the context from Config, so a null context reaches the assistant's UNKNOWN branch
        // before conversion.
        return VBPBNetworkConvertUtil.convertVBNetworkState(mVBNetwokTypeAssistant.getNetworkState(Config.getContext()));
    }

    public void resetOkHttpConnection() {
        VBNetworkTransport.sTransportImpl.reset();
    }
}
