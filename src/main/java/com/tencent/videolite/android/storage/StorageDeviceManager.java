/*
 * Finds the device's storage volumes and estimates how much space the app may still use. Below API
 * 14, getStorageDevices parses /proc/mounts and vold.fstab; from API 14 it reflects on
 * StorageManager.getVolumeList. If the chosen path yields nothing, it falls back to the primary
 * external storage directory. getFreeSpace and hasEnoughSpace use the first device found and
 * subtract sizes reported by providers registered in StorageRegistry. Devices are found again on
 * every call; nothing is cached.
 */
package com.tencent.videolite.android.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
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

public class StorageDeviceManager {

    private static final String TAG = "StorageMgr";

    private static final String mountedStr = "mounted";
    private static final String mntSdcard = "/mnt/sdcard";
    private static final String mntSdcard0 = "/storage/sdcard0";
    private static final String voldPath = "/dev/block/vold/";
    private static final String voldFileable = "dev_mount";

    /**
     * Both discovery paths catch their exceptions and return an empty list, which triggers the
     * fallback. The result can still be empty when external storage is not mounted.
     */
    public static List<StorageDevice> getStorageDevices() {
        List<StorageDevice> list;
        if (Build.VERSION.SDK_INT < 14) {
            list = listDevicesLegacy();
            TraceLog.trace(TAG, "", "createDeviceList 1");
        } else {
            list = listDevicesModern();
            TraceLog.trace(TAG, "", "createDeviceList 2");
        }

        if (Utils.isEmpty(list)) {
            list = getExternalStorageFallback();
            TraceLog.trace(TAG, "", "createDeviceList 3");
        }

        return list;
    }

    /**
     * FileNotFoundException from the Scanner constructors is a subclass of IOException, so it also
     * ends up here as an empty list.
     */
    private static List<StorageDevice> listDevicesLegacy() {
        List<StorageDevice> devices;
        try {
            devices = scanMountedDevices();
        } catch (IOException e) {
            devices = new ArrayList<>();
        }
        return devices;
    }

    private static List<StorageDevice> listDevicesModern() {
        List<StorageDevice> devices;
        try {
            devices = listDevicesFromVolumes();
        } catch (Throwable th) {
            devices = new ArrayList<>();
        }
        return devices;
    }

    public static boolean hasEnoughSpace(long reservedSpace) {
        // What remains after subtracting reservedSpace must strictly exceed the provider's
        // reserved size. For example, free 500, reservedSpace 100 and provider 300 give 400 > 300,
        // which is true. StorageRegistry.install must run first, or getReservedProvider() returns
        // null here.
        return (getFreeSpace() - reservedSpace) > StorageRegistry.getReservedProvider().getReservedSize();
    }

    public static long getFreeSpace() {
        // Starts from getTotalSpace, which returns the first device's available size, not a stored
        // total.
        long freeSpace = getTotalSpace();

        long usedSpace = 0;
        for (StorageRegistry.UsageProvider usage : StorageRegistry.getUsageProviders()) {
            usedSpace += usage.getUsedSize();
        }

        freeSpace -= usedSpace;
        // Clamped at zero: available 200 with providers summing to 350 gives 0 rather than -150.
        return Math.max(0, freeSpace);
    }

    public static long getTotalSpace() {
        List<StorageDevice> storageDevices = getStorageDevices();
        if (Utils.isEmpty(storageDevices)) {
            return 0;
        } else {
            // Only the first device counts, and its live available size is returned rather than
            // its totalSize field.
            return storageDevices.get(0).getAvailableSize();
        }
    }

