package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;

import java.io.Serializable;

/**
 * A null callback is allowed; PayHttpProxy then sends the request without reporting back.
 */
public interface IPayHttpProxy extends Serializable {

    //请求
    int sendJceRequest(JceStruct jceStruct, com.tencent.videolite.android.pay.a.d callback);

    void cancelRequest(int handler);
}
