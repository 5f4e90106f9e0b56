/*
 * Implements the SDK immersive host service without adding any members.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import com.tencent.qqlive.modules.qadsdk.export.IQADImmersiveHostService;

public class AdImmersiveHostProvider implements IQADImmersiveHostService {

}
