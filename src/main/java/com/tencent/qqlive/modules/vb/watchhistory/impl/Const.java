/*
 * Int codes for database change kinds (update 0, delete 1) and login states (logout 0, login 1).
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

class Const {
    public static final class DatabaseModifyType {
        public static final int UPDATE = 0;
        public static final int DELETE = 1;
    }

    public static final class LoginState {
        public static final int LOGOUT = 0;
        public static final int LOGIN = 1;
    }
}
