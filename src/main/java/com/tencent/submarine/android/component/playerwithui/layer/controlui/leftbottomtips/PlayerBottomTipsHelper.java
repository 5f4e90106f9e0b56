package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;

/**
 * Entry point for the tips shown at the player's lower left: a tip is queued by priority in
 * {@link PlayerBottomTipsManager} and identified by the id that showTips returns.
 */
public final class PlayerBottomTipsHelper {

    /**
     * Told when a queued tip is put on screen and when it leaves it.
     */
    public interface ShowTipsCallback {
        void onShow();

        void onHide();
    }

    private PlayerBottomTipsHelper() {
    }

    public static String showTips(@Nullable PlayerWithUi player, @NonNull TipsData data) {
        return PlayerBottomTipsManager.getInstance().addTips(player, data);
    }

    public static String showTips(@NonNull TipsData data) {
        return showTips(null, data);
    }

    public static void hideTips(@Nullable String tipsId) {
        if (tipsId == null || tipsId.isEmpty()) {
            return;
        }
        PlayerBottomTipsManager.getInstance().removeTips(tipsId);
    }
}
