/*
 * Builds the download preview shown in the list item at tabIndex of a SimpleRecyclerAdapter.
 * reload loads offline video models from ModelProvider, then, when an ApkTaskListener delivers APK
 * records, merges in those not in an error state, sorts newest first, keeps ten and appends a
 * count entry, and posts the result to the main thread to replace that item's data. The
 * constructor registers offlineListener so offline download events call reload; reload does
 * nothing until setRecyclerView supplies an adapter, and release stops later updates.
 */
package com.tencent.videolite.android.ui.tab.offline;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskListener;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.service.ModelProvider;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.personalcenter.simpledata.MyDownloadApkModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.personal.models.MyDownloadingFolderModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineAlbumModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoCountModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoListModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 下载列表
 */
public class DownloadListLoader {
    /**
     * Adapter position of the MyOfflineVideoListModel item; reload writes there only when that
     * position holds this model type.
     */
    private int tabIndex;
    private SimpleRecyclerAdapter adapter;
    /**
     * Volatile because it is set in release and read again inside load callbacks and posted
     * main-thread work.
     */
    private volatile boolean isDestroyed;

    public DownloadListLoader(int tabIndex) {
        this.tabIndex = tabIndex;
        // Registered at construction, so events may arrive before setRecyclerView; reload ignores
        // them until an adapter is set.
        OfflineServiceLocator.getService().addListener(offlineListener);
    }

