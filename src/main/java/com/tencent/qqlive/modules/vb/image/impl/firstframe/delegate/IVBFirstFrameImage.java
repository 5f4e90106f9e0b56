package com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate;

import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBBaseImageTaskScheduleMgr;

/**
 * A first-frame delegate: bound to the view it loads into and to the schedule that orders its tasks.
 */
public interface IVBFirstFrameImage<T extends VBBaseImageTaskScheduleMgr, V extends IVBImageRequestView> {
    void bindImageRequestView(V view);

    void bindImageSchedule(T mgr);
}
