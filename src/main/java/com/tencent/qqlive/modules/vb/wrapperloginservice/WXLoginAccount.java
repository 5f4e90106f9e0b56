/*
 * Models the WX login account: the base account fields plus a wxCode, with login type 1. An
 * instance is built empty, copied from another account info through copyFrom and onCopied, filled
 * from JSON in parseExtra, or rebuilt from a Parcel through CREATOR. writeToParcel appends wxCode
 * after the base fields, and the Parcel constructor reads it back in that position.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBWXAccountInfo;

import org.json.JSONObject;

/**
 * wx登录帐号信息
 *
 */
class WXLoginAccount extends AccountParcel implements IVBWXAccountInfo {

    private String wxCode = null;

    public WXLoginAccount() {
        this.setLoginType(1);
    }


    protected WXLoginAccount(Parcel in) {
        super(in);
        this.wxCode = in.readString();
        // The login type is set after super(in) reads the parcel, so a rebuilt instance is type 1
        // whatever the parcel held.
        this.setLoginType(1);
    }


    public WXLoginAccount(IVBAccountInfo base) {
        // A null base returns before setLoginType, leaving the base class's default login type.
        if (base == null) {
            return;
        }

        copyFrom(base);
        this.setLoginType(1);
    }

    /**
     * Copy the WX fields from the given account information
     */
    @Override
    protected void onCopied(IVBAccountInfo base) {
        // With a non-WX source, wxCode stays null.
        if (!(base instanceof IVBWXAccountInfo)) {
            return;
        }

        IVBWXAccountInfo other = (IVBWXAccountInfo) base;
        this.setWxCode(other.getWXCode());
    }


    @Override
    public String getWXCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    @Override
    public boolean parseExtra(JSONObject json) {
        if (json == null) {
            return false;
        }

        // A missing wxCode key gives optString's default rather than an exception.
        setWxCode(json.optString("wxCode"));
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(wxCode);
    }


    public static final Parcelable.Creator<WXLoginAccount> CREATOR = new Parcelable.Creator<WXLoginAccount>() {
        @Override
        public WXLoginAccount createFromParcel(Parcel source) {
            return new WXLoginAccount(source);
        }

        @Override
        public WXLoginAccount[] newArray(int size) {
            return new WXLoginAccount[size];
        }
    };

    @Override
    public String toString() {
        return super.toString() + "[wxCode=" + wxCode + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WXLoginAccount)) {
            return false;
        }
        WXLoginAccount other = (WXLoginAccount) obj;
        return super.equals(other) &&
                isEqualString(wxCode, other.getWXCode());
    }

    @Override
    public int hashCode() {
        int h = super.hashCode();
        // Hashes the same fields that equals compares, so equal accounts get equal hashes.
        h = h * 31 + hashOf(getWXCode());
        return h;
    }

}
