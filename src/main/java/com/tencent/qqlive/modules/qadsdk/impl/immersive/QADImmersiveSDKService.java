/*
 * Binds the shared feed SDK service behaviour to the immersive controller and exposes it through
 * the immersive SDK service interface.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.qadsdk.export.IQADImmersiveSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedBaseSDKService;

public class QADImmersiveSDKService extends QADFeedBaseSDKService<QADImmersiveController> implements IQADImmersiveSDKService {

    public QADImmersiveSDKService(@NonNull QADImmersiveController controller) {
        super(controller);
    }
}
