/*
 * Keeps each key's value stable across processes: once a process has read a key, other processes
 * cannot change what that process sees. Puts write only to a backup entry (the key plus a suffix)
 * in the supplied KVInterface store. A read copies the backup into the real key, but only while no
 * process holds a shared lock on that key's byte in a common lock file. get() serializes readers
 * across processes with an exclusive lock on byte 0, looks up or assigns the key a byte index in
 * an index file, and then keeps a shared lock on that byte for the rest of the process. init()
 * must run before any get or put.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.consistentkv;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiProcessConsistentKV {

    public static final String TAG = "multi_kv";
    private static final String FILE_DIR = "multi_lock";
    private static final String LOCK_FILE = "lock_file";
    private static final String INDEX_FILE = "index_file";
    private static final String BK_SUFFIX = "_mpc_bk";
    /**
     * Set by init(); it also gives the files directory for the lock and index files.
     */
    private Context context;
    private boolean isDebug;
    /**
     * Wraps fileChannel: byte 0 guards the index file and the copy step, and bytes from 1 up
     * belong one each to a key.
     */
    private FileChannelReadWriteLock fileChannelReadWriteLock;
    private KVInterface kvInterface;
    private FileChannel fileChannel;
    // 在一个进程中，自己读过的数据需要读锁，保证自己读过的第一个数据，在自己的生命周期内应该是恒定的，需要保存下读锁。
    // 在一个进程中，key 与 fileLock 一一对应
    private final HashMap<String, FileLock> readFileLockHashMap = new HashMap<>();
    /**
     * Guards the get and put paths within this process. Java file locks belong to the whole JVM,
     * so the byte-0 lock does not separate this process's own threads, and another thread asking
     * for an overlapping lock would get OverlappingFileLockException instead of waiting.
     */
    private final Object lock = new Object();
    /**
     * Flipped only once, by initKvIfNeed, so kvInterface.init runs a single time.
     */
    private final AtomicBoolean isKvInitialized = new AtomicBoolean(false);

    /**
     * INSTANCE is built when Singleton is first loaded, which the JVM does once, so get() needs no
     * locking of its own.
     */
    public static class Singleton {
        private static final MultiProcessConsistentKV INSTANCE = new MultiProcessConsistentKV();

        private Singleton() {
        }
    }

    public static MultiProcessConsistentKV get() {
        return MultiProcessConsistentKV.Singleton.INSTANCE;
    }

    /**
     * Each typed getter goes through get(). A null result, which comes back for an unhandled type
     * or for a stored null string, falls back to defaultValue.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        Object o = get(key, defaultValue, Boolean.class);
        if (null != o) {
            return (boolean) o;
        } else {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        Object o = get(key, defaultValue, Float.class);
        if (null != o) {
            return (float) o;
        } else {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        Object o = get(key, defaultValue, Integer.class);
        if (null != o) {
            return (int) o;
        } else {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        Object o = get(key, defaultValue, Long.class);
        if (null != o) {
            return (long) o;
        } else {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        Object o = get(key, defaultValue, String.class);
        if (null != o) {
            return (String) o;
        } else {
            return defaultValue;
        }
    }

    /**
     * Opens the lock file before checking arguments, so a null kvInterface or an unopened channel
     * raises RuntimeException after the fields are already set. The store itself is initialized
     * lazily on the first get or put.
     */
    public void init(Context context, boolean isDebug, KVInterface kvInterface) {
        this.context = context;
        this.isDebug = isDebug;
        this.kvInterface = kvInterface;
        fileChannel = createFileChannel(LOCK_FILE);
        fileChannelReadWriteLock = new FileChannelReadWriteLock(fileChannel);
        if (context == null || kvInterface == null || fileChannel == null) {
            throw new RuntimeException("context == null || kvInterface == null || fileChannel == null");
        }
    }

    /**
     * Puts never touch the visible key. They write only key_mpc_bk and take no file lock, so
     * putInt("a", 5) stores 5 under "a_mpc_bk". A process sees the new value only when it first
     * reads the key while no other process holds that key's read lock. Returns false if the store
     * throws.
     */
    public boolean putBoolean(String key, boolean b) {
        return updateBackupData(key, () -> kvInterface.putBoolean(genBackUpKey(key), b));
    }

    public boolean putFloat(String key, float f) {
        return updateBackupData(key, () -> kvInterface.putFloat(genBackUpKey(key), f));
    }

    public boolean putInt(String key, int i) {
        return updateBackupData(key, () -> kvInterface.putInt(genBackUpKey(key), i));
    }

    public boolean putLong(String key, long l) {
        return updateBackupData(key, () -> kvInterface.putLong(genBackUpKey(key), l));
    }

    public boolean putString(String key, String str) {
        return updateBackupData(key, () -> kvInterface.putString(genBackUpKey(key), str));
    }

    /**
     * Returns a read-write channel on files/multi_lock/<fileName> and creates the directory if
     * needed. Returns null for an empty name or when the file cannot be opened.
     */
    private FileChannel createFileChannel(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(context.getFilesDir(), FILE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, fileName);
        try {
            return new RandomAccessFile(file, "rw").getChannel();
        } catch (FileNotFoundException e) {
            SGLogger.e(TAG, e);
            return null;
        }
    }

    private String genBackUpKey(String key) {
        return key + BK_SUFFIX;
    }

    /**
     * The exclusive byte-0 lock lets only one process at a time run the index lookup and the copy.
     * If this process has no shared lock on the key's byte yet, it copies the backup into the key
     * when allowed, then takes and keeps a shared lock. Finally it reads the key. On any Throwable
     * the key is read directly, with no consistency guarantee.
     */
    private Object get(String key, Object defaultValue, Class classType) {

        Object returnObject = null;
        initKvIfNeed();
        synchronized (lock) {
            FileLock fileLock = null;
            try {
                // Blocking call. Position 0 never collides with a key, because key indexes start
                // at 1.
                fileLock = fileChannelReadWriteLock.writeLock(0);

                int lockIndex = getOrCreateLockIndex(key);
                FileLock lastTryReadLock = readFileLockHashMap.get(key);

                // Only this process's first read of a key can copy. After that, the stored lock
                // makes later reads return the value already in the store.
                if (lastTryReadLock == null || (!lastTryReadLock.overlaps(lockIndex, 1))) {
                    // this time try read
                    // first update data
                    updateMultiProcessShareDataLocked(key, defaultValue, classType);

                    // read again
                    FileLock localFileLock = fileChannelReadWriteLock.readLock(lockIndex);
                    // The shared lock is never released. For the rest of this process,
                    // tryWriteLock on this byte in other processes returns null, and they skip the
                    // copy.
                    readFileLockHashMap.put(key, localFileLock);
                }
                returnObject = getByType(key, defaultValue, classType);
            } catch (Throwable t) {
                pLog("exception:" + t);
                t.printStackTrace();
                returnObject = getByType(key, defaultValue, classType);
            } finally {
                // Releases only the byte-0 lock; the per-key shared lock stays in the map.
                releaseFileLock(fileLock);
            }
        }
        return returnObject;
    }

    private void releaseFileLock(FileLock fileLock) {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } catch (IOException e) {
            pLog("exception:" + e);
            e.printStackTrace();
        }
    }

    private File getLockIndexFile() {
        File file = new File(context.getFilesDir(), FILE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, INDEX_FILE);

        return file;
    }

    /**
     * The index file holds lines of the form key=index. Each line is split at the last '=', so
     * keys may contain '='. Lines without '=' or with a non-numeric index are skipped. An absent
     * key gets one more than the largest index: with 'a=1' and 'b=2', key 'c' gets 3 and 'c=3' is
     * written, and null contents give 1. This relies on get() holding the byte-0 lock, so that two
     * processes cannot hand out the same number.
     */
    private int getOrCreateLockIndex(String key) {

        File file = getLockIndexFile();

        int maxIndex = 0;
        String fileString = IOUtils.readFilesAsString(file);

        if (fileString != null) {
            String[] split = fileString.split("\n");

            if (split != null) {
                for (String singleKViString : split) {
                    int separator = singleKViString.lastIndexOf('=');
                    String[] keyAndValue = separator < 0 ? null : new String[]{
                            singleKViString.substring(0, separator), singleKViString.substring(separator + 1)};
                    if (keyAndValue != null && keyAndValue.length >= 2) {
                        int value;
                        try {
                            value = Integer.parseInt(keyAndValue[1]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (key.equals(keyAndValue[0])) {
                            return value;
                        }
                        if (value > maxIndex) {
                            maxIndex = value;
                        }
                    }
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(key).append("=").append(maxIndex + 1).append("\n");

        IOUtils.writeStringToFile(getLockIndexFile(), builder.toString(), true);

        return maxIndex + 1;
    }

    /**
     * Using synchronized together with compareAndSet makes init run once, even when get and put
     * race on first use.
     */
    private synchronized void initKvIfNeed() {
        if (isKvInitialized.compareAndSet(false, true)) {
            kvInterface.init(context);
        }
    }

    /**
     * Runs the store write under the in-process monitor. Any Throwable is logged and turns the
     * result into false.
     */
    private boolean updateBackupData(String key, Runnable runnable) {
        boolean success = false;
        initKvIfNeed();
        synchronized (lock) {
            try {
                if (runnable != null) {
                    runnable.run();
                }
                pLog("update backup success, key:" + key);
                success = true;
            } catch (Throwable t) {
                pLog("exception:" + t);
                t.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Copies the backup into the real key only when no other process holds a shared lock on the
     * key's byte; otherwise tryWriteLock returns null and nothing changes. It is called from get()
     * while the byte-0 lock is held. Returns true only when a copy was written.
     */
    private boolean updateMultiProcessShareDataLocked(String key, Object defaultValue, Class classType) {

        initKvIfNeed();
        boolean updateSuccess = false;
        synchronized (lock) {
            FileLock fileLock = null;
            try {
                int lockIndex = getOrCreateLockIndex(key);
                // fails when another process already holds a read lock on this key
                fileLock = fileChannelReadWriteLock.tryWriteLock(lockIndex);
                pLog("try update");
                if (fileLock == null) {
                    pLog("try update, but has been read, ignore");
                } else {
                    String BKKey = genBackUpKey(key);
                    // Without a backup entry nothing was ever put for this key, and the real key
                    // is left as it is.
                    if (kvInterface.containsKey(BKKey)) {
                        Object dataObject = getByType(BKKey, defaultValue, classType);
                        Object localData = getByType(key, defaultValue, classType);
                        // No copy is made when both values are null or when they are equal;
                        // otherwise the backup wins. With backup "b" and local "a", "b" is copied.
                        // With backup null and local "a", the code reaches writeByType, which
                        // drops null for non-String types and writes null for String.
                        if ((dataObject != null || localData == null)
                                && (dataObject == null || dataObject.equals(localData))) {
                            // backup and local data already agree, nothing to copy
                        } else {
                            // data backup -> data
                            writeByType(key, dataObject, classType);
                            pLog("update success, key:" + key + " value:" + dataObject);
                            updateSuccess = true;
                        }
                    }
                }
            } catch (Throwable t) {
                pLog("exception:" + t);
                t.printStackTrace();
            } finally {
                releaseFileLock(fileLock);
            }
        }
        return updateSuccess;
    }

    /**
     * Debug-only logging. The process-name prefix lets interleaved logs from several processes be
     * told apart.
     */
    private void pLog(String str) {
        if (isDebug) {
            SGLogger.d(TAG, ProcessUtils.currProcessName() + "-" + str);
        }
    }

    /**
     * Picks the store getter that matches classType. defaultValue is unboxed for the boolean and
     * numeric types, so it must be non-null for them. An unknown type gives null.
     */
    private Object getByType(String key, Object defaultValue, Class classType) {
        if (classType == Boolean.class) {
            return kvInterface.getBoolean(key, (Boolean) defaultValue);
        } else if (classType == Integer.class) {
            return kvInterface.getInt(key, (Integer) defaultValue);
        } else if (classType == Long.class) {
            return kvInterface.getLong(key, (Long) defaultValue);
        } else if (classType == Float.class) {
            return kvInterface.getFloat(key, (Float) defaultValue);
        } else if (classType == String.class) {
            return kvInterface.getString(key, null == defaultValue ? null : (String) defaultValue);
        }
        return null;
    }

    /**
     * Store that holds both the real keys and the _mpc_bk keys; init(Context) is called on it
     * lazily, on the first get or put.
     */
    public interface KVInterface {
        void init(Context context);

        void putBoolean(String key, boolean b);

        void putFloat(String key, float f);

        void putInt(String key, int i);

        void putLong(String key, long l);

        void putString(String key, String str);

        boolean getBoolean(String key, boolean defValue);

        float getFloat(String key, float defValue);

        int getInt(String key, int defValue);

        long getLong(String key, long defValue);

        String getString(String key, String defValue);

        boolean containsKey(String key);
    }

    /**
     * Skips a null value for every type except String, where null is passed through.
     */
    private void writeByType(String key, Object value, Class classType) {
        if (classType != String.class && value == null) {
            return;
        }
        if (classType == Boolean.class) {
            kvInterface.putBoolean(key, (Boolean) value);
        } else if (classType == Integer.class) {
            kvInterface.putInt(key, (Integer) value);
        } else if (classType == Long.class) {
            kvInterface.putLong(key, (Long) value);
        } else if (classType == Float.class) {
            kvInterface.putFloat(key, (Float) value);
        } else if (classType == String.class) {
            kvInterface.putString(key, null == value ? null : (String) value);
        }
    }

    private MultiProcessConsistentKV() {

    }

    /**
     * Each lock covers the single byte at position, shared for read and exclusive for write.
     * lock() blocks until the lock is granted; tryLock returns null when another process holds an
     * overlapping lock.
     */
    public static class FileChannelReadWriteLock {
        private FileChannel fileChannel;

        public FileChannelReadWriteLock(final FileChannel channel) {
            this.fileChannel = channel;
        }

        public FileLock readLock(long position) throws IOException {
            return fileChannel.lock(position, 1, true);
        }

        public FileLock tryReadLock(long position) throws IOException {
            return fileChannel.tryLock(position, 1, true);
        }

        public FileLock tryWriteLock(long position) throws IOException {
            return fileChannel.tryLock(position, 1, false);
        }

        public FileLock writeLock(long position) throws IOException {
            return fileChannel.lock(position, 1, false);
        }
    }


}
