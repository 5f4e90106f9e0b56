/*
 * Ordered execution points; the task center compares their values, so a larger value means a later
 * stage.
 */
package com.tencent.submarine.promotionevents.taskcenter;

public enum TaskExecutePoint {
    //任务可以立即执行
    IMMEDIATELY(0),

    //任务可以在启动完成后执行
    LAUNCHED(1000),

    //任务可以在首个视频播放后执行
    PLAYING(2000);

    private int value;

    TaskExecutePoint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
