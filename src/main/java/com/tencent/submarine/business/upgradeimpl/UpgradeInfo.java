/*
 * Holds the result of one update check as public fields that RaftUpgradeManager fills directly,
 * plus a status set afterwards. The fields are exposed through the IUpgradeInfo getters and can
 * travel through a Parcel. The Parcel constructor reads back exactly the fields writeToParcel
 * writes, in the same order.
 */
package com.tencent.submarine.business.upgradeimpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo;
import com.tencent.submarine.business.upgradeimpl.upgrade.constants.UpgradeStatus;

public class UpgradeInfo implements IUpgradeInfo, Parcelable {
    // 最新版本的名称
    public String newVersionName;
    // 最新版本的VersionCode
    public int newVersionCode;
    // 是否是新版本
    public boolean hasNewVersion;
    // 是否需要强制更新
    public boolean isForceUpgrade;
    // 更新描述
    public String upgradeDescription;
    // 安装包下载地址
    public String downloadUrl;
    // apk大小
    public long size;
    // 安装包MD5
    public String md5;
    // 包名称
    public String fileName;
    // 安装包名称
    public String apkName;

    /**
     * Chosen by RaftUpgradeManager after the check; UpgradeResultHandler uses it to decide whether
     * a dialog is shown.
     */
    public UpgradeStatus upgradeStatus;

    public UpgradeInfo() {
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int getNewVersionCode() {
        return newVersionCode;
    }

    @Override
    public String getNewVersionName() {
        return newVersionName;
    }

    @Override
    public String getUpgradeDesc() {
        return upgradeDescription;
    }

    @Override
    public UpgradeStatus getUpgradeStatus() {
        return upgradeStatus;
    }

    @Override
    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    @Override
    public boolean isForceUpdate() {
        return isForceUpgrade;
    }

    @Override
    public void setUpgradeStatus(UpgradeStatus upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }


    @Override
    public String toString() {
        // Lists every field, status included, for logging.
        return "UpgradeInfo{"
                + "newVersionName='" + newVersionName + '\''
                + ", newVersionCode=" + newVersionCode
                + ", hasNewVersion=" + hasNewVersion
                + ", isForceUpgrade=" + isForceUpgrade
                + ", upgradeDescription='" + upgradeDescription + '\''
                + ", downloadUrl='" + downloadUrl + '\''
                + ", size=" + size
                + ", md5='" + md5 + '\''
                + ", fileName='" + fileName + '\''
                + ", apkName='" + apkName + '\''
                + ", upgradeStatus=" + upgradeStatus
                + '}';
    }

    /**
     * Reads in the same order writeToParcel writes: name, code, two flag bytes, description, URL,
     * size, hash, file name, apk name. upgradeStatus is not among them, so it stays null here.
     */
    public UpgradeInfo(Parcel in) {
        newVersionName = in.readString();
        newVersionCode = in.readInt();
        // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads back as true.
        hasNewVersion = in.readByte() != 0;
        isForceUpgrade = in.readByte() != 0;
        upgradeDescription = in.readString();
        downloadUrl = in.readString();
        size = in.readLong();
        md5 = in.readString();
        fileName = in.readString();
        apkName = in.readString();
    }

    /**
     * Required by Parcelable so that a Parcel can rebuild instances and arrays of this type.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(newVersionName);
        parcel.writeInt(newVersionCode);
        parcel.writeByte((byte) (hasNewVersion ? 1 : 0));
        parcel.writeByte((byte) (isForceUpgrade ? 1 : 0));
        parcel.writeString(upgradeDescription);
        parcel.writeString(downloadUrl);
        parcel.writeLong(size);
        parcel.writeString(md5);
        parcel.writeString(fileName);
        parcel.writeString(apkName);
    }

}
