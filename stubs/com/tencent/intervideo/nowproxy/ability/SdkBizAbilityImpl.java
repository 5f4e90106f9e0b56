package com.tencent.intervideo.nowproxy.ability;

/**
 * Plain stand-in for the outside live-room plug-in SDK: its business abilities; a cancelled loading screen is
 * told to no plug-in here.
 */
public class SdkBizAbilityImpl {
    private static final SdkBizAbilityImpl INSTANCE = new SdkBizAbilityImpl();

    public static SdkBizAbilityImpl getInstance() {
        return INSTANCE;
    }

    public void notifyLoadingCancel() {
    }
}
