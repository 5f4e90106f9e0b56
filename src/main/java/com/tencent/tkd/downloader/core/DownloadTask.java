/*
 * Holds the state of one download. Most setters write the field and then save the matching column
 * through the committer, keyed by taskId, so the stored row follows the object while a committer
 * is attached. Instances come from Builder, which starts from defaults and assigns fields directly
 * without any database write; the copy constructor also copies without writing. resetTask returns
 * a task to a fresh state through those saving setters, and notifyStatusChange saves a new status
 * before it tells CallDispatcher.
 */
package com.tencent.tkd.downloader.core;

import android.text.TextUtils;

import com.tencent.tkd.downloader.DetectResult;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadPriority;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadType;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.db.ColumnType;
import com.tencent.tkd.downloader.db.DownloadDatabase;
import com.tencent.tkd.downloader.db.DownloadTable;

import java.io.File;
import java.util.Map;

public class DownloadTask
{
    /**
     * Saved as the STAGE column and set back to 0 by resetTask.
     */
    private int stage;
    private DownloadErrorDetail errorDetail;
    private long speed;
    private PauseReason pauseReason;
    public final String url;
    private DownloadStatus downloadStatus;
    private String businessId;
    /**
     * May be null; then the setters change only memory.
     */
    public final DownloadDatabase committer;
    public String referer;
    private String runPath;
    private String fileName;
    private String extra;
    public String folderPath;
    private DownloadType downloadType;
    private int progress;
    private long downloadedSize;
    /**
     * Starts as the original url and is set back to it by resetTask.
     */
    private String realUrl;
    private String tempFileName;
    private boolean isPost;
    private Map<String, String> extraMap;
    private String etag;
    private long fileSize;
    private String fileMd5;
    /**
     * Drives progress in setDownloadedSize; fileSize is the size given at creation and plays no
     * part there.
     */
    private long remoteFileSize;
    public String cookie;
    private long createTime;
    private String summary;
    private String uniqueId;
    private long doneTime;
    private String host;
    private String packageName;
    /**
     * Row key for every column update sent through the committer.
     */
    public final int taskId;
    private String remoteMd5;
    private String postData;
    private DetectResult detectResult;
    private String retryUrl;
    private DownloadPriority priority;
    private NetworkPolicy networkPolicy;
    
    /**
     * Copies references as they are, so both tasks share the same extraMap object and committer.
     * Setters on either one therefore write the same database row. Nothing is saved during the
     * copy.
     */
    public DownloadTask(final DownloadTask other) {
        this.taskId = other.taskId;
        this.committer = other.committer;
        this.url = other.url;
        this.fileName = other.fileName;
        this.folderPath = other.folderPath;
        this.cookie = other.cookie;
        this.referer = other.referer;
        this.packageName = other.packageName;
        this.businessId = other.businessId;
        this.priority = other.priority;
        this.fileMd5 = other.fileMd5;
        this.extra = other.extra;
        this.fileSize = other.fileSize;
        this.retryUrl = other.retryUrl;
        this.downloadType = other.downloadType;
        this.downloadStatus = other.downloadStatus;
        this.downloadedSize = other.downloadedSize;
        this.progress = other.progress;
        this.pauseReason = other.pauseReason;
        this.errorDetail = other.errorDetail;
        this.createTime = other.createTime;
        this.doneTime = other.doneTime;
        this.remoteFileSize = other.remoteFileSize;
        this.remoteMd5 = other.remoteMd5;
        this.etag = other.etag;
        this.uniqueId = other.uniqueId;
        this.tempFileName = other.tempFileName;
        this.detectResult = other.detectResult;
        this.realUrl = other.realUrl;
        this.runPath = other.runPath;
        this.stage = other.stage;
        this.speed = other.speed;
        this.host = other.host;
        this.isPost = other.isPost;
        this.postData = other.postData;
        this.summary = other.summary;
        this.extraMap = other.extraMap;
        this.networkPolicy = other.networkPolicy;
    }
    
    /**
     * Only Builder calls this; every other field is left at its Java default until build assigns
     * it.
     */
    private DownloadTask(final DownloadDatabase committer, final int taskId, final String url) {
        this.committer = committer;
        this.taskId = taskId;
        this.url = url;
    }
    
    // Persists a column value through the committer, if one is attached.
    private void saveValue(final ColumnType type, final String column, final Object value) {
        final DownloadDatabase committer = this.committer;
        // Without a committer the value is just dropped, and no error is raised.
        if (committer != null) {
            committer.updateColumn(this.taskId, type, column, value);
        }
    }
    
