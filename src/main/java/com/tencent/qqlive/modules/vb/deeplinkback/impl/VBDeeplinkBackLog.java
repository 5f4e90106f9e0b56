/*
 * Static forwarder that passes info and error messages, each tagged with a submodule name, to the
 * single IDeeplinkBackLog given to setLogImpl. Every call is dropped until a sink is set, or after
 * null is set.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

class VBDeeplinkBackLog {
    private static IDeeplinkBackLog sLogImpl;

    /**
     * Submodule tags that the attachment and manager pass as the first argument.
     */
    public static final String ATTACHMENT = "NXDeeplinkBack_Attachment";

    public static final String MANAGER = "NXDeeplinkBack_Manager";

    private static final String SERVICE_NAME = "NXDeeplinkBack_";

    public static void setLogImpl(IDeeplinkBackLog sLogImpl) {
        // Replaces the sink for every caller in the process; passing null turns logging off.
        VBDeeplinkBackLog.sLogImpl = sLogImpl;
    }

    public static void i(String submodule, String msg) {
        if (sLogImpl == null) {
            return;
        }
        sLogImpl.i(submodule, msg);
    }

    public static void e(String submodule, String msg) {
        if (sLogImpl == null) {
            return;
        }
        sLogImpl.e(submodule, msg);
    }

    public static void e(String submodule, String msg, Throwable e) {
        if (sLogImpl == null) {
            return;
        }
        sLogImpl.e(submodule, msg, e);
    }
}
