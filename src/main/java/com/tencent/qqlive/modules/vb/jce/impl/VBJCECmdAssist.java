/*
 * Resolves the command id for a request in a fixed order. First it uses an explicit positive id on
 * the request. Next it tries the registered converter list, keyed by request class name. Last it
 * drops the trailing seven characters of the class name and asks the registered IVBJCECmd, or the
 * reflected VBJCECmdEnumClass table when none is set. Each step passes to the next only when it
 * yields nothing positive or null, and -1 means no id was found. setCmdIdImpl stores a
 * process-wide static that switches which name lookup is used.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCECmd;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;

class VBJCECmdAssist {
    private static final int NO_CMDID = -1;
    private static IVBJCECmd mCmdIdImpl;

    public VBJCECmdAssist() {
    }

    public static int getCmdId(VBJCERequest<?> request) {
        return getCmdId("", request);
    }

    private static void loge(String logPrefix, String line) {
        // The ternary covers the whole concatenation, so a null prefix logs an empty message
        // rather than just the line.
        VBJCELog.e("NXNetwork_JCE_CmdAssist", logPrefix == null ? "" : logPrefix + line);
    }

    private static void loge(String logPrefix, String line, Exception exception) {
        VBJCELog.e("NXNetwork_JCE_CmdAssist", logPrefix == null ? "" : logPrefix + line, exception);
    }

    private static void logi(String logPrefix, String line) {
        VBJCELog.i("NXNetwork_JCE_CmdAssist", logPrefix == null ? "" : logPrefix + line);
    }

    public static void setCmdIdImpl(IVBJCECmd cmdIdImpl) {
        mCmdIdImpl = cmdIdImpl;
    }

    public static int getCmdId(String logPrefix, VBJCERequest<?> request) {
        if (request == null) {
            return -1;
        } else {
            int cmdId = request.getCmdId();
            // A cmd id of 0 counts as unset, so a request built with the Builder's default always
            // falls through to the lookups.
            if (cmdId > 0) {
                return cmdId;
            } else {
                String requestClassName = request.getRequest().getClass().getSimpleName();
                int cmdIdFromConverterList = VBJCECmdConverter.getRequestCmdId(requestClassName);
                if (cmdIdFromConverterList > 0) {
                    logi(logPrefix, "getCmdId() request class name:" + requestClassName + ", find cmdId from converter list :" + cmdIdFromConverterList);
                    return cmdIdFromConverterList;
                } else {
                    // For "GetFooRequest" this gives "GetFoo". A name shorter than seven
                    // characters makes substring throw, which is caught below and turned into -1.
                    String responseClassName;
                    try {
                        // drop the trailing "Request" to get the enum entry name
                        responseClassName = requestClassName.substring(0, requestClassName.length() - 7);
                    } catch (Exception exception) {
                        loge(logPrefix, "getCmdId() request class name:" + requestClassName + ",find cmd id error ", exception);
                        return -1;
                    }

                    // Once an IVBJCECmd is registered, the enum table is never consulted, even
                    // when that implementation returns null.
                    if (mCmdIdImpl == null) {
                        VBJCECmdEnumClass cmdEnum = VBJCECmdEnumClass.convert(responseClassName);
                        if (cmdEnum != null) {
                            logi(logPrefix, "getCmdId() requestClassName: " + requestClassName + ",responseClassName: " + responseClassName + ",cmdId: " + cmdEnum.value());
                            return cmdEnum.value();
                        }
                    } else {
                        VBJCECmd cmd = mCmdIdImpl.convert(responseClassName);
                        if (cmd != null) {
                            logi(logPrefix, "getCmdId() requestClassName: " + requestClassName + ",responseClassName: " + responseClassName + ",cmdId: " + cmd.getCmdId());
                            return cmd.getCmdId();
                        }
                    }

                    loge(logPrefix, "getCmdId() request class name:" + requestClassName + ", find cmdId fail");
                    return -1;
                }
            }
        }
    }
}
