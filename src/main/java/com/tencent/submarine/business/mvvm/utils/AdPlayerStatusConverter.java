/*
 * Translates between player status enum values and integer status codes through two fixed lookup
 * tables filled once in the static initializer. The tables are not inverses of each other.
 * convertToAd sends both STATUS_LOOP_START and STATUS_PLAYING to 3. convertToSubmarine sends 3 to
 * STATUS_AD_PLAYING and 8 to STATUS_LOOP_START, and otherwise returns STATUS_AD_ variants rather
 * than the statuses given to convertToAd.
 */
package com.tencent.submarine.business.mvvm.utils;

import com.tencent.submarine.android.component.player.api.Player;

import java.util.HashMap;
import java.util.Map;

public class AdPlayerStatusConverter {

    private static final Map<Player.PlayerStatus, Integer> sStatusSubmarineMap;
    private static final Map<Integer, Player.PlayerStatus> sStatusAdMap;

    static {
        sStatusSubmarineMap = new HashMap<>();
        sStatusAdMap = new HashMap<>();

        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_PREPARING, 1);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_PREPARED, 2);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_LOOP_START, 3);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_PLAYING, 3);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_COMPLETE, 4);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_STOPPED, 5);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_PAUSED, 6);
        sStatusSubmarineMap.put(Player.PlayerStatus.STATUS_ERROR, 7);

        sStatusAdMap.put(1, Player.PlayerStatus.STATUS_AD_PREPARING);
        sStatusAdMap.put(2, Player.PlayerStatus.STATUS_AD_PREPARED);
        sStatusAdMap.put(3, Player.PlayerStatus.STATUS_AD_PLAYING);
        sStatusAdMap.put(8, Player.PlayerStatus.STATUS_LOOP_START);
        sStatusAdMap.put(4, Player.PlayerStatus.STATUS_AD_COMPLETE);
        sStatusAdMap.put(5, Player.PlayerStatus.STATUS_AD_STOP);
        sStatusAdMap.put(6, Player.PlayerStatus.STATUS_AD_PAUSE);
        sStatusAdMap.put(7, Player.PlayerStatus.STATUS_AD_ERROR);
    }

    /**
     * Returns null for any status outside the eight keys put above.
     */
    public static Integer convertToAd(Player.PlayerStatus status) {
        return sStatusSubmarineMap.get(status);
    }

    /**
     * Returns null for any code other than 1 through 8, including null, since no null key is
     * stored.
     */
    public static Player.PlayerStatus convertToSubmarine(Integer status) {
        return sStatusAdMap.get(status);
    }
}
