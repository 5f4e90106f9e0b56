// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.player;

/**
 * The player the host gives the SDK (as a class in RewardedAdConfig).
 */
public interface RewardedAdPlayer {
}
