/*
 * Native functions called by the game-center page through the JS bridge: prefixed key-value
 * storage, user info and cookie passthrough, network state, and download, launch, pause, cancel
 * and status calls for third-party APKs. Download progress and state changes are pushed to the
 * page as "event" messages by one package listener. That listener is created lazily by
 * download3rdApp or register3rdAppDownloadListener and removed in onDestroy. toUiState turns
 * download states into the numeric uiState codes the page reads, and installs and removals use
 * their own codes, 10 and 12.
 */
package com.tencent.videolite.android.business.webview.aiwan.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.videolite.android.apkmanager.api.ApkTaskListener;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.webview.aiwan.H5AiwanGameCenterActivity;
import com.tencent.videolite.android.business.webview.interact.jsapi.ShareJsApi;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiwanJsApi extends ShareJsApi {
    //------------------------start--------------local web storage----
	private static final String NATIVE_STORAGE_KEY_PREFIX = "aiwan_h5_storage_";

	/**
	 * Stores every top-level key of the object, and optString turns numbers and booleans into
	 * their text form. An empty object stores nothing but still reports success.
	 */
	@JsApiMethod
	public void setNativeStorage(JSONObject jsonObject, JsCallback callback) {
		if(jsonObject != null){
			Iterator<String> iterator = jsonObject.keys();
			while(iterator.hasNext()){
				String key = iterator.next().toString();
				String value = jsonObject.optString(key, null);
				if(value != null){
					KvStore.putString(NATIVE_STORAGE_KEY_PREFIX + key, value);
				}
			}
			callbackSuccessToH5(callback);
		}else{
			callbackAppErro(callback);
		}
	}

	/**
	 * Expects {"key": [names]} and answers with an object that maps each name to its stored text,
	 * using "" for names never stored. A "key" that is not an array gives an app error, and a
	 * missing "key" gives a param error. Entries that cannot be read as strings are skipped.
	 */
	@JsApiMethod
	public void getNativeStorage(JSONObject jsonObject, JsCallback callback) {
		if(jsonObject != null && jsonObject.has("key")){
			JSONObject json = new JSONObject();
			JSONArray jsonArray = jsonObject.optJSONArray("key");
			if(jsonArray != null){
				for(int i = 0; i < jsonArray.length(); i++){
					try {
						String key = jsonArray.getString(i);
						String value = KvStore.getString(NATIVE_STORAGE_KEY_PREFIX + key, "");
						if(value != null){
							json.put(key, value);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				callbackToH5(callback,json.toString());
			}else{
				callbackAppErro(callback);
			}
		}else{
			callbackParamError(callback);
		}
	}

	//------------------------end--------------local web storage----

	//-------获取主站登陆信息-------start
    @Override
    @JsApiMethod
    public void getMainUserInfo(JsCallback callback){
    	getUserInfo(callback);
    }

	@Override
	@JsApiMethod
	public void getMainCookie(JsCallback callback){
    	getCookie(callback);
	}

	//--------------------------end------主站登陆信息-----------------


	@Override
	@JsApiMethod
	public void getNetworkState(JsCallback callback) {
		if(callback == null){
			return;
		}
		try{
			// carrierSubscriptionValid is true only when the carrier state is ENABLE. "state" is
			// the numeric type from AppNetworkUtils, and the answer is sent with code 0 and an
			// empty message.
			boolean carrierValid = KcHelper.getCarrierState() == KcState.ENABLE;
			int i = AppNetworkUtils.getNetworkType();
			JSONObject json = new JSONObject();
			json.put("state", i);
			json.put("carrierSubscriptionValid",carrierValid);
			callbackToH5(callback,0,"",json.toString());
		}catch (JSONException e){
			callbackAppErro(callback);
			e.printStackTrace();
		}

	}

	/**
	 * Returns the activity class the parent uses to open URLs, so those pages open in the
	 * game-center activity.
	 */
	@Override
	protected Class getOpenUrlH5ActivityClass() {
		return H5AiwanGameCenterActivity.class;
	}

	//--------- 下载apk start------
	@JsApiMethod
	public void getDownload3rdAppList(JsCallback callback){
    	if(callback == null){
    		return;
		}
		// The record list arrives asynchronously through this listener. Each record becomes one
		// array entry, and a null record or one without params still adds an empty object. The
		// extras are read back under the same keys that download3rdApp writes.
		ApkMgrRegistry.getApkMgrApi().addTaskListener(new ApkTaskListener() {
			@Override
			public void onRecords(List<ApkRecord> recordList) {
				JSONArray jsonArray = new JSONArray();
				try {
					for(ApkRecord record: recordList) {
						JSONObject json = new JSONObject();
						if(record != null && record.downloadParams != null){
							// apkSize carries the bytes downloaded so far, not the total size.
							json.put("apkSize",String.valueOf(record.downloadedFileSize));
							json.put("downloadUrl",record.downloadParams.downloadUrl());
							json.put("packageName",record.downloadParams.pkgName());
							json.put("iconUrl",record.downloadParams.iconUrl());
							json.put("appName",record.downloadParams.apkName());
							json.put("versionCode",String.valueOf(record.downloadParams.versionCode()));
							json.put("md5", record.downloadParams.fileMD5());
							if(record.downloadParams.extraMap() != null){
								json.put("extraParams", record.downloadParams.extraMap().get("extraParams"));
								json.put("appDescription", record.downloadParams.extraMap().get("appDescription"));
								json.put("appExtInfo", record.downloadParams.extraMap().get("appExtInfo"));
								json.put("via", record.downloadParams.extraMap().get("via"));
								json.put("packageUrl", record.downloadParams.extraMap().get("packageUrl"));
								json.put("ituneUrl", record.downloadParams.extraMap().get("ituneUrl"));
								json.put("appBaseInfo", record.downloadParams.extraMap().get("appBaseInfo"));
								json.put("channel", record.downloadParams.extraMap().get("channel"));
							}
						}
						jsonArray.put(json);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callbackToH5(callback,0,"",jsonArray.toString());
			}
		});
	}

	@JsApiMethod
	public void download3rdApp(JSONObject jsonObject, JsCallback callback){
    	if (callback == null || jsonObject == null){
    		return;
		}
		// optString yields "" for absent fields, so every extra is stored as text even when the
		// page leaves it out.
		String downloadUrl = jsonObject.optString("downloadUrl");
		String packageName = jsonObject.optString("packageName");
		int versionCode = jsonObject.optInt("versionCode", 0);
		String iconUrl = jsonObject.optString("iconUrl");
		String appName = jsonObject.optString("appName");
		String extraParams = jsonObject.optString("extraParams");
		String appDescription = jsonObject.optString("appDescription");
		String appExtInfo = jsonObject.optString("appExtInfo");
		String via = jsonObject.optString("via");
		String packageUrl = jsonObject.optString("packageUrl");
		String channel = jsonObject.optString("channel");
		String appBaseInfo = jsonObject.optString("appBaseInfo");
		String ituneUrl = jsonObject.optString("ituneUrl");

		Map<String, Object> extra = new HashMap<>();
		extra.put("extraParams", extraParams);
		extra.put("appDescription", appDescription);
		extra.put("appExtInfo", appExtInfo);
		extra.put("via", via);
		extra.put("packageUrl", packageUrl);
		extra.put("channel", channel);
		extra.put("ituneUrl", ituneUrl);
		extra.put("appBaseInfo", appBaseInfo);

		// Only the download URL, package name and icon URL are required. The version code defaults
		// to 0.
		if(TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(iconUrl)){
			callbackParamError(callback);
			return;
		}

		// The listener is registered before the download is queued, so the page can receive this
		// download's first events.
		ensureDownloadListener();

		// The identifier hashes the package name joined with the version code, not the APK bytes;
		// for example, "com.a.b" with version 5 hashes "com.a.b5".
		String md5 = FileHasher.md5String(packageName+versionCode);
		// An empty hash ends the call without answering the page.
		if(TextUtils.isEmpty(md5)){
			return;
		}
		ApkDownloadParams apkDownloadParams = ApkDownloadParams.newBuilder(downloadUrl)
				.setVersionCode(versionCode)
				.setFileMD5(md5)
				.setPackageName(packageName)
				.setApkName(appName)
				.setIconUrl(iconUrl)
				.putExtraMap(extra)
				.setInstallPolicy(ApkInstallPolicy.ALL)
				.build();
		ApkMgrRegistry.getApkMgrApi().addDownload(apkDownloadParams);
		callbackSuccessToH5(callback);

	}

	/**
	 * Reads the package from "pkgName", unlike the "packageName" key used by the download calls. A
	 * launch result of 0 counts as success, and any other value gives an app error. Without an
	 * activity the call returns silently.
	 */
	@Override
	@JsApiMethod
	public void launch3rdApp(JSONObject jsonObject, JsCallback callback){
		TraceLog.trace("AiwanJsApi", "", "launch3rdApp "+ jsonObject);
		if(getActivity() == null){
			return;
		}
		if(jsonObject == null){
			callbackParamError(callback);
			return;
		}
		String packageName = jsonObject.optString("pkgName");
		if(!TextUtils.isEmpty(packageName)){
			int ret = AppUtils.launchApp(getActivity(), packageName);
			if(ret == 0){
				callbackSuccessToH5(callback);
			}else{
				callbackAppErro(callback);
			}
		}else{
			callbackParamError(callback);
		}
	}

	/**
	 * Lets the page subscribe to download events without starting a download.
	 */
	@JsApiMethod
	public void register3rdAppDownloadListener(JsCallback callback){
		ensureDownloadListener();
		callbackSuccessToH5(callback);
	}

	/**
	 * volatile, together with the lock in ensureDownloadListener, lets at most one listener be
	 * created and registered per instance.
	 */
	private volatile ApkPackageListener downloadListener;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a listener that was created is removed, since a page that never downloaded or
		// subscribed has none.
		if(downloadListener != null){
			ApkMgrRegistry.getApkMgrApi().removePackageListener(downloadListener);
		}
	}

	/**
	 * Checking and creating under the same lock keeps concurrent callers from registering two
	 * listeners. createDownloadListener assigns the field before it is passed to
	 * addPackageListener.
	 */
	private void ensureDownloadListener() {
		synchronized (this){
			if(downloadListener == null){
				createDownloadListener();
				ApkMgrRegistry.getApkMgrApi().addPackageListener(downloadListener);
			}
		}
	}

	/**
	 * Cancel and pause identify the task by package name alone and report success right after
	 * handing the request on.
	 */
	@JsApiMethod
	public void cancelDowload3rdApp(JSONObject jsonObject, JsCallback callback) {
		String packageName = jsonObject.optString("packageName");
		if(TextUtils.isEmpty(packageName)){
			callbackParamError(callback);
			return;
		}

		ApkMgrRegistry.getApkMgrApi().cancelDownload(packageName);
		callbackSuccessToH5(callback);
	}

	@JsApiMethod
	public void pauseDowload3rdApp(JSONObject jsonObject, JsCallback callback) {
		String packageName = jsonObject.optString("packageName");
		if(TextUtils.isEmpty(packageName)){
			callbackParamError(callback);
			return;
		}

		ApkMgrRegistry.getApkMgrApi().pauseDownload(packageName);
		callbackSuccessToH5(callback);
	}

	@JsApiMethod
	public void checkDowload3rdAppState(JSONObject jsonObject, final JsCallback callback) {
		if(callback == null || jsonObject == null){
			callbackToH5(callback,1,"param error","{}");
			return;
		}
		final String downloadUrl = jsonObject.optString("downloadUrl");
		final String packageName = jsonObject.optString("packageName");
		if(TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName)){
			callbackToH5(callback,1,"param error","{}");
			return;
		}
		// The record is looked up by package name, and downloadUrl is only echoed back to the
		// page.
		ApkMgrRegistry.getApkMgrApi().observeRecord(packageName, new ApkTaskCallback() {

			@Override
			public void onRecord(ApkRecord apkRecord) {
				long fileSize = apkRecord != null? apkRecord.downloadedFileSize:0l;
				long fileTotalSize = 0;
				if(apkRecord != null && apkRecord.downloadParams != null){
					fileTotalSize = apkRecord.downloadParams.totalFileSize();
				}

				int dowanloadState = getUiState(apkRecord, packageName);
				// Progress is a float percentage; for example, 30 of 120 bytes gives 25.0, and an
				// unknown total of 0 gives 0.
				float progress = fileTotalSize > 0 ? fileSize * 1f/ fileTotalSize * 100 : 0;
				int code = 0;
				String message = "";
				JSONObject json = new JSONObject();
				try {
					json.put("downloadUrl",downloadUrl);
					json.put("packageName",packageName);
					json.put("progress",progress);
					json.put("uiState", dowanloadState);
				}catch (JSONException e){
					code = 1;
					message = e.toString();
					e.printStackTrace();
				}

				callbackToH5(callback,code,message,json.toString());
			}

			// An install in progress wins and returns 10. Otherwise a missing record means no task
			// and returns 0, and any other record is mapped by its download state.
			private int getUiState(ApkRecord apkRecord, String packgeName) {
				if (ApkMgrRegistry.getApkMgrApi().isInstalling(packgeName)) {
					return 10;
				}
				// 经过上面代码，确保没有安装中的任务
				// 判断是否有下载任务在跑
				if (apkRecord == null) {
					return 0;
				} else {
					return toUiState(apkRecord.downloadState);
				}
			}
		});
	}

	private void createDownloadListener() {
		// Events go out only when the page has registered a handler of that event name.
		downloadListener = new ApkPackageListener(true){
			@Override
			public void onProgress(String packageName, long fileSize, long speed, long fileTotalSize) {
				// Progress is a whole percentage cut down, not rounded; for example, 2 of 3 bytes
				// gives 66. The state is always reported as DOWNLOADING.
				int progress = fileTotalSize > 0 ? (int) ((fileSize * 1f/ fileTotalSize * 100)) : 0;
				if(isExistListener("onDownloadTaskProgressChanged")){
					try {
						JSONObject json = new JSONObject();
						json.put("packageName", packageName);
						json.put("state",DownloadStateV2.DOWNLOADING);
						json.put("errorCode", 0);
						json.put("errorMessage", "");
						json.put("progress", progress);
						H5Message message = new H5Message("event","onDownloadTaskProgressChanged",json.toString());
						AiwanJsApi.this.publishMessageToH5(message);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onStateChanged(DownloadStateV2 downloadState, DownloadErrorCode downloadErrorCode, ApkRecord apkRecord) {
				int state = toUiState(downloadState);
				// The record key is sent as the packageName field, and the error code's value and
				// message go along with the mapped state.
				notifyStateChanged(apkRecord.key, state, downloadErrorCode.value, downloadErrorCode.msg);
			}

			@Override
			public void onPackageAdded(String pkgname) {
				// Installs and replacements both report 10, told apart only by the message, and
				// removals report 12. These are the same codes getUiState uses.
				notifyStateChanged(pkgname,10,0,"install");
			}

			@Override
			public void onPackageReplaced(String pkgname) {
				notifyStateChanged(pkgname,10,0,"replace");
			}

			@Override
			public void onPackageRemoved(String pkgname) {
				notifyStateChanged(pkgname,12,0,"remove");
			}

			private void notifyStateChanged(String packageName, int state, int errorCode, String errorMessage){
				if(isExistListener("onDownloadTaskStateChanged")){
					try {
						JSONObject json = new JSONObject();
						json.put("packageName",packageName);
						json.put("state",state);
						json.put("errorCode",errorCode);
						json.put("errorMessage",errorMessage);
						H5Message message = new H5Message("event","onDownloadTaskStateChanged",json.toString());
						AiwanJsApi.this.publishMessageToH5(message);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}

	// 把下载状态转换为 H5 页面使用的 uiState
	private int toUiState(DownloadStateV2 downloadState){
		// Waiting for Wi-Fi gives 18, and every active phase (first download, queued, downloading,
		// preparing) gives 13. A user pause gives 14 and a finished download gives 11. Any other
		// state, failures included, falls back to 0.
		switch (downloadState){
			case PAUSE_WAIT_FOR_WIFI:
				return 18;
			case FIRST_DOWNLOADING:
			case QUEUE_WAITING:
			case DOWNLOADING:
			case PREPARE:
				return 13;
			case PAUSE_BY_USER:
				return 14;
			case FINISH:
				return 11;
			default:
				return 0;
		}
	}


	@JsApiMethod
	public void openToolsDialog(JsCallback callback) {

	}

	/**
	 * Built by H5AiWanGameCenterView with the activity that hosts the page.
	 */
	public AiwanJsApi(Activity activity) {
		super(activity);
	}

}
