/*
 * Finds the device's storage volumes and works out how much space offline downloads may use.
 * getDeviceList picks a discovery path by API level: it scans mount tables before Android 4.0 and
 * calls StorageManager through reflection afterwards. When either path yields nothing, it falls
 * back to the external storage directory. Total and free space come from the first device in that
 * list; available space further subtracts the recorded size of finished downloads, and
 * hasEnoughSpace requires a 256 MB margin above a request. queryUsedSpaceAsync runs getUsedSpace
 * on the module host and reports the result to a callback.
 */
package com.tencent.videolite.android.offlinevideo.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.local.storage.OfflineStorageInfo;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * 下载物理存储的相关计算工具类
 */

public class OfflineStorageUtil {

    private static final String TAG = "OfflineVideoStorageUtil";
    private static final String DEFAULT_SDCARD = "/mnt/sdcard";
    private static final String HUAWEI_SDCARD = "/storage/sdcard0";
    /**
     * Legacy vold configuration, read as the second source; a mount point from /proc/mounts is
     * kept only if it is listed here too.
     */
    private static final String SD_CARD_CONFIG_FILE = "/system/etc/vold.fstab";
    // 扣除需求后至少需要保留的剩余空间：256MB
    private static final long LIVE_SPACE_SIZE = 268435456L;

    /**
     * 存储信息查询结果的回调接口
     */
    public interface SpaceCallback {
        /**
         * 当查询完成后触发，返回已使用空间大小
         *
         * @param usedSpace 已使用空间大小 单位为字节
         */
        void onResult(long usedSpace);
    }
    /**
     * 获取包含的存储设备信息
     */
    public static List<OfflineStorageInfo> getDeviceList() {
        // Both discovery methods return an empty list instead of throwing, so the fallback below
        // covers failures and empty results alike. The fallback can itself return an empty list,
        // which the space methods treat as zero.
        List<OfflineStorageInfo> mStorageList;
        // Android 4.0以前和Android 4.0以后 使用不同方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mStorageList = getDevicesLegacy();
            TraceLog.trace(TAG, "", "createDeviceList 1");
        } else {
            mStorageList = getDevicesModern();
            TraceLog.trace(TAG, "", "createDeviceList 2");
        }

        // 如果获取为空，则添加系统默认路径
        if (AndroidUtils.isEmpty(mStorageList)) {
            mStorageList = getExternalStorageDevice();
            TraceLog.trace(TAG, "", "createDeviceList 3");
        }

