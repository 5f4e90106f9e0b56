/*
 * Downloads a file or image from a URL into a local cache path, unless a file already there
 * matches the expected MD5, and then reports the outcome. The public entry points work out a file
 * name through QAdFileManager. fetchImgSync then runs on the caller's thread, while the other
 * fetches post a Runnable to QAdThreadManager. Each fetch holds fetchLock for its whole
 * load-and-check sequence, because loadFile, fetchFromNet and getBitmapFromFile share errorCode,
 * responseCode and calculatedMd5 through instance fields. The listener is read under the instance
 * monitor, which setFileFetcherListenner also uses.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdFileFetcher implements IQAdFileFetcher {
    public static final String TAG = "QAdFileFetcher";

    /**
     * Source-only marker for the values stored in errorCode and passed to onFetchFailed;
     * FECTCH_TIMEOUT is recorded for any HTTP response error, not just timeouts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FectchCode {

        // 没有失败的情况
        int FECTCH_OK = 0;
        // Timeout
        int FECTCH_TIMEOUT = 1;
        // Md5校验失败
        int FECTCH_MD5_ERROR = 2;
        // 其他
        int OTHER_ERROR = 3;
    }

    /**
     * Shared by every fetch on this instance; each fetch holds fetchLock while it uses it.
     */
    private int errorCode = FectchCode.FECTCH_OK;
    private final Object fetchLock = new Object();
    /**
     * Written only by the HTTP error callback in fetchFromNet, so it holds the code from the
     * latest such error on this instance.
     */
    private int responseCode;
    private FileFetcherListener fileFetcherListener;
    /**
     * MD5 of the local file as last computed by updateFileMd5, or an empty string when hashing
     * gave null; it is passed to onFetchFailed.
     */
    private String calculatedMd5;
    public QAdFileFetcher() {

    }

    @Override
    public void fetchFile(String url, String md5) {
        fetchFile(url, md5, QAdFileManager.getVideoFileName(url));
    }

    @Override
    public void fetchImg(String url, String md5) {
        fetchImg(url, md5, QAdFileManager.getImageFileName(url));
    }

    @Override
    public Bitmap fetchImgSync(String url, String md5) {
        // Blocks the calling thread on fetchLock and on any download, so it should not be called
        // where blocking matters.
        Bitmap mImg = null;
        String fileName = QAdFileManager.getImageFileName(url);
        if (TextUtils.isEmpty(fileName)) {
            QAdLog.d(TAG, "file name is null ");
            return null;
        }
        synchronized (fetchLock) {
            loadFile(url, md5, fileName, false);
            // Decodes only if loadFile left errorCode at FECTCH_OK; otherwise it returns null and
            // keeps that code for the log below.
            mImg = getBitmapFromFile(fileName, md5);
            // Done inside the lock here, while fetchFile does it after releasing the lock.
            QAdFileManager.updateCacheFiles();
            if (mImg != null){
                QAdLog.d(TAG, "[SUCCESSED]fetch img successed");
            } else {
                QAdLog.d(TAG, "[FAILED]fetch img failed, error code = " + this.errorCode);
            }
        }
        return mImg;
    }

    @Override
    public void fetchFile(String url, String md5, String fileName) {
        fetchFile(url, md5, fileName, false);
    }

    @Override
    public void fetchZipFile(String url, String md5, String fileName) {
        fetchFile(url, md5, fileName, true);
    }

    @Override
    public void fetchImg(final String url, final String md5, final String fileName) {

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Unlike fetchFile, the empty-name check runs on the worker thread, so an empty
                // name just ends the task with no listener callback.
                if (TextUtils.isEmpty(fileName)) {
                    QAdLog.d(TAG, "file name is null ");
                    return;
                }
                synchronized (fetchLock) {
                    Bitmap mImg = null;
                    long sTime = System.currentTimeMillis();
                    // Taken before loadFile so the listener can tell whether a valid copy was
                    // already cached.
                    boolean inCache = isFileExists(fileName, md5);
                    loadFile(url, md5, fileName, false);
                    mImg = getBitmapFromFile(fileName, md5);
                    // Called even when decoding failed and mImg is null.
                    QADUtilsConfig.getServiceHandler().transformQADImageViewBitmap(mImg);
                    // Elapsed seconds as a decimal string; for example, 1530 ms gives "1.53".
                    String time = String.valueOf((System.currentTimeMillis() -sTime) / 1000.0);
                    QAdLog.d(TAG, "fetch img loading time = " + time);
                    synchronized (QAdFileFetcher.this) {
                        if (fileFetcherListener != null){
                            if (mImg != null) {
                                fileFetcherListener.onFetchImgSuccessed(mImg, time, url, inCache);
                            } else {
                                fileFetcherListener.onFetchFailed(errorCode, time, responseCode,
                                        calculatedMd5, url);
                            }
                        }
                    }
                }
            }
        };

        QAdThreadManager.INSTANCE.execTask(run);
    }

    private void fetchFile(final String url, final String md5, final String fileName,
                           final boolean isZip) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (fetchLock) {
                    long sTime = System.currentTimeMillis();
                    boolean inCache = isFileExists(fileName, md5);
                    // f is non-null whenever fileName is non-null, even if the download failed, so
                    // success is judged by the isFileExists check below rather than by f.
                    File f = loadFile(url, md5, fileName, isZip);
                    String time = String.valueOf((System.currentTimeMillis() - sTime) / 1000.0);
                    QAdLog.d(TAG, "fetch file loading time = " + time);

                    synchronized (QAdFileFetcher.this) {
                        if (fileFetcherListener != null){
                            // Re-checks presence and MD5 after the load instead of trusting
                            // errorCode, so a download that returned without an HTTP error but
                            // left a bad file still counts as a failure.
                            if (isFileExists(fileName, md5)){
                                QAdLog.d(TAG, "[SUCCESSED]fetch file successed");
                                fileFetcherListener.onFetchFileSuccessed(f, time, inCache);
                            } else {
                                QAdLog.d(TAG, "[FAILED]fetch file failed, error code = " +
                                        errorCode);
                                fileFetcherListener.onFetchFailed(errorCode, time, responseCode,
                                        calculatedMd5, url);
                            }
                        }
                    }
                }
                QAdFileManager.updateCacheFiles();
            }
        };
        QAdThreadManager.INSTANCE.execTask(run);
    }

    private boolean isFileExists(String fileName, String md5) {
        if (fileName == null) {
            return false;
        }
        File f = new File(fileName);
        return f.exists() && QAdFileManager.validateFile(fileName, md5);
    }

    /**
     * Returns a File for the path whether or not it exists; null only for a null fileName.
     */
    private File loadFile(String url, String md5, String fileName, boolean isZip) {

        if (fileName == null) {
            return null;
        }
        QAdLog.d(TAG, "fetch img by using local file");
        File file;
        // check file
        file = new File(fileName);
        // With a null md5 any existing file is reused unchecked; with an md5, a mismatching file
        // is downloaded again.
        // Reset before every load, so a failure code left by an earlier fetch on this instance
        // is cleared for both a network download and a cache hit.
        errorCode = 0;
        if (!file.exists()
                || (md5 != null && !QAdFileManager.validateFile(fileName, md5))) {
            QAdLog.d(TAG, "fetch file by using http");
            // donot exist or md5 check error using http
            fetchFromNet(url, fileName, isZip);
        } else {
            // On a cache hit, refreshes calculatedMd5 so it describes the reused file rather than
            // one from an earlier fetch.
            updateFileMd5(file);
        }
        return file;
    }

    private void fetchFromNet(String url, String fileName, boolean isZip) {
        // The callback writes this instance's errorCode and responseCode, which the caller reads
        // after fetchToFile returns.
        QAdFileManager.fetchToFile(url, fileName, isZip, new QAdFileManager.FetcherEventListener() {
            @Override
            public void httpResponseError(Exception e, int responseCode) {
                errorCode = FectchCode.FECTCH_TIMEOUT;
                QAdFileFetcher.this.responseCode = responseCode;
                QAdLog.e(TAG, "fetchFromNet FetchTimeout. response code = "
                        + responseCode);
            }
        });
    }

    /**
     * Hashes the file again, then decodes only if no HTTP error was recorded. If download
     * succeeded but the hash differs from md5, errorCode becomes FECTCH_MD5_ERROR (2) and null is
     * returned.
     */
    private Bitmap getBitmapFromFile(String fileName, String md5) {
        File f = new File(fileName);
        updateFileMd5(f);
        if (errorCode == FectchCode.FECTCH_OK) {
            if (md5 == null || QAdFileManager.validateFile(fileName, md5, calculatedMd5)) {
                return QAdFileManager.fromFileToBitmap(fileName, true);
            } else {
                errorCode = FectchCode.FECTCH_MD5_ERROR;
                QAdLog.e(TAG, "Md5 check error,calculatedMd5 = " + calculatedMd5 + "," +
                        "Md5 = "
                        + md5);
            }
        }
        return null;
    }


    private void updateFileMd5(File file) {
        // Turns a null result into an empty string, so listeners and logs never see a null
        // calculatedMd5.
        String md5 = PauseAdUtils.getFileMD5(file);
        if (md5 == null) {
            md5 = "";
        }
        calculatedMd5 = md5;
    }

    /**
     * Callbacks run on the worker thread while fetchLock and the instance monitor are held, so a
     * callback that starts another synchronous fetch on this instance waits for that lock.
     */
    public interface FileFetcherListener {
        void onFetchImgSuccessed(Bitmap bm, String loadTime, String url, boolean isFileInCache);

        void onFetchFileSuccessed(File f, String loadTime, boolean isFileInCache);

        void onFetchFailed(int errorCode, String loadTime, int responseCode, String calculatedMd5,
                           String url);
    }

    /**
     * Takes the same monitor the fetch tasks hold while calling the listener, so a swap never
     * happens midway through a callback; setting null silences later results.
     */
    public void setFileFetcherListenner(FileFetcherListener fetcherListenner) {
        synchronized (this) {
            this.fileFetcherListener = fetcherListenner;
        }
    }

}
