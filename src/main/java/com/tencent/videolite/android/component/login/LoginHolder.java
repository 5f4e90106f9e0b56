package com.tencent.videolite.android.component.login;

import com.tencent.videolite.android.component.login.api.LoginController;
import com.tencent.videolite.android.loginimpl.LoginServiceImpl;

public class LoginHolder {
    private static volatile LoginController controller;

    /**
     * Where no start ran LoginModule.init (the program's start runs none of the older login
     * module's), the first call installs the older module's controller on the program's own login
     * service, as LoginImplModule would, without its logout on each network change and return to
     * the foreground. isInitialized tells whether a controller is set, without installing one.
     */
    public static LoginController getController() {
        if (controller == null) {
            synchronized (LoginHolder.class) {
                if (controller == null) {
                    LoginModule.init(new LoginServiceImpl(), false);
                }
            }
        }
        return controller;
    }

    public static void setController(LoginController controller) {
        LoginHolder.controller = controller;
    }

    public static boolean isInitialized() {
        return controller != null;
    }
}