    public String getBusinessId() {
        return this.businessId;
    }
    
    public String getCookie() {
        return this.cookie;
    }
    
    public long getCreateTime() {
        return this.createTime;
    }
    
    public DetectResult getDetectResult() {
        return this.detectResult;
    }
    
    public long getDoneTime() {
        return this.doneTime;
    }
    
    /**
     * Returns null in this class.
     */
    public IDownloadRunner getDownloadRunner() {
        return null;
    }
    
    public DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }
    
    public DownloadType getDownloadType() {
        return this.downloadType;
    }
    
    public long getDownloadedSize() {
        return this.downloadedSize;
    }
    
    public DownloadErrorDetail getErrorDetail() {
        return this.errorDetail;
    }
    
    public String getEtag() {
        return this.etag;
    }
    
    public String getExtra() {
        return this.extra;
    }
    
    public Map<String, String> getExtraMap() {
        return this.extraMap;
    }
    
    public String getFileMd5() {
        return this.fileMd5;
    }
    
    public String getFileName() {
        return this.fileName;
    }
    
    public long getFileSize() {
        return this.fileSize;
    }
    
    public String getFolderPath() {
        return this.folderPath;
    }
    
    public String getFullFilePath() {
        // An empty folder gives "" rather than a bare file name. Otherwise "/x/tkd_download" and
        // "a.apk" give "/x/tkd_download/a.apk".
        if (TextUtils.isEmpty(this.getFolderPath())) {
            return "";
        }
        return this.getFolderPath() + "/" + this.fileName;
    }
    
    public String getHost() {
        return this.host;
    }
    
    public NetworkPolicy getNetworkPolicy() {
        return this.networkPolicy;
    }
    
    public String getPackageName() {
        return this.packageName;
    }
    
    public PauseReason getPauseReason() {
        return this.pauseReason;
    }
    
    public String getPostData() {
        return this.postData;
    }
    
    public DownloadPriority getPriority() {
        return this.priority;
    }
    
    public int getProgress() {
        return this.progress;
    }
    
    public String getRealUrl() {
        return this.realUrl;
    }
    
    public String getReferer() {
        return this.referer;
    }
    
    public long getRemoteFileSize() {
        return this.remoteFileSize;
    }
    
    public String getRemoteMd5() {
        return this.remoteMd5;
    }
    
    public String getRetryUrl() {
        return this.retryUrl;
    }
    
    public String getRunPath() {
        return this.runPath;
    }
    
    public long getSpeed() {
        return this.speed;
    }
    
    public int getStage() {
        return this.stage;
    }
    
    public String getSummary() {
        return this.summary;
    }
    
    public int getTaskId() {
        return this.taskId;
    }
    
    public String getTempFileName() {
        return this.tempFileName;
    }
    
    public String getUniqueId() {
        return this.uniqueId;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public boolean isDownloadFileExisted() {
        return new File(this.getFullFilePath()).exists();
    }
    
    public boolean isPostMethod() {
        return this.isPost;
    }
    
    public final void notifyStatusChange(final DownloadStatus downloadStatus) {
        this.setDownloadStatus(downloadStatus);
        // The status is saved before listeners are told, so a listener reading the task sees the
        // new status.
        CallDispatcher.getInstance().notifyStatus(downloadStatus, this);
    }
    
    /**
     * Deletes only the temp file in the folder, not the finished file; it quietly does nothing
     * when the folder or temp name is empty, and the delete result is ignored.
     */
    public void removeTaskFile() {
        final String folderPath = this.getFolderPath();
        if (TextUtils.isEmpty((CharSequence)folderPath)) {
            return;
        }
        final File file = new File(folderPath);
        final String tempFileName = this.getTempFileName();
        if (TextUtils.isEmpty((CharSequence)tempFileName)) {
            return;
        }
        new File(file, tempFileName).delete();
    }
    
    /**
     * Each setter here saves its own column, so a reset sends many separate updates. The order
     * matters: downloadedSize is cleared while the old remote size is still set, so progress drops
     * to 0 only when that size was positive. fileName, folderPath and tempFileName are kept, and
     * createTime becomes the current time.
     */
    public void resetTask() {
        this.setDownloadStatus(DownloadStatus.NONE);
        this.setDownloadedSize(0L);
        this.setPauseReason(PauseReason.NONE);
        this.setErrorDetail(null);
        this.setDoneTime(0L);
        this.setRemoteFileSize(0L);
        this.setRemoteMd5(null);
        this.setEtag(null);
        this.setRealUrl(this.getUrl());
        this.setRunPath(null);
        this.setStage(0);
        this.setDetectResult(DetectResult.NONE);
        this.setSpeed(0L);
        this.setCreateTime(System.currentTimeMillis());
        this.setHost(null);
    }
    
    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
        this.saveValue(ColumnType.LONG, DownloadTable.Columns.CREATE_TIME.name, createTime);
    }
    
    public void setDetectResult(final DetectResult detectResult) {
        // A null value is rejected. The value is saved as the enum ordinal, so reordering
        // DetectResult constants would change what stored rows mean.
        if (detectResult == null) {
            throw new IllegalArgumentException("DetectResult can not be NUll");
        }
        this.detectResult = detectResult;
        this.saveValue(ColumnType.INT, DownloadTable.Columns.DETECT_RESULT.name, detectResult.ordinal());
    }
    
    public void setDoneTime(final long doneTime) {
        this.doneTime = doneTime;
        this.saveValue(ColumnType.LONG, DownloadTable.Columns.DONE_TIME.name, doneTime);
    }
    
    public void setDownloadStatus(final DownloadStatus downloadStatus) {
        // Saved as the ordinal, so the order of DownloadStatus constants must stay fixed for
        // stored rows to read correctly.
        if (downloadStatus == null) {
            throw new IllegalArgumentException("downloadStatus can not be NUll");
        }
        this.downloadStatus = downloadStatus;
        this.saveValue(ColumnType.INT, DownloadTable.Columns.STATUS.name, downloadStatus.ordinal());
    }
    
    public void setDownloadedSize(final long downloadedSize) {
        this.downloadedSize = downloadedSize;
        final long remoteFileSize = this.getRemoteFileSize();
        // Progress is the truncated percentage of the remote size: 512 of 2048 gives 25. It is
        // skipped while the remote size is 0 or unknown, and it is saved before the downloaded
        // size.
        if (remoteFileSize > 0L) {
            this.setProgress((int)(downloadedSize / (float)remoteFileSize * 100.0f));
        }
        this.saveValue(ColumnType.LONG, DownloadTable.Columns.DOWNLOAD_SIZE.name, downloadedSize);
    }
    
    public void setErrorDetail(final DownloadErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
        // Clearing the error saves code 0 and an empty message rather than nulls.
        if (errorDetail == null) {
            this.saveValue(ColumnType.INT, DownloadTable.Columns.ERROR_CODE.name, 0);
            this.saveValue(ColumnType.STRING, DownloadTable.Columns.ERROR_MSG.name, "");
            return;
        }
        this.saveValue(ColumnType.INT, DownloadTable.Columns.ERROR_CODE.name, errorDetail.errCode);
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.ERROR_MSG.name, errorDetail.errMsg);
    }
    
    public void setEtag(final String etag) {
        this.etag = etag;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.E_TAG.name, etag);
    }
    
    public void setFileName(final String fileName) {
        this.fileName = fileName;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.FILE_NAME.name, fileName);
    }
    
    public void setHost(final String host) {
        this.host = host;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.HOST.name, host);
    }
    
    public void setPauseReason(final PauseReason pauseReason) {
        // A null value is rejected; the reason is saved as its enum ordinal.
        if (pauseReason == null) {
            throw new IllegalArgumentException("pauseReason can not be NUll");
        }
        this.pauseReason = pauseReason;
        this.saveValue(ColumnType.INT, DownloadTable.Columns.PAUSE_REASON.name, pauseReason.ordinal());
    }
    
    public void setProgress(final int progress) {
        this.progress = progress;
        this.saveValue(ColumnType.INT, DownloadTable.Columns.PROGRESS.name, progress);
    }
    
    public void setRealUrl(final String realUrl) {
        this.realUrl = realUrl;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.REAL_PATH.name, realUrl);
    }
    
    public void setRemoteFileSize(final long remoteFileSize) {
        this.remoteFileSize = remoteFileSize;
        this.saveValue(ColumnType.LONG, DownloadTable.Columns.REMOTE_FILE_SIZE.name, remoteFileSize);
    }
    
    public void setRemoteMd5(final String remoteMd5) {
        this.remoteMd5 = remoteMd5;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.REMOTE_MD5.name, remoteMd5);
    }
    
    public void setRunPath(final String runPath) {
        this.runPath = runPath;
        this.saveValue(ColumnType.STRING, DownloadTable.Columns.RUN_PATH.name, runPath);
    }
    
    /**
     * Speed stays in memory only; unlike the other setters it writes no column.
     */
    public void setSpeed(final long speed) {
        this.speed = speed;
    }
    
    public void setStage(final int stage) {
        this.stage = stage;
        this.saveValue(ColumnType.INT, DownloadTable.Columns.STAGE.name, stage);
    }
    
    @Override
    public String toString() {
        // Shows only some of the fields.
        return "TASK_ID=[" + this.taskId + "], url='" + this.url + '\'' + ", fileName='" + this.fileName + '\'' + ", folderPath='" + this.folderPath + '\'' + ", businessId='" + this.businessId + '\'' + ", priority=" + this.priority + ", fileSize=" + this.fileSize + ", downloadStatus=" + this.downloadStatus + ", downloadedSize=" + this.downloadedSize + ", progress=" + this.progress + ", pauseReason=" + this.pauseReason + ", errorDetail=" + this.errorDetail + ", networkPolicy=" + this.networkPolicy;
    }
    
    /**
     * Callers such as DefaultTaskMapper set the public fields directly before build. speed is
     * private, so code outside DownloadTask cannot set it and built tasks start at 0.
     */
    public static final class Builder
    {
        public int stage;
        public DownloadErrorDetail errorDetail;
        public PauseReason pauseReason;
        public String url;
        public DownloadStatus downloadStatus;
        public String businessId;
        public DownloadDatabase committer;
        public String extra;
        public String folderPath;
        public DownloadType downloadType;
        public int progress;
        public long downloadedSize;
        public String realUrl;
        public String tempFileName;
        public boolean isPost;
        public Map<String, String> extraMap;
        public String etag;
        public long fileSize;
        public String fileMd5;
        public String referer;
        public String fileName;
        public long remoteFileSize;
        public String cookie;
        public long createTime;
        public String summary;
        public String uniqueId;
        public long doneTime;
        public String host;
        public String packageName;
        private long speed;
        public int taskId;
        public String remoteMd5;
        public String postData;
        public DetectResult detectResult;
        public String retryUrl;
        public DownloadPriority priority;
        public String runPath;
        public NetworkPolicy networkPolicy;
        
        /**
         * Defaults: NORMAL priority and type, NONE for status, pause reason and detect result, and
         * WIFI-only network.
         */
        public Builder(final DownloadDatabase committer, final int taskId, final String url) {
            this.priority = DownloadPriority.NORMAL;
            this.downloadType = DownloadType.NORMAL;
            this.downloadStatus = DownloadStatus.NONE;
            this.pauseReason = PauseReason.NONE;
            this.detectResult = DetectResult.NONE;
            this.networkPolicy = NetworkPolicy.WIFI;
            this.committer = committer;
            this.taskId = taskId;
            this.url = url;
        }
        
        public final DownloadTask build() {
            // Fields are assigned directly instead of through setters, so building saves nothing
            // to the committer.
            final DownloadTask downloadTask2 = new DownloadTask(this.committer, this.taskId, this.url);
            downloadTask2.fileName = this.fileName;
            downloadTask2.downloadStatus = this.downloadStatus;
            downloadTask2.downloadedSize = this.downloadedSize;
            downloadTask2.progress = this.progress;
            downloadTask2.pauseReason = this.pauseReason;
            downloadTask2.errorDetail = this.errorDetail;
            downloadTask2.createTime = this.createTime;
            downloadTask2.doneTime = this.doneTime;
            downloadTask2.remoteFileSize = this.remoteFileSize;
            downloadTask2.remoteMd5 = this.remoteMd5;
            downloadTask2.etag = this.etag;
            downloadTask2.detectResult = this.detectResult;
            downloadTask2.realUrl = this.realUrl;
            downloadTask2.runPath = this.runPath;
            downloadTask2.stage = this.stage;
            downloadTask2.speed = this.speed;
            downloadTask2.host = this.host;
            downloadTask2.retryUrl = this.retryUrl;
            downloadTask2.isPost = this.isPost;
            downloadTask2.networkPolicy = this.networkPolicy;
            downloadTask2.downloadType = this.downloadType;
            downloadTask2.packageName = this.packageName;
            downloadTask2.tempFileName = this.tempFileName;
            downloadTask2.summary = this.summary;
            downloadTask2.cookie = this.cookie;
            downloadTask2.uniqueId = this.uniqueId;
            downloadTask2.extraMap = this.extraMap;
            downloadTask2.postData = this.postData;
            downloadTask2.folderPath = this.folderPath;
            downloadTask2.businessId = this.businessId;
            downloadTask2.extra = this.extra;
            downloadTask2.fileSize = this.fileSize;
            downloadTask2.priority = this.priority;
            downloadTask2.referer = this.referer;
            downloadTask2.fileMd5 = this.fileMd5;
            return downloadTask2;
        }
    }
}
