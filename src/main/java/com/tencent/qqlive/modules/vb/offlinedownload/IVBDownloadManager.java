/*
 * Defines the cross-process contract for an offline download service: download tasks, record
 * queries, storage selection, user and playback settings, cache control and app lifecycle signals.
 * The nested Stub receives incoming Binder transactions. For each one it unpacks the arguments
 * from the data Parcel in the exact order the Proxy wrote them and calls the matching abstract
 * method on itself. For calls that return a value, it then writes the result into the reply
 * Parcel. Proxy is the client side: each of its methods packs the arguments, sends them to the
 * remote IBinder under a fixed transaction code and unpacks any reply. asInterface decides whether
 * a caller gets the local object or a Proxy.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

import java.util.List;

/**
 * 下载管理服务接口
 *
 */
public interface IVBDownloadManager extends IInterface {
    /**
     * 注册回调
     */
    public void registerCallback(IVBDownloadCallback callback) throws RemoteException;
    
    /**
     * 添加下载任务
     *
     */
    public boolean addDownloadRequest(VBDownloadParamInternal downloadParam, VBDownloadRecord record) throws RemoteException;
    
    /**
     * 批量添加下载任务
     *
     */
    public void addDownloadRequests(List<VBDownloadParamInternal> downloadParams, List<VBDownloadRecord> records) throws RemoteException;
    
    /**
     * 停止下载
     */
    public boolean stopDownload(String itemId, String tag) throws RemoteException;
    
    /**
     * 继续下载
     */
    public boolean resumeDownload(VBDownloadParamInternal downloadParam) throws RemoteException;
    
    /**
     * 删除下载
     */
    public boolean removeDownload(String itemId, String tag) throws RemoteException;
    
    /**
     * 获取下载记录
     */
    public VBDownloadRecord getDownloadRecord(String itemId, String tag) throws RemoteException;
    
    /**
     * 查询下载
     */
    public VBDownloadRecord queryDownload(String itemId, String tag) throws RemoteException;
    
    /**
     * 查询未完成下载任务
     */
    public List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException;
    
    /**
     * 查询已经下载完成任务
     */
    public List<VBDownloadRecord> getFinishedRecords() throws RemoteException;
    
    /**
     * 查询全部下载任务
     */
    public List<VBDownloadRecord> getAllRecords() throws RemoteException;
    
    /**
     * 根据下载任务状态获取下载任务列表
     */
    public List<VBDownloadRecord> getRecordsByState(int state) throws RemoteException;
    
    /**
     * 设置视频存储
     */
    public void setVideoStorage(String name, String path) throws RemoteException;
    
    /**
     * 移除视频存储
     */
    public void removeVideoStorage(String name) throws RemoteException;
    
    /**
     * 切换视频存储
     */
    public void switchVideoStorage(String name) throws RemoteException;
    
    /**
     * 开始更新下载任务
     */
    public void startUpdateRecordByIndex(int index) throws RemoteException;
    
    /**
     * 设置是否尝试加速
     */
    public void setTryAccelerate(boolean accelerate) throws RemoteException;
    
    /**
     * 设置当前用户数据
     */
    public void setUserData(Bundle data) throws RemoteException;
    
    /**
     * 设置Cookie
     */
    public void setCookie(String cookie) throws RemoteException;
    
    /**
     * 设置是否是VIP用户
     */
    public void setIsVip(boolean vip) throws RemoteException;
    
    /**
     * 设置能否边下边播
     */
    public void setCanDownloadAndPlay(boolean download) throws RemoteException;
    
    /**
     * 清空缓存
     */
    public void clearCache() throws RemoteException;
    
    /**
     * 获取缓存大小
     */
    public long getCacheSize() throws RemoteException;
    
    /**
     * 获取当前版本号
     */
    public String getCurrentVersion() throws RemoteException;
    
    /**
     * 推送生命周期事件
     */
    public void pushEvent(int lifeCycleEvent) throws RemoteException;
    
    /**
     * 应用到后台
     */
    public void appToBack() throws RemoteException;
    
    /**
     * 应用到前台
     */
    public void appToFront() throws RemoteException;
    
