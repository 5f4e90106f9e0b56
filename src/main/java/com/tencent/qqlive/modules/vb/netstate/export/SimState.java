package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * SIM卡状态
 */
@IntDef({SimState.SIM_STATE_UNKNOWN, SimState.SIM_STATE_ABSENT, SimState.SIM_STATE_PIN_REQUIRED,
        SimState.SIM_STATE_PUK_REQUIRED, SimState.SIM_STATE_NETWORK_LOCKED, SimState.SIM_STATE_READY,
        SimState.SIM_STATE_NOT_READY, SimState.SIM_STATE_PERM_DISABLED, SimState.SIM_STATE_CARD_IO_ERROR,
        SimState.SIM_STATE_CARD_RESTRICTED, SimState.SIM_STATE_LOADED, SimState.SIM_STATE_PRESENT})
@Retention(RetentionPolicy.SOURCE)
public @interface SimState {
    /**
     * 未知状态
     */
    int SIM_STATE_UNKNOWN = 0;
    /**
     * 无sim卡状态
     */
    int SIM_STATE_ABSENT = 1;
    /**
     * PIN锁定状态
     */
    int SIM_STATE_PIN_REQUIRED = 2;
    /**
     * PUK锁定状态
     */
    int SIM_STATE_PUK_REQUIRED = 3;
    /**
     * 需要NetWork PIN解锁状态
     */
    int SIM_STATE_NETWORK_LOCKED = 4;
    /**
     * sim卡准备就绪状态
     */
    int SIM_STATE_READY = 5;
    /**
     * sim卡未准备好的状态
     */
    int SIM_STATE_NOT_READY = 6;
    /**
     * sim卡永久禁用状态
     */
    int SIM_STATE_PERM_DISABLED = 7;
    /**
     * IO和其他错误状态
     */
    int SIM_STATE_CARD_IO_ERROR = 8;

    /**
     * 表示SIM卡受限的状态
     */
    int SIM_STATE_CARD_RESTRICTED = 9;

    /**
     * 表示用户配置文件已加载的状态
     */
    int SIM_STATE_LOADED = 10;

    /**
     * 表示是SIM卡状态，但无法判断其有效性
     */
    int SIM_STATE_PRESENT = 11;

}
