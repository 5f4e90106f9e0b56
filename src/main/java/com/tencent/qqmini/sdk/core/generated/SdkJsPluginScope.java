/*
 * Builds two fixed lookup tables once, when the class is first initialized: a list of plugin
 * classes to create ahead of time, and a map from a JavaScript event name to the plugin class that
 * handles it. The static block fills a local HashMap and only then assigns it to EVENT_HANDLERS,
 * so any code that sees the field sees the complete table. Dispatching code can look up an
 * incoming event name, for example "readFileSync", and get FileJsPlugin.class back. A name not
 * listed gives null from get. Both tables use raw types, so values come back as Object and need
 * casting to Class.
 */
package com.tencent.qqmini.sdk.core.generated;

import com.tencent.qqmini.sdk.plugins.BatteryJsPlugin;
import com.tencent.qqmini.sdk.plugins.FileJsPlugin;
import com.tencent.qqmini.sdk.plugins.NavigationJsPlugin;
import com.tencent.qqmini.sdk.plugins.RequestJsPlugin;
import com.tencent.qqmini.sdk.plugins.SchemeJsPlugin;
import com.tencent.qqmini.sdk.plugins.ShareJsPlugin;
import com.tencent.qqmini.sdk.plugins.AppBoxJsPlugin;
import com.tencent.qqmini.sdk.plugins.AppManagerJsPlugin;
import com.tencent.qqmini.sdk.plugins.StorageJsPlugin;
import com.tencent.qqmini.sdk.plugins.PhoneJsPlugin;
import com.tencent.qqmini.sdk.plugins.LoginJsPlugin;
import com.tencent.qqmini.sdk.plugins.FeedbackUiJsPlugin;
import com.tencent.qqmini.sdk.plugins.BannerAdJsPlugin;
import com.tencent.qqmini.sdk.plugins.VoipJsPlugin;
import com.tencent.qqmini.sdk.plugins.BluetoothJsPlugin;
import com.tencent.qqmini.sdk.plugins.WifiJsPlugin;
import com.tencent.qqmini.sdk.plugins.ClipboardJsPlugin;
import com.tencent.qqmini.sdk.plugins.ContactJsPlugin;
import com.tencent.qqmini.sdk.plugins.GeneralJsPlugin;
import com.tencent.qqmini.sdk.plugins.ImageJsPlugin;
import com.tencent.qqmini.sdk.plugins.KeyboardJsPlugin;
import com.tencent.qqmini.sdk.plugins.OpenUrlJsPlugin;
import com.tencent.qqmini.sdk.plugins.InterstitialAdJsPlugin;
import com.tencent.qqmini.sdk.plugins.DebugJsPlugin;
import com.tencent.qqmini.sdk.plugins.LocationJsPlugin;
import com.tencent.qqmini.sdk.plugins.DesktopJsPlugin;
import com.tencent.qqmini.sdk.plugins.NativePluginJsPlugin;
import com.tencent.qqmini.sdk.plugins.NetworkJsPlugin;
import com.tencent.qqmini.sdk.plugins.PaymentJsPlugin;
import com.tencent.qqmini.sdk.plugins.PersonalizeJsPlugin;
import com.tencent.qqmini.sdk.plugins.BackgroundFetchJsPlugin;
import com.tencent.qqmini.sdk.plugins.FriendJsPlugin;
import com.tencent.qqmini.sdk.plugins.ReportJsPlugin;
import com.tencent.qqmini.sdk.plugins.RewardedAdJsPlugin;
import com.tencent.qqmini.sdk.plugins.ScreenJsPlugin;
import com.tencent.qqmini.sdk.plugins.SensorJsPlugin;
import com.tencent.qqmini.sdk.plugins.SettingJsPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared final with only static members, so it is used through its two tables and never
 * subclassed.
 */
public final class SdkJsPluginScope {

    /**
     * Holds plugin classes in insertion order, here two entries: ScreenJsPlugin and then
     * NetworkJsPlugin. The list stays modifiable, because nothing wraps it after filling.
     */
    public static final List PRELOAD_PLUGINS = new ArrayList();
    /**
     * Keys are exact event-name strings and values are Class objects. HashMap lookup is
     * case-sensitive, so "GetNetworkType" would not match "getNetworkType".
     */
    public static final Map EVENT_HANDLERS;

