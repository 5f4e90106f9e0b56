/*
 * Resolves the service address of a protobuf request class. It reads the class's static
 * PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME fields through reflection and caches the
 * resulting (callee, func) pair per class name. callee is "package.service" and func is
 * "/package.service/method". getServiceCmd turns that func, or an explicitly passed one, into
 * dotted form; checkServiceInterfaceInfo turns a missing pair into an error code; getLogTag gives
 * a bracketed class name for logs.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

//接口配置信息管理类
class VBPBServiceInterfaceInfoManager {
    /**
     * Keyed by fully qualified class name. synchronizedMap makes each get and put atomic, so two
     * threads resolving the same class may both compute and store an equal pair.
     */
    private static Map<String, Pair<String, String>> mServiceInterfaceInfoMap = Collections.synchronizedMap(new HashMap<String, Pair<String, String>>());

    public VBPBServiceInterfaceInfoManager() {
    }

    /**
     * Returns -864 when either part of the pair is missing, including for a null request, and 0
     * otherwise. The missing case is logged with the request class.
     */
    public static int checkServiceInterfaceInfo(Message request) {
        Pair<String, String> serviceInterfaceInfo = getServiceInterfaceInfo(request);
        String callee = null, func = null;
        if (serviceInterfaceInfo != null) {
            callee = serviceInterfaceInfo.first;
            func = serviceInterfaceInfo.second;
        }
        //callee或func为空的情况下属于接口信息缺失，直接报警
        if (isServiceInterfaceInfoEmpty(callee, func)) {
            StringBuilder business = new StringBuilder("service interface info is empty, ");
            business.append("callee:").append(callee).append(",");
            business.append("func:").append(func).append(",");
            business.append("req class:").append(request == null ? "null" : request.getClass().getName());
            VBPBLog.e("NXNetwork_PB_ServiceInterface", business.toString());
            return -864;
        }
        return 0;
    }

    /**
     * Bytes requests are checked first because they carry their own tag rather than a class-based
     * one. For other messages the tag is the simple class name in brackets, e.g.
     * "[GetListRequest]"; an anonymous class has an empty simple name and yields "".
     */
    public static String getLogTag(Message msg) {
        if (msg instanceof VBPBBytesRequest) {
            return ((VBPBBytesRequest) msg).getLogTag();
        }
        if (msg == null) {
            return "";
        }
        String simpleName = msg.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleName)) {
            return "";
        }
        return "[" + simpleName + "]";
    }

    /**
     * 获取请求端func，格式为【package.service.method】
     * @param request 请求
     * @param func 外部传入func，为空使用request内部方法生成，以"/"开头时去掉开头的"/"，其余"/"替换为"."
     * @return 格式为【package.service.method】的请求端地址
     */
    public static String getServiceCmd(Message request, String func) {
        // An explicit func wins. A leading "/" is dropped and every other "/" becomes ".", e.g.
        // "/pkg.Svc/Method" -> "pkg.Svc.Method"; a func without a leading "/" is returned unchanged.
        if (!TextUtils.isEmpty(func)) {
            if (func.startsWith("/")) {
                return func.substring(1).replace("/", ".");
            }
            return func;
        }

        // Reached only when no func was passed in.
        if (request == null) {
            VBPBLog.e("NXNetwork_PB_ServiceInterface", "getServiceCmd() request is null, func:" + func);
            return null;
        }
        Pair<String, String> serviceInterfaceInfo = getServiceInterfaceInfo(request);
        if (serviceInterfaceInfo == null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("getServiceCmd() serviceInterfaceInfo is null, func:");
            sb.append(func);
            sb.append(",req class:");
            sb.append(request.getClass().getName());
            VBPBLog.e("NXNetwork_PB_ServiceInterface", sb.toString());
            return null;
        }
        String funcStr = serviceInterfaceInfo.second;
        if (TextUtils.isEmpty(funcStr)) {
            VBPBLog.e("NXNetwork_PB_ServiceInterface", "getServiceCmd() func is empty, func:" + funcStr);
            return null;
        }
        // Drops the leading "/" that getServiceInterfaceInfo always prepends: "/a.b.Svc/Get"
        // becomes "a.b.Svc/Get" and then "a.b.Svc.Get".
        String subFuncStr = funcStr.substring(1);
        if (TextUtils.isEmpty(subFuncStr)) {
            VBPBLog.e("NXNetwork_PB_ServiceInterface", "getServiceCmd() subFuncStr is empty, func:" + funcStr);
            return null;
        }
        return subFuncStr.replace("/", ".");
    }

    /**
     * 根据Java对象的对应类型，获取接口请求的信息
     * @param request 接口请求对象
     * @return pair对象，First —— callee，Second —— func
     */
    public static Pair<String, String> getServiceInterfaceInfo(Message request) {
        if (request == null) {
            return null;
        } else {
            String key = request.getClass().getName();
            try {
                Pair<String, String> pair = mServiceInterfaceInfoMap.get(key);
                // Only complete pairs are ever stored, so a hit is always complete. A class whose
                // fields are empty is never cached and is reflected again on every call.
                if (pair != null
                        && !TextUtils.isEmpty(pair.first)
                        && !TextUtils.isEmpty(pair.second)) { //缓存不为空直接返回
                    return pair;
                }
                Class<?> clazz = Class.forName(key);
                // Field.get ignores its argument for static fields. A missing field, a non-String
                // value or a failed class lookup throws and ends in the null return below.
                String pbPackageName = (String)clazz.getField("PB_PACKAGE_NAME").get(clazz);
                String interfaceName = (String)clazz.getField("PB_SERVICE_NAME").get(clazz);
                String methodName = (String)clazz.getField("PB_METHOD_NAME").get(clazz);

                if (!TextUtils.isEmpty(pbPackageName) && !TextUtils.isEmpty(interfaceName) && !TextUtils.isEmpty(methodName)) {
                    // With package "a.b", service "Svc" and method "Get", callee is "a.b.Svc" and
                    // func is "/a.b.Svc/Get".
                    String serviceName = pbPackageName + "." + interfaceName; //serviceName由包名和服务名拼接而成
                    String func = "/" + serviceName + "/" + methodName;
                    pair = new Pair<>(serviceName, func);
                    mServiceInterfaceInfoMap.put(key, pair);
                    return pair;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }
    }

    private static boolean isServiceInterfaceInfoEmpty(String callee, String func) {
        return TextUtils.isEmpty(callee) || TextUtils.isEmpty(func);
    }
}
