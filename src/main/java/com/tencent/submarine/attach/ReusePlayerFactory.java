/*
 * Singleton factory used by the two reuse pools set up in AttachConfigInit. Both methods ask
 * PlayerFactory for a new Player and wrap it, one in a CreatorReusePlayer and the other in a plain
 * ReusePlayer. When PlayerFactory returns null they return null too, so the pools must allow for a
 * missing entry.
 */
package com.tencent.submarine.attach;

import android.content.Context;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerFactory;
import com.tencent.submarine.business.mvvm.attachable.CreatorReusePlayer;
import com.tencent.submarine.business.mvvm.attachable.ReusePlayer;

public class ReusePlayerFactory {

    /**
     * The holder defers creating the instance until the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ReusePlayerFactory INSTANCE = new ReusePlayerFactory();

        private InstanceHolder() {}

        public static ReusePlayerFactory getReusePlayerFactoryInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static ReusePlayerFactory getInstance() {
        return InstanceHolder.getReusePlayerFactoryInstance();
    }

    public ReusePlayer createCreatorReusePlayer(Context context) {
        Player player = PlayerFactory.getInstance().createPlayer(context);
        if (player == null) {
            return null;
        }
        return new CreatorReusePlayer(player);
    }

    public ReusePlayer createDefaultReusePlayer(Context context) {
        Player player = PlayerFactory.getInstance().createPlayer(context);
        if (player == null) {
            return null;
        }
        return new ReusePlayer(player);
    }
}