    /**
     * 配置UPC
     */
    public void setUpc(String upc) throws RemoteException;
    
    /**
     * 设置离线缓存的并发任务数量
     *
     * @param count 任务数量
     */
    public void setOfflineDownloadMultipleCount(int count) throws RemoteException;
    
    
    /**
     * Server-side base class: a service subclasses it and implements the interface methods, and
     * the Binder framework delivers each incoming call to onTransact. The class is both a Binder
     * and an IVBDownloadManager, so it can be handed to clients as the service binder. The same
     * object can also be used inside its own process with no parceling at all.
     */
    public static abstract class Stub extends Binder implements IVBDownloadManager {
        /**
         * Both sides must agree on this token. Every Proxy call writes it first, every Stub case
         * checks it with enforceInterface, and asInterface uses it as the key for
         * queryLocalInterface. If it changes on one side only, every call fails the interface
         * check.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.offlinedownload.IVBDownloadManager";
        
        /**
         * <p>
         * 注册回调函数
         */
        public static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * 添加下载任务
         *
         */
        public static final int TRANSACTION_addDownloadRequest = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * 批量添加下载任务
         *
         */
        public static final int TRANSACTION_addDownloadRequests = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * 停止下载
         */
        public static final int TRANSACTION_stopDownload = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * 继续下载
         */
        public static final int TRANSACTION_resumeDownload = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * 移除下载
         */
        public static final int TRANSACTION_removeDownload = (IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * 获取下载记录
         */
        public static final int TRANSACTION_getDownloadRecord = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * 查询下载
         */
        public static final int TRANSACTION_queryDownload = (IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * 查询未完成的下载
         */
        public static final int TRANSACTION_getUnFinishedRecords = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * 查询已完成的下载
         */
        public static final int TRANSACTION_getFinishedRecords = (IBinder.FIRST_CALL_TRANSACTION + 9);

        /**
         * 查询所有下载
         */
        public static final int TRANSACTION_getAllRecords = (IBinder.FIRST_CALL_TRANSACTION + 10);

        /**
         * 根据状态查询下载记录
         */
        public static final int TRANSACTION_getRecordsByState = (IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * 设置视频存储路径
         */
        public static final int TRANSACTION_setVideoStorage = (IBinder.FIRST_CALL_TRANSACTION + 12);

        /**
         * 移除视频存储方式
         */
        public static final int TRANSACTION_removeVideoStorage = (IBinder.FIRST_CALL_TRANSACTION + 13);

        /**
         * 切换视频存储
         */
        public static final int TRANSACTION_switchVideoStorage = (IBinder.FIRST_CALL_TRANSACTION + 14);

        /**
         * 按索引开始更新下载记录
         */
        public static final int TRANSACTION_startUpdateRecordByIndex = (IBinder.FIRST_CALL_TRANSACTION + 15);

        /**
         * 尝试加速
         */
        public static final int TRANSACTION_setTryAccelerate = (IBinder.FIRST_CALL_TRANSACTION + 16);

        /**
         * 设置用户参数
         */
        public static final int TRANSACTION_setUserData = (IBinder.FIRST_CALL_TRANSACTION + 17);

        /**
         * 设置Cookie
         */
        public static final int TRANSACTION_setCookie = (IBinder.FIRST_CALL_TRANSACTION + 18);

        /**
         * 设置是否是VIP
         */
        public static final int TRANSACTION_setIsVip = (IBinder.FIRST_CALL_TRANSACTION + 19);

        /**
         * 设置能否边下边播
         */
        public static final int TRANSACTION_setCanDownloadAndPlay = (IBinder.FIRST_CALL_TRANSACTION + 20);

        /**
         * 清空缓存
         */
        public static final int TRANSACTION_clearCache = (IBinder.FIRST_CALL_TRANSACTION + 21);

        /**
         * 获取缓存大小
         */
        public static final int TRANSACTION_getCacheSize = (IBinder.FIRST_CALL_TRANSACTION + 22);

        /**
         * 获取版本
         */
        public static final int TRANSACTION_getCurrentVersion = (IBinder.FIRST_CALL_TRANSACTION + 23);

        /**
         * 推送生命周期事件
         */
        public static final int TRANSACTION_pushEvent = (IBinder.FIRST_CALL_TRANSACTION + 24);

        /**
         * 应用切到后台
         */
        public static final int TRANSACTION_appToBack = (IBinder.FIRST_CALL_TRANSACTION + 25);

        /**
         * 应用回到前台
         */
        public static final int TRANSACTION_appToFront = (IBinder.FIRST_CALL_TRANSACTION + 26);

        /**
         * Codes run in strict sequence from FIRST_CALL_TRANSACTION, which is 1, so this code is 1
         * + 27 = 28. Each value is the wire identifier that the Proxy sends and that onTransact
         * switches on. Both processes must use the same numbering; renumbering an existing entry
         * makes the peer run the wrong method against the wrong argument layout.
         */
        public static final int TRANSACTION_setUpc = (IBinder.FIRST_CALL_TRANSACTION + 27);

        /**
         * Highest code in use, 1 + 28 = 29. A new method takes the next free value after this one,
         * so the existing codes keep their meaning for peers built against them.
         */
        public static final int TRANSACTION_setOfflineDownloadMultipleCount = (IBinder.FIRST_CALL_TRANSACTION + 28);

        /**
         * Constructor
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface with the same
            // descriptor returns it. asInterface relies on this to skip the Proxy when the caller
            // shares this process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将从OnBindService返回的IBinder转换为接口
         * @param obj 远程IBinder对象
         * @return {@link IVBDownloadManager}的实现
         */
        public static IVBDownloadManager asInterface(IBinder obj) {
            // A null binder maps to a null manager, not to a Proxy wrapped around nothing.
            if (obj == null) {
                return null;
            }
            // Yields the object attached in the Stub constructor only when obj belongs to this
            // process; for a binder from another process the result is null.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IVBDownloadManager) {
                // Same-process case: calls go straight to the implementation as ordinary method
                // calls, so the arguments are passed by reference and are never written to a
                // Parcel.
                return (IVBDownloadManager) iface;
            }
            // Cross-process case: a new Proxy is created on every call, so two calls with the same
            // binder return two distinct Proxy objects that share that binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself here.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read its arguments in the same order and format that the matching
            // Proxy method wrote them. Reading one field out of order shifts every later read and
            // corrupts the whole call.
            switch (code) {
                // Framework query for the interface name; it is answered with DESCRIPTOR and,
                // unlike the cases below, performs no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback: {
                    // enforceInterface throws SecurityException if the caller's token differs from
                    // DESCRIPTOR, and this happens before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is converted back into a callback
                    // interface. The Proxy sends this call one-way, so nothing is written to
                    // reply.
                    IVBDownloadCallback arg0 = IVBDownloadCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(arg0);
                    return true;
                }
                case TRANSACTION_addDownloadRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    VBDownloadParamInternal arg0 = null;
                    // An int marker comes before each parcelable. A value of 0 means the caller
                    // passed null and no object follows; any other value means the object's fields
                    // come next. For example, with a null param and a present record, the data
                    // holds 0, then 1, then the record's fields, so arg0 stays null and only arg1
                    // is built.
                    if (0 != data.readInt()) {
                        arg0 = VBDownloadParamInternal.CREATOR.createFromParcel(data);
                    }
                    VBDownloadRecord arg1 = null;
                    if (0 != data.readInt()) {
                        arg1 = VBDownloadRecord.CREATOR.createFromParcel(data);
                    }
                    // The implementation runs only after both arguments are fully read, because
                    // the record's fields sit after the param's fields in the same Parcel.
                    boolean result = this.addDownloadRequest(arg0, arg1);
                    // writeNoException must come before the result, because the Proxy calls
                    // readException first and readInt second. The boolean travels as 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addDownloadRequests: {
                    data.enforceInterface(DESCRIPTOR);
                    // Both lists are rebuilt from their length-prefixed encoding, params first and
                    // then records, matching the write order. A list the caller passed as null
                    // arrives as null, not as an empty list.
                    List<VBDownloadParamInternal> arg0 = data.createTypedArrayList(VBDownloadParamInternal.CREATOR);
                    List<VBDownloadRecord> arg1 = data.createTypedArrayList(VBDownloadRecord.CREATOR);
                    // One-way call: no reply is written, and the Proxy does not wait for this
                    // method to finish.
                    this.addDownloadRequests(arg0, arg1);
                    return true;
                }
                case TRANSACTION_stopDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    // Item id and tag are read as two separate strings, in that order; either one
                    // is null if the caller sent null.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    boolean result = this.stopDownload(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_resumeDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    VBDownloadParamInternal arg0 = null;
                    // Same null-marker scheme as addDownloadRequest, here for a single parameter.
                    if (0 != data.readInt()) {
                        arg0 = VBDownloadParamInternal.CREATOR.createFromParcel(data);
                    }
                    boolean result = this.resumeDownload(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    boolean result = this.removeDownload(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDownloadRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    VBDownloadRecord result = this.getDownloadRecord(arg0, arg1);
                    reply.writeNoException();
                    // A non-null record is sent behind a 1 marker. A null result is sent as a
                    // single 0, which the Proxy turns back into null.
                    if (null != result) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the record it is being written as a
                        // return value; some Parcelable implementations use this flag to release
                        // resources after writing.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_queryDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    // Uses exactly the same argument and reply layout as getDownloadRecord; the
                    // only difference is which implementation method is called.
                    VBDownloadRecord result = this.queryDownload(arg0, arg1);
                    reply.writeNoException();
                    if (null != result) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getUnFinishedRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    List<VBDownloadRecord> result = this.getUnFinishedRecords();
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each record. A null list is
                    // written with a count of -1, so the Proxy reads it back as null; an empty
                    // list is written with a count of 0.
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getFinishedRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    List<VBDownloadRecord> result = this.getFinishedRecords();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getAllRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    List<VBDownloadRecord> result = this.getAllRecords();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getRecordsByState: {
                    data.enforceInterface(DESCRIPTOR);
                    // The state is passed through as a raw int with no range check, so its meaning
                    // is defined entirely by the implementation.
                    int arg0 = data.readInt();
                    List<VBDownloadRecord> result = this.getRecordsByState(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_setVideoStorage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Name first, then path, matching the Proxy's write order. As a one-way call,
                    // this case sends no reply.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    this.setVideoStorage(arg0, arg1);
                    return true;
                }
                case TRANSACTION_removeVideoStorage: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.removeVideoStorage(arg0);
                    return true;
                }
                case TRANSACTION_switchVideoStorage: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.switchVideoStorage(arg0);
                    return true;
                }
                case TRANSACTION_startUpdateRecordByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    // The index is passed through unchanged; any bounds check is left to the
                    // implementation.
                    int arg0 = data.readInt();
                    this.startUpdateRecordByIndex(arg0);
                    return true;
                }
                case TRANSACTION_setTryAccelerate: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: any nonzero value counts as true, while the Proxy
                    // writes 1 or 0.
                    boolean arg0 = (0 != data.readInt());
                    this.setTryAccelerate(arg0);
                    return true;
                }
                case TRANSACTION_setUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle arg0 = null;
                    // Bundle uses the same null marker as the other parcelables, so null user data
                    // reaches the implementation as null.
                    if (0 != data.readInt()) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.setUserData(arg0);
                    return true;
                }
                case TRANSACTION_setCookie: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.setCookie(arg0);
                    return true;
                }
                case TRANSACTION_setIsVip: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = (0 != data.readInt());
                    this.setIsVip(arg0);
                    return true;
                }
                case TRANSACTION_setCanDownloadAndPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = (0 != data.readInt());
                    this.setCanDownloadAndPlay(arg0);
                    return true;
                }
                case TRANSACTION_clearCache: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearCache();
                    return true;
                }
                case TRANSACTION_getCacheSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // This call waits for a reply; the size is sent back as a 64-bit long after
                    // the exception header.
                    long result = this.getCacheSize();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getCurrentVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getCurrentVersion();
                    reply.writeNoException();
                    // If the implementation returns null, a null string is written and the Proxy
                    // reads back null.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_pushEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // The lifecycle event code is forwarded as a plain int, with no validation on
                    // this side.
                    int arg0 = data.readInt();
                    this.pushEvent(arg0);
                    return true;
                }
                case TRANSACTION_appToBack: {
                    data.enforceInterface(DESCRIPTOR);
                    this.appToBack();
                    return true;
                }
                case TRANSACTION_appToFront: {
                    data.enforceInterface(DESCRIPTOR);
                    this.appToFront();
                    return true;
                }
                case TRANSACTION_setUpc: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    this.setUpc(arg0);
                    return true;
                }
                case TRANSACTION_setOfflineDownloadMultipleCount: {
                    data.enforceInterface(DESCRIPTOR);
                    // The count is read as a raw int and forwarded unchanged.
                    int arg = data.readInt();
                    this.setOfflineDownloadMultipleCount(arg);
                    return true;
                }
            }
            // Any code not matched above goes to Binder's default handling, which deals with the
            // framework's own codes and returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the service lives in another process. Each method turns its call
         * into one Binder transaction on mRemote, and the class holds no state apart from that
         * binder.
         */
        public static class Proxy implements IVBDownloadManager {
            /**
             * The remote service's binder: every transaction goes through it, and asBinder returns
             * it unchanged.
             */
            private IBinder mRemote;

            /**
             * 约定的传入remote对象的方法
             * @param remote IBinder对象
             */
            public Proxy(IBinder remote) {
                // The binder is stored without a null check; within this code, asInterface only
                // creates a Proxy from a non-null binder.
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * 获取描述符的接口的方法
             * @return {@link IVBDownloadManager.Stub#DESCRIPTOR}
             */
            public String getInterfaceDescriptor() {
                // Returns the constant locally, without making a transaction.
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(IVBDownloadCallback callback) throws RemoteException {
                // Parcels come from the system pool and are returned to it in the finally block,
                // even when the transaction throws.
                Parcel data = Parcel.obtain();
                try {
                    // The token goes first in every request, because the Stub's enforceInterface
                    // reads it before any argument. Token writing, transact and recycling all go
                    // through OaidMonitor rather than calling Parcel and IBinder directly.
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
                    // FLAG_ONEWAY with a null reply: the call returns without waiting for the
                    // service, so nothing that happens inside registerCallback on the service side
                    // is reported back here.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_registerCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean addDownloadRequest(VBDownloadParamInternal downloadParam, VBDownloadRecord record) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Two-way call: a reply Parcel is obtained as well, and both Parcels are recycled
                // in finally, reply first.
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Each argument is preceded by 1 or 0 so the Stub can tell a null argument
                    // from a present one. Flags of 0 mean an ordinary argument write, not a return
                    // value.
                    if (null != downloadParam) {
                        data.writeInt(1);
                        downloadParam.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (null != record) {
                        data.writeInt(1);
                        record.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a blocking call: the thread waits until the service's
                    // onTransact has returned.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_addDownloadRequest, data, reply, 0);
                    // readException rethrows any exception the service wrote in place of
                    // writeNoException. Otherwise, the next int is the boolean result, with
                    // nonzero meaning true.
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void addDownloadRequests(List<VBDownloadParamInternal> downloadParams, List<VBDownloadRecord> records) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Each list is written as a count followed by its elements, with -1 for a null
                    // list. The service reads the two lists back in this same order.
                    data.writeTypedList(downloadParams);
                    data.writeTypedList(records);
                    // Sent one-way, so this method gives the caller no indication of whether the
                    // requests were accepted.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_addDownloadRequests, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean stopDownload(String itemId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Strings are written in the order the Stub reads them: item id first, then
                    // tag.
                    data.writeString(itemId);
                    data.writeString(tag);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_stopDownload, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean resumeDownload(VBDownloadParamInternal downloadParam) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    if (null != downloadParam) {
                        data.writeInt(1);
                        downloadParam.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_resumeDownload, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean removeDownload(String itemId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(itemId);
                    data.writeString(tag);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_removeDownload, data, reply, 0);
                    // Same reply decoding as stopDownload: the exception header first, then the
                    // boolean as an int.
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public VBDownloadRecord getDownloadRecord(String itemId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // result is assigned inside the try block so that both Parcels are recycled before
                // the value is returned.
                VBDownloadRecord result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(itemId);
                    data.writeString(tag);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getDownloadRecord, data, reply, 0);
                    reply.readException();
                    // A marker of 1 means a record follows and is rebuilt from the reply; 0 means
                    // the service returned null.
                    if (0 != reply.readInt()) {
                        result = VBDownloadRecord.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public VBDownloadRecord queryDownload(String itemId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                VBDownloadRecord result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(itemId);
                    data.writeString(tag);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_queryDownload, data, reply, 0);
                    reply.readException();
                    // Same null-marker decoding as getDownloadRecord.
                    if (0 != reply.readInt()) {
                        result = VBDownloadRecord.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<VBDownloadRecord> result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getUnFinishedRecords, data, reply, 0);
                    reply.readException();
                    // Rebuilds the list from the reply. A count of -1 gives null rather than an
                    // empty list, so callers have to handle both cases.
                    result = reply.createTypedArrayList(VBDownloadRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public List<VBDownloadRecord> getFinishedRecords() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<VBDownloadRecord> result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getFinishedRecords, data, reply, 0);
                    reply.readException();
                    result = reply.createTypedArrayList(VBDownloadRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public List<VBDownloadRecord> getAllRecords() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<VBDownloadRecord> result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getAllRecords, data, reply, 0);
                    reply.readException();
                    result = reply.createTypedArrayList(VBDownloadRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public List<VBDownloadRecord> getRecordsByState(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<VBDownloadRecord> result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The state value is sent unchanged, and the Stub reads it back with readInt.
                    data.writeInt(state);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getRecordsByState, data, reply, 0);
                    reply.readException();
                    result = reply.createTypedArrayList(VBDownloadRecord.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public void setVideoStorage(String name, String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(name);
                    data.writeString(path);
                    // One-way: name and path are sent and the method returns at once, so whatever
                    // the service does with them is not reported back.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setVideoStorage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void removeVideoStorage(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(name);
                    // Only the storage name is sent; like the other setters, this call does not
                    // wait for the service.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_removeVideoStorage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void switchVideoStorage(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(name);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_switchVideoStorage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void startUpdateRecordByIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The index is sent as a raw int, with no bounds check on this side.
                    data.writeInt(index);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_startUpdateRecordByIndex, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setTryAccelerate(boolean accelerate) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The boolean goes out as 1 or 0, and the Stub treats any nonzero int as true.
                    data.writeInt((accelerate) ? 1 : 0);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setTryAccelerate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setUserData(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Same null marker as the other parcelables; the bundle's contents are written
                    // with flags of 0.
                    if (null != bundle) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setUserData, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setCookie(String cookie) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The cookie string is sent as it is, including null.
                    data.writeString(cookie);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setCookie, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setIsVip(boolean vip) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeInt((vip) ? 1 : 0);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setIsVip, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setCanDownloadAndPlay(boolean download) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeInt((download) ? 1 : 0);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setCanDownloadAndPlay, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void clearCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Only the token is sent. clearCache carries no arguments and does not wait
                    // for the service to clear anything.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_clearCache, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public long getCacheSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Blocking call; the reply holds the exception header followed by a single
                    // long.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getCacheSize, data, reply, 0);
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public String getCurrentVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_getCurrentVersion, data, reply, 0);
                    reply.readException();
                    // readString returns null if the service returned a null version.
                    result = reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return result;
            }

            @Override
            public void pushEvent(int lifeCycleEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeInt(lifeCycleEvent);
                    // The event code is sent as a plain int.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_pushEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void appToBack() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Only the token is sent. One-way calls to the same binder reach the service
                    // one at a time in the order they were sent, so a back signal followed by a
                    // front signal arrives in that order.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_appToBack, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void appToFront() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // Mirrors appToBack, with only the token and the transaction code changed.
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_appToFront, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setUpc(String upc) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The UPC string is sent as it is, null included.
                    data.writeString(upc);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setUpc, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setOfflineDownloadMultipleCount(int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The count is sent as a raw int with no range check on this side, and the
                    // Stub passes it on unchanged.
                    data.writeInt(count);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_setOfflineDownloadMultipleCount, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
