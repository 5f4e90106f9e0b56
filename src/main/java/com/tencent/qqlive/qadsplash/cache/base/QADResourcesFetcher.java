/*
 * Base for one resource download task that implements Runnable: run() calls the subclass's
 * fetchResources() until it asks to stop or the retry limit is used up. Subclasses do the network
 * work, write the response with saveFile() into tmpPath from offset start, and move it into place
 * with renameTmpToReal(). onFetchStartReport() on the first attempt creates the report result that
 * the setDownload* and setMd5ValidateRet setters fill in. onFetchCompleteReport() sends that
 * result once, with the elapsed time, before the order is saved.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.cache.db.QAdSplashOrderResourceDao;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public abstract class QADResourcesFetcher implements Runnable {
    private static final String TAG = "[Splash]QADResourcesFetcher";

    public static final int MD5_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int NO_DOWNLOAD_INFO = 3;
    public static final int NO_ERROR = 0;

    public String path;             //下载完成后存储的新文件path
    public int start;               //文件开始下载的位置
    public SplashAdOrderInfo order; //需要下载素材的广告
    public int maxRetryCount;       //最大重试次数
    public String url;              //文件的下载路径
    public OnTaskFinishListener mOnTaskFinishListener;  //任务执行完成的回调
    public boolean enableContinueTransfer;              // 是否支持断点续传
    public int errorType = NO_ERROR;
    public int retryCount = 0;
    public String tmpPath;
    public QADFodderItem item;
    private boolean hasFetchStart = false;
    private SplashChainReportFactory.DownloadReportResult mDownloadReportResult;
    private long mStartTime = 0;

    public QADResourcesFetcher(SplashAdOrderInfo order, String url, String path,
                               String tmpPath, OnTaskFinishListener listener) {
        this.order = order;
        this.url = url;
        this.path = path;
        this.tmpPath = tmpPath;
        mOnTaskFinishListener = listener;
    }

    /**
     * Resumes from fodderItem.progress and takes the retry limit and resume flag from splash
     * config; the other constructor leaves item null, start 0 and maxRetryCount 0.
     */
    public QADResourcesFetcher(SplashAdOrderInfo order, QADFodderItem fodderItem,
                               String path, String tmpPath,
                               OnTaskFinishListener listener) {
        this(order, fodderItem.url, path, tmpPath, listener);
        this.item = fodderItem;
        this.start = fodderItem.progress;

        this.maxRetryCount = QAdSplashConfigInstance.getPreloadMaxRetryCount();
        this.enableContinueTransfer = QAdSplashConfigInstance.enableContinueTransfer();
    }

    public interface OnTaskFinishListener {
        void onTaskFinish(String path);
    }


    /**
     * 获取最大的重试次数
     */
    public int getMaxRetryCount() {
        QAdLog.d(TAG,"getMaxRetryCount = " + maxRetryCount);
        return maxRetryCount;
    }

    /**
     * 任务下载结束的上报
     */
    public void onFetchCompleteReport() {
        // Sends only if a start report was made, then clears the flag so a second call sends
        // nothing; the duration counts from the first attempt.
        if (!hasFetchStart) {
            return;
        }
        hasFetchStart = false;
        long duration = System.currentTimeMillis() - mStartTime;
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getPreloadResourceDownloadInfo(
                order, item, true, mDownloadReportResult, duration, getResourceType()));
    }

    public void onFetchStartReport() {
        // Skipped on retries, so one task gives a single start report and its timing covers all
        // attempts.
        if (retryCount > 0) {
            return;
        }
        mStartTime = System.currentTimeMillis();
        hasFetchStart = true;
        mDownloadReportResult = new SplashChainReportFactory.DownloadReportResult();
        mDownloadReportResult.setNetFileSize(getServerResourceFileSize());
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getPreloadResourceDownloadInfo(
                order, item, false, mDownloadReportResult, 0, getResourceType()));
    }

    public boolean renameTmpToReal() {
        File tmpFile = new File(tmpPath);
        File realFile = new File(path);
        return renameFile(tmpFile, realFile);
    }

    @Override
    public void run() {
        // fetchResources() returns true to ask for another attempt and false to stop; with
        // maxRetryCount 2 it runs at most three times (retryCount 0, 1, 2).
        while (retryCount <= maxRetryCount) {
            if (!fetchResources()) {
                break;
            }
            retryCount++;
        }
        onFetchCompleteReport();
        // The order is saved whether or not the download succeeded.
        QAdSplashOrderResourceDao.saveItem(order);
    }

    private static final int BUFFER_LENGTH = 16 * 1024;

    /**
     * 保存文件
     *
     * @param input
     */
    public void saveFile(InputStream input) {
        if (input == null) {
            setDownloadResult(false, 7);
            return;
        }
        if (!makeSureDirExist()) {
            setDownloadResult(false, 8);
            return;
        }
        RandomAccessFile out = null;
        try {
            byte[] temp = new byte[BUFFER_LENGTH];
            // "rwd" mode writes file content through to storage on each write; seeking to start
            // places new bytes after those already saved when resuming.
            out = new RandomAccessFile(tmpPath, "rwd");
            // 把文件记录指针移动到start位置开始写入连接
            out.seek(start);
            int len;
            while ((len = input.read(temp, 0, BUFFER_LENGTH)) != -1) {
                out.write(temp, 0, len);
                // Progress is saved after every chunk of up to 16 KB, which the resuming
                // constructor reads back as start.
                item.progress += len;
                item.updateProgress();
            }
            // When the size was unknown (0), the byte count reached becomes the recorded size.
            if (item.fileSize == 0) {
                item.fileSize = item.progress;
                item.update();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, "saveFile error." + e.getMessage());
            // Any failure ends the write and marks the report result failed; the finally block
            // still closes the file.
            setDownloadResult(false, 10);
        } finally {
            SplashUtils.closeQuietly(out);
        }
    }

    /**
     * 文件重命名
     */
    private boolean renameFile(File oldFile, File newFile) {
        // Returns false if the temp file is missing or renameTo fails.
        boolean result = false;
        if (oldFile != null && oldFile.exists() && newFile != null) {
            try {
                // The delete in finally runs in both cases: after a successful rename nothing is
                // left at the old path, and after a failed one the temp data is discarded.
                result = oldFile.renameTo(newFile);
                QAdLog.d(TAG, "renameFile file, success = " + result + ";old path=" + oldFile.getAbsolutePath()
                + "new path=" + newFile.getAbsolutePath());
            } catch (Throwable e) {
                QAdLog.e(TAG, e.getMessage());
            } finally {
                //移动文件后删除原文件
                oldFile.delete();
            }
        }
        return result;
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public void deleteFile(File file) {
        if (file != null && file.exists()) {
            QAdLog.d(TAG, "delete file, path=" + file.getAbsolutePath());
            file.delete();
        }
    }

    /**
     * 创建保存文件的文件夹
     */
    private boolean makeSureDirExist() {
        // Checks the parent of the final path, not tmpPath; an empty path or one without a parent
        // gives false, which saveFile() reports as a failure.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir == null) {
            return false;
        } else if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * 与服务端存储信息交互
     */
    public abstract boolean fetchResources();

    /**
     * 计算已下载临时文件的md5，文件不存在时返回空串
     */
    private String getDownloadFileMD5() {
        File file = new File(tmpPath);
        if (file.exists()) {
            return QADUtil.toMd5(file);
        }
        return "";
    }

    public int getServerResourceFileSize() {
        // This value goes into the start report as the server file size; an override supplies the
        // real size.
        return 0;
    }

    public String getFollowUResType() {
        return "0";
    }

    public void setDownloadContentFileSize(int contentFileSize) {
        // This setter and the ones below do nothing until onFetchStartReport() has created the
        // result, so values set before then are not kept.
        if (mDownloadReportResult != null) {
            mDownloadReportResult.setContentFileSize(contentFileSize);
        }
    }

    public void setDownloadErrorCode(int errorCode) {
        if (mDownloadReportResult != null) {
            mDownloadReportResult.setErrorCode(errorCode);
        }
    }

    public void setMd5ValidateRet(int md5ValidateRet) {
        if (mDownloadReportResult != null) {
            mDownloadReportResult.setMd5ValidateRet(md5ValidateRet);
        }
    }

    public void setDownloadResult(boolean result) {
        if (mDownloadReportResult != null) {
            mDownloadReportResult.setResult(result);
        }
    }

    public void setDownloadResult(boolean result, int errorCode) {
        if (mDownloadReportResult != null) {
            mDownloadReportResult.setResult(result, errorCode);
        }
    }

    /**
     * Type string sent with both the start report and the complete report.
     */
    public abstract String getResourceType();
}
