package com.tencent.videolite.android.component.login;

import com.tencent.videolite.android.component.login.api.LoginController;

public class LoginHolder {
    private static LoginController controller;

    /**
     * Throws until a non-null controller has been set. Use isInitialized to check without
     * throwing.
     */
    public static LoginController getController() {
        if (controller != null) {
            return controller;
        }
        throw new RuntimeException("you must call LoginModule.init on first");
    }

    public static void setController(LoginController controller) {
        LoginHolder.controller = controller;
    }

    public static boolean isInitialized() {
        return controller != null;
    }
}
