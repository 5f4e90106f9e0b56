/*
 * Carries the result of an upgrade check: whether an update exists and whether it is forced, the
 * red-dot and dialog flags, the version code and name, the description, the package URL, the hash,
 * the file and apk names, an update count and an auto-mode flag. Setters and getters only copy
 * fields. Because the class implements Parcelable, writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR rebuilds an instance from a Parcel.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 升级对象
 */
public class VBUpdateInfo implements Parcelable {
    private boolean mHasUpdate; // 是否有升级
    private boolean mNeedShowRedDot; // 是否显示小红点
    private boolean mIsForceUpdate; // 是否是强制升级
    private int mVersionCode; // 版本号
    private String mUpdateDescription; // 升级描述
    private String mApkUrl; // 包的url
    private String mVersionName; // 版本名称
    private String mApkName; // 包名
    private String mPackageHash;     // 包的hash
    private boolean mNeedShowDialog;
    private boolean mIsAutoMode;
    private int mUpdateCount;
    private String mFileName;

    /**
     * Leaves every flag false, both counts at 0 and every string null until the setters run.
     */
    public VBUpdateInfo() {
    }

    public boolean hasUpdate() {
        return mHasUpdate;
    }

    public boolean needShowRedDot() {
        return mNeedShowRedDot;
    }

    public void setHasUpdate(boolean mHasUpdate) {
        this.mHasUpdate = mHasUpdate;
    }

    public void setNeedShowRedDot(boolean mNeedShowRedDot) {
        this.mNeedShowRedDot = mNeedShowRedDot;
    }

    public boolean isForceUpdate() {
        return mIsForceUpdate;
    }

    public void setIsForceUpdate(boolean mIsForceUpdate) {
        this.mIsForceUpdate = mIsForceUpdate;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public void setApkUrl(String mApkUrl) {
        this.mApkUrl = mApkUrl;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setPackageHash(String mPackageHash) {
        this.mPackageHash = mPackageHash;
    }

    public String getPackageHash() {
        return mPackageHash;
    }

    public String getUpdateDescription() {
        return mUpdateDescription;
    }

    public void setUpdateDescription(String mUpdateDescription) {
        this.mUpdateDescription = mUpdateDescription;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public boolean getIsNeedShowDialog() {
        return mNeedShowDialog;
    }

    public void setNeedShowDialog(boolean mNeedShowDialog) {
        this.mNeedShowDialog = mNeedShowDialog;
    }

    public void setUpdateCount(int mUpdateCount) {
        this.mUpdateCount = mUpdateCount;
    }

    public int getUpdateCount() {
        return mUpdateCount;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setIsAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
    }

    public boolean getIsAutoMode() {
        return mIsAutoMode;
    }

    /**
     * Log text covers only the fields named here; package hash, update count, file name and apk
     * name never appear in it.
     */
    @Override
    public String toString() {
        return "VBUpdateInfo{" + "mHasUpdate=" + mHasUpdate
                + ", mNeedShowRedDot=" + mNeedShowRedDot
                + ", mVersionCode=" + mVersionCode
                + ", mIsForceUpdate=" + mIsForceUpdate
                + ", mApkUrl='" + mApkUrl + '\''
                + ", mVersionName='" + mVersionName + '\''
                + ", mNeedShowDialog=" + mNeedShowDialog
                + ", mUpdateDescription='" + mUpdateDescription + '\''
                + ", mIsAutoMode=" + mIsAutoMode
                + '}';
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true and 0 for false; the field order from here
        // on is the layout the Parcel constructor reads back.
        dest.writeByte(this.mHasUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mNeedShowRedDot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mVersionCode);
        dest.writeByte(this.mIsForceUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUpdateDescription);
        dest.writeString(this.mApkUrl);
        dest.writeString(this.mVersionName);
        dest.writeByte(this.mNeedShowDialog ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPackageHash);
        dest.writeInt(this.mUpdateCount);
        dest.writeString(this.mFileName);
        // mApkName follows mFileName here even though its getter and setter sit lower in the
        // class; the reader must keep the same position.
        dest.writeString(this.mApkName);
        dest.writeByte(this.mIsAutoMode ? (byte) 1 : (byte) 0);
    }



    public String getApkName() {
        return mApkName;
    }

    public void setApkName(String apkName) {
        this.mApkName = apkName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be appended at
     * the same position in both methods, since any mismatch shifts every later read; for example,
     * reading mUpdateCount before mPackageHash would consume the hash string's bytes as an int.
     */
    public VBUpdateInfo(Parcel in) {
        // Any nonzero byte counts as true, so the 1/0 encoding round-trips.
        this.mHasUpdate = in.readByte() != 0;
        this.mNeedShowRedDot = in.readByte() != 0;
        this.mVersionCode = in.readInt();
        this.mIsForceUpdate = in.readByte() != 0;
        this.mUpdateDescription = in.readString();
        this.mApkUrl = in.readString();
        this.mVersionName = in.readString();
        this.mNeedShowDialog = in.readByte() != 0;
        this.mPackageHash = in.readString();
        this.mUpdateCount = in.readInt();
        this.mFileName = in.readString();
        this.mApkName = in.readString();
        this.mIsAutoMode = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<VBUpdateInfo> CREATOR = new Creator<VBUpdateInfo>() {
        @Override
        public VBUpdateInfo createFromParcel(Parcel source) {
            return new VBUpdateInfo(source);
        }

        @Override
        public VBUpdateInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new VBUpdateInfo[size];
        }
    };
}
