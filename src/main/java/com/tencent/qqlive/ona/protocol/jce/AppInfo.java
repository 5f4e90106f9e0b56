/*
 * Holds the download, install and launch details of one app as a JCE struct and moves them across
 * the wire by numbered tags. readFrom fills every field from tags 0 through 23 in ascending order,
 * and only tags 0 and 1 are marked required. writeTo emits the same tags in the same order, so a
 * struct written here reads back field for field. A nullable string field left null is skipped on
 * write, while the int and boolean fields are always written. The all-arguments constructor takes
 * its parameters in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
后台下发的app info详情，包括下载和安装信息
 */
public final class AppInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    @Nullable
    public String downloadUrl = "";
    @Nullable
    public String packageName = "";
    @Nullable
    public String name = "";
    @Nullable
    public String iconUrl = "";
    @Nullable
    public String installTips = "";//下载完成状态提示文字
    @Nullable
    public String openTips = "";
    @Nullable
    public String downloadingTips = "";

    @Nullable
    public String bannerColor = "";
    @Nullable
    public String description = "";
    @Nullable
    public String openUrl = "";
    @Nullable
    public String version = "";
    @Nullable
    public String apkSize = "";

    @Nullable
    public String channel = "";

    @Nullable
    public String appId = "";
    public int versionCode = 0;
    @Nullable
    public String baseInfo = "";
    @Nullable
    public String extInfo = "";
    @Nullable
    public String via = "";
    @Nullable
    public String md5 = "";
    @Nullable
    public String lauchAppExtral = "";
    public int installPolicy = 0;//安装后拉起策略
    @Nullable
    public String playGameUrl = "";
    public int appType = 0;//0: 游戏 1: 非游戏类应用
    public boolean needUpdateApk = false; //是否需要更新应用


    public AppInfo() {
    }

    /**
     * Reads each tag into its field in ascending tag order. A missing tag 0 or 1 makes the stream
     * read fail because both are read as required. For the numeric and boolean tags 14, 20, 22 and
     * 23, the current field value is passed in as the fallback for an absent tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        downloadUrl = jceInputStream.readString(0, true);
        packageName = jceInputStream.readString(1, true);
        name = jceInputStream.readString(2, false);
        iconUrl = jceInputStream.readString(3, false);
        installTips = jceInputStream.readString(4, false);
        openTips = jceInputStream.readString(5, false);
        downloadingTips = jceInputStream.readString(6, false);
        bannerColor = jceInputStream.readString(7, false);
        description  = jceInputStream.readString(8, false);
        openUrl = jceInputStream.readString(9, false);
        version = jceInputStream.readString(10, false);
        apkSize = jceInputStream.readString(11, false);
        channel = jceInputStream.readString(12, false);
        appId = jceInputStream.readString(13, false);
        // versionCode is read as an int and, unlike the string tags, keeps its present value (0 on
        // a fresh instance) when the sender omitted tag 14.
        versionCode = jceInputStream.read(versionCode, 14, false);
        baseInfo = jceInputStream.readString(15, false);
        extInfo = jceInputStream.readString(16, false);
        via = jceInputStream.readString(17, false);
        md5 = jceInputStream.readString(18, false);
        lauchAppExtral = jceInputStream.readString(19, false);
        installPolicy = jceInputStream.read(installPolicy, 20, false);
        playGameUrl = jceInputStream.readString(21, false);
        appType = jceInputStream.read(appType, 22, false);
        // needUpdateApk at tag 23 is the highest tag in use; a new field needs tag 24 or above in
        // both readFrom and writeTo so the existing tags keep their meaning.
        needUpdateApk = jceInputStream.read(needUpdateApk, 23, false);

    }

    /**
     * Writes tags in the same ascending order as readFrom. Tags 0 and 1 are written without a null
     * check, and every later nullable string is written only when non-null. For example, an
     * instance with name == null emits tags 0, 1, 3, 4 and so on, and a reader sees tag 2 as
     * absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(downloadUrl, 0);
        jceOutputStream.write(packageName, 1);
        if (name != null) {
            jceOutputStream.write(name, 2);
        }
        if (iconUrl != null) {
            jceOutputStream.write(iconUrl, 3);
        }
        if (installTips != null) {
            jceOutputStream.write(installTips, 4);
        }
        if (openTips != null) {
            jceOutputStream.write(openTips, 5);
        }
        if (downloadingTips != null) {
            jceOutputStream.write(downloadingTips, 6);
        }
        if (bannerColor != null) {
            jceOutputStream.write(bannerColor, 7);
        }
        if (description != null) {
            jceOutputStream.write(description, 8);
        }
        if (openUrl != null) {
            jceOutputStream.write(openUrl, 9);
        }

        if (version != null) {
            jceOutputStream.write(version, 10);
        }
        if (apkSize != null) {
            jceOutputStream.write(apkSize, 11);
        }
        if (channel != null) {
            jceOutputStream.write(channel, 12);
        }
        if (appId != null) {
            jceOutputStream.write(appId, 13);
        }
        // versionCode, installPolicy, appType and needUpdateApk are primitives, so tags 14, 20, 22
        // and 23 are written on every call, zero or false included.
        jceOutputStream.write(versionCode, 14);
        if (baseInfo != null) {
            jceOutputStream.write(baseInfo, 15);
        }
        if (extInfo != null) {
            jceOutputStream.write(extInfo, 16);
        }
        if (via != null) {
            jceOutputStream.write(via, 17);
        }
        if (md5 != null) {
            jceOutputStream.write(md5, 18);
        }
        if (lauchAppExtral != null) {
            jceOutputStream.write(lauchAppExtral, 19);
        }
        jceOutputStream.write(installPolicy, 20);
        if (null != playGameUrl) {
            jceOutputStream.write(playGameUrl, 21);
        }
        jceOutputStream.write(appType, 22);
        jceOutputStream.write(needUpdateApk, 23);
    }

    /**
     * Takes every field in tag order, 0 through 23, and stores each argument as given, so passing
     * null for an optional string means writeTo later leaves that tag out.
     */
    public AppInfo(String downloadUrl, String packageName, String name, String iconUrl, 
                   String installTips, String openTips, String downloadingTips, String bannerColor, 
                   String description, String openUrl, String version, String apkSize, String channel,
                   String appId, int versionCode, String baseInfo, String extInfo, String via, String md5, 
                   String lauchAppExtral, int installPolicy, String playGameUrl, int appType, boolean needUpdateApk) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.name = name;
        this.iconUrl = iconUrl;
        this.installTips = installTips;
        this.openTips = openTips;
        this.downloadingTips = downloadingTips;
        this.bannerColor = bannerColor;
        this.description = description;
        this.openUrl = openUrl;
        this.version = version;
        this.apkSize = apkSize;
        this.channel = channel;
        this.appId = appId;
        this.versionCode = versionCode;
        this.baseInfo = baseInfo;
        this.extInfo = extInfo;
        this.via = via;
        this.md5 = md5;
        this.lauchAppExtral = lauchAppExtral;
        this.installPolicy = installPolicy;
        this.playGameUrl = playGameUrl;
        this.appType = appType;
        this.needUpdateApk = needUpdateApk;
    }

}
