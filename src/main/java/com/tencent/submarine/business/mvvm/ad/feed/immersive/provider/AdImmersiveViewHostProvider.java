/*
 * View host service whose removeCurrentItem does nothing; everything else is inherited.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import com.tencent.qqlive.modules.qadsdk.export.QADViewHostService;

public class AdImmersiveViewHostProvider extends QADViewHostService {

    @Override
    public void removeCurrentItem() {
    }

}
