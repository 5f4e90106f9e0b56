package com.tencent.videolite.android.movement.logic;

/**
 * @Description: 活动的类型  目前只有签到系统
 */
public enum MovementType {
    /**
     * execute only acts on Signin, so any new value needs its own branch there.
     */
    Signin
}
