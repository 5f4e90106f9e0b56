/*
 * Source-only int constants for scroll direction, 1 for down and -1 for up. Lint checks them on
 * parameters annotated with @Direction.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Direction.DIRECTION_DOWN, Direction.DIRECTION_UP})
@Retention(RetentionPolicy.SOURCE)
public @interface Direction {
    int DIRECTION_DOWN = 1;
    int DIRECTION_UP = -1;
}
