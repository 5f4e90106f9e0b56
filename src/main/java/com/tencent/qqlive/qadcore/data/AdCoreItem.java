/*
 * Carries the jump targets of one ad item: a third-party app to open, an internal target URL,
 * WeChat mini program details and SPA parameters. The item can be passed between Android
 * components as a Parcelable and also declares Serializable. Fields are public and also have plain
 * getters and setters. isOpenAppEnable is the only accessor with logic. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.tencent.qqlive.qadcore.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 广告核心数据基类
 */
public class AdCoreItem implements Parcelable, Serializable {

    // 拉起第三方应用
    public boolean openAppEnable;
    public String openAppScheme;
    public String openAppPackage;
    public String openAppName;

    // 点击后跳转的内部协议目标页
    public String nativeUrl;

    // 拉起微信小程序跳转信息
    public String miniProgramUsername;
    public String miniProgramPath;
    /**
     * Defaults to 0 when never set, and that 0 also survives a parcel round trip.
     */
    public int miniProgramEnv;

    // spa框架参数
    public SpaParams spaParams;

    public int getMiniProgramEnv() {
        return miniProgramEnv;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramUsername() {
        return miniProgramUsername;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public String getOpenAppName() {
        return openAppName;
    }

    public String getOpenAppPackage() {
        return openAppPackage;
    }

    public String getOpenAppScheme() {
        return openAppScheme;
    }

    /**
     * Returns true only when the flag is set and name, scheme and package are all non-empty;
     * TextUtils.isEmpty treats null and "" alike, so openAppEnable true with openAppPackage ""
     * gives false.
     */
    public boolean isOpenAppEnable() {
        if (TextUtils.isEmpty(openAppName) || TextUtils.isEmpty(openAppScheme) || TextUtils.isEmpty(
                openAppPackage)) {
            return false;
        }
        return openAppEnable;
    }

    public void setMiniProgramEnv(int miniProgramEnv) {
        this.miniProgramEnv = miniProgramEnv;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUsername(String miniProgramUsername) {
        this.miniProgramUsername = miniProgramUsername;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public void setOpenAppEnable(boolean openAppEnable) {
        this.openAppEnable = openAppEnable;
    }

    public void setOpenAppName(String openAppName) {
        this.openAppName = openAppName;
    }

    public void setOpenAppPackage(String openAppPackage) {
        this.openAppPackage = openAppPackage;
    }

    public void setOpenAppScheme(String openAppScheme) {
        this.openAppScheme = openAppScheme;
    }

    /**
     * 0 means the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean-per-byte write here, so the flag goes out as byte 1 or 0 and is
        // read back as != 0.
        dest.writeByte(this.openAppEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.openAppScheme);
        dest.writeString(this.openAppPackage);
        dest.writeString(this.openAppName);
        dest.writeString(this.nativeUrl);
        dest.writeString(this.miniProgramUsername);
        dest.writeString(this.miniProgramPath);
        dest.writeInt(this.miniProgramEnv);
        // Written last, so it must also be read last; a null spaParams is written as a null entry
        // and comes back as null.
        dest.writeParcelable(this.spaParams, flags);
    }

    /**
     * Leaves every field at Java defaults: false, 0 and null.
     */
    public AdCoreItem() {
    }

    /**
     * Reads in the exact order writeToParcel wrote; swapping two reads would shift every later
     * value, for example putting the scheme into openAppPackage.
     */
    public AdCoreItem(Parcel in) {
        this.openAppEnable = in.readByte() != 0;
        this.openAppScheme = in.readString();
        this.openAppPackage = in.readString();
        this.openAppName = in.readString();
        this.nativeUrl = in.readString();
        this.miniProgramUsername = in.readString();
        this.miniProgramPath = in.readString();
        this.miniProgramEnv = in.readInt();
        // The SpaParams class loader is passed so the nested Parcelable class can be found while
        // unmarshalling.
        this.spaParams = in.readParcelable(SpaParams.class.getClassLoader());
    }

}
