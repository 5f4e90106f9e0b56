/*
 * Contract that JceHttpPostTask uses to build JCE requests and name their responses:
 * createCommand, encodeBody and isCmdAllowed feed packaging, getCmdName and setResponseStruct
 * serve parsing, and getServantName supplies a url when none is set.
 */
package com.tencent.videolite.android.business.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;

import java.util.Map;

public interface JceImpl {

    long getUin();

    RequestCommand createCommand(Object arg);

    String getServantName();

    byte getTerminalType();

    /**
     * The command's name: the encodeBody prefix, this name and "Response" form the response class.
     */
    String getCmdName(int cmdId);

    String encodeBody(Object arg) throws HttpPackageRequestException;

    boolean isCmdAllowed(int cmdId);

    void setResponseStruct(JceStruct responseBody);

    void setTransInfo(Map<String, String> transInfo);

    String getCmdKey(Object arg);

    int getAppId();

    int getClientVersion();
}
