/*
 * Keeps the module-update configuration for one app: device and app details collected by
 * initLocalInfo, per-module records in moduleRecords, and a LocalConfigDesc that is read from and
 * written to a file with Java serialization. loadConfigFile replaces configDesc with the
 * deserialized object, or sets it to null on failure; that null then makes updateConfigFileInfo
 * return 2 and checkConfigVersion return 287. updateConfigFileInfo reads the app, build, SDK and
 * module-directory values from deviceInfo, so these must be set before it runs, and the module
 * must already sit in moduleRecords. It then stamps version data into configDesc and saves it
 * through writeConfigFile. checkConfigVersion compares a loaded configDesc against the current
 * deviceInfo to decide whether the saved state still matches this app.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LocalConfigManager {
    private static final String FILE_NAME = "LoadConfig.java";
    private static final String TAG = "ModuleUpdate";

    private Context context;
    /**
     * Set to true only at the very end of initLocalInfo, so device details are collected once per
     * instance.
     */
    private boolean initialized = false;

    public ModuleReportParams deviceInfo;// 静态信息
    public LocalConfigDesc configDesc;// 从本地fileDesc.dat文件里读取的更新信息或者是写文件之前的缓存
    public Map<String, LocalInfoRecord> moduleRecords;//动态信息存放

    /**
     * All three holders start empty but non-null; configDesc is replaced by loadConfigFile, which
     * may leave it null.
     */
    public LocalConfigManager() {
        deviceInfo = new ModuleReportParams();
        configDesc = new LocalConfigDesc();
        moduleRecords = new HashMap<>();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 从指定路径读保存的配置文件返回解析结果
     *
     * @param configFilePath 记录模块更新配置信息的文件路径
     * @return 0:成功 262:读取对象失败 263:参数错误 264:数据流损坏 265:文件不存在 266:关闭文件出现异常 267:找不到类异常
     */
    public synchronized int loadConfigFile(String configFilePath) {
        if (TextUtils.isEmpty(configFilePath)) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "config file path is null");
            return 263;
        }
        // Stays 266 unless the finally block closes the stream without error; a read failure has
        // already returned its own code from a catch, and the finally block, having no return,
        // cannot change that.
        int ret = 266;
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(configFilePath);
            ois = new ObjectInputStream(
                    new BufferedInputStream(fis));
            // 读取对象，返回值为Object类型
            configDesc = (LocalConfigDesc) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
            configDesc = null;
            return 264;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            configDesc = null;
            return 265;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            configDesc = null;
            return 267;
        } catch (IOException e) {
            e.printStackTrace();
            configDesc = null;
            return 262;
        } catch (Throwable e) {
            configDesc = null;
            return 262;
        } finally {
            try {
                // Closing the ObjectInputStream also closes the buffered and file streams beneath
                // it, so fis is closed directly only when the ObjectInputStream was never built,
                // for example when a bad stream header made its constructor throw.
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
                UpdateLogger.log(FILE_NAME, 0, 4, TAG,
                        "ReadConfigFile():read config file success path:" + configFilePath);
                ret = 0;
            } catch (IOException e) {
                e.printStackTrace();
                configDesc = null;
            } catch (Throwable e) {
                configDesc = null;
            }
        }
        // 读取成功但关闭文件失败时返回266
        return ret;
    }

    /**
     * 把需要保存的配置信息写到指定路径
     *
     * @param configFilePath 记录模块更新配置信息的文件路径
     * @return 0:成功 271:删除文件失败 284:写对象失败 263:参数错误
     */
    public synchronized int writeConfigFile(String configFilePath) {
        if (TextUtils.isEmpty(configFilePath)) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "config file path is null");
            return 263;
        }
        // Only an existing regular file is removed first; if a directory sits at the path it is
        // left alone, opening the output stream then fails and 263 is returned.
        File file = new File(configFilePath);
        if (file.exists() && file.isFile()) {
            try {
                file.delete();
                UpdateLogger.log(FILE_NAME, 0, 4, TAG,
                        "WriteConfigFile(): \u5220\u9664\u539f\u6765\u7684\u914d\u7f6e\u6587\u4ef6" + configFilePath);
            } catch (Exception exception) {
                // Reached only if delete throws, for example a SecurityException.
                return 271;
            }
        }

        ObjectOutputStream obs = null;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(configFilePath);
            obs = new ObjectOutputStream(fout);
            // Serializes whatever configDesc currently holds, so callers fill it before calling; a
            // null configDesc is written as a null reference.
            obs.writeObject(configDesc);
            obs.flush();
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "WriteConfigFile():write config file success");
            return 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            UpdateLogger.log(FILE_NAME, 0, 4, TAG,
                    "WriteConfigFile():config file path Invalid, path:"
                            + configFilePath);
            return 263;
        } catch (Exception e) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG,
                    "WriteConfigFile():write config file failed, path:"
                            + configFilePath);
            e.printStackTrace();
            return 284;
        } finally {
            // Closing obs already closes fout, and closing a FileOutputStream a second time has no
            // effect, so both closes are harmless.
            if (obs != null) {
                try {
                    obs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把模块的文件配置信息保存到本地持久化端
     *
     * @param application_id      模块名
     * @param module_size         模块大小
     * @param application_version 版本号
     * @param md5                 md5
     * @return 0：成功 2：入参错误 281：文件信息不存在 283：模块不存在 其他：写配置文件失败
     */
    public int updateConfigFileInfo(String application_id, int module_size, String application_version,
                                    String md5) {
        int ret = 2;
        // configDesc is null after a failed loadConfigFile, so nothing can be saved until a load
        // succeeds or configDesc is assigned again.
        if (TextUtils.isEmpty(application_id) || TextUtils.isEmpty(application_version) || TextUtils.isEmpty(md5) || configDesc == null) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "config file path is null");
            return ret;
        }
        configDesc.setAppVersionString(deviceInfo.getAppVersion());
        configDesc.setAppBuildString(deviceInfo.getAppBuild());
        configDesc.setsDKVersionString(deviceInfo.getSdkVersion());
        configDesc.setModuleDirectoryString(deviceInfo.getModuleDirectory());
        // This literal must match the one checkConfigVersion compares against; a saved file
        // carrying any other value fails that check with 291.
        configDesc.setDatFileVersionString("1.0.0.19");

        LocalInfoRecord localInfoRecord = getModuleRecords().get(application_id);
        if (localInfoRecord == null) {
            //not exist
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "UpdateConfigFileInfo():module not exist, erro:283");
            return 283;
        }

        // The record is changed in place before the file map is checked, so a 281 return still
        // leaves these new values in moduleRecords.
        localInfoRecord.setModuleSize(module_size);
        localInfoRecord.setModuleVersionString(application_version);
        localInfoRecord.setModuleMD5String(md5);
        // Example: id "player" with version "2.1" gives "player_2.1".
        localInfoRecord.setRelativePathString(application_id + "_" + application_version);
        localInfoRecord.setIsUpdateOver(true);

        Map<String, LocalFileInfo> fileInfos = localInfoRecord.getFileInfosMap();

        if (fileInfos == null || !(fileInfos.size() > 0)) {
            //file not exist
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "UpdateConfigFileInfo():file not exist, erro:281");
            return 281;
        }

        // Each file entry of the module is stamped with the module version, overwriting any
        // per-file version it had.
        for (String fileName : fileInfos.keySet()) {
            LocalFileInfo localFileInfo = fileInfos.get(fileName);
            localFileInfo.setFileVersionString(application_version);
            fileInfos.put(fileName, localFileInfo);
        }
        localInfoRecord.setFileInfosMap(fileInfos);

        // This is the same object fetched above, so moduleRecords and the configDesc map end up
        // sharing one record instance.
        getModuleRecords().put(application_id, localInfoRecord);

        configDesc.getModuleDescMap().put(application_id, localInfoRecord);
        String fileDatName = BundleUtil.getConfigFilePrefix(context);
        // With prefix "abc" the name is "abc_fileDesc.dat"; with an empty prefix it is plain
        // "fileDesc.dat".
        String fileDatNameTemp = (TextUtils.isEmpty(fileDatName) ? "fileDesc.dat" : (fileDatName + "_" + "fileDesc.dat"));

        UpdateLogger.log(FILE_NAME, 0, 4, TAG, "UpdateConfigFileInfo configFileName\uff1a" + fileDatNameTemp);
        // The name is appended to the module directory with no separator, so that directory string
        // must end with one for the file to land inside it.
        ret = writeConfigFile(deviceInfo.getModuleDirectory() + fileDatNameTemp);
        if (ret != 0) {
            // One retry on any nonzero code; the second result is returned as is, including 263
            // for an empty path.
            ret = writeConfigFile(deviceInfo.getModuleDirectory() + fileDatNameTemp);
        }
        return ret;
    }

    /**
     * 检查配置信息
     *
     * @return 0:成功 287:读取配置信息为空 288:app版本不一致 289:app build不一致 290:sdk版本不一致 291:文件版本不一致 304:校验过程出现异常
     */
    public int checkConfigVersion() {
        int ret;
        try {
            if (configDesc == null) {//第一次更新 返回的ret
                ret = 287;
                return ret;
            } else {
                // Checks run in a fixed order and the first mismatch decides the code: a file with
                // another dat version reports 291 even if the app version changed too.
                if (!configDesc.getDatFileVersionString().equals("1.0.0.19")) {
                    ret = 291;
                } else if (!(configDesc.getAppVersionString().equals(deviceInfo.getAppVersion()))) {
                    ret = 288;
                } else if (!(configDesc.getAppBuildString().equals(deviceInfo.getAppBuild()))) {
                    ret = 289;
                } else if (!(configDesc.getsDKVersionString().equals(deviceInfo.getSdkVersion()))) {
                    ret = 290;
                } else {
                    ret = 0;
                }
                return ret;
            }
        } catch (Exception e) {
            ret = 304;
            return ret;
        }
    }

    /**
     * Drops the entry only from configDesc's map; moduleRecords keeps it and nothing is written,
     * so the removal reaches the file only through a later writeConfigFile.
     */
    public void removeModule(String moduleName) {
        if (configDesc == null) {
            return;
        }
        Map<String, LocalInfoRecord> localInfoRecords = configDesc
                .getModuleDescMap();
        if (localInfoRecords.isEmpty()) {
            return;
        }
        UpdateLogger.log(FILE_NAME, 0, 4, TAG, "\u5220\u9664\u6a21\u5757\uff1a" + moduleName);
        localInfoRecords.remove(moduleName);
    }

    public LocalConfigDesc getConfigDesc() {
        return configDesc;
    }

    public ModuleReportParams getDeviceInfo() {
        return deviceInfo;
    }

    public Map<String, LocalInfoRecord> getModuleRecords() {
        return moduleRecords;
    }

    /**
     * 初始化静态信息
     */
    public void initLocalInfo() {
        try {
            // Because initialized is set only after every step below, a call that throws partway
            // leaves it false and the next call starts again from the top.
            if (initialized) {
                return;
            }
            // Without a context, device id, network type, MAC address and Android id stay unset
            // while the remaining fields still fill in.
            if (null != context) {
                getDeviceInfo().setDeviceId(DeviceUtils.getDeviceId(context));
                getDeviceInfo().setNetworkType(String.valueOf(DeviceUtils.getNetworkType(context)));
            }
            String model = android.os.Build.MODEL;
            String eModle;
            // On failure the model falls back to a fixed marker string instead of the raw
            // Build.MODEL.
            try {
                eModle = URLEncoder.encode(model.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                eModle = "encodeErr";
                e.printStackTrace();
            } catch (Throwable e) {
                eModle = "unKnownException";
                e.printStackTrace();
            }
            getDeviceInfo().setOsType("2");
            getDeviceInfo().setOsApiLevel(String.valueOf(Build.VERSION.SDK_INT));
            getDeviceInfo().setDeviceType("12");
            getDeviceInfo().setSdkVersion(VersionInfo2.getSdkVersion());
            getDeviceInfo().setDeviceModel(eModle);
            getDeviceInfo().setSdkType("1");
            getDeviceInfo().setAppId(VersionInfo2.getChannelId());
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "APPID\uff1a" + VersionInfo2.getChannelId());
            getDeviceInfo().setAppVersionName(AppInfo.getAppVersionName());
            if (null != context) {
                getDeviceInfo().setMacAddress(DeviceUtils.getMacAddress(context));
                getDeviceInfo().setAndroidId(DeviceUtils.getAndroidId(context));
            }
            getDeviceInfo().setCpuArch(String.valueOf(DeviceUtils.getCpuArch()));
            // Example: a reported frequency of 1800000 is stored as "1800".
            getDeviceInfo().setCpuFrequency(String.valueOf(DeviceUtils.getCpuFrequency() / 1000));
            getDeviceInfo().setCpuCoreCount(String.valueOf(DeviceUtils.getCpuCoreCount()));
            getDeviceInfo().setRandom(String.valueOf(Math.random()));
            // Same encoding as eModle but with no fallback: if encoding fails, model stays unset.
            try {
                getDeviceInfo().setModel(URLEncoder.encode(Build.MODEL, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            getDeviceInfo().setOsVersion(Build.VERSION.RELEASE);
            getDeviceInfo().setPackageName(AppInfo.getPackageName());
            getDeviceInfo().setPlatform(VersionInfo2.getPlatform());
            getDeviceInfo().setQua(VersionInfo2.getQua());
            initialized = true;
        } catch (Throwable e) {
            UpdateLogger.log(FILE_NAME, 0, 4, TAG, "\u521d\u59cb\u5316\u672c\u5730\u4fe1\u606f\u5931\u8d25\uff1a" + e.toString());
        }
    }

    /**
     * Empties the existing LocalConfigDesc without replacing it, so configDesc stays non-null and
     * checkConfigVersion no longer returns 287 afterwards.
     */
    public void clearConfig() {
        if (configDesc != null) {
            configDesc.clear();
        }
    }
}
