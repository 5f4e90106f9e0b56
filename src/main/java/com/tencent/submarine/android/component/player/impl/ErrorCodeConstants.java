package com.tencent.submarine.android.component.player.impl;

/**
 * Holds int constants: an app error-module value of 200 and four error codes named for permission
 * timeout, network disconnect, a TVK null case and player network disconnect.
 */
public class ErrorCodeConstants {

    /**
     * 错误的model
     */
    public static final int ERROR_MODULE_APP                    = 200;
    public static final int PERMISSION_TIMEOUT_ERROR_CODE       = 111012;
    public static final int NETWORK_DISCONNECT                  = 111013;
    public static final int TVK_ERROR_NULL                      = 111014;
    public static final int PLAYER_NETWORK_DISCONNECT           = 1401002;

}
