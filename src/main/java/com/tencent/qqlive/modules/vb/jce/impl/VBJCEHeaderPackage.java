/*
 * Turns a VBJCERequest into serialized RequestCommand bytes, and parses ResponseCommand bytes back
 * into head and body. packageRequestHead fills one RequestCommand kept for the life of the
 * instance: addCommonHeader builds the head through VBJCEHeaderConfig and logs it, and addBody
 * attaches the already-serialized request body. addBusiHeader then sets or clears the business
 * head, and jceStructToBytes writes the whole command as JCE with UTF-8 strings. unpackageHeader
 * does the reverse and returns result code 0 with body and head, or -862 if JCE parsing throws.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEAutoFlag;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEContentType;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.ona.protocol.jce.Coordinates;
import com.tencent.qqlive.ona.protocol.jce.ExtentData;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.QUA;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;

class VBJCEHeaderPackage {
    /**
     * Reused across calls: each packageRequestHead overwrites head, body and businessHead, so
     * getRequestHead reflects only the most recent packaging.
     */
    private RequestCommand mRequestCommand = new RequestCommand();
    private String mLogTag;

    public VBJCEHeaderPackage(String logTag) {
        mLogTag = logTag;
    }

    /**
     * A null struct gives null bytes. Otherwise the struct writes itself field by field into a new
     * stream, with strings encoded as UTF-8 through setServerEncoding.
     */
    private byte[] jceStructToBytes(JceStruct jceStruct) {
        if (jceStruct == null) {
            return null;
        }

        JceOutputStream jceOutputStream = new JceOutputStream();
        jceOutputStream.setServerEncoding("utf-8");
        jceStruct.writeTo(jceOutputStream);
        return jceOutputStream.toByteArray();
    }

    /**
     * Logs the request head on one line. Nested LogReport, QUA, Coordinates and bucket info are
     * appended only when non-null, and the safe key is replaced by *** while its type is printed.
     */
    private void logRequestHeader(RequestCommand command) {
        if (command == null) {
            return;
        }

        RequestHead requestHeader = command.head;
        if (requestHeader == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        SafeInfo safeInfo = requestHeader.safeInfo;
        stringBuilder.append("requestId:" + requestHeader.requestId);
        if (safeInfo != null) {
            stringBuilder.append(",[SafeInfo]SafeKey:***");
            stringBuilder.append(",[SafeInfo]type" + safeInfo.type);
        }
        stringBuilder.append(",contentType:" + requestHeader.contentType);
        stringBuilder.append(",appId:" + requestHeader.appId);
        stringBuilder.append(",guid:" + requestHeader.guid);
        stringBuilder.append(",cmdId:" + requestHeader.cmdId);
        stringBuilder.append(",isSupportDolby:" + requestHeader.isSupportDolby);
        stringBuilder.append(",oemPlatform:" + requestHeader.oemPlatform);

        LogReport logReport = requestHeader.logReport;
        if (logReport != null) {
            stringBuilder.append(",isAuto:" + logReport.isAuto);
            stringBuilder.append(",callType:" + logReport.callType);
            stringBuilder.append(",channelId:" + logReport.channelId);
            stringBuilder.append(",extent:" + logReport.extent);
            stringBuilder.append(",from:" + logReport.from);
            stringBuilder.append(",mid:" + logReport.mid);
            stringBuilder.append(",pageId:" + logReport.pageId);
            stringBuilder.append(",pid:" + logReport.pid);
            stringBuilder.append(",refPageId:" + logReport.refPageId);
            stringBuilder.append(",vid:" + logReport.vid);
            stringBuilder.append(",pageStep:" + logReport.pageStep);
        }

        QUA qua = requestHeader.qua;
        if (qua != null) {
            stringBuilder.append(",appSubVersion:" + qua.appSubVersion);
            stringBuilder.append(",channelId:" + qua.channelId);
            stringBuilder.append(",clientKey:" + qua.clientKey);
            stringBuilder.append(",deviceId:" + qua.deviceId);
            stringBuilder.append(",deviceModel:" + qua.deviceModel);
            stringBuilder.append(",extent:" + qua.extent);
            stringBuilder.append(",idfa:" + qua.idfa);
            stringBuilder.append(",imei:" + qua.imei);
            stringBuilder.append(",imsi:" + qua.imsi);
            stringBuilder.append(",mac:" + qua.mac);
            stringBuilder.append(",omgId:" + qua.omgId);
            stringBuilder.append(",platformVersion:" + qua.platformVersion);
            stringBuilder.append(",platform:" + qua.platform);
            stringBuilder.append(",serverid:" + qua.serverid);
            stringBuilder.append(",v4ip:" + qua.v4ip);
            stringBuilder.append(",versionCode:" + qua.versionCode);
            stringBuilder.append(",versionName:" + qua.versionName);
            stringBuilder.append(",areaMode:" + qua.areaMode);

            Coordinates coordinates = qua.coordinates;
            if (coordinates != null) {
                stringBuilder.append(",accuracy:" + coordinates.accuracy);
                stringBuilder.append(",latitude:" + coordinates.latitude);
                stringBuilder.append(",longitude:" + coordinates.longitude);
                stringBuilder.append(",type:" + coordinates.type);
            }

            stringBuilder.append(",countryCode:" + qua.countryCode);
            stringBuilder.append(",densityDpi:" + qua.densityDpi);
            stringBuilder.append(",deviceType:" + qua.deviceType);

            ExtentData extentData = qua.extentData;
            // Both extentData and its bucketInfo must be non-null before bucketId can be read.
            if (extentData != null && extentData.bucketInfo != null) {
                stringBuilder.append(",[ExtentData]bucketId:" + extentData.bucketInfo.bucketId);
            }
            if (qua.extInfo != null) {
                stringBuilder.append(",[QUA]extInfo:" + qua.extInfo.toString());
            }

            stringBuilder.append(",langCode:" + qua.langCode);
            stringBuilder.append(",markerId:" + qua.markerId);
            stringBuilder.append(",mobileISP:" + qua.mobileISP);
            stringBuilder.append(",screenHeight:" + qua.screenHeight);
            stringBuilder.append(",screenWidth:" + qua.screenWidth);
            stringBuilder.append(",networkMode:" + qua.networkMode);
        }


        // Written at info level with the instance's log tag as prefix, so every head that is built
        // is logged.
        logi("common header:" + stringBuilder.toString());
    }

    private void loge(String msg, Exception exception) {
        VBJCELog.e("NXNetwork_JCE_HeaderPackage", mLogTag + msg, exception);
    }

    private void logi(String msg) {
        VBJCELog.i("NXNetwork_JCE_HeaderPackage", mLogTag + msg);
    }

    /**
     * Stores the array reference itself; the bytes are read only when jceStructToBytes serializes
     * the command.
     */
    public void addBody(RequestCommand requestCommand, byte[] mpackRequestBytes) {
        requestCommand.body = mpackRequestBytes;
    }

    /**
     * 添加业务的head到protocol层的RequestCommand
     */
    public void addBusiHeader(RequestCommand mRequestCommand, BusinessHead mBusinessHead) {
        // A null business head clears any business head set by an earlier call on this command.
        if (mBusinessHead == null) {
            mRequestCommand.businessHead = null;
            return;
        }
        mRequestCommand.businessHead = mBusinessHead;
    }

    /**
     * The head is rebuilt from scratch on each call, so nothing from the previous request's head
     * carries over.
     */
    public void addCommonHeader(RequestCommand requestCommand, int requestId, int protocolCmdId, VBJCEAutoFlag autoFlag, VBJCEContentType contentType, SafeInfo safeInfo) {
        RequestHead requestHead = VBJCEHeaderConfig.createCommonRequestHead(requestId, protocolCmdId, autoFlag);
        requestCommand.head = requestHead;
        if (contentType != null) {
            // The wire value is the enum's declaration position, so reordering VBJCEContentType
            // changes what is sent. A null content type keeps the head's default.
            requestHead.contentType = contentType.ordinal();
        }
        // A SafeInfo supplied by the request replaces the one from
        // VBJCEConfig.getSafeInfo(protocolCmdId). Otherwise the config one already set by
        // createCommonRequestHead stays in place.
        if (safeInfo != null) {
            requestCommand.head.safeInfo = safeInfo;
        } else {
            requestCommand.head.safeInfo = requestHead.safeInfo;
        }
        // 打印协议头
        logRequestHeader(requestCommand);
    }

    /**
     * Returns the head of the command last built by packageRequestHead on this instance.
     */
    public RequestHead getRequestHead() {
        return mRequestCommand.head;
    }


    // 组装公共头、body和业务头后序列化为字节
    public byte[] packageRequestHead(int requestId, byte[] mpackRequestBytes, VBJCERequest JCERequest) {
        logi("package request header");
        // mpackRequestBytes is the already-serialized business request. It becomes the command
        // body unchanged, and the returned bytes cover the whole command.
        int protocolCmdId = JCERequest.getCmdId();
        VBJCEAutoFlag flag = JCERequest.getAutoFlag();
        VBJCEContentType contentType = JCERequest.getContentType();
        SafeInfo safeInfo = JCERequest.getSafeInfo();
        addCommonHeader(mRequestCommand, requestId, protocolCmdId, flag, contentType, safeInfo);
        addBody(mRequestCommand, mpackRequestBytes);
        addBusiHeader(mRequestCommand, JCERequest.getBusinessHead());

        return jceStructToBytes(mRequestCommand);
    }

    public VBJCEUnPackageFrameResult unpackageHeader(byte[] responseBytes) {
        logi("unpackage response header");
        VBJCEUnPackageFrameResult unpackageResult = new VBJCEUnPackageFrameResult();

        //解protocol header
        ResponseCommand command = new ResponseCommand();
        // Any exception while reading, such as from truncated or malformed bytes, is caught and
        // reported as -862 with no body or head set.
        try {
            JceInputStream inputStream = new JceInputStream(responseBytes);
            // UTF-8 here mirrors setServerEncoding in jceStructToBytes, so request and response
            // strings are decoded the same way.
            inputStream.setServerEncoding("utf-8");
            command.readFrom(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            loge("unpackage response header error:", e);
            unpackageResult.setResultCode(-862);
            return unpackageResult;
        }

        // On success the body bytes are handed back unparsed, alongside the head, for the caller
        // to decode into the business response.
        unpackageResult.setResultCode(0);
        //jce body bytes
        unpackageResult.setResponseBytes(command.body);
        unpackageResult.setResponseHeader(command.head);
        return unpackageResult;
    }
}
