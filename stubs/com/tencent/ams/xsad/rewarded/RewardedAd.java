// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded;

/**
 * A rewarded ad of the SDK; its load parameters travel as {@link LoadAdParams}.
 */
public class RewardedAd {

    public static class LoadAdParams {
    }
}
