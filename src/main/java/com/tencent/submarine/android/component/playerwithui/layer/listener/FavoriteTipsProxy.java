/*
 * Looks up the favorite-tips callback for an int proxy type, possibly returning null.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import androidx.annotation.Nullable;

public interface FavoriteTipsProxy {

    @Nullable
    FavoriteTipsShowCallback getCallback(int proxyType);
}
