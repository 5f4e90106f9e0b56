/*
 * Holds one file on external storage open under an exclusive lock so a short string can be read
 * and replaced in it. A caller builds it from a directory and name, or from a full path split into
 * both. The caller then calls open with a Context, reads and writes, and calls close to release
 * the lock and the file; read and write return null or false unless open succeeded. open picks the
 * base directory by API level: on 29 and up the app's external Documents folder, below that the
 * external storage root, with directoryPath resolved relative to it. The two static wrappers stand
 * in for those platform calls and may return cached directories.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class AdUUIDFile {
    private static final String CHARSET_NAME = "UTF-8";
    private static final String TAG = "AdUUIDFile";
    /**
     * fileLock and randomAccessFile are set together by open and cleared by close; read and write
     * require both.
     */
    private FileLock fileLock;
    private String directoryPath;
    private String filename;
    private RandomAccessFile randomAccessFile;

    public AdUUIDFile(String directoryPath, String filename) {
        this.directoryPath = directoryPath;
        this.filename = filename;
    }

    /**
     * With path pre-calling off, this is a plain getExternalFilesDir on the given context.
     * Otherwise the base external files directory is fetched once from the pre-caller's context
     * rather than the argument, cached in ContextPathHooker using double-checked locking, and a
     * non-null type is appended through buildPath.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_qadcore_utility_AdUUIDFile_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * Calls Environment.getExternalStorageDirectory directly, or, with environment pre-calling on,
     * caches the first result in EnvironmentPathHooker and returns it on later calls; the cache is
     * filled without a lock.
     */
    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKESTATIC_com_tencent_qqlive_qadcore_utility_AdUUIDFile_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory() {
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    private boolean isValid() {
        return (TextUtils.isEmpty(this.directoryPath) || TextUtils.isEmpty(this.filename)) ? false : true;
    }

    /**
     * Splits a full path into parent and last component, so "a/b/id.txt" gives directory "a/b" and
     * name "id.txt"; a bare name has a null parent, which leaves the instance invalid.
     */
    private void readDirectoryAndName(String path) {
        try {
            File file = new File(path);
            this.directoryPath = file.getParent();
            this.filename = file.getName();
            QAdLog.d(TAG, "readDirectoryAndName directory:" + this.directoryPath + ", filename:" + this.filename);
        } catch (Throwable th) {
            QAdLog.w(TAG, th, "readDirectoryAndName failed");
        }
    }

    /**
     * Releases the lock before closing the file, each in its own try, so a failed release still
     * closes the file; because both fields are nulled, a second call does nothing.
     */
    public void close() {
        try {
            if (this.fileLock != null) {
                this.fileLock.release();
                this.fileLock = null;
            }
        } catch (Throwable th) {
            Log.e(TAG, "close", th);
        }
        try {
            if (this.randomAccessFile != null) {
                this.randomAccessFile.close();
                this.randomAccessFile = null;
            }
        } catch (Throwable th2) {
            Log.e(TAG, "close", th2);
        }
    }

    /**
     * Returns false when already open, so a second open never replaces the held lock and file.
     */
    public boolean open(Context context) {
        if (!isValid()) {
            return false;
        }
        if (this.randomAccessFile == null && this.fileLock == null) {
            try {
                File file = Build.VERSION.SDK_INT >= 29 ? new File(INVOKEVIRTUAL_com_tencent_qqlive_qadcore_utility_AdUUIDFile_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS), this.directoryPath) : new File(INVOKESTATIC_com_tencent_qqlive_qadcore_utility_AdUUIDFile_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_EnvironmentPathHooker_getExternalStorageDirectory(), this.directoryPath);
                File file2 = new File(file, this.filename);
                // A directory that is missing and cannot be created ends open before any file is
                // touched.
                if (!file.exists() && !file.mkdirs()) {
                    return false;
                }
                // Mode "rwd" creates the file if absent and writes content changes to storage
                // synchronously.
                RandomAccessFile randomAccessFile = new RandomAccessFile(file2, "rwd");
                this.randomAccessFile = randomAccessFile;
                // lock() blocks until the exclusive lock over the whole file is granted.
                this.fileLock = randomAccessFile.getChannel().lock();
                // When the path is not a regular file, the lock and file are dropped again and
                // open fails.
                if (file2.isFile()) {
                    return true;
                }
                close();
                return false;
            } catch (Throwable th) {
                Log.e(TAG, "open", th);
                // Any failure leaves both fields cleared, so open can be called again.
                close();
                return false;
            }
        }
        return false;
    }

    /**
     * Reads at most i bytes from the current file pointer, which is 0 right after open. i is
     * capped at the file length, so a 40-byte file with i of 64 reads 40 bytes. An empty file, an
     * i of 0 or less, or a short read gives null; bytes decode as UTF-8, matching write.
     */
    public String read(int i) {
        if (!isValid()) {
            return null;
        }
        RandomAccessFile randomAccessFile = this.randomAccessFile;
        if (randomAccessFile == null || this.fileLock == null) {
            return null;
        }
        try {
            if (randomAccessFile.length() <= i) {
                i = Long.valueOf(this.randomAccessFile.length()).intValue();
            }
            if (i <= 0) {
                return null;
            }
            byte[] bArr = new byte[i];
            if (this.randomAccessFile.read(bArr, 0, i) == i) {
                return new String(bArr, 0, i, "UTF-8");
            }
            return null;
        } catch (Throwable th) {
            Log.e(TAG, "read", th);
            return null;
        }
    }

    /**
     * Replaces the whole content: setLength(0) truncates the file and also moves the file pointer
     * back to 0, so the new bytes land at the start. A null or empty string leaves the file empty
     * and still returns true.
     */
    public boolean write(String str) {
        if (!isValid()) {
            return false;
        }
        RandomAccessFile randomAccessFile = this.randomAccessFile;
        if (randomAccessFile == null || this.fileLock == null) {
            return false;
        }
        try {
            randomAccessFile.setLength(0L);
            if (!TextUtils.isEmpty(str)) {
                this.randomAccessFile.write(str.getBytes("UTF-8"));
            }
            return true;
        } catch (Throwable th) {
            Log.e(TAG, "write", th);
            return false;
        }
    }

    /**
     * Takes one full path; readDirectoryAndName splits it into directory and filename.
     */
    public AdUUIDFile(String path) {
        readDirectoryAndName(path);
    }
}