        return mStorageList;
    }

    /**
     * 获取存储设备总体大小
     */
    public static long getTotalSpace() {
        List<OfflineStorageInfo> list = getDeviceList();
        if (AndroidUtils.isEmpty(list)) {
            return 0;
        }
        // Only the first entry is used. In the legacy scan, that is the default path whenever its
        // size is nonzero.
        OfflineStorageInfo mainStorage = list.get(0);
        return mainStorage.getTotalSize();
    }

    /**
     * 根据需求的大小，判定是否存储有足够空间；
     *
     * @param requirement 最小的需求空间，单位为字节
     * @return 存储空间大于需求空间，多加上生存空间的大小，则为true。返回为false，则代表不满足需求条件
     */
    public static boolean hasEnoughSpace(long requirement) {
        // Example: with 1073741824 bytes available and a request of 838860800, 234881024 bytes
        // would remain. That is below 268435456, so the result is false; a remainder exactly equal
        // to the margin also gives false.
        long freeSpace = getAvailableSpace();
        // 在可用空间扣除需求之后，尚有一定量剩余空间，否则也不行
        return freeSpace - requirement > LIVE_SPACE_SIZE;
    }

    /**
     * 获得理论可用空间大小
     * <p>
     * 理论可用空间：使用系统API获取的存储空间大小，减去已下载的空间
     * 此理论可用空间，不会实际探测可写入该目录
     *
     * @return 存储空间可用大小，失败时返回0。
     */
    public static long getAvailableSpace() {

        // 获取下载完成状态的数据列表
        List<OfflineGroup> allDownloads = OfflineServiceLocator.getService().queryItems(OfflineDownloadState.FINISH, true);
        if (AndroidUtils.isEmpty(allDownloads)) {
            // 没有已下载数据时直接返回文件系统的可用空间
            return getFreeSpace();
        }
        // 将每一项下载的视频所占用的存储空间大小记录下来
        long downloadSum = 0;
        // Sums totalFileSize over every record of every finished group; groups with no records add
        // nothing.
        for (OfflineGroup group : allDownloads) {
            if (AndroidUtils.isEmpty(group.records)) {
                continue;
            }
            for (OfflineRecord record : group.records) {
                downloadSum += record.totalFileSize;
            }
        }
        // Clamped at 0, so 10 GB free with 12 GB of finished downloads gives 0 rather than a
        // negative value.
        downloadSum = Math.max(0, getFreeSpace() - downloadSum);
        return downloadSum;
    }

    /**
     * 获取文件系统的可用空间大小，未扣除当前点播的大小
     *
     * @return 剩余空间大小
     */
    public static long getFreeSpace() {
        // Uses the same first-device rule as getTotalSpace; an empty device list gives 0.
        List<OfflineStorageInfo> list = getDeviceList();
        if (AndroidUtils.isEmpty(list)) {
            return 0;
        }
        OfflineStorageInfo mainStorage = list.get(0);
        return mainStorage.getAvailableStorageSize();
    }

    /**
     * 异步查询视频下载已使用的存储大小
     *
     * @param callback 查询结果回调
     */
    public static void queryUsedSpaceAsync(final SpaceCallback callback) {
        // The work is posted to OfflineModule's host instead of running inline. The callback runs
        // inside that posted task, and a null callback simply drops the result.
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                long usedSpace = getUsedSpace();
                if (callback != null) {
                    callback.onResult(usedSpace);
                }
            }
        });
    }
    /**
     * 获取视频下载占用的空间大小
     *
     * @return 已使用空间大小，单位byte
     */
    public static long getUsedSpace() {
        // Example: a 64 GB total and 20 GB available gives 44 GB. Because available space already
        // deducts finished downloads, their size counts as used; the result is floored at 0.
        return Math.max(0, getTotalSpace() - getAvailableSpace());
    }

    /**
     * 扫描挂载的存储设备 Android 4.0以下使用
     *
     * @return 结果
     * @throws FileNotFoundException 文件无法打开
     */
    private static List<OfflineStorageInfo> scanMountedDevices() throws FileNotFoundException {
        // 读取/proc/mounts文件，获取挂载的存储设备
        // 首先添加第一优先
        List<String> lMounts = new ArrayList<>();
        // Both lists start with the same fallback path, so that path always survives the
        // intersection below and reaches buildDeviceList.
        List<String> lVolds = new ArrayList<>();

        // 在低于Android4.1的系统里使用/mnt/sdcard作为保底路径，否则使用/storage/sdcard0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            lMounts.add(DEFAULT_SDCARD);
            lVolds.add(DEFAULT_SDCARD);
        } else {
            lMounts.add("/storage/sdcard0");
            lVolds.add("/storage/sdcard0");
        }
        // 读取/proc/mounts中的挂载条目
        File fileMounts = new File("/proc/mounts");
        if (fileMounts.exists()) {
            // An IOException, such as one from getCanonicalPath, ends this scan but keeps the
            // mount points already collected; the scanner is closed in finally.
            Scanner scanner = new Scanner(fileMounts,"UTF-8");
            try {
                String line;
                while (scanner.hasNext()) {
                    line = scanner.nextLine();
                    // 只要类似于下面的行
                    // /dev/block/vold/179:33 /storage/sdcard1 vfat rw,dirsync,nosuid,nodev,noexec,relatime,uid=1000,gid=1015,fmask=0002,dmask=0002,allow_utime=0020,codepage=cp437,iocharset=utf8,shortname=mixed,utf8,errors=remount-ro 0 0
                    if (line.startsWith("/dev/block/vold/")) {
                        // Fields are split on single spaces and only the mount point at index 1 is
                        // used, such as /storage/sdcard1 in the sample line.
                        String fs[] = line.split(" ");

                        // fs[0] = volume
                        // fs[1] = mountpoint
                        // fs[2] = filesystem
                        // fs[3] = options
                        // fs[4] = freq
                        // fs[5] = passno
                        if (fs.length > 1) {
                            String mountPoint = fs[1];
                            // 排除已作为保底添加的默认路径
                            if (DEFAULT_SDCARD.equals(mountPoint) || HUAWEI_SDCARD.equals(mountPoint)) {
                                continue;
                            }
                            // 排除符号链接路径
                            if (!mountPoint.equals(new File(mountPoint).getCanonicalPath())) {
                                continue;
                            }
                            lMounts.add(mountPoint);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, TAG + ":getListByConfigFile: e = " + e.getLocalizedMessage(), e);
            } finally {
                scanner.close();
            }
        }

        // 开始枚举第2优先路径
        File fileVold = new File(SD_CARD_CONFIG_FILE);
        if (fileVold.exists()) {
            // A FileNotFoundException from this Scanner leaves the method as declared, and
            // getDevicesLegacy turns it into an empty list.
            Scanner scanner = new Scanner(fileVold);
            String line;
            while (scanner.hasNext()) {
                line = scanner.nextLine();
                if (line.startsWith("dev_mount")) {
                    String[] arr = line.split(" ");
                    if (arr.length > 2) {
                        String mountPoint = arr[2];
                        // Everything from the first colon onward is cut, so a field such as
                        // /storage/sdcard1:auto becomes /storage/sdcard1.
                        if (mountPoint.contains(":")) {
                            mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));
                        }
                        // 去除SDCARD和模拟SD卡/sdcard0的路径
                        if (mountPoint.equals(DEFAULT_SDCARD) || mountPoint.equals(HUAWEI_SDCARD)) {
                            continue;
                        }
                        lVolds.add(mountPoint);
                    }
                }
            }
            scanner.close();
        }

        // 必须同时出现在第2优先列表中才能视为被挂载
        Iterator<String> iteratorMounts = lMounts.iterator();
        // Empty entries are passed over without removal, and every other mount point not also
        // found in lVolds is dropped. For example, mounts [/storage/sdcard0, /storage/sdcard1,
        // /storage/usb] with vold listing only sdcard1 keep the first two.
        while (iteratorMounts.hasNext()) {
            String data = iteratorMounts.next();
            if (AndroidUtils.isEmpty(data)) {
                continue;
            }
            if (!lVolds.contains(data)) {
                iteratorMounts.remove();
            }
        }
        return buildDeviceList(lMounts);
    }

    /**
     * 获取Android4.0及以上系统的存储信息列表
     *
     * @return 返回可用的存储列表，信息为空，则无存储空间可用
     */
    private static List<OfflineStorageInfo> getDevicesModern() {

        List<OfflineStorageInfo> result;

        // 反射调用可能抛出任意异常，失败时返回空列表
        try {
            // Catching Throwable means even a missing method or a ClassCastException from the
            // reflective calls yields an empty list, which getDeviceList then replaces with the
            // external storage fallback.
            result = buildDevicesFromVolumes();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * 获取Android4.0以下系统的存储信息列表
     *
     * @return 返回可用的存储列表，信息为空，则无存储空间可用
     */
    private static List<OfflineStorageInfo> getDevicesLegacy() {
        List<OfflineStorageInfo> deviceList;
        try {
            // Only IOException is caught, which covers the FileNotFoundException that
            // scanMountedDevices declares.
            deviceList = scanMountedDevices();
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return deviceList;
    }

    /**
     * Android4.0及以上使用
     *
     * @return 存储列表
     * @throws IllegalAccessException    异常
     * @throws NoSuchMethodException     异常
     * @throws InvocationTargetException 异常
     */
    private static List<OfflineStorageInfo> buildDevicesFromVolumes()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<OfflineStorageInfo> arrDeviceData = new ArrayList<OfflineStorageInfo>();
        int storageIndex = 0;
        int usIndex = 0;
        List<OfflineStorageInfo> arrStorages = getVolumeListReflective();
        int length = arrStorages.size();
        for (int i = 0; i < length; i++) {
            OfflineStorageInfo data = arrStorages.get(i);
            String path = data.getPath();
            // 这里要根据本地文件去识别
            File file = new File(path);
            // Volumes whose path is not an existing directory are dropped before sizing. Removable
            // and fixed volumes are numbered separately from 1, so fixed, removable, fixed become
            // indexes 1, 1 and 2.
            if (file.exists() && file.isDirectory()) {
                data.setTotalSize(StorageUtils.getStorageSize(path));
                // 可移除与不可移除的设备分别编号
                if (data.isRemovable()) {
                    usIndex++;
                    data.setStorageIndex(usIndex);
                } else {
                    storageIndex++;
                    data.setStorageIndex(storageIndex);
                }
                arrDeviceData.add(data);
            }
        }
        return arrDeviceData;
    }

    /**
     * 当没有任何存储设备，可以指定为SDCard目录
     *
     * @return 存储设备对象列表
     */
    private static List<OfflineStorageInfo> getExternalStorageDevice() {
        List<OfflineStorageInfo> list = new ArrayList<OfflineStorageInfo>();

        // 测试读取SD卡状态码
        boolean isMounted = false;
        try {
            isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            // 读取状态失败时视为未挂载
        }
        // An unmounted state returns the empty list, which leaves getDeviceList empty as well.
        if (!isMounted) {
            return list;
        }
        // 获取默认SDCARD路径，一般是/mnt/sdcard或/storage/sdcard0
        OfflineStorageInfo sdcard = new OfflineStorageInfo();
        String mountPoint = Environment.getExternalStorageDirectory().toString();
        // Both branches use index 1; only the removable flag depends on whether external storage
        // is fixed.
        if (StorageUtils.isExternalStorageFixed()) {
            sdcard.setRemovable(false);
            sdcard.setStorageIndex(1);
        } else {
            sdcard.setRemovable(true);
            sdcard.setStorageIndex(1);
        }
        sdcard.setPath(mountPoint);
        sdcard.setTotalSize(StorageUtils.getStorageSize(mountPoint));
        list.add(sdcard);
        return list;
    }

    /**
     * 通过反射调用StorageManager.getVolumeList()获取存储设备列表
     *
     * @return 设备列表
     * @throws IllegalAccessException    异常
     * @throws NoSuchMethodException     异常
     * @throws InvocationTargetException 异常
     */
    private static List<OfflineStorageInfo> getVolumeListReflective()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<OfflineStorageInfo> list = new ArrayList<>();
        // 使用反射，读取存储器列表
        Context context = AppGlobals.getAppContext();

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        // getVolumeList and each volume's isRemovable and getPath are looked up by name at run
        // time. Their absence surfaces as NoSuchMethodException and an unexpected return type as
        // ClassCastException, and getDevicesModern catches both.
        Method mthdGetVolumeList = storageManager.getClass().getMethod("getVolumeList");
        Object[] arrVolumeList = (Object[]) mthdGetVolumeList.invoke(storageManager);

        // 若存储列表错误
        if (arrVolumeList == null) {
            return list;
        }

        for (Object objVolume : arrVolumeList) {
            OfflineStorageInfo data = new OfflineStorageInfo();

            Method methodIsRemovable = objVolume.getClass().getMethod("isRemovable");
            Method methodGetPath = objVolume.getClass().getMethod("getPath");

            // 查询是否可移动
            boolean isRemovable = (Boolean) methodIsRemovable.invoke(objVolume);
            String path = (String) methodGetPath.invoke(objVolume);

            data.setRemovable(isRemovable);
            data.setPath(path);
            list.add(data);
        }
        return list;
    }

    // ========================= 功能函数 =============================

    /**
     * 建立设备列表
     *
     * @param arrMountPoints 输入的挂载路径列表，第0项为默认路径
     * @return 结果
     */
    private static List<OfflineStorageInfo> buildDeviceList(List<String> arrMountPoints) {
        // Counter for removable entries only; a fixed first entry always takes index 1 without
        // advancing it.
        int uWritables = 0;
        List<OfflineStorageInfo> cardDatas = new ArrayList<OfflineStorageInfo>();
        for (int i = 0; i < arrMountPoints.size(); i++) {
            String path = arrMountPoints.get(i);
            OfflineStorageInfo data = new OfflineStorageInfo();
            // 记录路径
            data.setPath(path);
            data.setTotalSize(StorageUtils.getStorageSize(path));
            // 忽略0的大小的文件系统
            if (data.getTotalSize() > 0) {
                // 设置可拔除开关
                if (i == 0 && StorageUtils.isExternalStorageFixed()) {
                    data.setRemovable(false);
                    // 设置内置索引
                    data.setStorageIndex(1);
                } else {
                    data.setRemovable(true);
                    uWritables++;
                    data.setStorageIndex(uWritables);
                }
                cardDatas.add(data);
            }
        }
        return cardDatas;
    }


}
