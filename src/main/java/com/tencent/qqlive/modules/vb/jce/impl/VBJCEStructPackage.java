/*
 * Converts JCE structs to and from bytes for a request. The request struct is serialized with
 * UTF-8 server encoding, and the response is decoded into a new instance of a class derived from
 * the request's class name. unpackageDataBytes reports failure through a result object carrying a
 * code and a throwable rather than by throwing. The log tag given at construction is prefixed to
 * every log message so that output from different requests can be told apart.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JceStruct 与byte[]之间的转换打包
 * @param <R> 请求 JceStruct
 * @param <T> 响应 JceStruct
 */
class VBJCEStructPackage<R extends JceStruct, T extends JceStruct> {

    private String mLogTag;

    public VBJCEStructPackage(String logTag) {
        mLogTag = logTag;
    }

    private void loge(String msg) {
        VBJCELog.e("NXNetwork_JCE_StructPackage", mLogTag + msg);
    }

    private void loge(String msg, Exception e) {
        VBJCELog.e("NXNetwork_JCE_StructPackage", mLogTag + msg, e);
    }

    private void logi(String msg) {
        VBJCELog.i("NXNetwork_JCE_StructPackage", mLogTag + msg);
    }

    /**
     * A name from the converter table wins; otherwise the last seven characters, the length of
     * "Request", are dropped and "Response" is appended, so a.b.GetUserRequest becomes
     * a.b.GetUserResponse.
     */
    public T createResponseJceStruct(R requestStruct) {

        if (requestStruct == null) {
            return null;
        }

        String requestClassName = requestStruct.getClass().getName();
        String convertedClassName = VBJCECmdConverter.getResponseClassName(requestClassName);

        if (!TextUtils.isEmpty(convertedClassName)) {
            logi("find response class name from converter list :" + convertedClassName);
            requestClassName = convertedClassName;
        }
        else {
            // 默认策略：将类名末尾的 "Request" 替换为 "Response"
            String defaultClassName = requestClassName.substring(0, requestClassName.length() - "Request".length()) + "Response";
            logi("find response class name from default strategy :" + defaultClassName);
            requestClassName = defaultClassName;
        }

        T responseJceStruct = null;
        try {
            // The class must load and have an accessible no-argument constructor; any exception is
            // caught and null is returned, which unpackageDataBytes turns into ERR_RESPONSE.
            Class<?> clazz = Class.forName(requestClassName);
            responseJceStruct = (T) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            loge("create response object fail ", e);
        }

        return responseJceStruct;
    }


    /**
     * A null struct gives null bytes.
     */
    public byte[] getStructDateBytes(R requestStruct) {
        if (requestStruct == null) {
            return null;
        }

        logi("JceStruct --> byte[]");
        JceOutputStream jos = new JceOutputStream();
        // UTF-8 for string fields, matching the encoding set on the decode side.
        jos.setServerEncoding("utf-8");
        requestStruct.writeTo(jos);
        return jos.toByteArray();
    }

    /**
     * Checks run in a fixed order: empty data yields ERR_RESPONSE_EMPTY before any class lookup, a
     * missing response class yields ERR_RESPONSE, and a decode error yields ERR_RESPONSE with the
     * cause attached; CODE_OK is set only after a full decode.
     */
    public VBJCEUnPackageStructResult<T> unpackageDataBytes(R requestStruct, byte[] data) {
        VBJCEUnPackageStructResult<T> result = new VBJCEUnPackageStructResult<T>();
        logi("byte[] --> JceStruct");
        if (data == null || data.length == 0) {
            loge("byte[] --> JCE Struct,Response byte[] is empty");
            result.setResultCode(VBJCEResultCode.ERR_RESPONSE_EMPTY);
            result.setThrowable(new RuntimeException("byte[] --> JCE Struct,Response byte[] is empty"));
            return result;
        }

        T responseStruct = createResponseJceStruct(requestStruct);
        if (responseStruct == null) {
            loge("byte[] --> JCE Struct,Response Jce Struct Class not found");
            result.setResultCode(VBJCEResultCode.ERR_RESPONSE);
            result.setThrowable(new RuntimeException("byte[] --> JCE Struct,Response Jce Struct Class not found"));
            return result;
        }

        try {
            JceInputStream jis = new JceInputStream(data);
            jis.setServerEncoding("utf-8");
            responseStruct.readFrom(jis);
            result.setResponse(responseStruct);
        } catch (Throwable e) {
            loge("byte[] --> JCE Struct, convert from response error" );
            result.setResultCode(VBJCEResultCode.ERR_RESPONSE);
            result.setThrowable(new RuntimeException("byte[] --> JCE Struct, convert from response error", e));
            return result;
        }

        result.setResultCode(VBJCEResultCode.CODE_OK);
        return result;
    }
}
