// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.event;

/**
 * An event of an ad module, handed to RewardedAdListener.onModuleEvent.
 */
public class ModuleEvent {
}
