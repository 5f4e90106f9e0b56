/*
 * Chooses whether a queued task runs on network connect or on disconnect.
 */
package com.tencent.submarine.business.networkaction;

public enum ActionType {
    CONNECT,                // 联网后，执行任务
    DISCONNECT              // 断网后，执行任务
}
