/*
 * Pairs an account play-permission response with a message string; both fields are public, so
 * holders can replace either after construction.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.datamodel.litejce.AccountPlayPermissionResponse;

public class PermissionResult {
    public AccountPlayPermissionResponse response;
    public String message;

    public PermissionResult(AccountPlayPermissionResponse response, String message) {
        this.response = response;
        this.message = message;
    }
}
