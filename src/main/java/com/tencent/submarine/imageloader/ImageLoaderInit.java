/*
 * Wires BitmapSampleReporter into the image loader module as its record callback, running on the
 * shared IO executor. In debug builds, the call is wrapped in begin/end tracer spans under
 * "launch_application".
 */
package com.tencent.submarine.imageloader;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.imageloaderimpl.ImageLoaderModule;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class ImageLoaderInit {

    private static final String TAG = "ImageLoaderInit";

    public static void init() {
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", "ImageLoaderInit.init()", "init()");
        }
        // The method reference matches the callback's (VBRecordInfo, boolean) signature.
        ImageLoaderModule.init(BitmapSampleReporter::reportBitmapRecordInfo, SubmarineThreadManager.getInstance().getIoExecutor());
        if (Config.isDebug()) {
            SimpleTracer.end("launch_application", "ImageLoaderInit.init()", "init()");
        }
    }

}
