package com.tencent.qqlive.qadsplash.task;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, lint checks the values; at runtime they are plain ints 1 to 3.
 */
@IntDef({QAdSelectType.NEXT, QAdSelectType.INTERRUPT, QAdSelectType.END})
@Retention(RetentionPolicy.SOURCE)
public @interface QAdSelectType {

    /**
     * 表示当前 task 结束，继续执行下一个 task
     */
    int NEXT = 1;

    /**
     * 表示中断当前任务链，外层按 NEXT 继续执行
     */
    int INTERRUPT = 2;

    /**
     * 表示结束所有后续 task 的执行
     */
    int END = 3;
}
