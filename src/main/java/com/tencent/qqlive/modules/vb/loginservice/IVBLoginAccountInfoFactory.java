package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;

/**
 * 登录账号信息工厂类
 *
 */
interface IVBLoginAccountInfoFactory<T extends VBLoginAccountInfo> {
    /**
     * 创建 VBLoginAccountInfo
     *
     * @return VBLoginAccountInfo 的子类
     */
    T createAccount();

    /**
     * 通过已经存在的 VBLoginAccountInfo 对象创建
     *
     * @return VBLoginAccountInfo 的子类
     */
    T createAccount(VBLoginAccountInfo oldAccount);

    /**
     * 通过 Parcel 对象创建
     *
     * @param in parcel 对象
     * @return VBLoginAccountInfo 的子类
     */
    T createAccountFromParcel(Parcel in);
}
