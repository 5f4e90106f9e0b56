/*
 * Account info for the WX login type that adds one WX code string to the base account data. The
 * code is carried next to the base fields through Parcel writes, the JSON hook methods, copying,
 * equality and hashing. Every constructor sets login type 1, except the copy constructor when its
 * source is null.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

class VBLoginWXAccountInfo extends VBLoginAccountInfo implements IVBLoginWXAccountInfo {

    private static final String KEY_WX_CODE = "wxCode";

    public static final Parcelable.Creator<VBLoginWXAccountInfo> CREATOR = new Parcelable.Creator<VBLoginWXAccountInfo>() {
        @Override
        public VBLoginWXAccountInfo createFromParcel(Parcel source) {
            return new VBLoginWXAccountInfo(source);
        }

        @Override
        public VBLoginWXAccountInfo[] newArray(int size) {
            return new VBLoginWXAccountInfo[size];
        }
    };

    private String mWXCode = null;

    public VBLoginWXAccountInfo() {
        setLoginType(1);
    }

    public VBLoginWXAccountInfo(VBLoginAccountInfo accountInfo_) {
        // A null source returns early, leaving the base defaults, a null WX code and no login type
        // set here.
        if (accountInfo_ == null) {
            return;
        }
        setData(accountInfo_);
        setLoginType(1);
    }

    public VBLoginWXAccountInfo(Parcel in) {
        // Reads the base fields first and then the code, the same order in which writeToParcel
        // writes them.
        super(in);
        mWXCode = in.readString();
        setLoginType(1);
    }

    @Override
    public boolean equals(Object obj_) {
        if (obj_ == this) {
            return true;
        }
        if (!(obj_ instanceof VBLoginWXAccountInfo)) {
            return false;
        }
        VBLoginWXAccountInfo accountInfo = (VBLoginWXAccountInfo) obj_;
        // Equal only to another WX account whose base fields match and whose codes match under
        // equalString.
        return super.equals(obj_) && equalString(mWXCode, accountInfo.getWXCode());
    }

    @Override
    public String getWXCode() {
        return mWXCode;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = hash * 31 + stringHashCode(getWXCode());
        return hash;
    }

    @Override
    public boolean onFromJSON(JSONObject jsonObject_) {
        if (jsonObject_ == null) {
            return false;
        }
        // A missing key yields optString's default rather than null, so a code that was null when
        // written comes back as that default, because put with a null value drops the key.
        setWXCode(jsonObject_.optString(KEY_WX_CODE));
        return true;
    }

    @Override
    public void onSetData(VBLoginAccountInfo accountInfo_) {
        // Copies the code only from another WX account; other account types leave it unchanged.
        if (accountInfo_ instanceof VBLoginWXAccountInfo) {
            VBLoginWXAccountInfo accountInfo = (VBLoginWXAccountInfo) accountInfo_;
            setWXCode(accountInfo.getWXCode());
        }
    }

    @Override
    public boolean onToJSON(JSONObject jsonObject_) {
        if (jsonObject_ == null) {
            return false;
        }
        try {
            jsonObject_.put(KEY_WX_CODE, getWXCode());
            return true;
        } catch (JSONException e) {
            LoginLog.e("VBLoginAccountInfo", "onToJSON exception:" + e);
            return false;
        }
    }

    public void setWXCode(String wxCode) {
        mWXCode = wxCode;
    }

    @Override
    public String toString() {
        return super.toString()
                + "[wxCode=" + mWXCode + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mWXCode);
    }
}
