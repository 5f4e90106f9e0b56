/*
 * Models the row that stands for the records still being downloaded, holding that list as its
 * data. The lookups, the removal and the state summary all run under mLock, so on one model they
 * do not interleave with each other. The adapter built by createItem reads the folder's current
 * record, its combined download state and the two speed values. The speeds are plain fields pushed
 * in from outside through the setters. The action that opens the downloading screen is built once
 * in the constructor and returned as it is.
 */
package com.tencent.videolite.android.offlinevideo.manage.models;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.edit.EditableItem;
import com.tencent.videolite.android.offlinevideo.manage.cacheadapters.CachingFolderAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * 数据源为缓存中的影片记录列表
 */
public class CachingFolderModel extends SimpleModel<List<OfflineRecord>> implements EditableItem {
    /**
     * Private lock for iteration and removal on the record list. Only the methods that synchronize
     * on it are covered; other code can reach the same list through the base model's data.
     */
    private final Object mLock = new Object();
    private boolean mIsEditMode;
    private boolean mIsSelected;
    private Action mAction;

    /**
     * Speed values stored for the adapter to show; nothing here computes or checks them.
     */
    private int mNormalSpeed;
    private int mAccelerateSpeed;

    public CachingFolderModel(List<OfflineRecord> data) {
        super(data);
        // Built once with the downloading screen's base URL and no parameters, so every getAction
        // call returns this same object.
        mAction = new Action();
        mAction.url = ActionUtils.baseUrlBuilder("OfflineDownloadingActivity").getUrl();
    }

    @Override
    public SimpleItem createItem() {
        return new CachingFolderAdapter(this);
    }

    public void setNormalSpeed(int normalSpeed) {
        this.mNormalSpeed = normalSpeed;
    }

    public void setAccelerateSpeed(int accelerateSpeed) {
        this.mAccelerateSpeed = accelerateSpeed;
    }

    public int getNormalSpeed() {
        return mNormalSpeed;
    }

    public int getAccelerateSpeed() {
        return mAccelerateSpeed;
    }

    /**
     * 返回正在下载的影片，没有则返回第一项；注意此处得到的是引用，应该做好加锁操作
     */
    public OfflineRecord getFolderRecord() {
        synchronized (mLock) {
            if (AndroidUtils.isEmpty(mOriginData)) {
                return null;
            }
            // Linear scan where the first match wins. For example, states [PAUSE_BY_USER,
            // DOWNLOADING, DOWNLOADING] return the second record.
            for (OfflineRecord offlineRecord : mOriginData) {
                if (offlineRecord.downloadState == OfflineDownloadState.DOWNLOADING) {
                    return offlineRecord;
                }
            }
            return mOriginData.get(0);
        }
    }

    /**
     * Finds the record that matches both vid and groupId through StringUtils.isEqual. Returns null
     * when the list is empty or no entry matches.
     */
    public OfflineRecord getRecord(String vid, String groupId) {
        synchronized (mLock) {
            if (AndroidUtils.isEmpty(mOriginData)) {
                return null;
            }
            for (OfflineRecord offlineRecord : mOriginData) {
                if (StringUtils.isEqual(offlineRecord.vid, vid) && StringUtils.isEqual(offlineRecord.groupId, groupId)) {
                    return offlineRecord;
                }
            }
            return null;
        }
    }

    public void removeFinishRecord(String vid, String groupId) {
        synchronized (mLock) {
            if (AndroidUtils.isEmpty(mOriginData)) {
                return;
            }
            // An explicit Iterator lets the entry be removed while looping without a
            // ConcurrentModificationException. The break means only the first entry matching vid
            // and groupId is removed, even if duplicates exist.
            Iterator<OfflineRecord> it = mOriginData.iterator();
            while (it.hasNext()) {
                OfflineRecord offlineRecord = it.next();
                if (StringUtils.isEqual(offlineRecord.vid, vid) && StringUtils.isEqual(offlineRecord.groupId, groupId)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public OfflineDownloadState getFolderDownloadState() {
        synchronized (mLock) {
            // 列表中有一项正在下载，则说明在下载
            // 如果有一项暂停，则认为在暂停
            if (AndroidUtils.isEmpty(mOriginData)) {
                return OfflineDownloadState.UNKNOWN;
            }
            // The loop returns as soon as any record passes isStartingDownload. So states [paused,
            // starting] give DOWNLOADING even though the paused record came first. hasPaused only
            // matters once the whole list has been scanned without finding a starting record.
            boolean hasPaused = false;
            for (OfflineRecord offlineRecord : mOriginData) {
                if (OfflineDownloadState.isStartingDownload(offlineRecord.downloadState)) {
                    return OfflineDownloadState.DOWNLOADING;
                } else if (OfflineDownloadState.isPausing(offlineRecord.downloadState)) {
                    hasPaused = true;
                }
            }
            if (hasPaused) {
                return OfflineDownloadState.PAUSE_BY_USER;
            }
            // Reached only when no record is starting or pausing.
            return OfflineDownloadState.P2P_ERROR;
        }
    }

    @Override
    public void setEditMode(boolean isEdit) {
        this.mIsEditMode = isEdit;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Number of records still in the folder; each matched call to removeFinishRecord lowers it by
     * one.
     */
    @Override
    public int getInnerNum() {
        return AndroidUtils.size(mOriginData);
    }

    public Action getAction() {
        return mAction;
    }
}
