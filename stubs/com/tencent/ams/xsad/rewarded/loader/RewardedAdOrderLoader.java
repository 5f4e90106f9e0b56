// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.loader;

/**
 * Loads ad orders for the SDK; the host sets one in RewardedAdConfig.
 */
public interface RewardedAdOrderLoader {
}
