/*
 * Singleton schedule logger that writes each message to the Android log at debug priority,
 * prefixing the caller's tag with an optional shared tag set through setTag.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.log;

import android.util.Log;

import com.tencent.qqlive.modules.vb.image.export.IVBImgScheduleLogger;

public class VBDefaultImgScheduleLogger implements IVBImgScheduleLogger {

    public static VBDefaultImgScheduleLogger getInstance() {
        return sInstance;
    }
    public static VBDefaultImgScheduleLogger sInstance = new VBDefaultImgScheduleLogger();
    private VBDefaultImgScheduleLogger () {}



    @Override
    public void log(String tag, String info) {
        println(tag, info);
    }

    private void println(String tag, String info) {
        Log.println(Log.DEBUG, prefixTag(tag), info);
    }

    private String mTag = null;

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * With mTag "img" and tag "image_schedule" this returns "img:image_schedule"; while mTag is
     * null the caller's tag passes through unchanged.
     */
    private String prefixTag(String tag) {
        if (mTag != null) {
            return mTag + ":" + tag;
        }
        return tag;
    }
}
