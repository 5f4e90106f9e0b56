/*
 * Drives DLNA device discovery for the app and holds the device list that listeners read. start
 * loads the saved cache, watches network changes and, 300 ms later, runs a first search that
 * restarts the control point. After start, refresh runs a plain search. Each search runs five
 * control-point searches one second apart, and every add or remove the control point reports
 * rebuilds the list. The list holds live renderers first, then stale cached devices for the
 * current wifi. Listeners are told on the main looper.
 */
package com.tencent.qqlive.module.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.utils.WeakListenerList;

import java.util.ArrayList;
import java.util.List;

public class DlnaDeviceManager {

    private static volatile DlnaDeviceManager instance;
    private org.cybergarage.upnp.device.DeviceChangeListener deviceListener = null;

    private NetworkChangeMonitor.ChangeListener networkListener;

    /**
     * True when the last rebuild found at least one live renderer; rounds 3 and 4 of a search read
     * it.
     */
    private boolean hasDevices = false;
    /**
     * Guarded by this manager's lock; getDevices hands out copies.
     */
    private List<DlnaDevice> devices = new ArrayList<>();

    /**
     * Main-looper handler that times the search rounds and posts listener notifications.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WeakListenerList<DeviceListener> listeners;
    /**
     * Set by start; refresh uses it to choose between a plain search and a full start.
     */
    private boolean started = false;
    private Context context;

    public static DlnaDeviceManager getInstance() {
        if (instance == null) {
            synchronized (DlnaDeviceManager.class) {
                if (instance == null) {
                    instance = new DlnaDeviceManager();
                }
            }
        }
        return instance;
    }

    private DlnaDeviceManager() {
    }

    public void addListener(DeviceListener listener) {
        if (listeners == null) {
            listeners = new WeakListenerList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(DeviceListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public ArrayList<DlnaDevice> getDevices() {
        ArrayList<DlnaDevice> ret = new ArrayList<>();
        // The copy is taken under the lock, so callers can iterate it while a rebuild replaces the
        // contents.
        synchronized (this) {
            ret.addAll(devices);
        }
        return ret;
    }

    public ArrayList<DlnaDevice> getOnlineDevices(){
        ArrayList<DlnaDevice> devices = getDevices();
        ArrayList<DlnaDevice> onlines = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            DlnaDevice dlnaDevice = devices.get(i);
            // Leaves out devices with no live device and devices marked stale.
            if(!dlnaDevice.isOffline()){
                onlines.add(dlnaDevice);
            }
        }
        return onlines;
    }

    public void start(final Context context) {
        started = true;
        // Only the application context is kept, because this singleton outlives its callers.
        this.context = context.getApplicationContext();
        DlnaController.loadCache(this.context);

        // The network listener is registered only once; a second start only reloads the cache and
        // schedules another first search.
        if (networkListener == null) {
            networkListener = new NetworkChangeMonitor.ChangeListener() {
                @Override
                public void onNetworkChanged(Context context) {
                    Logger.info("DlnaDeviceManager", "network changed");
                    // Cancels every pending callback on the main handler, including an unfinished
                    // search chain, before the list is cleared.
                    handler.removeCallbacksAndMessages(null);
                    synchronized (DlnaDeviceManager.this) {
                        devices.clear();
                    }
                    notifyListeners();
                    // A fresh first search starts 300 ms after the change.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            search(context, true);
                        }
                    }, 300);
                }
            };
            NetworkChangeMonitor.getInstance().init(context);
            NetworkChangeMonitor.getInstance().addListener(networkListener);
        }

