/*
 * Static Android helpers, most of which reach system services and resources through the
 * application context held by UtilsConfig rather than a caller's Context. They cover null-safe
 * emptiness, size, indexing and equality checks, audio volume and Bluetooth queries, resource
 * strings, colors and inflation, package lookup, SDK level checks and the running Application.
 * Emptiness and default-value helpers delegate to ValueUtils. Resource helpers go through
 * getResources, which can block a background caller until resources exist.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**-无Context的相关Utils get and set style methods*/
public class AndroidUtils {

	/**
	 * Used as a set: the keys are the CJK ideograph, CJK punctuation, half/full-width form and
	 * general punctuation blocks registered in the static block below, and every value is null.
	 */
	private static final androidx.collection.ArrayMap<Character.UnicodeBlock, Object> unicodeBlocks = new androidx.collection.ArrayMap<Character.UnicodeBlock, Object>(10);

	public static final HashMap<String, String> stringMap;

	static {
		unicodeBlocks.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS, null);
		unicodeBlocks.put(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS, null);
		unicodeBlocks
				.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A, null);
		unicodeBlocks
				.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B, null);
		unicodeBlocks.put(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION, null);
		unicodeBlocks.put(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS, null);
		unicodeBlocks.put(Character.UnicodeBlock.GENERAL_PUNCTUATION, null);
		stringMap = new HashMap<String, String>();
	}

	/**
	 * 高效率地检测字符串是否为null或长度为0　
	 */
	public static boolean isEmpty(String s) {
		return ValueUtils.isEmpty(s);
	}

	/**
	 * 检测集合是否为null或集合为空
	 */
	public static boolean isEmpty(Collection<?> l) {
		return ValueUtils.isEmpty(l);
	}

	/**
	 * 检测Map是否为空(null或长度为0)
	 */
	public static boolean isEmpty(Map<?, ?> m) {
		return ValueUtils.isEmpty(m);
	}

	/**
	 * 检测数组是否为null或长度为0
	 */
	public static boolean isEmpty(String[] ss) {
		return ValueUtils.isEmpty(ss);
	}

	/**
	 * 返回集合的大小, 集合为null时返回0
	 */
	public static int size(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}

	/**
	 * Returns null when the list is null, pos is negative or pos is past the end; for a list of
	 * size 3, pos 3 fails size(list)>pos and yields null. A null result can also mean the stored
	 * element itself is null.
	 */
	public static <E> E getSafe(List<E> list, int pos) {
		if(pos>=0 && size(list)>pos){
			return list.get(pos);
		}else{
			return null;
		}
	}

	public static String getStringValue(String value, String defaultValue) {
		return ValueUtils.defaultIfEmpty(value, defaultValue);
	}

	public static int getIntValue(String value, int defaultValue) {
		return ValueUtils.parseIntOr(value, defaultValue);
	}
	
	/**
	 * Looks up AudioManager from the UtilsConfig context on each call and lets any failure
	 * propagate, unlike getStreamMaxVolume.
	 */
	public static void setStreamVolume(int type,int index,int flags){
		AudioManager audioManager = (AudioManager) UtilsConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(type, index, flags);
	}
	
	public static int getStreamVolume(int type){
		AudioManager audioManager = (AudioManager) UtilsConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(type);
	}
	
	public static int getStreamMaxVolume(int type){
		try {
			AudioManager audioManager = (AudioManager) UtilsConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			return audioManager.getStreamMaxVolume(type);
		} catch (Throwable e) {
			// Any failure, including a missing context, reports a maximum of 10 for every stream
			// type.
			return 10;
		}
	}
	
	public static boolean isBluetoothA2dpOn(){
		try {
			AudioManager audioManager = (AudioManager) UtilsConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			return audioManager.isBluetoothA2dpOn();
		} catch (Throwable e) {
		}
		return false;
	}

	public static int getScreenWidth(){
		return getResources().getDisplayMetrics().widthPixels;
	}

	
	/**
	 * Returns true only when the package manager finds the package. An empty or null name returns
	 * false without a lookup, NameNotFoundException is logged and mapped to false, and other
	 * exceptions propagate.
	 */
	public static boolean isAppInstalled(String appPackageName) {
		if(TextUtils.isEmpty(appPackageName)){
			return false;
		}
		try {
			PackageManager pm = UtilsConfig.getAppContext().getPackageManager();
			PackageInfo pi;
			pi = pm.getPackageInfo(appPackageName, 0);
			if (pi != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("Utils", "mobile qq is not installed");
		}
		return false;
	}
	

	
	public static int getColor(int id) {
		return getResources().getColor(id);
	}
	
	/**
	 * Null-safe, order-sensitive comparison: two nulls are equal, one null is not, and lists of
	 * different size are not. Otherwise elements are compared pairwise with equals called on the
	 * first list's element, and the loop stops at the first mismatch; [a,b] against [a,c] breaks
	 * at index 1 and returns false.
	 */
	public static boolean listsEqual(List<?> l1Value, List<?> l2Value) {
		if (l1Value == null && l2Value == null) {
			return true;
		} else if (l1Value == null || l2Value == null) {
			return false;
		}
		// 两个都不为null
		if (l1Value.size() != l2Value.size()) {
			return false;
		}
		int size = l1Value.size();
		boolean valueEqual = true;
		// 到这里，l1Value和l2Value均不为null, 且长度相等
		for (int i = 0; i < size; i++) {
			if (!l1Value.get(i).equals(l2Value.get(i))) {
				valueEqual = false;
				break;
			}
		}
		return valueEqual;
	}
	
	public static boolean objectsEqual(Object obj1, Object obj2) {
		if (obj1 == null && obj2 == null) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		} else {
			return obj1.equals(obj2);
		}
	}
	
	/**
	 * On the main thread this returns whatever the application context gives, even null. Off the
	 * main thread a null result is re-read every 5 ms until it is non-null, so the caller blocks
	 * until resources exist; interrupts are ignored and the loop keeps going.
	 */
	public static Resources getResources()
	{
		Resources r = UtilsConfig.getAppContext().getResources();
		boolean isNotMain = AndroidUtils.isNotMainThread();
		
		// Narrows isNotMain so the wait loop below runs only when resources are missing and the
		// caller is off the main thread.
		if ( r == null && isNotMain )
		{
			isNotMain = true;
		}
		else
		{
			isNotMain = false;
		}
		
		// 非主线程下资源尚未就绪时, 等待直到可用
		while ( r == null && isNotMain )
		{
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				
			}
			
			r = UtilsConfig.getAppContext().getResources();
		}
		
		return r;
	}

	/**
	 * 判断当前线程是否不是主线程
	 */
	public static boolean isNotMainThread() {
		// Compares thread identity with the main Looper's thread.
		return (!(Thread.currentThread() == Looper.getMainLooper().getThread()));
	}
	
	/**
	 * 判断是否为竖屏
	 */
	public static boolean isPortrait(int orientation)
	{
	    return (orientation == Configuration.ORIENTATION_PORTRAIT);
	}
	
    /**
     * Any exception, such as an unknown resource id, yields an empty string instead of being
     * thrown.
     */
    public static String getStringSafe(int resourceId) {
    	String res = "";
        try {
            res =  getResources().getString(resourceId);
        } catch (Exception e) {
    		res = "";
        }
        return res;
    }
    
    public static String getString(int resid, Object... formatArgs) {
		return getResources().getString(resid, formatArgs);
	}
    
    public static LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(UtilsConfig.getAppContext());
	}


	public static boolean hasHoneycomb() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasJellyBean() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean hasLollipop() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasNougat() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
	}

	public static android.graphics.Typeface createTypeface(Context context, String assetName) {
		return android.graphics.Typeface.createFromAsset(context.getAssets(), assetName);
	}

	/**
	 * The running Application, read from ActivityThread.currentApplication(); falls back to the
	 * context set in UtilsConfig.
	 */
	public static android.app.Application getCurrentApplication() {
		// A reflection failure is only logged; a null from currentApplication also falls through
		// to the UtilsConfig fallback.
		try {
			Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (app != null) {
				return (android.app.Application) app;
			}
		} catch (Throwable t) {
			Log.e("AndroidUtils", "currentApplication failed", t);
		}
		Context context = UtilsConfig.getAppContext();
		return context == null ? null : (android.app.Application) context.getApplicationContext();
	}

	public static String getProcessName(Context context) {
		return com.tencent.raft.raftframework.util.ProcessUtil.getProcessName(context);
	}
}
