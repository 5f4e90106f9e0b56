/*
 * Downloads one H5 zip over HTTP, resuming at byte offset start through a Range header, and saves
 * it to the temp path. Once every byte has arrived, it asks QADH5Manager to check the temp file's
 * MD5 against the record, then renames the temp file to the final name. Each outcome records a
 * download result code. A failure deletes the record so that the next task starts fresh. run wraps
 * the base retry loop and calls the finish listener afterwards.
 */
package com.tencent.qqlive.qadsplash.cache.h5;

import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QADH5ResourcesFetcher extends QADResourcesFetcher {
    private static final String TAG = "[Splash]QADH5ResourcesFetcher";

    public QADH5ResourcesFetcher(SplashAdOrderInfo order, QADFodderItem item, String filePath,
                                 String parentFilePath, QADResourcesFetcher.OnTaskFinishListener listener) {
        super(order, item, filePath, parentFilePath, listener);
    }

    @Override
    public String getResourceType() {
        return "3";
    }

    @Override
    public boolean fetchResources() {

        // Returns false, the value that does not trigger a retry, when the item is already
        // complete or the offset is negative.
        if (isFetchInvalid()) {
            return false;
        }

        onFetchStartReport();

        URL imgUrl = null;
        try {
            imgUrl = new URL(this.url);
            QAdLog.d(TAG, "download h5. url=" + this.url);
        } catch (Exception e) {
            // A malformed URL gets reason 6 and is not retried.
            setDownloadResult(false, 6);
            return false;
        }

        errorType = 0;
        long beginTime = System.currentTimeMillis();

        HttpURLConnection conn = null;
        InputStream inputStream = null;
        // true marks a failed attempt, which run() tries again up to maxRetryCount times.
        boolean result = true;
        try {
            int timeout = QAdSplashConfigInstance.preloadTimeout();
            QAdLog.d(TAG, "start preload rich media resource, timeout = " + timeout);
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setInstanceFollowRedirects(true);
            // 设置请求方式
            conn.setRequestMethod("GET");
            // 设置连接超时时间
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            // 设置连接方式为长连接
            conn.addRequestProperty("Range", "bytes=" + start + "-");
            conn.setRequestProperty("Connection", "Keep-Alive");

            // 开始连接请求
            conn.connect();

            int code = conn.getResponseCode();
            long loadTime = System.currentTimeMillis() - beginTime;

            // For a ranged reply this is the length of the remaining range, not the whole file.
            setDownloadContentFileSize(conn.getContentLength());
            setDownloadErrorCode(code);

            // getResponseCode gives -1 for a reply that is not valid HTTP; both that case and HTTP
            // errors keep result true, so the download is retried.
            if (code < 0 || code >= 400) {
                setDownloadResult(false, 2);
            } else {
                //得到服务器响应被打开URL资源的输入流
                inputStream = conn.getInputStream();
                saveFile(inputStream);

                item.updateTime(loadTime);

                // 资源下载完成，校验MD5
                if (item.progress == item.fileSize) {
                    // Inverted because saveH5Resources returns true on success, while result true
                    // means failure.
                    result = !saveH5Resources();
                } else {
                    setDownloadResult(false, 12);
                }
            }
        } catch (Throwable e) {
            // Catches timeouts and I/O errors alike, so the attempt stays failed and is retried.
            errorType = 2;
            setDownloadResult(false, 2);
        } finally {
            SplashUtils.disConnectQuietly(conn);
            SplashUtils.closeQuietly(inputStream);
        }

        fetchComplete(result);
        return result;
    }

    private boolean isFetchInvalid() {
        // 下载任务已经完成
        if (item.fileSize > 0 && item.fileSize == item.progress) {
            return true;
        }

        return start < 0;
    }

    /**
     * 校验H5资源文件MD5
     *
     * @return true代表校验通过并已重命名为正式文件
     */
    private boolean saveH5Resources() {
        String videoId = AdCoreUtils.toMd5(item.url);
        // Validates the temp file, because the rename has not happened yet.
        int ret = QADH5Manager.get().validateFileForReason(videoId, tmpPath);

        setMd5ValidateRet(ret);
        boolean result = false;
        if (ret == 1) {
            QAdLog.d(TAG, "verify h5 url success: item= " + item.toString());
            result = renameTmpToReal();
            if (result) {
                setDownloadResult(true);
            } else {
                setDownloadResult(false, 11);
            }
        } else {
            setDownloadResult(false, 1);
            errorType = 1;
        }

        if (!result) {
            // Deleting the record makes the next createFetchTask insert a fresh one.
            QADFodderItem.delete(videoId);
        }
        return result;
    }

    @Override
    public void run() {
        super.run();
        // Told once the last attempt ends, failed or not, so the URL leaves the downloading set
        // and a later preload fetches it again.
        if (mOnTaskFinishListener != null) {
            mOnTaskFinishListener.onTaskFinish(url);
        }
    }

    private void fetchComplete(boolean result) {
        if (!result) {
            QAdLog.d(TAG, "h5 download success. item=" + item.toString());
        }
    }

    @Override
    public int getServerResourceFileSize() {
        int fileSize = 0;
        // Null-safe walk down to the rich-media info; returns 0 when any link is missing.
        if (order != null && order.splashUIInfo != null && order.splashUIInfo.richmediaInfo != null) {
            SplashAdMraidRichMediaInfo info = order.splashUIInfo.richmediaInfo;
            fileSize = info.fileSize;
        }
        return fileSize;
    }
}
