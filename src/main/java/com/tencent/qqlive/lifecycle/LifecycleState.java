/*
 * Defines the integer codes for lifecycle events, plus a source-retained IntDef so lint can check
 * arguments such as the one passed to onState.
 */
package com.tencent.qqlive.lifecycle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LifecycleState {

    /**
     * DISPOSED is left out of the State IntDef, so it serves only as the initial stored value and
     * should not be sent as an event.
     */
    public static final int DISPOSED = -1;
    public static final int ATTACH = 0;
    public static final int CREATE = 1;
    public static final int CREATE_VIEW = 2;
    public static final int ACTIVITY_CREATE = 3;
    public static final int START = 4;
    public static final int RESUME = 5;
    public static final int PAUSE = 6;
    public static final int STOP = 7;
    public static final int DESTROY_VIEW = 8;
    public static final int DESTROY = 9;
    public static final int DETACH = 10;
    public static final int ORIENTATION_LANDSCAPE = 11;
    public static final int ORIENTATION_PORTRAIT = 12;

    /**
     * SOURCE retention means the annotation is gone after compilation; it guides lint only and
     * does no checking at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
        ATTACH,
        CREATE,
        CREATE_VIEW,
        ACTIVITY_CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY_VIEW,
        DESTROY,
        DETACH,
        ORIENTATION_LANDSCAPE,
        ORIENTATION_PORTRAIT})
    public @interface State {
    }
}
