/*
 * Keeps one native module up to date on disk. checkUpdate reads the installed info from
 * storagePath/lib.config and asks the downloader for the latest info. When the latest is newer, it
 * downloads the files into tempDir, writes the new info there, and then moves both into
 * storagePath. The network and file work runs on a shared executor behind a cross-process update
 * lock file, so only one process updates a module at a time. The move itself runs under the same
 * load lock the loader tries before loading an updated library. Installed libraries live under
 * storagePath/<version>/<arch>, with the serialized info beside them.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloader;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.VersionUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.StorageUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;

public final class ModuleUpdater {

    private static final String TAG = "TPModuleU[TVKModuleUpdater]";

    /**
     * Update locks held by this process, keyed by module name and shared by all instances. An
     * entry exists only from a successful acquireUpdateLock until releaseUpdateLock.
     */
    private static final Map<String, FileLock> processLocks = new HashMap<>();
    private final String storagePath;
    private final String tempDir;
    private final String moduleName;
    private final UpdateCallback callback;
    private final ModuleDownloader downloader;
    private Context context;
    /**
     * Info read from storage by the most recent checkUpdate; null before the first call or when no
     * readable config exists.
     */
    private TVKModuleInfo currentInfo = null;

    /**
     * Rejects a null context and empty paths, then makes sure both directories exist, so
     * construction fails with IOException when either cannot be created.
     */
    public ModuleUpdater(@NonNull Context context, @NonNull UpdateCallback callback,
                         @NonNull String storagePath, @NonNull String tempDir,
                         @NonNull String moduleName, ModuleDownloader moduleDownloader) throws IllegalArgumentException, IOException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (TextUtils.isEmpty(storagePath) || TextUtils.isEmpty(tempDir)) {
            throw new IllegalArgumentException("TVKModuleUpdater, invalid module storage path.");
        }
        this.context = context;
        this.callback = callback;
        this.storagePath = storagePath;
        this.tempDir = tempDir;
        this.moduleName = moduleName;
        downloader = moduleDownloader;

        ensureDirectory(storagePath);
        ensureDirectory(tempDir);

    }

    /**
     * Null info means there is nothing to install, and an empty saved version always needs an
     * update. Otherwise only a strictly newer server version counts: saved 1.2 against latest 1.3
     * gives ret < 0 and true. Equal versions, a saved version ahead of the server, or a comparison
     * error all give false.
     */
    private static boolean needsUpdate(String savedVersion, TVKModuleInfo info) {
        if (info == null) return false;
        if (TextUtils.isEmpty(savedVersion)) {
            return true;
        } else {
            int ret;
            try {
                ret = VersionUtils.compareVersion(savedVersion, info.getModuleVersion());
            } catch (Exception e) {
                TVKLog.e(TAG, e);
                return false;
            }
            if (ret < 0) {
                return true;
            }
            if (ret > 0) {
                TVKLog.w(TAG, "checkUpdate, ret > 0.");
            }
            return false;
        }
    }

    /**
     * Downloads into tempDir/<moduleName> after emptying it, so files left by an earlier
     * interrupted attempt are not mixed with the new ones. A failed mkdirs is only logged.
     */
    private void downloadModule() throws Exception {
        String targetDirectory = tempDir + File.separator + moduleName;

        File tempModuleDir = new File(targetDirectory);
        if (!tempModuleDir.exists()) {
            if (!tempModuleDir.mkdirs()) {
                TVKLog.i(TAG, "downloadModuleFile mkdir failed!");
            }
        }

        StorageUtils2.deleteFiles(tempModuleDir);
        downloader.downloadModule(targetDirectory, moduleName, 30000);
    }

    /**
     * Stores the info with Java serialization, creating the file if needed and overwriting earlier
     * contents; write failures are rethrown.
     */
    private static void writeModuleInfo(String filePath, TVKModuleInfo newInfo) throws IOException {
        File infoFile = new File(filePath);
        if (!infoFile.exists()) {
            boolean createResult = infoFile.createNewFile();
            if (!createResult) {
                throw new IOException("create file failed, filename" + filePath);
            }
        }
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(new FileOutputStream(infoFile));
            os.writeObject(newInfo);
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    TVKLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * Returns null for a missing path, a directory, or any read or deserialization failure, so a
     * corrupt or incompatible config is treated as no installed module.
     */
    private static TVKModuleInfo readModuleInfo(String filePath) {
        File infoFile = new File(filePath);
        if (!infoFile.exists() || infoFile.isDirectory()) {
            return null;
        }
        ObjectInputStream is = null;
        try {
            is = new ObjectInputStream(new FileInputStream(infoFile));
            TVKModuleInfo info = (TVKModuleInfo) is.readObject();
            return info;
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    TVKLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * A plain file at the path is deleted first so a directory can take its place. IOException is
     * thrown if the delete or mkdirs fails.
     */
    private static void ensureDirectory(String directoryPath) throws IOException {
        File targetDirectory = new File(directoryPath);
        boolean cleanupResult = true;

        if (targetDirectory.isFile()) {
            cleanupResult = targetDirectory.delete();
        }

        boolean creationResult = true;
        if (!targetDirectory.exists()) {
            creationResult = targetDirectory.mkdirs();
        }

        if (!cleanupResult || !creationResult) {
            throw new IOException("create directory failed.");
        }
    }

    /**
     * 检查并更新指定架构的模块, 下载到 tempDir 后移动到 storagePath 目录
     *
     * @param currentArch 架构
     */
    public void checkUpdate(String currentArch) {
        // Read on the calling thread; the result also backs getCurrentInfo.
        currentInfo = readModuleInfo(storagePath + File.separator + "lib.config");
        String currentModuleVersion = ModuleUpdateUtil.INITIAL_MODULE_VERSION;
        if (currentInfo != null) {
            try {
                if (VersionUtils.compareVersion(VersionUtils.getSdkVersion(), currentInfo.getSdkVersion()) == 0) {
                    currentModuleVersion = currentInfo.getModuleVersion();
                }
            } catch (Exception e) {
                TVKLog.e(TAG, e);
            }
        }
        final String finalModuleVersion = currentModuleVersion;
        TaskExecutor.getInstance().getExecutor().execute(() -> {
            // acquireUpdateLock returns true when the lock was not obtained, so an update already
            // running in another process makes this check a no-op.
            if (acquireUpdateLock()) {
                TVKLog.i(TAG, "no need to update, update lock not acquired for " + moduleName);
                return;
            }

            try {
                TVKModuleInfo latestModuleInfo = requestLatestInfo(finalModuleVersion, moduleName, currentArch);
                TVKLog.i(TAG, "module name:" + moduleName + ", current version:" + finalModuleVersion
                        + ", latestModuleInfo:" + latestModuleInfo);
                if (isUpdateNeeded(finalModuleVersion, latestModuleInfo)) {
                    try {
                        downloadModule();
                        // The new info is written to tempDir first because startMoveTempSo reads
                        // it from there and does nothing without it.
                        saveModuleInfo(tempDir + File.separator + "lib.config", latestModuleInfo);

                        // While this blocking load lock is held, the loader's tryLockModule fails,
                        // so the loader uses the bundled library instead of half-moved files.
                        FileLock lock = ModuleUpdateUtil.lockModule(moduleName);
                        startMoveTempSo();
                        ModuleUpdateUtil.unlockModule(lock);

                        UpdateCallback localCallback = getCallback(this);
                        if (localCallback != null) {
                            localCallback.onModuleUpdated(moduleName, latestModuleInfo);
                        }

                    } catch (Throwable tr) {
                        // A failed download, info write or move is only logged, and no callback is
                        // made.
                        TVKLog.e(TAG, tr);
                    }
                }
            } finally {
                // Always releases the lock obtained above, whatever the request, download or move
                // did.
                releaseUpdateLock();
            }
        });
    }

    /**
     * Closing the channel releases the file lock, and removing the map entry lets the next check
     * acquire it again.
     */
    private void releaseUpdateLock() {
        FileLock lock = processLocks.remove(moduleName);
        if (lock == null) {
            return;
        }
        try {
            lock.channel().close();
        } catch (IOException e) {
            TVKLog.e(TAG, e);
        }
    }

    private TVKModuleInfo requestLatestInfo(String version, String moduleName, String arch) {
        String finalVersion = TextUtils.isEmpty(version) ? ModuleUpdateUtil.INITIAL_MODULE_VERSION : version;
        return downloader.fetchModuleInfo(moduleName, finalVersion, arch);
    }

    /**
     * 如果已有其他进程在更新 SO 库，则跳过本次更新
     */
    private boolean acquireUpdateLock() {
        RandomAccessFile updateLockFile = null;
        try {
            String lockFile = context.getCacheDir().getAbsolutePath()
                    + File.separator + moduleName + "_update.lock";

            updateLockFile = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = updateLockFile.getChannel();

            // Returns true when the lock is held elsewhere or on an I/O or overlapping-lock error,
            // and false after storing the lock in processLocks. OverlappingFileLockException
            // arises when this process already holds the lock, for example during a concurrent
            // check of the same module.
            FileLock lock = channel.tryLock();
            if (lock == null) {
                updateLockFile.close();
                return true;
            }
            processLocks.put(moduleName, lock);
            TVKLog.i(TAG, "current process get syncLock:" + lock);
        } catch (IOException | OverlappingFileLockException e) {
            TVKLog.e(TAG, e);
            ModuleUpdateUtil.closeQuietly(updateLockFile);
            return true;
        }
        return false;
    }

    /**
     * Public static forwarders to private members, used by checkUpdate and open to other callers
     * in the package.
     */
    public static boolean isUpdateNeeded(String savedVersion, TVKModuleInfo info) {
        return needsUpdate(savedVersion, info);
    }

    public static String getModuleName(ModuleUpdater moduleUpdater) {
        return moduleUpdater.moduleName;
    }

    public static void startDownload(ModuleUpdater moduleUpdater) throws Exception {
        moduleUpdater.downloadModule();
    }

    public static String getTempDir(ModuleUpdater moduleUpdater) {
        return moduleUpdater.tempDir;
    }

    public static void saveModuleInfo(String path, TVKModuleInfo latestModuleInfo) throws IOException {
        writeModuleInfo(path, latestModuleInfo);
    }

    public static TVKModuleInfo requestLatestInfo(ModuleUpdater moduleUpdater, String version, String moduleName, String arch) {
        return moduleUpdater.requestLatestInfo(version, moduleName, arch);
    }

    public static void startMoveTempSo(ModuleUpdater moduleUpdater) {
        moduleUpdater.startMoveTempSo();
    }

    /**
     * Returns true when the update lock was not obtained, matching acquireUpdateLock.
     */
    public static boolean tryAcquireUpdateLock(ModuleUpdater moduleUpdater) {
        return moduleUpdater.acquireUpdateLock();
    }

    /**
     * 移动 tempDir 下的新版本模块文件到 storagePath 目录
     */
    private void startMoveTempSo() {

        // Returns without touching storage unless both tempDir/lib.config and the
        // tempDir/<moduleName> directory exist.
        String modulePath = tempDir + File.separator + "lib.config";
        String tempModuleSoPath = tempDir + File.separator + moduleName;
        TVKModuleInfo curInfo = readModuleInfo(modulePath);
        if (curInfo == null)
            return;
        TVKLog.i(TAG, "moveTempModuleSoAndCleanUp, curInfo:" + curInfo);
        File tempModule = new File(tempModuleSoPath);
        if (!tempModule.exists() || !tempModule.isDirectory()) {
            return;
        }

        File moduleDir = new File(storagePath);
        // The old installation is wiped before the move. If a later step fails, storage holds no
        // config and the next check starts from V0.0.0.0.
        StorageUtils2.deleteFiles(moduleDir);
        TVKLog.i(TAG, "moveTempModuleSoAndCleanUp, cleanup path:" + moduleDir);
        String path = storagePath + File.separator + curInfo.getModuleVersion() + File.separator + curInfo.getArch();
        File destDir = new File(path);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                TVKLog.w(TAG, "archDir create failed.");
                return;
            }
        }

        // Only files ending in .so are moved into the version and arch directory.
        boolean success = StorageUtils2.moveFiles(tempModule, destDir, ".so");
        if (!success) {
            return;
        }
        TVKLog.i(TAG, "moveTempModuleSoAndCleanUp, move so success.");
        File mp = new File(storagePath + File.separator + "lib.config");
        File tempFile = new File(modulePath);
        // The config is moved last, so storage has a lib.config only after its libraries are in
        // place. tempDir is cleared only after every step succeeds.
        success = tempFile.renameTo(mp);
        if (!success) {
            TVKLog.i(TAG, "moveTempModuleSoAndCleanUp, rename config file failed!");
            return;
        }
        moduleDir = new File(tempDir);
        StorageUtils2.deleteFiles(moduleDir);
        TVKLog.i(TAG, "moveTempModuleSoAndCleanUp, rename config file success and clear tempDir");
    }

    /**
     * Not refreshed after a successful update; it reflects storage as read at the start of the
     * last checkUpdate.
     */
    public TVKModuleInfo getCurrentInfo() {
        return currentInfo;
    }

    public static UpdateCallback getCallback(ModuleUpdater moduleUpdater) {
        return moduleUpdater.callback;
    }

    /**
     * Called on the executor thread after the move step, with the module name and the info that
     * was downloaded.
     */
    @FunctionalInterface
    public interface UpdateCallback {
        void onModuleUpdated(String moduleName, TVKModuleInfo info);
    }
}
