/*
 * Lint-only int type for permission results. open = true also lets values other than the granted
 * and denied constants pass, and source retention keeps it out of the bytecode.
 */
package com.tencent.vectorlayout.core.permission;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        IVNPermissionRequestManager.PERMISSION_REQUEST_RESULT_GRANTED,
        IVNPermissionRequestManager.PERMISSION_REQUEST_RESULT_DENIED
}, open = true)
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionRequestResult {
}
