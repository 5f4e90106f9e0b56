/*
 * Keeps the process-wide cache of DLNA devices keyed by UDN and the shared UPnP control point.
 * Database work and control-point calls run on one background HandlerThread. Scans feed
 * syncDevices, which merges live devices into the cache and queues a save. loadCache merges saved
 * rows without overwriting scanned ones, and findStaleDevices reports cached devices that a scan
 * missed. Every access to the cache takes the class lock; markDevice gets it through its static
 * synchronized modifier.
 */
package com.tencent.qqlive.module.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.DeviceList;

class DlnaController {

    private static volatile org.cybergarage.upnp.std.av.renderer.AvTransportControl controlPoint;
    /**
     * Every known device by key; it is read and written only while DlnaController.class is locked.
     */
    private static HashMap<String, DlnaDevice> devicesByUdn = new HashMap<>();
    private static volatile DeviceDbHelper dbHelper;
    private static volatile HandlerThread thread;
    /**
     * Created on the first post and bound to the DLNA thread's looper.
     */
    private static Handler handler = null;

    static org.cybergarage.upnp.std.av.renderer.AvTransportControl getControlPoint() {
        if (controlPoint == null) {
            synchronized (DlnaController.class) {
                if (controlPoint == null) {
                    controlPoint = new org.cybergarage.upnp.std.av.renderer.AvTransportControl();
                    // Creating the control point also turns on the library's debug output and
                    // routes its messages and warnings to Logger.
                    org.cybergarage.util.Debug.on();
                    org.cybergarage.util.Debug.setListener(new org.cybergarage.util.Debug.Listener() {
                        @Override
                        public void message(String message) {
                            Logger.info("DlnaCyberGarage",message);
                        }

                        @Override
                        public void warning(String message) {
                            Logger.error("DlnaCyberGarage",message);
                        }
                    });
                }
            }
        }
        return controlPoint;
    }

