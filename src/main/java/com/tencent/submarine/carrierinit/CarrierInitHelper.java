/*
 * Gives callers a single static call that asks the JalmeRexManager singleton to run
 * initTalvaRixManager.
 */
package com.tencent.submarine.carrierinit;

import com.tencent.submarine.carrier.carrierimpl.JalmeRexManager;

public class CarrierInitHelper {
    public static void initCarrier() {
        // 调用KC SDK内部初始化
        JalmeRexManager.getInstance().initTalvaRixManager();
    }

}
