/*
 * Holds one download's state: its key, the app-specific params, the current state and error code,
 * sizes, times and several flags. create derives the key from the params with the module's key
 * generator and stamps the creation time. Tags let other code attach extra data that is looked up
 * by its class.
 */
package com.tencent.submarine.basic.download.v2.db.bean;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载记录，泛型为指定app特有的下载参数
 */
public class DownloadV2Record<T extends DownloadParams> {

    /**
     * 唯一键: 这个Key是动态生成的. 使用{@link DownloadV2Module#keyGenerator()} 的实现来生成
     */
    public String key;

    /**
     * 下载参数
     */
    public T downloadParams;

    /**
     * 下载状态
     */
    public DownloadStateV2 downloadState = DownloadStateV2.UNKNOWN;

    /**
     * 当前下载状态的下载错误码
     */
    public DownloadErrorCode errorCode;

    /**
     * 下载完成时间
     */
    public long finishTime;

    /**
     * 安装后是否删除下载文件和记录
     */
    public boolean deleteAfterInstalled;

    /**
     * 这条下载任务是否为预下载
     */
    public boolean preDownload;

    /**
     * 已经下载的文件大小
     */
    public long downloadedFileSize;

    /**
     * 标记当前的下载是否开始过
     */
    public boolean hasStartedBefore;

    /**
     * 首次安装标识
     */
    public boolean firstInstall = true;

    /**
     * 记录的创建时间
     */
    public long createTime;

    /**
     * 标签,可以在下载模块中附加自己的数据并返回给app
     */
    private final Map<Class<?>, Object> mTags = new HashMap<>();


    /**
     * Sets key, params, state, error code and createTime from the current clock. finishTime,
     * downloadedFileSize and the other fields keep their defaults, so firstInstall stays true.
     */
    public static DownloadV2Record create(DownloadParams downloadParams, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        DownloadV2Record downloadRecord = new DownloadV2Record();
        downloadRecord.key = DownloadV2Module.keyGenerator().generateKeyFromParams(downloadParams);
        downloadRecord.downloadParams = downloadParams;
        downloadRecord.downloadState = downloadState;
        downloadRecord.errorCode = errorCode;
        downloadRecord.createTime = System.currentTimeMillis();
        downloadRecord.hasStartedBefore = false;

        return downloadRecord;
    }


    /**
     * 获取tag
     */
    @Nullable
    public Object tag() {
        // Looks up only the entry stored under Object.class; tags kept under other classes are not
        // returned here.
        return tag(Object.class);
    }


    /**
     * 获取自定义标签的数据
     */
    @Nullable
    public <T> T tag(Class<? extends T> type) {
        // The exact class passed is the map key, so a tag stored under a subclass is not found
        // through its supertype. A missing entry yields null, since Class.cast accepts null.
        return type.cast(mTags.get(type));
    }

    @Override
    public String toString() {
        // The tag map and the boolean flags are left out of the string.
        return "DownloadV2Record{" +
                "key='" + key + '\'' +
                ", downloadParams=" + downloadParams +
                ", downloadState=" + downloadState +
                ", errorCode=" + errorCode +
                ", finishTime=" + finishTime +
                ", downloadedFileSize=" + downloadedFileSize +
                ", createTime=" + createTime +
                '}';
    }
}
