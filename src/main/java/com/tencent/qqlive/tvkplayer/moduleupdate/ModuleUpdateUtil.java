/*
 * Helpers shared by the loader and the updater: parsing a module update response into a
 * TVKModuleInfo, per-module file locks in the app cache directory, and streaming an HTTP response
 * into a file. Both lock methods use the same "<module>_load_so.lock" file, so the updater's
 * blocking lock during a move and the loader's non-blocking attempt exclude each other across
 * processes. A FileLock returned by either method keeps its file open until it is passed to
 * unlockModule.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.VersionUtils;
import com.tencent.qqlive.tvkplayer.tools.http.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.HttpHelper;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleUpdateUtil {
    /**
     * Returns null unless ret is 0, module_name equals moduleName and some module_info entry has
     * cpu_abi equal to arch. A missing key or wrong type throws JSONException, which also yields
     * null.
     */
    public static TVKModuleInfo parseModuleInfo(String jsonStr, String moduleName, String arch) {
        TVKModuleInfo moduleInfo = new TVKModuleInfo();

        TVKLog.i(ModuleUpdateUtil.TAG, "input jsonStr=" + jsonStr);

        try {
            JSONObject config = new JSONObject(jsonStr);

            int ret = config.getInt("ret");
            if (0 != ret) {
                TVKLog.w(ModuleUpdateUtil.TAG, "config.ret=" + ret);
                return null;
            }

            String config_c_so_name = config.getString("module_name");
            if (!config_c_so_name.equals(moduleName)) {
                TVKLog.w(ModuleUpdateUtil.TAG, "moduleName=" + moduleName + ", config.c_so_name=" + config_c_so_name);
                return null;
            }

            moduleInfo.setModuleName(moduleName);
            moduleInfo.setModuleVersion(config.getString("update_ver"));

            // The first entry whose cpu_abi matches supplies arch, url and md5. Example: with two
            // entries where only the second matches, the loop breaks at i = 1, and since 1 is not
            // the length the info is kept. With no match, or an empty array, i ends equal to the
            // length.
            JSONArray jsonArray = config.getJSONArray("module_info");
            int i;
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("cpu_abi").equals(arch)) {
                    moduleInfo.setArch(arch);
                    moduleInfo.setUrl(jsonArray.getJSONObject(i).getString("url"));
                    moduleInfo.setMd5(jsonArray.getJSONObject(i).getString("md5"));
                    break;
                }
            }
            if (i == jsonArray.length()) {
                TVKLog.w(ModuleUpdateUtil.TAG, "not found " + arch + " library.");
                return null;
            }

        } catch (JSONException exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
            return null;
        }

        // The current SDK version is recorded so a later check can ignore saved info written under
        // another SDK version.
        moduleInfo.setSdkVersion(VersionUtils.getSdkVersion());
        return moduleInfo;
    }

    /**
     * Non-blocking: returns null when another holder has the lock or on any error, including
     * OverlappingFileLockException when this process already holds it, and closes the file in both
     * cases. A non-null lock must later be given to unlockModule.
     */
    public static FileLock tryLockModule(String moduleName) {
        FileLock lock = null;
        RandomAccessFile loadLockFile = null;
        try {
            String lockLoadFile = TVKCommParams.getApplicationContext().getCacheDir().getAbsolutePath()
                    + File.separator + moduleName + "_load_so.lock";
            loadLockFile = new RandomAccessFile(lockLoadFile, "rw");
            FileChannel loadChannel = loadLockFile.getChannel();

            lock = loadChannel.tryLock();
            if (lock == null) {
                closeQuietly(loadLockFile);
            }
        } catch (Exception exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
            closeQuietly(loadLockFile);
            return null;
        }
        return lock;
    }

    /**
     * Blocks until the lock is free. Returns null only when an exception occurs, such as
     * OverlappingFileLockException if this process already holds the lock.
     */
    public static FileLock lockModule(String moduleName) {
        FileLock lock = null;
        RandomAccessFile loadLockFile = null;
        try {
            String lockLoadFile = TVKCommParams.getApplicationContext().getCacheDir().getAbsolutePath()
                    + File.separator + moduleName + "_load_so.lock";
            loadLockFile = new RandomAccessFile(lockLoadFile, "rw");
            FileChannel loadChannel = loadLockFile.getChannel();

            lock = loadChannel.lock();
        } catch (Exception exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
            closeQuietly(loadLockFile);
            return null;
        }
        return lock;
    }

    /**
     * 下载指定url文件并保存到本地
     *
     * @param url     下载文件的url地址
     * @param saveTo  本地保存文件
     * @param timeout 超时时间
     */
    public static void downloadToFile(@NonNull String url, File saveTo, int timeout) throws IOException {
        // Opening the stream creates or truncates saveTo before the request starts, so a failed
        // request leaves a partial or empty file behind.
        FileOutputStream fos = new FileOutputStream(saveTo);

        try {
            HttpHelper.getInstance().request(url, null, timeout, new ITVKHttpProcessor.ResponseCallback() {

                @Override
                public void onHeaders(Map<String, List<String>> responseHeaders) throws IOException {
                    // no-op
                }

                @Override
                public void onData(byte[] data, int length) throws IOException {
                    // Writes only the first length bytes, since the buffer can be larger than the
                    // chunk it carries.
                    fos.write(data, 0, length);
                }

                @Override
                public void onFinish() throws IOException {

                }
            });
        } catch (IOException e) {
            throw e;
        } finally {
            // Closed whether the request returns or throws; an IOException from the request is
            // still rethrown to the caller.
            fos.close();
        }
    }

    /**
     * Releases and closes in separate try blocks so that a failed release still closes the
     * channel. Null is ignored, so callers can pass the result of a failed lock attempt straight
     * through.
     */
    public static void unlockModule(FileLock lock) {
        if (null == lock) {
            return;
        }

        try {
            lock.release();
        } catch (Exception exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
        }

        try {
            lock.channel().close();
        } catch (Exception exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
        }
    }

    /**
     * Null is ignored and close errors are only logged.
     */
    static void closeQuietly(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException exception) {
            TVKLog.e(ModuleUpdateUtil.TAG, exception);
        }
    }

    static final String INITIAL_MODULE_VERSION = "V0.0.0.0";
    private static final String TAG = "TVKModuleUpdateUtil";
}
