/*
 * Abstract service whose subclasses supply two JceStruct-typed request proxies through
 * getRequestProxy and getAdRequestProxy.
 */
package com.tencent.qqlive.bridge.service;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;


public abstract class QAdRequestProxyServiceBase extends QADServiceBase {
    public abstract IQAdRequestProxy<JceStruct> getRequestProxy();

    public abstract IQAdRequestProxy<JceStruct> getAdRequestProxy();
}
