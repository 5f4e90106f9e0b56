/*
 * Registers LottieTaskConfigImpl under the empty name for key
 * qqlive_modules_vb_lottie_service_IVBLottieConfig, with Singleton scope and ALL processes.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.init.config.LottieTaskConfigImpl;

public class qqlive_modules_vb_lottie_service_IVBLottieConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_lottie_service_IVBLottieConfigEntry() {
        register("", LottieTaskConfigImpl.class);
    }

    @Override
    public String getKey() {
        // The key comes from the interface path
        // com.tencent.qqlive.modules.vb.lottie.service.IVBLottieConfig, so it contains service
        // even though the interface is a config.
        return "qqlive_modules_vb_lottie_service_IVBLottieConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

}
