/*
 * Exposes the watch-history module as one lazily created instance that forwards every record
 * operation to a single VBWatchRecordModel. The constructor wires three links. Successful login or
 * logout results and app foreground/background switches are passed into the model. The model's
 * state events come back through a dispatcher that fans them out to every registered state
 * callback. prepare migrates the local database before the first pull.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBCloudDataMergeMonitor;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordUpdateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.List;

public class VBWatchHistoryManager {

    /**
     * Sole owner of the record model; the model starts its own worker thread when it is created,
     * so building the manager also starts that thread.
     */
    private final VBWatchRecordModel mModel = new VBWatchRecordModel();

    private final ListenerMgr<IVBWatchRecordStateCallback> mCallbacksMgr = new ListenerMgr<>();
    /**
     * A failed login or logout is ignored, so the model keeps treating the user as in the previous
     * login state.
     */
    private final HistoryLoginManager.LoginStateCallback mLoginMonitor = new HistoryLoginManager.LoginStateCallback() {

        @Override
        public void onLoginFinish(boolean succ) {
            if(succ) {
                mModel.notifyLogin();
            }
        }

        @Override
        public void onLogoutFinish(boolean succ) {
            if(succ) {
                mModel.notifyLogout();
            }
        }
    };

    /**
     * Going to the background pushes pending edits at once; coming to the front lets the model
     * decide whether the refresh interval has passed before pulling.
     */
    private final AppSwitchObserver.IFrontBackgroundSwitchListener mFrontMonitor = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchBackground() {
            mModel.notifyThrowToBack();
        }

        @Override
        public void onSwitchFront() {
            mModel.notifyBringToFront();
        }
    };

    /**
     * Attached in the constructor as the model's only state receiver; each event is relayed to all
     * callbacks in mCallbacksMgr, skipping null entries.
     */
    private final IVBWatchRecordStateCallback mCallbackDispatcher = new IVBWatchRecordStateCallback() {
        @Override
        public void onDataReady() {
            mCallbacksMgr.startNotify(o -> {
                if (o != null) {
                    o.onDataReady();
                }
            });
        }

        @Override
        public void onDataChange() {
            mCallbacksMgr.startNotify(o -> {
                if (o != null) {
                    o.onDataChange();
                }
            });
        }

        @Override
        public void onDataRefreshed() {
            mCallbacksMgr.startNotify(o -> {
                if (o != null) {
                    o.onDataRefreshed();
                }
            });
        }
    };

    /**
     * 观看记录单例
     * @return 单例对象
     */
    public static VBWatchHistoryManager getInstance() {
        // The instance is created the first time Holder is touched, which is on the first call
        // here.
        return Holder.INSTANCE;
    }

    /**
     * 添加用户相关配置
     */
    public static void setup(IVBWatchHistoryConfigProvider provider) {
        ConfigHolder.setUserConfigProvider(provider);
    }

    /**
     * 清除本地数据库的资源
     * 注意：只针对本地
     */
    public void clearAllLocalData() {
        mModel.eraseLocalData();
    }

    /**
     * 删除指定的观看记录
     *
     * @param records  需要删除的记录具体信息
     * @param clearAll 是否需要全部清除 (优先生效，一旦生效，records会被忽略)
     * @param callback 操作完成时候的回调
     */
    public void deleteWatchRecords(List<VBWatchRecord> records, boolean clearAll
            , IVBWatchRecordDeleteCallback callback) {
        // When clearAll is true the model never looks at records, so records may be null in that
        // case.
        mModel.deleteRecords(records, clearAll, callback);
    }

    /**
     * 获取从最新到最旧的所有观看记录列表
     *
     * @return  所有观看记录列表
     */
    public List<VBWatchRecord> getAllWatchRecords() {
        return mModel.getSortedWatchRecords();
    }

    /**
     * 获取观看记录总数
     */
    public int getTotalRecordsCount() {
        return mModel.getWatchRecordTotalCount();
    }

    /**
     * 获取指定VID的播放记录
     *
     * @param vID 播放记录对应视频的VID
     * @param attachInfo 播放记录对应视频的扩展信息
     * @param biz 播放记录所属商家
     * @param type 播放记录的类型
     * @return 指定播放记录详情
     */
    public VBWatchRecord getWatchRecord(String vID, String attachInfo
            , String biz, String type) {
        return mModel.getWatchRecord(vID, attachInfo, biz, type);
    }

    /**
     * 准备操作
     * 进行数据库升迁，然后拉取观看记录
     */
    public void prepare() {
        // Migration runs first so that the pull that follows works against the migrated local
        // database.
        WatchRecordSQLHelper.getSingleton().preMigrate();
        refreshWatchRecords();
    }

    /**
     * 刷新观看记录
     * 从远端把数据拉取到本地
     */
    public void refreshWatchRecords() {
        mModel.pullRecords();
    }

    /**
     * 观看记录状态回调监听注册
     */
    public void registerWatchRecordStateCallback(IVBWatchRecordStateCallback callback) {
        mCallbacksMgr.register(callback);
    }

    /**
     * 设置云端数据合并的监听
     */
    public void setCloudDataMergeMonitor(IVBCloudDataMergeMonitor monitor) {
        mModel.setCloudDataMergeActionMonitor(monitor);
    }

    /**
     * 观看记录状态回调解除注册
     */
    public void unregisterWatchRecordStateCallback(IVBWatchRecordStateCallback callback) {
        mCallbacksMgr.unregister(callback);
    }

    /**
     * 更新观看记录
     *
     * @param record 更新的观看记录具体信息
     * @param callbackReceiver 编辑成功后的回调
     */
    public void updateWatchRecord(VBWatchRecord record, IVBWatchRecordUpdateCallback callbackReceiver) {
        // A null or invalid record is dropped by the model without invoking callbackReceiver.
        mModel.updatedRecord(record, callbackReceiver);
    }

    /**
     * 上传本地所有未提交过的的观看记录
     */
    public void uploadAllWatchRecords() {
        // Passing true bypasses the push interval and cancels any delayed push already waiting.
        mModel.pushUpdatedRecords(true);
    }

    /**
     * Private and called only from Holder, so these registrations happen once per process.
     */
    private VBWatchHistoryManager() {
        HistoryLoginManager.getInstance().register(mLoginMonitor);
        AppSwitchObserver.register(mFrontMonitor);
        mModel.attachStateReceiver(mCallbackDispatcher);
    }

    /**
     * Class initialization runs once, so only one manager is built even if several threads call
     * getInstance for the first time together.
     */
    public static final class Holder {
        public static final VBWatchHistoryManager INSTANCE = new VBWatchHistoryManager();

        private Holder() {}
    }
}
