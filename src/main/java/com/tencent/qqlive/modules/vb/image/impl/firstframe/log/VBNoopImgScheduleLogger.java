package com.tencent.qqlive.modules.vb.image.impl.firstframe.log;

import com.tencent.qqlive.modules.vb.image.export.IVBImgScheduleLogger;

/**
 * The schedule logger used when schedule logging is off: it drops every line.
 */
public class VBNoopImgScheduleLogger implements IVBImgScheduleLogger {
    @Override
    public void log(String tag, String info) {
    }
}
