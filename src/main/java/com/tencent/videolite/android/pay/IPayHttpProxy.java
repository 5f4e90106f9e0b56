/*
 * Interface for sending a JCE request to a listener and cancelling it by its int handle; it is
 * Serializable.
 */
package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;

import java.io.Serializable;

public interface IPayHttpProxy extends Serializable {

    //请求
    int sendJceRequest(JceStruct jceStruct, ProtocolRequestListener callback);

    void cancelRequest(int handler);
}
