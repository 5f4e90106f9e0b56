/*
 * Tracks the last reported button UI state and allows blinking unless that state is 13, 14, 16, 18
 * or 19. It starts at 12, which allows it. A switch from 11 to 19 is ignored, so blinking stays
 * allowed.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

/**
 * 进度型行动按钮的闪烁控制器。
 */
public class QAdProgressActButtonHighLightController {
    // 行动按钮的状态
    private int mBtnUiState = 12;

    /**
     * 当前按钮是否满足闪烁的条件
     */
    public boolean canShowProgressActButtonHighLight() {
        if (mBtnUiState == 13
                || mBtnUiState == 14
                || mBtnUiState == 16
                || mBtnUiState == 18
                || mBtnUiState == 19) {
            return false;
        }
        return true;
    }

    // 通知更新当前的按钮UI状态
    public void updateBtnUiState(int nowBtnState) {
        // 状态11时不切换到状态19
        if (mBtnUiState == 11
                && nowBtnState == 19) {
            return;
        }
        mBtnUiState = nowBtnState;
    }
}
