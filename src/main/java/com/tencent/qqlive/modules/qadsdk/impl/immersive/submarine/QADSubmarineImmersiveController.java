/*
 * Builds the submarine-style immersive ad view and wires it into the controller fields inherited
 * from the immersive base class.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive.submarine;

import android.content.Context;

import com.tencent.qqlive.immersivead.QAdSubmarineImmersiveViewController;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.qaduikit.immersive.QAdSubmarineImmersiveView;

/**
 * 潜水艇沉浸式流量的控制类。
 *
 */
public class QADSubmarineImmersiveController extends QADImmersiveController {

    public QADSubmarineImmersiveController(Context context) {
        super(context);
    }


    @Override
    public void initView(boolean usePool) {
        // usePool is not read: each call makes a new view, wraps it in a view controller, and uses
        // its video layout as the display view.
        QAdSubmarineImmersiveView immersiveView = new QAdSubmarineImmersiveView(mContext);
        mAdViewController = new QAdSubmarineImmersiveViewController(immersiveView, mContext);
        mQADView = immersiveView;
        mDisplayView = immersiveView.getVideoLayout();
    }
}
