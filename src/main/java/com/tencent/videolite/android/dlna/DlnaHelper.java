/*
 * Converts between the DLNA module's device, video and error types and the app's own models. It
 * also builds the one UPnP media item whose JSON payload carries player and client parameters.
 * Every method is static and keeps no state. The converters return null for null input, while
 * toDevices and buildUpnpItems need non-null arguments. toBusinessResult uses normalizeCode4 to
 * map error codes, and buildUpnpItems uses buildPlayerJson to build its payload.
 */
package com.tencent.videolite.android.dlna;

import android.text.TextUtils;

import com.tencent.qqlive.module.dlna.AccountHolder;
import com.tencent.qqlive.module.dlna.DlnaDevice;
import com.tencent.qqlive.module.dlna.StateListener;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.std.av.server.object.item.MediaItem;
import org.json.JSONException;
import org.json.JSONObject;

public class DlnaHelper {

    /**
     * Wraps each module device through toDevice, so the result has the same size and order as the
     * input; a null list throws NullPointerException at size().
     */
    public static ArrayList<AbsDlnaDevice> toDevices(List<DlnaDevice> devices) {
        ArrayList<AbsDlnaDevice> list = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            list.add(toDevice(devices.get(i)));
        }
        return list;
    }

    /**
     * Each call creates a new ProjectionDevice wrapper, so two calls on the same device return two
     * distinct objects.
     */
    public static AbsDlnaDevice toDevice(DlnaDevice device){
        return new ProjectionDevice(device);
    }

    /**
     * Copies nine fields into a new AccountHolder, renaming skipStart to startPosition and skipEnd
     * to endOffset; null input gives null. Fields not listed here, such as highBitrateId, are not
     * carried across.
     */
    public static AccountHolder toDlnaModel(DlnaVideoInfo dlnaVideoInfo) {
        AccountHolder accountHolder = null;
        if (dlnaVideoInfo != null) {
            accountHolder = new AccountHolder();
            accountHolder.live = dlnaVideoInfo.isLive;
            accountHolder.hls = dlnaVideoInfo.isHls;
            accountHolder.url = dlnaVideoInfo.videoPlayUrl;
            accountHolder.id = dlnaVideoInfo.id;
            accountHolder.title = dlnaVideoInfo.title;
            accountHolder.startPosition = dlnaVideoInfo.skipStart;
            accountHolder.endOffset = dlnaVideoInfo.skipEnd;
            accountHolder.duration = dlnaVideoInfo.duration;
            accountHolder.properties = dlnaVideoInfo.properties;
        }
        return accountHolder;
    }

    /**
     * Inverse of toDlnaModel over the same nine fields. Despite the parameter and local names, the
     * input is the module's AccountHolder and the output is the app's DlnaVideoInfo. Null input
     * gives null.
     */
    public static DlnaVideoInfo fromDlnaModel(AccountHolder dlnaVideoInfo) {
        DlnaVideoInfo accountHolder = null;
        if (dlnaVideoInfo != null) {
            accountHolder = new DlnaVideoInfo();
            accountHolder.isLive = dlnaVideoInfo.live;
            accountHolder.isHls = dlnaVideoInfo.hls;
            accountHolder.videoPlayUrl = dlnaVideoInfo.url;
            accountHolder.id = dlnaVideoInfo.id;
            accountHolder.title = dlnaVideoInfo.title;
            accountHolder.skipStart = dlnaVideoInfo.startPosition;
            accountHolder.skipEnd = dlnaVideoInfo.endOffset;
            accountHolder.duration = dlnaVideoInfo.duration;
            accountHolder.properties = dlnaVideoInfo.properties;
        }
        return accountHolder;
    }

    /**
     * Null input gives null. Otherwise the message is copied as is and the code passes through
     * normalizeCode4, so codes 1 to 4 survive and any other code, for example 7 or -1, becomes 0.
     */
    public static DlnaController.DlnaRecord toBusinessResult(StateListener.ErrorInfo errorInfo) {
        DlnaController.DlnaRecord errorInfo1 = null;
        if (errorInfo != null) {
            errorInfo1 = new DlnaController.DlnaRecord();
            errorInfo1.code = normalizeCode4(errorInfo.code);
            errorInfo1.message = errorInfo.message;
        }
        return errorInfo1;
    }

    /**
     * Keeps codes 1 through 9 unchanged and maps everything else to 0 through the default branch:
     * 9 stays 9, while 10, 0 or -3 all give 0.
     */
    public static int normalizeCode9(int code) {
        int result = 0;
        switch (code) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            case 6:
                result = 6;
                break;
            case 7:
                result = 7;
                break;
            case 8:
                result = 8;
                break;
            case 9:
                result = 9;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Same pattern as normalizeCode9 with a narrower range: 1 to 4 come back unchanged, and 5 or
     * any other value returns 0.
     */
    private static int normalizeCode4(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns true as soon as one device reports getSelectedTime() above 0. A null or empty list,
     * or one where every value is 0 or negative, gives false, and a null element throws.
     */
    public static boolean hasPositiveDuration(List<DlnaDevice> deviceList) {
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getSelectedTime() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain substring test on the UDN, so it is case-sensitive: a UDN containing only "CCTV" gives
     * false. A null device or null UDN also gives false.
     */
    public static boolean isCctvItem(DlnaDevice device) {
        if (device != null && device.getUdn() != null && device.getUdn().contains("cctv")) {
            return true;
        }
        return false;
    }

    /**
     * Always returns a one-element list whose payload is the string form of buildPlayerJson's
     * result; dlnaVideoInfo must not be null because that method reads its fields.
     */
    public static List<MediaItem> buildUpnpItems(DlnaVideoInfo dlnaVideoInfo) {
        List<MediaItem> items = new ArrayList<>();
        MediaItem mediaItem = new MediaItem();
        mediaItem.initDefaults();
        mediaItem.initAttributes();
        mediaItem.setVendor("cctv");
        mediaItem.setPayload(buildPlayerJson(dlnaVideoInfo).toString());
        items.add(mediaItem);
        return items;
    }

    /**
     * The player object is added only when highBitrateId is non-empty, while the client object is
     * added every time. If a put throws JSONException, the trace is printed and the keys added so
     * far are returned, so the object can be partial.
     */
    private static JSONObject buildPlayerJson(DlnaVideoInfo dlnaVideoInfo) {
        JSONObject publicParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(dlnaVideoInfo.highBitrateId)) {
                JSONObject player = new JSONObject();
                player.put("type", dlnaVideoInfo.isLive ? "live" : "vod");
                // skipStart is multiplied by 1000 before the cast to long; for example 90 becomes
                // 90000.
                player.put("seek_to", (long) (dlnaVideoInfo.skipStart * 1000));
                player.put("high_bitrate_id", dlnaVideoInfo.highBitrateId);
                publicParam.put("player", player);
            }
            JSONObject client = new JSONObject();
            client.put("app_key", "cctvVideo");
            client.put("system", "android");
            // An empty string when no user is logged in.
            client.put("user_id", AccountManager.getInstance().getUserId());
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("imei", DeviceUtils.getLabel());
            deviceObject.put("android_id", DeviceUtils.getCpuModel());
            client.put("android_device_id", deviceObject);
            publicParam.put("client", client);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publicParam;
    }
}
