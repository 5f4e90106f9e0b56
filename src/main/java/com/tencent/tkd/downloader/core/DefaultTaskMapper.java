/*
 * Turns a caller's DownloadInfo into a DownloadTask and a DownloadTask back into a
 * DownloadTaskInfo snapshot. createTask checks the url, then gets a Builder from createTaskRecord
 * that is bound to the database and task id. It fills in a cleaned file name, a default folder, a
 * generated unique id, a temp file name and a network policy, and then builds the task.
 * createTaskInfo copies the task's current fields into a DownloadTaskInfo and turns the network
 * policy back into a mobile-allowed flag.
 */
package com.tencent.tkd.downloader.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tkd.downloader.DownloadInfo;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.db.DownloadDatabase;
import com.tencent.tkd.downloader.utils.DownloadUtils;

import java.io.File;
import java.util.UUID;

/**
 * Converts between DownloadInfo, DownloadTask and DownloadTaskInfo.
 */
final class DefaultTaskMapper implements TaskFactory
{
    public DefaultTaskMapper() {
    }
    
    @Override
    public final DownloadTaskInfo createTaskInfo(final DownloadTask downloadTask2) {
        // A null task gives null. The reported fileSize is the task's remote file size, not the
        // size given at creation, and mobileCanDownload is true for any policy other than WIFI,
        // including null.
        if (downloadTask2 != null) {
            return new DownloadTaskInfo.Builder().taskId(downloadTask2.getTaskId()).url(downloadTask2.getUrl()).fileName(downloadTask2.getFileName()).folderPath(downloadTask2.getFolderPath()).businessId(downloadTask2.getBusinessId()).priority(downloadTask2.getPriority()).extra(downloadTask2.getExtra()).speed(downloadTask2.getSpeed()).progress(downloadTask2.getProgress()).fileSize(downloadTask2.getRemoteFileSize()).downloadType(downloadTask2.getDownloadType()).downloadedSize(downloadTask2.getDownloadedSize()).pauseReason(downloadTask2.getPauseReason()).extMap(downloadTask2.getExtraMap()).downloadStatus(downloadTask2.getDownloadStatus()).mobileCanDownload(downloadTask2.getNetworkPolicy() != NetworkPolicy.WIFI).errorDetail(downloadTask2.getErrorDetail()).build();
        }
        return null;
    }
    
    @Override
    public final DownloadTask.Builder createTaskRecord(final DownloadDatabase downloadDatabase, final int n, final String s) {
        return new DownloadTask.Builder(downloadDatabase, n, s);
    }
    
    @Override
    public final DownloadTask createTask(final Context context, final DownloadDatabase downloadDatabase, final int n, final DownloadInfo downloadInfo) {
        // No task is created without a url, so the caller gets null and must handle it.
        if (downloadInfo == null || TextUtils.isEmpty((CharSequence)downloadInfo.url)) {
            return null;
        }
        final DownloadTask.Builder taskRecord = this.createTaskRecord(downloadDatabase, n, downloadInfo.url);
        String s = downloadInfo.fileName;
        // Only a non-empty name is cleaned; a null or empty name is kept and later makes the temp
        // name random.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            s = DownloadUtils.sanitizeFileName(s);
        }
        String absolutePath;
        // With no folder given, files go to "tkd_download" under the app's internal files
        // directory.
        if (TextUtils.isEmpty((CharSequence)(absolutePath = downloadInfo.folderPath))) {
            absolutePath = new File(context.getFilesDir(), "tkd_download").getAbsolutePath();
        }
        final String url = downloadInfo.url;
        final StringBuilder sb = new StringBuilder();
        // The unique id is the url key, a random UUID and the task id joined by "_"; for task 7
        // this gives "<key>_<uuid>_7", so ids differ even for the same url and id.
        if (!TextUtils.isEmpty((CharSequence)url)) {
            sb.append(DownloadUtils.toKey(url));
            sb.append("_");
        }
        sb.append(UUID.randomUUID().toString());
        sb.append("_");
        sb.append(n);
        final String string = sb.toString();
        taskRecord.fileName = s;
        taskRecord.uniqueId = string;
        taskRecord.realUrl = downloadInfo.url;
        final StringBuilder sb2 = new StringBuilder(".");
        String s2;
        // The temp name is "." + file name + ".tkddtmp", so "a.apk" becomes ".a.apk.tkddtmp"; with
        // no name a second random UUID takes its place.
        if (TextUtils.isEmpty((CharSequence)s)) {
            s2 = UUID.randomUUID().toString();
        }
        else {
            s2 = s;
        }
        sb2.append(s2);
        sb2.append(".tkddtmp");
        taskRecord.tempFileName = sb2.toString();
        taskRecord.folderPath = absolutePath;
        taskRecord.businessId = downloadInfo.businessId;
        taskRecord.priority = downloadInfo.priority;
        taskRecord.businessId = downloadInfo.businessId;
        taskRecord.extra = downloadInfo.extra;
        taskRecord.fileSize = downloadInfo.fileSize;
        // New tasks always start in NONE, whatever state the info carries.
        taskRecord.downloadStatus = DownloadStatus.NONE;
        taskRecord.extraMap = downloadInfo.extMap;
        Object networkPolicy;
        // This is the reverse of createTaskInfo: allowing mobile gives ALL_NETWORK, otherwise
        // WIFI.
        if (downloadInfo.isMobileCanDownload) {
            networkPolicy = NetworkPolicy.ALL_NETWORK;
        }
        else {
            networkPolicy = NetworkPolicy.WIFI;
        }
        taskRecord.networkPolicy = (NetworkPolicy)networkPolicy;
        taskRecord.downloadType = downloadInfo.downloadType;
        return taskRecord.build();
    }
}
