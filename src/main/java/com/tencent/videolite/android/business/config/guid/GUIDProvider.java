/*
 * Serves a device identifier (the "guid") to other components through ContentProvider.call, where
 * only the "getGuid" and "getCacheGuid" methods do any work. getCachedGuid looks in four places in
 * turn: the in-memory field, a "guid" file under the internal files path, a "guid" file under
 * getExternalDir, and a Settings.System entry. A hit in a later place is copied into some of the
 * earlier ones. getGuid adds an asynchronous network fetch when all of these are empty. A
 * successful response is written to every store and announced through notifyChange on the provider
 * URI, which GuidManager observes.
 */
package com.tencent.videolite.android.business.config.guid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.business.config.settings.AppRuntime;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetRequest;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class GUIDProvider extends ContentProvider {
    private static Uri contentUri = null;

    public static synchronized Uri getContentUri() {
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + AppRuntime.getAppPackageName() + ".provider.guid/");
        }
        return contentUri;
    }

    /**
     * Path of the internal guid file's directory, built from Environment.getDataDirectory rather
     * than a Context. With data directory /data and package a.b it becomes /data/data/a.b/files.
     */
    private static String dataDir = null;
    /**
     * Filled once by getExternalDir and reused by every later external read or write.
     */
    private static String qqliveDir = null;

    private static String getGuidDir() {
        if (dataDir == null) {
            dataDir = Environment.getDataDirectory() + "/data/" + AppRuntime.getAppPackageName() + "/" + "files";
        }
        return dataDir;
    }

    /**
     * The row-based entry points are inert: delete and update report zero rows, while insert,
     * getType and query return null, so callers must go through call().
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // No setup happens here; every path and value is built lazily on the first call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A Bundle is returned for every method name; an unknown name yields one with no "guid"
        // key.
        Bundle bundle = new Bundle(1);
        if ("getGuid".equals(method)) {
            String guid = getGuid();
            bundle.putString("guid", guid);
        } else if ("getCacheGuid".equals(method)) {
            String guid = getCachedGuid();
            bundle.putString("guid", guid);
        }
        return bundle;
    }

    /**
     * An empty string means no value is known yet. It is filled by getCachedGuid or by a
     * successful network response and is not cleared afterwards.
     */
    private String cachedGuid = "";

    private String getCachedGuid() {
        // Once the field holds a value, no file or Settings lookup runs again for the life of this
        // provider instance.
        if (!TextUtils.isEmpty(cachedGuid)) {
            return cachedGuid;
        }
        cachedGuid = readStoredGuid();
        if (!TextUtils.isEmpty(cachedGuid)) {
            // A value found in either file is mirrored into Settings.
            saveGuidToSettings(cachedGuid);
        } else {
            // Settings is the last local source; a value found there is written back to both
            // files, so the next cold read hits the internal file first.
            cachedGuid = getGuidFromSettings();
            if (!TextUtils.isEmpty(cachedGuid)) {
                saveGuidEverywhere(cachedGuid);
            }
        }
        return cachedGuid;
    }

    /**
     * 主要获取guid的方法
     */
    private String getGuid() {
        cachedGuid = getCachedGuid();
        LogUtil.warn("GUIDProvider", "GUID:" + cachedGuid);

        if (TextUtils.isEmpty(cachedGuid)) {// 如果返回空，将异步从网络上拉取，否则使用缓存
            // The fetch is skipped until AppRuntime reports it is initialized. Because the request
            // is asynchronous, this call still returns the empty string, and the value only shows
            // up on a later call after onGuidResponse has run.
            if (AppRuntime.isInitialized()) {
                requestGuidFromNetwork();
            }
        }
        return cachedGuid;
    }

    private static String readStoredGuid() {
        String guid = "";
        // The internal file wins. The external file is read only when the internal one is empty,
        // and its value is copied into the internal file.
        guid = getGuidFromPhoneStorage();
        if (TextUtils.isEmpty(guid)) {
            guid = getGuidFromExternalStorage();
            if (!TextUtils.isEmpty(guid)) {
                saveGuidToPhone(guid);
            }
        }
        return guid;
    }

    private static String getGuidFromSettings() {
        String guid = "";
        try {
            // Any failure is swallowed and a null result is mapped to "", so callers only ever
            // test for emptiness.
            guid = Settings.System.getString(AppRuntime.getContext().getContentResolver(), SETTING_GUID_KEY);
        } catch (Throwable ignored) {
        }
        return guid == null ? "" : guid;
    }

    private int refreshState = -1;//-1没开始,100开始中

    private void requestGuidFromNetwork() {
        // Shares the provider's monitor with onGuidResponse, so starting a fetch and storing its
        // result do not interleave.
        synchronized (this) {
            if (refreshState != -1) {// 说明已经开始，不要重复
                return;
            }
            StGuidGetRequest request = new StGuidGetRequest();
            request.iMarketid = 1;
            request.iPlatform = 2;//构造postBody数据
            // The timestamp is in whole seconds; 1700000000123 ms becomes 1700000000.
            request.nUnixtime = System.currentTimeMillis() / 1000;

            // Set before sending so that a second getGuid arriving while this request is in flight
            // returns at the check above instead of sending again.
            refreshState = 100;
            HttpEngine.create(JceHttpPostTask.class)
                    .setTag(request)
                    .usePost()
                    .setCallback(new RequestBuilder.Callback() {
                        @Override
                        public void onSuccess(int errorCode, Request request, Response httpResponse) {
                            // A non-zero code here is treated like a failure: nothing is stored
                            // and the state is reset, so the next getGuid with an empty cache
                            // retries.
                            if (errorCode != 0) {
                                refreshState = -1;
                                return;
                            }
                            LogUtil.warn("GUIDProvider", "refreshGUIDFromNetWork success");
                            StGuidGetResponse response = (StGuidGetResponse) httpResponse.getExtra();
                            onGuidResponse(response);
                            // Reset after the result is handled on each completion path,
                            // re-enabling future fetches.
                            refreshState = -1;
                        }

                        @Override
                        public void onFailure(int errorCode, Request request, Response httpResponse, Throwable cause) {
                            LogUtil.warn("GUIDProvider", "refreshGUIDFromNetWork fail errorCode = " + errorCode);
                            refreshState = -1;
                            cause.printStackTrace();
                        }
                    })
                    .setProgressListener(new RequestBuilder.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {

                        }
                    })
                    .send();
            LogUtil.warn("GUIDProvider", "refreshGUIDFromNetWork");
        }
    }


    /**
     * 网络请求返回数据处理
     */
    public void onGuidResponse(StGuidGetResponse response) {
        synchronized (this) {
            if (response == null) {
                return;
            }

            LogUtil.warn("GUIDProvider", "onProtocolRequestFinish,server_guid:" + response.strGuid + ",errCode:" + response.errCode);
            // Only errCode 0 with a non-empty guid is accepted; any other response leaves the
            // existing cache and stores untouched.
            if (response.errCode == 0 && !TextUtils.isEmpty(response.strGuid)) {
                cachedGuid = response.strGuid;
                // Writes the internal file, then the external file, then Settings, so every later
                // cold read finds the value.
                saveGuidEverywhere(cachedGuid);
                saveGuidToSettings(cachedGuid);
                // Observers of the provider URI are woken up; GuidManager forwards this to
                // GuidChangeNotifier listeners.
                AppRuntime.getContext().getContentResolver().notifyChange(getContentUri(), null);
            }

        }
    }

    private static String getGuidFromExternalStorage() {
        String guid = "";
        String guidFilePath;
        try {
            // If the external directory cannot even be resolved, the result is "" and the other
            // sources decide.
            guidFilePath = getExternalDir();
        } catch (Throwable e) {
            return "";
        }
        try {
            File dataDirectory = new File(guidFilePath);
            if (!dataDirectory.exists()) {
                // The directory is created even on a read, so a later write to the same path has a
                // parent to create the file in.
                boolean res = dataDirectory.mkdirs();// 保证目录存在
                Log.e("TAG", "GUIDProvider:getGuidFromExternalStorage: mkdirs = " + res);
            }

            File guidFile = new File(guidFilePath + "/guid");
            if (guidFile.exists()) {
                guid = readStringFromFile(guidFile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return guid;
    }

    private static String getGuidFromPhoneStorage() {
        String guid = "";
        try {
            // As with the external read, the directory is created when missing so saveGuidToPhone
            // can later create the file.
            File dataDir = new File(getGuidDir());

            if (!dataDir.exists()) {
                // 保证目录存在
                boolean res = dataDir.mkdirs();
                Log.d("TAG", "GUIDProvider:getGuidFromPhoneStorage: mkdirs = " + res);
            }

            File guidFile = new File(getGuidDir() + "/guid");
            if (guidFile.exists()) {
                guid = readStringFromFile(guidFile);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return guid;
    }


    private static void saveGuidToPhone(String guid) {
        writeStringToFile(getGuidDir() + "/guid", guid);
    }

    private static void saveGuidToExternal(String guid) {
        try {
            // Errors from resolving the directory are swallowed too, so a failing external store
            // never stops the other writes.
            writeStringToFile(getExternalDir() + "/guid", guid);
        } catch (Throwable ignored) {

        }
    }

    private static synchronized String getExternalDir() {
        if (AndroidUtils.isEmpty(qqliveDir)) {
            File dir = AppRuntime.getContext().getExternalFilesDir("");
            // Falls back to the internal files directory when the external one is unmounted or
            // unavailable. Both branches append the same subdirectory, so the file is still
            // separate from the one under getGuidDir.
            if (FileUtil.isExternalMounted() && dir != null) { // SD卡存在
                qqliveDir = dir.getAbsolutePath() + "/" + "QQLive";
            } else {
                dir = AppRuntime.getContext().getFilesDir();
                qqliveDir = dir.getAbsolutePath() + "/" + "QQLive";
            }
        }
        return qqliveDir;
    }

    /**
     * 保存GUID
     */
    private static void saveGuidEverywhere(String guid) {
        saveGuidToPhone(guid);

        saveGuidToExternal(guid);
    }

    private static void saveGuidToSettings(String guid) {
        try {
            // Any failure is swallowed, which leaves the two files as the only copies.
            Settings.System.putString(AppRuntime.getContext().getContentResolver(), SETTING_GUID_KEY, guid);
        } catch (Throwable ignored) {
        }
    }

    private static void writeStringToFile(String filePath, String string) {
        OutputStreamWriter w = null;
        try {
            File file = new File(filePath);
            // File creation fails with an IOException when the parent directory is missing; it is
            // caught below and the write is dropped.
            if (!file.exists()) {
                boolean res = file.createNewFile();// 保证文件存在
                Log.e("GUIDProvider", "GUIDProvider:writeStringToFile: newFile = " + res);
            }
            // The stream opens without append, so the file's previous contents are replaced by the
            // new string, encoded as UTF-8.
            w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            w.write(string);
            w.flush();
            w.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            // Closes the writer on the exception path as well; on the normal path it has already
            // been closed once above.
            if (w != null) {
                try {
                    w.close();
                } catch (IOException iOException1) {
                    iOException1.printStackTrace();
                }
            }
        }
    }

    private static String readStringFromFile(File guidFile) {
        BufferedReader r = null;
        char[] cBuffer;
        String guid;
        try {
            r = new BufferedReader(new InputStreamReader(new FileInputStream(guidFile), "UTF-8"));

            // Rejects lengths above Integer.MAX_VALUE because the buffer size is an int.
            if (guidFile.length() > 0x7fffffff) {
                guid = "";
                return guid;
            }
            cBuffer = new char[(int) guidFile.length()];
            int temp = r.read(cBuffer, 0, (int) guidFile.length());
            // An empty file (length 0) gives a zero-length read, and the method returns "", which
            // callers treat as "not stored".
            if (temp <= 0) {
                guid = "";
                return guid;
            }
            guid = new String(cBuffer);
            return guid;
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException iOException1) {
                    iOException1.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so every path returns a non-null string.
        guid = "";
        return guid;
    }

    //settings数据库中存储的guid
    private static final String SETTING_GUID_KEY = "guid_setting_key";
}
