/*
 * Fetches the registered IVBTeenGuardianMgr from RAFT on each call; PlayTimeRecord uses it for the
 * clock and login identity.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter;

import com.tencent.qqlive.modules.vb.teenguardian.export.IVBTeenGuardianMgr;
import com.tencent.raft.raftframework.RAFT;

public class VBTeenGuardianInitTask {
    public static IVBTeenGuardianMgr getTeenGuardianMgr() {
        return RAFT.get(IVBTeenGuardianMgr.class);
    }
}