        // For example, a start at time 0 runs the search at 300 ms, and its rounds then run at
        // 1300, 2300, 3300, 4300 and 5300 ms, with the round-3 list rebuild at 4300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                search(context, true);
            }
        }, 300);
    }

    public void refresh(Context context) {
        if (started) {
            // A plain search skips the control-point restart and starts the round chain at once.
            search(context, false);
        } else {
            start(context);
        }
    }

    private void search(final Context context, boolean firstSearch) {
        // Without wifi nothing is searched and no round chain starts.
        if (!WifiUtil.isWifiConnected(context)) {
            Logger.info("DlnaDeviceManager", "search is not wifi");
            return;
        }

        WifiUtil.acquireWifiLock(context);
        // Registration ensures that add and remove events rebuild the list; the listener is added
        // only once.
        registerDeviceListener();

        // A first search stops the control point on the calling thread, posts its start to the DLNA thread, and starts
        // the retry chain 1000 ms later.
        if (firstSearch) {
            DlnaController.getControlPoint().stop();

            DlnaController.post(new Runnable() {
                @Override
                public void run() {
                    DlnaController.getControlPoint().start();
                }
            });

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleSearch(0);
                }
            }, 1000);
        } else {
            scheduleSearch(0);
        }
    }

    /**
     * Runs rounds 0 to 4 at 1000 ms intervals, five in all, and a search runs every round. Round 3
     * refreshes the list first, and rounds 3 and 4 also search for AVTransport while hasDevices
     * is false.
     */
    private void scheduleSearch(final int times) {
        if (times >= 5) {
            return;
        }
        Logger.info("DlnaDeviceManager", "search dlna devices at " + times + " times");
        if (times == 3) {
            // The list is rebuilt before the round-3 search, so hasDevices is current for the
            // AVTransport decision below.
            refreshDevices();
        }
        DlnaController.post(new Runnable() {
            @Override
            public void run() {
                DlnaController.getControlPoint().search();
            }
        });

        if (times == 3) {
            if (!hasDevices) {
                DlnaController.post(new Runnable() {
                    @Override
                    public void run() {
                        DlnaController.getControlPoint().search("urn:schemas-upnp-org:service:AVTransport:1");
                    }
                });
            }
        } else if (times == 4) {
            if (!hasDevices) {
                DlnaController.post(new Runnable() {
                    @Override
                    public void run() {
                        DlnaController.getControlPoint().search("urn:schemas-upnp-org:service:AVTransport:1");
                    }
                });
            }
        }

        // Each round schedules the next one, and the times >= 5 check stops the chain after round
        // 4.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleSearch(times + 1);
            }
        }, 1000);
    }

    private void registerDeviceListener() {
        if (deviceListener == null) {
            deviceListener = new org.cybergarage.upnp.device.DeviceChangeListener() {
                @Override
                public void deviceAdded(org.cybergarage.upnp.Device device) {
                    refreshDevices();
                }

                @Override
                public void deviceRemoved(org.cybergarage.upnp.Device device) {
                    refreshDevices();
                }
            };
            DlnaController.getControlPoint().addDeviceChangeListener(deviceListener);
        }
    }

    public void refreshDevices() {
        synchronized (this) {
            devices.clear();
            // Only media renderers are taken from the control point; syncDevices also updates the
            // controller cache and queues a database save.
            devices.addAll(DlnaController.syncDevices(DlnaController.getControlPoint().getMediaRenderers(), context));
            DlnaPolicyManager.sortDevices(devices);
            // Set before stale devices are appended, so it counts live renderers only.
            hasDevices = devices.size() > 0;

            if (WifiUtil.isWifiConnected(context)) {
                // Stale devices are sorted separately and placed after the live ones.
                ArrayList<DlnaDevice> list = DlnaController.findStaleDevices(devices, WifiUtil.getWifiSsid(context));
                DlnaPolicyManager.sortDevices(list);
                devices.addAll(list);
                for (DlnaDevice device : list) {
                    String locationUrl = device.getLocationUrl();
                    Logger.info("DlnaDeviceManager", "device offline:" + device.getFriendlyName() + " location :" + locationUrl);
                    // Runs while this manager's lock is held, on whichever thread called
                    // refreshDevices.
                    DlnaController.getControlPoint().addDevice(locationUrl);
                }
            }
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // Posting to the main handler means listeners are called on the main looper, after the
        // current rebuild has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null) {
                    listeners.notifyListeners(new WeakListenerList.Notifier<DeviceListener>() {
                        @Override
                        public void onNotify(DeviceListener deviceListener) {
                            deviceListener.onDevicesChanged();
                        }
                    });
                }
            }
        });
    }
}
