/*
 * Public entry point to the package-private NAC controller and to the exchanger service, held as
 * one instance behind a nested holder class.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetwokTypeAssistantProxy;
import com.tencent.raft.raftframework.RAFT;

/**
 * @hide
 * nac请求的代理类。
 */
public class VBNacRequestControllerProxy {

    /**
     * Supplies the current network state that updateNacList forwards to the controller.
     */
    private VBNetwokTypeAssistantProxy mVBNetwokTypeAssistantProxy = new VBNetwokTypeAssistantProxy();

    private VBNacRequestControllerProxy() {
    }

    public static class SingleInstance {
        private static final VBNacRequestControllerProxy sInstance = new VBNacRequestControllerProxy();

        private SingleInstance() {
        }

        public static VBNacRequestControllerProxy getInstance() {
            return sInstance;
        }
    }

    public static VBNacRequestControllerProxy getInstance() {
        return SingleInstance.getInstance();
    }

    public void updateExchanger() {
        IVBDomainNameIPExchanger exchanger = RAFT.get(IVBDomainNameIPExchanger.class);
        // Nothing is returned here. The controller receives exchanger lists in updateIPList when
        // it has registered as a listener.
        exchanger.refreshExchanger();
    }

    public void updateNacList() {
        // The controller clears the lists even when the state is disconnected, and it sends a
        // request only from the main process.
        VBNacRequestController.getInstance().updateNacList(mVBNetwokTypeAssistantProxy.getNetworkState());
    }
}
