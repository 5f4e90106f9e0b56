/*
 * Contract for the pay module: start the service client, register VIP info listeners, forward
 * messages to the service, read VIP and ticket state, ask for a VIP refresh after paying, and
 * launch a Midas subscribe payment.
 */
package com.tencent.qqlive.pay;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlive.pay.metadata.VipUserInfo;

public interface PayApi {

    void init();

    void addListener(VipInfoListener listener);

    void removeListener(VipInfoListener listener);

    void onMessage(int msgId, Bundle data);

    boolean isVip();

    VipUserInfo getVipUserInfo();

    int getTicket();

    void requestVipInfo(String uin);

    void refreshVipUserInfoWhenPay(String uin);

    void pay(Activity activity, APMidasSubscribeRequest midasRequest, IAPMidasPayCallBack callBack);

}
