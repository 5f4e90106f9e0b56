/*
 * Loads a profile mapping's resource files one after another on a background task and reports each
 * step to a listener. loadResource stops any task still running, then hands a new Task to
 * ProfileUtils.execTask. The Task walks the mapping items and uses a cached file when one exists,
 * otherwise downloads the file and checks its MD5. It sends START, then LOAD_START plus
 * LOAD_FINISH or LOAD_FAILED for each item, then FINISH, all through mainHandler using one shared
 * Session. Clearing the volatile keepRunning flag ends the loop at the next check, and then no
 * FINISH is sent.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProfileResourceLoader {
    private static final String TAG = ProfileResourceLoader.class.getSimpleName();
    /**
     * Created lazily by getInstance, so every caller shares one handler and one running-task slot.
     */
    private static ProfileResourceLoader mInstance;
    private final Handler mainHandler;
    /**
     * Replaced on each loadResource and never cleared after a task ends, so a stop on a finished
     * task only sets its flag.
     */
    private Task mRunningTask;

    public interface ResourceLoadListener extends ProfileLoadListener<File> {
        void onStart();

        void onFinish();
    }

    /**
     * One instance per run is reused for every item, so result and code keep values from earlier
     * items until they are overwritten.
     */
    public class Session {
        public ResourceLoadListener listener;
        public ProfileMappingItem item;
        public int code;
        public File result;

        private Session() {
        }
    }

    /**
     * The values are used as Message.what codes; SOURCE retention means the annotation is
     * discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        int START = 0;
        int LOAD_START = 1;
        int LOAD_FAILED = 2;
        int LOAD_FINISH = 3;
        int FINISH = 4;
    }

    private ProfileResourceLoader() {
        // The tasks call dispatchMessage, which runs handleMessage directly on the calling thread,
        // so listener callbacks run on the thread executing the Task rather than being queued to
        // the main looper.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                if (obj instanceof Session) {
                    Session session = (Session) obj;
                    ResourceLoadListener listener = session.listener;
                    if (listener == null) {
                        QAdLog.w(TAG, "mainHandler cancel: listener is null, msg=" + msg.what);
                        return;
                    }
                    // session.item is not yet set when START is sent, so after onStart that
                    // message stops at the item check below.
                    if (msg.what == MessageType.START) {
                        listener.onStart();
                    }

                    ProfileMappingItem item = session.item;
                    // If the list is empty or holds only nulls, item stays null and only FINISH
                    // passes this check.
                    if (item == null && msg.what != MessageType.FINISH) {
                        QAdLog.w(TAG, "mainHandler cancel: item is null, msg=" + msg.what);
                        return;
                    }

                    if (msg.what == MessageType.LOAD_START) {
                        session.listener.onLoadStart(item.getUrl());
                    } else if (msg.what == MessageType.LOAD_FAILED) {
                        session.listener.onLoadFailed(item.getUrl(), session.code);
                    } else if (msg.what == MessageType.LOAD_FINISH) {
                        session.listener.onLoadFinish(item.getUrl(), session.result);
                    } else if (msg.what == MessageType.FINISH) {
                        session.listener.onFinish();
                    }
                }
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls cannot build two loaders with separate
     * running-task slots.
     */
    public static synchronized ProfileResourceLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileResourceLoader();
        }
        return mInstance;
    }

    public void abortLoad() {
        QAdLog.i(TAG, "abortLoad");

        // Read into a local so that the null check and stop() act on the same task even if
        // loadResource swaps the field meanwhile.
        Task task = mRunningTask;
        if (task != null) {
            task.stop();
        }
    }

    public void clear() {
        ProfileUtils.clearCacheDir(null);
    }

    /**
     * A new call cancels the previous task by flag, so its listener gets no FINISH.
     */
    public void loadResource(ProfileMapping mapping, ResourceLoadListener listener) {
        Task task = mRunningTask;
        if (task != null) {
            task.stop();
        }

        task = new Task(mapping, listener);
        ProfileUtils.execTask(task);
        // The field is set after execTask, so an abortLoad arriving in between stops the previous
        // task rather than this one.
        mRunningTask = task;

        QAdLog.i(TAG, "loadResource");
    }

    public class Task implements Runnable {
        public volatile boolean keepRunning = true;
        public ProfileMapping mapping;
        public ResourceLoadListener listener;

        public Task(ProfileMapping mapping, ResourceLoadListener listener) {
            this.mapping = mapping;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The task returns here without any callback, so the listener never sees START or
            // FINISH.
            if (mapping == null || mapping.mappingItems == null) {
                QAdLog.w(TAG, "task cancel: mapping or items is null");
                return;
            }

            // run task
            if (!keepRunning) {
                QAdLog.w(TAG, "task stop!");
                return;
            }

            Session session = new Session();
            session.listener = listener;

            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.START, session));

            for (ProfileMappingItem item : mapping.mappingItems) {
                if (!keepRunning) {
                    QAdLog.w(TAG, "task stop!");
                    return;
                }

                // Null entries are skipped silently and produce no LOAD_START or LOAD_FAILED.
                if (item == null) {
                    continue;
                }
                session.item = item;
                mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_START, session));

                // This call blocks until the item is read from cache or downloaded; stop() cannot
                // interrupt it and only takes effect at the check that follows.
                File file = fetchToFile(item);
                if (!keepRunning) {
                    QAdLog.w(TAG, "task stop! cancel");
                    return;
                }

                if (file != null) {
                    session.result = file;
                    mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_FINISH, session));
                } else {
                    // The listener always gets -1 on failure; the specific error code from
                    // fetchToFile is kept on the item through setError.
                    session.code = -1;
                    mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_FAILED, session));
                }
            }

            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FINISH, session));
        }

        // returns 0 on success, 1004 if no stream, 1006 if caching failed, 1005 otherwise
        private int doRequest(String url, File file) {
            if (url != null) {
                InputStream instream = ProfileUtils.fetchUrl(url);
                if (instream == null) {
                    return 1004;
                }

                // Failures to create the parent directory or the file are only logged;
                // cacheInputStreamToFile then decides between 0 and 1006.
                try {
                    if (!file.exists()) {
                        if (file.getParentFile() != null && !file.getParentFile()
                                .exists()) {
                            if (!file.getParentFile()
                                    .mkdirs()) {
                                QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                            }
                        }
                        if (!file.createNewFile()) {
                            QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                        }
                    }

                    boolean flag = ProfileUtils.cacheInputStreamToFile(instream, file);
                    return flag ? 0 : 1006;
                } catch (Exception ex) {
                    QAdLog.i(TAG, ex.getMessage());
                    // On an exception the stream is closed and any partly written file is deleted
                    // before 1005 is returned.
                    try {
                        instream.close();
                    } catch (IOException ignored) {
                    }
                    if (file.exists()) {
                        if (!file.delete()) {
                            QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                        }
                    }
                    return 1005;
                }
            }

            return 1005;
        }

        private File fetchToFile(ProfileMappingItem item) {
            if (item == null || item.getUrl() == null) {
                return null;
            }

            long beginTime = System.currentTimeMillis();

            // Without a cache file, the method returns null and sets no error code on the item.
            File file = item.getCacheFile();
            if (file != null) {

                // A cached file is returned without an MD5 check, and the recorded cost is only
                // the time spent on this check.
                if (file.exists()) {
                    try {
                        QAdLog.i(TAG, "fetchToFile - cache hit success: " + file);
                        long endTime = System.currentTimeMillis();
                        item.setCost(endTime - beginTime);
                        return file;
                    } catch (Exception ex) {
                        QAdLog.e(TAG, ex, "fetchToFile - Read cache exception");
                    }
                }

                // load url resource to file
                int code = doRequest(item.getUrl(), file);
                if (code == 0) {
                    // check md5
                    if (!TextUtils.isEmpty(item.getMd5())) {
                        String md5 = ProfileUtils.getFileMD5(file);
                        if (!item.getMd5()
                                .equalsIgnoreCase(md5)) {
                            QAdLog.w(TAG,
                                    "fetchToFile - check md5 failed, mapping md5: " + item.getMd5() + " file md5:" + md5);
                            file.delete();
                            item.setError(1003);
                            return null;
                        }
                    }
                    item.setCacheFile(file);
                    long endTime = System.currentTimeMillis();
                    item.setCost(endTime - beginTime);
                    QAdLog.i(TAG, "fetchToFile - success, load h5 resource to: " + file);
                    return file;
                }
                else {
                    // Example: when fetchUrl returns no stream, doRequest gives 1004, so the item
                    // records error 1004 and run reports LOAD_FAILED with code -1.
                    item.setError(code);
                    QAdLog.w(TAG, "fetchToFile - failed, error: " + code);
                }
            }

            return null;
        }

        /**
         * The volatile write is seen by the worker at its next check, but a fetch already in
         * progress is allowed to finish.
         */
        public synchronized void stop() {
            this.keepRunning = false;
        }
    }
}
