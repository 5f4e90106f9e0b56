package com.tencent.qqlive.qadcore.network.init;

import af.VBTransport;

public class QAdVBTransportTaskInit {

    /**
     * Takes no settings from QAdBuildConfigInfo, unlike the other init tasks.
     */
    public static void init() {
        VBTransport.init();
    }
}