    private DownloadListener2 offlineListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(OfflineDownloadState state, OfflineConstants.OfflineErrorCode errCode, OfflineRecord offlineRecord) {
            // State, action and batch callbacks move to the main thread before reloading, while
            // onRefresh calls reload on whatever thread invokes it.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }

        @Override
        public void onAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord offlineRecord) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }

        @Override
        public void onBatchAction(OfflineDownloadBatchAction batchAction, OfflineActionResult result, List<OfflineRecord> offlineRecords) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }

        @Override
        public void onRefresh() {
            reload();
        }
    };

    public void setRecyclerView(SimpleRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void reload() {
        // Both checks are repeated in the posted runnable, since the adapter or release state can
        // change while models load.
        if (!isRecyclerReady()) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        ServiceRegistry.get(ModelProvider.class).load(new ModelProvider.ModelCallback() {
            @Override
            public void onModelsLoaded(final List<SimpleModel> models) {
                // A task listener is added on each reload, and the preview list is built when it
                // delivers the APK records.
                ApkMgrRegistry.getApkMgrApi().addTaskListener(new ApkTaskListener() {
                    @Override
                    public void onRecords(List<ApkRecord> list) {
                        List<SimpleModel> apkModels = new ArrayList<>();
                        for (ApkRecord apkRecord : list) {
                            // APK downloads in an error state are left out of the preview.
                            if (!DownloadStateV2.isError(apkRecord.downloadState)) {
                                apkModels.add(new MyDownloadApkModel(apkRecord));
                            }
                        }
                        // APK models come first and offline models after, but the sort below sets
                        // the final order.
                        List<SimpleModel> downloadingList = new ArrayList<>(apkModels);
                        downloadingList.addAll(models);
                        Collections.sort(downloadingList, new Comparator<SimpleModel>() {
                            @Override
                            public int compare(SimpleModel o1, SimpleModel o2) {
                                return compareModels(o1, o2);
                            }

                            public int compareModels(SimpleModel o1, SimpleModel o2) {
                                if (o1 == null || o2 == null) {
                                    return 0;
                                }
                                // Arguments are swapped so a larger sort time sorts earlier: the
                                // downloading folder (Long.MAX_VALUE) leads, the count entry (-1)
                                // trails, and a null element compares equal to anything.
                                long time1 = getSortTime(o2);
                                long time2 = getSortTime(o1);
                                long sub = time1 - time2;
                                if (sub > 0) {
                                    return 1;
                                } else if (sub == 0) {
                                    return 0;
                                }
                                return -1;
                            }
                        });
                        final int size = downloadingList.size();
                        // Example: 15 models keep the first ten, and a MyOfflineVideoCountModel
                        // built from 15 is appended as an eleventh entry; with ten or fewer the
                        // list stays whole and no count entry is added.
                        if (size > 10) {
                            downloadingList = downloadingList.subList(0, 10);
                        }

                        if (size > 10) {
                            downloadingList.add(new MyOfflineVideoCountModel(size));
                        }
                        List<SimpleModel> finalList = downloadingList;
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRecyclerReady()) {
                                    return;
                                }
                                if (isDestroyed) {
                                    return;
                                }
                                // The store lookup runs on the main thread, where the adapter is
                                // read after the checks above.
                                ItemStore allItems = adapter.getStore();
                                if (allItems == null) return;
                                SimpleItem item = allItems.getItemAt(tabIndex);
                                // 显示下载列表
                                if (item != null && item.getModel() instanceof MyOfflineVideoListModel) {
                                    MyOfflineVideoListModel listModel = (MyOfflineVideoListModel) item.getModel();
                                    // The list model's existing collection is refilled in place,
                                    // and only that one position is notified.
                                    if (listModel.mOriginData == null) return;
                                    listModel.mOriginData.clear();
                                    listModel.mOriginData.addAll(finalList);
                                    adapter.notifyItemChanged(tabIndex);
                                }
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * * 比较规则
     * 0、始终置顶正在离线中的文件夹（不参与反序）
     * 1、以下载时间来反序
     * 2、剧集或apk文件夹，总是以最新添加的一个+最新入队的时间来比较
     */
    private long getSortTime(SimpleModel model) {
        // The downloading folder gets the largest value so it stays at the top of the descending
        // order.
        if (model instanceof MyDownloadingFolderModel) {
            return Long.MAX_VALUE;
        }
        long time = 0;
        if (model instanceof MyOfflineAlbumModel) {
            MyOfflineAlbumModel offlineVideoModel = (MyOfflineAlbumModel) model;
            if (offlineVideoModel.mOriginData == null || AndroidUtils.isEmpty(offlineVideoModel.mOriginData.records)) {
                return 0;
            }
            // Sorting with CREATE_TIME_COMPARATOR reorders the album's own record list; the record
            // that ends up last supplies lastUpdateTime.
            Collections.sort(offlineVideoModel.mOriginData.records, OfflineUtils.CREATE_TIME_COMPARATOR);
            OfflineRecord record = offlineVideoModel.mOriginData.records.get(offlineVideoModel.mOriginData.records.size() - 1);
            if (record != null) {
                time = record.lastUpdateTime;
            }
            return time;
        } else if (model instanceof MyOfflineVideoModel) {
            // A single video sorts by its record's lastUpdateTime, while an APK below uses
            // createTime.
            MyOfflineVideoModel offlineVideoModel = (MyOfflineVideoModel) model;
            if (offlineVideoModel.mOriginData == null) {
                return 0;
            }
            return offlineVideoModel.mOriginData.lastUpdateTime;
        } else if (model instanceof MyDownloadApkModel) {
            MyDownloadApkModel apkRecord = (MyDownloadApkModel) model;
            if (apkRecord.mOriginData == null) {
                return 0;
            }
            return apkRecord.mOriginData.createTime;
        } else if (model instanceof MyOfflineVideoCountModel) {
            // -1 keeps the count entry below every other model, including those whose time is 0.
            return -1;
        }
        // Unknown model types, like models with missing data above, sort with time 0.
        return 0;
    }

    private boolean isRecyclerReady() {
        return adapter != null;
    }

    public void release() {
        // Set before the listener is removed so pending posted work stops at its isDestroyed
        // check.
        isDestroyed = true;
        OfflineServiceLocator.getService().removeListener(offlineListener);
    }
}
