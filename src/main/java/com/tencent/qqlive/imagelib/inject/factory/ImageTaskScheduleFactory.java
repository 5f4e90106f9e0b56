/*
 * Creates a new first-frame schedule manager per call; the private constructor keeps the class
 * static-only.
 */
package com.tencent.qqlive.imagelib.inject.factory;

import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameTaskScheduleMgr;

public final class ImageTaskScheduleFactory {

    private ImageTaskScheduleFactory() {
    }

    public static DraweeFirstFrameTaskScheduleMgr createDraweeFirstFrameScheduleMgr() {
        return new DraweeFirstFrameTaskScheduleMgr();
    }
}
