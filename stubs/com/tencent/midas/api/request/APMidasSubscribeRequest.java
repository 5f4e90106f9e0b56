// Plain stand-in for the Midas payment SDK (billing): a subscription request.
package com.tencent.midas.api.request;

public class APMidasSubscribeRequest {
    public String offerId;
    public int serviceType;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String serviceCode;
    public String serviceName;
    public String productId;
    public String zoneId;
    public String pfKey;
    public String pf;
    public boolean isCanChange;
    public int resId;
    public String saveValue;
    public String remark;
    public boolean autoPay;
}
