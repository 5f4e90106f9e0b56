package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the user has a free (carrier-sponsored) data plan, and the parameters that requests carry
 * for it, both from the host.
 */
public class FreeNetUtils {

    public static boolean isFreeNet() {
        return QADExtraServiceAdapter.isFreeNet();
    }

    /**
     * The host's free-net request parameters; empty without a host.
     */
    public static Map<String, String> getFreeNetMap() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        Map<String, String> freeNetMap = serviceHandler == null ? null : serviceHandler.getFreeNetMap();
        return freeNetMap == null ? new HashMap<String, String>() : freeNetMap;
    }
}