    /**
     * Builds two lists. tempMounts holds candidate paths that are actually mounted, and
     * mountPoints holds paths declared in the configuration; only candidates that are also
     * declared survive. The default sdcard path is seeded into both, so it always passes the
     * filter.
     */
    private static List<StorageDevice> scanMountedDevices() throws FileNotFoundException {
        List<String> tempMounts = new ArrayList<>();
        List<String> mountPoints = new ArrayList<>();

        // Obtain default storage path
        if (Build.VERSION.SDK_INT < 16) {
            tempMounts.add(mntSdcard);
            mountPoints.add(mntSdcard);
        } else {
            tempMounts.add(mntSdcard0);
            mountPoints.add(mntSdcard0);
        }

        Scanner scanner;

        // Obtain the storage path of the mounted file
        File mountFile = new File("/proc/mounts");
        if (mountFile.exists()) {
            scanner = new Scanner(mountFile, "UTF-8");
            try {
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    // Only vold block devices count, and the second space-separated field is the
                    // mount point. For example, "/dev/block/vold/179:1 /mnt/ext vfat" yields
                    // "/mnt/ext".
                    if (line.startsWith(voldPath)) {
                        String[] lines = line.split(" ");
                        if (lines.length > 1) {
                            String mountString = lines[1];
                            // Skips the seeded default paths. It also skips any path whose
                            // canonical form differs from the raw string, which excludes symlinked
                            // or non-normalized mount points.
                            if (!mntSdcard.equals(mountString) && !mntSdcard0.equals(mountString) &&
                                    mountString.equals(new File(mountString).getCanonicalPath())) {
                                tempMounts.add(mountString);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "OfflineVideoStorageUtil:getListByConfigFile: e = " + e.getLocalizedMessage(), e);
            } finally {
                scanner.close();
            }
        }

        // Get storage configuration file
        File fstableFile = new File("/system/etc/vold.fstab");
        if (fstableFile.exists()) {
            scanner = new Scanner(fstableFile);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                // On dev_mount lines the mount point is the third field, and anything from the
                // first ':' onward is cut off, e.g. "/mnt/ext:auto" becomes "/mnt/ext".
                if (line.startsWith(voldFileable)) {
                    String[] lines = line.split(" ");
                    if (lines.length > 2) {
                        String addString = lines[2];
                        if (addString.contains(":")) {
                            addString = addString.substring(0, addString.indexOf(":"));
                        }

                        if (!addString.equals(mntSdcard) && !addString.equals(mntSdcard0)) {
                            mountPoints.add(addString);
                        }
                    }
                }
            }
            scanner.close();
        }

        // Remove paths that are not listed in the storage configuration
        for (Iterator<String> iter = tempMounts.iterator(); iter.hasNext(); ) {
            String line = iter.next();
            // Empty entries are kept, and any non-empty mounted path missing from the fstab is
            // removed. When vold.fstab is absent, only the seeded default remains.
            if (!Utils.isEmpty(line) && !mountPoints.contains(line)) {
                iter.remove();
            }
        }

        return buildDevices(tempMounts);
    }

    private static List<StorageDevice> listDevicesFromVolumes() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<StorageDevice> list = new ArrayList<>();

        List<StorageDevice> volumes = listVolumeList();
        StorageDevice storage;

        // Removable and non-removable volumes are each numbered from 1, so internal, SD, internal
        // gives indexes 1, 1, 2. A volume whose path is missing or is not a directory is dropped
        // and uses up no index.
        int size = volumes.size();
        int rmCount = 0;
        int nrmCount = 0;

        for (int i = 0; i < size; i++) {
            storage = volumes.get(i);
            String path = storage.getPath();
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                storage.setTotalSize(StorageUtils.getStorageSize(path));
                if (storage.isRemovable()) {
                    storage.setIndex(++rmCount);
                } else {
                    storage.setIndex(++nrmCount);
                }

                list.add(storage);
            }
        }

        return list;
    }

    private static List<StorageDevice> getExternalStorageFallback() {
        List<StorageDevice> list = new ArrayList<>();
        String state;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            return list;
        }
        // Only the exact state "mounted" qualifies; any other state returns an empty list.
        if (!mountedStr.equals(state)) {
            return list;
        }

        StorageDevice st = new StorageDevice();
        String path = Environment.getExternalStorageDirectory().toString();
        // Both branches set index 1; only the removable flag depends on isExternalStorageFixed.
        if (StorageUtils.isExternalStorageFixed()) {
            st.setRemovable(false);
            st.setIndex(1);
        } else {
            st.setRemovable(true);
            st.setIndex(1);
        }
        st.setPath(path);
        st.setTotalSize(StorageUtils.getStorageSize(path));
        list.add(st);

        return list;
    }


    private static List<StorageDevice> listVolumeList() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<StorageDevice> list = new ArrayList<>();

        StorageManager sm = (StorageManager) AppGlobals.getAppContext().getSystemService(Context.STORAGE_SERVICE);
        // getVolumeList is looked up by name at run time. Each volume it returns is then read
        // through its own isRemovable and getPath methods, also by reflection.
        Method method = sm.getClass().getMethod("getVolumeList");
        Object[] paths = (Object[]) method.invoke(sm);
        // A null array yields an empty list, which leads getStorageDevices to the fallback.
        if (paths == null) {
            return list;
        }

        for (Object path : paths) {
            StorageDevice st = new StorageDevice();
            Method isRemovable = path.getClass().getMethod("isRemovable");
            Method getPath = path.getClass().getMethod("getPath");
            st.setRemovable((Boolean) isRemovable.invoke(path));
            st.setPath((String) getPath.invoke(path));
            list.add(st);
        }
        return list;
    }

    private static List<StorageDevice> buildDevices(List<String> tempMounts) {
        List<StorageDevice> devices = new ArrayList<>();
        int count = 0;
        String str;
        StorageDevice storage;

        // Iterates by position because position 0, the seeded default path, is the only one that
        // can be marked fixed.
        for (int i = 0; i < tempMounts.size(); i++) {
            str = tempMounts.get(i);
            storage = new StorageDevice();
            storage.setPath(str);
            storage.setTotalSize(StorageUtils.getStorageSize(str));
            // Mounts reporting a size of zero or less are skipped. When the default at position 0
            // is skipped, every remaining entry is treated as removable.
            if (storage.getTotalSize() <= 0) {
                continue;
            }

            // Removable entries are numbered from 1 in list order. A fixed default followed by two
            // SD mounts gives indexes 1, 1, 2.
            if (i == 0 && StorageUtils.isExternalStorageFixed()) {
                storage.setRemovable(false);
                storage.setIndex(1);
            } else {
                storage.setRemovable(true);
                storage.setIndex(++count);
            }

            devices.add(storage);
        }

        return devices;
    }

}
