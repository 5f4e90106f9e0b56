/*
 * Forwards praise view updates for immersive ads to the controller's event service as event 24
 * carrying the praise item.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADPraiseSDKService;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

public class QADImmersivePraiseSDKService extends QADPraiseSDKService<QADImmersiveController> {

    public QADImmersivePraiseSDKService(@NonNull QADImmersiveController controller) {
        super(controller);
    }

    @Override
    public void updatePraiseView(QAdPraiseItem qAdPraiseItem) {
        // Without a controller, the update is dropped.
        if (mController == null) {
            return;
        }
        QADImmersiveSDKProvider QADImmersiveSDKProvider = mController.getSDKProvider();
        QADImmersiveSDKProvider.getEventService().onNotifyEvent(
                24,
                qAdPraiseItem);
    }
}
