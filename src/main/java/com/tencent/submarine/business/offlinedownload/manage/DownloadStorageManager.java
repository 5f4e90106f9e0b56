/*
 * Builds, once per process, the list of external storage devices that offline video downloads can
 * use, and ties each device to a "videos_" folder with a 5-character suffix under the app's files
 * directory on that device. The first call to getInstance creates the singleton. Its constructor
 * scans the devices from ExternalStorageUtil and reuses the first matching folder it finds, or
 * creates one with a random suffix. It stores that suffix as the device guid and its path as the
 * video path, drops a .nomedia file into the folder, and then indexes the devices by guid. Readers
 * get a copy of the list or look a device up by guid, and the current storage is the first device
 * in the list.
 */
package com.tencent.submarine.business.offlinedownload.manage;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.storage.StorageDevice;
import com.tencent.submarine.business.framework.utils.ExternalStorageUtil;
import com.tencent.submarine.business.offlinedownload.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class DownloadStorageManager {

    /**
     * Must stay equal to the {5} in REGEX_VIDEO_GUID, or folders created by createNewVideoDir will
     * not match on the next scan and a new folder will be made on every launch.
     */
    public static final int GUID_LENGTH = 5;
    /**
     * SD卡新目录的命名规则
     * videos_[A-Za-z0-9]{5}
     * videos为前缀，指定下载目录名，然后_，拼接上5位随机字符，由[A-Za-z0-9]组成的字符
     */
    private static final String REGEX_VIDEO_GUID = "^videos_[A-Za-z0-9]{5}$";
    public static final String OFFLINE_CACHE_TAG = "VBD_DownloadStorageMngr";
    /**
     * For example "/Android/data/<package>/files/videos"; getNewVideoDirName appends "_" and the
     * guid, so the created folder sits directly inside DIR_CACHE_ROOT, the directory that
     * getNewVideoDir scans.
     */
    private static final String CACHE_PATH = StorageUtils.DIR_PACKAGE + File.separator
            + StorageUtils.DIR_FILES + File.separator + StorageUtils.DIR_VIDEOS;
    private static final String DIR_CACHE_ROOT = StorageUtils.DIR_PACKAGE + File.separator
            + StorageUtils.DIR_FILES;

    /**
     * Keeps the device order from ExternalStorageUtil; index 0 is the default storage.
     */
    private List<StorageDevice> mStorageDeviceList;
    /**
     * Keyed by guid and built from mStorageDeviceList in init, so both must be rebuilt together.
     */
    private HashMap<String, StorageDevice> mStorageDeviceMap;

    /**
     * Both collections start empty, so if createDeviceList throws, init still builds an empty map
     * and lookups return null.
     */
    private DownloadStorageManager() {
        mStorageDeviceList = new ArrayList<>();
        mStorageDeviceMap = new HashMap<>();
        init();
    }

    /**
     * The holder class is only loaded, and the manager only built, on the first getInstance call;
     * JVM class initialisation makes that creation happen once even across threads.
     */
    public static class InstanceHolder {

        private static DownloadStorageManager mInstance = new DownloadStorageManager();

        private InstanceHolder() {
        }

        public static DownloadStorageManager getInstance() {
            return mInstance;
        }
    }

    public static DownloadStorageManager getInstance() {
        return DownloadStorageManager.InstanceHolder.getInstance();
    }

    private void init() {
        // Resources.NotFoundException is the only exception caught here; any other exception from
        // the scan escapes the constructor and fails class initialisation of the holder.
        try {
            mStorageDeviceList = createDeviceList();
        } catch (Resources.NotFoundException e) {
            Log.e(OFFLINE_CACHE_TAG, "createDeviceList exception", e);
        }

        mStorageDeviceMap = createDeviceMap(mStorageDeviceList);
    }

    private List<StorageDevice> createDeviceList() {
        List<StorageDevice> deviceList = new ArrayList<>();
        List<StorageDevice> devices = ExternalStorageUtil.createDeviceList();
        if (devices != null && !devices.isEmpty()) {
            for (StorageDevice storageDevice : devices) {
                if (!TextUtils.isEmpty(storageDevice.getStorageDevicePath())) {
                    // Devices with an empty path are skipped before any folder work.
                    Result result = handleRename(storageDevice); // 处理目录重命名相关处理
                    // result不存在，或者result的guid、目录为空
                    if (result == null || TextUtils.isEmpty(result.guid)
                            || result.videoDir == null) {
                        continue;
                    }
                    // The device object from ExternalStorageUtil is changed in place before it is
                    // kept.
                    storageDevice.setGuid(result.guid);
                    storageDevice.setVideoPath(result.videoDir.getAbsolutePath());
                    createNoMediaFile(result.videoDir.getAbsolutePath());
                    deviceList.add(storageDevice);
                }
            }
        }

        return deviceList;
    }

    private HashMap<String, StorageDevice> createDeviceMap(List<StorageDevice> deviceList) {
        HashMap<String, StorageDevice> deviceMap = new HashMap<>();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (StorageDevice storageDevice : deviceList) {
                // If two devices share a guid, the later one replaces the earlier in the map while
                // the list keeps both.
                deviceMap.put(storageDevice.getGuid(), storageDevice);
            }
        }

        return deviceMap;
    }

    public String getDefaultStorageId() {
        List<StorageDevice> storages = getStorageDeviceList();
        if (storages != null && !storages.isEmpty()) {
            return storages.get(0).getGuid();
        }

        // An empty id makes getStorageById return null, so getCurrentStorage is null when no
        // device qualified.
        return "";
    }

    public synchronized List<StorageDevice> getStorageDeviceList() {
        // Returns a copy made under the lock, so callers can change it without touching the
        // manager's list.
        List<StorageDevice> deviceList = new ArrayList<>();
        deviceList.addAll(mStorageDeviceList);
        return deviceList;
    }

    public synchronized StorageDevice getStorageById(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mStorageDeviceMap.get(id);
        }
        return null;
    }

    public HashMap<String, StorageDevice> getStorageDeviceMap() {
        // Hands out the internal map itself, not a copy, and without taking the lock.
        return mStorageDeviceMap;
    }

    public synchronized StorageDevice getCurrentStorage() {
        return getStorageById(getDefaultStorageId());
    }

    /**
     * 处理重命名
     *
     * @param device
     * @return
     */
    private Result handleRename(StorageDevice device) {
        // An existing matching folder wins, so the guid stays the same across launches because it
        // is read back from the folder name.
        File newVideoDir = getNewVideoDir(device);
        if (newVideoDir != null) {
            String guid = getGuidFromNewDir(newVideoDir);
            Log.i(OFFLINE_CACHE_TAG, "handleRename 1, guid = " + guid + ", newVideoDir = " + newVideoDir.getAbsolutePath());
            return new Result(newVideoDir, guid);
        } else {
            return createNewVideoDir(device);
        }
    }

    /**
     * 获取guid
     *
     * @param dir
     * @return
     */
    @NonNull
    private String getGuidFromNewDir(File dir) {
        // Returns "" if the folder is missing or its name does not match. For example
        // "videos_5idPj" splits into ["videos", "5idPj"] and returns "5idPj".
        if (dir.exists()) {
            boolean match = Pattern.matches(REGEX_VIDEO_GUID, dir.getName());
            if (match) {
                // 例如：videos_5idPj，此处为videos_xxxxx，如果上面的正则能匹配说明一定存在_
                String[] frags = dir.getName().split("_");
                // 如果上面的正则匹配成功，则length一定等于2
                if (frags != null && frags.length == 2) {
                    return frags[1];
                }
            }
        }
        return "";
    }

    /**
     * 需要新建一个videos_[guid]的目录返回
     * 例如：videos_EbvtR
     *
     * @param device
     * @return
     */
    private Result createNewVideoDir(StorageDevice device) {
        // For device path "/storage/sdcard1" and guid "k3Zq9" the folder becomes
        // "/storage/sdcard1/Android/data/<package>/files/videos_k3Zq9". mkdirs also returns false
        // if that path already exists, so the result is then null and the device is skipped.
        String guid = getRandomString(GUID_LENGTH);
        File newVideoDir = new File(getNewVideoDirName(device, guid));
        if (!newVideoDir.mkdirs()) {
            return null;
        }

        Result result = new Result();
        result.guid = guid;
        result.videoDir = newVideoDir;
        Log.i(OFFLINE_CACHE_TAG, "createNewVideoDir 1, videoDir name = " + result.videoDir.getAbsolutePath());
        return result;
    }

    /**
     * 检测files目录下是否有videos_xxx文件夹，如果没有，则返回null
     *
     * @param device
     * @return
     */
    private File getNewVideoDir(StorageDevice device) {
        // The device path is joined without adding a separator, because DIR_CACHE_ROOT already
        // begins with one.
        String filePath = device.getStorageDevicePath() + DIR_CACHE_ROOT;
        File fileRoot = new File(filePath);
        if (!fileRoot.exists()) {
            Log.i(OFFLINE_CACHE_TAG, "getNewVideoDir 1");
            return null;
        }
        // 此处可能有多个符合规范的路径，取第一个
        List<File> directorys = getValidVideoDirList(fileRoot);
        if (directorys.size() > 1) {
            Log.e(OFFLINE_CACHE_TAG, "directory begin with prefix videos conflict with offline direcotry");
        }
        if (directorys.size() > 0) {
            Log.i(OFFLINE_CACHE_TAG, "getNewVideoDir 2, size = " + directorys.size());
            return directorys.get(0);
        }
        return null;
    }

    /**
     * 获取根目录下形如videos_guid这样的文件夹
     *
     * @param fileRoot
     * @return
     */
    @NonNull
    private List<File> getValidVideoDirList(File fileRoot) {
        List<File> directorys = new ArrayList<>();
        File[] files = fileRoot.listFiles();
        if (files == null) {
            return directorys;
        }
        boolean fileNameMatch;
        for (File file : files) {
            // 判断该文件名是否与新的规则相匹配
            if (file.exists() && !file.isFile()) {
                fileNameMatch = Pattern.matches(REGEX_VIDEO_GUID, file.getName());
                if (fileNameMatch) {
                    directorys.add(file);
                }
            }
        }
        return directorys;
    }

    private String getNewVideoDirName(StorageDevice device, String guid) {
        return device.getStorageDevicePath() + CACHE_PATH + "_" + guid;
    }

    private void createNoMediaFile(String path) {
        // A .nomedia file tells the Android media scanner to skip the folder. A failure to create
        // it is only printed, and the device is still added.
        String rootPath = path + File.separator + ".nomedia";
        File file = new File(rootPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getRandomString(int length) {
        // 从62个字符中随机取length个字符拼接
        StringBuilder sb = new StringBuilder("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        StringBuilder destStr = new StringBuilder();
        Random random = new Random();
        int range = sb.length();
        for (int i = 0; i < length; i++) {
            destStr.append(sb.charAt(random.nextInt(range)));
        }
        return destStr.toString();
    }

    /**
     * Carries the chosen folder and its guid from handleRename to createDeviceList;
     * createNewVideoDir fills it through the fields, and handleRename uses the two-argument
     * constructor.
     */
    public static class Result {
        public File videoDir;
        public String guid;

        public Result() {

        }

        public Result(File dir, String destGuid) {
            videoDir = dir;
            guid = destGuid;
        }
    }
}
