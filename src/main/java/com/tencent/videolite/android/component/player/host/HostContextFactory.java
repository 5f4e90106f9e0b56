/*
 * Wraps Fragment hosts in a FragmentHostContext backed by the shared HostLifecycleManager. Any
 * other host, including null, gives null.
 */
package com.tencent.videolite.android.component.player.host;

import android.support.v4.app.Fragment;

public final class HostContextFactory {

    public static HostContext create(Object host) {
        if (host instanceof Fragment) {
            return new FragmentHostContext((Fragment) host, HostLifecycleManager.getInstance());
        }
        return null;
    }
}