    static {
        // A preloaded class can still handle events: ScreenJsPlugin also appears below under three
        // brightness and keep-screen names, so preloading and event routing are separate concerns.
        PRELOAD_PLUGINS.add(ScreenJsPlugin.class);
        // NetworkJsPlugin is preloaded but is mapped to a single event, getNetworkType.
        PRELOAD_PLUGINS.add(NetworkJsPlugin.class);

        // Built in a local variable so that the final EVENT_HANDLERS field is assigned exactly
        // once, after every put has run. If the same name were put twice, the later put would
        // silently replace the earlier class.
        final Map eventMap = new HashMap();

        // DebugJsPlugin
        eventMap.put("setEnableDebug", DebugJsPlugin.class);

        // AppManagerJsPlugin
        eventMap.put("startDownloadAppTask", AppManagerJsPlugin.class);
        // Several names map to the same class, so one AppManagerJsPlugin type serves seven
        // download, query, install and launch events. The map holds classes, not instances.
        eventMap.put("cancelDownloadAppTask", AppManagerJsPlugin.class);
        eventMap.put("queryDownloadAppTask", AppManagerJsPlugin.class);
        eventMap.put("queryAppInfo", AppManagerJsPlugin.class);
        eventMap.put("installApp", AppManagerJsPlugin.class);
        eventMap.put("startApp", AppManagerJsPlugin.class);
        eventMap.put("isMicroAppInstalled", AppManagerJsPlugin.class);

        // WifiJsPlugin
        eventMap.put("stopWifi", WifiJsPlugin.class);
        // The start and stop names go to the same class, which lets one plugin own both sides of
        // that lifecycle.
        eventMap.put("startWifi", WifiJsPlugin.class);
        eventMap.put("getWifiList", WifiJsPlugin.class);
        eventMap.put("getConnectedWifi", WifiJsPlugin.class);
        eventMap.put("connectWifi", WifiJsPlugin.class);

        // PersonalizeJsPlugin
        eventMap.put("Personalize", PersonalizeJsPlugin.class);

        // AppBoxJsPlugin
        eventMap.put("operateAppBox", AppBoxJsPlugin.class);

        // KeyboardJsPlugin
        eventMap.put("showKeyboard", KeyboardJsPlugin.class);
        // Show, update and hide names share one class, so keyboard and input state can live in a
        // single plugin type.
        eventMap.put("updateKeyboard", KeyboardJsPlugin.class);
        eventMap.put("hideKeyboard", KeyboardJsPlugin.class);
        eventMap.put("updateInput", KeyboardJsPlugin.class);
        eventMap.put("setKeyboardValue", KeyboardJsPlugin.class);

        // InterstitialAdJsPlugin
        eventMap.put("operateInterstitialAd", InterstitialAdJsPlugin.class);

        // BannerAdJsPlugin
        eventMap.put("createBannerAd", BannerAdJsPlugin.class);
        // Creation and later operate and size-update calls resolve to the same class.
        eventMap.put("operateBannerAd", BannerAdJsPlugin.class);
        eventMap.put("updateBannerAdSize", BannerAdJsPlugin.class);

        // LocationJsPlugin
        eventMap.put("getLocation", LocationJsPlugin.class);
        // Reading, opening and choosing a location all resolve to LocationJsPlugin.
        eventMap.put("openLocation", LocationJsPlugin.class);
        eventMap.put("chooseLocation", LocationJsPlugin.class);

        // NetworkJsPlugin
        eventMap.put("getNetworkType", NetworkJsPlugin.class);

        // FileJsPlugin
        eventMap.put("createFileSystemInstance", FileJsPlugin.class);
        // Task creation and task operation names map to one class, so a task made by
        // createDownloadTask and later changed by operateDownloadTask is handled by the same
        // plugin type.
        eventMap.put("createDownloadTask", FileJsPlugin.class);
        eventMap.put("operateDownloadTask", FileJsPlugin.class);
        eventMap.put("createUploadTask", FileJsPlugin.class);
        eventMap.put("operateUploadTask", FileJsPlugin.class);
        eventMap.put("access", FileJsPlugin.class);
        eventMap.put("accessSync", FileJsPlugin.class);
        // Most file operations come in pairs, such as fs_appendFile and fs_appendFileSync, and
        // both members of each pair route to FileJsPlugin. The key strings keep their prefixes
        // exactly as written.
        eventMap.put("fs_appendFile", FileJsPlugin.class);
        eventMap.put("fs_appendFileSync", FileJsPlugin.class);
        eventMap.put("saveFile", FileJsPlugin.class);
        eventMap.put("saveFileSync", FileJsPlugin.class);
        eventMap.put("getSavedFileList", FileJsPlugin.class);
        eventMap.put("removeSavedFile", FileJsPlugin.class);
        eventMap.put("fs_copyFile", FileJsPlugin.class);
        eventMap.put("fs_copyFileSync", FileJsPlugin.class);
        eventMap.put("getFileInfo", FileJsPlugin.class);
        eventMap.put("mkdir", FileJsPlugin.class);
        eventMap.put("mkdirSync", FileJsPlugin.class);
        eventMap.put("readFile", FileJsPlugin.class);
        eventMap.put("readFileSync", FileJsPlugin.class);
        eventMap.put("readdir", FileJsPlugin.class);
        eventMap.put("readdirSync", FileJsPlugin.class);
        eventMap.put("fs_rename", FileJsPlugin.class);
        eventMap.put("fs_renameSync", FileJsPlugin.class);
        eventMap.put("rmdir", FileJsPlugin.class);
        eventMap.put("rmdirSync", FileJsPlugin.class);
        eventMap.put("stat", FileJsPlugin.class);
        eventMap.put("statSync", FileJsPlugin.class);
        eventMap.put("unlink", FileJsPlugin.class);
        eventMap.put("unlinkSync", FileJsPlugin.class);
        eventMap.put("unzip", FileJsPlugin.class);
        eventMap.put("writeFile", FileJsPlugin.class);
        eventMap.put("writeFileSync", FileJsPlugin.class);
        eventMap.put("getSavedFileInfo", FileJsPlugin.class);
        // Last of the 34 FileJsPlugin names, the largest group in the table.
        eventMap.put("downloadWithCache", FileJsPlugin.class);

        // BackgroundFetchJsPlugin
        eventMap.put("setBackgroundFetchToken", BackgroundFetchJsPlugin.class);
        // Set and get of the same token share one class.
        eventMap.put("getBackgroundFetchToken", BackgroundFetchJsPlugin.class);
        eventMap.put("getBackgroundFetchData", BackgroundFetchJsPlugin.class);

        // StorageJsPlugin
        eventMap.put("setStorage", StorageJsPlugin.class);
        // As with the file group, each storage call and its Sync twin are separate keys routed to
        // one class. A new Sync variant needs its own put, because no suffix stripping is done
        // here.
        eventMap.put("setStorageSync", StorageJsPlugin.class);
        eventMap.put("getStorage", StorageJsPlugin.class);
        eventMap.put("getStorageSync", StorageJsPlugin.class);
        eventMap.put("getStorageInfo", StorageJsPlugin.class);
        eventMap.put("getStorageInfoSync", StorageJsPlugin.class);
        eventMap.put("removeStorage", StorageJsPlugin.class);
        eventMap.put("removeStorageSync", StorageJsPlugin.class);
        eventMap.put("clearStorage", StorageJsPlugin.class);
        eventMap.put("clearStorageSync", StorageJsPlugin.class);
        // The global get and set names also go to StorageJsPlugin rather than a separate class.
        eventMap.put("getGlobalStorage", StorageJsPlugin.class);
        eventMap.put("setGlobalStorage", StorageJsPlugin.class);

        // ReportJsPlugin
        eventMap.put("reportDC", ReportJsPlugin.class);
        // Six reporting and logging names map to ReportJsPlugin, so a lookup of "realtimeLog"
        // returns the same class as "reportDC".
        eventMap.put("api_report", ReportJsPlugin.class);
        eventMap.put("reportKeyValue", ReportJsPlugin.class);
        eventMap.put("reportDataToDC", ReportJsPlugin.class);
        eventMap.put("reportRealtimeAction", ReportJsPlugin.class);
        eventMap.put("realtimeLog", ReportJsPlugin.class);

        // SettingJsPlugin
        eventMap.put("openSetting", SettingJsPlugin.class);
        // Opening and reading settings both route to SettingJsPlugin.
        eventMap.put("getSetting", SettingJsPlugin.class);

        // LoginJsPlugin
        eventMap.put("login", LoginJsPlugin.class);
        // Session refresh shares the login plugin class.
        eventMap.put("refreshSession", LoginJsPlugin.class);

        // FeedbackUiJsPlugin
        eventMap.put("showToast", FeedbackUiJsPlugin.class);
        // Toast, loading, modal, text-area and menu-button names all go to one FeedbackUiJsPlugin
        // class, ten entries in total.
        eventMap.put("hideToast", FeedbackUiJsPlugin.class);
        eventMap.put("hideLoading", FeedbackUiJsPlugin.class);
        eventMap.put("showLoading", FeedbackUiJsPlugin.class);
        eventMap.put("showModal", FeedbackUiJsPlugin.class);
        eventMap.put("insertTextArea", FeedbackUiJsPlugin.class);
        eventMap.put("updateTextArea", FeedbackUiJsPlugin.class);
        eventMap.put("removeTextArea", FeedbackUiJsPlugin.class);
        eventMap.put("getMenuButtonBoundingClientRect", FeedbackUiJsPlugin.class);
        eventMap.put("hideHomeButton", FeedbackUiJsPlugin.class);

        // ImageJsPlugin
        eventMap.put("chooseImage", ImageJsPlugin.class);
        // Choosing, previewing, saving, inspecting and compressing images are five names served by
        // ImageJsPlugin.
        eventMap.put("previewImage", ImageJsPlugin.class);
        eventMap.put("saveImageToPhotosAlbum", ImageJsPlugin.class);
        eventMap.put("getImageInfo", ImageJsPlugin.class);
        eventMap.put("compressImage", ImageJsPlugin.class);

        // VoipJsPlugin
        eventMap.put("updateVoIPChatMuteConfig", VoipJsPlugin.class);
        // Join, exit and mute-config updates resolve to the same class.
        eventMap.put("joinVoIPChat", VoipJsPlugin.class);
        eventMap.put("exitVoIPChat", VoipJsPlugin.class);

        // ShareJsPlugin
        eventMap.put("openQzonePublish", ShareJsPlugin.class);
        // Twelve sharing and menu names, including showActionSheet, map to ShareJsPlugin, so an
        // action sheet lookup lands on this class.
        eventMap.put("shareAppMessageDirectly", ShareJsPlugin.class);
        eventMap.put("shareAppPictureMessageDirectly", ShareJsPlugin.class);
        eventMap.put("shareAppMessage", ShareJsPlugin.class);
        eventMap.put("shareAppMessageDirectlyToFriendList", ShareJsPlugin.class);
        eventMap.put("shareAppPictureMessage", ShareJsPlugin.class);
        eventMap.put("hideShareMenu", ShareJsPlugin.class);
        eventMap.put("showShareMenu", ShareJsPlugin.class);
        eventMap.put("showShareMenuWithShareTicket", ShareJsPlugin.class);
        eventMap.put("updateShareMenuShareTicket", ShareJsPlugin.class);
        eventMap.put("showActionSheet", ShareJsPlugin.class);
        eventMap.put("shareInvite", ShareJsPlugin.class);

        // OpenUrlJsPlugin
        eventMap.put("notifyNative", OpenUrlJsPlugin.class);
        // Six names route here, including openUrl and its private_openUrl counterpart as separate
        // keys.
        eventMap.put("getStoreAppList", OpenUrlJsPlugin.class);
        eventMap.put("getQua", OpenUrlJsPlugin.class);
        eventMap.put("openUrl", OpenUrlJsPlugin.class);
        eventMap.put("private_openUrl", OpenUrlJsPlugin.class);
        eventMap.put("launchApplication", OpenUrlJsPlugin.class);

        // DesktopJsPlugin
        eventMap.put("saveAppToDesktop", DesktopJsPlugin.class);

        // SchemeJsPlugin
        eventMap.put("openScheme", SchemeJsPlugin.class);

        // BatteryJsPlugin
        eventMap.put("getBatteryInfo", BatteryJsPlugin.class);
        // The async and Sync battery queries are both listed so that either call name resolves.
        eventMap.put("getBatteryInfoSync", BatteryJsPlugin.class);

        // PhoneJsPlugin
        eventMap.put("getPhoneNumber", PhoneJsPlugin.class);
        // Number lookup, dialing and adding a contact all go to PhoneJsPlugin.
        eventMap.put("makePhoneCall", PhoneJsPlugin.class);
        eventMap.put("addPhoneContact", PhoneJsPlugin.class);

        // FriendJsPlugin
        eventMap.put("addFriend", FriendJsPlugin.class);

        // ClipboardJsPlugin
        eventMap.put("getClipboardData", ClipboardJsPlugin.class);
        // Reading and writing clipboard data share one class.
        eventMap.put("setClipboardData", ClipboardJsPlugin.class);

        // ScreenJsPlugin
        eventMap.put("setScreenBrightness", ScreenJsPlugin.class);
        // These three names are the only events for ScreenJsPlugin, which is also in
        // PRELOAD_PLUGINS.
        eventMap.put("getScreenBrightness", ScreenJsPlugin.class);
        eventMap.put("setKeepScreenOn", ScreenJsPlugin.class);

        // NativePluginJsPlugin
        eventMap.put("invokeNativePlugin", NativePluginJsPlugin.class);

        // ContactJsPlugin
        eventMap.put("enterContact", ContactJsPlugin.class);
        // Both contact-style entry points map to ContactJsPlugin.
        eventMap.put("openCustomerServiceConversation", ContactJsPlugin.class);

        // BluetoothJsPlugin
        eventMap.put("openBluetoothAdapter", BluetoothJsPlugin.class);
        // Fourteen adapter, discovery, connection and characteristic names form one group, so
        // every stage of a Bluetooth session resolves to BluetoothJsPlugin.
        eventMap.put("closeBluetoothAdapter", BluetoothJsPlugin.class);
        eventMap.put("getBluetoothAdapterState", BluetoothJsPlugin.class);
        eventMap.put("startBluetoothDevicesDiscovery", BluetoothJsPlugin.class);
        eventMap.put("stopBluetoothDevicesDiscovery", BluetoothJsPlugin.class);
        eventMap.put("getBluetoothDevices", BluetoothJsPlugin.class);
        eventMap.put("getConnectedBluetoothDevices", BluetoothJsPlugin.class);
        eventMap.put("createBLEConnection", BluetoothJsPlugin.class);
        eventMap.put("closeBLEConnection", BluetoothJsPlugin.class);
        eventMap.put("getBLEDeviceServices", BluetoothJsPlugin.class);
        eventMap.put("getBLEDeviceCharacteristics", BluetoothJsPlugin.class);
        eventMap.put("readBLECharacteristicValue", BluetoothJsPlugin.class);
        eventMap.put("writeBLECharacteristicValue", BluetoothJsPlugin.class);
        eventMap.put("notifyBLECharacteristicValueChange", BluetoothJsPlugin.class);

        // RewardedAdJsPlugin
        eventMap.put("createRewardedVideoAd", RewardedAdJsPlugin.class);
        // Creating and operating a rewarded ad resolve to the same class.
        eventMap.put("operateRewardedAd", RewardedAdJsPlugin.class);

        // GeneralJsPlugin
        eventMap.put("scanCode", GeneralJsPlugin.class);
        // GeneralJsPlugin collects eighteen unrelated names, such as scanCode and getPerformance.
        // Moving one to another class means changing only its put line.
        eventMap.put("invokeGroupJSApi", GeneralJsPlugin.class);
        eventMap.put("getNativeWeRunData", GeneralJsPlugin.class);
        eventMap.put("openWeRunSetting", GeneralJsPlugin.class);
        eventMap.put("getGroupInfo", GeneralJsPlugin.class);
        eventMap.put("getGroupInfoExtra", GeneralJsPlugin.class);
        eventMap.put("getNativeUserInfo", GeneralJsPlugin.class);
        eventMap.put("profile", GeneralJsPlugin.class);
        eventMap.put("private_addContact", GeneralJsPlugin.class);
        eventMap.put("getTextLineHeight", GeneralJsPlugin.class);
        eventMap.put("reportSubmitForm", GeneralJsPlugin.class);
        eventMap.put("getCloudTicket", GeneralJsPlugin.class);
        eventMap.put("batchGetContact", GeneralJsPlugin.class);
        eventMap.put("verifyPlugin", GeneralJsPlugin.class);
        eventMap.put("operateWXData", GeneralJsPlugin.class);
        eventMap.put("getShareInfo", GeneralJsPlugin.class);
        eventMap.put("getUserInfoExtra", GeneralJsPlugin.class);
        eventMap.put("getPerformance", GeneralJsPlugin.class);

        // SensorJsPlugin
        eventMap.put("enableAccelerometer", SensorJsPlugin.class);
        // Sensor enable names and the two vibration names below share SensorJsPlugin.
        eventMap.put("enableCompass", SensorJsPlugin.class);
        eventMap.put("enableGyroscope", SensorJsPlugin.class);
        eventMap.put("enableDeviceMotionChangeListening", SensorJsPlugin.class);
        eventMap.put("vibrateShort", SensorJsPlugin.class);
        eventMap.put("vibrateLong", SensorJsPlugin.class);

        // NavigationJsPlugin
        eventMap.put("navigateToMiniProgram", NavigationJsPlugin.class);
        // Navigating to, back from and exiting a mini program all go to NavigationJsPlugin.
        eventMap.put("navigateBackMiniProgram", NavigationJsPlugin.class);
        eventMap.put("exitMiniProgram", NavigationJsPlugin.class);

        // PaymentJsPlugin
        eventMap.put("requestPayment", PaymentJsPlugin.class);
        // Ten payment and currency names map to PaymentJsPlugin, so a lookup of "checkH5PayStatus"
        // returns the same class as "requestPayment".
        eventMap.put("requestMidasPayment", PaymentJsPlugin.class);
        eventMap.put("requestMidasGoodsPay", PaymentJsPlugin.class);
        eventMap.put("requestMidasMonthCardPay", PaymentJsPlugin.class);
        eventMap.put("queryStarCurrency", PaymentJsPlugin.class);
        eventMap.put("consumeStarCurrency", PaymentJsPlugin.class);
        eventMap.put("rechargeStarCurrency", PaymentJsPlugin.class);
        eventMap.put("rechargeAndConsumeStarCurrency", PaymentJsPlugin.class);
        eventMap.put("requestMidasPaymentByH5", PaymentJsPlugin.class);
        eventMap.put("checkH5PayStatus", PaymentJsPlugin.class);

        // RequestJsPlugin
        eventMap.put("createRequestTask", RequestJsPlugin.class);
        // Request and socket tasks follow the create/operate pairing used for downloads and
        // uploads, with both steps resolving to RequestJsPlugin.
        eventMap.put("operateRequestTask", RequestJsPlugin.class);
        eventMap.put("createSocketTask", RequestJsPlugin.class);
        eventMap.put("operateSocketTask", RequestJsPlugin.class);
        eventMap.put("wnsRequest", RequestJsPlugin.class);
        eventMap.put("wnsCgiRequest", RequestJsPlugin.class);
        eventMap.put("wnsGroupRequest", RequestJsPlugin.class);
        eventMap.put("getGroupAppStatus", RequestJsPlugin.class);
        eventMap.put("addGroupApp", RequestJsPlugin.class);

        // Publishing happens only after every entry is in place. As a final static field set
        // during class initialization, readers on any thread see the filled map once the class is
        // initialized.
        EVENT_HANDLERS = eventMap;
    }
}
