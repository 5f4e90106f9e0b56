/*
 * Contract for device details that PlatformInfoServiceWrapper forwards to once initialized:
 * identifiers, tickets, model, manufacturer, type and screen metrics.
 */
package com.tencent.submarine.basic.basicapi.platforminfo;

public interface IVBPlatformInfoDeviceInfo {

    String getCacheIMSI();

    int getDensityDpi();

    String getDeviceId();

    String getDeviceModel();

    int getDeviceType();

    String getIMEI();

    String getIMSI();

    String getManufacturer();

    String getOAIDTicket();

    String getOpenIdTicket();

    int getScreenHeight();

    int getScreenWidth();

    String getTuringTicket();

}
