/*
 * In debug mode, passes outgoing request bytes and incoming response bytes through
 * ByteArrayCapTools, keyed by a service command string and the cap mock id from VBJCEConfig.
 * Outside debug mode, for a null request, or for a negative cmd id, the bytes come back unchanged.
 * onPackage keys the data by the request command and onUnpackage by the matching response command,
 * both in the form simple class name, "#", cmd id.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.cap.ByteArrayCapTools;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;

class VBJCECapMockInterceptor {
    private static final String JCE_REQUEST_SEPARATOR = "#";

    public VBJCECapMockInterceptor() {
    }

    public String getRequestServiceCmd(VBJCERequest<?> request) {
        String serviceCmd = "";
        JceStruct requestStruct = request.getRequest();
        if (requestStruct != null) {
            serviceCmd = requestStruct.getClass().getSimpleName();
        }

        // Example: a struct of class FooRequest with cmd id 12 gives "FooRequest#12", while a null
        // struct gives "#12".
        return serviceCmd + "#" + request.getCmdId();
    }

    public String getResponseServiceCmd(VBJCERequest<?> request) {
        String serviceCmd = "";
        JceStruct requestStruct = request.getRequest();
        if (requestStruct != null) {
            serviceCmd = requestStruct.getClass().getSimpleName();
            // replace the trailing "Request" with "Response"
            serviceCmd = serviceCmd.substring(0, serviceCmd.length() - 7) + "Response";
        }

        // For the same FooRequest with cmd id 12 this yields "FooResponse#12", which mirrors the
        // key used on the request side.
        return serviceCmd + "#" + request.getCmdId();
    }

    public byte[] onPackage(int requestId, byte[] data, VBJCERequest<?> request) {
        if (!VBJCEInitTask.sIsDebug) {
            return data;
        } else if (request == null) {
            return data;
        } else if (request.getCmdId() < 0) {
            return data;
        } else {
            String cmdServiceName = this.getRequestServiceCmd(request);
            int capId = VBJCEConfig.getCapMockId();
            // The last argument is true here and false in onUnpackage; apart from the command
            // string, this is the only difference between the two paths.
            data = ByteArrayCapTools.capByteArrayMsg(data, capId, cmdServiceName, requestId, true);
            return data;
        }
    }

    public byte[] onUnpackage(int requestId, byte[] data, VBJCERequest<?> request) {
        if (!VBJCEInitTask.sIsDebug) {
            return data;
        } else if (request == null) {
            return data;
        } else if (request.getCmdId() < 0) {
            return data;
        } else {
            String cmdServiceName = this.getResponseServiceCmd(request);
            int capId = VBJCEConfig.getCapMockId();
            data = ByteArrayCapTools.capByteArrayMsg(data, capId, cmdServiceName, requestId, false);
            return data;
        }
    }
}
