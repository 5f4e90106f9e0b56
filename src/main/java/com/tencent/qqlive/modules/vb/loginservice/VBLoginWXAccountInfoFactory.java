/*
 * Factory that makes WX account info objects, either empty, copied from a general account info (a
 * null source skips copying), or restored from a Parcel, with each call returning a new instance.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;

class VBLoginWXAccountInfoFactory implements IVBLoginAccountInfoFactory<VBLoginWXAccountInfo> {
    public VBLoginWXAccountInfoFactory() {
    }

    @Override
    public VBLoginWXAccountInfo createAccount() {
        return new VBLoginWXAccountInfo();
    }

    @Override
    public VBLoginWXAccountInfo createAccount(VBLoginAccountInfo account_) {
        return new VBLoginWXAccountInfo(account_);
    }

    @Override
    public VBLoginWXAccountInfo createAccountFromParcel(Parcel source_) {
        return new VBLoginWXAccountInfo(source_);
    }
}
