/*
 * Collects device facts for the platform module and caches most of them lazily in fields, using
 * zero or an empty string to mean "not read yet". Screen sizes come from the application context's
 * resources or from the default display, are arranged by orientation, and are filled under
 * double-checked locking on a private lock. IMEI and IMSI are persisted through KeyValueFacade,
 * and the two UI size floats live only in that store. Their changes reach weakly held listeners
 * both from the setters and from key observers registered in the constructor. setAppContext must
 * run before context-based reads, which otherwise log and return 0 or "" without caching anything.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.MaxUiSizeListener;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.WindowUiSizeListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DeviceInfoImpl implements DeviceInfo {
	private Context context;
	private volatile DeviceInfoCallBack deviceInfoCallBack;
	/**
	 * The four size fields are volatile so that the unlocked zero check in the getters sees values
	 * written under the lock by another thread; zero means not yet computed.
	 */
	private volatile int screenWidth;
	private volatile int screenHeight;
	private volatile int fullScreenWidth;
	private volatile int fullScreenHeight;
	/**
	 * Zero means no default was set, which lets getDeviceType derive a type from the screen layout
	 * and then cache it here.
	 */
	private int deviceType;
	private int screenLayout;
	private int densityDpi;
	private String deviceId = "";
	private String model = "";
	private String manufacturer = "";
	private final Object lock = new Object();
	/**
	 * Both sets are backed by a synchronized WeakHashMap, so listeners are held weakly: a listener
	 * that nothing else references can be collected and silently stop receiving callbacks.
	 * Registering the same listener twice keeps a single entry.
	 */
	private final Set<MaxUiSizeListener> maxUiSizeListeners = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));
	private final Set<WindowUiSizeListener> windowUiSizeListeners = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

	/**
	 * Relays store-side changes of the max UI size key; a null or non-Float value is ignored, so
	 * only float writes reach listeners.
	 */
	private KeyObserver maxUiSizeObserver = new KeyObserver("vb_platformInfo_max_ui_size") {
		@Override
		public void onChanged() {
			if (value == null) {
				return;
			}
			if (!(value instanceof Float)) {
				return;
			}
			float maxUiSize = (Float) value;
			notifyMaxUiSizeListeners(maxUiSize);
		}
	};

	/**
	 * Applies the same null and Float filtering as the max size observer, for the current window
	 * UI size key.
	 */
	private KeyObserver windowUiSizeObserver = new KeyObserver("vb_platformInfo_current_window_ui_size") {
		@Override
		public void onChanged() {
			if (value == null) {
				return;
			}
			if (!(value instanceof Float)) {
				return;
			}
			float windowUiSize = (Float) value;

			notifyWindowUiSizeListeners(windowUiSize);
		}

	};

	/**
	 * KeyValueFacade.setStore must already have run, otherwise registerObserver returns false and
	 * store-side changes to either UI size key are never relayed. PlatformInfo.init installs the
	 * store before its first call to PlatformInfoManager.getInstance, which builds this object.
	 */
	public DeviceInfoImpl() {
		registerObservers();
	}

	@Override
	public void setAppContext(Context context) {
		this.context = context;
	}

	@Override
	public void setDeviceInfoCallBack(DeviceInfoCallBack callback) {
		this.deviceInfoCallBack = callback;
	}

	@Override
	public void setDefaultDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * While the context is unset, updateScreenSize leaves the field at zero, so each call takes
	 * the lock again, retries and returns 0. Once the field is nonzero, the cached value is
	 * returned without rereading resources, so later configuration changes are not reflected here.
	 */
	@Override
	public int getScreenWidth() {
		if (screenWidth == 0) {
			synchronized (lock) {
				if (screenWidth == 0) {
					updateScreenSize();
				}
			}
		}
		return screenWidth;
	}

	@Override
	public int getScreenHeight() {
		if (screenHeight == 0) {
			synchronized (lock) {
				if (screenHeight == 0) {
					updateScreenSize();
				}
			}
		}
		return screenHeight;
	}

	/**
	 * Uses the same lazy scheme as getScreenWidth, but the value is filled by
	 * updateRealScreenSize, which measures the whole display rather than the app's area.
	 */
	public int getFullScreenWidth() {
		if (fullScreenWidth == 0) {
			synchronized (lock) {
				if (fullScreenWidth == 0) {
					updateRealScreenSize();
				}
			}
		}
		return fullScreenWidth;
	}

	public int getFullScreenHeight() {
		if (fullScreenHeight == 0) {
			synchronized (lock) {
				if (fullScreenHeight == 0) {
					updateRealScreenSize();
				}
			}
		}
		return fullScreenHeight;
	}

	/**
	 * Arranges the metrics so width is the portrait-orientation width. In portrait with metrics of
	 * 1080x2340 it stores (1080, 2340); in landscape the metrics read 2340x1080 and are swapped to
	 * the same pair; with any other orientation the smaller side becomes the width. Width and
	 * height are always written together by this one call.
	 */
	private void updateScreenSize() {
		if (context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getScreenSize() mAppContext is null cancel");
			return;
		}

		// 获取屏幕分辨率信息，根据方向设置实际的宽高
		Resources resources = context.getResources();
		int orientation = resources.getConfiguration().orientation;
		int widthPixels = resources.getDisplayMetrics().widthPixels;
		int heightPixels = resources.getDisplayMetrics().heightPixels;
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			setScreenSize(widthPixels, heightPixels);
		} else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			setScreenSize(heightPixels, widthPixels);
		} else {
			setScreenSize(Math.min(widthPixels, heightPixels), Math.max(widthPixels, heightPixels));
		}

		// The log shows the raw metrics before any swap.
		PlatformLogger.info("PlatformInfo_DeviceInfo:", "getScreenSize() screenWidth " + widthPixels + " screenHeight "
				+ heightPixels);
	}

	private void setScreenSize(int width, int height) {
		this.screenWidth = width;
		this.screenHeight = height;
	}

	/**
	 * getRealMetrics needs API 17, so older releases recompute the app-area size and copy it into
	 * the full-screen fields.
	 */
	private void updateRealScreenSize() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			updateScreenSize();
			fullScreenWidth = screenWidth;
			fullScreenHeight = screenHeight;
			return;
		}
		if (context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getScreenSize() mAppContext is null cancel");
			return;
		}

		// 获取屏幕分辨率信息，根据方向设置实际的宽高
		Resources resources = context.getResources();
		int orientation = resources.getConfiguration().orientation;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics reports the size of the whole display, including areas such as system
		// bars that the resources' DisplayMetrics may leave out.
		wm.getDefaultDisplay().getRealMetrics(metrics);

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			setRealScreenSize(widthPixels, heightPixels);
		} else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			setRealScreenSize(heightPixels, widthPixels);
		} else {
			setRealScreenSize(Math.min(widthPixels, heightPixels), Math.max(widthPixels, heightPixels));
		}

		PlatformLogger.info("PlatformInfo_DeviceInfo:", "getRealScreenSize() screenWidth " + widthPixels + " screenHeight "
				+ heightPixels);
	}

	private void setRealScreenSize(int width, int height) {
		this.fullScreenWidth = width;
		this.fullScreenHeight = height;
	}

	/**
	 * While the cached id is empty, the ANDROID_ID lookup is retried on each call, including after
	 * a lookup that returned null. An exception is logged and leaves the cached value unchanged,
	 * and a missing context or content resolver returns "" without touching the cache.
	 */
	@Override
	public String getDeviceId() {

		if (this.context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getDeviceId() mAppContext is null cancel");
			return "";
		}
		if (this.context.getContentResolver() == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getDeviceId() mAppContext.getContentResolver() return null cancel");
			return "";
		}
		if (TextUtils.isEmpty(this.deviceId)) {
			try {
				synchronized (this) {
					this.deviceId = Settings.System.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
			} catch (Exception exp) {
				PlatformLogger.info("PlatformInfo_DeviceInfo:", "getDeviceId() error " + exp.getMessage());
			}
		}
		return this.deviceId;
	}

	@Override
	public String getDeviceModel() {
		// Build.MODEL is read on the first call and then cached.
		if (TextUtils.isEmpty(this.model)) {
			synchronized (this) {
				this.model = Build.MODEL;
			}
		}
		return model;
	}

	@Override
	public int getDeviceType() {
		// The app's callback, when set, tells the device type.
		DeviceInfoCallBack callBack = deviceInfoCallBack;
		// The callback is copied into a local so that a concurrent setDeviceInfoCallBack(null)
		// cannot cause a null call between the check and the use.
		if (callBack != null) {
			return callBack.getDeviceType();
		}
		// With no callback and no default, the type comes from the screen-layout size class: LARGE
		// (3) or XLARGE (4) gives 2, anything smaller gives 1. For example, a layout of
		// SCREENLAYOUT_SIZE_LARGE gives 3 >= 3, so 2. Without a context, getScreenLayout returns
		// 0, so the device is cached as a phone (1) and stays so unless setDefaultDeviceType
		// resets it.
		if (0 == deviceType) {
			int screenLayout = getScreenLayout();
			boolean isPad = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			PlatformLogger.info("PlatformInfo_DeviceInfo:", "getDeviceType() isPad " + isPad + " Configuration" + ".SCREENLAYOUT_SIZE_LARGE "
					+ Configuration.SCREENLAYOUT_SIZE_LARGE);
			synchronized (this) {
				// 2 表示平板，1 表示手机
				deviceType =  isPad ? 2 : 1;
			}
		}
		return deviceType;
	}

	/**
	 * Masks the configuration's layout bits down to the size class and caches a nonzero result.
	 * Missing resources or configuration, or any throwable, yields SCREENLAYOUT_SIZE_NORMAL
	 * without caching, so the next call tries again; a missing context yields 0.
	 */
	private int getScreenLayout() {
		if (context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getDeviceScreenLayout() mAppContext is null cancel");
			return 0;
		}
		try {
			if (0 != screenLayout) {
				PlatformLogger.info("PlatformInfo_DeviceInfo:", "getDeviceScreenLayout() screenLayout is " + screenLayout);
				return screenLayout;
			}
			Resources resources = context.getResources();
			if (resources == null || resources.getConfiguration() == null) {
				return Configuration.SCREENLAYOUT_SIZE_NORMAL;
			}
			screenLayout = (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		} catch (Throwable throwable) {
			return Configuration.SCREENLAYOUT_SIZE_NORMAL;
		}
		PlatformLogger.info("PlatformInfo_DeviceInfo:", "getDeviceScreenLayout() screenLayout is " + screenLayout);
		return screenLayout;
	}

	/**
	 * The persisted value wins. Only when it is empty is the telephony service queried, and that
	 * query also refreshes the stored IMSI. If the query yields nothing, "" is returned and the
	 * next call queries again.
	 */
	@Override
	public String getIMEI() {
		String imei = getStoredImei();
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}
		imei = updateDeviceIds().imei;
		return imei;
	}

	private String getStoredImei() {
		return KeyValueFacade.getString(
				"vb_platformInfo_imei",
				""
		);
	}

	/**
	 * Mirrors getIMEI for the subscriber id, sharing the same telephony query.
	 */
	@Override
	public String getIMSI() {
		String imsi = getStoredImsi();
		if (!TextUtils.isEmpty(imsi)) {
			return imsi;
		}
		imsi = updateDeviceIds().imsi;
		return imsi;
	}


	private String getStoredImsi() {
		return KeyValueFacade.getString(
				"vb_platformInfo_imsi",
				""
		);
	}

	/**
	 * Queries both ids only when READ_PHONE_STATE is granted; API 26 and later use getImei, and
	 * older releases use getDeviceId. Any throwable, such as a SecurityException, is logged and
	 * leaves the ids empty. Nulls become "", and only nonempty ids are written back, so a failed
	 * query never overwrites a stored id.
	 */
	private DeviceIds updateDeviceIds() {
		if (context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "updateDeviceIMESAndIMSI() mAppContext is null cancel");
			return new DeviceIds("", "");
		}
		String imei = null;
		String imsi = null;
		try {
			if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (null != telephonyManager) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						imei = telephonyManager.getImei();
					} else {
						imei = telephonyManager.getDeviceId();
					}

					imsi = telephonyManager.getSubscriberId();
				}
			}
		} catch (Throwable ex) {
			PlatformLogger.info("PlatformInfo_DeviceInfo:", "updateDeviceIMESAndIMSI() error " + ex.getMessage());
		}
		if (null == imei) {
			imei = "";
		}
		if (null == imsi) {
			imsi = "";
		}

		if (!TextUtils.isEmpty(imei)) {
			KeyValueFacade.putString(
					"vb_platformInfo_imei",
					imei,
					true
			);
		}
		if (!TextUtils.isEmpty(imsi)) {
			KeyValueFacade.putString(
					"vb_platformInfo_imsi",
					imsi,
					true
			);
		}
		return new DeviceIds(imei, imsi);
	}

    /**
     * Before API 23 permissions are granted at install time, so true is returned without a check.
     * Otherwise the current process's pid and uid are checked; a null context, an empty permission
     * name or an exception all give false.
     */
    public boolean hasPermission(Context context,String permission){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        if (context != null && !TextUtils.isEmpty(permission)) {
            boolean result = false;
			try {
				result = context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
			} catch (Exception e) {
				PlatformLogger.error("PlatformInfo_DeviceInfo:", "checkPermission() error " + e.getMessage());
			}
            return result;
		}
        return false;
    }

	@Override
	public String getManufacturer() {
		if (TextUtils.isEmpty(manufacturer)) {
			synchronized (this) {
				manufacturer = Build.MANUFACTURER;
			}
		}
		return manufacturer;
	}

	/**
	 * Cached after the first read with a context; without a context, 0 is returned on every call
	 * and nothing is cached.
	 */
	@Override
	public int getDensityDpi() {
		if (context == null) {
			PlatformLogger.error("PlatformInfo_DeviceInfo:", "getDensityDpi() but mAppContext is null return 0");
			return 0;
		}

		if (0 == densityDpi) {
			synchronized (this) {
				densityDpi = context.getResources().getDisplayMetrics().densityDpi;
			}
		}

		return densityDpi;
	}

	/**
	 * Returns 0.0f when the key was never written or no store is installed, which UiSizeTypes maps
	 * to type 0.
	 */
	public float getMaxUiSize() {
		float maxUiSize = KeyValueFacade.getFloat(
				"vb_platformInfo_max_ui_size",
				0.0f
		);
		return maxUiSize;
	}

	/**
	 * A set callback decides. Otherwise the stored float is bucketed: for example, 6.5 becomes
	 * UiSizeTypes type 2 and then UISizeType.fromValue(2).
	 */
	@Override
	public UISizeType getMaxUiSizeType() {
		DeviceInfoCallBack callBack = deviceInfoCallBack;
		return callBack != null ? callBack.getMaxUISizeType() : UISizeType.fromValue(getMaxUiSizeByUiSizeType());
	}

	/**
	 * A null listener is rejected, and a listener already present makes add return false.
	 */
	@Override
	public boolean registerMaxUiSizeInfoCallBack(MaxUiSizeListener callback) {
		return callback != null && maxUiSizeListeners.add(callback);
	}

	@Override
	public boolean unregisterMaxUiSizeInfoCallBack(MaxUiSizeListener callback) {
		return maxUiSizeListeners.remove(callback);
	}

	@Override
	public int getMaxUiSizeByUiSizeType() {
		float maxUiSize = getMaxUiSize();
		return UiSizeTypes.toUiSizeType(maxUiSize);
	}

	/**
	 * Persists the value with commit set to true, then notifies listeners directly on the calling
	 * thread.
	 */
	@Override
	public void setMaxUiSize(float maxUiSize) {
		KeyValueFacade.putFloat(
				"vb_platformInfo_max_ui_size",
				maxUiSize,
				true
		);
		notifyMaxUiSizeListeners(maxUiSize);
		PlatformLogger.info("PlatformInfo_DeviceInfo:", "storeChannelId() new maxUiSize is " + maxUiSize);
	}

	public float getCurrentWindowUiSize() {
		float currentWindowUiSize = KeyValueFacade.getFloat("vb_platformInfo_current_window_ui_size", 0.0f);
		return currentWindowUiSize;
	}

	@Override
	public UISizeType getCurrentWindowUiSizeType() {
		DeviceInfoCallBack callBack = deviceInfoCallBack;
		return callBack != null ? callBack.getCurrentWindowUISizeType() : UISizeType.fromValue(getCurrentWindowUiSizeByUiSizeType());
	}

	@Override
	public boolean registerCurrentWindowUiSizeInfoCallBack(WindowUiSizeListener callback) {
		return callback != null && windowUiSizeListeners.add(callback);
	}

	@Override
	public boolean unregisterCurrentWindowUiSizeInfoCallBack(WindowUiSizeListener callback) {
		return windowUiSizeListeners.remove(callback);
	}

	@Override
	public int getCurrentWindowUiSizeByUiSizeType() {
		float currentWindowUiSize = getCurrentWindowUiSize();
		return UiSizeTypes.toUiSizeType(currentWindowUiSize);
	}

	@Override
	public void setCurrentWindowUiSize(float windowUiSize) {
		KeyValueFacade.putFloat("vb_platformInfo_current_window_ui_size", windowUiSize, true);
		notifyWindowUiSizeListeners(windowUiSize);
		PlatformLogger.info("PlatformInfo_DeviceInfo:", "storeChannelId() new currentWindowUiSize is " + windowUiSize);
	}

	private void registerObservers() {
		KeyValueFacade.registerObserver(maxUiSizeObserver);
		KeyValueFacade.registerObserver(windowUiSizeObserver);
	}

	/**
	 * Iterates over an array copy, so a listener may unregister itself or register another during
	 * its callback without disturbing the loop.
	 */
	private void notifyMaxUiSizeListeners(float maxUiSize) {
		for (MaxUiSizeListener listener : maxUiSizeListeners.toArray(new MaxUiSizeListener[0])) {
			listener.onMaxUiSizeChanged(maxUiSize);
		}
	}

	private void notifyWindowUiSizeListeners(float windowUiSize) {
		// Callbacks run on the thread that calls this method, over a snapshot of the listeners
		// present at that moment.
		synchronized (windowUiSizeListeners) {
			for (WindowUiSizeListener listener : windowUiSizeListeners.toArray(new WindowUiSizeListener[0])) {
				listener.onWindowUiSizeChanged(windowUiSize);
			}
		}
	}

	/**
	 * Building the string triggers every lazy read, so it may query telephony, persist ids, cache
	 * screen sizes and call the app's callback.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("IMEI=").append(getIMEI()).append("\n");
		sb.append(" IMSI=").append(getIMSI()).append("\n");
		sb.append(" DeviceId=").append(getDeviceId()).append("\n");
		sb.append(" Model=").append(getDeviceModel()).append("\n");
		sb.append(" DeviceType=").append(getDeviceType()).append("\n");
		sb.append(" Manufacturer=").append(getManufacturer()).append("\n");
		sb.append(" DensityDpi=").append(getDensityDpi()).append("\n");
		sb.append(" ScreenWidth=").append(getScreenWidth()).append("\n");
		sb.append(" ScreenHeight=").append(getScreenHeight()).append("\n");

		sb.append(" FullScreenWidth=").append(getFullScreenWidth()).append("\n");
		sb.append(" FullScreenHeight=").append(getFullScreenHeight()).append("\n");
		sb.append(" MaxUiSize=").append(getMaxUiSize()).append("\n");
		sb.append(" CurrentWindowUiSize=").append(getCurrentWindowUiSize()).append("\n");
		sb.append(" MaxUiSizeByUiSizeType=").append(getMaxUiSizeByUiSizeType()).append("\n");
		sb.append(" CurrentWindowUiSizeByUiSizeType=").append(getCurrentWindowUiSizeByUiSizeType());
		return sb.toString();
	}

	/**
	 * Pairs the two ids from one telephony query; updateDeviceIds never leaves null in either
	 * field.
	 */
	private static class DeviceIds {
		public String imei;
		public String imsi;

		public DeviceIds(String imei, String imsi) {
			this.imei = imei;
			this.imsi = imsi;
		}
	}
}
