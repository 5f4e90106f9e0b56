/*
 * Static accessors for the carrier SDK's activation and apply screens, each available as a viewer
 * object or as a URL. Every method fetches the SDK interface from JalmeRexManager, which is null
 * until the SDK has been initialized. In that case viewers fall back to null and URLs to an empty
 * string. All calls use the application context from BasicConfig.
 */
package com.tencent.submarine.carrier.carrierimpl;

import com.tencent.submarine.basic.basicapi.BasicConfig;

import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyViewer;
import dualsim.common.IKingCardInterface;

public class CarrierPage {
    public static IKcActivationViewer getKcActivationViewer() {
        IKingCardInterface jalmeRexInterface = JalmeRexManager.getInstance().getJalmeRexManager();
        if (jalmeRexInterface != null) {
            return jalmeRexInterface.generateActivationView(BasicConfig.getContext());
        }
        return null;
    }

    public static String getKcActivationUrl() {
        IKingCardInterface jalmeRexInterface = JalmeRexManager.getInstance().getJalmeRexManager();
        if (jalmeRexInterface != null) {
            // Each call generates a fresh activation interface and reads its URL; nothing is
            // cached.
            return jalmeRexInterface.generateActivationInterface(BasicConfig.getContext()).getActivationUrl();
        }
        return "";
    }

    public static IKcApplyViewer getKcApplyViewer() {
        IKingCardInterface jalmeRexInterface = JalmeRexManager.getInstance().getJalmeRexManager();
        if (jalmeRexInterface != null) {
            return jalmeRexInterface.generateApplyViewer(BasicConfig.getContext());
        }
        return null;
    }

    public static String getKcApplyUrl() {
        IKingCardInterface jalmeRexInterface = JalmeRexManager.getInstance().getJalmeRexManager();
        if (jalmeRexInterface != null) {
            return jalmeRexInterface.generateApplyInterface(BasicConfig.getContext()).getApplyUrl();
        }
        return "";
    }
}
