/*
 * Resolves a protobuf request class to its service path and command by reading three public static
 * String fields, PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME, through reflection, caching
 * the result per class name. validate, getServiceCmd and getLogTag all build on
 * getServiceInterface: validate turns a missing result into -864, getServiceCmd turns
 * "/a.b.Svc/Get" into "a.b.Svc.Get", and getLogTag keeps the part after the last dot in brackets.
 * Reflection exceptions are caught, so failures surface as null, an empty tag or -864.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class PbServiceUtils {
    /**
     * Keyed by fully qualified class name; the synchronized wrapper keeps concurrent get and put
     * calls consistent, though two threads missing at once may both resolve and store the same
     * pair.
     */
    private static Map<String, Pair<String, String>> PAIR_CACHE = Collections.synchronizedMap(new HashMap<>());

    static Pair<String, String> getServiceInterface(Message request) {
        if (request == null) {
            return null;
        }

        String clsName = request.getClass().getName();
        try {
            Pair<String, String> interfacePair = PAIR_CACHE.get(clsName);
            // Resolve only on a cache miss; a class whose constants are empty is never stored, so
            // it is resolved again on every call.
            if (interfacePair == null || TextUtils.isEmpty(interfacePair.first)
                    || TextUtils.isEmpty(interfacePair.second)) {
                Class<?> cls = Class.forName(clsName);
                // getField finds only public fields, and get on a static field ignores its
                // argument; a missing field throws NoSuchFieldException and a non-String value
                // throws ClassCastException, both caught below.
                String packageName = (String) cls.getField("PB_PACKAGE_NAME").get(cls);
                String serviceName = (String) cls.getField("PB_SERVICE_NAME").get(cls);
                String methodName = (String) cls.getField("PB_METHOD_NAME").get(cls);

                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(serviceName)
                        || TextUtils.isEmpty(methodName)) {
                    return null;
                }
                // With package "a.b", service "Svc" and method "Get": servicePath is "a.b.Svc" and
                // serviceCmd is "/a.b.Svc/Get".
                String servicePath = packageName + "." + serviceName;
                String serviceCmd = "/" + servicePath + "/" + methodName;
                interfacePair = new Pair<>(servicePath, serviceCmd);
                PAIR_CACHE.put(clsName, interfacePair);
            }

            return interfacePair;
        } catch (Exception e) {
            // Any reflection failure is printed, not cached, and ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    static int validate(Message request) {
        Pair<String, String> interfaceInfo = getServiceInterface(request);
        String serviceName = null;
        String serviceCmd = null;

        if (interfaceInfo != null) {
            serviceName = interfaceInfo.first;
            serviceCmd = interfaceInfo.second;
        }

        if (isEmptyInfo(serviceName, serviceCmd)) {
            PbLogHolder.logWarning("NXNetwork_PB_ServiceInterface", "service interface info is empty");
            // Returned when the class does not resolve to both a service path and a command; 0
            // means both are present.
            return -864;
        }

        return 0;
    }

    static String getServiceCmd(Message request) {
        if (request == null) {
            PbLogHolder.logWarning("NXNetwork_PB_ServiceInterface", "getServiceCmd() request is null");
            return null;
        }

        Pair<String, String> interfaceInfo = getServiceInterface(request);
        if (interfaceInfo == null) {
            PbLogHolder.logWarning("NXNetwork_PB_ServiceInterface", "getServiceCmd() serviceInterfaceInfo is null");
            return null;
        }

        String serviceCmd = interfaceInfo.second;
        if (TextUtils.isEmpty(serviceCmd)) {
            PbLogHolder.logWarning("NXNetwork_PB_ServiceInterface", "getServiceCmd() func is empty");
            return null;
        }

        // Drops the leading "/" then turns the remaining slashes into dots: "/a.b.Svc/Get" becomes
        // "a.b.Svc.Get"; a command of just "/" leaves an empty string and returns null.
        String funcStr = serviceCmd.substring(1);
        if (TextUtils.isEmpty(funcStr)) {
            PbLogHolder.logWarning("NXNetwork_PB_ServiceInterface", "getServiceCmd() subFuncStr is empty");
            return null;
        }

        funcStr = funcStr.replace("/", ".");

        return funcStr;
    }

    static String getLogTag(Message request) {
        String serviceCmd = getServiceCmd(request);
        if (TextUtils.isEmpty(serviceCmd)) {
            return "";
        }

        // lastIndexOf gives -1 when there is no dot, so index + 1 is 0 and the whole command is
        // kept; "a.b.Svc.Get" gives "[Get]".
        int index = 0;
        if (!TextUtils.isEmpty(serviceCmd)) {
            index = serviceCmd.lastIndexOf('.');
        }

        return "[" + serviceCmd.substring(index + 1) + "]";
    }

    private static boolean isEmptyInfo(String serviceName, String serviceCmd) {
        return TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceCmd);
    }
}
