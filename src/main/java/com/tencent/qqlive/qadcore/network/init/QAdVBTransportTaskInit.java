/*
 * Delegates startup of the shared transport service to its own init task, with no configuration.
 */
package com.tencent.qqlive.qadcore.network.init;

import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;

public class QAdVBTransportTaskInit {

    public static void init() {
        VBTransportServiceInitTask.init();
    }
}
