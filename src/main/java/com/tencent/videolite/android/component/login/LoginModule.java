/*
 * Installs the login controller in LoginHolder and, when asked to check expiry, logs the user out
 * on app and network events. Both listeners fetch the controller from LoginHolder at the moment
 * they fire, so they act on whichever controller is current then.
 */
package com.tencent.videolite.android.component.login;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.api.LoginController;

public class LoginModule {

    /**
     * Starts true, so the first onSwitchFront only clears it. Every later switch to the foreground
     * logs out.
     */
    private static boolean frontSwitched = true;
    private static AppSwitchObserver.AppSwitchListener frontBackListener = new AppSwitchObserver.AppSwitchListener() {
        @Override
        public void onSwitchFront() {
            LogUtil.warn("LoginModule", "onSwitchFront");
            if (!frontSwitched) {
                LoginController controller = LoginHolder.getController();
                controller.logout();
            }
            frontSwitched = false;
        }

        @Override
        public void onSwitchBackground() {

        }
    };

    /**
     * Logs out when a network connects or switches from one APN to another. Losing the network
     * does nothing.
     */
    private static ApnDispatcher.ApnListener networkListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(APN apn) {
            LoginController controller = LoginHolder.getController();
            controller.logout();
        }

        @Override
        public void onApnDisconnected(APN apn) {

        }

        @Override
        public void onApnSwitched(APN apn1, APN apn2) {
            LoginController controller = LoginHolder.getController();
            controller.logout();
        }
    };

    public static void init(LoginController controller, boolean checkExpire) {
        LoginHolder.setController(controller);

        // Without expiry checks, only the controller is set and neither listener is registered.
        if (!checkExpire) {
            return;

        }
        AppSwitchObserver.register(frontBackListener);

        ApnDispatcher.getInstance().addListener(networkListener);
    }
}
