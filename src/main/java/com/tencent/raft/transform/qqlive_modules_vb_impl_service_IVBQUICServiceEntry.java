/*
 * Registers VBQUICService under the empty name for key
 * qqlive_modules_vb_impl_service_IVBQUICService, reporting Singleton scope and the single process
 * value ALL.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.impl.service.VBQUICService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_impl_service_IVBQUICServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_impl_service_IVBQUICServiceEntry() {
        register("", VBQUICService.class);
    }

    @Override
    public String getKey() {
        // The vb_impl segment comes straight from the interface package
        // com.tencent.qqlive.modules.vb.impl.service.
        return "qqlive_modules_vb_impl_service_IVBQUICService";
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