    /**
     * Set on the DLNA thread before the load runs, so later loadCache calls, and runs already
     * queued, return early.
     */
    private static volatile boolean loaded = false;
    static void loadCache(final Context context) {
        if (loaded) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again here because several loadCache calls can queue runs before the
                // first one sets the flag.
                if (loaded) {
                    return;
                }
                loaded = true;
                // The database read runs on the DLNA thread, not on the thread that called
                // loadCache.
                List<DlnaDevice> list = getDbHelper(context).loadDevices();
                Map<String, DlnaDevice> loadedDevices = new HashMap<>();
                for (DlnaDevice device : list) {
                    loadedDevices.put(device.udn, device);
                }
                // Devices already found by a scan are kept over their saved rows.
                synchronized (DlnaController.class) {
                    for (Map.Entry<String, DlnaDevice> entry : loadedDevices.entrySet()) {
                        if (!devicesByUdn.containsKey(entry.getKey())) {
                            devicesByUdn.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        });
    }

    private static DeviceDbHelper getDbHelper(Context context) {
        if (dbHelper == null) {
            synchronized (DlnaController.class) {
                if (dbHelper == null) {
                    dbHelper = new DeviceDbHelper(context);
                }
            }
        }
        return dbHelper;
    }

    private static void ensureThread() {
        if (thread == null) {
            synchronized (DlnaController.class) {
                if (thread == null) {
                    thread = new HandlerThread("DLNA");
                    // Started only once; its looper then serves every later post, so posted work
                    // runs one item at a time in order.
                    thread.start();
                }
            }
        }
    }

    static void post(Runnable runnable) {
        if (handler == null) {
            // The first post creates this handler, which in turn starts the DLNA thread.
            handler = new Handler(getLooper());
        }
        handler.post(runnable);
    }

    static Looper getLooper() {
        ensureThread();
        return thread.getLooper();
    }

    /**
     * 寻找过时的设备。在当前wifi环境下，通过UDN对比。若和本地缓存中的不一致，则被判断为过时设备。
     *
     * @param devices 新设备列表
     * @param wifi    当前wifi
     * @return 过时设备
     */
    static ArrayList<DlnaDevice> findStaleDevices(List<DlnaDevice> devices, String wifi) {
        synchronized (DlnaController.class) {
            ArrayList<DlnaDevice> devicesList = new ArrayList<>();
            Map<String, DlnaDevice> deviceMap = new HashMap<>();
            if (devices != null) {
                for (DlnaDevice device : devices) {
                    // Entries with no live device are left out, so a device built from a saved row
                    // never counts as found.
                    if (device.getDevice() != null) {
                        deviceMap.put(device.udn, device);
                    }
                }
            }
            // For example, if A and B are cached under wifi W and a scan on W finds only A, then B
            // is marked stale and returned. Cached devices on other networks are never returned.
            Map<String, DlnaDevice> oldDevices = findDevicesByWifi(wifi);
            for (Map.Entry<String, DlnaDevice> entry : oldDevices.entrySet()) {
                DlnaDevice oldDevice = entry.getValue();
                if (deviceMap.get(oldDevice.udn) == null) {
                    // The flag is set on the cached object itself, so isOffline is true for every
                    // holder of it until syncDevices clears the flag.
                    oldDevice.setStale(true);
                    devicesList.add(oldDevice);
                }
            }
            return devicesList;
        }
    }

    /**
     * 同步设备：即将扫描到的实时设备列表，转换为DlnaDevice模型。
     *
     * @param curDevices 当前实时设备
     * @param context    context
     * @return DlnaDevice列表
     */
    static List<DlnaDevice> syncDevices(DeviceList curDevices, final Context context) {
        synchronized (DlnaController.class) {
            final ArrayList<DlnaDevice> syncDevicesList = new ArrayList<>();
            // An empty or null scan returns an empty list and queues no save.
            if (curDevices == null || curDevices.size() == 0) {
                return syncDevicesList;
            }
            // Every device in this scan is given the current SSID, which moves a known device to
            // the new network.
            String wifi = WifiUtil.getWifiSsid(context);
            int size = curDevices.size();
            for (int i = 0; i < size; i++) {
                org.cybergarage.upnp.Device curDevice = curDevices.getDevice(i);
                final String udn = DlnaDevice.deviceKey(curDevice);
                DlnaDevice savedDevice = devicesByUdn.get(udn);
                // A new key gets a fresh DlnaDevice. A known key keeps its saved selection time
                // and media type and takes the live device, the wifi and a cleared stale flag.
                if (savedDevice == null) {
                    savedDevice = new DlnaDevice(curDevice, wifi);
                    devicesByUdn.put(udn, savedDevice);
                } else {
                    savedDevice.updateDevice(curDevice);
                    savedDevice.setWifi(wifi);
                    savedDevice.setStale(false);
                }
                syncDevicesList.add(savedDevice);
            }
            if (syncDevicesList.size() > 0) {
                // The save runs later on the DLNA thread on these same objects, so it writes
                // whatever values they hold at that moment.
                post(new Runnable() {
                    @Override
                    public void run() {
                        getDbHelper(context).saveDevices(syncDevicesList);
                    }
                });
            }
            return syncDevicesList;
        }
    }

    /**
     * 通过wifi名寻找设备
     *
     * @param wifi wifi名
     * @return 该wifi下的设备
     */
    static Map<String, DlnaDevice> findDevicesByWifi(String wifi) {
        synchronized (DlnaController.class) {
            Map<String, DlnaDevice> map = new HashMap<>();
            for (Map.Entry<String, DlnaDevice> entry : devicesByUdn.entrySet()) {
                String udn = entry.getKey();
                DlnaDevice device = entry.getValue();
                // A null wifi argument matches nothing, because equals is only called on non-null
                // device wifi values.
                if (device.getWifi() != null && device.getWifi().equals(wifi)) {
                    map.put(udn, device);
                }
            }
            return map;
        }
    }

    /**
     * Marks both the passed object and the cached object with the same UDN, since the two may be
     * different instances. Only the passed object is saved, on the DLNA thread.
     */
    static synchronized void markDevice(DlnaDevice device, boolean selected, final Context context) {
        device.markSelected(selected);
        DlnaDevice cacheDevice = devicesByUdn.get(device.getUdn());
        if (cacheDevice != null) {
            cacheDevice.markSelected(selected);
        }

        final List<DlnaDevice> list = new ArrayList<>(1);
        list.add(device);
        post(new Runnable() {
            @Override
            public void run() {
                getDbHelper(context).saveDevices(list);
            }
        });
    }

}
