/*
 * Holds a fixed IQADPlayer: getPlayer returns exactly the player passed to the constructor, with
 * no null check and no way to replace it.
 */
package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qadsdk.IQADPlayer;

public class QADPlayerHostService implements IQADPlayerHostService {

    private IQADPlayer mIQADPlayer;

    public QADPlayerHostService(IQADPlayer player) {
        mIQADPlayer = player;
    }

    @Override
    public IQADPlayer getPlayer() {
        return mIQADPlayer;
    }
}
