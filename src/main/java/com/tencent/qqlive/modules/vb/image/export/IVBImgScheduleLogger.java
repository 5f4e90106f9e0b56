package com.tencent.qqlive.modules.vb.image.export;

/**
 * IVBImgScheduleLogger: the operations that its implementations in the project provide.
 */
public interface IVBImgScheduleLogger {
    void log(String tag, String info);
}
