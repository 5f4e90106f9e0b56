/*
 * Factory that builds QQ account info objects for the login service, either empty, copied from a
 * general account info, or restored from a Parcel, with each call returning a new instance.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;

class VBLoginQQAccountInfoFactory implements IVBLoginAccountInfoFactory<VBLoginQQAccountInfo> {
    public VBLoginQQAccountInfoFactory() {
    }

    @Override
    public VBLoginQQAccountInfo createAccount() {
        return new VBLoginQQAccountInfo();
    }

    @Override
    public VBLoginQQAccountInfo createAccount(VBLoginAccountInfo account_) {
        return new VBLoginQQAccountInfo(account_);
    }

    @Override
    public VBLoginQQAccountInfo createAccountFromParcel(Parcel source_) {
        return new VBLoginQQAccountInfo(source_);
    }

}
