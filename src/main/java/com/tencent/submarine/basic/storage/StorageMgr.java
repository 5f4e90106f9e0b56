/*
 * Discovers storage volumes and derives total, available and used sizes from them.
 * createDeviceList first asks StorageManager for its volume list by reflection. If that fails or
 * yields nothing, it falls back to a single device built from Environment's external storage
 * directory. The size getters read only the first device in that list. The "real" available size
 * also subtracts every reservation registered in StorageModule. Those methods, and the async
 * used-size query, depend on StorageModule.init having supplied a config and a thread proxy.
 */
package com.tencent.submarine.basic.storage;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageMgr {
    // 已使用存储空间查询结果回调
    public interface StorageCallback {
        void onResult(long usedStorageSize);
    }

    private static final String TAG = "StorageMgr";

    /**
     * 获得外部存储目录
     */
    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKESTATIC_com_tencent_submarine_basic_storage_StorageMgr_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory() {
        // When path pre-calling is off, Environment is queried directly on every call. Otherwise
        // the first result is stored in EnvironmentPathHooker's static field and reused.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }

        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }

        return EnvironmentPathHooker.externalStorageDirectory;
    }

    public static List<StorageDevice> createDeviceList() {
        // Reflection failures of any kind come back as an empty list here, never as an exception,
        // which is what triggers the fallback below.
        List<StorageDevice> deviceList = getListByHiddenApiAbove14();

        SimpleTracer.trace(TAG, "", "createDeviceList 2");
        if (Utils.isEmpty(deviceList)) {
            deviceList = getListByDefaultApi();
            SimpleTracer.trace(TAG, "", "createDeviceList 3");
        }

        return deviceList;
    }

    private static List<StorageDevice> getListByDefaultApi() {
        List<StorageDevice> devices = new ArrayList<>();
        try {
            String state = Environment.getExternalStorageState();
            // An unmounted state, or an exception while reading it, yields an empty list, so
            // callers then see zero sizes.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return devices;
            }
        } catch (Exception e) {
            return devices;
        }

        StorageDevice storageDevice = new StorageDevice();

        String storagePath = INVOKESTATIC_com_tencent_submarine_basic_storage_StorageMgr_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory().toString();

        // The fallback only ever produces one device, so the kind count is 1 on both branches.
        // Only the removable flag depends on StorageUtils.
        if (StorageUtils.hasUnRemovableExternalStorage()) {
            storageDevice.setRemovable(false);
            storageDevice.setKindCount(1);
        } else {
            storageDevice.setRemovable(true);
            storageDevice.setKindCount(1);
        }

        storageDevice.setStorageDevicePath(storagePath);
        storageDevice.setTotalSize(StorageUtils.getStorageSize(storagePath));
        devices.add(storageDevice);

        return devices;
    }

    private static List<StorageDevice> getListByHiddenApi() throws NoSuchMethodException,
            IllegalArgumentException, SecurityException, IllegalAccessException,
            InvocationTargetException {

        List<StorageDevice> devices = new ArrayList<>();
        List<StorageDevice> volumeDevices = getVolumeList();

        StorageDevice device;
        int kindCountInt = 0;
        int kindCountExt = 0;
        for (int i = 0, len = volumeDevices.size(); i < len; i++) {
            device = volumeDevices.get(i);
            String path = device.getStorageDevicePath();

            File file = new File(path);
            // Volumes whose path is missing or not a directory are dropped before numbering.
            // Ordinals therefore count only kept devices, and internal and removable devices are
            // counted separately. For example, kept volumes [internal, SD, SD] get counts 1, 1 and
            // 2.
            if (file.exists() && file.isDirectory()) {
                device.setTotalSize(StorageUtils.getStorageSize(path));
                if (device.getRemovable()) {
                    device.setKindCount(++kindCountExt);
                } else {
                    device.setKindCount(++kindCountInt);
                }

                devices.add(device);
            }
        }

        return devices;
    }

    private static List<StorageDevice> getListByHiddenApiAbove14() {
        List<StorageDevice> deviceList;
        try {
            deviceList = getListByHiddenApi();
        } catch (Throwable e) {
            deviceList = new ArrayList<>();
        }

        return deviceList;
    }

    public static long getStorageAvaSize() {
        List<StorageDevice> allStorageDevices = StorageMgr.createDeviceList();
        if (Utils.isEmpty(allStorageDevices)) {
            return 0;
        }

        // Only the first listed device counts. Each call rebuilds the whole device list.
        return allStorageDevices.get(0).getAvailableStorageSize();
    }

    /**
     * 获得已使用的存储空间
     */
    public static long getStorageCurrentUsedSize() {
        // The total and available sizes each come from a fresh device-list scan. The result is
        // clamped so that it never goes negative.
        return Math.max(0, getStorageTotalSize() - getStorageAvaSize());
    }

    public static long getStorageTotalSize() {
        List<StorageDevice> allStorageDevices = StorageMgr.createDeviceList();
        if (Utils.isEmpty(allStorageDevices)) {
            return 0;
        }

        return allStorageDevices.get(0).getTotalSize();
    }

    public static void getStorageUsedSize(final StorageCallback callback) {
        // The callback runs on the proxy's io thread, not on the caller's thread. A null callback
        // still does the computation.
        StorageModule.getThreadProxy().io(() -> {
            long usedStorageSize = synGetStorageUsedSize();
            if (callback != null) {
                callback.onResult(usedStorageSize);
            }
        });
    }

    private static List<StorageDevice> getVolumeList() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
        List<StorageDevice> devices = new ArrayList<>();
        StorageManager storageManager = (StorageManager) Config.getContext().getSystemService(Context.STORAGE_SERVICE);
        // Any missing method or failed invoke throws out of here to getListByHiddenApiAbove14,
        // which turns it into an empty list.
        Object[] volumes = (Object[]) storageManager.getClass().getMethod("getVolumeList").invoke(storageManager);
        if (volumes == null) {
            return devices;
        }

        for (Object volume : volumes) {
            StorageDevice device = new StorageDevice();
            Method method1 = volume.getClass().getMethod("isRemovable");
            Method method2 = volume.getClass().getMethod("getPath");

            device.setRemovable((Boolean) method1.invoke(volume));
            device.setStorageDevicePath((String) method2.invoke(volume));
            devices.add(device);
        }
        return devices;
    }

    public static long synGetStorageUsedSize() {
        return Math.max(0, getStorageTotalSize() - synGetRealAvaSize());
    }

    public static long synGetRealAvaSize() {
        long avaSize = getStorageAvaSize();
        long businessRetainSize = 0;
        List<StorageModule.BusinessStorage> businessStorages = StorageModule.getGlobalBusinessStorage();
        // Every registered reservation is subtracted. For example, 1000 bytes available with
        // reservations of 300 and 800 clamps to 0 rather than -100.
        for (StorageModule.BusinessStorage businessStorage : businessStorages) {
            businessRetainSize += businessStorage.getTmpStorage();
        }

        return Math.max(0, avaSize - businessRetainSize);
    }

    public static boolean synIsStorageSizeEnough(long requiredSize) {
        // True only if the real available size minus requiredSize is strictly above the configured
        // warning floor. This reads the config set by StorageModule.init.
        return (synGetRealAvaSize() - requiredSize) > StorageModule.getStorageConfig().getMinWarningAvailableStorage();
    }
}
