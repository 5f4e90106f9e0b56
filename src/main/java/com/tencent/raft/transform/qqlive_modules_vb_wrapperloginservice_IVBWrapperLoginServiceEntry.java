/*
 * Registers VBWrapperLoginService under an empty name for this key and reports "Singleton" scope
 * with process list {"ALL"}.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.wrapperloginservice.VBWrapperLoginService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_wrapperloginservice_IVBWrapperLoginServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_wrapperloginservice_IVBWrapperLoginServiceEntry() {
        register("", VBWrapperLoginService.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" cut from the end.
        return "qqlive_modules_vb_wrapperloginservice_IVBWrapperLoginService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Built anew on each call, so edits by one caller reach no other.
        return new String[]{"ALL"};
    }

}
