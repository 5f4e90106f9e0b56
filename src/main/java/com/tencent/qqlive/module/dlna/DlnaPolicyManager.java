/*
 * Ranks discovered renderers for the device list and for automatic choice. A device's priority
 * comes from the policy JSON supplied by DlnaConfig if any of its search keys appears there,
 * otherwise from the built-in pattern table, and finally from the media type DlnaPlayController
 * sets during playback. sortDevices puts online devices first, then the most recently selected
 * ones, then unselected devices by priority. pickBest sorts the given list in place and takes its
 * head.
 */
package com.tencent.qqlive.module.dlna;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DlnaPolicyManager {

    private static volatile DlnaPolicyManager instance;

    // 内置的设备名单，优先级均为2
    private static final String[] renderPatterns = new String[] {
        "mikan_tv_*_*",
        "TCL Media Render_*_TCL",
        "*_MINT1.7.0.1_Sony Corporation",
        "*_*_Hisense",
        "*_*_SkyworthSRI",
        "*_*_Skyworth",
    };

    private Map<String, Integer> priorityMap;
    private JSONObject policyJson;

    public static DlnaPolicyManager getInstance() {
        if (instance == null) {
            synchronized (DlnaPolicyManager.class) {
                if (instance == null) {
                    instance = new DlnaPolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rewrites the policy JSON with upper-cased keys to match the upper-cased built-in keys. If
     * the text fails to parse, policyJson stays null and only the built-in table applies.
     */
    private DlnaPolicyManager() {
        priorityMap = new HashMap<>();
        loadBuiltinPriorities();
        String dlnaJsonText = DlnaConfig.getPolicyText();
        if (dlnaJsonText != null) {
            try {
                policyJson = new JSONObject(dlnaJsonText);
                JSONArray names = policyJson.names();
                if (names != null) {
                    for (int i = names.length() - 1; i >= 0; --i) {
                        String key = names.getString(i);
                        String upperKey = key.toUpperCase();
                        Object value = policyJson.remove(key);
                        if (value != null) {
                            policyJson.put(upperKey, value);
                        }
                    }
                }
            } catch (Exception e) {
                // ignore json error
            }
        }
        Logger.info("DlnaPolicyManager", String.format("jsonObj=%s dlnaJsonText=%s", policyJson, dlnaJsonText));
    }

    private void loadBuiltinPriorities() {
        for (String pattern : renderPatterns) {
            priorityMap.put(pattern.toUpperCase(), 2);
        }
    }

    /**
     * A table priority of 0 falls back to the device's media type.
     */
    private static int devicePriority(DlnaDevice device) {
        int val = getInstance().getPriority(device);
        return val != 0 ? val : device.getMediaType();
    }

    static void sortDevices(List<DlnaDevice> devices) {
        if (devices != null && devices.size() > 0) {
            Collections.sort(devices, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDevices((DlnaDevice) o1, (DlnaDevice) o2);
                }

                public int compareDevices(DlnaDevice d1, DlnaDevice d2) {
                    org.cybergarage.upnp.Device device1 = d1.getDevice();
                    org.cybergarage.upnp.Device device2 = d2.getDevice();
                    // Online devices always come before offline ones, whatever their priority or
                    // selection time.
                    if (device1 != null) {
                        if (device2 == null) {
                            return -1; // 离线的放后面
                        }
                    } else if (device2 != null) {
                        return 1;
                    }
                    long time1 = d1.getSelectedTime();
                    long time2 = d2.getSelectedTime();
                    // 都没有选择过时看优先级，否则看选择时间
                    if (time1 == 0 && time2 == 0) {
                        int pri1 = devicePriority(d1);
                        int pri2 = devicePriority(d2);
                        // 优先级1的放前面，0的居中，2的放最后面
                        if (pri1 == 1) {
                            if (pri2 != 1) {
                                return -1;
                            }
                        } else if (pri1 == 0) {
                            if (pri2 == 1) {
                                return 1;
                            }
                            if (pri2 == 2) {
                                return -1;
                            }
                        } else {
                            if (pri2 != 2) {
                                return 1;
                            }
                        }
                    } else {
                        // 后选择的放前面，还没选择的放后面
                        if (time1 > time2) {
                            return -1;
                        }
                        if (time1 < time2) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Returns null for a null or empty list.
     */
    public DlnaDevice pickBest(List<DlnaDevice> devices) {
        DlnaDevice best = null;
        if (devices != null && devices.size() > 0) {
            DlnaPolicyManager.sortDevices(devices);
            best = devices.get(0);
        }
        return best;
    }

    /**
     * Records whether the device played and rebuilds the device list so the new ordering shows.
     */
    void resetDevice(DlnaDevice device, boolean played, Context context) {
        DlnaController.markDevice(device, played, context);
        DlnaDeviceManager.getInstance().refreshDevices();
    }

    /**
     * The JSON wins as soon as any search key exists in it, with the first match in key order
     * deciding and a non-numeric value read as 0. Null keys give 0.
     */
    public int getPriority(DlnaDevice device) {
        String[] keys = device.getSearchKeys();
        if (keys != null) {
            boolean exists = false;
            int val = 0;
            if (policyJson != null) {
                for (String key : keys) {
                    if (policyJson.has(key)) {
                        exists = true;
                        val = policyJson.optInt(key, 0);
                        break;
                    }
                }
            }
            if (!exists) {
                for (String key : keys) {
                    Integer nVal = priorityMap.get(key);
                    if (nVal != null) {
                        return nVal.intValue();
                    }
                }
            }
            return val;
        }
        return 0;
    }
}
