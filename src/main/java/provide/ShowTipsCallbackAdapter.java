/*
 * Lets an ad-module tips callback be passed to the player's bottom tips helper by forwarding its
 * hide and show events. A null wrapped callback makes both events no-ops.
 */
package provide;

import com.tencent.qqlive.qadcore.data.QAdShowTipsCallback;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsHelper;

public class ShowTipsCallbackAdapter implements PlayerBottomTipsHelper.ShowTipsCallback {
    public final QAdShowTipsCallback callback;

    public ShowTipsCallbackAdapter(QAdShowTipsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHide() {
        if (callback != null) {
            callback.onTipsHide();
        }
    }

    @Override
    public void onShow() {
        if (callback != null) {
            callback.onTipsShow();
        }
    }
}
