/*
 * Holds one static VLTracer per engine step, each named after its step and created when the class
 * loads. Every caller of the same getter shares one tracer and its begin and end state. The TDF
 * build tracer is exposed as a public field instead of through a getter.
 */
package com.tencent.vectorlayout.vnutil.trace;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * The engine's step tracers, one per step, shared process-wide.
 */
public class VLTraceManager {
    private static final String TAG = "VLTraceManager";

    private static final VLTracer sSdkLaunchTracer = new VLTracer("sdk_launch");
    private static final VLTracer sCreateCardTracer = new VLTracer("create_card");
    private static final VLTracer sBuildCardTracer = new VLTracer("build_card");
    private static final VLTracer sUpdateDataTracer = new VLTracer("update_data");
    private static final VLTracer sTDFCreateCardTracer = new VLTracer("tdf_create_card");
    private static final VLTracer sTDFUpdateDataTracer = new VLTracer("tdf_update_data");

    public static final VLTracer tdfBuildCardTracer = new VLTracer("tdf_build_card");

    public static VLTracer getSdkLaunchTracer() {
        return sSdkLaunchTracer;
    }

    public static VLTracer getCreateCardTracer() {
        return sCreateCardTracer;
    }

    public static VLTracer getBuildCardTracer() {
        return sBuildCardTracer;
    }

    public static VLTracer getUpdateDataTracer() {
        return sUpdateDataTracer;
    }

    public static VLTracer getTDFCreateCardTracer() {
        return sTDFCreateCardTracer;
    }

    public static VLTracer getTDFUpdateDataTracer() {
        return sTDFUpdateDataTracer;
    }

    /**
     * Only logs the error at error level through VLLogger. The version prints as its enum name,
     * for example "version=V2".
     */
    public static void reportCreateCardError(TraceConstants.BigVersion version, String errorCode, String errorMsg) {
        VLLogger.e(TAG, "create card error: version=" + version + " code=" + errorCode + " msg=" + errorMsg);
    }
}
