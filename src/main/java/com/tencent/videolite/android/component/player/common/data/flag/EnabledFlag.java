/*
 * A flag that starts true and has no setter, so isEnabled always returns true.
 */
package com.tencent.videolite.android.component.player.common.data.flag;

public class EnabledFlag {
    private boolean enabled;

    public EnabledFlag() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
