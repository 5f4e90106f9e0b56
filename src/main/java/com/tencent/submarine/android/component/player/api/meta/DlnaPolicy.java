/*
 * Int codes for a DLNA policy: normal behaviour (0) or disabled (1).
 */
package com.tencent.submarine.android.component.player.api.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DlnaPolicy {
    int POLICY_NORMAL = 0;
    int POLICY_DISABLE = 1;
}
