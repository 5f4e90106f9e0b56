/*
 * Source-retained annotation holding the three int task states, WAITING 0, EXECUTING 1 and FINISH
 * 2.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskState {

    int WAITING = 0;
    int EXECUTING = 1;
    int FINISH = 2;

}
