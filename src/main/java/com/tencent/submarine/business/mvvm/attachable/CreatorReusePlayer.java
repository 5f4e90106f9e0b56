/*
 * A ReusePlayer subtype for creator feeds that passes the wrapped Player straight to its parent.
 */
package com.tencent.submarine.business.mvvm.attachable;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.api.Player;

public class CreatorReusePlayer extends ReusePlayer {
    public CreatorReusePlayer(@NonNull Player mCnPlayer) {
        super(mCnPlayer);
    }
}
