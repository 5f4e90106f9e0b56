/*
 * Carries one public boolean, set in the constructor and freely rewritable.
 */
package com.tencent.videolite.android.component.player.common.data;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }


}
